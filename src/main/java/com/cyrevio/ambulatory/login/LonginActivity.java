package com.cyrevio.ambulatory.login;

import android.view.View;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.event.LoginEvent;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.base.rx.RxBus;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 登录首页: where a logged-out user lands (first start, logout, expired token). Leads to sign-in
 * and registration, and closes itself once one of them posts the login event.
 */
public class LonginActivity extends BaseLibActivity {

    private Subscription loginSubscription;

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.activity_longin;
    }

    @Override
    public void initView() {
        findViewById(AppResources.IdRes.bt_login).setOnClickListener(this);
        findViewById(AppResources.IdRes.bt_register).setOnClickListener(this);
        // The sign-in, registration and binding screens post LoginEvent on the same bus.
        loginSubscription = RxBus.getInstance().toObservable(LoginEvent.class).subscribe(new Action1<LoginEvent>() {
            @Override
            public void call(LoginEvent loginEvent) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.IdRes.bt_login) {
            openActivityAndFinish(SecondLoginActivity.class, false);
        } else if (v.getId() == AppResources.IdRes.bt_register) {
            openActivityAndFinish(RegisterActivity.class, false);
        }
    }

    @Override
    protected void onDestroy() {
        loginSubscription.unsubscribe();
        super.onDestroy();
    }
}
