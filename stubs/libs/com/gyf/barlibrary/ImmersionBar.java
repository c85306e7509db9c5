// Stand-in for ImmersionBar (com.gyf.barlibrary.ImmersionBar): colours the status bar of one
// activity. Without a colour the bar is transparent and the content is laid out under it.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity activity;
    private int statusBarColorRes;
    private boolean darkFont;
    private float darkFontAlpha;
    private boolean fitsSystemWindows;
    private boolean keyboardEnable;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        // Each call builds a new bar here, unlike ImmersionBar, which keeps one bar per activity
        // until destroy releases it.
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColorRes = colorRes;
        return this;
    }

    /** Dark status bar icons; where the system cannot darken them, the bar is darkened by alpha. */
    public ImmersionBar statusBarDarkFont(boolean darkFont, float alpha) {
        this.darkFont = darkFont;
        this.darkFontAlpha = alpha;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        int color = statusBarColorRes != 0 ? ContextCompat.getColor(activity, statusBarColorRes) : Color.TRANSPARENT;
        int flags = window.getDecorView().getSystemUiVisibility();
        if (statusBarColorRes == 0) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else if (darkFont) {
            color = blend(color, Color.BLACK, darkFontAlpha);
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    private static int blend(int color, int with, float ratio) {
        float keep = 1 - ratio;
        int a = Color.alpha(color) == 0 ? 255 : Color.alpha(color);
        return Color.argb(a, (int) (Color.red(color) * keep + Color.red(with) * ratio),
                (int) (Color.green(color) * keep + Color.green(with) * ratio),
                (int) (Color.blue(color) * keep + Color.blue(with) * ratio));
    }

    /** Nothing to release: this stand-in keeps no bar after init. */
    public void destroy() {
    }
}
