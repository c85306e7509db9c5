/*
 * Hosts EditItemFragment on phones. The launching intent's extras are passed on unchanged as the
 * fragment's arguments, and the fragment is added to the layout container through the base class's
 * transaction.
 */
package com.cyrevio.ambulatory.hospt.doctor;

import android.os.Bundle;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.padfragment.EditItemFragment;
import com.renvovik.commonlib.base.BaseLibActivity;

public class EditItemActivity extends BaseLibActivity {
    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.layout_phone;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        EditItemFragment editItemFragment=new EditItemFragment();
        editItemFragment.setArguments(bundle);
        transaction.add(AppResources.IdRes.layout,editItemFragment);
        transaction.commit();
    }
}
