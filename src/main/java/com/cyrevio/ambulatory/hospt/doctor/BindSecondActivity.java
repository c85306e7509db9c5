/*
 * Binds the doctor's account to one more hospital in three steps. The user first picks the
 * hospital in SearchActivity, whose result under request 101 sets nameId and the shown name. Next
 * an SMS code is requested for that hospital and phone, and last the phone and code go as JSON to
 * bindAccount. nameId is the state the steps share: while it is null, the code button opens the
 * search instead. A 60-second CountDownTimer keeps the code button disabled between requests and
 * is cancelled in onDestroy.
 */
package com.cyrevio.ambulatory.hospt.doctor;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.hospt.SearchActivity;
import com.renvovik.commonlib.base.BaseLibTitleActivity;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.util.CommonUtils;
import com.renvovik.commonlib.util.ToastUtils;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.amb.Account;
import com.veltevik.net.bean.amb.ICheckRegisterVerifiacationBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BindSecondActivity extends BaseLibTitleActivity {

    private TextView verificationView;
    private Button commitButton;
    private TextView telView;
    private EditText nameView;
    private EditText codeView;
    /**
     * Hospital id from the search result; null until a hospital has been picked.
     */
    private String nameId;

    /**
     * Runs 60 seconds and ticks every 1000 ms; integer division shows whole seconds left, so 59999
     * ms reads as 59. onFinish enables the button again and restores its text.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            verificationView.setText(millisUntilFinished / 1000 + "秒后可重发");
            verificationView.setEnabled(false);
        }

        @Override
        public void onFinish() {
            verificationView.setEnabled(true);
            verificationView.setText("获取验证码");
        }
    };

    /**
     * Sends the chosen hospital id with the phone; only a failure status is shown to the user,
     * because the countdown already signals that a code was requested.
     */
    private void requestVerificationCode(String phone) {
        disposables.add(RetrofitFactory.createDefaultService(this).getBindAuthCode(nameId,phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((Base) o);
                    }

                    public void handleResponse(Base base) {
                        if (!base.getStatus().equals("000")) {
                            ToastUtils.showLong(base.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                })
        );
    }

    private  void bindNavigationClick(){
        verificationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = telView.getText().toString();
                // Without a chosen hospital the search screen opens instead. Otherwise the
                // countdown starts only for input that passes isPhone, and it starts before
                // the request is sent. Invalid input does nothing.
                if (nameId == null) {
                    openSearch();
                } else if (CommonUtils.isPhone(phone)) {
                    countDownTimer.start();
                    requestVerificationCode(phone);
                }
            }
        });

        // The hospital can only be chosen from the search list; a tap on the name field opens it
        // as well.
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               openSearch();
            }
        });

        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitBind();
            }
        });
    }

    /**
     * 绑定：the SMS code sent for the chosen hospital and phone binds the account there
     * (bind_account). The server checks the code; its message is shown when it refuses.
     */
    private void commitBind() {
        // The body holds only the phone and the code as typed; nothing is checked on the device
        // before sending.
        ICheckRegisterVerifiacationBean bindBean = new ICheckRegisterVerifiacationBean();
        bindBean.setPhone(telView.getText().toString());
        bindBean.setAuthCode(codeView.getText().toString());
        // Gson turns the bean into the JSON request body, sent with a UTF-8 JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(bindBean));
        disposables.add(RetrofitFactory.createDefaultService(this).bindAccount(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        Account account = (Account) o;
                        // Comparing from the literal side treats a null status as failure rather
                        // than throwing.
                        if ("000".equals(account.getStatus())) {
                            ToastUtils.showLong(getString(AppResources.StringRes.hospital_bind_done));
                            // On success the screen closes once the toast is shown.
                            finish();
                        } else {
                            ToastUtils.showLong(account.getMessage());
                        }
                    }
                }));
    }

    /**
     * Request code 101 is the value onActivityResult matches to accept the chosen hospital.
     */
    private void openSearch(){
        Intent intent=new Intent();
        intent.setClass(BindSecondActivity.this,SearchActivity.class);
        startActivityForResult(intent, 101);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.activity_hospital_bind_second;
    }

    @Override
    public String getTitleText() {
        return getString(AppResources.StringRes.hospital_bind);
    }

    @Override
    public void initMenu() {
        // Views are looked up before bindNavigationClick, whose listeners read them.
        verificationView = (TextView) findViewById(AppResources.IdRes.tv_get_verification);
        commitButton = (Button) findViewById(AppResources.IdRes.bt_commit);
        telView = (TextView) findViewById(AppResources.IdRes.tv_tel);
        nameView = (EditText) findViewById(AppResources.IdRes.tv_name);
        codeView = (EditText) findViewById(AppResources.IdRes.tv_verification_input);

        bindNavigationClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored, so nameId keeps its previous
        // value.
        if (requestCode==101&&resultCode==RESULT_OK){
            if (data.getExtras()!=null)
            {
              // The keys "nameid" and "name" must match those the search screen puts in its
              // result.
              nameId=data.getExtras().getString("nameid");
              nameView.setText(data.getExtras().getString("name"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks so onTick never writes to the view after the screen is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
