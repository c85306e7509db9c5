/*
 * Gives the title activities in this package short helpers. They wire the base class's
 * navigation-click and throttled-click setup to the same dialog message, using either a caller's
 * listener or the base's goBackListener.
 */
package com.cyrevio.ambulatory.hospt.doctor;

import android.view.View;

import com.cyrevio.ambulatory.AppResources;
import com.renvovik.commonlib.base.BaseLibTitleActivity;

public  abstract class HosptLibTitleActivity extends BaseLibTitleActivity {

    /**
     * Same setup as bindNavigationClick, with the caller's listener instead of goBackListener.
     */
    public void showMessageDialog(View.OnClickListener onClickListener) {
        setNavigationClick("", getText(AppResources.StringRes.hospt_dlog_message), onClickListener);
    }

    public void bindNavigationClick() {
        // Uses the base class's goBackListener and an empty first argument.
        setNavigationClick("", getText(AppResources.StringRes.hospt_dlog_message), goBackListener);
    }

    public void initViewDialogListener(View output) {
        setThrottledClick(output,
                getText(AppResources.StringRes.hospt_dlog_title),
                getText(AppResources.StringRes.hospt_dlog_message),
                goBackListener);
    }
}
