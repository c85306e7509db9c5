/*
 * Converts sizes between dp, px and sp using the context's display metrics, and reads the default
 * display's width in pixels. Each conversion adds 0.5 before the int cast, so positive results
 * round to the nearest whole unit.
 */
package com.renvovik.commonlib.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.veltevik.net.util.Logger;

public class DensityUtils {

    public static final String TAG = "m";


    /**
     * 获取屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * dp转px
     *
     * @param context
     * @param dipValue
     * @return
     */
    public static int dpToPx(Context context, float dipValue) {

        // Zero and negative dp are rejected with -1, unlike pxToDp, which accepts 0. Example: 10dp
        // at density 2.75 gives 27.5 + 0.5 = 28.
        if (dipValue <= 0) {
            Logger.logValueTagged(TAG, "dpToPx:参数错误");
            return -1;
        }
        final float densityScale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * densityScale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     *
     * @param context
     * @param pxValue
     * @return
     */
    public static int pxToDp(Context context, float pxValue) {

        if (pxValue < 0) {
            Logger.logValueTagged(TAG, "pxTodp:参数错误");
            return -1;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        // Example: 30px at density 2 gives 15 + 0.5, which the cast turns into 15.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 sp(字体大小) 的单位 转成为 px(像素)
     *
     * @param context
     * @param spValue
     * @return
     */
    public static int spToPx(Context context, float spValue) {
        return (int) (toScaledPixels(context, spValue) + 0.5f);
    }

    private static float toScaledPixels(Context context, float spValue) {
        // scaledDensity includes the user's font size setting, so sp results change with that
        // setting while dp results do not.
        return spValue * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
