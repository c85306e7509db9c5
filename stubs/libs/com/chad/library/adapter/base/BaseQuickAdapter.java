// Stand-in for BaseRecyclerViewAdapterHelper's com.chad.library.adapter.base.BaseQuickAdapter,
// in the form this app's adapters use: one row layout, the data list the caller hands in (kept,
// not copied, so the caller's list and the rows stay one), and convert(holder, item, position)
// to bind a row. Pages are appended with addData(list, hasMore) and load-more is stopped with
// setLoadMoreEnabled(false); the callers also name this pair appendData / addPictures and
// setHasMore. The list view that asks for the next page reads isLoadMoreEnabled().
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    protected List mData;
    protected int mLayoutResId;
    private boolean loadMoreEnabled = true;

    public BaseQuickAdapter(int layoutResId, List data) {
        mLayoutResId = layoutResId;
        mData = data != null ? data : new ArrayList();
    }

    protected abstract void convert(BaseViewHolder helper, Object item, int position);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
    }

    /** Appends one page of rows; hasMore says whether a further page may be asked for. */
    @SuppressWarnings("unchecked")
    public void addData(List page, boolean hasMore) {
        if (page != null) {
            mData.addAll(page);
        }
        loadMoreEnabled = hasMore;
        notifyDataSetChanged();
    }

    public void appendData(List page, boolean hasMore) {
        addData(page, hasMore);
    }

    public void addPictures(List page, boolean hasMore) {
        addData(page, hasMore);
    }

    /** Stops (or allows again) asking for further pages; the rows are redrawn from the list. */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        notifyDataSetChanged();
    }

    public void setHasMore(boolean hasMore) {
        setLoadMoreEnabled(hasMore);
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }
}
