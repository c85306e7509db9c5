/*
 * Holds the list passed in, not a copy: changes the caller makes to it show up at the next
 * notifyDataChanged. A null list becomes an empty list of the adapter's own.
 * TagFlowLayout.setAdapter calls attach, which links the adapter to that one layout.
 */
package com.renvovik.commonlib.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags of a TagFlowLayout over a list the caller keeps; notifyDataChanged rebuilds the tag views.
 */
public abstract class TagAdapter<T> {
    private final List<T> datas;
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T item);

    /**
     * Before attach, or without a layout, this does nothing.
     */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.rebuild();
        }
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
