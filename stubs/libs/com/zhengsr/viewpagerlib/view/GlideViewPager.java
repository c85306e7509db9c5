// Stand-in for ViewPagerHelper's com.zhengsr.viewpagerlib.view.GlideViewPager: a guide pager
// that makes one page per item from a layout, fills it through the listener, drives the
// indicator, and shows the open view only on the last page.
package com.zhengsr.viewpagerlib.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhengsr.viewpagerlib.bean.PageBean;
import com.zhengsr.viewpagerlib.callback.PageHelperListener;

import java.util.List;

public class GlideViewPager extends ViewPager {
    public GlideViewPager(Context context) {
        super(context);
    }

    public GlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageListener(final PageBean bean, final int layoutId, final PageHelperListener listener) {
        final List<?> items = bean.datas;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
                listener.getItemView(page, items.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (bean.indicator != null) {
            bean.indicator.addPagerData(items.size(), this);
        }
        if (bean.openview != null) {
            showOpenView(bean.openview, getCurrentItem(), items.size());
            addOnPageChangeListener(new SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    showOpenView(bean.openview, position, items.size());
                }
            });
        }
    }

    private static void showOpenView(View openView, int position, int count) {
        openView.setVisibility(position == count - 1 ? View.VISIBLE : View.GONE);
    }
}
