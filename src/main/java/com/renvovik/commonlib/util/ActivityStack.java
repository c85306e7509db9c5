package com.renvovik.commonlib.util;

import android.app.Activity;

import java.util.Stack;

/**
 * 页面栈：every BaseLibActivity is pushed in onCreate and removed in onDestroy, so the size tells
 * whether any page of the app is alive.
 */
public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();
    private final Stack<Activity> activities = new Stack<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    public synchronized void pushActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            activities.push(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public synchronized int getStackSize() {
        return activities.size();
    }

    /**
     * The most recently pushed page still alive, or null.
     */
    public synchronized Activity currentActivity() {
        return activities.isEmpty() ? null : activities.peek();
    }
}
