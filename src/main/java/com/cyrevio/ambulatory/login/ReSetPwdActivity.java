/*
 * Shows the password-change screen as a phone activity: it supplies the phone layout, and initView
 * passes the launching intent's extras to a new ReSetPwdFragment and adds it to the layout
 * container.
 */
package com.cyrevio.ambulatory.login;

import android.os.Bundle;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.padfragment.ReSetPwdFragment;
import com.renvovik.commonlib.base.BaseLibActivity;

/**
 * 修改密码: hosts ReSetPwdFragment on a phone; the fragment reads extra "type" from this intent.
 */
public class ReSetPwdActivity extends BaseLibActivity {
    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.layout_phone;
    }

    @Override
    public void initView() {
        ReSetPwdFragment fragment = new ReSetPwdFragment();
        // An intent without extras still gets an empty Bundle, so the fragment always receives a
        // non-null arguments object.
        fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
        transaction.add(AppResources.IdRes.layout, fragment);
        // Without commit the add is never carried out and the container stays empty.
        transaction.commit();
    }
}
