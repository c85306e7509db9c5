/*
 * Shows RegListFragment in the layout container through the inherited transaction. It passes no
 * arguments, so the fragment starts without any intent extras.
 */
package com.cyrevio.ambulatory.hospt.doctor;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.padfragment.RegListFragment;
import com.renvovik.commonlib.base.BaseLibActivity;

public class RegListActivity extends BaseLibActivity {
    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.layout_phone;
    }

    @Override
    public void initView() {
        RegListFragment regListFragment=new RegListFragment();
        transaction.add(AppResources.IdRes.layout,regListFragment);
        transaction.commit();
    }
}
