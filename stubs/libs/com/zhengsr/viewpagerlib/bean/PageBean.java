// Stand-in for ViewPagerHelper's com.zhengsr.viewpagerlib.bean.PageBean: the items of a guide
// pager, its indicator, and the view shown only on the last page (e.g. a start button).
package com.zhengsr.viewpagerlib.bean;

import android.view.View;

import com.zhengsr.viewpagerlib.indicator.NormalIndicator;

import java.util.ArrayList;
import java.util.List;

public class PageBean {
    public List<?> datas = new ArrayList<Object>();
    public NormalIndicator indicator;
    public View openview;

    public static class Builder<T> {
        private final PageBean bean = new PageBean();

        public Builder<T> setDataObjects(List<T> datas) {
            bean.datas = datas != null ? datas : new ArrayList<T>();
            return this;
        }

        public Builder<T> setIndicator(NormalIndicator indicator) {
            bean.indicator = indicator;
            return this;
        }

        public Builder<T> setOpenView(View openView) {
            bean.openview = openView;
            return this;
        }

        public PageBean builder() {
            return bean;
        }
    }
}
