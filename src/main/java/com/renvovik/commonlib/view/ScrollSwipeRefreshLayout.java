/*
 * SwipeRefreshLayout with a fixed four-colour progress scheme that ignores touches while a linked
 * view is scrolled down. Both constructors set the colours, and setViewGroup links the view whose
 * scroll position is checked.
 */
package com.renvovik.commonlib.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.renvovik.commonlib.R;

public class ScrollSwipeRefreshLayout extends SwipeRefreshLayout {
    private ViewGroup viewGroup;

    public ScrollSwipeRefreshLayout(Context context) {
        super(context);
        setColorSchemeResources(R.color.blue, R.color.green, R.color.orange, R.color.red);
    }

    public ScrollSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(R.color.blue, R.color.green, R.color.orange, R.color.red);
    }

    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    /**
     * Touches are refused while the linked view's scrollY is above 1; for example, scrollY 40
     * returns false. At 0 or 1, or with no view linked, the normal refresh handling runs.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (viewGroup != null) {
            if (viewGroup.getScrollY() > 1) {
                return false;
            } else {
                return super.onTouchEvent(event);
            }
        } else {
            return super.onTouchEvent(event);
        }
    }

    public void setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }
}
