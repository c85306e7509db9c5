package com.renvovik.commonlib.view;

import android.view.View;

import com.renvovik.commonlib.base.DebouncedClickListener;

/**
 * Debounced click (DebouncedClickListener) under the name some views use: only the first click
 * within a second reaches onViewClick.
 */
public abstract class ClickListener extends DebouncedClickListener {

    @Override
    protected final void onSingleClick(View v) {
        onViewClick(v);
    }

    protected abstract void onViewClick(View v);
}
