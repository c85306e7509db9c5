package com.renvovik.commonlib.util;

import android.app.Activity;
import android.content.Context;

import com.hb.dialog.dialog.NoticeDialog;
import com.renvovik.commonlib.base.BaseApplication;

/**
 * 成功提示：a small notice with the success logo that closes itself after 1.5 s. Empty text shows
 * the logo alone.
 */
public class ToastHelper {

    public static void show(Activity activity, String message) {
        showSuccess(activity, message);
    }

    public static void showSuccess(Context context, String message) {
        // A finished page (or none at all, when PageManager has no current page) cannot host a
        // dialog, so the text falls back to a toast.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            ToastUtils.show(context != null ? context : BaseApplication.getContext(), message);
            return;
        }
        new NoticeDialog(context).build().setMessage(message).showAutoDismiss();
    }
}
