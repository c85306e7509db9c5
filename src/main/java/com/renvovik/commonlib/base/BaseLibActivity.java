/*
 * Activity base that, in onCreate, sets the layout, status bar, view binding, database,
 * preferences and a fragment transaction, then calls the subclass's initView last. The page is
 * registered with ActivityStack in onCreate and with PageManager in onStart. onDestroy undoes
 * both, disposes the shared CompositeDisposable, unbinds views and releases the status bar. The
 * back key and goBackListener go through PageManager.goBack rather than a plain finish. Further
 * helpers cover dialogs, hiding the keyboard on outside touches, throttled clicks and permission
 * requests.
 */
package com.renvovik.commonlib.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.igexin.sdk.PushManager;
import com.jakewharton.rxbinding2.view.RxView;
import com.renvovik.commonlib.R;
import com.renvovik.commonlib.R2;
import com.renvovik.commonlib.database.DatabaseManager;
import com.renvovik.commonlib.dialog.pretty.MessageDialog;
import com.renvovik.commonlib.util.ActivityStack;
import com.renvovik.commonlib.util.ToastUtils;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.util.Logger;
import com.veltevik.net.util.SharedPrefsHelper;
import com.wenming.library.LogReport;
import com.zhy.autolayout.AutoLayoutActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * Activity基类
 */
@SuppressWarnings("all")
public abstract class BaseLibActivity extends AutoLayoutActivity implements View.OnClickListener {
	/**
	 * Set only in onStart, so it is still null while initView runs from onCreate.
	 */
	protected Activity activity;
	protected String tag = null;
	protected SharedPreferences preferences;
	/**
	 * Subscriptions added here are all disposed together in onDestroy.
	 */
	protected CompositeDisposable disposables = new CompositeDisposable();
	protected DatabaseManager user;
	protected PromptDialog promptDialog = null;

