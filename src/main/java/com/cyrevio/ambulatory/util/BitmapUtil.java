/*
 * Turns Base64 text, such as a graphic captcha sent as a data URI, into a Bitmap.
 */
package com.cyrevio.ambulatory.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

/**
 * 图片工具类
 */
public class BitmapUtil {

    /**
     * 将Base64字符串解码为图片(图形验证码)
     * A "data:image/...;base64," prefix is skipped. Null, empty or undecodable text gives null.
     */
    public static Bitmap decodeBase64Bitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        int comma = base64.indexOf(',');
        // Only a data URI is trimmed: "data:image/png;base64,iVBOR..." becomes "iVBOR...", while
        // plain Base64 text is left whole even if it holds a comma.
        if (base64.startsWith("data:") && comma >= 0) {
            base64 = base64.substring(comma + 1);
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            // decodeByteArray returns null without throwing when the bytes are not an image; only
            // malformed Base64 reaches the catch.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
