/*
 * Measures and clears the app's cache storage. getTotalCacheSize adds up the internal cache
 * directory and, when external storage is mounted, the external cache directory, using the
 * recursive getFolderSize. It then turns the byte count into a short label with formatFileSize.
 * clearAllCache first calls GlideImageLoader.clearMemory and then removes both directories through
 * deleteDirectory, which deletes the cache directories themselves as well as their contents.
 */
package com.renvovik.commonlib.util;

import android.content.Context;
import android.os.Environment;

import com.renvovik.commonlib.util.base.GlideImageLoader;
import com.veltevik.net.util.Logger;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

    /**
     * 获得文件夹大小
     */
    public static long getFolderSize(File file) throws Exception {
        // Recurses into subdirectories and adds the lengths of plain files. A null listing (a null
        // file, a file that is not a directory, or an unreadable one) raises an exception inside
        // the try, which is caught, so that call returns the sum gathered so far, which is 0 at
        // that point.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化单位
     */
    public static String formatFileSize(double size) {
        // Each step divides by 1024, and the first unit whose value falls below 1 ends the chain;
        // the previous value is then printed with two decimals, rounded half up. Example: 1536
        // bytes is 1.5 KB and then 0.0015 MB, so the result is "1.50KB". Anything under 1024 bytes
        // gives "0K".
        double fileSizeKb = size / 1024; // 首先转换为kb

        if (fileSizeKb < 1) {
            return "0K"; // 不足1KB
        }
        // /2.第二次转换KB->MB
        double fileSizeMb = fileSizeKb / 1024;
        if (fileSizeMb < 1) {
            // Going through Double.toString makes the rounding work on the decimal text the double
            // prints as, not on its exact binary expansion.
            BigDecimal bigDecimal = new BigDecimal(Double.toString(fileSizeKb));
            String result = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
            return result;
        }
        // /3.第三次转换MB->GB
        double fileSizeGb = fileSizeMb / 1024;
        if (fileSizeGb < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(fileSizeMb));
            String result = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
            return result;
        }
        double fileSizeTb = fileSizeGb / 1024;
        if (fileSizeTb < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(fileSizeGb));
            String result = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
            return result;
        } else {// 第四次转换为TB
            BigDecimal bigDecimal = new BigDecimal(fileSizeTb);
            String result = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
            return result;
        }
    }

    /**
     * 获取缓存
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        // /1.计算cache下的内容大小
        long cacheSize = getFolderSize(context.getCacheDir());
        // /2.内置sd卡
        String state = Environment.getExternalStorageState();
        // External cache is counted only when the storage is mounted; otherwise the total covers
        // the internal cache alone.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            cacheSize = cacheSize + getFolderSize(context.getExternalCacheDir()); // 獲取SDcard緩存
        }
        // Logs the raw byte count before formatting; the long widens to double for formatFileSize.
        Logger.logValueTagged("tag", "cacheSize=" + cacheSize);
        return formatFileSize(cacheSize);

    }

    /**
     * 清除缓存目录
     *
     * @param dir 目录
     * @return boolean
     */
    private static boolean deleteDirectory(File dir) {
        // Children are deleted depth first because File.delete removes a directory only when it is
        // empty. The first child that fails ends the walk with false and leaves the remaining
        // entries in place.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDirectory(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // A plain file skips the loop and is deleted here; a null argument gives false.
        return dir != null && dir.delete();
    }

    /**
     * 清除缓存
     */
    public static void clearAllCache(Context context) {
        // 清除图片加载缓存
        GlideImageLoader.clearMemory(context);
        //清除内部缓存
        deleteDirectory(context.getCacheDir());
        //清除外部存储缓存
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File cacheDir = context.getExternalCacheDir();
            deleteDirectory(cacheDir);
        }
    }

}
