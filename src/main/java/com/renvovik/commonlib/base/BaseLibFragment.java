/*
 * Fragment base that prepares shared helpers in initView, which BaseFragment.onCreateView calls,
 * and disposes subscriptions in onDestroy. On tablets the host activity must implement
 * BackHandledInterface. The fragment takes it in onViewCreated, reports itself as the selected
 * fragment on each resume, and back navigation pops the fragment back stack. On phones, back goes
 * through PageManager. The rest are dialog, keyboard, network-state and camera permission helpers.
 */
package com.renvovik.commonlib.base;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.renvovik.commonlib.R2;
import com.renvovik.commonlib.database.DatabaseManager;
import com.renvovik.commonlib.dialog.pretty.MessageDialog;
import com.renvovik.commonlib.util.DeviceUtil;
import com.renvovik.commonlib.util.ToastUtils;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.util.Logger;
import com.veltevik.net.util.SharedPrefsHelper;
import com.wenming.library.LogReport;

import io.reactivex.disposables.CompositeDisposable;

import me.leefeng.promptlibrary.PromptDialog;

@SuppressWarnings("all")
public abstract class BaseLibFragment extends Fragment implements View.OnClickListener {
	/**
	 * 该Fragment所属的Activity，已经强制转换为AppCompatActivity，可以直接用
	 */
	public AppCompatActivity activity;
	/**
	 * Created in initView and disposed in onDestroy; it is null before initView runs.
	 */
	protected CompositeDisposable disposables;
	protected String tag = null;
	protected SharedPreferences preferences;
	protected DatabaseManager user;
	/**
	 * Assigned only on tablets, in onViewCreated; it stays null on phones.
	 */
	protected BackHandledInterface backHandler;

