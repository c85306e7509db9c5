package com.renvovik.commonlib.view.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下拉刷新布局 around one list. Pulling down hands onRefresh to the delegate and lets the pull
 * indicator go (the delegate shows its own progress). With load-more enabled, scrolling a
 * RecyclerView child to its end asks the delegate's onLoadMore.
 */
public class RefreshLayout extends SwipeRefreshLayout {
    private RefreshDelegate delegate;
    private DefaultRefreshViewHolder refreshViewHolder;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (delegate != null) {
                    delegate.onRefresh(RefreshLayout.this);
                }
                setRefreshing(false);
            }
        });
    }

    public void setDelegate(RefreshDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(DefaultRefreshViewHolder refreshViewHolder) {
        this.refreshViewHolder = refreshViewHolder;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (dy > 0 && delegate != null && refreshViewHolder != null
                            && refreshViewHolder.isLoadMoreEnabled() && !view.canScrollVertically(1)) {
                        delegate.onLoadMore(RefreshLayout.this);
                    }
                }
            });
        }
    }

    public interface RefreshDelegate {
        void onRefresh(RefreshLayout refreshLayout);

        /**
         * @return true when more is being loaded
         */
        boolean onLoadMore(RefreshLayout refreshLayout);
    }
}
