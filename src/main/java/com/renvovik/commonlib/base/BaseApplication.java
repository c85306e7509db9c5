/*
 * Application base that stores the running instance in a static field once onCreate runs, and
 * leaves creating the network layer's user session to subclasses.
 */
package com.renvovik.commonlib.base;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.veltevik.net.UserSession;

public abstract class BaseApplication extends MultiDexApplication {
	public static boolean debugMode;
	public static String processTag = "";

	private static BaseApplication instance;

	/**
	 * Returns null until onCreate has stored the instance.
	 */
	public static Context getContext() {
		return instance;
	}

	/**
	 * The signed-in user's session for the network layer.
	 */
	public abstract UserSession createNetworkConfig();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
