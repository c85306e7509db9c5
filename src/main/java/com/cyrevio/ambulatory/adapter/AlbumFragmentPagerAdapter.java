/*
 * Feeds a view pager with fragments from a supplied list and names each page from a parallel title
 * array. The page count comes from the title array, so the fragment list needs at least as many
 * entries as there are titles, or getItem fails with an index error. createTabView builds a custom
 * tab for one position, with its background chosen by whether that tab is first, last or in
 * between.
 */
package com.cyrevio.ambulatory.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevio.ambulatory.AppResources;
import com.renvovik.commonlib.base.BaseLibFragment;

import java.util.List;

public class AlbumFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<BaseLibFragment> fragments;
    private String[] titles;
    public AlbumFragmentPagerAdapter(FragmentManager fm, String[] titles, List<BaseLibFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }




    @Override
    public CharSequence getPageTitle(int position) {
        return getTitle(position);
    }

    /**
     * Example with three titles: position 0 gets the left selector, position 2 the right one and
     * position 1 the middle one. With a single title, position 0 takes the left branch because
     * that test runs first.
     */
    public View createTabView(Context context, int position) {
        View selectView = LayoutInflater.from(context).
                inflate(AppResources.LayoutRes.tab_ok_item, null);
        LinearLayout linearLayout = (LinearLayout) selectView.findViewById(AppResources.IdRes.ll_history);
        TextView tvTab = (TextView) selectView.findViewById(AppResources.IdRes.tv_title);
        if (position==0){
            linearLayout.setBackground(ContextCompat.getDrawable(context,AppResources.DrawableRes.selector_tab_ok_left));
        }else if (position==titles.length-1){
            linearLayout.setBackground(ContextCompat.getDrawable(context,AppResources.DrawableRes.selector_tab_ok_right));
        }else {
            linearLayout.setBackground(ContextCompat.getDrawable(context,AppResources.DrawableRes.selector_tab_history));
        }
        tvTab.setText(titles[position]);
        return selectView;
    }
    public String getTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
