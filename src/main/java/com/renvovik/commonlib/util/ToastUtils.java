/*
 * Every overload ends in the three-argument show. That method drops the call when the context or
 * message is missing, switches to the application context, and shows the toast on the main thread.
 * Calls made from another thread are posted to the main thread instead.
 */
package com.renvovik.commonlib.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.renvovik.commonlib.base.BaseApplication;

/**
 * Toast提示。Without a Context the application context from BaseApplication is used. A call off
 * the main thread is posted to the main thread; empty text shows nothing.
 */
public class ToastUtils {
    /**
     * Handler on the main looper, created with the class, that carries toasts from background
     * threads to the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShort(String message) {
        show(BaseApplication.getContext(), message, Toast.LENGTH_SHORT);
    }

    public static void showLong(String message) {
        show(BaseApplication.getContext(), message, Toast.LENGTH_LONG);
    }

    public static void show(String message) {
        showShort(message);
    }

    public static void show(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    public static void show(final Context context, final String message, final int duration) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // The application context is used so the toast holds no reference to a page. The given
        // context is the fallback when it has no application context.
        final Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, message, duration).show();
        } else {
            // A Toast needs a thread with a looper. Posting runs it later on the main thread, so
            // this call returns before the toast appears.
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, message, duration).show();
                }
            });
        }
    }
}
