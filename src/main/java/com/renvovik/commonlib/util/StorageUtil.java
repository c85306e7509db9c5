package com.renvovik.commonlib.util;

import android.content.Context;
import android.os.Environment;

import com.renvovik.commonlib.base.BaseApplication;

import java.io.File;

/**
 * 存储路径, under the app's own external storage (internal storage when none is mounted).
 */
public class StorageUtil {

    /**
     * The picture folder, created if missing, ending with a separator, so a file name can be
     * appended directly.
     */
    public static String getImageDir() {
        Context context = BaseApplication.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath() + File.separator;
    }

    public static String getImageDirectory() {
        return getImageDir();
    }

    /**
     * The cache folder (not created here).
     */
    public static String getCachePath() {
        Context context = BaseApplication.getContext();
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getPath();
    }
}
