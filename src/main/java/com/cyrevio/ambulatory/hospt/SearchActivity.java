/*
 * Paged hospital search that returns one pick to its caller. A search action or Enter captures the
 * keyword, resets paging and calls searchHospitals. Pull-to-refresh does the same with the current
 * keyword, and load-more fetches the next page. Results are appended to the adapter, and page
 * advances only when a non-empty page arrives. Tapping a row finishes with RESULT_OK and the row's
 * name and tenant id.
 */
package com.cyrevio.ambulatory.hospt;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.hospt.adapter.SearchItemAdapter;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.util.ToastUtils;
import com.renvovik.commonlib.view.CustomRecyclerView;
import com.renvovik.commonlib.view.SearchTitleBar;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.util.Logger;
import com.veltevik.net.bean.amb.SearchHosiptalBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SearchActivity extends BaseLibActivity implements CustomRecyclerView.OnDataChangeListener {

    private SearchTitleBar titleBar;
    public static final int REQUEST_CODE = 101;
    private CustomRecyclerView recyclerView;
    private TextView noDataView;
    private SearchItemAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Starts empty, so a refresh before any search sends an empty keyword.
     */
    private String keyword = "";
    /**
     * The next page to request, starting at 1; it is incremented only after a non-empty response.
     */
    private int page = 1;
    private String selectedName = "";
    private String selectedId = "";

    /**
     * The item click handler indexes this list by row position.
     */
    private ArrayList<SearchHosiptalBean.SearchHosiptalListData> hospitals = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.activity_search_hosiptal;
    }

    @Override
    public void initView() {

        recyclerView = findViewById(AppResources.IdRes.crv);
        noDataView = findViewById(AppResources.IdRes.tv_no_data);
        titleBar=findViewById(AppResources.IdRes.search_title);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new SearchItemAdapter(AppResources.LayoutRes.item_searh_hosiptal, hospitals);
        recyclerView.setAdapter(adapter);
        // Registering this activity makes onRefresh and onLoadMore drive the paging below.
        recyclerView.setOnDataChangeListener(this);

        initListeners();

    }

    // hides the "no data" view when there is data, shows it otherwise
    private void setHasData(boolean hasData) {
        noDataView.setVisibility(hasData ? View.GONE : View.VISIBLE);
    }

    private void initListeners() {
        titleBar.setListener(new SearchTitleBar.OnSearchActionListener() {



            @Override
            public void onSearchTouched() {
                titleBar.setReset();
            }

            @Override
            public void onPrevClicked(View prevBtn) {
                finish();
            }

            @Override
            public boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_SEARCH, or IME_ACTION_UNSPECIFIED with a key-down event, starts a
                // search, so a hardware Enter searches once.
                if ((actionId == EditorInfo.IME_ACTION_UNSPECIFIED && event != null
                        && event.getAction() == KeyEvent.ACTION_DOWN)
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {

                    Logger.logValueTagged("SearchActivity","keywords="+v.getText().toString());
                    // The keyword is captured only here, so later refreshes and load-more calls
                    // reuse it until the next search.
                    keyword = v.getText().toString();
                    // Reset before the request: page goes back to 1, the list is cleared and the
                    // adapter notified, and load-more is re-enabled because an earlier search may
                    // have reached its last page.
                    page = 1;
                    hospitals.clear();
                    adapter.notifyDataSetChanged();
                    adapter.setLoadMoreEnabled(true);
                    searchHospitals();
                }
                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs.
                return false;
            }

            @Override
            public void onNextClicked(View nextBtn) {

            }

            @Override
            public void onSearchClicked(View nextBtn) {

            }


        });

        recyclerView.setOnItemClickListener(new CustomRecyclerView.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                selectedName=hospitals.get(position).getName();
                selectedId=hospitals.get(position).getTenantId();

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("name", selectedName);
                bundle.putString("nameid", selectedId);
                intent.putExtras(bundle);
                // The caller reads the extras "name" and "nameid" from this result; finish() then
                // delivers it.
                setResult(RESULT_OK, intent);


                finish();
            }


        });


    }

    @Override
    public void onRefresh() {
        // Same reset as a new search, but it keeps the current keyword.
        page = 1;
        hospitals.clear();
        adapter.notifyDataSetChanged();
        adapter.setLoadMoreEnabled(true);
        searchHospitals();
    }

    @Override
    public void onLoadMore() {
        // page already points past the last loaded page because onNext increments it, so this
        // requests the following page.
        searchHospitals();
    }

    private void searchHospitals() {
        // Requests 10 results for keyword and page on an IO thread and handles them on the main
        // thread; the subscription is added to disposables.
        disposables.add(RetrofitFactory.createDefaultService(this).searchTenants(keyword, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<SearchHosiptalBean>() {
                    @Override public void onNext(SearchHosiptalBean bean) {
                        // The refresh indicator stops on every response, before the status is
                        // checked.
                        recyclerView.setRefreshing(false);
                        if (bean.getStatus().equals("000") && bean.getData() != null) {
                            if (bean.getData().getList() != null
                                    && bean.getData().getList().size() != 0) {
                                setHasData(true);
                                // Example: after page 1 returns rows, page becomes 2, so the next
                                // load-more asks for page 2.
                                page++;
                                adapter.addData(bean.getData().getList(), true);
                            } else {
                                // An empty page 1 means no results at all, so the empty view is
                                // shown. An empty later page only stops load-more and keeps the
                                // rows already loaded.
                                if (page == 1) setHasData(false);
                                adapter.setLoadMoreEnabled(false);
                            }
                        } else {
                            // Any status other than "000", or null data, shows the empty view and
                            // a toast with the server message, even when earlier pages are already
                            // listed.
                            setHasData(false);
                            ToastUtils.showLong(bean.getMessage());
                        }
                    }

                    // On failure the refresh indicator stops and page is left unchanged, so a
                    // retry requests the same page.
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        if (recyclerView != null) {
                            recyclerView.setRefreshing(false);
                        }
                    }

                }));
    }


}
