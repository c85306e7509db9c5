package com.renvovik.commonlib.util;

import android.text.TextUtils;

/**
 * 宽松的数字解析：null, "", "null" and text that is not a number give 0; surrounding blanks are
 * ignored. The int forms accept decimal text ("2.0" gives 2, "2.7" gives 2) and leading zeros
 * ("085" gives 85).
 */
public class NumberParser {

    public static double parseDouble(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double toDouble(String text) {
        return parseDouble(text);
    }

    public static float parseFloat(String text) {
        return (float) parseDouble(text);
    }

    public static int parseInt(String text) {
        return (int) parseDouble(text);
    }

    public static int toInt(String text) {
        return parseInt(text);
    }

    public static int parse(String text) {
        return parseInt(text);
    }
}
