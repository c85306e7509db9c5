package com.renvovik.commonlib.base;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

public class BaseApplication extends MultiDexApplication {
	public static boolean debugMode;
	public static String processTag = "";

	private static BaseApplication instance;

	/**
	 * Null until onCreate has run.
	 */
	public static Context getContext() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
