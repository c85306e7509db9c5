/*
 * A Dialog subclass that shows a loading layout with an optional message. The view is built in
 * onCreate, which runs when the dialog is first shown. Until then setMessage only stores the text
 * for initView to apply; after that it updates the view directly.
 */
package com.hb.dialog.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hb.dialog.LibraryResources;
import com.hb.dialog.LibraryResources.LayoutIds;
import com.hb.dialog.LibraryResources.ViewIds;

public class LoadingDialog extends Dialog {

    private Context context;
    private TextView messageView;
    private String message;

    public LoadingDialog(Context context) {
        super(context, LibraryResources.StyleIds.CustomerDialogTheme);
        this.context = context;
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialog = View.inflate(context, LayoutIds.dialog_loading_layout, null);
        setContentView(dialog);
        messageView = (TextView) dialog.findViewById(ViewIds.tv_msg);

        // An empty message keeps the layout's default text.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }

    public void setMessage(String message) {
        this.message = message;
        if (messageView != null && !TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }

    @Override
    public void dismiss() {
        // Dismissal is skipped while the Activity is finishing. The cast requires an Activity
        // context.
        if (context != null && !((Activity) context).isFinishing()) {
            super.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
}
