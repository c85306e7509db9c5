package com.renvovik.commonlib.view.autoloadListView;

import android.support.v4.widget.SwipeRefreshLayout;

import com.hb.dialog.widget.autoloadListView.AutoLoadListView;

/**
 * Joins a pull-to-refresh layout and an auto-loading list to one listener: pulling calls
 * onRefresh, reaching the end of the list calls onLoadMore.
 */
public class AutoLoadHelper {

    public static void bind(SwipeRefreshLayout refreshLayout, AutoLoadListView listView,
                            final ZmRefreshListener listener) {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
        listView.setOnLoadMoreListener(new AutoLoadListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                listener.onLoadMore();
            }
        });
    }
}
