/*
 * Receives the tapped row view, its item as an untyped Object, and its adapter position from
 * BaseRecyclerViewAdapter.
 */
package com.renvovik.commonlib.util.adapter.recycler;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, Object item, int position);
}