	protected FragmentTransaction transaction;
	protected PromptDialog promptDialog = null;
	public View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Goes back as handleBack does: pops the back stack on a tablet, leaves the phone host.
			handleBack(v);
		}
	};

	/**
	 * 判断网络
	 *
	 * @param ctx
	 * @param whenDisconnected
	 */
	public void setNetworkAwareClick(Context ctx, View whenDisconnected,
									 View.OnClickListener whenConnected) {
		// When offline, the view is shown and clicking it runs whenConnected. When online, it is
		// only hidden and any listener it already has is left in place.
		if (!DeviceUtil.isNetworkConnected(ctx)) {
			whenDisconnected.setVisibility(View.VISIBLE);
			whenDisconnected.setOnClickListener(whenConnected);
		} else {
			whenDisconnected.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化View的函数
	 */
	@CallSuper
	protected void initView(View root) {
		// Because of @CallSuper, overrides must call this method, since it sets every helper field
		// the other methods use.
		tag = getClass().getName();
		Logger.logValueTagged(tag, "initView");
		activity = (AppCompatActivity) getActivity();
		user = DatabaseManager.getInstance();
		LogReport.getInstance().upload(getActivity());
		//xml数据存储
		preferences = SharedPrefsHelper.getPrefs();
		promptDialog = new PromptDialog(getActivity());
		//dispose会终止每一个Subscriber的订阅状态
		disposables = new CompositeDisposable();
		// Begins the transaction on the host's fragment manager, not on this fragment's child
		// manager.
		transaction = getActivity().getSupportFragmentManager().beginTransaction();
	}

	public void showConfirmDialog(CharSequence message, View.OnClickListener ok) {
		// The dialog has no title; the positive button runs ok and the negative button gets no
		// listener.
		new MessageDialog.Builder(getActivity())
				.setMessage(message, R2.color.text_gray)
				.setPositiveButton(getText(R2.string.confirm), ok, R2.color.text_green)
				.setNegativeButton(getText(R2.string.cancel), null, R2.color.text_gray)
				.show();
	}

	/**
	 * 显示带标题的确认对话框
	 *
	 * @param title
	 * @param message
	 * @param ok
	 */
	public void showTwoTextDialog(CharSequence title, CharSequence message, View.OnClickListener ok) {
		new MessageDialog.Builder(getActivity())
				.setTitle(title, R2.color.text_black)
				.setMessage(message, R2.color.text_gray)
				.setPositiveButton(getText(R2.string.confirm), ok, R2.color.text_green)
				.setNegativeButton(getText(R2.string.cancel), null, R2.color.text_gray)
				.show();
	}

	public void showFourTextDialog(CharSequence title, CharSequence message,
								   CharSequence cancelText, CharSequence okText,
								   View.OnClickListener ok) {
		new MessageDialog.Builder(getActivity())
				.setTitle(title, R2.color.text_black)
				.setMessage(message, R2.color.text_gray)
				.setPositiveButton(okText, ok, R2.color.text_green)
				.setNegativeButton(cancelText, null, R2.color.text_gray)
				.show();
	}

	public abstract boolean isBackHandled();

	/**
	 * 处理返回事件
	 *
	 * @param rootView
	 */
	protected void handleBack(View rootView) {
		// On a tablet (fragments in the host's detail pane) this pops the back stack. On a phone
		// (one page per fragment) it goes back through PageManager instead. rootView is not read.
		if (DeviceUtil.isPad(getActivity())) {
			getFragmentManager().popBackStack();
		} else {
			PageManager.goBack(getActivity());
		}
	}

	public int getPrevIconRes() {
		return R2.drawable.prev_icon;
	}

	/**
	 * 隐藏键盘
	 */
	protected void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			if (imm.isActive()
					&& getActivity().getCurrentFocus() != null) {
				imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
								.getWindowToken(), 0);
			}
		}
	}

	public boolean hasCameraPermission() {
		boolean hasPermission = (ContextCompat.checkSelfPermission(getActivity(),
				Manifest.permission.CAMERA) ==
				PackageManager.PERMISSION_GRANTED);
		return hasPermission;
	}

	public boolean isCameraAllowed() {
		return (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) ==
				PackageManager.PERMISSION_GRANTED);
	}

	/**
	 * 请求相机权限
	 */
	public void requestPermissions() {
		String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.CAMERA};
		// The toast check runs in onRequestPermissionsResult, after the user answers request 98.
		requestPermissions(permissions, 98);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// getActivity() is checked because the fragment may have been detached while the prompt
		// was open. The toast then shows if camera access is still missing.
		if (requestCode == 98 && getActivity() != null && (!isCameraAllowed() || !hasCameraPermission())) {
			ToastUtils.showShort("请到设置页面授权相机权限");
		}
	}

	public boolean hasAllPermissions() {
		// True only when camera, write-storage and read-storage permissions are all granted.
		boolean hasPermission = (ContextCompat.checkSelfPermission(getActivity(),
				Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(getActivity(),
				Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(getActivity(),
				Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
		return hasPermission;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	@CallSuper
	public void onClick(View v) {

	}

	@Override
	public void onDestroy() {
		// tag is null here if initView never ran.
		Logger.logDebugTagged(tag, "base onDestroy");
		//dispose会终止每一个Subscriber的订阅状态
		RetrofitFactory.disposeQuietly(disposables);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Logger.logWarnTagged(tag, "base onDetach");
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		Logger.logDebugTagged(tag, "base onResume");
		super.onResume();
		// Mark this fragment as the selected Fragment (tablet hosts only).
		if (DeviceUtil.isPad(getActivity())) {
			try {
				// backHandler was set in onViewCreated, which runs before onResume. Any exception
				// here is printed and ignored.
				backHandler.setSelectedFragment(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// On a tablet, check to see that the Activity implements the callback interface, and if
		// not, throw an exception
		if (DeviceUtil.isPad(getActivity())) {
			if (!(getActivity() instanceof BackHandledInterface)) {
				throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
			} else {
				try {
					backHandler = (BackHandledInterface) getActivity();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}


	/**
	 * Must be implemented by the host activity when the fragment's view is created on a tablet.
	 */
	public interface BackHandledInterface {
		/**
		 * 设置当前选中的Fragment
		 *
		 * @param selectedFragment
		 */
		void setSelectedFragment(BaseLibFragment selectedFragment);
	}
}
