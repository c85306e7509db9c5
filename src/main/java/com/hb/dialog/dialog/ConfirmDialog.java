/*
 * Shows a fixed confirm layout with a logo, a message and two buttons in the CustomerDialogTheme
 * style. Views are looked up once in the constructor. The chainable setters make the view they
 * touch visible and fill it, while setCallback instead wires both buttons to a callback followed
 * by dismiss.
 */
package com.hb.dialog.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hb.dialog.R;

public class ConfirmDialog extends Dialog {

    private ImageView logoView;
    private TextView messageView;
    private TextView cancelButton;
    private TextView okButton;
    private Context context;

    public ConfirmDialog(Context context) {
        super(context,R.style.CustomerDialogTheme);
        this.context  = context;
        initViews();
    }

    private void initViews(){
        LayoutInflater inflater =( LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no parent, the root's layout_ attributes are dropped, and setContentView then gives
        // the root match-parent size.
        View root = inflater.inflate(R.layout.dialog_confirm_layout,null);
        setContentView(root);
        okButton = root.findViewById(R.id.btn_ok);
        cancelButton = root.findViewById(R.id.btn_cancel);
        logoView = root.findViewById(R.id.img_logo);
        messageView = root.findViewById(R.id.tv_msg);
    }

    public ImageView getLogoView() {
        return logoView;
    }

    public ConfirmDialog setLogo(int res){
        if(logoView == null) return this;
        logoView.setVisibility(View.VISIBLE);
        // Throws Resources.NotFoundException when res is not a known drawable id.
        logoView.setImageDrawable(context.getResources().getDrawable(res));
        return this;
    }
    public ConfirmDialog setOkClickListener(View.OnClickListener listener){
        if(okButton != null) {
            okButton.setVisibility(View.VISIBLE);
            okButton.setOnClickListener(listener);
        }
        return this;
    }
    public ConfirmDialog setCancelClickListener(View.OnClickListener listener){
        if(cancelButton != null){
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(listener);
        }
        return this;
    }
    public ConfirmDialog setMessage(String msg){
        if(messageView == null) return this;
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(msg);
        return this;
    }
    /**
     * A view holds only one click listener, so this replaces any listener set by
     * setOkClickListener or setCancelClickListener and leaves visibility unchanged. Both buttons
     * dismiss after the callback, and a null callback still dismisses.
     */
    public void setCallback(final ConfirmCallback callback){
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null) callback.onConfirm();
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null) callback.onCancel();
                dismiss();
            }
        });
    }

    public interface ConfirmCallback{
        void onConfirm();
        void onCancel();
    }
}
