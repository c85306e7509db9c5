package com.renvovik.commonlib.util;

/**
 * Short toast on the application context; the work is done by ToastUtils.
 */
public class ToastUtil {

    public static void show(String message) {
        ToastUtils.showShort(message);
    }
}
