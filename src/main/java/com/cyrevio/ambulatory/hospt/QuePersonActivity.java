/*
 * Routed screen that inflates the phone layout and, in initView, adds a QuePersonFragment to the
 * layout container and commits it, so the fragment supplies all of the screen's content.
 */
package com.cyrevio.ambulatory.hospt;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.padfragment.QuePersonFragment;
import com.renvovik.commonlib.base.BaseLibActivity;

//查询_患者

@Route(path = "/com/QuePersonActivity")
public class QuePersonActivity extends BaseLibActivity {


    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.layout_phone;
    }

    @Override
    public void initView() {
        QuePersonFragment quePersonFragment = new QuePersonFragment();
        transaction.add(AppResources.IdRes.layout, quePersonFragment);
        transaction.commit();

    }

}
