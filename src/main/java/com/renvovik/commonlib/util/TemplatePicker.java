/*
 * Shows a dialog listing templates fetched by the subclass's load, lets the user mark one row, and
 * hands the marked item to the listener when the positive button is pressed. showTemplates builds
 * the adapter and the dialog and shows the dialog at once. It then fills the shared items list
 * when the request succeeds and redraws. The adapter, the dialog callbacks and the load result all
 * share items and selectedIndex, so the mark is a row position in that one list. Subclasses supply
 * each row's label and the request.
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
import com.veltevik.net.api.RxResultHelper;
import com.veltevik.net.bean.BaseResult;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * 模板选择（裂隙灯、眼底镜）：列出科室/个人保存的模板，选中一项后确定，回调给调用方（同MydriasisPicker）。
 */
public abstract class TemplatePicker<T> {
    /**
     * Kept as a field because the dialog's own button listeners call dismiss on it, and a local
     * cannot be referenced inside the expression that assigns it.
     */
    private MultiListViewDialog dialog;
    /** -1：未选择 **/
    private int selectedIndex = -1;
    /**
     * The same list instance lives for the whole picker because the adapter holds it. Results from
     * an earlier opening stay visible until a new load replaces them.
     */
    private List<T> items = new ArrayList<>();
    private CommonAdapter<T> adapter;

    public void showTemplates(final Context context, String depaId, final Listener<T> listener) {
        // Reset so a mark from an earlier opening does not carry over to the new list.
        selectedIndex = -1;
        adapter = new CommonAdapter<T>(context, items, R2.Layout.item_goods) {
            @Override
            public void convert(CommonViewHolder holder, T model) {
                ImageView ivMore = (ImageView) holder.findView(R2.Id.img_more);
                holder.setText(R2.Id.tv_time, nameOf(model));
                // Only the row whose position equals selectedIndex gets the selected drawable. For
                // example, after tapping position 2, that row shows selected and all others show
                // unselected.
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
                        // Bounds check keeps items.get from throwing when nothing is marked (-1).
                        // The dialog closes whether or not an item was delivered.
                        if (selectedIndex >= 0 && selectedIndex < items.size()) {
                            listener.onSelected(items.get(selectedIndex));
                        }
                        dialog.dismiss();
                    }
                })
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A tap only moves the mark. Redrawing every row clears the drawable of
                        // the previously marked row.
                        selectedIndex = position;
                        adapter.notifyDataSetChanged();
                    }
                });
        AutoLoadListView listView = dialog.getListView();
        // The footer is put in its end state because the templates arrive in one response and this
        // code requests no further page.
        listView.setState(LoadingFooter.State.TheEnd);
        dialog.show();

        // The request starts only after the dialog is on screen. resultTransformer turns the
        // BaseResult stream into the List<T> the observer expects.
        load(context, depaId)
                .compose(RxResultHelper.<List<T>>resultTransformer())
                .subscribe(new BaseObserver<List<T>>() {
                    @Override
                    public void onSuccess(List<T> result) {
                        // Cleared and refilled in place rather than reassigned, because the
                        // adapter reads this same list object.
                        items.clear();
                        items.addAll(result);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Text shown in a row's time field for the given template.
     */
    protected abstract String nameOf(T item);

    /**
     * Request for the templates of the given department id, which is passed through unchanged from
     * showTemplates.
     */
    protected abstract Observable<BaseResult<List<T>>> load(Context context, String depaId);

    public interface Listener<T> {
        /**
         * Called only on confirmation, and only with an item that is in the list at that moment.
         */
        void onSelected(T item);
    }
}
