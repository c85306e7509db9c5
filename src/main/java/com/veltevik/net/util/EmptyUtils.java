/*
 * Counts a value as empty when its string form is "" or "null", covering null, empty text and the
 * text "null".
 */
package com.veltevik.net.util;

/**
 * 不能用obj.toString
 */

public class EmptyUtils {

    public static boolean isEmpty(Object object) {
        String str = object + "";
        return str.equals("") || str.equals("null") ? true : false;
    }
}
