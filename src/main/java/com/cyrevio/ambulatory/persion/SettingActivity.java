/*
 * Hosts a SettingFragment in the phone layout's container without arguments. The fragment reads
 * its own data from preferences.
 */
package com.cyrevio.ambulatory.persion;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.padfragment.SettingFragment;
import com.renvovik.commonlib.base.BaseLibActivity;

public class SettingActivity extends BaseLibActivity {
    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.layout_phone;
    }

    @Override
    public void initView() {
        SettingFragment fragment = new SettingFragment();
        transaction.add(AppResources.IdRes.layout, fragment);
        transaction.commit();
    }
}
