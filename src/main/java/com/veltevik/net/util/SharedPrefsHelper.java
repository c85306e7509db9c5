/*
 * Wraps one static SharedPreferences for the "share_info" file, bound by init and used by every
 * static reader and writer. init must run first: getString alone returns "" while prefs is null,
 * and the other methods dereference it directly. Each write commits synchronously, and history
 * lists are stored as a count under the tag plus one string per index.
 */
package com.veltevik.net.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.ArrayList;

public class SharedPrefsHelper {
    private static SharedPreferences prefs;

    private SharedPrefsHelper() {
    }

    public static SharedPreferences getPrefs() {
        return prefs;
    }

    /**
     * 保存历史纪录ArrayList<String>
     *
     * @param tag
     * @param datalist
     */
    public static Boolean saveHistoryList(String tag, ArrayList<String> datalist) {
        // The count is stored under tag and the items under tag + "0", tag + "1", and so on, so
        // each tag keeps its own items. Entries past a shorter new list stay stored but are never
        // read back.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(tag, datalist.size());
        for (int i = 0; i < datalist.size(); i++) {
            editor.remove(tag + i);
            editor.putString(tag + i, datalist.get(i));
        }
        // Returns whether the batched count and items reached storage.
        return editor.commit();
    }

    public static void init(Context context) {
        init(context, false);
    }

    /**
     * Without forceRefresh only the first call binds the file; later calls keep the existing prefs
     * whatever context they pass.
     */
    public static void init(Context context, boolean forceRefresh) {
        if (prefs == null || forceRefresh) {
            prefs = context.getSharedPreferences("share_info",
                    Context.MODE_PRIVATE);
        }
    }

    public static void putInt(String key, int value) {
        Editor edit = prefs.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public static void putLong(String key, Long value) {
        Editor edit = prefs.edit();
        edit.putLong(key, value);
        edit.commit();
    }

    public static void putString(String key, String value) {
        Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.commit();
    }

    public static void putBoolean(String key, boolean value) {
        Editor edit = prefs.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public static boolean contains(String key) {
        return prefs.contains(key);
    }

    public static int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    /**
     * The Long default is unboxed, so a null defValue throws NullPointerException.
     */
    public static long getLong(String key, Long defValue) {
        return prefs.getLong(key, defValue);
    }

    public static String getString(String key, String defValue) {
        // Returns "" rather than defValue before init, so RetrofitFactory.getTenantId gets ""
        // instead of "-1" then.
        if (prefs == null ) return "";
        return prefs.getString(key, defValue);
    }

    /**
     * 取出历史纪录集合
     *
     * @param tag
     * @param arrayList
     * @return
     */
    public static ArrayList<String> getHistoryList(String tag, ArrayList<String> arrayList) {
        // Empties and refills the caller's list and returns that same list; a missing item slot
        // comes back as null.
        int size = prefs.getInt(tag, 0);
        arrayList.clear();
        for (int i = 0; i < size; i++) {//取出数据，放入list
            arrayList.add(prefs.getString(tag + i, null));
        }
        return arrayList;
    }

    /**
     * Removes every key in share_info, including the token and tenantId that RetrofitFactory
     * reads.
     */
    public static void clearAll(Context appContext) {
        prefs.edit().clear().commit();
    }

    public static void remove(String key) {
        Editor remove = prefs.edit();
        remove.remove(key);
        remove.commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }
}
