/*
 * Binds album or favorites-folder tiles. An item whose type is "-1" is the add tile, drawn with a
 * dotted outline and an add image. Every other item shows its name, count, cover and a watermark.
 * Taps go to OnAlbumActionListener: the add tile calls onAddClick, and the others call
 * onAlbumSelected with the album id in album mode or the favorite id otherwise. isAlbumMode also
 * chooses the add tile's label.
 */
package com.cyrevio.ambulatory.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrevio.ambulatory.AppResources;
import com.renvovik.commonlib.util.base.GlideImageLoader;
import com.veltevik.net.bean.amb.YunAlbumListBean;

import java.util.List;

public class SelectAlbumAdapter extends BaseQuickAdapter {

    private Context context;
    private boolean isAlbumMode;
    private OnAlbumActionListener listener;

    public SelectAlbumAdapter(Context context, int layoutResId, List data, boolean isAlbumMode,
                              OnAlbumActionListener listener) {
        super(layoutResId, data);
        this.context = context;
        this.listener = listener;
        this.isAlbumMode = isAlbumMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        // If a resource lookup throws Resources.NotFoundException, the stack trace is printed and
        // the row is left partly bound instead of crashing the list.
        try {
            final YunAlbumListBean.DataBean album = (YunAlbumListBean.DataBean) item;
            ImageView cardView = (ImageView) helper.getView(AppResources.IdRes.image_file);
            //水印控件
            View watermark = helper.getView(AppResources.IdRes.water_mark);
            TextView name = (TextView) helper.getView(AppResources.IdRes.tv_file_name);
            TextView size = (TextView) helper.getView(AppResources.IdRes.tv_file_size);
            // 类型为 "-1" 的是新增条目
            if (album.getType().equals("-1")) {
                name.setText(isAlbumMode ? "新增相册" : "新增收藏夹");
                size.setText("");
                watermark.setVisibility(View.GONE);
                cardView.setBackgroundResource(AppResources.DrawableRes.shape_stroke_dotteline);
                GlideImageLoader.displayResource(context, cardView, AppResources.DrawableRes.backgrand_add_image);
            } else {
                // The watermark is made visible again because a reused view may come from an add
                // tile, which hides it.
                watermark.setVisibility(View.VISIBLE);
                name.setText(album.getName());
                size.setText(String.valueOf(album.getCount()));
                cardView.setBackgroundResource(AppResources.DrawableRes.shape_stroke_line);
                GlideImageLoader.displayCenterCropWithSignature(context, cardView,
                        album.getCover(), album.getAlbumId());
            }
            //事件监听
            cardView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (album.getType().equals("-1")) {
                        if (listener != null)
                            listener.onAddClick();
                    } else {
                        // The mode decides which id the listener receives: getAlbumId in album
                        // mode, getFavoriteId for favorites.
                        if (isAlbumMode) {
                            listener.onAlbumSelected(album.getAlbumId());
                        } else {
                            listener.onAlbumSelected(album.getFavoriteId());
                        }
                    }
                }
            });
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Implemented by the hosting screen to handle the add tile and the selection of an existing
     * album or folder.
     */
    public static interface OnAlbumActionListener {
        void onAddClick();

        void onAlbumSelected(String albumId);
    }
}
