/*
 * Replaces the scroll-up test that decides whether a pull may start. setSwipeableChildren resolves
 * the given ids once into views, and canChildScrollUp checks those views on every pull.
 */
package com.renvovik.commonlib.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * SwipeRefreshLayout whose pull starts only while none of the given children can still scroll
 * up. Without swipeable children it behaves like SwipeRefreshLayout.
 */
public class MultiSwipeRefreshLayout extends SwipeRefreshLayout {
    private View[] swipeableChildren;

    public MultiSwipeRefreshLayout(Context context) {
        super(context);
    }

    public MultiSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call after the children exist, because findViewById runs now and not per pull. An id that is
     * not found leaves a null slot that canChildScrollUp skips.
     */
    public void setSwipeableChildren(int... ids) {
        swipeableChildren = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            swipeableChildren[i] = findViewById(ids[i]);
        }
    }

    @Override
    public boolean canChildScrollUp() {
        if (swipeableChildren == null || swipeableChildren.length == 0) {
            return super.canChildScrollUp();
        }
        for (View child : swipeableChildren) {
            // A child that is not shown does not block the pull. canScrollVertically(-1) is true
            // while there is content above.
            if (child != null && child.isShown() && child.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }
}
