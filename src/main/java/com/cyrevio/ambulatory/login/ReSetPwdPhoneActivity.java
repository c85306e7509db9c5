/*
 * Shows the phone-verification step as a phone activity: it supplies the phone layout, and
 * initView passes the intent's extras to a new ReSetPwdPhoneFragment and adds it to the layout
 * container.
 */
package com.cyrevio.ambulatory.login;

import android.os.Bundle;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.padfragment.ReSetPwdPhoneFragment;
import com.renvovik.commonlib.base.BaseLibActivity;

/**
 * 验证手机号: hosts ReSetPwdPhoneFragment on a phone (the pad shows it in details_layout).
 */
public class ReSetPwdPhoneActivity extends BaseLibActivity {
    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.layout_phone;
    }

    @Override
    public void initView() {
        ReSetPwdPhoneFragment fragment = new ReSetPwdPhoneFragment();
        // An intent without extras still gets an empty Bundle, so the fragment always receives a
        // non-null arguments object.
        fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
        transaction.add(AppResources.IdRes.layout, fragment);
        transaction.commit();
    }
}
