package com.cyrevio.ambulatory.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.AppUtils;
import com.cyrevio.ambulatory.adapter.AlbumFragmentPagerAdapter;
import com.renvovik.commonlib.base.BaseLibFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册 tab of the main screen: the cloud albums and the favorites, one page each, and the edit
 * switch that puts both lists into their edit mode.
 */
public class AlbumFragment extends BaseLibFragment {

    private View rootView;
    private TextView editView;
    private AlbumLeftFragment albumLeftFragment;
    private AlbumRightFragment albumRightFragment;
    private boolean editMode = false;

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.fragment_album, container, false);
        }
        initView(rootView);
        return rootView;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        TabLayout tabLayout = (TabLayout) rootView.findViewById(AppResources.IdRes.tabs);
        ViewPager viewPager = (ViewPager) rootView.findViewById(AppResources.IdRes.view_pager);
        editView = (TextView) rootView.findViewById(AppResources.IdRes.tv_edit);
        albumLeftFragment = new AlbumLeftFragment();
        albumRightFragment = new AlbumRightFragment();
        List<BaseLibFragment> fragments = new ArrayList<>();
        fragments.add(albumLeftFragment);
        fragments.add(albumRightFragment);
        String[] titles = {getString(AppResources.StringRes.album), getString(AppResources.StringRes.favorite)};
        viewPager.setAdapter(new AlbumFragmentPagerAdapter(getChildFragmentManager(), titles, fragments));
        tabLayout.setupWithViewPager(viewPager);
        AppUtils.setTabBackgrounds(getActivity(), tabLayout);
        editView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == AppResources.IdRes.tv_edit) {
            editMode = !editMode;
            editView.setText(editMode ? AppResources.StringRes.complete : AppResources.StringRes.edit);
            albumLeftFragment.setEditMode(editMode);
            albumRightFragment.setEditMode(editMode);
        }
    }
}
