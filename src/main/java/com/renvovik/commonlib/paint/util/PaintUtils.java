package com.renvovik.commonlib.paint.util;

import android.app.Activity;

/**
 * The "leave without saving?" prompt of ExitDialogHelper under the name the check pages use.
 */
public class PaintUtils {

    public static void confirmExit(Activity activity) {
        ExitDialogHelper.show(activity);
    }
}
