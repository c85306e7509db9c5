/*
 * Hosts the about screen. The base activity takes the layout from getLayoutId, then initView adds
 * an AboutUsFragment into the layout container through the inherited transaction and commits it.
 */
package com.cyrevio.ambulatory.activity;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.padfragment.AboutUsFragment;
import com.renvovik.commonlib.base.BaseLibActivity;

/**
 * 关于我们界面
 */
public class AboutUsActivity extends BaseLibActivity {
    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.layout_phone;
    }

    @Override
    public void initView() {
        showAboutFragment();
    }

    /**
     * 显示关于我们界面
     */
    public void showAboutFragment() {
        AboutUsFragment mAboutUsFragment = new AboutUsFragment();
        transaction.add(AppResources.IdRes.layout, mAboutUsFragment);
        transaction.commit();
    }

}
