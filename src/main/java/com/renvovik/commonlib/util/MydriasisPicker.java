/*
 * Shows a dialog listing MydriasisBean records fetched for a request key, lets the user mark one
 * row, and hands the marked record to a listener from the positive button. The dialog opens at
 * once and loadRecords fills the items list asynchronously, so the list can appear empty until the
 * response arrives. selectedIndex is shared by the row binder, the item click handler and the
 * positive button.
 */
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
import com.veltevik.net.api.ApiClient;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.record.MydriasisBean;

import java.util.ArrayList;
import java.util.List;

public class MydriasisPicker {
    private Context context;
    private MultiListViewDialog dialog;
    /**
     * -1 means no row is marked; any other value is a position in items.
     */
    private int selectedIndex = -1;
    /**
     * Passed to the adapter and refilled by loadRecords, which then calls notifyDataSetChanged.
     */
    private List<MydriasisBean> items = new ArrayList<>();
    private CommonAdapter<MydriasisBean> adapter;
    private String placeholder = "";
    private String requestKey = "";

    /**
     * Each call builds a new adapter and dialog and clears selectedIndex, but keeps items from
     * earlier calls.
     */
    public void show(Context ctx, String requestKey, final OnSelectListener listener) {
        context = ctx;
        this.requestKey = requestKey;
        selectedIndex = -1;
        adapter = new CommonAdapter<MydriasisBean>(context, items, R2.Layout.item_goods) {

            @Override
            public void convert(CommonViewHolder holder, MydriasisBean model) {

                ImageView ivMore = (ImageView) holder.findView(R2.Id.img_more);

                holder.setText(R2.Id.tv_time, (CharSequence) model.getTerm_content());
                // The row whose position equals selectedIndex shows the selected icon; every other
                // row shows unselect.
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
                        // nothing is passed on while no item is selected
                        if (selectedIndex >= 0 && selectedIndex < items.size()) {
                            listener.onSelected(items.get(selectedIndex));
                        }
                        dialog.dismiss();
                    }
                })
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Redrawing every row moves the selected icon from the previously marked
                        // row to this one.
                        selectedIndex = position;
                        adapter.notifyDataSetChanged();
                    }
                });

        AutoLoadListView listView = dialog.getListView();
        listView.setState(LoadingFooter.State.TheEnd);
        listView.setDivider(context.getResources().getDrawable(R2.DrawableRes.gray_line));
        listView.setDividerHeight(1);
        dialog.show();
        // Called last, after adapter is assigned, because onSuccess calls
        // adapter.notifyDataSetChanged.
        loadRecords();
    }

    private void loadRecords() {

        ApiClient.getMydriasisList(context, requestKey)
                .subscribe(new BaseObserver<ListModel<MydriasisBean>>() {
                    @Override
                    public void onSuccess(ListModel<MydriasisBean> result) {
                        // Replaces the whole list with the server's records instead of appending
                        // to it.
                        items.clear();
                        items.addAll(result.getList());
                        adapter.notifyDataSetChanged();
                    }
                });

    }

    public interface OnSelectListener {
        void onSelected(MydriasisBean model);
    }
}
