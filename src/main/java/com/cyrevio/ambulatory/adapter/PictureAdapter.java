/*
 * Binds a grid of class pictures. Each row loads its image and, when selection is enabled, shows a
 * check box that toggles the picture in a selection list capped at eight. Tapping an image opens a
 * full-size gallery with the adapter's whole data list, the type flag, title and image id. In
 * single-screen mode or on a non-pad device the gallery is an activity; on a pad it is a fragment
 * that replaces the details container. Selection is tracked by id, compared ignoring case, in
 * selectedPictures, which callers can read or replace. Because convert redraws every check box
 * from that list, the list, not the item's check flag, is what survives rebinding.
 */
package com.cyrevio.ambulatory.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.gallay.BigImageGalleryActivity;
import com.cyrevio.ambulatory.padfragment.BigImageGalleryFragment;
import com.renvovik.commonlib.util.DeviceUtil;
import com.renvovik.commonlib.util.ToastUtils;
import com.renvovik.commonlib.util.base.GlideImageLoader;
import com.veltevik.net.bean.amb.UserClassPictureBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PictureAdapter extends BaseQuickAdapter {
    private final String tag = PictureAdapter.class.getSimpleName();

    /**
     * 是否可选择
     */
    private boolean selectable = false;
    /**
     * 图片 id
     */
    private String imageId;
    /**
     * 显示标题
     */
    private String title;
    /**
     * 传给大图页面的类型标志
     */
    private boolean typeFlag;
    /**
     * 是否为单布局模式
     */
    private boolean singleScreen;

    /**
     * 所有图片数据
     */
    private List<UserClassPictureBean.PictureList> pictures = new ArrayList<UserClassPictureBean.PictureList>();

    /**
     * 选择的图片
     */
    private ArrayList<UserClassPictureBean.PictureList> selectedPictures = new ArrayList<UserClassPictureBean.PictureList>();

    private AppCompatActivity activity;

    /**
     * The Boolean arguments are unboxed into primitive fields, so passing null for any of them
     * throws NullPointerException. pictures keeps the given list reference, and updateSelection
     * indexes it by row position, so it must be the same list whose rows are shown.
     */
    public PictureAdapter(AppCompatActivity activity, int layoutResId, List<UserClassPictureBean.PictureList> data
            , String imageId, Boolean selectable, Boolean typeFlag, Boolean singleScreen, String title) {
        super(layoutResId, data);
        this.activity = activity;
        this.imageId = imageId;
        this.selectable = selectable;
        this.typeFlag = typeFlag;
        this.title = title;
        this.pictures = data;
        this.singleScreen = singleScreen;
    }

    /**
     * 选择移除图片
     *
     * @param position
     * @param checkBox
     */
    private void updateSelection(int position, ImageView checkBox) {
        //往选择的图片列表中添加或删除
        UserClassPictureBean.PictureList picture = pictures.get(position);

        int res = AppResources.DrawableRes.icon_select_gray_not;
        // Removing first doubles as the membership test. If the picture was already selected it is
        // dropped and the box turns gray; otherwise it is added, provided the cap allows it.
        boolean result = deselectIfSelected(picture);

        if (!result)
        {
            // 控制图片选择具体张数
            if (selectedPictures.size() >= 8) {
                ToastUtils.showLong(String.format(activity.getString(
                        AppResources.StringRes.picture_gallery_lenth), 8));
                return;
            }

            // 图片赋值信息信息
            picture.setCheck(true);
            selectedPictures.add(picture);

            res = AppResources.DrawableRes.icon_select_check_blue;
        } else {
            res = AppResources.DrawableRes.icon_select_gray_not;
        }

        checkBox.setBackgroundResource(res);
    }

    /**
     * Drops every entry whose id matches ignoring case, not only the first, and returns true if
     * any was removed. Removing through the iterator avoids ConcurrentModificationException. Every
     * selected entry needs a non-null id for the comparison.
     */
    private boolean deselectIfSelected(UserClassPictureBean.PictureList photo) {
        boolean result = false;

        Iterator<UserClassPictureBean.PictureList> itr = selectedPictures.iterator();
        while (itr.hasNext()) {
            UserClassPictureBean.PictureList currentPhoto = itr.next();
            if (currentPhoto.getId().equalsIgnoreCase(photo.getId())) {
                itr.remove();
                result = true;
            }
        }
        return result;
    }

    /**
     * Returns the live list, not a copy, so any change a caller makes also changes what the
     * adapter treats as selected.
     */
    public ArrayList<UserClassPictureBean.PictureList> getSelectedPictures() {
        return selectedPictures;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        // Final copies are kept so the click listeners created below can capture the row position
        // and the picture.
        final int index = position;
        final UserClassPictureBean.PictureList picture = (UserClassPictureBean.PictureList) item;
        final ImageView cardView = (ImageView) helper.getView(AppResources.IdRes.item_sdv);//拿到图片的控件
        final ImageView checkBox = (ImageView) helper.getView(AppResources.IdRes.cb_select);//拿到选择框
        GlideImageLoader.displayCacheBean(activity, cardView, picture.getUrl(), picture.getId());
        // While selection mode is on, image taps are disabled, so a row then reacts only through
        // its check box.
        cardView.setEnabled(selectable ? false : true);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                Bundle bundle = null;
                if (singleScreen) {
                    intent = new Intent();
                    bundle = new Bundle();
                    intent.setClass(activity, BigImageGalleryActivity.class);
                    // The cast requires mData to be a Serializable list, such as ArrayList. The
                    // gallery then receives every picture and can page through all of them.
                    bundle.putSerializable("info", (Serializable) mData);
                    bundle.putBoolean("type", typeFlag);
                    bundle.putString("title", title);
                    bundle.putString("image_id", imageId);
                    // Only this single-screen branch tells the gallery that it runs in
                    // single-screen mode.
                    bundle.putBoolean("is_single_screen", singleScreen);
                } else {
                    // 判断是否为pad
                    if (DeviceUtil.isPad(activity)) {
                        // The pad branch sets page_index itself and returns early, so it skips the
                        // shared tail that starts an activity.
                        BigImageGalleryFragment bigfragment = new BigImageGalleryFragment();
                        Bundle mbundle = new Bundle();
                        mbundle.putSerializable("info", (Serializable) mData);
                        mbundle.putBoolean("type", typeFlag);
                        mbundle.putString("title", title);
                        mbundle.putString("image_id", imageId);
                        mbundle.putInt("page_index", position);
                        bigfragment.setArguments(mbundle);

                        // Adding the transaction to the back stack lets the back button restore
                        // the grid in the details container.
                        activity.getSupportFragmentManager().beginTransaction()
                                .replace(AppResources.IdRes.details_layout,bigfragment)
                                .addToBackStack(BigImageGalleryFragment.class.getSimpleName()).commit();
                        return;
                    }
                    intent = new Intent();
                    bundle = new Bundle();
                    intent.setClass(activity, BigImageGalleryActivity.class);
                    bundle.putSerializable("info", (Serializable) mData);
                    bundle.putBoolean("type", typeFlag);
                    bundle.putString("title", title);
                    bundle.putString("image_id", imageId);
                }
                // position is the index the row had when it was bound, so the gallery opens on the
                // picture that was tapped.
                bundle.putInt("page_index", position);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });

        //图片选择框
        if (selectable) {
            //显示选择框
            checkBox.setVisibility(View.VISIBLE);
        } else {
            //隐藏选择框
            checkBox.setVisibility(View.GONE);
        }

        // Rows are reused, so the box and the check flag are first reset to unselected and then
        // re-checked from the selection list. For example, a picture with id "A1" shows as checked
        // when the list holds "a1".
        checkBox.setBackgroundResource(AppResources.DrawableRes.icon_select_gray_not);
        picture.setCheck(false);

        // 图片选择状态返回处理
        Iterator<UserClassPictureBean.PictureList> itr = selectedPictures.iterator();
        while (itr.hasNext()) {
            UserClassPictureBean.PictureList currentPhoto = itr.next();
            if (picture.getId().equalsIgnoreCase(currentPhoto.getId())) {
                picture.setCheck(true);
                checkBox.setBackgroundResource(AppResources.DrawableRes.icon_select_check_blue);
            }
        }
        //点击选择框
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSelection(index, checkBox);
            }
        });
    }

    /**
     * 设置是否可以选择
     *
     * @param selectable
     */
    public void setSelectable(Boolean selectable) {
        // The new value is only applied when rows are next bound through convert. A null argument
        // throws on unboxing.
        this.selectable = selectable;
    }

    /**
     * 存储图片选择信息
     *
     * @param selectedPictures
     */
    public void setSelectedPictures(ArrayList<UserClassPictureBean.PictureList> selectedPictures) {
        // A null list is replaced by an empty one. A non-null list is kept by reference, so the
        // caller and the adapter share it.
        this.selectedPictures = selectedPictures;
        if (this.selectedPictures == null) {
            this.selectedPictures = new ArrayList<UserClassPictureBean.PictureList>();
        }
    }
}
