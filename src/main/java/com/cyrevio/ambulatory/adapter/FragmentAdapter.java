/*
 * Pages a list of fragments, taking the count from that list, and offers several builders for
 * custom tab views. Each builder inflates its own layout and sets the title from titles at the
 * same position, so titles needs an entry for every position requested. Two builders also pick a
 * left, right or middle background by position.
 */
package com.cyrevio.ambulatory.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevio.ambulatory.AppResources;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {
    /**
     * Used by every tab builder for inflation and drawable lookup, so it must outlive the tabs'
     * creation.
     */
    private Context context;
    private List<Fragment> fragments;
    private String[] titles;

    public FragmentAdapter(FragmentManager fm, Context context, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Unlike the tab builders, the count comes from fragments; titles is only indexed when a
        // tab is built.
        return fragments.size();
    }

    /**
     * Builds a title-only tab from tab_history_item. Inflating with a null parent means the
     * layout's root layout parameters are not applied until the tab is added to a parent.
     */
    public View createHistoryTab(int position) {
        View selectView = LayoutInflater.from(context).
                inflate(AppResources.LayoutRes.tab_history_item, null);
        TextView tvTab = (TextView) selectView.findViewById(AppResources.IdRes.tv_title);
        tvTab.setText(titles[position]);
        return selectView;
    }

    /**
     * Uses the same layout as createHistoryTabWithBackground but leaves the background the layout
     * defines.
     */
    public View createTab(int position) {
        View selectView = LayoutInflater.from(context).
                inflate(AppResources.LayoutRes.tab_history, null);
        TextView tvTab = (TextView) selectView.findViewById(AppResources.IdRes.tv_title);
        tvTab.setText(titles[position]);
        return selectView;
    }
    /**
     * Title-only tab built from tab_rgp_detail.
     */
    public View createDetailTab(int position) {
        View selectView = LayoutInflater.from(context).inflate(AppResources.LayoutRes.tab_rgp_detail, null);
        TextView tvTab = (TextView) selectView.findViewById(AppResources.IdRes.tv_title);
        tvTab.setText(titles[position]);
        return selectView;
    }
    /**
     * Example with four titles: position 0 gets the left selector, 3 gets the right one, and 1 and
     * 2 get the middle one. With a single title, position 0 takes the left branch because that
     * test runs first.
     */
    public View createHistoryTabWithBackground(int position) {
        View selectView = LayoutInflater.from(context).
                inflate(AppResources.LayoutRes.tab_history, null);
        LinearLayout linearLayout = (LinearLayout) selectView.findViewById(AppResources.IdRes.ll_history);
        TextView tvTab = (TextView) selectView.findViewById(AppResources.IdRes.tv_title);
        if (position==0){
            linearLayout.setBackground(ContextCompat.getDrawable(context,AppResources.DrawableRes.selector_tab_left));
        }else if (position==titles.length-1){
            linearLayout.setBackground(ContextCompat.getDrawable(context,AppResources.DrawableRes.selector_tab_right));
        }else {
            linearLayout.setBackground(ContextCompat.getDrawable(context,AppResources.DrawableRes.selector_tab_history));
        }
        tvTab.setText(titles[position]);
        return selectView;
    }

    /**
     * Same position rule as createHistoryTabWithBackground, applied to the tab_patients layout.
     */
    public View createPatientsTab(int position) {
        View selectView = LayoutInflater.from(context).
                inflate(AppResources.LayoutRes.tab_patients, null);
        LinearLayout linearLayout = (LinearLayout) selectView.findViewById(AppResources.IdRes.ll_history);
        TextView tvTab = (TextView) selectView.findViewById(AppResources.IdRes.tv_title);
        if (position==0){
            linearLayout.setBackground(ContextCompat.getDrawable(context,AppResources.DrawableRes.selector_tab_left));
        }else if (position==titles.length-1){
            linearLayout.setBackground(ContextCompat.getDrawable(context,AppResources.DrawableRes.selector_tab_right));
        }else {
            linearLayout.setBackground(ContextCompat.getDrawable(context,AppResources.DrawableRes.selector_tab_history));
        }
        tvTab.setText(titles[position]);
        return selectView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are never torn down, so their fragments stay attached
    }
}
