/*
 * Binds the phone number passed in the intent to an account in two steps. At start and on each tap
 * on the image, loadCheckCode fetches an image code and keeps its data in imageCodeBean.
 * requestVerifyCode sends the phone, the typed image text and that image's auth_id, and a "000"
 * status starts a 60-second countdown that keeps the get-code view disabled. submitVerification
 * sends the phone and the typed verification code. On "000" it marks the user logged in, stores
 * the returned id, opens AppUtils.createPhoneIntent, posts a LoginEvent and finishes. Every
 * request runs on the io scheduler, reports on the main thread and is kept in the inherited
 * disposables.
 */
package com.cyrevio.ambulatory.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.google.gson.Gson;
import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.AppUtils;
import com.cyrevio.ambulatory.b.UserPrefs;
import com.cyrevio.ambulatory.event.LoginEvent;
import com.cyrevio.ambulatory.util.BitmapUtil;
import com.renvovik.commonlib.base.BaseLibTitleActivity;
import com.renvovik.commonlib.base.rx.RxEventBus;
import com.renvovik.commonlib.dialog.loading.LoadingDialog;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.util.ToastUtils;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.util.Logger;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.BaseResult;
import com.veltevik.net.bean.amb.Account;
import com.veltevik.net.bean.amb.ApplyTokenBean;
import com.veltevik.net.bean.amb.AuthVcode;
import com.veltevik.net.bean.amb.ICheckRegisterVerifiacationBean;
import com.veltevik.net.bean.amb.ImageIdentifyingCodeBean;
import com.veltevik.net.bean.amb.LoginBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class BindingVerifyActivity extends BaseLibTitleActivity {


    @BindView(AppResources.IdRes.tv_base_title)
    TextView tvBaseTitle;
    @BindView(AppResources.IdRes.tv_title_right)
    TextView tvTitleRight;
    @BindView(AppResources.IdRes.binding_verify_secure)
    TextView bindingVerifySecure;
    @BindView(AppResources.IdRes.tv_verification_left)
    TextView tvVerificationLeft;
    @BindView(AppResources.IdRes.tv_verification_input)
    EditText tvVerificationInput;
    @BindView(AppResources.IdRes.tv_get_verification)
    TextView tvGetVerification;
    @BindView(AppResources.IdRes.rl_verification)
    RelativeLayout rlVerification;
    @BindView(AppResources.IdRes.bt_next_step)
    Button btNextStep;
    @BindView(AppResources.IdRes.iv_check_code)
    ImageView ivCheckCode;
    @BindView(AppResources.IdRes.et_check_code)
    EditText etCheckCode;

    private LoginBean.TenantBean tenant;
    private ApplyTokenBean applyToken;
    /**
     * Set only by a successful image-code load, and requestVerifyCode refuses to send while it is
     * null. Each successful reload replaces it together with the bitmap, so its auth_id matches
     * the last image loaded.
     */
    private ImageIdentifyingCodeBean imageCodeBean = null;
    private LoginBean loginBean = null;

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.activity_binding_verify;
    }

    /**
     * Read once in initMenu and sent in both request bodies.
     */
    private String phone = null;
    @Override
    public String getTitleText() {
        return getString(AppResources.StringRes.binding_verify_secure_title);
    }


    /**
     * Runs 60000 ms with a tick every 1000 ms, about 60 ticks. Each tick shows the remaining time
     * and keeps the get-code view disabled and gray. onFinish re-enables it in white for a new
     * request. It is started only after the server accepts a code request.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            String timeLeft = AppUtils.formatCountdown(BindingVerifyActivity.this, millisUntilFinished);
            tvGetVerification.setText(timeLeft);
            tvGetVerification.setEnabled(false);
            tvGetVerification.setTextColor(getResources().getColor(AppResources.Color.text_gray));
        }

        @Override
        public void onFinish() {
            tvGetVerification.setEnabled(true);
            tvGetVerification.setText("获取验证码");
            tvGetVerification.setTextColor(getResources().getColor(AppResources.Color.white));
        }
    };

    @Override
    public void initMenu() {
        phone = getIntent().getExtras().getString("phone");
        btNextStep.setText(AppResources.StringRes.binding_verify_btSpb);
        // The string resource is a format that receives the phone number as its argument.
        String secure = String.format(getResources().getString(AppResources.StringRes.binding_verify_secure), phone);
        bindingVerifySecure.setText(secure);
        //点击获取验证码
        RxView.clicks(tvGetVerification).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onGetVerificationClick);
        RxView.clicks(btNextStep).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onNextStepClick);
        RxView.clicks(ivCheckCode).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onCheckCodeClick);

        // Fetches the image code at once, so it is on screen before the user can ask for a
        // verification code. Tapping the image reloads it.
        loadCheckCode();
    }

    private void onCheckCodeClick(Object click) throws Exception {
        loadCheckCode();
    }

    private void onNextStepClick(Object click) throws Exception {
        submitVerification();
    }

    private void onGetVerificationClick(Object click) throws Exception {
        requestVerifyCode();
    }

    // enables the next button only for a six-character code
    private void updateNextButton(){
        // For example "12345" or "1234567" leaves the button disabled and "123456" enables it.
        // Empty text is caught before the length is read.
        boolean isEnable = !(TextUtils.isEmpty(tvVerificationInput.getText()) ||
                6 != tvVerificationInput.getText().toString().length());

        btNextStep.setEnabled(isEnable);
    }

    private void requestVerifyCode() {
        // The text is trimmed before the check, so input of only spaces counts as empty and gets
        // the no-check-code toast.
        if(TextUtils.isEmpty(etCheckCode.getText().toString().trim())) {
            ToastUtils.showLong(getString(AppResources.StringRes.no_check_code));
            return;
        }

        // Still null if the first image load failed, for example with no network at start. The
        // error toast then replaces the request.
        if(imageCodeBean == null) {
            ToastUtils.showLong(getString(AppResources.StringRes.error_check_code));
            return;
        }
        AuthVcode authVcode = new AuthVcode();
        authVcode.setPhone(phone);
        authVcode.setAuth_code(etCheckCode.getText().toString().trim());
        // auth_id ties the typed text to the image it was read from. The text itself is sent
        // trimmed, so " ab12 " goes out as "ab12".
        authVcode.setAuth_id(imageCodeBean.getAuth_id());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(authVcode));

        disposables.add(RetrofitFactory.createDefaultService(this)
                .bindAccountByVcode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object value) {
                        handleBase((Base) value);
                    }

                    public void handleBase(Base value) {
                        // Only status "000" starts the countdown. Any other status shows the
                        // server's message and leaves the timer untouched.
                        if(value.getStatus().equals("000")){
                            countDownTimer.start();
                        }else{
                            ToastUtils.showLong(value.getMessage());
                        }
                    }
                }));

    }

    private void submitVerification() {
        // Only empty input is refused here. The text is sent untrimmed and at any length, and a
        // wrong code comes back as a non-"000" status.
        String authCode = tvVerificationInput.getText().toString();
        if (authCode.isEmpty()) {
            ToastUtils.showLong("请输入正确的验证码");
            return;
        }
        ICheckRegisterVerifiacationBean verificationBean = new ICheckRegisterVerifiacationBean();
        verificationBean.setPhone(phone);
        verificationBean.setAuthCode(authCode);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(verificationBean));

        disposables.add(RetrofitFactory.createDefaultService(this)
                .bindAccount(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        // Dismisses the shared loading dialog before the base error handling runs.
                        LoadingDialog.dismiss();
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object value) {
                        handleAccount((Account) value);
                    }

                    public void handleAccount(Account account) {
                        // On "000" the prefs are written before LoginEvent is posted, so
                        // subscribers that read UserPrefs already see the logged-in user. Any
                        // other status shows the same toast as empty input.
                        if ("000".equals(account.getStatus())) {
                            UserPrefs.getInstance().setLoggedIn(true);
                            // The account's data field carries the user id stored here.
                            UserPrefs.getInstance().setUserId(account.getData());
                            Logger.logDebugTagged(tag, "userid:+++" + account.getData());
                            Intent intent = AppUtils.createPhoneIntent(BindingVerifyActivity.this);
                            startActivity(intent);
                            RxEventBus.getInstance().post(new LoginEvent());
                            // finish follows startActivity, so going back from the new screen does
                            // not return here.
                            finish();
                        } else {
                            ToastUtils.showLong("请输入正确的验证码");
                        }
                    }
                }));
    }


    /**
     * Used at start and on each image tap. A failed load leaves the previous image and
     * imageCodeBean in place.
     */
    private void loadCheckCode() {
        disposables.add(RetrofitFactory.createDefaultService(this)
                .getImageIdentifyingCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object value) {
                        handleImageCode((BaseResult<ImageIdentifyingCodeBean>) value);
                    }

                    public void handleImageCode(BaseResult<ImageIdentifyingCodeBean> imageCode) {
                        if(imageCode.getStatus().equals("000")){
                            // The image arrives as Base64 text and is decoded to a bitmap. The
                            // bean is stored in the same branch, so its auth_id belongs to the
                            // image shown.
                            ivCheckCode.setImageBitmap(BitmapUtil.decodeBase64Bitmap(imageCode.getData().getImage()));
                            imageCodeBean = imageCode.getData();
                        }else{
                            ToastUtils.showLong(imageCode.getMessage());
                        }

                    }
                }));


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields from the view hierarchy after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super stops pending ticks from updating views after the activity is
        // gone. Nulling the field makes the null check skip this on any later call.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
