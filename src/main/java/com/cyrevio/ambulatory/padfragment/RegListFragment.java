/*
 * Shows a tabbed pager of registration lists, with one tab per entry of a string array. Tab 0
 * lists by doctor and every later tab by department, and each child receives its title as the
 * "title" argument. onCreateView inflates the layout once but runs initView every time, which
 * rebuilds the child list and the adapter. Back presses are not consumed here.
 */
package com.cyrevio.ambulatory.padfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrevio.ambulatory.AppUtils;
import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.adapter.AlbumFragmentPagerAdapter;
import com.cyrevio.ambulatory.fragment.OrderRegisterByDoctorFragment;
import com.cyrevio.ambulatory.fragment.OrderRegisterByDpmFragment;
import com.renvovik.commonlib.base.BaseLibFragment;

import java.util.ArrayList;
import java.util.List;

public class RegListFragment extends BaseLibFragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private AlbumFragmentPagerAdapter pagerAdapter;
    /**
     * Cleared at the start of initTabs, so rebuilding on each initView does not pile up old
     * fragments.
     */
    private List<BaseLibFragment> fragments = new ArrayList<>();
    private String[] titles;
    private Boolean loaded = false;
    private View rootView;
    private TextView backIconView;

    /**
     * The tab count follows the array length: with three titles, index 0 becomes a doctor list and
     * indexes 1 and 2 become department lists.
     */
    private void initTabs() {
        titles = getResources().getStringArray(AppResources.ArrayRes.hospital_fragment_titles);
        fragments.clear();
        for (int i = 0; i < titles.length; i++) {
            BaseLibFragment fragment;
            if (i == 0) {
                fragment = new OrderRegisterByDoctorFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", titles[i]);
                fragment.setArguments(bundle);
            } else {
                fragment = new OrderRegisterByDpmFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", titles[i]);
                fragment.setArguments(bundle);
            }
            fragments.add(fragment);
        }
        backIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Lookups use the rootView field, which onCreateView assigns before calling initView.
        tabLayout = (TabLayout) this.rootView.findViewById(AppResources.IdRes.tabs);
        viewPager = (ViewPager) this.rootView.findViewById(AppResources.IdRes.view_pager);
        backIconView = (TextView) this.rootView.findViewById(AppResources.IdRes.icon_back);
        initTabs();
        // Titles and fragments share their order, so titles[i] labels fragments[i]; the child
        // fragment manager is used because the pages are nested inside this fragment.
        pagerAdapter = new AlbumFragmentPagerAdapter(getChildFragmentManager(), titles, fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        AppUtils.setTabBackgrounds(getActivity(), tabLayout);
    }

    @Override
    public boolean isBackHandled() {
        // Returning false lets the host handle the back press itself.
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unlike the inflation, initView below runs on every call, rebuilding tabs and adapter on
        // the kept view.
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.activity_hospi_order_register, container, false);
        }
        initView(rootView);
        return rootView;
    }
}
