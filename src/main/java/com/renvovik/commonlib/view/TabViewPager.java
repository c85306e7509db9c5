/*
 * A ViewPager whose touch paging can be switched off. While tabclose is true it neither intercepts
 * nor handles touch events, so swipes pass on instead of paging, and setCurrentItem(int) jumps
 * without animation.
 */
package com.renvovik.commonlib.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/*******************************************************************
 * @Description: 可以控制滑动的view
 *******************************************************************/
public class TabViewPager extends ViewPager {
    private boolean tabclose = false;

    public TabViewPager(Context context) {
        super(context);
    }

    public TabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isTabclose() {
        return tabclose;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (tabclose)
            return false;
        return super.onInterceptTouchEvent(ev);
    }

    // 重写此方法
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (tabclose)
            return false;
        return super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // With paging locked, page changes from code are instant; the two-argument form always
        // uses the caller's choice.
        if (tabclose)
            super.setCurrentItem(item, false);
        else
            super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    public void setTabclose(boolean tabclose) {
        this.tabclose = tabclose;
    }
}
