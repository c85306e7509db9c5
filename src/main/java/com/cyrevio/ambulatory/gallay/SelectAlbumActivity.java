package com.cyrevio.ambulatory.gallay;

import android.os.Bundle;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.padfragment.SelectAlbumFragment;
import com.renvovik.commonlib.base.BaseLibActivity;

/**
 * 选择相册: hosts SelectAlbumFragment on a phone (the pad shows it in details_layout);
 * the extras are its arguments, and as a screen of its own it closes itself (is_single_screen).
 */
public class SelectAlbumActivity extends BaseLibActivity {
    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.layout_phone;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        bundle.putBoolean("is_single_screen", true);
        SelectAlbumFragment fragment = new SelectAlbumFragment();
        fragment.setArguments(bundle);
        transaction.add(AppResources.IdRes.layout, fragment);
        transaction.commit();
    }
}
