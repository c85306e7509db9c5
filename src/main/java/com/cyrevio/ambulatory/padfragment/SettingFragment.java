/*
 * Settings screen that shows the stored mobile number and wires up logout, account cancellation,
 * password reset and back. onCreateView inflates the layout only once and keeps it in rootView.
 * initView then looks up the widgets, fills in the number and attaches the listeners, so listeners
 * are attached again each time the view is created. Logout asks for confirmation, unbinds the push
 * client id on the server when one is set, runs LogoutUtil.logout and finishes the host activity.
 * Password reset opens a fragment in the details pane on a pad and a separate activity otherwise.
 */
package com.cyrevio.ambulatory.padfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.AppUtils;
import com.cyrevio.ambulatory.login.ReSetPwdActivity;
import com.cyrevio.ambulatory.b.UserPrefs;
import com.cyrevio.ambulatory.util.LogoutUtil;
import com.hb.dialog.myDialog.MyAlertDialog;
import com.renvovik.commonlib.base.BaseApplication;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.dialog.pretty.MessageDialog;
import com.renvovik.commonlib.util.DeviceUtil;
import com.veltevik.net.api.ApiClient;
import com.veltevik.net.api.ResultObserver;
import com.veltevik.net.bean.Base;

/**
 * 设置界面
 */
public class SettingFragment extends BaseLibFragment {
    /**
     * 退出
     */
    private Button exitButton;
    /**
     * 注销账号按钮
     */
    private Button cancelButton;
    /**
     * 显示的手机号
     */
    private TextView accountNumberView;
    /**
     * Back control whose visibility initView sets through AppUtils.setNetworkDependentVisibility;
     * a click is passed to handleBack.
     */
    private TextView backIcon;
    /**
     * 密码重置
     */
    private TextView passwordSettingView;
    /**
     * 手机号
     */
    private String phone;
    /**
     * 加载的view
     */
    private View rootView;
    private Boolean enabled = false;

    /**
     * 添加事件监听
     */
    private void initListeners() {
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutDialog();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account is not cancelled here: the dialog only shows a message, and its
                // confirm listener is empty.
                new MyAlertDialog(getActivity()).a().a("注销账户").d("请联系示例科技客服（400-0000-000）进行账户注销").a("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).f();
            }
        });

        passwordSettingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a pad the reset fragment replaces the details pane and goes on the back stack
                // under its class name, so Back returns to this screen. On a phone a separate
                // activity is started instead.
                if (DeviceUtil.isPad(getActivity())) {
                    ReSetPwdFragment reSetPwdFragment = new ReSetPwdFragment();
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.addToBackStack(ReSetPwdFragment.class.getName());
                    fragmentTransaction.replace(AppResources.IdRes.details_layout, reSetPwdFragment).commit();
                } else {
                    Intent intent = new Intent(getActivity(), ReSetPwdActivity.class);
                    startActivity(intent);
                }
            }
        });
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack(v);
            }
        });
    }

    private void showLogoutDialog() {
        // Only the positive button acts; the negative button has a null listener. logout() reads
        // the user id from UserPrefs when it is called, before LogoutUtil.logout runs and before
        // the activity finishes.
        new MessageDialog.Builder(activity)
                .setTitle("退出登录", AppResources.Color.text_black)
                .setMessage("您确定要退出吗?", AppResources.Color.text_gray)
                .setPositiveButton("确定",
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                logout();
                                LogoutUtil.logout(activity);
                                activity.finish();
                            }

                        }, AppResources.Color.text_green)
                .setNegativeButton("取消", null, AppResources.Color.text_gray)
                .show();
    }

    private void logout() {
        // BaseApplication.processTag is used as the client id. TextUtils.isEmpty is true for null
        // and "", so in either case no server call is made. The result is not used: onSuccess does
        // nothing and onError only defers to ResultObserver.
        String clientId = BaseApplication.processTag;
        if (!TextUtils.isEmpty(clientId)) {
            ApiClient.unbindClient(getActivity(), UserPrefs.getInstance().getTwoUserId(), clientId).subscribe(new ResultObserver<Base>() {
                @Override
                public void onSuccess(Base base) {

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        }

    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because rootView is reused, a view inflated once is returned again when the fragment's
        // view is recreated. initView still runs on every call.
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.activity_setting, container, false);

        }
        initView(rootView);
        return rootView;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Widgets are looked up from rootView and not from the view argument; from onCreateView
        // both are the same object.
        exitButton = (Button) rootView.findViewById(AppResources.IdRes.bt_exit);
        cancelButton = (Button) rootView.findViewById(AppResources.IdRes.bt_cancel);
        accountNumberView = (TextView) rootView.findViewById(AppResources.IdRes.tv_account_number);
        backIcon = (TextView) rootView.findViewById(AppResources.IdRes.icon_back);

        passwordSettingView = (TextView) rootView.findViewById(AppResources.IdRes.tv_password_setting);
        // The number comes from the inherited preferences under the key "mobile". It defaults to
        // "" so the field shows blank when the key is missing.
        phone = preferences.getString("mobile", "");
        accountNumberView.setText(phone);
        initListeners();
        AppUtils.setNetworkDependentVisibility(getActivity(), backIcon);
    }
}
