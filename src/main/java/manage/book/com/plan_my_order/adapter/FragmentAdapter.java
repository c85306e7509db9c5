/*
 * Pages through a fixed list of fragments, one per date, and keeps titles and counts as lists that
 * match it by position. getItem and getCount read only the fragments list. getTabView builds each
 * tab's view from the title and count at the same index, so all three lists must be at least as
 * long as the fragments list.
 */
package manage.book.com.plan_my_order.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import manage.book.com.plan_my_order.R;

/**
 * 我的预约的分页适配器：每个日期一页，标签显示标题和已约数角标（"0"时不显示角标）。
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<Fragment> fragments;
    private List<String> titles;
    private List<String> counts;

    public FragmentAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<String> titles, List<String> counts) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
        this.counts = counts;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * 自定义标签：标题 + 已约数角标
     */
    public View getTabView(int position) {
        View tab = LayoutInflater.from(context).inflate(R.layout.tab_my_order, null);
        ((TextView) tab.findViewById(R.id.tv_tab_title)).setText(titles.get(position));
        TextView badge = (TextView) tab.findViewById(R.id.tv_tab_count);
        badge.setText(counts.get(position));
        // Only the exact string "0" hides the badge; "00" or an empty string still shows it.
        badge.setVisibility("0".equals(counts.get(position)) ? View.GONE : View.VISIBLE);
        return tab;
    }
}
