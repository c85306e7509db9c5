/*
 * Hosts a PersonInfoFragment in the phone layout's container. It keeps a reference to the fragment
 * so that results delivered to the activity can be handed on to it.
 */
package com.cyrevio.ambulatory.persion;

import android.content.Intent;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.padfragment.PersonInfoFragment;
import com.renvovik.commonlib.base.BaseLibActivity;

public class PersonInfoActivity extends BaseLibActivity {
    /**
     * Set in initView; onActivityResult uses it, so the field must be set before any result
     * arrives.
     */
    private PersonInfoFragment personInfoFragment;

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.layout_phone;
    }

    @Override
    public void initView() {
        personInfoFragment = new PersonInfoFragment();
        transaction.add(AppResources.IdRes.layout, personInfoFragment);
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is forwarded to the fragment explicitly, with the request and result codes
        // unchanged.
        personInfoFragment.onActivityResult(requestCode, resultCode, data);
    }
}
