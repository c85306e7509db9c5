package com.cyrevio.ambulatory.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.gallay.BigImageGalleryActivity;
import com.renvovik.commonlib.util.base.GlideImageLoader;
import com.veltevik.net.bean.amb.UserClassPictureBean;
import com.veltevik.net.bean.amb.UserDateListBean;
import com.veltevik.net.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class PictureDataAdapter extends BaseQuickAdapter {
    private Context context;
    private RelativeLayout.LayoutParams layoutParams;
    private int type;

    /**
     * A type other than 0 or 1 leaves rows unbound, because convert handles only those two values.
     */
    public PictureDataAdapter(Context context, int layoutResId, List data, int type) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;
    }

    public RelativeLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public void setLayoutParams(RelativeLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        if (type == 0) {
            // In type 0 every item must be an ImageDateItems, or the cast throws
            // ClassCastException.
            final UserDateListBean.ImageDateItems items = (UserDateListBean.ImageDateItems) item;
            ImageView imdImage = (ImageView) helper.getView(AppResources.IdRes.item_sdv);
            GlideImageLoader.displayRounded(context,imdImage, items.getItemUrl(), items.getItemId());

            ((ImageView) helper.getView(AppResources.IdRes.item_sdv))
                    .setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(context, BigImageGalleryActivity.class);
                            bundle.putString("image_id", items.getItemId());
                            // The viewer pages through the tapped photo's date group, opened at
                            // the photo; type is a boolean, as PictureAdapter passes it (true: the
                            // user's own photos, with the album actions).
                            ArrayList<UserClassPictureBean.PictureList> group = new ArrayList<>();
                            // Every item in mData must be an ImageDateItems. Each one is rebuilt
                            // as a PictureList by filling a JsonObject with only its id and url
                            // and letting Gson deserialize it, so the gallery gets the same list
                            // element type that PictureAdapter sends.
                            for (Object photo : mData) {
                                JsonObject picture = new JsonObject();
                                picture.addProperty("id", ((UserDateListBean.ImageDateItems) photo).getItemId());
                                picture.addProperty("url", ((UserDateListBean.ImageDateItems) photo).getItemUrl());
                                group.add(new Gson().fromJson(picture, UserClassPictureBean.PictureList.class));
                            }
                            bundle.putSerializable("info", group);
                            // position is the index bound to this row, so the gallery opens on the
                            // tapped photo.
                            bundle.putInt("page_index", position);
                            bundle.putBoolean("type", true);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
        } else if (type == 1) {
            // In type 1 each item is a string holding a local file path.
            String items = (String) item;
            Logger.logValueTagged("PictureDataAdapter","object item="+items);
            ImageView imdImage = (ImageView) helper.getView(AppResources.IdRes.item_sdv);
            Uri uriPath = Uri.parse("file://" + items);
            GlideImageLoader.displayUri(context, imdImage, uriPath);
        }
    }
}
