package com.cyrevio.ambulatory.hospt.doctor;

import android.os.Bundle;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.padfragment.PayFragment;
import com.renvovik.commonlib.base.BaseLibActivity;

public class PayActivity extends BaseLibActivity {
    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.layout_phone;
    }

    @Override
    public void initView() {
        // The intent extras are forwarded unchanged as the payment fragment's arguments.
        Bundle bundle = getIntent().getExtras();
        PayFragment payFragment= new PayFragment();
        payFragment.setArguments(bundle);
        transaction.add(AppResources.IdRes.layout,payFragment);
        transaction.commit();
    }
}
