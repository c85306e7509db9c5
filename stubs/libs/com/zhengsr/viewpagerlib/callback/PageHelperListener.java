// Stand-in for ViewPagerHelper's com.zhengsr.viewpagerlib.callback.PageHelperListener: fills the
// view of one page with its item.
package com.zhengsr.viewpagerlib.callback;

import android.view.View;

public interface PageHelperListener {
    void getItemView(View view, Object data);
}
