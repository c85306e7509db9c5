/*
 * Base activity that inflates the subclass layout in onCreate and then calls init. All its
 * openActivity overloads lead into one method, and it reports page start and end to Analytics on
 * resume and pause.
 */
package com.renvovik.commonlib.paint.view.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.analytics.sdk.core.Analytics;

/**
 * 描述 : 基类Activity
 */

public abstract class BaseActivity extends FragmentActivity {

    /**
     * 设置layout
     */
    protected abstract int getLayoutId();

    /**
     * 初始化
     */
    protected abstract void init(Bundle savedInstanceState);

    public void openActivity(Class<?> pClass) {
        openActivity(pClass, false);
    }

    public void openActivity(Class<?> pClass, Bundle bundle, boolean finishCurrent) {
        Intent intent = new Intent(this, pClass);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // With finishCurrent set, the caller is finished right after startActivity, so it does not
        // stay on the back stack.
        if (finishCurrent) {
            finish();
        }
    }

    public void openActivity(Class<?> pClass, boolean finishCurrent) {
        openActivity(pClass, null, finishCurrent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before init, so subclasses can find their views inside init.
        setContentView(getLayoutId());
        init(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume, so each visible period is reported as one page.
        Analytics.onPageEnd(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onPageStart(this);
    }
}
