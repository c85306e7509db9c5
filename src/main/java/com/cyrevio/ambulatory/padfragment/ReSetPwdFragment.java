/*
 * Lets the user set a new login password, either by typing the old one or, when the host
 * activity's intent carries type "verification", with the old-password row hidden. onCreateView
 * inflates or reuses the cached root view and calls initView, which finds the widgets, applies the
 * mode and wires listeners through setupNavigation. Text watchers on all three fields drive
 * updateSubmitState, which toggles the Next button. Tapping Next runs submitNewPassword, which
 * checks the values with CommonUtils.isValidPassword, posts a JSON body through the default
 * Retrofit service and, on status "000", logs out and opens LonginActivity. The change-type link
 * hands off to the phone-verification step, as a fragment on a pad or as an activity otherwise.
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
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.AppUtils;
import com.cyrevio.ambulatory.login.LonginActivity;
import com.cyrevio.ambulatory.login.ReSetPwdPhoneActivity;
import com.renvovik.commonlib.base.BaseLibTitleFragment;
import com.renvovik.commonlib.dialog.loading.LoadingDialog;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.util.CommonUtils;
import com.renvovik.commonlib.util.DeviceUtil;
import com.renvovik.commonlib.util.ToastUtils;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.bean.Base;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ReSetPwdFragment extends BaseLibTitleFragment {

    private EditText etOldSecret;
    private EditText etNewSecret;
    private EditText etConfirmSecret;
    private TextView tvOldSecretLabel;
    private TextView tvChangeType;
    private View rootView;
    private View textLineFirst;
    private Button btNextStep;
    /**
     * Holds the intent's "type" extra. getStringExtra can return null, and
     * "verification".equals(null) is false, so a missing extra means the normal mode with the
     * old-password row shown.
     */
    private String type = "";

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Lookups go through rootView, which onCreateView assigns before calling initView, so
        // rootView and the view argument are the same object here.
        etOldSecret = (EditText) rootView.findViewById(AppResources.IdRes.et_old_secret_right);
        etNewSecret = (EditText) rootView.findViewById(AppResources.IdRes.et_new_secret_right);
        etConfirmSecret = (EditText) rootView.findViewById(AppResources.IdRes.et_password_sure);
        tvOldSecretLabel = (TextView) rootView.findViewById(AppResources.IdRes.tv_old_secret_left);
        textLineFirst = rootView.findViewById(AppResources.IdRes.text_line_first);
        tvChangeType = (TextView) rootView.findViewById(AppResources.IdRes.tv_change_type);
        btNextStep = (Button) rootView.findViewById(AppResources.IdRes.bt_next_step);
        type = getActivity().getIntent().getStringExtra("type");
        // This only hides widgets. etOldSecret still exists and submitNewPassword still reads its
        // text, which stays empty in this mode.
        if ("verification".equals(type)) {
            tvOldSecretLabel.setVisibility(View.GONE);
            textLineFirst.setVisibility(View.GONE);
            tvChangeType.setVisibility(View.GONE);
            etOldSecret.setVisibility(View.GONE);
        }
        // Must run after the lookups above, because setupNavigation attaches listeners to these
        // fields.
        setupNavigation();
    }

    /**
     * Sets click handlers for Next and the change-type link, and an afterTextChanged watcher on
     * each of the three fields, so the button state is recomputed after every edit.
     */
    private void setupNavigation() {
        btNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitNewPassword();
            }
        });
        tvChangeType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On a pad the next step replaces the detail pane, otherwise it opens its own activity
                if (DeviceUtil.isPad(getActivity())) {
                    ReSetPwdPhoneFragment reSetPwdPhoneFragment = new ReSetPwdPhoneFragment();
                    // addToBackStack lets Back return from the phone step to this fragment rather
                    // than leaving the detail pane.
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .addToBackStack(ReSetPwdPhoneFragment.class.getName())
                            .replace(AppResources.IdRes.details_layout, reSetPwdPhoneFragment)
                            .commit();
                } else {
                    Intent intent = new Intent(getActivity(), ReSetPwdPhoneActivity.class);
                    startActivity(intent);
                }
            }
        });
        etOldSecret.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitState();
            }
        });
        etNewSecret.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitState();
            }
        });
        etConfirmSecret.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitState();
            }
        });
    }

    /**
     * The button is enabled only when all visible fields are non-empty. The password rules
     * themselves are checked on submit.
     */
    private void updateSubmitState() {
        // Example: in verification mode, with new "a" and confirm empty, the result is false.
        // Typing one character into confirm makes it true even though the old field is blank.
        final boolean canSubmit = ("verification".equals(type) || !TextUtils.isEmpty(etOldSecret.getText()))
                && !TextUtils.isEmpty(etNewSecret.getText())
                && !TextUtils.isEmpty(etConfirmSecret.getText());
        btNextStep.setEnabled(canSubmit);
    }

    /**
     * Checks run in this order: new and confirm must both pass isValidPassword, then they must be
     * equal. Only then is the request sent and the method returns early. Otherwise a single toast
     * reports the first check that failed.
     */
    private void submitNewPassword() {
        String oldPwd = etOldSecret.getText().toString();
        String newPwd = etNewSecret.getText().toString();
        String confirmPwd = etConfirmSecret.getText().toString();
        if (!CommonUtils.isValidPassword(oldPwd)) {
            ToastUtils.showLong("请正确填写旧密码");
        }
        String message;
        if (CommonUtils.isValidPassword(newPwd) && CommonUtils.isValidPassword(confirmPwd)) {
            if (newPwd.equals(confirmPwd)) {
                // phone and accountId come from preferences, with an empty string when the key is
                // absent. Both passwords go in exactly as typed.
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("phone", preferences.getString("mobile", ""));
                paramMap.put("newPwd", newPwd);
                paramMap.put("oldPwd", oldPwd);
                paramMap.put("accountId", preferences.getString("accountId", ""));
                // Gson turns the map into a JSON object, which is sent with a UTF-8 JSON media
                // type.
                RequestBody body = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        new Gson().toJson(paramMap));
                // The subscription goes into disposables alongside the fragment's other
                // subscriptions. The request runs on the io scheduler and results come back on the
                // main thread, because the callbacks show toasts and start activities.
                disposables.add(RetrofitFactory.createDefaultService(getActivity())
                        .resetPassword(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new GTObserver<com.veltevik.net.bean.Base>(getActivity()) {
                            @Override
                            public void onNext(com.veltevik.net.bean.Base base) {
                                // The dialog is dismissed here and again in onError, so it closes
                                // on either outcome.
                                LoadingDialog.dismiss();
                                if ("000".equals(base.getStatus())) {
                                    // AppUtils.logout runs before LonginActivity starts, so the
                                    // login screen opens after the stored session state has been
                                    // handled.
                                    AppUtils.logout(getActivity());
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), LonginActivity.class);
                                    startActivity(intent);
                                } else {
                                    ToastUtils.showLong(base.getMessage());
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                LoadingDialog.dismiss();
                                // Calling super keeps GTObserver's own error handling after the
                                // dialog is closed.
                                super.onError(e);
                            }
                        }));
                // Returning here skips the toast at the end, which only reports validation
                // failures.
                return;
            }
            message = "2次输入新密码不一致";
        } else {
            message = "请填写新密码";
        }
        ToastUtils.showLong(message);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // The view is inflated once and cached in rootView, and later calls return that same
            // view. initView still runs on every call.
            rootView = inflater.inflate(AppResources.LayoutRes.activity_reset_password_first, container, false);
        }
        initView(rootView);
        return rootView;
    }

    @Override
    public boolean isBackHandled() {
        // Returning false leaves Back to the default handling.
        return false;
    }

    @Override
    public String getTitleText() {
        // The title shown by the title base class for this step.
        return "设置登录密码";
    }
}
