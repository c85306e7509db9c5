package com.renvovik.commonlib.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 输入过滤
 */

public class InputValidator {

    /**
     * 判断是不是一个数字
     * @param str
     * @return
     */
    public static boolean isNumber(String str) {
        return (isInteger(str)) || isDecimal(str);
    }

    /**
     * 判断字符串是否是整数
     *
     * @param value
     * @return
     */
    public static boolean isInteger(String value) {
        try {
            // Only values in int range pass. "2147483648" returns false.
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 判断字符串是否是浮点数
     *
     * @param value
     * @return
     */

    public static boolean isDecimal(String value) {
        try {
            Double.parseDouble(value);
            // A dot is required. "1." returns true, "1e5" returns false.
            if (value.contains(".")) {
                return true;
            }
            return false;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String formatMoney(String value) {
        // Null or empty input gives "0.00".
        if (TextUtils.isEmpty(value)) {
            return "0.00";
        }
        double d = NumberParser.toDouble(value);
        BigDecimal b = BigDecimal.valueOf(d);
        // Rounds half up to two places. For example, "3.456" gives
        // "3.46".
        BigDecimal rounded = b.setScale(2, BigDecimal.ROUND_HALF_UP);

        String result = new DecimalFormat("0.00").format(rounded);

        return result;
    }

    /**
     * 判断输入是否为可格式化的数字：an optional sign, then digits with at most one point (".5",
     * "5." and "-1.25" pass; "", "-", "." and "1.2.3" do not).
     */
    public static boolean isValidInput(String value) {
        return !TextUtils.isEmpty(value) && value.matches("^[+-]?(\\d+\\.?\\d*|\\.\\d+)$");
    }

    /**
     * 判断是否为整数输入 (digits only, no point): such text is written with one decimal by the
     * formatters ("5" → "5.0"), while text that already has decimals keeps them.
     */
    public static boolean isOneDecimal(String value) {
        return !TextUtils.isEmpty(value) && value.matches("^\\d+$");
    }
}
