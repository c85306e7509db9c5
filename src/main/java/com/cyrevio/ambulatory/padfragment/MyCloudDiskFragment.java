/*
 * Shows cloud storage for the user id held in UserPrefs: an avatar and name, a bar and text for
 * used versus total space, and one row per album with its size. initView reads the ids and
 * arguments and then starts two independent requests. loadCapacity fills the capacity text and
 * usageRatio, and loadDiskList fills diskList and renders its rows. Tapping an album's size asks
 * for confirmation and then clears that album through clearDiskFile, whose success repeats both
 * requests. updateHeader reads usageRatio and the bar's measured width, so the bar only shows true
 * usage after the quota has arrived and layout has run.
 */
package com.cyrevio.ambulatory.padfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyrevio.ambulatory.AppUtils;
import com.cyrevio.ambulatory.R;
import com.renvovik.commonlib.event.RefreshEvent;
import com.cyrevio.ambulatory.b.UserPrefs;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.dialog.pretty.SingleChoiceDialog;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.util.CommonUtils;
import com.renvovik.commonlib.util.ToastUtils;
import com.renvovik.commonlib.util.base.GlideImageLoader;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.amb.DiskListBean;
import com.veltevik.net.bean.amb.DiskSizeBean;
import com.veltevik.net.util.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyCloudDiskFragment extends BaseLibFragment {
    private CircleImageView avatarView;
    private TextView nameView;
    private TextView backView;
    private View capacityAllView, capacityUsedView;
    /**
     * Used divided by total storage, such as 0.25; stays 0 until loadCapacity succeeds.
     */
    private double usageRatio;
    private View rootView;
    /**
     * Formatted used and total sizes from the last quota reply.
     */
    private String usageText, storageText;
    private TextView capacityText;
    private LinearLayout diskListLayout;
    /**
     * Replaced as a whole by each album-list reply; renderDiskList reads it.
     */
    private ArrayList<DiskListBean.DiskListData> diskList = new ArrayList<>();
    /**
     * userId comes from UserPrefs, while userName and avatarUrl come from the arguments and stay
     * null if none were given.
     */
    private String userName, avatarUrl, userId;
    private ArrayList<TextView> sizeViews = new ArrayList<>();
    private Boolean loaded = false;
    /**
     * Fetches used and total storage for userId. It updates the capacity text and usageRatio, then
     * sizes the usage bar once the full bar has been measured.
     */
    public void loadCapacity() {
        // Reply handling runs on the main thread, so the views can be updated directly.
        disposables.add(RetrofitFactory.createDefaultService(getActivity()).getDiskQuota(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver(getActivity()) {


                    public void handleResult(DiskSizeBean bean) {
                        if ("000".equals(bean.getStatus())) {
                            String usage = bean.getData().getUsage();
                            String storage = bean.getData().getStorage();
                            // Both strings must hold whole numbers, since Long.parseLong reads
                            // them again below. For example, usage "250" and storage "1000" give
                            // 0.25, which is then passed to formatToDouble with 2.
                            usageRatio = CommonUtils.formatToDouble(String.valueOf(Double.parseDouble(usage) / Double.parseDouble(storage)),2);
                            usageText = AppUtils.formatFileSize(Long.parseLong(usage));
                            storageText = AppUtils.formatFileSize(Long.parseLong(storage));
                            // The text reads 容量(used/total), with both sizes from
                            // AppUtils.formatFileSize.
                            capacityText.setText("容量("+usageText+"/"+storageText+")");
                            capacityAllView.post(() -> updateHeader());
                        } else {
                            ToastUtils.showLong(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go only to the base observer; the text and bar keep their last
                        // values.
                        super.onError(e);

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((DiskSizeBean) o);

                    }
                }));
    }

    /**
     * Sends {"appUserId": userId, "id": albumId} as a JSON body. On success it reloads capacity
     * and the album list and posts RefreshEvent so the album lists refresh.
     */
    private void clearDiskFile(final String albumId, final TextView sizeView) {
        Map<String, Object> map = new HashMap<>();
        map.put("appUserId", userId);
        map.put("id", albumId);
        Logger.logValueTagged("CloudAlbumAdapter", "toClearDiskFile" + new Gson().toJson(map));
        // The map is sent as a JSON body with a UTF-8 content type, while the other requests here
        // pass userId directly.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        disposables.add(RetrofitFactory.createDefaultService(getActivity()).cleanAlbum(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver(getActivity()) {


                    public void handleResult(Base bean) {
                        if ("000".equals(bean.getStatus())) {
                            ToastUtils.showLong("清空成功");
                            // Capacity and albums are fetched again from the server rather than
                            // adjusted locally, so the bar, text and rows show the server's new
                            // totals.
                            loadCapacity();
                            loadDiskList();
                            EventBus.getDefault().post(new RefreshEvent());
                        } else {
                            ToastUtils.showLong(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((Base) o);

                    }
                }));

    }
    @Override
    public boolean isBackHandled() {
        return false;
    }
    private void confirmClear(final String size, final String albumId, final TextView sizeView) {
        // The title shows the size to be freed; only the OK listener is set, and it is the one
        // that calls clearDiskFile.
        new SingleChoiceDialog.Builder(getActivity()).setTitle("将删除文件夹内容,释放"+size+"容量")
                .setOkText("确认删除")
                .setMessageVisible(false)
                .setOkListener(new SingleChoiceDialog.OkListener() {
                    @Override
                    public void onOk() {
                        clearDiskFile(albumId, sizeView);
                    }
                }).show();
    }
    /**
     * The used bar is the full bar's measured width times usageRatio. For example, 400 px × 0.25
     * gives 100 px. It uses whatever ratio and measurement exist when this is called: both are 0 on
     * a first creation, so loadCapacity calls it again with the ratio, after the bar's layout.
     */
    private void updateHeader() {
        // The avatar and name are redrawn on each call, including the call posted by loadCapacity.
        GlideImageLoader.displayRounded(getContext(), avatarView, avatarUrl, String.valueOf(userId));
        nameView.setText(userName);
        // The int cast drops the fraction: 401 px × 0.33 = 132.33 gives 132 px. The height is
        // copied from the full bar.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (capacityAllView.getMeasuredWidth() * usageRatio), capacityAllView.getMeasuredHeight());
        // These new params replace the used bar's layout params from the XML, so only its width
        // and height are set here.
        capacityUsedView.setLayoutParams(layoutParams);
    }
    private void bindListeners() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack(v);
            }
        });
    }
    /**
     * A reply replaces diskList and redraws every row; errors leave the rows as they were.
     */
    private void loadDiskList() {
        disposables.add(RetrofitFactory.createDefaultService(getActivity()).listDiskAlbums(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver(getActivity()) {


                    public void handleResult(DiskListBean bean) {
                        if ("000".equals(bean.getStatus())) {
                            diskList = bean.getData();
                            renderDiskList();
                        } else {
                            ToastUtils.showLong(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((DiskListBean) o);

                    }
                }));
    }
    private void renderDiskList() {
        // Old rows and sizeViews are cleared first, so repeated reloads do not stack rows.
        diskListLayout.removeAllViews();
        sizeViews.clear();
        for (int i = 0; i < diskList.size(); i++) {
            String title = diskList.get(i).getName();
            final String albumId = diskList.get(i).getAlbumId();
            // getStorage must hold a whole number, or Long.parseLong throws.
            final String size = AppUtils.formatFileSize(Long.parseLong(diskList.get(i).getStorage()));
            // The row is inflated against the parent but not attached, so it gets the parent's
            // layout params before addView.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_yun_disk_size, diskListLayout, false);
            TextView titleView = view.findViewById(R.id.tv_all_picture_left);
            final TextView sizeView = view.findViewById(R.id.tv_all_picture_right);
            titleView.setText(title);
            sizeView.setText("(" + size + ")");
            sizeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // size and albumId are captured per row, so each row clears only its own
                    // album.
                    confirmClear(size, albumId, sizeView);
                }
            });
            diskListLayout.addView(view);
            sizeViews.add(sizeView);
        }
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        avatarView = (CircleImageView) rootView.findViewById(R.id.image_user);
        nameView = (TextView) rootView.findViewById(R.id.tv_name);
        backView = (TextView) rootView.findViewById(R.id.icon_back);
        capacityAllView = (View) rootView.findViewById(R.id.view_capacity_all);
        capacityUsedView = (View) rootView.findViewById(R.id.view_capacity_hasuse);
        capacityText= (TextView) rootView.findViewById(R.id.tv_disk_capacity);
        diskListLayout = (LinearLayout) rootView.findViewById(R.id.ll);
        userId = UserPrefs.getInstance().getUserId();
        Bundle args = getArguments();
        if (args != null) {
            userName = args.getString("name", "");
            avatarUrl = args.getString("avater", "");
        }
        // Runs before either request returns, so the header shows a usage bar based on the current
        // usageRatio; loadCapacity sizes it again when the quota arrives.
        updateHeader();
        // The two requests are independent, and either may finish first.
        loadCapacity();
        loadDiskList();
        bindListeners();
        AppUtils.setNetworkDependentVisibility(getActivity(),backView);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused, but initView runs on every call, which repeats
        // both requests.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_my_cloud_disk, container, false);
        }
        initView(rootView);
        return rootView;
    }
}
