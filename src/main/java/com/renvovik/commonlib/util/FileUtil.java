package com.renvovik.commonlib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具：files by path and JPEG compression for uploads.
 */
public class FileUtil {

    public static File getFile(String path) {
        return new File(path);
    }

    /**
     * Writes the image as a JPEG of at most maxKb kilobytes (lowering the quality step by step,
     * down to 10) into the cache folder and returns that file. A file that is not an image comes
     * back unchanged.
     */
    public static File compressToFile(String path, int maxKb) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return new File(path);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() / 1024 > maxKb && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        File file = new File(StorageUtil.getCachePath(), "compress_" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            out.writeTo(fos);
        } catch (IOException e) {
            e.printStackTrace();
            return new File(path);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return file;
    }

    public static File compressImage(String path, int maxKb) {
        return compressToFile(path, maxKb);
    }
}
