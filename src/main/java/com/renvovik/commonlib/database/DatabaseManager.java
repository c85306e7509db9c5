/*
 * Lazy singleton that holds a database handle and an initialized flag. getInstance creates the one
 * instance inside a lock on the class, after a second null check. initContext only passes the
 * context on to SharedPrefsHelper.init.
 */
package com.renvovik.commonlib.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.veltevik.net.util.SharedPrefsHelper;

public class DatabaseManager {
    private static DatabaseManager instance;
    private SQLiteDatabase database;
    /**
     * Boxed flag that starts false; setInitialized accepts null, and getInitialized then returns
     * null.
     */
    private Boolean initialized = false;

    private DatabaseManager() {
    }

    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    public void initContext(Context context) {
        SharedPrefsHelper.init(context);
    }

    public void setInitialized(Boolean initialized) {
        this.initialized = initialized;
    }

    public void release() {
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public Boolean getInitialized() {
        return initialized;
    }
}
