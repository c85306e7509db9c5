/*
 * Finishes registration by sending the phone number passed from RegisterActivity together with a
 * password typed twice. The register button is enabled only while both inputs are non-empty. On
 * click, the inputs are checked for emptiness, then validity, then equality, before a JSON request
 * is posted. A "000" reply stores the returned token, user id and account id, marks the user
 * logged in, and posts a LoginEvent. It then starts the activity built by
 * AppUtils.createPhoneIntent and returns RESULT_OK, so the calling screen closes too.
 */
package com.cyrevio.ambulatory.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.AppUtils;
import com.cyrevio.ambulatory.event.LoginEvent;
import com.cyrevio.ambulatory.b.UserPrefs;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.base.rx.RxBus;
import com.renvovik.commonlib.dialog.loading.LoadingDialog;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.util.CommonUtils;
import com.renvovik.commonlib.util.ToastUtils;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.util.SharedPrefsHelper;
import com.veltevik.net.bean.amb.RegisterLoginBean;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class RegisterPwdActivity extends BaseLibActivity {

    private TextView backView;

    private EditText phoneText;

    private EditText confirmPasswordInput;

    private Button nextButton;

    private boolean pwdVisible = true;
    private boolean pwdVisible_sure = true;
    private String phone;

    /**
     * The request code RegisterActivity passes to startActivityForResult; that caller checks only
     * the resultCode.
     */
    public static final int REQUEST_CODE = 1233;

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.activity_register_second;
    }

    @Override
    public void initView() {

        backView = (TextView) findViewById(AppResources.IdRes.tv_title_left);
        phoneText = (EditText) findViewById(AppResources.IdRes.tv_phone);
        confirmPasswordInput = (EditText) findViewById(AppResources.IdRes.et_password_sure);

        nextButton = (Button) findViewById(AppResources.IdRes.bt_next_step);
        nextButton.setText(getText(AppResources.StringRes.register));

        // phone stays null when the intent carries no extras, and becomes "" when the extras lack
        // "phone". It is not checked again before submitting.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phone = bundle.getString("phone", "");
        }
        setListeners();
        updateNextButtonState();
    }

    private void setListeners() {

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterPwdActivity.this.finish();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // phoneText holds the first password entry and confirmPasswordInput the second.
                String pwd_1 = phoneText.getText().toString();
                String pwd_2 = confirmPasswordInput.getText().toString();
                if (CommonUtils.isEmpty(pwd_1) || CommonUtils.isEmpty(pwd_2)) {
                    ToastUtils.showLong(getString(AppResources.StringRes.isphonewd));
                    return;
                }


                // Only the second entry goes through isValidPassword. Because submitting also
                // requires both entries to be equal, the first one meets the same rule. Example:
                // "abc123" and "abc124" pass the emptiness check and, if valid, then fail equality
                // and show re_password_agreed.
                if (!CommonUtils.isValidPassword(confirmPasswordInput.getText().toString())) {
                    ToastUtils.showLong(getString(AppResources.StringRes.isphonewd));
                } else if (!pwd_1.equals(pwd_2)) {
                    ToastUtils.showLong(getString(AppResources.StringRes.re_password_agreed));
                } else {
                    submitPassword(confirmPasswordInput.getText().toString());
                }



            }
        });


        // Both watchers re-run updateNextButtonState, so the button follows whichever field
        // changed last.
        phoneText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                updateNextButtonState();
            }
        });

        confirmPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                updateNextButtonState();
            }
        });


    }

    private void updateNextButtonState() {

        if (!TextUtils.isEmpty(confirmPasswordInput.getText()) && !TextUtils.isEmpty(phoneText.getText())) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    private void submitPassword(String pwd) {
        // The body is a JSON object with exactly the keys "phone" and "password".
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", pwd);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params));

        disposables.add(RetrofitFactory.createDefaultService(this).registerLogin(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<RegisterLoginBean>(RegisterPwdActivity.this) {
                    @Override
                    public void onNext(RegisterLoginBean value) {
                        handleRegisterResult(value);
                    }

                    void handleRegisterResult(RegisterLoginBean result) {
                        // The loading dialog is dismissed on success, on a non-"000" status, and
                        // in onError.
                        LoadingDialog.dismiss();
                        if ("000".equals(result.getStatus())) {

                           onRegisterSuccess(result.getData());
                        } else {
                            ToastUtils.showLong(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LoadingDialog.dismiss();
                        super.onError(throwable);
                    }

                }));

    }

    private void onRegisterSuccess(RegisterLoginBean.RegisterLoginData data){

        // clear runs first so it cannot wipe the values written right after it. The token is
        // stored both in UserPrefs and under "token" in SharedPrefsHelper, alongside "mobile" and
        // "accountId".
        UserPrefs.getInstance().clear(RegisterPwdActivity.this);
        UserPrefs.getInstance().setToken(data.getToken());
        SharedPrefsHelper.putString("token",data.getToken());
        SharedPrefsHelper.putString("mobile",phone);
        UserPrefs.getInstance().setUserId(data.getUserId());
        SharedPrefsHelper.putString("accountId",data.getAccountId());

        UserPrefs.getInstance().setLoggedIn(true);

        Intent intent = AppUtils.createPhoneIntent(this);
        // The LoginEvent goes out on the shared RxBus before the next screen is started.
        RxBus.getInstance().post(new LoginEvent());
        startActivity(intent);
        // RegisterActivity closes on RESULT_OK.
        setResult(RESULT_OK);
        // finish comes after setResult so RESULT_OK is the result delivered to RegisterActivity.
        finish();
    }
}
