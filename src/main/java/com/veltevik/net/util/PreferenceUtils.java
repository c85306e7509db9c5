/*
 * Stores and reads typed values in a private preferences file opened from the Context passed to
 * each call. Writes go through putValue, which picks the editor method from the value's runtime
 * type and commits synchronously; reads go through getValue, which picks the getter from the type
 * of the default, and the typed getters fall back to false, "", 0 or 0L when getValue yields
 * anything else.
 */
package com.veltevik.net.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    /**
     * Separate from SharedPrefsHelper's "share_info" file, so a key written here is not seen there
     * and the other way round.
     */
    private static String PREFS_NAME = "SharedPreferences";

    public static Boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    //put Int
    public static void putInt(Context context, String key, int value) {
        putValue(context, key, value);
    }

    public static void putLong(Context context, String key, long value) {
        putValue(context, key, value);
    }

    /**
     * A value of any other type, or null, matches no branch and commit writes nothing new. Any
     * exception, such as from a null context, is printed and swallowed, so callers never learn
     * that a write failed.
     */
    private static void putValue(Context context, String key, Object value) {
        try {

            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();

            if (value instanceof Boolean) {
                edit.putBoolean(key, (Boolean) value);
            } else if (value instanceof String) {
                edit.putString(key, (String) value);
            } else if (value instanceof Long) {
                edit.putLong(key, (Long) value);
            } else if (value instanceof Integer) {
                edit.putInt(key, (Integer) value);
            } else if (value instanceof Float) {
                edit.putFloat(key, (Float) value);
            }
            // commit writes to storage before returning; its boolean result is ignored.
            edit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //put String
    public static void putString(Context context, String key, String value) {
        putValue(context, key, value);
    }

    //put Boolean
    public static void putBoolean(Context context, String key, boolean value) {
        putValue(context, key, Boolean.valueOf(value));
    }

    public static Boolean getBoolean(Context context, String key,
                                     boolean defValue) {
        Object value = getValue(context, key, defValue);
        if (value != null && (value instanceof Boolean)) {
            return (Boolean) value;
        } else {
            return defValue;
        }
    }

    /**
     * A null default matches no branch and yields null. Android's getters throw ClassCastException
     * when the key holds another type, e.g. a key saved by putLong read through getInt, and
     * nothing here catches it.
     */
    private static Object getValue(Context context, String key, Object value) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);

        Object result = null;
        if (value instanceof Boolean) {
            result = prefs.getBoolean(key, (Boolean) value);
        } else if (value instanceof String) {
            result = prefs.getString(key, (String) value);
        } else if (value instanceof Long) {
            result = prefs.getLong(key, (Long) value);
        } else if (value instanceof Integer) {
            result = prefs.getInt(key, (Integer) value);
        } else if (value instanceof Float) {
            result = prefs.getFloat(key, (Float) value);
        }
        return result;
    }

    public static boolean contains(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return prefs.contains(key);
    }

    public static String getString(Context context, String key) {
        Object value = getValue(context, key, "");
        if (value != null && (value instanceof String)) {
            return (String) value;
        } else {
            return "";
        }
    }

    public static Integer getInt(Context context, String key) {
        // The literal 0 boxes to Integer, routing getValue to getInt; getLong passes 0L for the
        // same reason.
        Object value = getValue(context, key, 0);
        if (value != null && (value instanceof Integer)) {
            return (Integer) value;
        } else {
            return 0;
        }
    }

    public static long getLong(Context context, String key) {
        Object value = getValue(context, key, 0L);
        if (value != null && (value instanceof Long)) {
            return (Long) value;
        } else {
            return 0L;
        }
    }

}
