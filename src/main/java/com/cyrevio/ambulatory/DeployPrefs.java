/*
 * Wraps one private SharedPreferences file behind static getters and setters that read and write a
 * shared static store. Only init sets that store, so it must run on the singleton before any other
 * call; until then getString returns its default while the other methods would hit a null store.
 * Each put commits synchronously before returning.
 */
package com.cyrevio.ambulatory;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * <p>
 * desc  : 本地存储
 */
public class DeployPrefs {
    private static final String PREFS_NAME = "deploy";

    private static DeployPrefs instance = null;
    private static SharedPreferences prefs;

    private DeployPrefs() {

    }

    public static DeployPrefs getInstance() {
        if (instance == null) {
            instance = new DeployPrefs();
        }
        return instance;
    }


    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public static String getString(String key, String defValue) {
        // Before init, this returns defValue.
        if (prefs == null) {
            return defValue;
        }
        return prefs.getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void init(Context context) {
        // Calling init again rebinds the store that every static method uses, since the field is
        // static rather than per instance.
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

}
