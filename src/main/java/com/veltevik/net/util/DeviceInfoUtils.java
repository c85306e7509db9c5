/*
 * Reads the running app's own package info and returns its version name or package name, giving ""
 * in place of null, an empty value or any exception, so callers can concatenate the result
 * directly.
 */
package com.veltevik.net.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class DeviceInfoUtils {

    /**
     * 获取版本号名称.
     *
     * @param context 上下文
     * @return 版本号名称
     */
    public static String getVersionName(Context context) {

        // Stays "" if getPackageInfo or anything before it throws, since the empty catch falls
        // through to the return.
        String versionName = "";
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            // getPackageName()是当前应用的包名，flags为0
            PackageInfo packInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            versionName = packInfo.versionName;
            // versionName can be null when the manifest declares none; isEmpty covers null as well
            // as "".
            if (TextUtils.isEmpty(versionName)) {
                return "";
            }
        } catch (Exception e) {
        }
        return versionName;
    }

    /**
     * 获取包名.
     *
     * @param context 上下文
     * @return 包名
     */
    public static String getPackageName(Context context) {
        String packageName = "";
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            // getPackageName()是当前应用的包名，flags为0
            PackageInfo packInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            packageName = packInfo.packageName;
            if (TextUtils.isEmpty(packageName)) {
                return "";
            }
        } catch (Exception e) {
        }
        return packageName;
    }
}
