/*
 * Hosts a MyCloudDiskFragment in the phone layout's container. The launching intent's extras are
 * passed on as the fragment's arguments through the inherited transaction.
 */
package com.cyrevio.ambulatory.persion;

import android.os.Bundle;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.padfragment.MyCloudDiskFragment;
import com.renvovik.commonlib.base.BaseLibActivity;

/**
 * 我的云盘
 */

public class MyCloudDiskActivity extends BaseLibActivity {
    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.layout_phone;
    }

    @Override
    public void initView() {
        // getExtras() returns null when the intent carries no extras, and the fragment then gets
        // null arguments.
        Bundle bundle = getIntent().getExtras();
        MyCloudDiskFragment myCloudDiskFragment = new MyCloudDiskFragment();
        myCloudDiskFragment.setArguments(bundle);
        transaction.add(AppResources.IdRes.layout, myCloudDiskFragment);
        transaction.commit();
    }
}
