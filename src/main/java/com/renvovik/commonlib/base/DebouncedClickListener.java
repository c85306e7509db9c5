/*
 * Forwards a click to onSingleClick only when more than DEBOUNCE_MS have passed since the last
 * forwarded one: taps at t, t+800 and t+1500 ms forward the first and third.
 */
package com.renvovik.commonlib.base;

import android.view.View;

import java.util.Calendar;

/**
 * description: 按钮点击防抖
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    public static final int DEBOUNCE_MS = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long nowTime = Calendar.getInstance().getTimeInMillis();
        if (nowTime - lastClickTime > DEBOUNCE_MS) {
            lastClickTime = nowTime;
            onSingleClick(v);
        }
    }

    protected abstract void onSingleClick(View v);
}
