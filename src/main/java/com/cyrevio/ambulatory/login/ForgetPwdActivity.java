/*
 * Adds one ForgetPwdFragment to the phone layout's container when the view is built and commits
 * the transaction at once.
 */
package com.cyrevio.ambulatory.login;

import android.os.Bundle;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.padfragment.ForgetPwdFragment;
import com.renvovik.commonlib.base.BaseLibActivity;

/**
 * 忘记密码: hosts ForgetPwdFragment on a phone, the extras (phone) as its arguments.
 */
public class ForgetPwdActivity extends BaseLibActivity {
    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.layout_phone;
    }

    @Override
    public void initView() {
        ForgetPwdFragment fragment = new ForgetPwdFragment();
        // Without extras an empty Bundle is used, so the fragment always has non-null arguments.
        // No is_single_screen flag is added here.
        fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
        transaction.add(AppResources.IdRes.layout, fragment);
        transaction.commit();
    }
}
