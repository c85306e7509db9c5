/*
 * Shows the user's cloud albums in a two-column grid with pull-to-refresh, and lets the user add
 * an album through an input dialog. initView wires the views, registers for EventBus RefreshEvents
 * and starts loadAlbums; a swipe or a RefreshEvent runs the same load again. Each successful load
 * replaces albumList through updateList, which appends a trailing placeholder entry of type "-1".
 * The adapter's add callback opens showCreateDialog, whose save button calls createAlbum, and
 * createAlbum relies on that placeholder being the last element. Every request is held in
 * disposables, and its result is delivered on the main thread.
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
import com.veltevik.net.util.Logger;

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

public class AlbumLeftFragment extends BaseLibFragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private GridLayoutManager layoutManager;
    private CloudAlbumAdapter adapter;
    private View rootView;
    /**
     * Read from UserPrefs in initView and sent with both the list request and the create request.
     */
    private String userId;
    /**
     * The adapter is given this same list object, so it is always changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<YunAlbumListBean.DataBean> albumList = new ArrayList<>();
    private boolean selectedFlag = false;

    @Override
    public boolean isBackHandled() {
        // Returning false leaves back presses to the host.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is recreated. initView still runs on
        // every call, so views are looked up again and the albums reload.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_album_left, container, false);
        }
        initView(rootView);
        Logger.logWarn("onCreateView");
        return rootView;
    }


    //~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~网络请求~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    /**
     * 新建云相册
     *
     * @param text 相册名称
     */
    private void createAlbum(final String text) {
        // An empty name stops here, with no request and no change to the list.
        if (CommonUtils.isEmpty(text)) {
            return;
        }

        // The request body is the JSON object {"appUserId": userId, "name": text}, sent with a
        // UTF-8 JSON media type.
        HashMap<String, String> map = new HashMap<>();
        map.put("appUserId", userId);
        map.put("name", text);
        RequestBody paramsBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));

        disposables.add(RetrofitFactory.createDefaultService(getActivity())
                .addAlbum(paramsBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BaseStringBean>(getActivity()) {
                    @Override
                    public void onNext(BaseStringBean bean) {
                        // The spinner is cleared on every response, since a pull-to-refresh may be
                        // showing.
                        refreshLayout.setRefreshing(false);
                        // Only status "000" counts as success; any other status shows the server
                        // message and leaves the list as it was.
                        if ("000".equals(bean.getStatus())) {
                            // Drops the trailing placeholder so the new album goes before it:
                            // creating "C" turns [A, B, +] into [A, B, C, +]. The new entry starts
                            // with count 0 and an empty cover, and its id is the data string the
                            // server returned.
                            albumList.remove(albumList.size() - 1);
                            YunAlbumListBean.DataBean dataBean = new YunAlbumListBean.DataBean();
                            dataBean.setName(text);
                            dataBean.setCount(0);
                            dataBean.setCover("");
                            dataBean.setAlbumId(bean.getData());
                            albumList.add(dataBean);

                            // The placeholder is added back so that it stays last, matching what
                            // updateList builds.
                            YunAlbumListBean.DataBean createBean = new YunAlbumListBean.DataBean();
                            createBean.setName("新增相册");
                            createBean.setType("-1");
                            albumList.add(createBean);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showLong(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first; then only the spinner is
                        // reset.
                        super.onError(e);
                        refreshLayout.setRefreshing(false);
                    }
                }));
    }

    /**
     * 更新云相册列表
     *
     * @param albums 最新列表
     */
    private void updateList(ArrayList<YunAlbumListBean.DataBean> albums) {
        // Clears and refills the existing list instead of assigning a new one, because the adapter
        // holds this list.
        albumList.clear();
        albumList.addAll(albums);

        //添加新建以供显示
        YunAlbumListBean.DataBean createBean = new YunAlbumListBean.DataBean();
        // The placeholder always ends the list, so even an empty server list leaves one entry in
        // the grid.
        createBean.setName("新增相册");
        createBean.setType("-1");
        albumList.add(createBean);
        adapter.notifyDataSetChanged();
    }

    //~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~其他~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    /**
     * 弹出新建相册Dialog
     */
    private void showCreateDialog() {
        // Declared final so that both click listeners can use it to toggle the soft keyboard.
        final InputDialog.Builder builder = new InputDialog.Builder(getActivity());
        builder.setTitle("新建收藏夹").setTitle("新建相册")
                .setInputConfig("请为此相册输入名称", "标题", R.color.text_black, 8)
                .setPositiveButton("储存", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entered name is read from the clicked button's tag and passed on;
                        // createAlbum ignores an empty name.
                        String text = v.getTag().toString();
                        createAlbum(text);
                        builder.toggleSoftKeyboard(getActivity());
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only toggles the keyboard and sends nothing.
                        builder.toggleSoftKeyboard(getActivity());
                    }
                })
                .show();

    }

    /**
     * 进入页面请求数据
     */
    private void loadAlbums() {
        // Fetches the albums for userId. On success, updateList rebuilds the whole grid; otherwise
        // the server message is shown. Because initView and every refresh call this, each call
        // replaces the list instead of appending to it.
        disposables.add(RetrofitFactory.createDefaultService(getActivity())
                .listAlbums(userId)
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
     * Delivered on the main thread, so onRefresh may touch views. Any RefreshEvent posted while
     * this fragment is registered reloads the albums.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        onRefresh();
    }

    @Override
    protected void initView(View view) {
        Logger.logWarn("initView");
        super.initView(view);
        // The guard matters because initView runs on every onCreateView, and EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView = rootView.findViewById(R.id.crv);
        refreshLayout = rootView.findViewById(R.id.srl);
        userId = UserPrefs.getInstance().getUserId();

        refreshLayout.setOnRefreshListener(this);

        // Two columns. The adapter reports taps on the placeholder through AddClickListener, which
        // opens the create dialog.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CloudAlbumAdapter(activity, R.layout.item_cloud_album, albumList, false, true, new CloudAlbumAdapter.AddClickListener() {
            @Override
            public void onAddClick() {
                showCreateDialog();
            }
        });
        recyclerView.setAdapter(adapter);

        loadAlbums();
    }

    public void setEditMode(boolean selectState) {
        // Does nothing until initView has built the adapter. After that, it switches the adapter's
        // selection mode and redraws every item.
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
        loadAlbums();
    }

    @Override
    public void onDestroy() {
        // Registration lasts for the fragment's whole life rather than for one view, so it is
        // removed here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
