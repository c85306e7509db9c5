/*
 * Shows one hospital name per row from search results. It logs the whole list as JSON when built,
 * and each row's tenant id and name as that row binds.
 */
package com.cyrevio.ambulatory.hospt.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.cyrevio.ambulatory.AppResources;
import com.veltevik.net.bean.amb.SearchHosiptalBean;
import com.veltevik.net.util.Logger;

import java.util.List;

public class SearchItemAdapter extends BaseQuickAdapter {

    public SearchItemAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        Logger.logValueTagged("SearchItemAdapter", new Gson().toJson(data));
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        // Items must be SearchHosiptalBean.SearchHosiptalListData, or the cast throws.
        final SearchHosiptalBean.SearchHosiptalListData info = (SearchHosiptalBean.SearchHosiptalListData) item;
        // Id and name are joined with no separator in the log line.
        Logger.logValueTagged("SearchItemAdapter", info.getTenantId()+info.getName());
        TextView tv=(TextView)helper.getView(AppResources.IdRes.tv_hosiptal);
        tv.setText(info.getName());
    }
}
