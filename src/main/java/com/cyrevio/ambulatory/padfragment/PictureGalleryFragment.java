/*
 * Shows one album's pictures in a four-column grid, loaded page by page from the server, using the
 * album listing when isYunDisk is set and the favorites listing otherwise. In edit mode a bottom
 * bar appears, and each button goes through performAction. That method copies the adapter's
 * checked pictures into selectedIds and selectedUrls, then either opens the album picker or asks
 * for confirmation before a download, delete or remove. A successful delete or remove posts a
 * PictureChangedEvent that this same fragment receives, which ends edit mode and reloads from page
 * one. RxBus event 310 also reloads. Both bus registrations are made in initView for each new view
 * and undone in onDestroyView.
 */
package com.cyrevio.ambulatory.padfragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.AppUtils;
import com.cyrevio.ambulatory.adapter.PictureAdapter;
import com.cyrevio.ambulatory.base.BitmapSaver;
import com.cyrevio.ambulatory.base.SaveCallback;
import com.cyrevio.ambulatory.event.PictureChangedEvent;
import com.cyrevio.ambulatory.gallay.SelectAlbumActivity;
import com.cyrevio.ambulatory.b.UserPrefs;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.base.PageManager;
import com.renvovik.commonlib.dialog.loading.LoadingDialog;
import com.renvovik.commonlib.dialog.pretty.SingleChoiceDialog;
import com.renvovik.commonlib.rxbus.BusEvent;
import com.renvovik.commonlib.rxbus.BusMessage;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.rxbus.RxBus;
import com.renvovik.commonlib.util.DeviceUtil;
import com.renvovik.commonlib.util.ToastHelper;
import com.renvovik.commonlib.util.ToastUtils;
import com.renvovik.commonlib.view.CustomRecyclerView;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.bean.amb.BaseStringBean;
import com.veltevik.net.bean.amb.UserClassPictureBean;
import com.veltevik.net.util.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PictureGalleryFragment extends BaseLibFragment implements CustomRecyclerView.OnDataChangeListener {

    /**
     * Action codes that the bottom buttons pass to performAction. Both download buttons share
     * ACTION_DOWNLOAD, and performAction returns without doing anything for any other value.
     */
    private static int ACTION_COLLECT = 1;
    private static int ACTION_TRANSFER = 2;
    private static int ACTION_DOWNLOAD = 3;
    private static int ACTION_DELETE = 4;
    private static int ACTION_REMOVE = 5;
    private static int ACTION_ADD_OTHER = 6;

    private CustomRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private PictureAdapter adapter;


    /**
     * Handed to the PictureAdapter constructor and cleared before each fresh load; pages returned
     * by the server are appended through adapter.addPictures.
     */
    private ArrayList<UserClassPictureBean.PictureList> pictureList = new ArrayList<>();
    /**
     * Rebuilt from the adapter's checked pictures on every performAction call; the dialogs,
     * requests and download threads read whatever the last call left here.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();
    private ArrayList<String> selectedUrls = new ArrayList<>();

    /**
     * The next page to request, counting from 1. It rises only when a page comes back non-empty
     * and is reset to 1 by initView and onRefresh.
     */
    private int pageIndex = 1;
    private TextView backIcon, titleView, editButton;
    private TextView noDataView;
    private String title, userId, albumId;
    private LinearLayout layoutBottom, layoutBottomFavorite;
    private TextView tvCollection, tvTransfer, tvDownload, tvDelete, tvAddOther, tvDownloadFavorite, tvDeleteFavorite;
    /**
     * Starts false, is flipped only by toggleEditMode, and is passed to the adapter both at
     * construction and through setSelectable.
     */
    private Boolean editMode = false;
    private View rootView;
    private boolean isYunDisk = false;//是云盘还是收藏夹
    private boolean isSingleScreen = false;

    /**
     * Holds the list returned by adapter.getSelectedPictures(); clearCheckedPictures empties that
     * list to drop the current selection.
     */
    private ArrayList<UserClassPictureBean.PictureList> checkedPictures = new ArrayList<>();//被选中的图片

    /**
     * 实例化各种控件
     */
    @Override
    protected void initView(View view) {
        // Runs on every onCreateView, including when rootView is reused. It therefore rebinds
        // listeners, rebuilds the adapter and registers the buses again each time the view comes
        // back.
        super.initView(view);
        noDataView = rootView.findViewById(AppResources.IdRes.tv_no_data);
        recyclerView = rootView.findViewById(AppResources.IdRes.crv);
        backIcon = rootView.findViewById(AppResources.IdRes.icon_back);
        titleView = rootView.findViewById(AppResources.IdRes.tv_title);
        editButton = rootView.findViewById(AppResources.IdRes.tv_edit);

        layoutBottom = rootView.findViewById(AppResources.IdRes.ll_buttom);
        layoutBottomFavorite = rootView.findViewById(AppResources.IdRes.ll_buttom_favorite);
        tvCollection = rootView.findViewById(AppResources.IdRes.tv_collection);
        tvTransfer = rootView.findViewById(AppResources.IdRes.tv_transfor);
        tvDownload = rootView.findViewById(AppResources.IdRes.tv_download);
        tvDelete = rootView.findViewById(AppResources.IdRes.tv_delete);
        tvAddOther = rootView.findViewById(AppResources.IdRes.tv_add_other);
        tvDownloadFavorite = rootView.findViewById(AppResources.IdRes.tv_download_favorate);
        tvDeleteFavorite = rootView.findViewById(AppResources.IdRes.tv_delete_favorate);
        // Used by the album listing and by the delete and remove requests.
        userId = UserPrefs.getInstance().getUserId();
        // Without arguments both flags stay false and title and albumId stay null, so the title is
        // not set and requests go out with a null album id.
        if (getArguments() != null) {
            isYunDisk = getArguments().getBoolean("is_yundisk");//是否是云盘
            isSingleScreen = getArguments().getBoolean("is_single_screen");
            title = getArguments().getString("title", "");//标题
            albumId = getArguments().getString("type", "");//相册id
            titleView.setText(title);
        }

        bindClickListeners();
        //网络访问数据 (from the first page again when the view comes back from the back stack)
        pageIndex = 1;
        // The request is only started here. Its result is delivered on the Android main thread, so
        // it is handled after initView has finished and the adapter below exists.
        loadPictures();
        recyclerView.setHasFixedSize(true);
        // GridLayoutManager extends LinearLayoutManager, so four columns fit the field's declared
        // type.
        layoutManager = new GridLayoutManager(getActivity(), 4);
        //给RecyclerView设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        // Empties any pictures left from an earlier view of this fragment before the new adapter
        // is built, so only the pages from the load above are shown.
        pictureList.clear();

        adapter = new PictureAdapter(activity, AppResources.LayoutRes.item_picture, pictureList, albumId,
                editMode, isYunDisk, isSingleScreen, title);
        recyclerView.setAdapter(adapter);
        adapter.setSelectable(editMode);
        recyclerView.setOnDataChangeListener(this);
        AppUtils.setEnabledUnlessOffline(getActivity(), backIcon, isSingleScreen);
        //刷新数据
        RxBus.getInstance().register(310, this);
        EventBus.getDefault().register(this);
    }

    /**
     * Forcing editMode to true makes toggleEditMode flip it to false, so every event ends edit
     * mode, hides the bottom bar and clears the selection before reloading. This fragment receives
     * its own posts from deletePictures and removeFromAlbum.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPictureChangedEvent(PictureChangedEvent event) {
        editMode=true;
        toggleEditMode();
        onRefresh();
    }

    /**
     * Refreshes only for event type 310; any other type is logged and ignored.
     */
    public void onRxEvent(BusEvent event, BusMessage message) {
        Logger.logWarn("onRxEvent event:" + event + ",info:" + message);
        if(event.getEventType()==310){
            onRefresh();
        }
    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    /**
     * Resets paging and empties the grid before asking for page 1 again, so old pages are not
     * merged with the fresh ones.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        pictureList.clear();
        adapter.notifyDataSetChanged();
        loadPictures();//加载数据
    }

    /**
     * pageIndex already points past the last non-empty page, so this asks for the next page.
     */
    @Override
    public void onLoadMore() {
        loadPictures();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only once per fragment instance. When the fragment comes back from
        // the back stack the same view is reused, and initView runs on it again.
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.activity_pickture_gallery, container, false);
        }
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {

        // Unregistered with the view, as initView registers with each new view (on a pad the
        // gallery goes on the back stack and comes back). The EventBus call is guarded so that
        // it runs only while this fragment is registered.
        RxBus.getInstance().unregister(310, this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * 操作
     */
    private void performAction(int flag) {
        // Logs the full list as JSON before the selection is rebuilt.
        Logger.logValue("listPicture" + pictureList.size() + "=" + new Gson().toJson(pictureList));
        selectedIds.clear();
        selectedUrls.clear();
        // The adapter's selection is filtered again by isCheck, and ids and urls are added in
        // pairs, so both lists always have the same size.
        checkedPictures = adapter.getSelectedPictures();//返回选择的图片
        for (UserClassPictureBean.PictureList listPicture : checkedPictures) {
            if (listPicture.isCheck()) {
                selectedIds.add(listPicture.getId());//选择的id
                selectedUrls.add(listPicture.getUrl());//选择的url
            }
        }
        Logger.logValue("list_picture_check" + selectedIds.size() + "=" + new Gson().toJson(selectedIds));
        // With no checked picture the only result is the toast at the end.
        if (selectedIds.size() > 0) {

            // Collect, transfer and add-other open the album picker at once, without a
            // confirmation dialog.
            if (flag == ACTION_COLLECT) {
                collectPictures();
                return;
            }

            if (flag == ACTION_TRANSFER) {
                addPicturesToAlbum();
                return;
            }


            // Assigned in each of the download, delete and remove branches. The other branches
            // return first, so builder is always set when the cancel listener is attached below.
            SingleChoiceDialog.Builder builder;
            if (flag == ACTION_DOWNLOAD) {
                builder = new SingleChoiceDialog.Builder(getActivity())
                        .setTitle("将勾选照片保存至本地")
                        .setOkText("下载" + selectedUrls.size() + "张照片")
                        .setMessageVisible(false)
                        .setOkListener(new SingleChoiceDialog.OkListener() {
                            @Override
                            public void onOk() {
                                downloadPictures();

                            }
                        });

            } else if (flag == ACTION_DELETE) {

                String content;
                String delText;
                // The wording depends on the count. With 3 pictures selected the button reads
                // "删除3张照片"; with 1 it reads just "删除".
                if (selectedUrls.size() > 1) {
                    content = "这将从您的" + title + "中删除部分照片";
                    delText = "删除" + selectedUrls.size() + "张照片";
                } else {
                    content = "这将从您的" + title + "中删除该张照片";
                    delText = "删除";
                }

                builder = new SingleChoiceDialog.Builder(getActivity())
                        .setTitle(content)
                        .setOkText(delText)
                        .setMessageVisible(false)
                        .setOkListener(new SingleChoiceDialog.OkListener() {
                            @Override
                            public void onOk() {
                                deletePictures();
                            }
                        });

            } else if (flag == ACTION_REMOVE) {

                builder = new SingleChoiceDialog.Builder(getActivity())
                        .setTitle("这将从您的" + title + "中移除选中照片")
                        .setOkText("移除" + selectedUrls.size() + "张照片")
                        .setMessageVisible(false)
                        .setOkListener(new SingleChoiceDialog.OkListener() {
                            @Override
                            public void onOk() {
                                removeFromAlbum();
                            }
                        });


            } else if (flag == ACTION_ADD_OTHER) {
                transferPictures();
                return;
            } else {
                return;
            }
            // Cancelling clears the selection and redraws the grid; confirming runs the action
            // chosen above.
            builder.setCancelListener(new SingleChoiceDialog.CancelListener() {
                        @Override
                        public void onCancel() {
                            refreshAdapter();
                        }
                    }
            )
                    .show();

        } else {
            ToastUtils.showLong("请选择至少一张照片");
        }
    }


    /**
     * The argument says whether there is data: true hides the empty-state view and false shows it.
     */
    private void setNoDataVisible(boolean hasData) {
        noDataView.setVisibility(hasData ? View.GONE : View.VISIBLE);
    }

    /**
     * Entering edit mode hides the back icon and shows the bottom bar for the current mode.
     * Leaving hides that bar and resets the back icon through AppUtils. Either way the selection
     * is cleared and the new selectable state is pushed to the adapter.
     */
    private void toggleEditMode() {
        if (editMode) {
            editMode = false;
            editButton.setText("编辑");
            editButton.setTextColor(getResources().getColor(AppResources.Color.text_black));
            AppUtils.setEnabledUnlessOffline(getActivity(),backIcon,isSingleScreen);
            if (isYunDisk) {
                layoutBottom.setVisibility(View.GONE);
            } else {
                layoutBottomFavorite.setVisibility(View.GONE);
            }
        } else {
            editMode = true;
            editButton.setText("取消");
            editButton.setTextColor(getResources().getColor(AppResources.Color.text_blue));
            backIcon.setVisibility(View.GONE);
            if (isYunDisk) {
                layoutBottom.setVisibility(View.VISIBLE);
            } else {
                layoutBottomFavorite.setVisibility(View.VISIBLE);
            }

        }

        clearCheckedPictures();
        adapter.setSelectable(editMode);
        adapter.notifyDataSetChanged();
    }


    /**
     * All bottom buttons go through performAction. The favorites bar's delete button maps to
     * ACTION_REMOVE, and its download button shares ACTION_DOWNLOAD with the album bar.
     */
    private void bindClickListeners() {
        editButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleEditMode();
                    }
                }
        );

        tvCollection.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        performAction(ACTION_COLLECT);

                    }
                }
        );
        tvTransfer.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        performAction(ACTION_TRANSFER);
                    }
                }
        );


        tvDownload.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        performAction(ACTION_DOWNLOAD);
                    }
                }
        );
        tvDelete.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        performAction(ACTION_DELETE);
                    }
                }
        );
        tvAddOther.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        performAction(ACTION_ADD_OTHER);
                    }
                }
        );
        tvDeleteFavorite.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        performAction(ACTION_REMOVE);
                    }
                }
        );

        tvDownloadFavorite.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        performAction(ACTION_DOWNLOAD);
                    }
                }
        );

        backIcon.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In single-screen mode PageManager leaves the page; otherwise the base
                        // class's handleBack does.
                        if(isSingleScreen){
                            PageManager.goBack(getActivity());
                        }else {
                            handleBack(v);
                        }
                    }
                }
        );

    }


    /**
     * Posts to the UI thread so download callbacks can call it. It uses getActivity(), so the
     * fragment must still be attached, which downloadPictures checks before calling it.
     */
    private void refreshAdapter() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                clearCheckedPictures();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 移出相册
     */
    private void removeFromAlbum() {
        // Sends selectedIds as a JSON array such as ["a","b"] together with userId and albumId. A
        // status of "000" counts as success; any other status shows the server's message. Errors
        // go to GTObserver's own handling.
        Logger.logValue("toDeletePicture =" + selectedIds + "appUserId=" + userId);
        Gson gson = new Gson();
        Disposable disposable;
        String json = gson.toJson(selectedIds);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        disposable = RetrofitFactory.createDefaultService(getActivity())
                .removeFavoriteMaterial(userId, albumId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BaseStringBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseStringBean response) {
                        if (response.getStatus().equals("000")) {//成功
                            ToastUtils.showLong("移除成功");
                            // The posted event ends edit mode and reloads from page 1 through
                            // onPictureChangedEvent.
                            clearCheckedPictures();
                            EventBus.getDefault().post(new PictureChangedEvent());
                            refreshAdapter();

                        } else {
                            ToastUtils.showLong(response.getMessage());
                        }
                    }
                });
        // Kept in the base class's disposables along with the other requests.
        disposables.add(disposable);
    }

    /**
     * 下载图片
     */

    private void downloadPictures() {

        // Starts one thread per selected URL; all of them share the remaining and failed counters.
        // With 3 URLs, remaining starts at 3 and each callback takes one off. Whichever callback
        // brings it to 0 closes the dialog, and the success toast appears only if no save reported
        // an error. If 2 saves succeed and 1 fails, no toast is shown, whatever order the
        // callbacks arrive in.
        LoadingDialog.show(getActivity(), "请稍等");
        // Captured once so every callback shows the toast on the activity that started the
        // download.
        final FragmentActivity act = getActivity();
        // performAction reaches this only with at least one URL, so the count starts at 1 or more
        // and does reach zero.
        final AtomicInteger remaining = new AtomicInteger(selectedUrls.size());
        final AtomicBoolean failed = new AtomicBoolean(false);

        for (int i = 0; i < selectedUrls.size(); i++) {
            final String url = selectedUrls.get(i);
            final int index = i;
            BitmapSaver bitmapSaver = new BitmapSaver(getActivity(), url, new SaveCallback() {
                @Override
                public void onError() {
                    Logger.logValue("保存失败");
                    // The loading dialog is dismissed once every save has reported back.
                    failed.set(true);
                    if (remaining.decrementAndGet() == 0) {
                        LoadingDialog.dismiss();
                    }
                }

                @Override
                public void onSuccess(Bitmap bitmap) {
                    Logger.logValue("保存成功" + index);
                    // Success is shown only after every save has reported back without an error.
                    if (remaining.decrementAndGet() == 0) {
                        LoadingDialog.dismiss();
                        if (failed.get()) {
                            return;
                        }
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastHelper.showSuccess(act, "下载成功");
                                if (getActivity() != null) {
                                    refreshAdapter();
                                }
                            }
                        });
                    }
                }
            });
            Thread bitThread = new Thread(bitmapSaver);
            bitThread.start();
        }

    }

    /**
     * 删除图片
     */
    private void deletePictures() {
        // Same request flow as removeFromAlbum, but through deleteMaterial, which takes only
        // userId and the id list and no album id.
        Logger.logValue("toDeletePicture =" + selectedIds + "appUserId=" + userId);
        Gson gson = new Gson();
        Disposable disposable;
        String json = gson.toJson(selectedIds);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        disposable = RetrofitFactory.createDefaultService(getActivity())
                .deleteMaterial(userId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BaseStringBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseStringBean response) {
                        if (response.getStatus().equals("000")) {//成功
                            ToastUtils.showLong("删除成功");
                            clearCheckedPictures();
                            EventBus.getDefault().post(new PictureChangedEvent());
                            refreshAdapter();

                        } else {
                            ToastUtils.showLong(response.getMessage());
                        }
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Used for ACTION_ADD_OTHER. It sends the current album id with the picker type
     * myCollectionType.
     */
    private void transferPictures() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("image_id", selectedIds);
        bundle.putString("album_id", albumId);//相册id
        bundle.putString("type", SelectAlbumFragment.myCollectionType);
        openSelectAlbum(bundle);
    }

    /**
     * Used for ACTION_COLLECT. It sends no album id, only the picker type yunCollectionType.
     */
    private void collectPictures() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("image_id", selectedIds);
        bundle.putString("type", SelectAlbumFragment.yunCollectionType);
        openSelectAlbum(bundle);
    }

    /**
     * Used for ACTION_TRANSFER. It sends the current album id with the picker type yunTransType.
     */
    private void addPicturesToAlbum() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("image_id", selectedIds);
        bundle.putString("album_id", albumId);//相册id
        bundle.putString("type", SelectAlbumFragment.yunTransType);
        openSelectAlbum(bundle);
    }


    /**
     * 弹出选择相册列表
     */
    private void openSelectAlbum(Bundle bundle) {
        // Three routes are possible. Single-screen mode starts SelectAlbumActivity and adds
        // is_single_screen to the extras. On a pad, SelectAlbumFragment replaces details_layout
        // and is put on the back stack, which destroys this view until it returns. Every other
        // device starts the activity.
        Intent intent;
        if(isSingleScreen){
            intent = new Intent(getActivity(), SelectAlbumActivity.class);
            bundle.putBoolean("is_single_screen",isSingleScreen);
        }else {
            if(DeviceUtil.isPad(getActivity())){
                SelectAlbumFragment selectAlbumFragment = new SelectAlbumFragment();
                selectAlbumFragment.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .addToBackStack(SelectAlbumFragment.class.getSimpleName())
                        .replace(AppResources.IdRes.details_layout, selectAlbumFragment).commit();
                return;
            }
            intent = new Intent(getActivity(), SelectAlbumActivity.class);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 分页加载相册内照片
     */
    private void loadPictures() {
        // pageIndex is read when the request is built but only moves forward later, in onNext.
        synchronized (this) {
            recyclerView.setRefreshing(true);
            Disposable disposable;
            // The two branches differ only in the endpoint: the album listing takes userId,
            // albumId and the page, while the favorites listing takes albumId and the page.
            if (isYunDisk) {//是云盘
                disposable = RetrofitFactory.createDefaultService(getActivity()).listMaterialsByAlbum(userId, albumId, pageIndex)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new GTObserver<UserClassPictureBean>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Ends the refresh indicator whenever the request fails.
                                if (recyclerView != null) {
                                    recyclerView.setRefreshing(false);
                                }
                            }

                            @Override
                            public void onNext(UserClassPictureBean response) {
                                recyclerView.setRefreshing(false);
                                // An empty or missing list shows the empty view only on page 1 and
                                // tells the adapter there is no more. A non-empty list hides the
                                // empty view, moves pageIndex on and appends. For example, if page
                                // 1 returns items, pageIndex becomes 2; if page 3 is empty,
                                // pageIndex stays at 3.
                                if (response.getStatus().equals("000") && response.getData() != null) {
                                    if (response.getData().getList() == null || response.getData().getList().size() == 0) {
                                        if (pageIndex == 1) {
                                            setNoDataVisible(false);
                                        }
                                        adapter.setHasMore(false);
                                    } else {
                                        setNoDataVisible(true);
                                        pageIndex++;
                                        ArrayList<UserClassPictureBean.PictureList> listPicture = response.getData().getList();
                                        adapter.addPictures(listPicture, true);

                                    }
                                } else {
                                    // A status other than "000" or a missing data object shows the
                                    // empty view and the server's message, even when earlier pages
                                    // are already on screen.
                                    setNoDataVisible(false);
                                    ToastUtils.showLong(response.getMessage());
                                }
                            }
                        });
            } else {//收藏夹
                disposable = RetrofitFactory.createDefaultService(getActivity()).listMaterialsByFavorite(albumId, pageIndex)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new GTObserver<UserClassPictureBean>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (recyclerView != null) {
                                    recyclerView.setRefreshing(false);
                                }
                            }

                            @Override
                            public void onNext(UserClassPictureBean response) {
                                recyclerView.setRefreshing(false);
                                // Same page handling as the album branch above.
                                if (response.getStatus().equals("000") && response.getData() != null) {
                                    if (response.getData().getList() == null || response.getData().getList().size() == 0) {
                                        if (pageIndex == 1) {
                                            setNoDataVisible(false);
                                        }
                                        adapter.setHasMore(false);
                                    } else {
                                        setNoDataVisible(true);
                                        pageIndex++;
                                        ArrayList<UserClassPictureBean.PictureList> listPicture = response.getData().getList();
                                        adapter.addPictures(listPicture, true);

                                    }
                                } else {
                                    setNoDataVisible(false);
                                    ToastUtils.showLong(response.getMessage());
                                }
                            }
                        });
            }
            disposables.add(disposable);
        }

    }


    /**
     * Skips the work when no adapter has been built yet. It only empties the selection list;
     * callers redraw the grid themselves.
     */
    private void clearCheckedPictures() {
        if (adapter != null) {
            checkedPictures = adapter.getSelectedPictures();
            if (checkedPictures != null) {
                checkedPictures.clear();
            }

        }
    }

    /**
     * AppUtils.isSelected acts as a shared one-shot flag: when it is set, the selection is cleared
     * once and the flag is reset, so the next resume leaves the selection alone.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppUtils.isSelected()) {
            clearCheckedPictures();
            AppUtils.setSelectedFlag(false);
        }
    }
}
