/*
 * Checks and requests Android runtime permissions through the support library, returning true only
 * when every permission in a set is already granted. Each request method pairs a fixed permission
 * array with a request code. When a permission is missing, the whole array is requested and false
 * is returned; the user's answer arrives later in the activity's onRequestPermissionsResult under
 * that code. One shared instance is created lazily.
 */
package com.renvovik.commonlib.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionHelper {

    private static final String TAG = "ad";
    private static final int REQUEST_CODE_CALL_PHONE = 10096;
    public static final int REQUEST_CODE_CAMERA = 98;
    /**
     * Both storage request methods use this code, and their arrays hold the same two permissions,
     * so a result with this code cannot tell which of them asked.
     */
    public static final int REQUEST_CODE_STORAGE = 99;
    public static final int REQUEST_CODE_STORAGE_CAMERA = 97;
    private static PermissionHelper instance;
    private static String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static String[] cameraPermissions = {Manifest.permission.CAMERA};
    public static String[] storageAndCameraPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
            .permission
            .WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    public static String[] externalStoragePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
            .permission
            .WRITE_EXTERNAL_STORAGE};
    private static String[] callPhonePermissions = {Manifest.permission.CALL_PHONE};

    private PermissionHelper() {
    }

    public static PermissionHelper getInstance() {
        // The instance is created on first call; the second null check inside the class lock keeps
        // two threads from both creating one.
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Only checks the camera permission; it never asks for it.
     */
    public boolean hasCameraPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager
            .PERMISSION_GRANTED;
    }

    public boolean checkAndRequestPermissions(Activity activity, String[] permissions, int requestCode) {
        // An empty array returns true without any request. At the first missing permission, the
        // full array, granted entries included, is requested at once.
        for (String permission : permissions) {
            boolean hasPermission = ContextCompat.checkSelfPermission(activity, permission) == PackageManager
                .PERMISSION_GRANTED;
            if (!hasPermission) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return false;
            }
        }

        return true;
    }

    public boolean requestExternalStoragePermissions(Activity activity) {
        return checkAndRequestPermissions(activity, externalStoragePermissions, REQUEST_CODE_STORAGE);
    }

    public boolean requestStorageAndCameraPermissions(Activity activity) {
        return checkAndRequestPermissions(activity, storageAndCameraPermissions, REQUEST_CODE_STORAGE_CAMERA);
    }

    public boolean requestCallPhonePermission(Activity activity) {
        return checkAndRequestPermissions(activity, callPhonePermissions, REQUEST_CODE_CALL_PHONE);
    }

    public boolean requestStoragePermissions(Activity activity) {
        return checkAndRequestPermissions(activity, storagePermissions, REQUEST_CODE_STORAGE);
    }
}
