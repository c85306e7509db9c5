package com.renvovik.commonlib.util.base;

import android.content.Context;

import com.renvovik.commonlib.util.ToastUtils;

/**
 * Long toast; the work is done by ToastUtils.
 */
public class ToastUtil {

    public static void showLongToast(Context context, String message) {
        ToastUtils.showLong(context, message);
    }
}
