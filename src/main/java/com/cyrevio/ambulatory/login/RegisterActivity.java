/*
 * Runs the first registration step. The user enters a phone number and types the characters of a
 * server-supplied image check code to request an SMS code, then submits that SMS code. Typing in
 * any of the three inputs re-evaluates whether the next button and the get-code view are enabled.
 * A code request first asks the server whether the phone is registered. A registered phone is
 * offered a jump to SecondLoginActivity; an unregistered one gets a confirm dialog whose positive
 * button sends the SMS request with the image code's auth_id and starts a 60-second countdown. A
 * verified SMS code opens RegisterPwdActivity, and this screen finishes when that one returns
 * RESULT_OK.
 */
package com.cyrevio.ambulatory.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.AppUtils;
import com.cyrevio.ambulatory.activity.AgreementActivity;
import com.cyrevio.ambulatory.util.BitmapUtil;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.dialog.loading.LoadingDialog;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.util.CommonUtils;
import com.renvovik.commonlib.util.ToastUtils;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.util.Logger;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.BaseResult;
import com.veltevik.net.bean.amb.AuthVcode;
import com.veltevik.net.bean.amb.CheckIsRegisterBean;
import com.veltevik.net.bean.amb.ICheckRegisterVerifiacationBean;
import com.veltevik.net.bean.amb.ImageIdentifyingCodeBean;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegisterActivity extends BaseLibActivity {

    private EditText phoneInput;

    private EditText authCodeInput;

    private TextView  getCodeView;

    private Button nextButton;

    private TextView titleLeftView;

    private TextView agreementView;

    private TextView privacyView;

    private EditText checkCodeInput;

    private ImageView checkCodeImage;

    /**
     * Holds the last image check code that loaded with status "000". Its auth_id is sent with the
     * SMS request. It stays null until the first load succeeds, and the confirm dialog checks for
     * that before sending.
     */
    private ImageIdentifyingCodeBean imageCodeBean;

    /**
     * True from a successful SMS send until the countdown finishes. updateGetCodeState reads it,
     * so typing in a field cannot re-enable the get-code view while the countdown runs.
     */
    private boolean isCountingDown;

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.activity_register_first;
    }

    @Override
    public void initView() {
        titleLeftView = (TextView) findViewById(AppResources.IdRes.tv_title_left);
        authCodeInput = (EditText) findViewById(AppResources.IdRes.tv_verification_input);
        phoneInput = (EditText) findViewById(AppResources.IdRes.tv_mobile_input);
        getCodeView = (TextView) findViewById(AppResources.IdRes.tv_get_verification);
        nextButton = (Button) findViewById(AppResources.IdRes.bt_next_step);
        agreementView = (TextView) findViewById(AppResources.IdRes.tv_agreement_right);
        privacyView = (TextView) findViewById(AppResources.IdRes.tv_privacy);
        checkCodeInput = (EditText) findViewById(AppResources.IdRes.et_check_code);
        checkCodeImage = (ImageView) findViewById(AppResources.IdRes.iv_check_code);

        // Listeners are attached first. Both state updates then run once so the next button and
        // the get-code view start disabled while the fields are empty, and the first check image
        // is requested at once.
        setListeners();
        updateNextButtonState();
        updateGetCodeState();
        loadCheckImage();
    }

    /**
     * Runs for 60000 ms with 1000 ms ticks, so about 60 onTick calls. Each tick rewrites the label
     * through AppUtils.formatCountdown and keeps the view disabled and gray. onDestroy cancels the
     * timer and sets this field to null.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            String countdownText = AppUtils.formatCountdown(RegisterActivity.this, millisUntilFinished);
            getCodeView.setText(countdownText);
            getCodeView.setEnabled(false);
            getCodeView.setTextColor(getResources().getColor(AppResources.Color.text_gray));
        }

        @Override
        public void onFinish() {
            // The flag is cleared before the view is re-enabled. The view is enabled here without
            // looking at the field contents; the next text change applies updateGetCodeState's
            // rules again.
            isCountingDown = false;
            getCodeView.setEnabled(true);
            getCodeView.setText(getString(AppResources.StringRes.getverificationCode));
            getCodeView.setTextColor(getResources().getColor(AppResources.Color.white));
        }
    };

    public void setListeners() {
        titleLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.this.finish();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is enabled only by updateNextButtonState's length rule, so
                // verifyRegisterCode repeats the stricter checks before any request.
                verifyRegisterCode();
            }
        });

        getCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneInput.getText().toString();
                // Only a phone that passes CommonUtils.isPhone starts the flow, and the
                // registration check always runs before any SMS send.
                if (CommonUtils.isPhone(phone)) {
                    checkPhoneRegistered(phone);
                }else {
                    ToastUtils.showLong(getString(AppResources.StringRes.isphoneNumber));
                }
            }
        });

        agreementView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement and privacy links both open AgreementActivity, passing a bundled
                // asset page in "url" and a display string in "title".
                Intent intent = new Intent();
                intent.setClass(RegisterActivity.this, AgreementActivity.class);
                intent.putExtra("url", "file:///android_asset/user_protocol.html");
                intent.putExtra("title","\u7528\u6237\u534f\u8bae");
                startActivity(intent);
            }
        });

        privacyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(RegisterActivity.this, AgreementActivity.class);
                intent.putExtra("url", "file:///android_asset/privacy.html");
                intent.putExtra("title","\u9690\u79c1\u653f\u7b56");
                startActivity(intent);
            }
        });

        // Each of the three watchers calls both update methods. The phone affects both controls,
        // the check code affects the get-code view, and the SMS code affects the next button.
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
                updateGetCodeState();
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
                updateNextButtonState();
                updateGetCodeState();
            }
        });

        authCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
                updateGetCodeState();
            }
        });

        // Tapping the image fetches a fresh one and, on success, replaces imageCodeBean, so the
        // auth_id sent later belongs to the picture on screen.
        checkCodeImage.setOnClickListener(v -> onCheckImageClicked(v));

    }


    private void onCheckImageClicked(View v) {

        loadCheckImage();
    }

    /**
     * Requests the image check code on the IO scheduler and handles the reply on the main thread.
     * The subscription is added to the inherited disposables collection, as every request in this
     * class is.
     */
    private void loadCheckImage() {

        disposables.add(RetrofitFactory.createDefaultService(this).getImageIdentifyingCode().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BaseResult<ImageIdentifyingCodeBean>>(RegisterActivity.this) {
                    @Override
                    public void onNext(BaseResult<ImageIdentifyingCodeBean> value) {
                        handleImageResult(value);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    void handleImageResult(BaseResult<ImageIdentifyingCodeBean> result){

                        // Status "000" is the success code checked by each call in this class. The
                        // image arrives as a Base64 string that BitmapUtil decodes. Any other
                        // status shows the server message and keeps the previous bean.
                        if (result.getStatus().equals("000")) {

                            checkCodeImage.setImageBitmap(BitmapUtil.decodeBase64Bitmap(result.getData().getImage()));
                            imageCodeBean = result.getData();
                        } else {
                            ToastUtils.showLong(result.getMessage());
                        }

                    }

                }));
    }

    /**
     * Rechecks the inputs locally before calling checkAuthVcode. For example, if the phone passes
     * isPhone and the code is "12345" (5 characters), the toast shows and nothing is sent; with
     * "123456" the request goes out.
     */
    private void verifyRegisterCode(){

        String phone = phoneInput.getText().toString();
        String code = authCodeInput.getText().toString();

        if(!CommonUtils.isPhone(phone)){
            ToastUtils.showLong(getString(AppResources.StringRes.isphoneNumber));
            return;
        }
        if(code.isEmpty() || code.length()<6){
            ToastUtils.showLong(getString(AppResources.StringRes.verificationCode));
            return;
        }
        // The request body is the Gson JSON of a bean holding the phone and the SMS code, posted
        // as application/json in UTF-8.
        ICheckRegisterVerifiacationBean bean = new ICheckRegisterVerifiacationBean();
        bean.setPhone(phone);
        bean.setAuthCode(code);
        Gson gson = new Gson();
        String toPost = gson.toJson(bean);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                toPost);

        disposables.add(RetrofitFactory.createDefaultService(this).checkAuthVcode(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<CheckIsRegisterBean>(RegisterActivity.this) {
                    @Override
                    public void onNext(CheckIsRegisterBean value) {
                        handleVerifyResult(value);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The loading dialog is dismissed before the observer's default error
                        // handling runs.
                        LoadingDialog.dismiss();
                        super.onError(throwable);
                    }

                    void handleVerifyResult(CheckIsRegisterBean result){
                        // Only status "000" with data true counts as a verified code. A false data
                        // value and any other status show the same getCodeErr toast.
                        if("000".equals(result.getStatus())){
                            if(result.getData()){
                                Intent intent = new Intent(RegisterActivity.this,RegisterPwdActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("phone",phone);
                                intent.putExtras(bundle);
                                // Started for a result so onActivityResult can close this screen
                                // once the password step succeeds. The phone goes in the "phone"
                                // extra that RegisterPwdActivity reads.
                                startActivityForResult(intent,RegisterPwdActivity.REQUEST_CODE);
                            }else{
                                ToastUtils.showLong(getString(AppResources.StringRes.getCodeErr));
                            }
                        }else{
                            ToastUtils.showLong(getString(AppResources.StringRes.getCodeErr));
                        }
                    }

                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not compared, so any child that returns RESULT_OK finishes this screen.
        // RegisterPwdActivity sets RESULT_OK after a successful registration.
        if(resultCode==RESULT_OK)
        {
            finish();
        }
    }

    /**
     * phone is final because the observer's callbacks capture it. Data true means the phone is
     * already registered and opens the dialog with the flag true. Data false opens the
     * confirm-and-send dialog. A status other than "000" shows nothing here.
     */
    private void checkPhoneRegistered(final String phone) {

        disposables.add(RetrofitFactory.createDefaultService(this).checkIsRegistered(phone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<CheckIsRegisterBean>() {
                    @Override
                    public void onNext(CheckIsRegisterBean value) {
                        handleRegisteredCheck(value);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    void handleRegisteredCheck(CheckIsRegisterBean bean){

                        if (bean.getStatus().equals("000")) {

                            if (bean.getData()) {
                                showRegisteredDialog(phone);
                            }else {
                                showPhoneConfirmDialog(phone, false);

                            }
                        }
                    }

                }));
    }



    /**
     * Enabled only when both fields are non-empty and the phone has exactly 11 characters.
     * Example: with an 11-digit phone and code "1", the button is enabled. If the phone drops to
     * 10 digits, the button is disabled. verifyRegisterCode still
     * checks with isPhone on click.
     */
    private void updateNextButtonState() {

        if (!TextUtils.isEmpty(phoneInput.getText()) && !TextUtils.isEmpty(authCodeInput.getText())) {
            if (phoneInput.getText().toString().length()!=11) {
                nextButton.setEnabled(false);
                return;
            }
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    /**
     * Enables the get-code view only when the phone and the image check code are both non-empty,
     * the phone has exactly 11 characters, and no countdown is running. Example: an 11-digit phone
     * with check code "ab" enables it, while deleting one digit or a running countdown disables
     * it. The SMS code field plays no part in this.
     */
    private void updateGetCodeState() {
        if (!TextUtils.isEmpty(phoneInput.getText()) && !TextUtils.isEmpty(checkCodeInput.getText())) {
            if (phoneInput.getText().toString().length()!=11) {
                getCodeView.setEnabled(false);
                return;
            }
            getCodeView.setEnabled(!isCountingDown);
        } else {
            getCodeView.setEnabled(false);
        }
    }

    // isNewRegisterFlag is true when the phone number is already registered
    private void showPhoneConfirmDialog(final String phone, boolean isNewRegisterFlag) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog uses a custom inflated layout rather than the builder's own title and
        // buttons, so its texts and click handlers are set on the layout's views below.
        LinearLayout layout = (LinearLayout) this.getLayoutInflater().inflate(AppResources.LayoutRes.alert_dialog_message, null);
        builder.setView(layout);
        final AlertDialog dialog = builder.create();

        TextView positive = (TextView) layout.findViewById(AppResources.IdRes.tv_positive);
        TextView negative = (TextView) layout.findViewById(AppResources.IdRes.tv_negetive);
        TextView title = (TextView) layout.findViewById(AppResources.IdRes.tv_title);
        TextView mark1 = (TextView) layout.findViewById(AppResources.IdRes.tv_mark_1);
        TextView mark2 = (TextView) layout.findViewById(AppResources.IdRes.tv_mark_2);

        positive.setText("\u597d");
        // With the flag true, the title and first message are set and the second mark is hidden.
        // Otherwise the second mark shows the phone with a "+86 " prefix.
        if (isNewRegisterFlag) {
            title.setText("\u786e\u8ba4\u624b\u673a\u53f7\u7801\u6ce8\u518c");
            mark1.setText("\u8be5\u624b\u673a\u53f7\u5df2\u7ecf\u6ce8\u518c,\u662f\u5426\u76f4\u63a5\u767b\u5f55");
            mark2.setVisibility(View.GONE);

        }else{
            title.setText("\u786e\u8ba4\u624b\u673a\u53f7\u7801");
            mark1.setText("\u6211\u4eec\u5c06\u53d1\u9001\u9a8c\u8bc1\u7801\u77ed\u4fe1\u5230\u8fd9\u4e2a\u53f7\u7801:");
            mark2.setText("+86 " + phone);
        }


        // A transparent window background leaves only the inflated layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog.isShowing())
                    dialog.dismiss();
            }
        });

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The positive button acts only on a non-empty phone. The dialog is dismissed
                // before the checks, so a failing check leaves just its toast.
                if(!CommonUtils.isEmpty(phone) ){
                    if(!isNewRegisterFlag){
                        dialog.dismiss();
                        // A null bean means no image check code has loaded successfully yet. An
                        // empty trimmed check code is rejected too, and neither case sends a
                        // request.
                        if(imageCodeBean==null){
                            ToastUtils.showLong(getString(AppResources.StringRes.error_check_code));
                            return;
                        }
                        if(TextUtils.isEmpty(checkCodeInput.getText().toString().trim())){
                            ToastUtils.showLong(getString(AppResources.StringRes.no_check_code));
                            return;
                        }
                        AuthVcode authVcode = new AuthVcode();
                        // The request carries the trimmed phone field, the trimmed check code and
                        // the auth_id of the stored image bean.
                        authVcode.setPhone(phoneInput.getText().toString().trim());
                        authVcode.setAuth_code(checkCodeInput.getText().toString().trim());
                        authVcode.setAuth_id(imageCodeBean.getAuth_id());
                        submitAuthCode(authVcode);


                    }else{
                        // In the registered branch, SecondLoginActivity opens with the phone and
                        // this screen finishes, so Back does not return here.
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent = new Intent();
                        intent.setClass(RegisterActivity.this, SecondLoginActivity.class);
                        intent.putExtra("phone", phone);
                        startActivity(intent);
                        RegisterActivity.this.finish();
                    }
                }
            }
        });
        dialog.show();
    }

    private void showRegisteredDialog(final String phone) {
        showPhoneConfirmDialog(phone, true);
    }

    /**
     * Serializes the AuthVcode with Gson and posts it as JSON to sendAuthVcodeForRegister. Only a
     * "000" reply starts the countdown.
     */
    private void submitAuthCode(AuthVcode vcode){
        Gson gson = new Gson();
        String toPost = gson.toJson(vcode);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                toPost);

        disposables.add(RetrofitFactory.createDefaultService(this).sendAuthVcodeForRegister(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<Base>(RegisterActivity.this) {
                    @Override
                    public void onNext(Base value) {
                        handleSendResult(value);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // After the default handling, the stack trace is printed and the error
                        // message is logged under tag.
                        super.onError(throwable);
                        throwable.printStackTrace();
                        Logger.logDebugTagged(tag,throwable.getMessage());

                    }

                    void handleSendResult(Base result){
                        Logger.logDebugTagged(tag,result.getStatus());
                        if(result.getStatus().equals("000")){
                            // The flag is set before the timer starts, so the first tick and any
                            // text change already see the countdown as running.
                            isCountingDown = true;
                            countDownTimer.start();
                        }else{
                            ToastUtils.showLong(result.getMessage());
                        }
                    }

                }));
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching getCodeView after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
