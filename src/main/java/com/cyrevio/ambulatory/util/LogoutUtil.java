/*
 * Ends the session through AppUtils.logout, then opens the login screen on top of the calling
 * activity.
 */
package com.cyrevio.ambulatory.util;

import android.app.Activity;
import android.content.Intent;

import com.cyrevio.ambulatory.AppUtils;
import com.cyrevio.ambulatory.login.LonginActivity;

/**
 * 退出登录并回到登录首页; the caller only finishes its own screen.
 */
public class LogoutUtil {

    public static void logout(Activity activity) {
        AppUtils.logout(activity);
        activity.startActivity(new Intent(activity, LonginActivity.class));
    }
}
