package com.renvovik.commonlib.paint.prompt;

import android.app.Activity;

import com.renvovik.commonlib.paint.util.ExitDialogHelper;

/**
 * The "leave without saving?" prompt of ExitDialogHelper under the name the screening page uses.
 */
public class UnsavedChangesPrompt {

    public static void show(Activity activity) {
        ExitDialogHelper.show(activity);
    }
}
