/*
 * Hosts OfficeDoctorFragment below the title bar that HosptLibTitleActivity provides, with the
 * launching intent's extras as its arguments. initMenu hands off to initView, so the fragment is
 * added when the base runs initMenu.
 */
package com.cyrevio.ambulatory.hospt.doctor;

import android.os.Bundle;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.padfragment.OfficeDoctorFragment;

public class OfficeDoctorActivity extends HosptLibTitleActivity {
    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.layout_phone;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        OfficeDoctorFragment officeDoctorFragment= new OfficeDoctorFragment();
        officeDoctorFragment.setArguments(bundle);
        transaction.add(AppResources.IdRes.layout,officeDoctorFragment);
        transaction.commit();
    }

    @Override
    public String getTitleText() {
        // Returns no title text of its own.
        return null;
    }

    @Override
    public void initMenu() {
        initView();
    }
}
