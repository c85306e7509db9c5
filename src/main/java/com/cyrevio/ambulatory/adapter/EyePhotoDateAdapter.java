/*
 * Binds one dated group of photos: its date, place and item count, plus a nested four-column grid
 * filled by a new PictureDataAdapter over the group's items. Each bind builds a fresh layout
 * manager and adapter, so a reused holder always shows the current group's pictures.
 */
package com.cyrevio.ambulatory.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrevio.ambulatory.AppResources;
import com.renvovik.commonlib.util.DateUtils2;
import com.veltevik.net.bean.amb.UserDateListBean;

import java.util.List;

public class EyePhotoDateAdapter extends BaseQuickAdapter {
    private Context context;

    public EyePhotoDateAdapter(int layoutResId, List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        UserDateListBean.UserDateListData listData = (UserDateListBean.UserDateListData) item;
        TextView tv_address = helper.getView(AppResources.IdRes.tv_address);
        TextView tv_num = helper.getView(AppResources.IdRes.tv_num);
        TextView tv_time = helper.getView(AppResources.IdRes.tv_time);
        // The date is split with the given pattern, and the first three parts are joined with
        // dashes for display.
        String[] splits = DateUtils2.splitDate(listData.getDate(), "yyyy-MM-dd HH:mm:ss");
        tv_time.setText(splits[0] + "-" + splits[1] + "-" + splits[2]);
        tv_address.setText(listData.getPlace());
        // The count is the size of the items list, which must be non-null; the same list feeds the
        // grid below.
        tv_num.setText(listData.getItems().size() + "");
        RecyclerView gridView = helper.getView(AppResources.IdRes.gv);
        gridView.setLayoutManager(new GridLayoutManager(context, 4));
        PictureDataAdapter pictureDataAdapter = new PictureDataAdapter(context, AppResources.LayoutRes.item_picture, listData.getItems(), 0);
        gridView.setAdapter(pictureDataAdapter);
    }
}
