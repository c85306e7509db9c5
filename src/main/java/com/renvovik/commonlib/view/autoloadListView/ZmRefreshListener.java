/*
 * Callback pair to which AutoLoadHelper.bind forwards refresh and load-more events.
 */
package com.renvovik.commonlib.view.autoloadListView;

public interface ZmRefreshListener {
    void onRefresh();

    void onLoadMore();
}
