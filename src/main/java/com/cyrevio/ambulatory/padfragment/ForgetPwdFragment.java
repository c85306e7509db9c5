/*
 * Lets the user set a new login password for the phone number passed in the arguments. initView
 * finds the three views, then setupNavigation wires the next button. It also adds text watchers,
 * once per fragment, that enable the button only while both fields hold text. A tap checks both
 * entries with CommonUtils.isValidPassword and for equality, and then resetPassword posts the
 * phone and the new password as JSON. A success status logs the user out and opens LonginActivity;
 * any other status shows the server's message.
 */
package com.cyrevio.ambulatory.padfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.AppUtils;
import com.cyrevio.ambulatory.login.LonginActivity;
import com.renvovik.commonlib.base.BaseLibTitleFragment;
import com.renvovik.commonlib.dialog.loading.LoadingDialog;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.util.CommonUtils;
import com.renvovik.commonlib.util.ToastUtils;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.bean.Base;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ForgetPwdFragment extends BaseLibTitleFragment {

    private View rootView;
    /**
     * Defaults to empty and is kept when the arguments carry no phone.
     */
    private String phone = "";
    private EditText passwordEdit, confirmPasswordEdit;
    private Button nextButton;
    /**
     * Prevents duplicate watchers, since setupNavigation runs on every onCreateView while the same
     * EditText objects are reused.
     */
    private boolean textWatchersAdded;

    private void resetPassword(String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("newPwd", password);
        // The body is a JSON object with keys phone and newPwd, sent with a UTF-8 JSON content
        // type.
        RequestBody requestParams = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params));
        // The request runs on an IO thread and is handled on the main thread. The subscription is
        // added to disposables along with the fragment's other subscriptions.
        disposables.add(RetrofitFactory.createDefaultService(getActivity()).resetPasswordByAuthCode(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver(getActivity()){
                    @Override
                    public void onNext(Object o) {
                        handleResponse((Base) o);
                    }

                    public void handleResponse(Base base) {
                        LoadingDialog.dismiss();
                        // Only the status string "000" counts as success, and logout happens
                        // before the login screen is started.
                        if("000".equals(base.getStatus())){
                            AppUtils.logout(ForgetPwdFragment.this.getActivity());
                            Intent intent = new Intent();
                            intent.setClass(ForgetPwdFragment.this.getActivity(), LonginActivity.class);
                            ForgetPwdFragment.this.startActivity(intent);
                        }else {
                            ToastUtils.showLong(base.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading dialog is dismissed before the base observer's own error
                        // handling runs.
                        LoadingDialog.dismiss();
                        super.onError(e);
                    }
                }));
    }

    private void setupNavigation() {
        // setOnClickListener replaces any earlier listener, so it can run on every call, ahead of
        // the watcher guard.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String password = passwordEdit.getText().toString();
                String confirmPassword = confirmPasswordEdit.getText().toString();

                // Both entries must pass isValidPassword before they are compared. A valid pair
                // that differs gets the mismatch toast, and any invalid entry gets the generic
                // one.
                if (CommonUtils.isValidPassword(password) && CommonUtils.isValidPassword(confirmPassword)) {
                    if (password.equals(confirmPassword)) {
                        resetPassword(passwordEdit.getText().toString());
                    }else {
                        ToastUtils.showLong("请保证2次输入密码一致");
                    }
                }else {
                    ToastUtils.showLong("请输入正确密码");
                }
            }
        });

        if (textWatchersAdded) {
            return;
        }
        textWatchersAdded = true;
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateNextButtonState();
            }
        });

        confirmPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateNextButtonState();
            }
        });
    }

    /**
     * Checks only for emptiness; whether the password is valid is decided later, on click.
     */
    private void updateNextButtonState() {
        if (TextUtils.isEmpty(passwordEdit.getText()) || TextUtils.isEmpty(confirmPasswordEdit.getText())) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Needs an arguments bundle to be set; a missing phone key leaves phone empty.
        if (getArguments().getString("phone") != null) {
            phone = getArguments().getString("phone");
        }
        nextButton = (Button) rootView.findViewById(AppResources.IdRes.bt_next_step);
        passwordEdit = (EditText) rootView.findViewById(AppResources.IdRes.et_password);
        confirmPasswordEdit = (EditText) rootView.findViewById(AppResources.IdRes.et_password_sure);
        setupNavigation();
    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Override
    public String getTitleText() {
        // Fixed title shown by the base title bar.
        return "设置登录密码";
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates only once; later calls reuse the view and rerun initView.
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.activity_forget_third, container, false);
        }
        initView(rootView);
        return rootView;
    }
}
