package com.renvovik.commonlib.paint.util;

import android.app.Activity;

import com.renvovik.commonlib.util.ToastHelper;

/**
 * The short success notice of ToastHelper under the name the suggestion page uses.
 */
public class MessageHelper {

    public static void show(Activity activity, String message) {
        ToastHelper.show(activity, message);
    }
}
