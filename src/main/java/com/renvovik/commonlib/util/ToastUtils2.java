package com.renvovik.commonlib.util;

import android.content.Context;

/**
 * Short toast with an explicit Context; the work is done by ToastUtils.
 */
public class ToastUtils2 {

    public static void show(Context context, String message) {
        ToastUtils.show(context, message);
    }

    public static void showToast(Context context, String message) {
        ToastUtils.show(context, message);
    }
}
