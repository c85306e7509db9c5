/*
 * Lists the user's eye photos grouped by date in a paged vertical list, with pull-to-refresh and
 * load-more driven by CustomRecyclerView. loadData requests the current page, appends its groups
 * through the adapter and advances page. onRefresh resets page to 1, clears dateList and
 * re-enables load-more before loading again, while onLoadMore just asks for the next page. On the
 * first page, the first item of the first group is posted on RxBus under code 302 as image_id and
 * image_url. emptyView shows when a request fails or when nothing has been loaded.
 */
package com.cyrevio.ambulatory.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrevio.ambulatory.R;
import com.cyrevio.ambulatory.adapter.EyePhotoDateAdapter;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.rxbus.BusMessage;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.rxbus.RxBus;
import com.renvovik.commonlib.util.ToastUtils;
import com.renvovik.commonlib.view.CustomRecyclerView;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.bean.amb.UserDateListBean;
import com.veltevik.net.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class EyePhotoDateFragment extends BaseLibFragment implements CustomRecyclerView.OnDataChangeListener {

    private CustomRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private EyePhotoDateAdapter adapter;
    private View rootView;
    /**
     * Next page to request, starting at 1. It is raised after each non-empty page and reset to 1
     * by onRefresh.
     */
    private int page = 1;
    /**
     * Together with imageId, holds the first photo of page 1; both are set only when page is 1.
     */
    private String imageUrl = "";
    private String imageId = "";
    /**
     * Given to the adapter in initView and cleared in place by onRefresh.
     */
    private ArrayList<UserDateListBean.UserDateListData> dateList = new ArrayList<>();
    private TextView emptyView;

    // hides the empty hint when there is data, shows it otherwise
    private void updateEmptyView(boolean hasData) {
        emptyView.setVisibility(hasData ? View.GONE : View.VISIBLE);
    }


    /***
     * 加载数据
     */
    private void loadData() {
        Logger.logWarn("getData");
        disposables.add(RetrofitFactory.createDefaultService(getActivity())
                .listMaterialsByDate(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<UserDateListBean>() {
                    @Override
                    public void onNext(UserDateListBean value) {
                        recyclerView.setRefreshing(false);
                        // Success needs status "000" and non-null data; otherwise the empty hint
                        // shows and the server message is toasted.
                        if (value.getStatus().equals("000") && value.getData() != null) {
                            if (value.getData().getList() != null && value.getData().getList().size() != 0) {
                                updateEmptyView(true);
                                if (page == 1) {
                                    // Takes the first item of the first group. Only for page 1 is
                                    // it broadcast to RxBus subscribers of code 302.
                                    imageUrl = value.getData().getList().get(0).getItems().get(0).getItemUrl();
                                    imageId = value.getData().getList().get(0).getItems().get(0).getItemId();
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("image_id", imageId);
                                    map.put("image_url", imageUrl);
                                    RxBus.getInstance().post(302, new BusMessage(map));
                                }
                                // page advances only after a non-empty result: a page 1 with, say,
                                // 10 groups makes the next load-more ask for page 2.
                                page++;
                                adapter.addData(value.getData().getList(), true);
                            } else {
                                // An empty page stops further load-more requests, and shows the
                                // hint only when nothing has been loaded.
                                updateEmptyView(!dateList.isEmpty());
                                adapter.setLoadMoreEnabled(false);
                            }
                        } else {
                            updateEmptyView(false);
                            ToastUtils.showLong(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only the spinner is reset and page is left unchanged, so the next
                        // load-more asks for the same page again.
                        if (recyclerView != null) {
                            recyclerView.setRefreshing(false);
                        }
                    }
                }));

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        emptyView = view.findViewById(R.id.tv_no_data);
        recyclerView = view.findViewById(R.id.crv);

        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new EyePhotoDateAdapter(R.layout.item_date_list_picture, dateList, getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setOnDataChangeListener(this);

        // Each onCreateView reruns initView, which builds a new adapter over the same dateList and
        // requests the current page.
        loadData();
    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused when the fragment's view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_eyephoto_date, container, false);
        }
        initView(rootView);
        return rootView;
    }

    @Override
    public void onRefresh() {
        // The order matters: page and dateList are reset and load-more is re-enabled before
        // loadData. That way the response is handled as page 1, and an earlier empty page no
        // longer blocks loading.
        page = 1;
        dateList.clear();
        adapter.notifyDataSetChanged();
        adapter.setLoadMoreEnabled(true);
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Requests whatever page holds now, which after a failed request is the same page again.
        loadData();
    }

}
