/*
 * Activity base for layouts with a toolbar and a title text. initView, called from
 * BaseLibActivity.onCreate, finds both views, shows the navigation icon, wires its click to
 * onNavigationClick, sets the title from getTitleText and then calls initMenu. Either view may be
 * absent, in which case its setup is skipped, but initMenu still runs.
 */
package com.renvovik.commonlib.base;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.renvovik.commonlib.R2;
import com.veltevik.net.util.Logger;

import java.util.concurrent.TimeUnit;

/**
 * 基本页面抽象类，包含页面基本框架内容，包含toolbar
 */

public abstract class BaseLibTitleActivity extends BaseLibActivity {
	public TextView titleView;
	protected Toolbar toolbar;

	public final int titleFlags;

	public BaseLibTitleActivity() {
		titleFlags = 8194;
	}


	/**
	 * 请在写入menu
	 */
	public abstract void initMenu();

	/**
	 * 设置返回按钮图标
	 *
	 * @return
	 */
	public int getNavigationIconRes() {
		return R2.drawable.prev_icon;
	}

	/**
	 * 设置页面标题
	 *
	 * @return
	 */
	public abstract String getTitleText();

	/**
	 * 动态改变标题
	 *
	 * @param titleText
	 */
	public void setTitleText(String titleText) {
		// Needs R2.id.tv_base_title in the layout; titleView is null otherwise.
		titleView.setText(titleText);
	}


	/**
	 * 设置是否显示返回按钮图标
	 *
	 * @param visible
	 */
	public void setNavigationVisible(boolean visible) {
		if (visible) {
			toolbar.setNavigationIcon(getNavigationIconRes());
		} else {
			toolbar.setNavigationIcon(null);
		}
	}

	/**
	 * 返回按钮点击，默认关闭页面
	 */
	protected void onNavigationClick(View view) {
		// Default handler for the toolbar navigation click; override to change it.
		// setNavigationClick replaces this route.
		finish();
	}

	public TextView getTitleView() {
		return titleView;
	}

	private void throttledClick(String title, String message, View.OnClickListener ok, Object o) throws Exception {
		showDialog(title, message, ok);
	}

	public void setThrottledClick(View view, final String title, final String message, final View.OnClickListener ok) {
		// Uses the same one-second throttleFirst as BaseLibActivity; String arguments select this
		// overload.
		RxView.clicks(view)
				.throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(
				o -> throttledClick(title, message, ok, o)
		);
	}

	/**
	 * 初始化并绘制view
	 */
	@Override
	public void initView() {
		Logger.logValueTagged(tag, "initBaseView()");
		toolbar = (Toolbar) findViewById(R2.id.toolbar);

		if (toolbar != null) {
			toolbar.setContentInsetsAbsolute(0, 0);
			setNavigationVisible(true);
			bindNavigationClick();
		}
		titleView = (TextView) findViewById(R2.id.tv_base_title);
		if (titleView != null) {
			titleView.setText(getTitleText());
		}
		initMenu();
		Logger.logValue("initBaseView()");
	}

	/**
	 * 重写 toolbar 返回按钮
	 */
	private void bindNavigationClick() {
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onNavigationClick(v);
			}
		});
	}

	/**
	 * 重写 toolbar 返回按钮
	 * @param ok
	 */
	public void setNavigationClick(final CharSequence title, final CharSequence message, final View.OnClickListener ok) {
		// Replaces the listener set by bindNavigationClick, so onNavigationClick no longer runs
		// and the click opens the confirm dialog instead.
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(title, message, ok);
			}
		});
	}

}
