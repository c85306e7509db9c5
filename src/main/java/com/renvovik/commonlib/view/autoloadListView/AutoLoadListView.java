/*
 * Adds no behaviour: each constructor passes its arguments unchanged to the library's
 * AutoLoadListView, so layouts can name the list under this package.
 */
package com.renvovik.commonlib.view.autoloadListView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The dialog library's auto-loading ListView, for the app's layouts.
 */
public class AutoLoadListView extends com.hb.dialog.widget.autoloadListView.AutoLoadListView {

    public AutoLoadListView(Context context) {
        super(context);
    }

    public AutoLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLoadListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
