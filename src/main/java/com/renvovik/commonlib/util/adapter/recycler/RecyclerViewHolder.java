/*
 * Wraps a row view and caches child views by id, so repeated binds of the same holder do not
 * search the view tree again. setText returns the holder for chaining.
 */
package com.renvovik.commonlib.util.adapter.recycler;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder of BaseRecyclerViewAdapter; child views are looked up once.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public <V extends View> V findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast. A wrong expected type fails with a ClassCastException where the result
        // is used.
        return (V) view;
    }

    public RecyclerViewHolder setText(int id, String text) {
        TextView textView = findView(id);
        textView.setText(text);
        return this;
    }
}
