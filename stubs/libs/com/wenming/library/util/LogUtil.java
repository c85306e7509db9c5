// Stand-in for LogReport's com.wenming.library.util.LogUtil: debug log lines under one tag.
package com.wenming.library.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "LogReport";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
