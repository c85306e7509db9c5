// Stand-in for an analytics SDK's com.analytics.sdk.core.Analytics (an outside service): page
// events are written to the log instead of being sent.
package com.analytics.sdk.core;

import android.app.Activity;
import android.util.Log;

public class Analytics {
    public static void onPageStart(Activity activity) {
        Log.d("Analytics", "page start: " + activity.getClass().getName());
    }

    public static void onPageEnd(Activity activity) {
        Log.d("Analytics", "page end: " + activity.getClass().getName());
    }
}
