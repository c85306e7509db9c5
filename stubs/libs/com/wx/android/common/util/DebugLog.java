// Stand-in for a utility library's com.wx.android.common.util.DebugLog: a debug log line.
package com.wx.android.common.util;

import android.util.Log;

public class DebugLog {
    public static void log(String msg) {
        Log.d("DebugLog", msg);
    }
}
