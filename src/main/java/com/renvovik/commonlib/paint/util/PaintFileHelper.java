package com.renvovik.commonlib.paint.util;

import com.renvovik.commonlib.util.StorageUtil;

/**
 * 画板导出文件：a new PNG path in the app's picture folder for each export.
 */
public class PaintFileHelper {

    public static String createImagePath() {
        return StorageUtil.getImageDir() + "paint_" + System.currentTimeMillis() + ".png";
    }

    public static String getFilePath() {
        return createImagePath();
    }
}
