package com.renvovik.commonlib.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * SwipeRefreshLayout that leaves clearly horizontal drags to its children.
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

	/**
	 * touch event look up for moving threashold
	 */
	private int mTouchSlop;
	/**
	 * previous x position
	 */
	private float mPrevX;

	public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Touch slop scaled to screen density, in pixels.
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// getAction is not masked, so pointer-down and pointer-up events go straight to the
		// default handling.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// keep for future use as previous position
			mPrevX = event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			final float eventX = event.getX();
			float xDiff = Math.abs(eventX - mPrevX);

			// moving more than threashold, prioritize child touch event
			if (xDiff > mTouchSlop + 30) {
				return false;
			}
		}

		return super.onInterceptTouchEvent(event);
	}

}
