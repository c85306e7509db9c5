/*
 * Verifies the user's phone as a step of the password reset, then moves on to ForgetPwdFragment on
 * a pad or ForgetPwdActivity otherwise. initView prefills the phone from preferences, wires
 * listeners and calls loadCaptcha, which shows an image captcha and keeps its bean in captchaBean.
 * The get-code link needs a loaded captcha, a phone accepted by CommonUtils.isPhone and captcha
 * text. sendAuthCode then requests a verification code, and on status "000" starts a 60-second
 * countdown during which isCountingDown keeps the link disabled. Next needs a six-character code;
 * the phone and code are sent to checkResetPasswordVcode, and a "true" reply passes the phone on
 * in a Bundle.
 */
package com.cyrevio.ambulatory.padfragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.AppUtils;
import com.cyrevio.ambulatory.login.ForgetPwdActivity;
import com.cyrevio.ambulatory.util.BitmapUtil;
import com.renvovik.commonlib.base.BaseLibTitleFragment;
import com.renvovik.commonlib.dialog.loading.LoadingDialog;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.util.CommonUtils;
import com.renvovik.commonlib.util.DeviceUtil;
import com.renvovik.commonlib.util.ToastUtils;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.api.RxResultHelper;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.BaseResult;
import com.veltevik.net.bean.amb.AuthVcode;
import com.veltevik.net.bean.amb.ICheckRegisterVerifiacationBean;
import com.veltevik.net.bean.amb.ImageIdentifyingCodeBean;
import com.veltevik.net.util.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ReSetPwdPhoneFragment  extends BaseLibTitleFragment {
    private TextView tvGetVerification;
    private TextView tvMobileInput;
    private EditText etVerificationInput;
    private Button btNextStep;
    private EditText etCheckCode;
    private ImageView ivCheckCode;
    private View rootView;
    private String phone;
    /**
     * Set true when the countdown starts and false in onFinish. updateGetCodeButtonState reads it,
     * so edits to the phone or captcha fields cannot re-enable the link while the countdown runs.
     */
    private boolean isCountingDown;

    /**
     * Stays null until loadCaptcha succeeds. Its auth_id is sent together with the typed captcha
     * text, and each successful reload replaces it.
     */
    private ImageIdentifyingCodeBean captchaBean;
    /**
     * Runs for 60 000 ms with a 1 000 ms interval, so onTick fires about once a second as
     * millisUntilFinished counts down from about 60 000. Every tick disables the link again and
     * greys it.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            String countdown = AppUtils.formatCountdown(getActivity(), millisUntilFinished);
            tvGetVerification.setText(countdown);
            tvGetVerification.setEnabled(false);
            tvGetVerification.setTextColor(getResources().getColor(AppResources.Color.text_gray));
        }

        @Override
        public void onFinish() {
            isCountingDown = false;
            tvGetVerification.setEnabled(true);
            tvGetVerification.setText("获取验证码");
            tvGetVerification.setTextColor(getResources().getColor(AppResources.Color.text_white));
        }

    };
    /**
     * Holds the code typed into etVerificationInput, captured when Next is tapped. The AuthVcode
     * local named authCode in the get-code listener is a separate variable.
     */
    private String authCode;


    /**
     * Posts the AuthVcode as JSON. Only status "000" starts the countdown; any other status shows
     * the server's message and leaves the link's state unchanged.
     */
    private void sendAuthCode(AuthVcode authVcode) {

        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(authVcode));
        disposables.add(com.veltevik.net.api.RetrofitFactory.createDefaultService(getActivity())
                .resetPasswordByVcode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<Base>(getActivity()) {
                    @Override
                    public void onNext(Base base) {
                        if (base.getStatus().equals("000")) {
                            isCountingDown = true;
                            countDownTimer.start();
                        } else {
                            ToastUtils.showLong(base.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                }));
    }

    /**
     * The argument is a JSON string that the Next handler has already serialised from the phone
     * and code, not a bare phone number. The result transformer turns the reply into the String
     * that onNext compares with "true".
     */
    private void checkAuthCode(String checkPhone) {
        Logger.logValue("toPostCheck" + checkPhone);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), checkPhone);
        disposables.add(RetrofitFactory.createDefaultService(getActivity())
                .checkResetPasswordVcode(body)
                .compose(RxResultHelper.resultTransformer())
                .subscribeWith(new GTObserver<String>(getActivity()) {
                    @Override
                    public void onNext(String s) {
                        // Any reply other than exactly "true" counts as a failed check and shows
                        // the toast in the else branch.
                        if (s.equals("true")) {
                            Bundle bundle = new Bundle();
                            // The phone passed on is the value read from tvMobileInput when
                            // Next was tapped.
                            bundle.putString("phone",phone);
                            // On a pad the next step replaces the detail pane, otherwise it opens its own activity
                            if (DeviceUtil.isPad(getActivity())) {
                                ForgetPwdFragment forgetPwdFragment = new ForgetPwdFragment();
                                forgetPwdFragment.setArguments(bundle);
                                getActivity().getSupportFragmentManager()
                                        .beginTransaction()
                                        .addToBackStack(ReSetPwdPhoneFragment.class.getName())
                                        .replace(AppResources.IdRes.details_layout, forgetPwdFragment)
                                        .commit();
                            } else {
                                Intent intent = new Intent(getActivity(), ForgetPwdActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        } else {
                            ToastUtils.showLong("验证码过期");
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Closes any loading dialog before GTObserver's own error handling runs.
                        LoadingDialog.dismiss();
                        super.onError(e);
                    }
                }));
    }

    /**
     * Target of the method reference set on the captcha image, so each tap fetches a new captcha
     * and, on success, replaces captchaBean.
     */
    private void onCaptchaClick(View view) {
        loadCaptcha();
    }

    private void setupNavigation() {
        tvGetVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: captcha loaded, phone accepted by CommonUtils.isPhone,
                // captcha text not blank. The first one that fails shows its toast and stops the
                // request.
                if (captchaBean == null) {
                    ToastUtils.showLong(getString(AppResources.StringRes.error_check_code));
                    return;
                }
                if (!CommonUtils.isPhone(tvMobileInput.getText().toString())) {
                    ToastUtils.showLong(getString(AppResources.StringRes.isphoneNumber));
                    return;
                }
                if (TextUtils.isEmpty(etCheckCode.getText().toString().trim())) {
                    ToastUtils.showLong(getString(AppResources.StringRes.no_check_code));
                    return;
                }

                AuthVcode authCode = new AuthVcode();

                // The phone and captcha text are trimmed before sending. auth_id comes from the
                // most recently loaded captcha, so it matches the image currently shown.
                authCode.setPhone(tvMobileInput.getText().toString().trim());
                authCode.setAuth_code(etCheckCode.getText().toString().trim());
                authCode.setAuth_id(captchaBean.getAuth_id());
                sendAuthCode(authCode);
            }
        });
        btNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored untrimmed, so a leading or trailing space counts toward the six-character
                // length.
                authCode = etVerificationInput.getText()
                        .toString();
                // Example: "12345" fails because its length is 5, "123456" passes, and an empty
                // field fails through the isEmpty check.
                if (CommonUtils.isEmpty(authCode) || authCode.length() != 6) {
                    ToastUtils.showLong("请输入验证码");
                } else {
                    ICheckRegisterVerifiacationBean checkRegisterVerifiacationBean = new ICheckRegisterVerifiacationBean();
                    // The check uses the phone currently entered in tvMobileInput.
                    phone = tvMobileInput.getText().toString().trim();
                    checkRegisterVerifiacationBean.setPhone(phone);
                    checkRegisterVerifiacationBean.setAuthCode(authCode);

                    checkAuthCode(new Gson().toJson(checkRegisterVerifiacationBean));
                }
            }
        });
        etVerificationInput.addTextChangedListener(new TextWatcher() {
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
        // Both this field and the captcha-text field feed updateGetCodeButtonState, so the link's
        // state follows edits to either one.
        tvMobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateGetCodeButtonState();
            }
        });
        etCheckCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateGetCodeButtonState();
            }
        });
        ivCheckCode.setOnClickListener(this::onCaptchaClick);
    }

    /**
     * Only a length of exactly six enables Next. An empty field and any other length disable it;
     * for example, "1234567" leaves Next disabled.
     */
    private void updateNextButtonState() {
        if (TextUtils.isEmpty(etVerificationInput.getText())) {
            btNextStep.setEnabled(false);
        } else if (etVerificationInput.getText()
                .toString()
                .length() !=
                6) {
            btNextStep.setEnabled(false);
        } else {
            btNextStep.setEnabled(true);
        }
    }

    /**
     * The link is enabled only when the phone text has exactly 11 characters and the captcha text
     * is non-empty, and then only while no countdown is running. Example: an 11-digit phone,
     * captcha "ab" and isCountingDown true give a disabled link. Length counts characters, not
     * digits; isPhone is checked only on click.
     */
    private void updateGetCodeButtonState() {
        if (!TextUtils.isEmpty(tvMobileInput.getText()) && !TextUtils.isEmpty(etCheckCode.getText())
                && tvMobileInput.getText()
                .toString()
                .length() ==
                11) {
            tvGetVerification.setEnabled(!isCountingDown);
        } else {
            tvGetVerification.setEnabled(false);
        }
    }


    /**
     * On status "000", the Base64 image in the data is decoded onto ivCheckCode and the bean is
     * kept for its auth_id. On any other status the server's message is shown and the previous
     * captchaBean stays.
     */
    private void loadCaptcha() {
        disposables.add(RetrofitFactory.createDefaultService(getActivity())
                .getImageIdentifyingCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BaseResult<ImageIdentifyingCodeBean>>(getActivity()) {
                    @Override
                    public void onNext(BaseResult<ImageIdentifyingCodeBean> checkRegisterVerifiacationResultBeanBaseResult) {
                        if (checkRegisterVerifiacationResultBeanBaseResult.getStatus()
                                .equals("000")) {
                            ivCheckCode.setImageBitmap(BitmapUtil.decodeBase64Bitmap(checkRegisterVerifiacationResultBeanBaseResult.getData()
                                    .getImage()));
                            captchaBean = checkRegisterVerifiacationResultBeanBaseResult.getData();
                        } else {
                            ToastUtils.showLong(checkRegisterVerifiacationResultBeanBaseResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public boolean isBackHandled() {
        // Returning false leaves Back to the default handling.
        return false;
    }

    @Override
    public String getTitleText() {
        // The title shown by the title base class for this step.
        return "验证手机号";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and cached in rootView. initView still runs on every call.
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.activity_reset_password_second, container, false);
        }
        initView(rootView);
        return rootView;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        tvGetVerification = (TextView) rootView.findViewById(AppResources.IdRes.tv_get_verification);
        tvMobileInput = (TextView) rootView.findViewById(AppResources.IdRes.tv_mobile_input);
        etVerificationInput = (EditText) rootView.findViewById(AppResources.IdRes.tv_verification_input);
        btNextStep = (Button) rootView.findViewById(AppResources.IdRes.bt_next_step);
        // Prefilled from the "mobile" preference, or empty when it is absent. No watcher fires
        // here, because setupNavigation adds the listeners later.
        tvMobileInput.setText(preferences.getString("mobile", ""));
        etCheckCode = (EditText) rootView.findViewById(AppResources.IdRes.et_check_code);
        ivCheckCode = (ImageView) rootView.findViewById(AppResources.IdRes.iv_check_code);
        // The initial phone value. The Next handler overwrites it with the trimmed current text
        // before the check.
        phone = tvMobileInput.getText().toString();


        // Listeners go on first, and both button states are then computed once from the prefilled
        // text, because the setText above ran before any watcher existed. Only after that is the
        // captcha fetched.
        setupNavigation();
        updateNextButtonState();
        updateGetCodeButtonState();
        loadCaptcha();
    }

    @Override
    public void onDestroy() {
        // The countdown is cancelled so that onTick and onFinish no longer update this fragment's
        // views. Setting the field to null makes a repeat call skip this block.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