	protected FragmentManager fragmentManager = null;
	/**
	 * Begun once in onCreate and kept for the activity's lifetime.
	 */
	protected FragmentTransaction transaction = null;
	Unbinder unbinder = null;
	public TextView backButton;
	public View.OnClickListener goBackListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Goes back from the page PageManager reports as current, cast to a Context.
			PageManager.goBack((Context) PageManager.getCurrentPage());
		}
	};

	/**
	 * 页面布局资源id
	 */
	public abstract int getLayoutId();

	protected final <U extends View> U findViewIn(View parent, int id) {
		return (U) parent.findViewById(id);
	}

	/**
	 * Called for each click that passes the throttle; the emitted click item o is not read.
	 */
	private void throttledClick(CharSequence title, CharSequence message, View.OnClickListener ok, Object o) throws Exception {
		showDialog(title, message, ok);
	}

	/**
	 * 设置标题文字
	 *
	 * @param title
	 */
	protected final void setTitle(String title) {
		// The text is replaced only when R.id.tv_action_title exists and the title is non-empty.
		final TextView actionTitleView = findView(R.id.tv_action_title);
		if (actionTitleView != null && !TextUtils.isEmpty(title)) {
			actionTitleView.setText(title);
		}
	}

	protected final <U extends View> U findView(int viewId) {
		return (U) findViewById(viewId);
	}

	/**
	 * 将应用退到后台
	 */
	public void moveToBack() {
		moveTaskToBack(true);
	}

	/**
	 * 触摸事件
	 *
	 * @param event
	 * @return
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN is checked, and super is always called afterwards, so the touch still
		// reaches its target.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			hideKeyboardIfOutside(event, v, this);
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 拦截Touch事件，隐藏键盘
	 *
	 * @param ev
	 * @param view
	 * @param act
	 */
	protected void hideKeyboardIfOutside(MotionEvent ev, View view, Activity act) {
		// Hides the keyboard when the touch falls outside the focused EditText's screen bounds.
		// Any exception is printed and swallowed.
		try {
			if (view != null && view instanceof EditText) {
				int[] coordinate = new int[2];
				view.getLocationOnScreen(coordinate);
				int left = coordinate[0];
				int top = coordinate[1];
				// Edges count as inside. Example: an EditText at screen (100, 200) sized 300x50
				// spans x 100..400 and y 200..250. A touch at (410, 220) hides the keyboard, while
				// one at (400, 250) does not.
				int right = left + view.getWidth();
				int bottom = top + view.getHeight();
				if (ev.getRawX() < left || ev.getRawX() > right
						|| ev.getRawY() < top || ev.getRawY() > bottom) {
					IBinder token = view.getWindowToken();
					InputMethodManager imm = (InputMethodManager) act
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(token,
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 强制隐藏输入法键盘
	 */
	protected void hideSoftInput() {
		InputMethodManager imm =
				(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// Hides the keyboard only when the input method is active and some view holds focus,
			// using that view's window token.
			if (imm.isActive() && getCurrentFocus() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
			}
		}
	}

	/**
	 * 沉浸式状态栏
	 */
	private ImmersionBar statusBar;

	protected void initTransparentStatusBar() {
		// Kept in statusBar so onDestroy can release it. onCreate uses this instead of
		// initStatusBar when isFullScreenStatusBar returns true.
		statusBar = ImmersionBar.with(this);
		statusBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).init();

	}

	/**
	 * 设置状态栏
	 *
	 * @param resId
	 */
	protected void initStatusBar(int resId) {
		statusBar = ImmersionBar.with(this);

		statusBar.statusBarColor(resId)
				.fitsSystemWindows(true)
				.keyboardEnable(true)
				.statusBarDarkFont(true, 0.2f)
				.init();
	}

	protected int getStatusBarColor() {
		// onCreate passes this color to initStatusBar unless isFullScreenStatusBar or
		// shouldInitStatusBar rules it out. Override to change the color.
		return R2.color.app_color;
	}

	/**
	 * 是否使用设置StatusBar
	 *
	 * @return false-该Activity不使用StatusBar和它的预定义帮助方法; true-初始化StatusBar
	 */
	protected boolean shouldInitStatusBar() {
		return true;
	}

	/**
	 * 是否这个界面覆盖到状态栏
	 */
	protected boolean isFullScreenStatusBar() {
		return false;
	}

	public void setBackClickListener(View.OnClickListener backClickListener) {
		backButton = findView(R.id.icon_back);
		// Throws if the layout has no R.id.icon_back view.
		backButton.setOnClickListener(backClickListener);
	}

	public void setThrottledClick(View view, final CharSequence title, final CharSequence message, final View.OnClickListener ok) {
		// throttleFirst passes the first click and drops the rest for one second. Example: clicks
		// at 0 s, 0.4 s and 1.2 s open the dialog only at 0 s and 1.2 s.
		RxView.clicks(view)
				.throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(
				o -> throttledClick(title, message, ok, o)
		);
	}

	public void showDialog(CharSequence title, CharSequence message, View.OnClickListener ok) {
		// The positive button runs ok; the negative button is given no listener.
		new MessageDialog.Builder(this)
				.setTitle(title, R.color.text_black)
				.setMessage(message, R.color.text_gray)
				.setPositiveButton(getText(R.string.complete), ok, R.color.text_green)
				.setNegativeButton(getText(R.string.cancel), null, R.color.text_gray)
				.show();
	}

	public abstract void initView();

	public void showConfirmDialog(CharSequence title, CharSequence message, View.OnClickListener ok) {
		showDialog(title, message, ok);
	}


	public void showFourTextDialog(CharSequence title, CharSequence message,
								   CharSequence cancelText, CharSequence okText,
								   View.OnClickListener ok) {
		new MessageDialog.Builder(this)
				.setTitle(title, R2.color.text_black)
				.setMessage(message, R2.color.text_gray)
				.setPositiveButton(okText, ok, R2.color.text_green)
				.setNegativeButton(cancelText, null, R2.color.text_gray)
				.show();
	}

	/**
	 * 跳转页面
	 *
	 * @param cls
	 * @param bundle
	 * @param finish 当前页面是否销毁
	 */
	public void openActivityWithBundleAndFinish(Class<?> cls, Bundle bundle, boolean finish) {
		Intent intent = new Intent(this, cls);
		intent.putExtras(bundle);
		startActivity(intent);
		if (finish) {
			finish();
		}
	}

	/**
	 * 跳转页面
	 *
	 * @param cls
	 * @param finish 当前页面是否销毁
	 */
	public void openActivityAndFinish(Class<?> cls, boolean finish) {
		startActivity(new Intent(this, cls));
		if (finish) {
			finish();
		}
	}

	public boolean hasCameraPermission() {
		boolean hasPermission = (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
				PackageManager.PERMISSION_GRANTED);
		return hasPermission;
	}

	@Override
	public void onClick(View v) {
	}

	public boolean isCameraAllowed() {
		return (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
				PackageManager.PERMISSION_GRANTED);
	}

	/**
	 * 请求所有权限
	 */
	public void requestAllPermissions() {
		String permissions[] = {
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.CALL_PHONE,
				Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.CAMERA
		};
		// Request code 98 is also used by BaseLibFragment. The request is asynchronous, so the
		// camera check runs in onRequestPermissionsResult once the user answers.
		ActivityCompat.requestPermissions(this, permissions, 98);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// isCameraAllowed and hasCameraPermission perform the same CAMERA check. The toast
		// therefore shows whenever camera access is still not granted after request 98, whatever
		// happened to the other permissions.
		if (requestCode == 98 && (!isCameraAllowed() || !hasCameraPermission())) {
			ToastUtils.showShort("请到设置页面授权相机权限");
		}
	}


	/**
	 * 强制关闭页面
	 */
	public void setBackClickFinish() {
		backButton = findView(R.id.icon_back);
		// Finishes directly, bypassing the PageManager.goBack route that the back key takes.
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 初始化view
	 *
	 * @param savedInstanceState
	 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The layout is set before status bar setup and ButterKnife.bind, because both need
			// the views to exist.
			setContentView(getLayoutId());
			if (isFullScreenStatusBar()) {
				initTransparentStatusBar();
			} else {
				if (shouldInitStatusBar()) {
					initStatusBar(getStatusBarColor());
				}
			}
			promptDialog = new PromptDialog(this);
			unbinder = ButterKnife.bind(this);
			//数据库
			user = DatabaseManager.getInstance();
			//xml数据存储
			preferences = SharedPrefsHelper.getPrefs();
			fragmentManager = getSupportFragmentManager();
			transaction = fragmentManager.beginTransaction();
			//页面管理栈
			ActivityStack.getInstance().pushActivity(this);
			tag = getClass().getName();
			Logger.logWarnTagged(tag, "onCreate()");
			//页面控件初始化
			initView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed and routed to PageManager.goBack, so the default finish
		// never runs here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// handle back
			PageManager.goBack(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {

			Logger.logWarnTagged(tag, "onDestroy()");
			//dispose会终止每一个Subscriber的订阅状态
			RetrofitFactory.disposeQuietly(disposables);
			// Undoes the registrations made in onStart and onCreate before super.onDestroy runs.
			PageManager.removePage(this);
			ActivityStack.getInstance().removeActivity(this);
			if (unbinder != null) {
				unbinder.unbind();
			}
			if (statusBar != null) {
				statusBar.destroy();
			}
			super.onDestroy();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
	}

	@Override
	protected void onResume() {
		Logger.logWarnTagged(tag, "onResume()");
		super.onResume();
		//个推
		try {
			Log.e(tag, "onReceiveClientId ->" + " " + "init");
			// The push service classes are looked up by name on every resume. If one is missing,
			// the ClassNotFoundException is printed and the resume continues without registering
			// the remaining push class.
			Class userPushService = Class.forName("com.cyrevio.iedealeye.service.GTPushService");
			// 注册 SDK 服务及广播。
			PushManager.getInstance().initialize(this.getApplicationContext(), userPushService);
			// 注册 接收透传消息
			Class userIntentService = Class.forName("com.cyrevio.iedealeye.service.GTIntentService");
			PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), userIntentService);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		activity = this;
		LogReport.getInstance().upload(this);
		// 导航
		PageManager.pushPage(this);
	}

}
