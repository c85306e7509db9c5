/*
 * Hosts a CompanyInfoFragment in the phone layout's container. The launching intent's extras are
 * passed on as the fragment's arguments through the inherited transaction.
 */
package com.cyrevio.ambulatory.persion;

import android.os.Bundle;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.padfragment.CompanyInfoFragment;
import com.renvovik.commonlib.base.BaseLibActivity;

/**
 *查看企业信息
 */

public class CompanyInfoActivity extends BaseLibActivity {
    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.layout_phone;
    }

    @Override
    public void initView() {
        // getExtras() returns null when the intent carries no extras, and the fragment then gets
        // null arguments.
        Bundle bundle = getIntent().getExtras();
        CompanyInfoFragment companyInfoFragment = new CompanyInfoFragment();
        companyInfoFragment.setArguments(bundle);
        transaction.add(AppResources.IdRes.layout, companyInfoFragment);
        transaction.commit();
    }


}
