package com.hb.dialog.keyboard;

import android.content.Context;

public class DensityUtil {

    /**
     * dp → px, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
