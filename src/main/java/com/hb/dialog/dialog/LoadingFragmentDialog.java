/*
 * A DialogFragment that shows the loading layout with an optional message. A message set before
 * the view exists is kept in a field and applied in onCreateView, while later calls update the
 * view directly.
 */
package com.hb.dialog.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.dialog.LibraryResources.LayoutIds;
import com.hb.dialog.LibraryResources.StyleIds;
import com.hb.dialog.LibraryResources.ViewIds;

/**
 * 加载弹窗
 */
public class LoadingFragmentDialog extends DialogFragment {

    private TextView messageView;
    private String message;

    public LoadingFragmentDialog() {
        super();
        // The style has to be set before the dialog is created, which is why it is applied here.
        setStyle(STYLE_NO_TITLE, StyleIds.CustomerDialogTheme);
    }

    public void setMessage(String message) {
        this.message = message;
        if (messageView != null && !TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialog = inflater.inflate(LayoutIds.dialog_loading_layout, null);
        messageView = (TextView) dialog.findViewById(ViewIds.tv_msg);

        // An empty message keeps the layout's default text.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        return dialog;
    }
}
