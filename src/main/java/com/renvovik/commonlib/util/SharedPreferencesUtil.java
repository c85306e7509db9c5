/*
 * Stores and reads single values in one app-private SharedPreferences file named by prefsName. The
 * typed put methods funnel into putValue, which picks the editor call from the value's runtime
 * type and commits synchronously. The typed getters funnel into getValue, where the type of the
 * default value picks the getter. Getters return their default (empty string, 0 or false) when the
 * key is absent.
 */
package com.renvovik.commonlib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @describe SharedPreferences的工具类，
 */
public class SharedPreferencesUtil {
    private static String prefsName = "SharedPreferences";

    public static void putInt(Context context, String key, int value) {
        putValue(context, key, value);
    }

    public static void putLong(Context context, String key, long value) {
        putValue(context, key, value);
    }

    private static void putValue(Context context, String key, Object value) {
        try {
            // Mode 0 is Context.MODE_PRIVATE. Exceptions, such as those from a null context, are
            // printed and swallowed, so a failed write is not reported to the caller.
            SharedPreferences shares = context.getSharedPreferences(prefsName, 0);
            SharedPreferences.Editor editor = shares.edit();
            if (value instanceof Boolean)
                editor.putBoolean(key, (Boolean) value);
            else if (value instanceof String)
                editor.putString(key, (String) value);
            else if (value instanceof Long)
                editor.putLong(key, (Long) value);
            else if (value instanceof Integer)
                editor.putInt(key, (Integer) value);
            else if (value instanceof Float)
                editor.putFloat(key, (Float) value);
            // commit writes synchronously and returns a success flag, which is ignored. A value of
            // any other type, or a null String, matches no branch; an empty edit is committed and
            // the stored value stays as it was.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putString(Context context, String key, String value) {
        putValue(context, key, value);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        putValue(context, key, value);
    }

    public static Boolean getBooleanWithDefault(Context context, String key, boolean defaultValue) {
        Object value = getValue(context, key, defaultValue);
        if (value == null || (value instanceof Boolean) == false)
            return defaultValue;
        return (Boolean) value;
    }

    private static Object getValue(Context context, String key, Object defaultValue) {
        SharedPreferences shares = context.getSharedPreferences(prefsName, 0);
        // SharedPreferences getters throw ClassCastException when the key holds a value of a
        // different type, and nothing here catches it, so getString on a key saved with putInt
        // throws. A default of any other type returns null.
        if (defaultValue instanceof Boolean)
            return shares.getBoolean(key, (Boolean) defaultValue);
        else if (defaultValue instanceof String)
            return shares.getString(key, (String) defaultValue);
        else if (defaultValue instanceof Long)
            return shares.getLong(key, (Long) defaultValue);
        else if (defaultValue instanceof Integer)
            return shares.getInt(key, (Integer) defaultValue);
        else if (defaultValue instanceof Float)
            return shares.getFloat(key, (Float) defaultValue);
        else
            return null;
    }

    public static boolean contains(Context context, String key) {
        return context.getSharedPreferences(prefsName, 0).contains(key);
    }

    public static String getString(Context context, String key) {
        Object value = getValue(context, key, "");
        if (value == null || (value instanceof String) == false)
            return "";

        return (String) value;
    }


    public static Integer getInt(Context context, String key) {
        Object value = getValue(context, key, 0);
        if (value == null || (value instanceof Integer) == false)
            return 0;

        return (Integer) value;
    }

    public static long getLong(Context context, String key) {
        // The default must be a long (0l) so that getValue picks getLong; an int 0 would select
        // getInt instead.
        Object value = getValue(context, key, 0l);
        if (value == null || (value instanceof Long) == false)
            return 0;

        return (Long) value;
    }

    public static Boolean getBoolean(Context context, String key) {
        return getBooleanWithDefault(context, key, false);
    }
}
