/*
 * Hosts a new NewBuildVisitFragment on phones. It is added to the container of the single-fragment
 * layout through the base class's transaction, with no extras passed on.
 */
package com.cyrevio.ambulatory.hospt.doctor;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.padfragment.NewBuildVisitFragment;
import com.renvovik.commonlib.base.BaseLibActivity;

public class NewBuildVisitActivity extends BaseLibActivity {
    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.layout_phone;
    }

    @Override
    public void initView() {
        NewBuildVisitFragment newBuildVisitFragment=new NewBuildVisitFragment();
        transaction.add(AppResources.IdRes.layout,newBuildVisitFragment);
        transaction.commit();
    }
}
