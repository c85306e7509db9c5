/*
 * Hosts PayFragment on phones with the launching intent's extras as its arguments, and lets the
 * fragment consume Back before the activity does.
 */
package com.cyrevio.ambulatory.hospt.doctor;

import android.os.Bundle;
import android.view.KeyEvent;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.padfragment.PayFragment;
import com.renvovik.commonlib.base.BaseLibActivity;

public class PayActivity extends BaseLibActivity {
    /**
     * Set in initView; onKeyDown asks this instance whether it handled Back.
     */
    private PayFragment payFragment;

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.layout_phone;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        payFragment= new PayFragment();
        payFragment.setArguments(bundle);
        transaction.add(AppResources.IdRes.layout,payFragment);
        transaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is the fragment's first, as PhoneActivity and PadActivity ask theirs: the cashier
        // cancels the order and then leaves.
        if (keyCode == KeyEvent.KEYCODE_BACK && payFragment.isBackHandled()) {
            return true;
        }
        // Other keys, and Back that the fragment did not take, go to the default handling, where
        // Back leaves the activity.
        return super.onKeyDown(keyCode, event);
    }
}
