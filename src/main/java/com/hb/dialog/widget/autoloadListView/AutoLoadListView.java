/*
 * Drives paged loading from the scroll position. init attaches a LoadingFooter and a scroll
 * listener, and the footer's state also acts as the lock that keeps the load-more callback from
 * firing again until the caller changes it.
 */
package com.hb.dialog.widget.autoloadListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView with a loading footer: when the list is scrolled to its end while the footer is Idle,
 * the footer turns to Loading and the load-more listener runs; the caller then sets Idle (more
 * pages) or TheEnd.
 */
public class AutoLoadListView extends ListView {
    private LoadingFooter footer;
    private OnLoadMoreListener loadMoreListener;

    public AutoLoadListView(Context context) {
        super(context);
        init(context);
    }

    public AutoLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AutoLoadListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        footer = new LoadingFooter(context);
        // Added as a non-selectable footer, so item click listeners never receive it; it still
        // counts in totalItemCount.
        addFooterView(footer, null, false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // totalItemCount includes the footer, so more than 1 means at least one real row,
                // and a list holding only the footer never loads. E.g. first 10 plus 8 visible
                // reaches 18 total, so the footer is on screen.
                boolean atEnd = totalItemCount > 1 && firstVisibleItem + visibleItemCount >= totalItemCount;
                // TheEnd and NetWorkError block further loads just as Loading does, until someone
                // sets Idle again.
                if (atEnd && footer.getState() == LoadingFooter.State.Idle && loadMoreListener != null) {
                    // Moving to Loading before the callback means the many onScroll calls that
                    // follow see a non-Idle state and do not start a second load.
                    footer.setState(LoadingFooter.State.Loading);
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setState(LoadingFooter.State state) {
        footer.setState(state);
    }

    public LoadingFooter.State getState() {
        return footer.getState();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
