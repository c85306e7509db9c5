package com.renvovik.commonlib.util;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.hb.dialog.myDialog.MultiListViewDialog;
import com.hb.dialog.widget.autoloadListView.AutoLoadListView;
import com.hb.dialog.widget.autoloadListView.LoadingFooter;
import com.renvovik.commonlib.R2;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.CommonViewHolder;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.api.RxResultHelper;
import com.veltevik.net.bean.patient.SlitItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 裂隙灯模板选择：列出科室/个人保存的裂隙灯模板，选中一项后确定，回调给调用方（同MydriasisPicker）。
 */
public class SlitTemplateHelper {
    private MultiListViewDialog dialog;
    /** -1：未选择 **/
    private int selectedIndex = -1;
    private List<SlitItemBean> items = new ArrayList<>();
    private CommonAdapter<SlitItemBean> adapter;

    public void showTemplates(final Context context, String depaId, final Listener listener) {
        adapter = new CommonAdapter<SlitItemBean>(context, items, R2.Layout.item_goods) {
            @Override
            public void convert(CommonViewHolder holder, SlitItemBean model) {
                ImageView ivMore = (ImageView) holder.findView(R2.Id.img_more);
                holder.setText3(R2.Id.tv_time, model.getSlit_name());
                ivMore.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(),
                        holder.getPosition() == selectedIndex ? R2.Drawable2.selected : R2.Drawable2.unselect, null));
            }
        };
        dialog = new MultiListViewDialog(context)
                .build()
                .setTitle("请选择模板")
                .setAdapter(adapter)
                .setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedIndex >= 0 && selectedIndex < items.size()) {
                            listener.onSelected(items.get(selectedIndex));
                        }
                        dialog.dismiss();
                    }
                })
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        selectedIndex = position;
                        adapter.notifyDataSetChanged();
                    }
                });
        AutoLoadListView listView = dialog.getListView();
        listView.setState(LoadingFooter.State.TheEnd);
        dialog.show();

        RetrofitFactory.createDefaultService(context).listSlitlampItems(depaId)
                .compose(RxResultHelper.<List<SlitItemBean>>resultTransformer())
                .subscribe(new BaseObserver<List<SlitItemBean>>() {
                    @Override
                    public void onSuccess(List<SlitItemBean> result) {
                        items.clear();
                        items.addAll(result);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    public interface Listener {
        void onSelected(SlitItemBean item);
    }
}
