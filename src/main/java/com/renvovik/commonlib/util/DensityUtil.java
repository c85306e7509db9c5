package com.renvovik.commonlib.util;

import android.content.Context;

/**
 * dp to px under the name some screens use; the work is DensityUtils.dpToPx.
 */
public class DensityUtil extends DensityUtils {

    public static int dip2px(Context context, float dipValue) {
        return dpToPx(context, dipValue);
    }
}
