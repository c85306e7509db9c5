/*
 * Static helpers for tab screens and page navigation. The two tab methods walk every tab of a
 * TabLayout, read each tab's private mView field by reflection and change that view's background
 * or clickability. The navigation methods either put a fragment into the details pane on tablets
 * or start an activity that carries the bundle. The second form can force the activity path.
 */
package com.renvovik.commonlib;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;

import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.util.DeviceUtil;
import com.renvovik.commonlib.view.TabViewPager;

import java.lang.reflect.Field;

/**
 * UI 工具类
 */

public class CommonUiUtils {


    /**
     * 设置TabLayout 自定义背景
     * @param tabLayout
     */
    public static void setTabBackgrounds(Context context, TabLayout tabLayout) {
        // Loaded once per call. The first tab gets tab_left, and every later tab gets its own
        // tab_right drawable.
        Drawable left = ResourcesCompat.getDrawable(context.getResources(), R.drawable.tab_left, null);
        Drawable right = ResourcesCompat.getDrawable(context.getResources(), R.drawable.tab_right, null);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {

            TabLayout.Tab tabCur = tabLayout.getTabAt(i);
            // A missing tab ends the whole method, so the tabs after it keep their old background.
            if (tabCur == null) {
                return;
            }

            Class<?> tabClass = null;
            Field viewField = null;
            View view = null;

            tabClass = tabCur.getClass();

            try {
                // getDeclaredField looks only in the tab's own runtime class; if mView is absent
                // there, the exception is printed and the loop moves on to the next tab.
                viewField = tabClass.getDeclaredField("mView");
                viewField.setAccessible(true);
                view = (View) viewField.get(tabCur);
                if (view == null) {
                    return;
                }
                if (i == 0) {
                    view.setBackground(left);
                } else {
                    // Tab 1 takes the drawable loaded above, and tabs from index 2 on each load a
                    // fresh one, so no two tab views hold the same Drawable object.
                    view.setBackground(i == 1 ? right
                            : ResourcesCompat.getDrawable(context.getResources(), R.drawable.tab_right, null));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置Tab类型 是否可点击
     * @param tabLayout
     * @param viewPager
     */
    public static void setTabsClickable(Context context, TabLayout tabLayout, TabViewPager viewPager) {

        for (int i = 0; i < tabLayout.getTabCount(); i++) {

            TabLayout.Tab tabCur = tabLayout.getTabAt(i);
            if (tabCur == null) {
                return;
            }

            Class<?> tabClass = null;
            Field viewField = null;
            View view = null;


            tabClass = tabCur.getClass();

            try {
                viewField = tabClass.getDeclaredField("mView");
                viewField.setAccessible(true);
                view = (View) viewField.get(tabCur);
                if (view == null) {
                    return;
                }

                // 设置tabLayout 可点击状态
                if (viewPager.isTabclose()) {
                    // Every tab gets the same state from viewPager.isTabclose(): true makes each
                    // tab view unclickable, and false makes each one clickable again.
                    view.setClickable(false);
                } else {
                    view.setClickable(true);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 跳转处理方法
     *
     * @param context
     * @param transaction
     * @param fragment
     * @param name
     * @param intent
     * @param bundle
     */
    public static void navigateTo(Context context, FragmentTransaction transaction, BaseLibFragment fragment, String name, Intent intent, Bundle bundle) {
        // On a tablet the fragment replaces the details_layout pane, and the step is added to the
        // back stack under name, so Back restores the earlier pane; the intent goes unused.
        if (DeviceUtil.isTablet(context)) {
            fragment.setArguments(bundle);
            transaction.addToBackStack(name).replace(R.id.details_layout, fragment).commit();
        } else {
            // On other devices the bundle is copied into the intent, and the transaction is
            // neither used nor committed.
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    public static void navigateTo(Context context, FragmentTransaction transaction, BaseLibFragment fragment, String name, Intent intent, Bundle bundle, boolean showDetailPager) {
        // When showDetailPager is true, the activity always starts, even on a tablet; when it is
        // false, the call falls back to the device check above.
        if (showDetailPager) {
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            navigateTo(context, transaction, fragment, name, intent, bundle);
        }
    }
}
