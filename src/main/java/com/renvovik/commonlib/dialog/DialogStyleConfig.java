/*
 * Holds two process-wide style resource ids, one for ordinary dialogs and one for list dialogs,
 * starting at EasyDialogStyle and EasyListDialogStyle; the setters replace them for every later
 * reader of the getters.
 */
package com.renvovik.commonlib.dialog;

import android.support.annotation.StyleRes;

import com.renvovik.commonlib.R2;

public class DialogStyleConfig {

    public static int getDefaultStyle() {
        return defaultStyle;
    }

    public static void setDefaultStyle(@StyleRes int res) {
        DialogStyleConfig.defaultStyle = res;
    }

    private static int defaultStyle = R2.Style.EasyDialogStyle;

    public static int getListStyle() {
        return listStyle;
    }

    public static void setListStyle(@StyleRes int res) {
        DialogStyleConfig.listStyle = res;
    }

    private static int listStyle = R2.Style.EasyListDialogStyle;
}
