/*
 * Shows a looping frame animation with an optional message. The layout is built in onCreate, so
 * the views are null until the first show. A message stored by setMessage is applied at that
 * point, and the animation is started again on each later show after dismiss has stopped it.
 */
package com.hb.dialog.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hb.dialog.R;

public class ConnectingDialog extends Dialog {

    private Context context;
    private ImageView animationView;
    private TextView messageView;
    private String message;

    public ConnectingDialog(Context context) {
        super(context, R.style.CustomerDialogTheme);
        this.context = context;
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_connecting, null);
        animationView = view.findViewById(R.id.iv_anim);
        messageView = view.findViewById(R.id.tv_msg);
        // An empty or null stored message keeps the text from the layout.
        if(!TextUtils.isEmpty(message)) messageView.setText(message);
        setContentView(view);
        startAnimation(animationView);
    }

    private void startAnimation(ImageView animationView) {
        // The image in iv_anim must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        final AnimationDrawable mAnimationDrawable = (AnimationDrawable) animationView.getDrawable();
        if (!mAnimationDrawable.isRunning()) {
            mAnimationDrawable.start();
        }
    }

    private void stopAnimation(ImageView animationView) {
        final AnimationDrawable mAnimationDrawable = (AnimationDrawable) animationView.getDrawable();
        if (mAnimationDrawable.isRunning()) {
            mAnimationDrawable.stop();
        }
    }

    public void setMessage(String msg){
        this.message = msg;
        if(messageView != null && !TextUtils.isEmpty(msg)) messageView.setText(msg);
    }

    @Override
    public void dismiss() {
        // The animation is stopped once the views exist; the dialog is dismissed in every case,
        // including while the activity is finishing.
        if (animationView != null) {
            stopAnimation(animationView);
        }
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void show() {
        // On the first show the views do not exist yet; super.show runs onCreate, which starts the
        // animation itself.
        if(animationView != null) startAnimation(animationView);
        super.show();
    }
}
