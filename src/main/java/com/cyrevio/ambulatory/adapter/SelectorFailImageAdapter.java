/*
 * Shows a grid of image paths with check boxes and lets the user pick up to eight. Selected paths
 * are kept in selectedPaths in tap order. Each ImageSelectState carries its own selected flag,
 * which convert reads to draw the box. Every toggle refreshes its row and then notifies the
 * listener.
 */
package com.cyrevio.ambulatory.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrevio.ambulatory.gallay.ImageSelectState;
import com.renvovik.commonlib.R2;
import com.renvovik.commonlib.util.ToastUtils;
import com.renvovik.commonlib.util.base.GlideImageLoader;

import java.util.ArrayList;

public class SelectorFailImageAdapter extends BaseQuickAdapter {
    /**
     * The same list passed to the base adapter; toggleItem reads and writes the selected flags
     * through it.
     */
    private ArrayList<ImageSelectState> items;
    private Context context;

    public interface OnSelectionListener {
        void onSelectionChanged();
    }

    private OnSelectionListener listener;
    private ArrayList<String> selectedPaths = new ArrayList<>();
    private int lastSelectedPosition = -1;

    public SelectorFailImageAdapter(int layoutResId, ArrayList<ImageSelectState> data,
                                    Context context, OnSelectionListener listener) {
        super(layoutResId, data);
        this.listener = listener;
        this.context = context;
        this.items = data;
    }

    // 切换选中状态
    private void toggleItem(int position) {
        // With eight paths already selected, a ninth tap shows the toast and leaves the flag
        // unchanged. The listener is still notified after every tap, including a rejected one.
        if (!items.get(position).isSelected()) {
            if (selectedPaths.size() < 8) {
                selectedPaths.add(items.get(position).getValue());
                items.get(position).setSelected(true);
                notifyItemChanged(position);
                lastSelectedPosition = position;
            } else {
                ToastUtils.showLong("最多选择8张照片");
            }
        } else {
            // remove(Object) removes the first entry equal to this path string.
            selectedPaths.remove(items.get(position).getValue());
            items.get(position).setSelected(false);
            notifyItemChanged(position);
        }
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    /**
     * 已选择的图片路径
     * @return
     */
    public ArrayList<String> getSelectedPaths() {
        return selectedPaths;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        final ImageSelectState itemdata = (ImageSelectState) item;
        final ImageView checkBox = (ImageView) helper.getView(R2.Id.iv_check);
        ImageView image = (ImageView) helper.getView(R2.Id.iv_img);
        if (itemdata == null) {
            return;
        }
        // The box icon is taken from the item's flag on every bind, so a reused view shows the
        // current state.
        checkBox.setBackgroundResource(itemdata.isSelected() ? R2.Drawable.icon_select_check_blue :
                R2.Drawable.icon_select_gray_not);
        GlideImageLoader.displayNoCache(context, image, itemdata.getValue());

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index bound to this row, which toggleItem uses to find the item
                // in items.
                toggleItem(position);
            }
        });

    }

}
