package com.renvovik.commonlib.view.refresh;

import android.content.Context;

/**
 * Look and options of a RefreshLayout: whether scrolling to the end asks the delegate for more.
 */
public class DefaultRefreshViewHolder {
    private final Context context;
    private final boolean loadMoreEnabled;

    public DefaultRefreshViewHolder(Context context, boolean loadMoreEnabled) {
        this.context = context;
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public Context getContext() {
        return context;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }
}
