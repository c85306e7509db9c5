/*
 * Adds a toolbar title bar to the base fragment. initView finds the toolbar and title view, fills
 * the title from the subclass's getTitleText, shows the back icon and routes back-arrow taps to
 * handleBack through initToolbar. showDialog, and the two methods built on it, swap that
 * back-arrow listener so the next tap opens a two-text confirmation dialog instead.
 * setThrottledClickListener ties the same kind of dialog to any view and lets through only the
 * first click in each second. toolbar and titleView are set only in initView, so every other
 * method that uses them needs initView to have run.
 */
package com.renvovik.commonlib.base;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.renvovik.commonlib.R2;
import com.veltevik.net.util.Logger;

import java.util.concurrent.TimeUnit;

public abstract class BaseLibTitleFragment extends BaseLibFragment {
    public TextView titleView;
    public final int inputType = 8194;
    protected Toolbar toolbar;

    /**
     * Sends back-arrow clicks to handleBack. showDialog later replaces this listener; a subclass
     * may put its own (PayFragment).
     */
    public void initToolbar() {
        toolbar.setNavigationOnClickListener(this::handleBack);
    }

    public void showConfirmDialog(View.OnClickListener listener) {
        showDialog(getText(R2.String.hospt_dlog_title), getText(R2.String.hospt_dlog_message), listener);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        Logger.logValueTagged(tag, "initBaseView()");
        toolbar = (Toolbar) view.findViewById(R2.Id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        titleView = (TextView) view.findViewById(R2.Id.tv_base_title);
        // getTitleText is read once here; later title changes go through setTitle.
        titleView.setText(getTitleText());
        setBackVisible(true);
        initToolbar();
        Logger.logValue("initBaseView()");
    }

    /**
     * Each call adds a new subscription to the view's clicks. With throttleFirst, taps at 0 ms,
     * 400 ms and 1200 ms open dialogs at 0 and 1200 ms; the 400 ms tap falls in the first
     * one-second window and is dropped.
     */
    public void setThrottledClickListener(View view, final String title, final String message, final View.OnClickListener listener) {
        // 1 秒内只响应第一次点击
        RxView.clicks(view)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> dispatchClick(title, message, listener, v));
    }

    private void dispatchClick(String title, String message, View.OnClickListener listener, Object v) throws Exception {
        showTwoTextDialog(title, message, listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setBackVisible(boolean visible) {
        if (visible) {
            toolbar.setNavigationIcon(getPrevIconRes());
        } else {
            toolbar.setNavigationIcon(null);
        }
    }

    public abstract String getTitleText();

    public void showDialog(final CharSequence title, final CharSequence message, final View.OnClickListener listener) {
        // Nothing is shown yet: this only replaces the back-arrow listener, so handleBack stops
        // being called until initToolbar sets it again.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTwoTextDialog(title, message, listener);
            }
        });
    }

    public void showDefaultDialog() {
        showDialog(getText(R2.String.hospt_dlog_title), getText(R2.String.hospt_dlog_message), backClickListener);
    }

    public void showThrottledDialog(View button) {
        setThrottledClickListener(button, getString(R2.String.hospt_dlog_title),
                getString(R2.String.hospt_dlog_message), backClickListener);
    }

    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public int getPrevIconRes() {
        return R2.Drawable.prev_icon;
    }
}
