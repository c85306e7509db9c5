/*
 * Shows PersonHistoryFragment in the layout container. It hands the fragment this activity's
 * intent extras unchanged as its arguments, so the fragment sees the same keys the launching
 * screen put in.
 */
package com.cyrevio.ambulatory.hospt.doctor;

import android.os.Bundle;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.padfragment.PersonHistoryFragment;
import com.renvovik.commonlib.base.BaseLibActivity;

public class PersionHistoryActivity extends BaseLibActivity {
    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.layout_phone;
    }

    @Override
    public void initView() {
        Bundle args=getIntent().getExtras();
        PersonHistoryFragment personInfoFragment= new PersonHistoryFragment();
        personInfoFragment.setArguments(args);
        transaction.add(AppResources.IdRes.layout,personInfoFragment);
        transaction.commit();
    }
}
