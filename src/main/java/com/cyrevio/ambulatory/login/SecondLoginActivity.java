/*
 * Runs a phone login screen that offers password login and SMS-code login, switching between them
 * through the shared loginType flag ("1" for password, "2" for SMS). initView binds the views,
 * pre-fills the phone number, attaches listeners and fetches the first image check code. Text
 * watchers keep the login and "get code" buttons enabled only while the inputs look complete.
 * Requesting an SMS code needs that image code and its auth_id, and a successful send starts a
 * 60-second countdown. A login response with status "000" resets UserPrefs, stores the user's
 * fields and routes to the next screen by how many tenants came back.
 */
package com.cyrevio.ambulatory.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.AppUtils;
import com.cyrevio.ambulatory.activity.AgreementActivity;
import com.cyrevio.ambulatory.event.LoginEvent;
import com.cyrevio.ambulatory.b.UserPrefs;
import com.cyrevio.ambulatory.util.BitmapUtil;
import com.cyrevio.ambulatory.util.ConsultationTabUtil;
import com.veltevik.net.util.PreferenceUtils;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.base.rx.RxBus;
import com.renvovik.commonlib.dialog.loading.LoadingDialog;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.util.CommonUtils;
import com.renvovik.commonlib.util.ToastUtils;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.BaseResult;
import com.veltevik.net.bean.amb.AuthVcode;
import com.veltevik.net.bean.amb.IRequestLogin;
import com.veltevik.net.bean.amb.ImageIdentifyingCodeBean;
import com.veltevik.net.bean.amb.LoginBean;
import com.veltevik.net.util.Logger;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 登陆
 */

public class SecondLoginActivity extends BaseLibActivity {
    /**
     * Reassigned from the intent, then from the stored mobile, and again from the input on each
     * send or login attempt; handleLoginSuccess saves this value and passes it to the next screen,
     * so it must be read from the input before a login request is built.
     */
    private String phone = "";//手机号
    private String password;
    private String verifyCode;
    /**
     * Stays null until an image-code response reports "000"; the SMS button refuses to send while
     * it is null, and its auth_id ties the typed check code to the image the server issued.
     */
    private ImageIdentifyingCodeBean checkCodeBean;

    private TextView titleLeft;//标题左边
    private TextView passwordLoginTab;//密码登录
    private TextView verificationLoginTab;//验证码登录
    /**
     * Its left icon is swapped by the two mode-switch methods to match the current login mode.
     */
    private TextView countryCode;
    //密码登录
    private RelativeLayout passwordLayout;
    private EditText mobileInput;//手机号
    private TextView secretLabel;//秘密
    private EditText secretInput;//密码
    private ImageView passwordToggle;//密码显示
    /**
     * The toggle treats true as "currently masked": a click while true shows plain text and sets
     * false, and a click while false masks the text and sets true.
     */
    private boolean passwordVisible = true;//密码是否隐藏
    //验证码登录
    private LinearLayout verificationLayout;
    private EditText verificationInput;//验证码
    private TextView verificationButton;//获取验证码
    private EditText checkCodeInput;
    /**
     * Tapping it fetches a fresh image code, which replaces checkCodeBean and its auth_id.
     */
    private ImageView checkCodeImage;
    //登录类型切换
    private TextView changeLoginType;//登录类型切换
    //登录
    private Button loginButton;//登录按钮
    //底部
    private TextView agreementLeft, agreementRight;
    private TextView privacy;//隐私政策
    private LinearLayout privateLayout;//私有云使用
    private Button privateCloudButton;
    private EditText appServerInput;

    //登录类型标志
    private String loginType="1";


    /**
     * Set true only after the server accepts an SMS send and cleared in onFinish;
     * refreshVerificationButtonState reads it so that typing cannot re-enable the button
     * mid-countdown.
     */
    private boolean isCountingDown;

    //验证码倒计时
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {//显示倒计时
            // Ticks every 1000 ms over 60000 ms, so the label counts down about sixty times; the
            // button is disabled again on every tick.
            String remainderTime = AppUtils.formatCountdown(SecondLoginActivity.this, millisUntilFinished);
            verificationButton.setText(remainderTime);
            verificationButton.setEnabled(false);
            verificationButton.setTextColor(getResources().getColor(AppResources.Color.text_gray));
        }

