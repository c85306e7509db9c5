/*
 * Classifies the device from its current configuration and checks connectivity: isPad and
 * isPadLandscape build on isTablet, and the network check asks the connectivity service for the
 * active network.
 */
package com.renvovik.commonlib.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 设备判断：tablet (large or bigger screen) versus phone, and network state.
 */
public class DeviceUtil {

    public static boolean isTablet(Context context) {
        // The mask keeps only the size bits; since the size constants rise from small to xlarge,
        // large and xlarge screens count as tablets.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isPad(Context context) {
        return isTablet(context);
    }

    public static boolean isPadLandscape(Activity activity) {
        return isTablet(activity) && activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
