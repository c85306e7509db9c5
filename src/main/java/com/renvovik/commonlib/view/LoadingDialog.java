package com.renvovik.commonlib.view;

import android.app.Activity;
import android.content.Context;

/**
 * 加载对话框：one modal dialog for the whole app. Every show replaces the dialog that is open, and
 * dismiss() closes whichever is open, so a page may show it under one name (WaitingDialog,
 * dialog.loading.LoadingDialog) and close it under another.
 */
public class LoadingDialog {
    private static com.hb.dialog.dialog.LoadingDialog current;

    protected LoadingDialog() {
    }

    public static void show(Context context) {
        show(context, null, false);
    }

    public static void show(Context context, int stringRes) {
        show(context, context.getString(stringRes), false);
    }

    public static void show(Context context, String message) {
        show(context, message, false);
    }

    /**
     * Empty text keeps the layout's own "loading" text. The dialog needs an Activity that is not
     * finishing; otherwise nothing is shown.
     */
    public static synchronized void show(Context context, String message, boolean cancelable) {
        dismiss();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        com.hb.dialog.dialog.LoadingDialog dialog = new com.hb.dialog.dialog.LoadingDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        current = dialog;
    }

    public static synchronized boolean isShowing() {
        return current != null && current.isShowing();
    }

    public static synchronized void dismiss() {
        if (current != null) {
            try {
                current.dismiss();
            } catch (Exception e) {
                // The window may already be gone with its activity.
                e.printStackTrace();
            }
            current = null;
        }
    }
}
