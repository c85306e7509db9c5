/*
 * Builds a RecyclerView in code, adds it as the layout's only child filling it, and forwards
 * layout manager, adapter and fixed-size settings to it. Three listeners installed in the
 * constructor (refresh, scroll and item touch) read the two listener fields when each event
 * happens, so the listeners can be set, replaced or cleared at any time after construction.
 * getRecyclerView exposes the inner list for anything the forwarding setters don't cover.
 */
package com.renvovik.commonlib.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 下拉刷新、上拉加载的列表：a RecyclerView inside a SwipeRefreshLayout. Pulling down calls
 * onRefresh; scrolling to the last row (while not refreshing) calls onLoadMore; a tap on a row
 * calls the item click listener with the row's adapter position.
 */
public class CustomRecyclerView extends SwipeRefreshLayout {
    private final RecyclerView recyclerView;
    private OnDataChangeListener dataChangeListener;
    private OnItemClickListener itemClickListener;

    public CustomRecyclerView(Context context) {
        this(context, null);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (dataChangeListener != null) {
                    dataChangeListener.onRefresh();
                } else {
                    // With no data listener nothing else would end the refresh, so the spinner is
                    // stopped at once instead of staying up.
                    setRefreshing(false);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Fires when a downward scroll (dy > 0) leaves the list unable to scroll further
                // down. No flag is kept here, so the listener must cope with being called again by
                // the next scroll that ends at the bottom.
                if (dy > 0 && !isRefreshing() && dataChangeListener != null
                        && !view.canScrollVertically(1)) {
                    dataChangeListener.onLoadMore();
                }
            }
        });
        // onSingleTapUp returning true makes tapDetector.onTouchEvent report true for the event
        // that completes a single tap, which is what marks a touch as a click below.
        final GestureDetector tapDetector = new GestureDetector(context,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        return true;
                    }
                });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
                View child = view.findChildViewUnder(e.getX(), e.getY());
                // The checks short-circuit: the detector is only fed events that land on a row
                // while a click listener is set.
                if (child != null && itemClickListener != null && tapDetector.onTouchEvent(e)) {
                    // The adapter position can be NO_POSITION, for example for a row that is being
                    // removed after an adapter change; such taps are dropped.
                    int position = view.getChildAdapterPosition(child);
                    if (position != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(child, position);
                    }
                }
                // Never intercepts, so rows still receive their own touches and the list can still
                // scroll.
                return false;
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        recyclerView.setHasFixedSize(hasFixedSize);
    }

    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.dataChangeListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnDataChangeListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
