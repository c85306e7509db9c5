// Stand-in for a picture library's com.picture.library.tools.DebugLog: a tagged debug log line.
package com.picture.library.tools;

import android.util.Log;

public class DebugLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
