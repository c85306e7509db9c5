/*
 * Shows the user's favorite folders in a two-column grid with pull-to-refresh, and lets the user
 * add a folder through an input dialog. initView registers for EventBus RefreshEvents, starts
 * loadFolders and then builds the adapter over folderList; a swipe or a RefreshEvent reloads the
 * list. updateList refills folderList and appends a trailing placeholder of type "-1". The
 * adapter's add callback opens showCreateDialog, and its save button calls createFolder, which
 * swaps the placeholder for the new folder and re-appends it. Every request is kept in disposables
 * and delivers on the main thread.
 */
package com.cyrevio.ambulatory.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.cyrevio.ambulatory.R;
import com.cyrevio.ambulatory.adapter.CloudAlbumAdapter;
import com.renvovik.commonlib.event.RefreshEvent;
import com.cyrevio.ambulatory.b.UserPrefs;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.dialog.pretty.InputDialog;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.util.CommonUtils;
import com.renvovik.commonlib.util.ToastUtils;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.bean.amb.BaseStringBean;
import com.veltevik.net.bean.amb.YunAlbumListBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumRightFragment extends BaseLibFragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private GridLayoutManager layoutManager;
    private CloudAlbumAdapter adapter;
    private View rootView;
    /**
     * Read from UserPrefs in initView and sent with both the list and the create requests.
     */
    private String userId;
    /**
     * Shared by reference with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<YunAlbumListBean.DataBean> folderList = new ArrayList<>();
    private boolean selectedFlag = false;

    @Override
    public boolean isBackHandled() {
        // Returning false lets the host handle back presses.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and reused, but initView runs on every call, which
        // reloads the folders and rebuilds the adapter.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_album_right, container, false);
        }
        initView(rootView);

        return rootView;
    }

    //~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~网络请求~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    /**
     * 新建收藏夹
     *
     * @param text 收藏夹名称
     */
    private void createFolder(final String text) {
        // A blank name returns at once, with no request made.
        if (CommonUtils.isEmpty(text)) {
            return;
        }

        // Body sent as UTF-8 JSON: {"appUserId": userId, "name": text}.
        HashMap<String, String> map = new HashMap<>();
        map.put("appUserId", userId);
        map.put("name", text);
        RequestBody paramsBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));

        disposables.add(RetrofitFactory.createDefaultService(getActivity())
                .addFavorite(paramsBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BaseStringBean>(getActivity()) {
                    @Override
                    public void onNext(BaseStringBean bean) {
                        refreshLayout.setRefreshing(false);
                        // Success needs status "000" and a non-null id in data. Otherwise, only
                        // the server message is shown and the list is left alone.
                        if ("000".equals(bean.getStatus()) && bean.getData() != null) {
                            // The placeholder is always last, so removing the last element and
                            // adding the folder then the placeholder turns [X, +] into [X, New,
                            // +].
                            folderList.remove(folderList.size() - 1);
                            YunAlbumListBean.DataBean dataBean = new YunAlbumListBean.DataBean();
                            dataBean.setName(text);
                            dataBean.setCount(0);
                            dataBean.setCover("");
                            // The returned id is stored as the favorite id; the new folder starts
                            // with count 0 and an empty cover.
                            dataBean.setFavoriteId(bean.getData());
                            folderList.add(dataBean);

                            YunAlbumListBean.DataBean createBean = new YunAlbumListBean.DataBean();
                            createBean.setName("新增收藏夹");
                            createBean.setType("-1");
                            folderList.add(createBean);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showLong(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error, and the spinner is then stopped;
                        // the list keeps its current entries.
                        super.onError(e);
                        refreshLayout.setRefreshing(false);
                    }
                }));
    }

    /**
     * 更新收藏夹列表
     *
     * @param folders 最新列表
     */
    private void updateList(ArrayList<YunAlbumListBean.DataBean> folders) {
        // The list is refilled, not reassigned, because the adapter reads this same object.
        folderList.clear();
        folderList.addAll(folders);

        //添加新建以供显示
        YunAlbumListBean.DataBean createBean = new YunAlbumListBean.DataBean();
        // Every rebuild ends with this placeholder, so an empty result still gives one grid entry.
        createBean.setName("新增收藏夹");
        createBean.setType("-1");
        folderList.add(createBean);
        adapter.notifyDataSetChanged();
    }

    //~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~其他~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    /**
     * 弹出新建收藏夹Dialog
     */
    private void showCreateDialog() {
        // Final so that both button listeners can toggle the keyboard through it.
        final InputDialog.Builder builder = new InputDialog.Builder(getActivity());
        builder.setTitle("新建收藏夹")
                .setInputConfig("请为此收藏夹输入名称", "标题", R.color.text_black, 8)
                .setPositiveButton("储存", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The typed name is taken from the button's tag; createFolder drops an
                        // empty one.
                        String text = v.getTag().toString();
                        createFolder(text);
                        builder.toggleSoftKeyboard(getActivity());
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only toggles the soft keyboard.
                        builder.toggleSoftKeyboard(getActivity());
                    }
                })
                .show();

    }

    /**
     * 进入页面请求数据
     */
    private void loadFolders() {

        // Fetches the folders for userId and hands a successful result to updateList, which
        // replaces the list; a failed status shows the server message instead.
        disposables.add(RetrofitFactory.createDefaultService(getActivity())
                .listFavorites(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<YunAlbumListBean>(getActivity()) {
                    @Override
                    public void onNext(YunAlbumListBean bean) {
                        refreshLayout.setRefreshing(false);
                        if ("000".equals(bean.getStatus())) {
                            updateList(bean.getData());
                        } else {
                            ToastUtils.showLong(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshLayout.setRefreshing(false);
                    }
                }));
    }

    /**
     * Runs on the main thread, so reloading here may update views; any RefreshEvent posted while
     * registered triggers it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        onRefresh();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // initView runs on each onCreateView, and EventBus refuses a second registration of the
        // same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        userId = UserPrefs.getInstance().getUserId();
        recyclerView = rootView.findViewById(R.id.crv);
        refreshLayout = rootView.findViewById(R.id.srl);

        // The load starts before the adapter exists. Its result is delivered through the
        // main-thread scheduler, so onNext runs only after initView has returned and the adapter
        // is set.
        loadFolders();
        refreshLayout.setOnRefreshListener(this);

        // Two columns. The add callback from the placeholder opens the create dialog.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new CloudAlbumAdapter(activity, R.layout.item_cloud_album, folderList, false, false, new CloudAlbumAdapter.AddClickListener() {
            @Override
            public void onAddClick() {
                showCreateDialog();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void setEditMode(boolean selectState) {
        // Ignored until initView has created the adapter. After that, it switches the adapter's
        // selection mode and redraws all items.
        if (adapter != null) {
            if (selectState) {
                selectedFlag = selectState;
            }
            adapter.setSelectMode(selectState);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        loadFolders();
    }

    @Override
    public void onDestroy() {
        // Registration covers the fragment's whole life, so it ends here rather than when the view
        // goes.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


}
