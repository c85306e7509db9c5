/*
 * Binds album or favorite-folder entries in a grid, where an entry whose type is "-1" is an add
 * placeholder. selectMode decides whether the add placeholder and the delete icon appear and
 * whether names are editable. isAlbumMode picks the ids, labels and server calls used. Tapping a
 * cover opens the gallery, either as a fragment in the detail pane on a pad or as an activity.
 * Delete goes through a confirm dialog to a request that removes the item and posts a ReservedTwo
 * event. Typed names are stored on the bean and sent to the server when the name field loses
 * focus.
 */
package com.cyrevio.ambulatory.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.AppUtils;
import com.cyrevio.ambulatory.gallay.PictureGalleryActivity;
import com.cyrevio.ambulatory.padfragment.PictureGalleryFragment;
import com.cyrevio.ambulatory.reserved.ReservedTwo;
import com.cyrevio.ambulatory.b.UserPrefs;
import com.renvovik.commonlib.dialog.pretty.SingleChoiceDialog;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.util.DeviceUtil;
import com.renvovik.commonlib.util.ToastUtils;
import com.renvovik.commonlib.util.base.GlideImageLoader;
import com.renvovik.commonlib.util.CommonUtils;
import com.renvovik.commonlib.view.RecycleEditText;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.bean.amb.BaseStringBean;
import com.veltevik.net.bean.amb.YunAlbumListBean;
import com.veltevik.net.util.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudAlbumAdapter extends BaseQuickAdapter {
    /**
     * The constructor always overwrites this default, and setSelectMode can change it later.
     */
    private boolean selectMode = true;
    private boolean isAlbumMode = true;
    private String query;
    private AppCompatActivity activity;
    /**
     * May be null; the placeholder's click handler checks for null before calling it.
     */
    private AddClickListener addClickListener;

    public CloudAlbumAdapter(AppCompatActivity activity,
                             int layoutResId, List data, boolean isSelectMode, boolean isAlbumMode,
                             AddClickListener addClickListener) {
        super(layoutResId, data);
        this.activity = activity;
        this.selectMode = isSelectMode;
        this.addClickListener = addClickListener;
        this.isAlbumMode = isAlbumMode;
    }

    public interface AddClickListener {
        void onAddClick();
    }

    /**
     * The message labels and photo warning depend on isAlbumMode. On OK, album mode passes the
     * album id to deleteFavorite, which posts to the deleteAlbum service. Otherwise the favorite
     * id goes to deleteAlbum, which posts to the deleteFavorite service.
     */
    private void showDeleteDialog(int position, YunAlbumListBean.DataBean dataBean) {
        String tip = isAlbumMode ? "相册" : "收藏夹";
        String photoTip = isAlbumMode ? "照片也将被删除" : "照片将不会被删除";
        new SingleChoiceDialog.Builder(activity)
                .setMessage("你确定要删除" + tip + "\"" + dataBean.getName() + "\"吗？" + photoTip)
                .setOkText("删除")
                .setMessageVisible(true)
                .setOkListener(new SingleChoiceDialog.OkListener() {
                    @Override
                    public void onOk() {
                        if (isAlbumMode) {
                            deleteFavorite(dataBean.getAlbumId(), position);
                        } else {
                            deleteAlbum(dataBean.getFavoriteId(), position);
                        }
                    }
                })
                .show();
    }

    /**
     * The bundle carries "title", "type" (the album id in album mode, otherwise the favorite id)
     * and "is_yundisk", which is true only in album mode. The selected flag is set before either
     * branch, so both the pad and the phone path see it.
     */
    private void openAlbum(YunAlbumListBean.DataBean dataBean) {
        Bundle bundle = new Bundle();
        AppUtils.setSelectedFlag(true);
        bundle.putString("title", dataBean.getName());
        boolean isYunDisk = true;
        if (isAlbumMode) {
            bundle.putString("type", dataBean.getAlbumId());
        } else {
            bundle.putString("type", dataBean.getFavoriteId());
            isYunDisk = false;
        }
        bundle.putBoolean("is_yundisk", isYunDisk);

        // On a pad, the gallery replaces the detail pane and is pushed to the back stack so Back
        // returns here. Otherwise it opens as a separate activity with the same extras.
        if (DeviceUtil.isPad(activity)) {
            PictureGalleryFragment pictureGalleryFragment = new PictureGalleryFragment();
            pictureGalleryFragment.setArguments(bundle);
            activity.getSupportFragmentManager().beginTransaction()
                    .addToBackStack(PictureGalleryFragment.class.getSimpleName())
                    .replace(AppResources.IdRes.details_layout, pictureGalleryFragment).commit();
        } else {
            Intent intent = new Intent(activity, PictureGalleryActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    /**
     * Sends appUserId and id as a JSON body. Success needs status "000" and non-null data. Then
     * the item that was at the given position when the request was sent is removed, the whole list is redrawn and a
     * ReservedTwo event is posted. Any other reply shows the server message.
     */
    private void deleteAlbum(String fileTaskId, int position) {
        String userid = UserPrefs.getInstance().getUserId();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("appUserId", userid);
        paramMap.put("id", fileTaskId);
        final Object target = mData.get(position);
        RequestBody params = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(paramMap)
        );
        // The request runs on an IO thread and the result is observed on the main thread, so mData
        // and notifyDataSetChanged are touched only on the UI thread.
        RetrofitFactory.createDefaultService(activity)
                .deleteFavorite(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BaseStringBean>(activity) {
                    @Override
                    public void onNext(BaseStringBean bean) {
                        if ("000".equals(bean.getStatus()) && bean.getData() != null) {
                            mData.remove(target);
                            notifyDataSetChanged();
                            EventBus.getDefault().post(new ReservedTwo());
                        } else {
                            ToastUtils.showLong(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Sends appUserId, name and id to the updateFavorite service. Used for favorite folders when
     * the name field loses focus. On success nothing changes locally, because the bean already
     * holds the typed name. On failure only the server message is shown; the bean keeps the new
     * name.
     */
    private void updateAlbumName(String sn, String name) {
        String userid = UserPrefs.getInstance().getUserId();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("appUserId", userid);
        paramMap.put("name", name);
        paramMap.put("id", sn);
        Logger.logDebugTagged("CloudAlbumAdapter", "toPostUpdate" + new Gson().toJson(paramMap));
        RequestBody params = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(paramMap)
        );
        RetrofitFactory.createDefaultService(activity)
                .updateFavorite(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BaseStringBean>(activity) {
                    @Override
                    public void onNext(BaseStringBean bean) {
                        if ("000".equals(bean.getStatus()) && bean.getData() != null) {

                        } else {
                            ToastUtils.showLong(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Posts the album id to the deleteAlbum service. It uses the same success rule as deleteAlbum:
     * the item found at position when the request starts is removed by reference, the list is
     * redrawn and a ReservedTwo event is posted.
     */
    private void deleteFavorite(String albumId, int position) {
        String userid = UserPrefs.getInstance().getUserId();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("appUserId", userid);
        paramMap.put("id", albumId);
        final Object target = mData.get(position);
        Logger.logDebugTagged("CloudAlbumAdapter", "toPostUpdate" + new Gson().toJson(paramMap));
        RequestBody params = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(paramMap)
        );
        RetrofitFactory.createDefaultService(activity)
                .deleteAlbum(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BaseStringBean>(activity) {
                    @Override
                    public void onNext(BaseStringBean bean) {
                        if ("000".equals(bean.getStatus()) && bean.getData() != null) {
                            mData.remove(target);
                            notifyDataSetChanged();
                            EventBus.getDefault().post(new ReservedTwo());
                        } else {
                            ToastUtils.showLong(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Posts to the updateAlbum service for album entries. Unlike the other three requests, success
     * here needs only status "000" and does not check data. A failure shows the server message and
     * leaves the typed name on the bean.
     */
    private void updateFavoriteName(String albumId, String name) {
        String userid = UserPrefs.getInstance().getUserId();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("appUserId", userid);
        paramMap.put("name", name);
        paramMap.put("id", albumId);
        Logger.logDebugTagged("CloudAlbumAdapter", "toPostUpdate" + new Gson().toJson(paramMap));
        RequestBody params = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(paramMap)
        );
        RetrofitFactory.createDefaultService(activity)
                .updateAlbum(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BaseStringBean>(activity) {
                    @Override
                    public void onNext(BaseStringBean bean) {
                        if ("000".equals(bean.getStatus())) {

                        } else {
                            ToastUtils.showLong(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Each item must be a YunAlbumListBean.DataBean with a non-null type, or the cast or equals
     * call throws. Holders are reused, so each branch resets visibility, enabled state and colours
     * instead of relying on the view's previous state.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        final YunAlbumListBean.DataBean dataBean = (YunAlbumListBean.DataBean) item;
        LinearLayout rlAll = helper.getView(AppResources.IdRes.rl_all);
        ImageView image_file = helper.getView(AppResources.IdRes.image_file);
        ImageView image_new = helper.getView(AppResources.IdRes.image_new);
        RelativeLayout rl = helper.getView(AppResources.IdRes.rl);
        ImageView iamge_delete = helper.getView(AppResources.IdRes.iamge_delete);
        RecycleEditText et_file_name = helper.getView(AppResources.IdRes.et_file_name);
        TextView tv_file_size = helper.getView(AppResources.IdRes.tv_file_size);
        //如果为新建相册
        if (dataBean.getType().equals("-1")) {
            // The add placeholder is hidden entirely while selectMode is on and shown otherwise.
            if (selectMode) {
                rlAll.setVisibility(View.GONE);
            } else {
                rlAll.setVisibility(View.VISIBLE);
            }
            iamge_delete.setVisibility(View.GONE);
            et_file_name.setText(isAlbumMode ? "新增相册" : "新增收藏夹");
            tv_file_size.setText("");
            image_file.setVisibility(View.GONE);
            et_file_name.setVisibility(View.VISIBLE);
            tv_file_size.setVisibility(View.VISIBLE);
            // The label is fixed text, so editing is disabled; adding works only through the
            // image_new click.
            et_file_name.setEnabled(false);
            et_file_name.setTextColor(ResourcesCompat.getColor(activity.getResources(), AppResources.Color.black,null));
            image_new.setVisibility(View.VISIBLE);
            image_new.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addClickListener != null)
                        addClickListener.onAddClick();
                }
            });
        } else {
            GlideImageLoader.displayRounded(mContext, image_file, dataBean.getCover(), dataBean.getAlbumId());
            rlAll.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the add icon's space in the layout for real
            // entries.
            image_new.setVisibility(View.INVISIBLE);
            image_file.setVisibility(View.VISIBLE);
            rl.setBackgroundDrawable(activity.getResources().getDrawable(AppResources.DrawableRes.shape_grey_bg_radious_4));
            et_file_name.setVisibility(View.VISIBLE);
            tv_file_size.setVisibility(View.VISIBLE);
            et_file_name.setText(dataBean.getName());
            tv_file_size.setText(String.valueOf(dataBean.getCount()));
            et_file_name.setTextColor(ResourcesCompat.getColor(activity.getResources(), AppResources.Color.black, null));
            // With selectMode on, the cover is disabled so a tap does not open the album. Entries
            // with system == 1 get no delete icon and a locked, grey name and count; the others
            // can be deleted and renamed.
            if (selectMode) {
                image_file.setEnabled(false);
                // 系统相册不显示删除按钮，不可修改
                if (1 == dataBean.getSystem()) {
                    iamge_delete.setVisibility(View.GONE);
                    et_file_name.setEnabled(false);
                    tv_file_size.setEnabled(false);
                    et_file_name.setTextColor(ResourcesCompat.getColor(activity.getResources(), AppResources.Color.lightgray, null));
                    tv_file_size.setTextColor(ResourcesCompat.getColor(activity.getResources(), AppResources.Color.lightgray, null));
                } else {
                    iamge_delete.setVisibility(View.VISIBLE);
                    et_file_name.setEnabled(true);
                    tv_file_size.setEnabled(true);
                    et_file_name.setTextColor(ResourcesCompat.getColor(activity.getResources(), AppResources.Color.black, null));
                    tv_file_size.setTextColor(ResourcesCompat.getColor(activity.getResources(), AppResources.Color.black, null));
                }
            } else {
                // With selectMode off, the cover opens the album, delete is hidden and the name is
                // read-only.
                image_file.setEnabled(true);
                iamge_delete.setVisibility(View.GONE);
                et_file_name.setEnabled(false);
                tv_file_size.setEnabled(false);
                et_file_name.setTextColor(ResourcesCompat.getColor(activity.getResources(), AppResources.Color.black, null));
                tv_file_size.setTextColor(ResourcesCompat.getColor(activity.getResources(), AppResources.Color.black, null));
            }
        }

        // Listeners are set on every bind, replacing those from the item this holder showed
        // before.
        image_file.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openAlbum(dataBean);
            }
        });
        // The position captured here is passed on; the delete request looks up the item at that
        // index when it starts.
        iamge_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDeleteDialog(position, dataBean);
            }
        });


        // Edits arriving while the field lacks focus are ignored, which covers the setText calls
        // made during binding when the field is unfocused. Empty text shows a toast and leaves the
        // bean's previous name in place.
        et_file_name.setRecycleEditTextListener(new RecycleEditText.RecycleEditTextListener() {
            @Override
            public void afterTextEdited(Editable s) {
                if (!et_file_name.hasFocus()) {
                    return;
                }
                if (CommonUtils.isEmpty(s.toString())) {
                    ToastUtils.showLong("名称不能为空");
                } else {
                    dataBean.setName(s.toString());
                }
            }

            @Override
            public void beforeTextEdited(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextEdited(CharSequence s, int start, int before, int count) {

            }
        });
        // When focus is lost, the bean's current name is sent even if it is unchanged, and no
        // request is made when the matching id is null. Album mode calls updateFavoriteName with
        // the album id; favorite mode calls updateAlbumName with the favorite id. After an empty
        // edit, the old name is sent again.
        et_file_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                Logger.logDebugTagged("keyborad", "键盘隐藏了" + hasFocus);
                if (isAlbumMode) {
                    if (!hasFocus) {
                        if (dataBean.getAlbumId() != null)//编辑名称
                            updateFavoriteName(dataBean.getAlbumId(), dataBean.getName());
                    }
                } else {
                    if (!hasFocus){
                        if (dataBean.getFavoriteId() != null)
                            updateAlbumName(dataBean.getFavoriteId(), dataBean.getName());
                    }

                }
            }
        });

    }

    /**
     * Only the field changes here; rows already on screen keep their old look until they are bound
     * again.
     */
    public void setSelectMode(boolean isSelectMode) {
        selectMode = isSelectMode;
    }

}
