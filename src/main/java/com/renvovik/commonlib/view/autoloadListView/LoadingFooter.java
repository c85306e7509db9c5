package com.renvovik.commonlib.view.autoloadListView;

import android.content.Context;

/**
 * The dialog library's list footer; LoadingFooter.State is its state enum.
 */
public class LoadingFooter extends com.hb.dialog.widget.autoloadListView.LoadingFooter {

    public LoadingFooter(Context context) {
        super(context);
    }
}
