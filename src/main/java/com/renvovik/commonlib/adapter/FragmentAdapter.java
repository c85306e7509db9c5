/*
 * Pager adapter that pairs a fixed title array with a fragment list by position. It supplies page
 * titles and custom tab views from the titles.
 */
package com.renvovik.commonlib.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvovik.commonlib.R;
import com.renvovik.commonlib.base.BaseLibFragment;

import java.util.List;

/**
 * Fragment Adapter
 */

public class FragmentAdapter extends FragmentPagerAdapter {

    private String[] titles; // 标题
    private List<BaseLibFragment> fragments; // fragment 集合


    public FragmentAdapter(FragmentManager fm, String[] titles, List<BaseLibFragment> fragments) {
        super(fm);

        this.titles = titles;
        this.fragments = fragments;
    }


    public View createTabView(Context context, int position) {
        // Inflated with no parent, so the returned view is not attached anywhere until the caller
        // adds it.
        View v = LayoutInflater.from(context).inflate(R.layout.tab_custom, null);
        TextView tv = v.findViewById(R.id.tv_title);
        tv.setText(titles[position]);

        return v;
    }

    /**
     * An empty body leaves each fragment attached when its page leaves the offscreen range,
     * instead of letting the base class detach it.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getCount() {
        // The page count comes from titles, so fragments must hold at least titles.length entries
        // or getItem throws for the later positions.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTitle(position);
    }

    public String getTitle(int position) {
        return titles[position];
    }
}