        @Override
        public void onFinish() {//倒计时结束
            // Cleared before the button is re-enabled so that later refreshes may enable it. The
            // button is enabled here whatever the inputs hold, and the next text change re-checks
            // them.
            isCountingDown = false;
            verificationButton.setEnabled(true);
            verificationButton.setText(getString(AppResources.StringRes.getverificationCode));
            verificationButton.setTextColor(getResources().getColor(AppResources.Color.white));
        }
    };


    /***
     * 绑定控件
     */
    private void bindViews() {
        // Every later method dereferences these fields, so initView calls this before anything
        // else.
        countryCode= findViewById(AppResources.IdRes.tv_mobile_code);
        verificationLoginTab =  findViewById(AppResources.IdRes.tv_verification);
        passwordLoginTab = findViewById(AppResources.IdRes.tv_password);
        titleLeft =  findViewById(AppResources.IdRes.tv_title_left);
        mobileInput =  findViewById(AppResources.IdRes.tv_mobile_input);
        secretLabel =  findViewById(AppResources.IdRes.tv_secret);
        secretInput =  findViewById(AppResources.IdRes.tv_secret_input);
        passwordToggle =  findViewById(AppResources.IdRes.tv_password_change);
        passwordLayout =  findViewById(AppResources.IdRes.rl_password);
        verificationInput =  findViewById(AppResources.IdRes.tv_verification_input);
        verificationButton =  findViewById(AppResources.IdRes.tv_get_verification);
        verificationLayout =  findViewById(AppResources.IdRes.ll_verification);
        changeLoginType =  findViewById(AppResources.IdRes.tv_change_longin_type);

        loginButton =  findViewById(AppResources.IdRes.bt_login);

        agreementLeft=  findViewById(AppResources.IdRes.tv_agreement_left);
        agreementRight =  findViewById(AppResources.IdRes.tv_agreement_right);
        privacy =  findViewById(AppResources.IdRes.tv_privacy);

        privateCloudButton =  findViewById(AppResources.IdRes.bt_yun);
        appServerInput =  findViewById(AppResources.IdRes.et_app_server);
        privateLayout =  findViewById(AppResources.IdRes.ll_private);
        checkCodeImage =  findViewById(AppResources.IdRes.iv_check_code);
        checkCodeInput =  findViewById(AppResources.IdRes.et_check_code);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.activity_secondlogin;
    }

    @Override
    public void initView() {
        bindViews();
        // The intent's "phone" extra is set before the listeners exist, so no watcher fires for
        // it.
        phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            mobileInput.setText(phone);
        }

        // Listeners are attached before the explicit refresh below and before the stored-mobile
        // setText, so that second setText does trigger the mobile watcher.
        bindListeners();

        // On a fresh instance loginType still holds its initial "1", so this branch runs
        // refreshPasswordLoginState.
        if ("1".equals(loginType)) {
            refreshPasswordLoginState();
        } else {
            refreshVerificationLoginState();
        }

        // A non-empty stored mobile overwrites the intent value, so the stored number wins when
        // both exist; the cursor is then moved to the end.
        phone = UserPrefs.getInstance().getMobile();
        if (!TextUtils.isEmpty(phone)) {
            mobileInput.setText(phone);
            mobileInput.setSelection(phone.length());
        }
        // Loads the first image code so the SMS button has an auth_id to send.
        requestCheckCode();
    }

    /**
     * 绑定事件监听
     */
    public void bindListeners() {
        //登陆服务器地址

        appServerInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only non-empty text is saved, so clearing the field keeps the last non-empty
                // prefix. For example, deleting "abc" one character at a time stores "ab", then
                // "a", and leaves "a" stored.
                if (!TextUtils.isEmpty(s.toString())) {
                    PreferenceUtils.putString(SecondLoginActivity.this, "app_server", s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //退出当前页面
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //设置登录类型
        changeLoginType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(loginType)) {
                    switchToVerificationLogin();
                } else {
                    switchToPasswordLogin();
                }
            }
        });
        //登录
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });
        // Restores the private-cloud panel on launch when the "isPrivate" preference is "1". The
        // setText below also fires the server watcher, which saves the same value again.
        String isPrivate = PreferenceUtils.getString(this,"isPrivate");
        if(!TextUtils.isEmpty(isPrivate)&&isPrivate.equals("1")){
            privateLayout.setVisibility(View.VISIBLE);
            PreferenceUtils.putString(SecondLoginActivity.this, "isPrivate","1");
            appServerInput.setText(PreferenceUtils.getString(this, "app_server"));
            privateCloudButton.setText("普通登录");
        }

        privateCloudButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel's visibility acts as the toggle state. Hiding it sets "isPrivate" to
                // "0" but leaves the stored "app_server" in place for the next time it is shown.
                if (privateLayout.getVisibility() == View.GONE) {
                    privateLayout.setVisibility(View.VISIBLE);
                    PreferenceUtils.putString(SecondLoginActivity.this, "isPrivate","1");
                    appServerInput.setText(PreferenceUtils.getString(SecondLoginActivity.this, "app_server"));
                    privateCloudButton.setText("普通登录");
                } else {
                    privateLayout.setVisibility(View.GONE);
                    privateCloudButton.setText("私有云登录");
                    PreferenceUtils.putString(SecondLoginActivity.this, "isPrivate","0");
                }
            }
        });
        verificationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null bean means no image code has loaded yet, so there is no auth_id to pair
                // with the typed code.
                if (checkCodeBean == null) {
                    ToastUtils.showLong(getString(AppResources.StringRes.error_check_code));
                    return;
                }

                // Checks run in this order: check code present, then phone format. The field phone
                // keeps the untrimmed text, while the request gets the trimmed phone and code.
                if (!TextUtils.isEmpty(checkCodeInput.getText().toString().trim())) {
                    phone = mobileInput.getText().toString();
                    if (CommonUtils.isPhone(phone)) {
                        AuthVcode authVcode = new AuthVcode();
                        authVcode.setPhone(mobileInput.getText().toString().trim());
                        authVcode.setAuth_code(checkCodeInput.getText().toString().trim());
                        authVcode.setAuth_id(checkCodeBean.getAuth_id());
                        sendVerificationCode(authVcode);
                    } else {
                        ToastUtils.showLong(getString(AppResources.StringRes.isphoneNumber));
                    }
                } else {
                    ToastUtils.showLong(getString(AppResources.StringRes.no_check_code));
                }

            }
        });
        passwordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the visibility swap described on passwordVisible, pairing each icon with
                // the matching transformation method.
                if (passwordVisible) {
                    passwordToggle.setImageResource(AppResources.DrawableRes.show_pwd);
                    secretInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible = false;
                } else {
                    passwordToggle.setImageResource(AppResources.DrawableRes.hide_pwd);
                    secretInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible = true;
                }
                // Puts the cursor after the last character, so an eight-character password gets
                // selection 8.
                int spanindex = secretInput.getText().toString().length();
                secretInput.setSelection(spanindex);
            }
        });

        //用户协议
        agreementRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();


                intent.setClass(SecondLoginActivity.this, AgreementActivity.class);
                startActivity(intent);
            }
        });


        // A view holds one click listener, so this one replaces the listener set just above; the
        // agreement screen therefore opens with the bundled user-protocol page and its title.
        agreementRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();

                intent.setClass(SecondLoginActivity.this, AgreementActivity.class);
                intent.putExtra("url", "file:///android_asset/user_protocol.html");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }
        });

        //隐私政策
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();

                intent.setClass(SecondLoginActivity.this, AgreementActivity.class);
                intent.putExtra("url", "file:///android_asset/privacy.html");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }
        });

        mobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A phone change can affect both buttons, so it refreshes the current mode's login
                // button and the SMS button.
                if ("1".equals(loginType)) {
                    refreshPasswordLoginState();
                } else {
                    refreshVerificationLoginState();
                }

                refreshVerificationButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        checkCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                refreshVerificationLoginState();
                // The SMS button needs a non-empty check code, so edits here re-evaluate it.
                refreshVerificationButtonState();
            }
        });
        secretInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the password field's own mode depends on it, so only that state is
                // refreshed.
                refreshPasswordLoginState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        verificationInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes the login button for SMS mode whenever the SMS code text changes.
                refreshVerificationLoginState();
            }
        });
        checkCodeImage.setOnClickListener(v -> {
            onCheckCodeClick(v);
        });

    }

    private void validatePhone() {
        phone = mobileInput.getText().toString();
        if (!CommonUtils.isPhone(phone)) {
            ToastUtils.showLong(getString(AppResources.StringRes.isphoneNumber));
        }
    }

    //开始登录
    private void attemptLogin() {
        // All three inputs are read, whatever the mode. The phone must pass CommonUtils.isPhone,
        // which is stricter than the 11-character check that enables the button.
        phone = mobileInput.getText().toString();
        password = secretInput.getText().toString();
        verifyCode = verificationInput.getText().toString();

        //验证手机号码
        if (!CommonUtils.isPhone(phone)) {
            ToastUtils.showLong(getString(AppResources.StringRes.isphoneNumber));
            return;
        }
        if ("1".equals(loginType)) {//密码登录验证
            // Six characters is the minimum for both modes. For example, a five-character password
            // shows the password toast and sends nothing.
            if (password.length() >= 6) {
                loginByPassword();
            } else {
                ToastUtils.showLong(getString(AppResources.StringRes.isphonewd));
            }
        } else {//验证码登录验证
            if (verifyCode.length() >= 6) {
                loginByVerificationCode();
            } else {
                ToastUtils.showLong(getString(AppResources.StringRes.verificationCode));
            }
        }
    }

    private void onCheckCodeClick(View v) {
        requestCheckCode();
    }

    private void requestCheckCode() {
        // The request runs on the io scheduler and is delivered on the main thread, so the handler
        // may touch views; the disposable goes into the inherited disposables collection.
        Disposable disposable = RetrofitFactory.createDefaultService(this).getImageIdentifyingCode().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BaseResult<ImageIdentifyingCodeBean>>(this) {
                    @Override
                    public void onNext(BaseResult<ImageIdentifyingCodeBean> o) {
                        handleCheckCodeResult(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures go to GTObserver's default handling; no local state changes, so
                        // any earlier checkCodeBean stays in use.
                        super.onError(e);
                    }
                });
        disposables.add(disposable);
    }

    private void handleCheckCodeResult(BaseResult<ImageIdentifyingCodeBean> o) {
        // "000" is the success status used by every response in this screen. The image arrives as
        // Base64, is decoded to a bitmap and shown, and the bean replaces the previous one. On
        // failure the old image and bean are kept and the server message is shown.
        if (o.getStatus().equals("000")) {
            checkCodeImage.setImageBitmap(BitmapUtil.decodeBase64Bitmap(o.getData().getImage()));
            checkCodeBean = o.getData();
        } else {
            ToastUtils.showLong(o.getMessage());
        }
    }

    /**
     * 短信验证码登录
     */
    private void loginByVerificationCode() {
        // Only authCode and phone are set. Gson serializes the request into a UTF-8 JSON body.
        IRequestLogin request = new IRequestLogin();
        request.setAuthCode(verifyCode);
        request.setPhone(phone);
        // The dialog is shown before the request, and both the result path and the error path
        // dismiss it, so every outcome clears it.
        LoadingDialog.show(this, AppResources.StringRes.wait);
        Gson gson = new Gson();
        String requestData = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestData);
        Disposable disposable = RetrofitFactory.createDefaultService(this).loginByAuthCode(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<LoginBean>(this) {
                    @Override
                    public void onNext(LoginBean o) {
                        handleLoginResult(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        super.onError(e);
                    }

                    private void handleLoginResult(LoginBean o) {
                        LoadingDialog.dismiss();
                        // Any status other than "000" shows a fixed code-error toast rather than
                        // the server message.
                        if ("000".equals(o.getStatus())) {
                            Logger.e("login status: " + o.getStatus());
                            handleLoginSuccess(o);
                        } else {
                            ToastUtils.showLong(getString(AppResources.StringRes.getCodeErr));
                        }
                    }
                });
        disposables.add(disposable);
    }

    /**
     * 密码登录
     */
    private void loginByPassword() {
        // Mirrors the SMS login but sets the password instead of the auth code and posts to
        // loginByPassword.
        IRequestLogin request = new IRequestLogin();
        request.setPassword(password);
        request.setPhone(phone);
        LoadingDialog.show(this, AppResources.StringRes.wait);
        Gson gson = new Gson();
        String requestData = gson.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestData);
        Disposable disposable = RetrofitFactory.createDefaultService(this).loginByPassword(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<LoginBean>(this) {
                    @Override
                    public void onNext(LoginBean o) {
                        handleLoginResult(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        super.onError(e);
                    }

                    private void handleLoginResult(LoginBean o) {
                        LoadingDialog.dismiss();
                        if ("000".equals(o.getStatus())) {
                            handleLoginSuccess(o);
                        } else {
                            // Non-"000" statuses show a fixed password-error toast.
                            ToastUtils.showLong(getString(AppResources.StringRes.getByPwdErr));
                        }
                    }
                });
        disposables.add(disposable);
    }

    private void handleLoginSuccess(LoginBean loginBean) {
        // Both login paths end here, and this step alone decides where the user goes next.
        ArrayList<LoginBean.TenantBean> tenant = loginBean.getData().getTenant();
        // Null-safe count: a null or empty list gives 0, and a three-entry list gives 3.
        int tenantCount = tenant == null || tenant.isEmpty() ? 0 : tenant.size();
        String token = loginBean.getData().getToken();
        String userName = loginBean.getData().getName();
        String avatar = loginBean.getData().getAvatar();
        String userId = loginBean.getData().getUserId();

        // Clears the stored user data first so values from a previous account cannot survive. Each
        // field is then written only when the response supplied it, and the phone from the input
        // is stored as the mobile.
        UserPrefs.getInstance().clear(this);
        if (!TextUtils.isEmpty(userId)) UserPrefs.getInstance().setUserId(userId);
        if (!TextUtils.isEmpty(token)) UserPrefs.getInstance().setToken(token);
        if (!TextUtils.isEmpty(userName)) UserPrefs.getInstance().setUserName(userName);
        if (!TextUtils.isEmpty(phone)) UserPrefs.getInstance().setMobile(phone);
        if (!TextUtils.isEmpty(avatar)) UserPrefs.getInstance().setAvatar(avatar);

        // Several tenants: the whole LoginBean (as a Serializable) and the phone go to the tenant
        // chooser, and this screen finishes.
        if (tenantCount > 1) {//跳转到医疗机构选择界面
            Intent intent = new Intent();
            intent.setClass(this, CompanyListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", loginBean);
            bundle.putString("phone", phone);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (tenantCount == 1) {//唯一的医疗机构
            // One tenant: it is saved directly, along with its own user id if present and its
            // consultation tabs.
            LoginBean.TenantBean tenantBean = loginBean.getData().getTenant().get(0);
            UserPrefs.getInstance().saveTenant(tenantBean);
            String twoUserId = tenantBean.getUserId();
            if (!TextUtils.isEmpty(twoUserId)) {
                UserPrefs.getInstance().setTwoUserId(twoUserId);
            }
            ConsultationTabUtil.saveConsultationTabs(this, tenantBean);
            //userId
            if (!TextUtils.isEmpty(loginBean.getData().getUserId())) {//获取到userId
                UserPrefs.getInstance().setLoggedIn(true);
                startActivity(AppUtils.createPhoneIntent(this));
                RxBus.getInstance().post(new LoginEvent());
                finish();
            } else {
                Intent intent = new Intent();
                intent.setClass(this, BindingVerifyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("user", loginBean);
                bundle.putString("phone", phone);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        } else if (tenantCount == 0) {//无医疗机构

            // No tenants: the user is marked logged in right away and takes the same exit as the
            // single-tenant case with a userId.
            UserPrefs.getInstance().setLoggedIn(true);
            startActivity(AppUtils.createPhoneIntent(this));
            RxBus.getInstance().post(new LoginEvent());
            finish();

        } else {
            ToastUtils.showLong("登陆异常");
        }
    }

    /**
     * 密码登录
     */
    private void switchToPasswordLogin() {
        // Acts only when leaving SMS mode, so a repeated call does nothing. It swaps the layouts
        // and tab labels, sets the phone icon, flips loginType and the switch label, then
        // re-validates the login button for password rules.
        if ("2".equals(loginType)) {//返回登录类型前为验证码登陆
            passwordLayout.setVisibility(View.VISIBLE);
            verificationLayout.setVisibility(View.GONE);
            passwordLoginTab.setVisibility(View.VISIBLE);
            verificationLoginTab.setVisibility(View.GONE);
            Drawable left = getResources().getDrawable(AppResources.DrawableRes.icon_login_phone);

            countryCode.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);

            loginType = "1";
            changeLoginType.setText(getString(AppResources.StringRes.tv_change_longin_type_yzm));

            refreshPasswordLoginState();
        }
    }

    /**
     * 短信验证码登录
     */
    private void switchToVerificationLogin() {
        if ("1".equals(loginType)) {//返回登录类型前为短信验证码登陆
            passwordLayout.setVisibility(View.GONE);
            verificationLayout.setVisibility(View.VISIBLE);
            passwordLoginTab.setVisibility(View.GONE);
            verificationLoginTab.setVisibility(View.VISIBLE);
            // Sets the SMS-mode icon. The SMS button is refreshed before loginType changes, which
            // is fine because that check does not read loginType.
            Drawable left = getResources().getDrawable(AppResources.MipmapRes.tel);

            countryCode.setCompoundDrawablesWithIntrinsicBounds(left,null,null,null);
            refreshVerificationButtonState();

            loginType = "2";
            changeLoginType.setText(getString(AppResources.StringRes.tv_change_longin_type_zm));

            refreshVerificationLoginState();
        }
    }

    //刷新密码登陆状态
    private void refreshPasswordLoginState() {
        // The login button needs a non-empty phone and password, and a phone of exactly 11
        // characters; a 10-character entry keeps it disabled.
        if (TextUtils.isEmpty(mobileInput.getText()) || TextUtils.isEmpty(secretInput.getText())) {
            loginButton.setEnabled(false);
            return;
        }

        if (mobileInput.getText().toString().length() != 11) {
            loginButton.setEnabled(false);
            return;
        }

        loginButton.setEnabled(true);
    }

    //刷新验证码登陆状态
    private void refreshVerificationLoginState() {
        // Same rule as password mode, but checks the SMS code field instead of the password.
        if (TextUtils.isEmpty(mobileInput.getText()) || TextUtils.isEmpty(verificationInput.getText())) {
            loginButton.setEnabled(false);
            return;
        }

        if (mobileInput.getText().toString().length() != 11) {
            loginButton.setEnabled(false);
            return;
        }

        loginButton.setEnabled(true);
    }

    //刷新获取验证码按钮的状态
    private void refreshVerificationButtonState() {
        // The "get code" button needs a non-empty phone and check code and an 11-character phone,
        // and stays disabled while a countdown runs.
        if (TextUtils.isEmpty(mobileInput.getText()) || TextUtils.isEmpty(checkCodeInput.getText())) {
            verificationButton.setEnabled(false);
            return;
        }

        if (mobileInput.getText().toString().length() != 11) {
            verificationButton.setEnabled(false);
            return;
        }

        verificationButton.setEnabled(!isCountingDown);
    }

    /**
     * The AuthVcode (phone, typed check code, auth_id) is posted as JSON; only the result handler
     * can start the countdown.
     */
    private void sendVerificationCode(AuthVcode authVcode) {
        Gson gson = new Gson();
        String requestData = gson.toJson(authVcode);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestData);
        Disposable disposable = RetrofitFactory.createDefaultService(this).loginWithVcode(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<Base>(this) {
                    @Override
                    public void onNext(Base o) {
                        handleSendResult(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
        disposables.add(disposable);
    }

    private void handleSendResult(Base o) {
        if (o.getStatus().equals("000")) {
            // The flag is set before start so that refreshes triggered during the countdown keep
            // the button disabled. On failure the server message is shown and no countdown starts,
            // so the user can retry.
            isCountingDown = true;
            countDownTimer.start();
        } else {
            ToastUtils.showLong(o.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching views after destruction. The field is then
        // nulled, hence the null check.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
