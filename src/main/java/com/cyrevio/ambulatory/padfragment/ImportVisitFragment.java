/*
 * Lets the user search patients by keyword, pick one, and hand it back to the screen that opened
 * this one. onCreateView inflates the layout once and runs initView, which wires the list,
 * restores the stored keyword history and binds the listeners. A keyboard search, a tapped history
 * row, pull-to-refresh and load-more all end in loadPatients. That method stores the keyword in
 * history and requests the current page; rows are appended and page advances only when a page
 * comes back non-empty. The fields keyword, page and patients are shared by all these paths, so
 * each new search resets page to 1 and empties patients before loading.
 */
package com.cyrevio.ambulatory.padfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyrevio.ambulatory.R;
import com.cyrevio.ambulatory.hospt.adapter.VisterPeronInfoAdapter;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.util.DeviceUtil;
import com.renvovik.commonlib.util.ToastUtils;
import com.renvovik.commonlib.view.CustomRecyclerView;
import com.renvovik.commonlib.view.SearchEditText;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.bean.amb.HospitalPatientbBean;
import com.veltevik.net.util.Logger;
import com.veltevik.net.util.SharedPrefsHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * The list calls back onRefresh and onLoadMore through this listener.
 */
public class ImportVisitFragment extends BaseLibFragment implements CustomRecyclerView.OnDataChangeListener {

    private CustomRecyclerView recyclerView;
    private TextView noDataView;
    private LinearLayoutManager layoutManager;
    private VisterPeronInfoAdapter adapter;
    /**
     * Given to the adapter at creation and read by position on item click; every reset here clears
     * it and then notifies the adapter.
     */
    private ArrayList<HospitalPatientbBean.HospitalPatientbList> patients = new ArrayList<>();
    private LinearLayout historyLayout;
    private View cancelView;
    private SearchEditText searchEdit;
    private TextView clearHistoryView;
    /**
     * Oldest entry first, newest last; saveSearchHistory and the clear button write it to the
     * "search_history" preference.
     */
    private ArrayList<String> searchHistory = new ArrayList<>();
    /**
     * Text of the current search; loadPatients sends it and saveSearchHistory records it.
     */
    private String keyword = "";
    /**
     * Next page to request; starts at 1, goes back to 1 on each new search or refresh, and rises
     * by one after each non-empty page.
     */
    private int page = 1;
    private View rootView;
    /**
     * Passing true hides the no-data text and false shows it, so callers pass true when rows have
     * arrived.
     */
    private void toggleNoData(boolean isShow){
        noDataView.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }
    @Override
    public boolean isBackHandled() {
        return false;
    }
    private void loadSearchHistory(){
        // Restores the list saved under "search_history", with an empty list as the fallback, then
        // draws it.
        searchHistory = SharedPrefsHelper.getHistoryList("search_history",new ArrayList<String>());
        Logger.logValue("toShowSearchHistory = "+searchHistory.size()+ new Gson().toJson(searchHistory));
        refreshHistoryViews();


    }
    /**
     * Switches from the history panel to the result list; refreshHistoryViews does the reverse.
     */
    private void showResults() {

        historyLayout.setVisibility(View.GONE);
        clearHistoryView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }
    private void bindListeners() {
        // Only EditorInfo.IME_ACTION_SEARCH starts a search. Returning true consumes
        // every editor action, including ones that are ignored.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    Logger.logValueTagged("tag setOnEditorActionListener",v.getText().toString());
                    keyword = v.getText().toString();
                    showResults();
                   hideKeyboard();
                    // Old rows are cleared and paging restarts at 1 before loading, so results
                    // from a previous keyword are not mixed in. An empty field is searched as
                    // well, and its empty keyword is saved to history.
                    patients.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    loadPatients();

                }
                return true;
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                handleBack(v);
            }
        });
        clearHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored history is emptied first and then the in-memory list, so
                // refreshHistoryViews finds no entries and hides the clear button.
                SharedPrefsHelper.saveHistoryList("search_history",new ArrayList<String>());
                searchHistory.clear();
             Logger.logValue(   "search_history clear="+new Gson().toJson(SharedPrefsHelper.getHistoryList("search_history",new ArrayList<String>())));
                refreshHistoryViews();

            }
        });
    }
    /**
     * Rebuilds the history panel from searchHistory and hides the result list. Tapping a row runs
     * the same reset-and-load steps as a keyboard search, with that row's text as the keyword.
     */
    private void refreshHistoryViews() {


        recyclerView.setVisibility(View.GONE);
        historyLayout.removeAllViews();
        if (searchHistory.size() > 0) {
            clearHistoryView.setVisibility(View.VISIBLE);
            // newest entries first, at most ten of them
            if (searchHistory.size() > 10){
                // With 12 entries, i runs from 11 down to 2, which is ten rows; indices 0 and 1,
                // the oldest, are not shown.
                for (int i = searchHistory.size()-1; i >=searchHistory.size()-10 ; i--) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_histery_name, null);
                    final TextView historyText =  view.findViewById(R.id.tv_history_name);
                    historyText.setText(searchHistory.get(i));
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row text is copied into the field and the cursor is placed at
                            // its end before loading.
                            keyword = historyText.getText().toString();
                            searchEdit.setText(keyword);
                            searchEdit.setSelection(keyword.length());
                            patients.clear();
                            adapter.notifyDataSetChanged();
                            page = 1;
                            showResults();
                            loadPatients();

                        }
                    });

                    historyLayout.addView(view);
                }
            }else {

                // With ten or fewer entries every one is shown, last index first.
                for (int i = searchHistory.size()-1; i >= 0; i--) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_histery_name, null);
                    final TextView historyText =  view.findViewById(R.id.tv_history_name);
                    historyText.setText(searchHistory.get(i));
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            keyword = historyText.getText().toString();
                            searchEdit.setText(keyword);
                            searchEdit.setSelection(keyword.length());
                            patients.clear();
                            adapter.notifyDataSetChanged();
                            page = 1;
                            showResults();
                            loadPatients();


                        }
                    });

                    historyLayout.addView(view);
                }
            }

        }
            else {
                // With no history the clear button is hidden and the panel stays empty.
                clearHistoryView.setVisibility(View.GONE);
            }
    }
    /**
     * Every call, including load-more and refresh, saves the keyword to history before the
     * request. The history panel is not redrawn here, so the change appears only the next time
     * refreshHistoryViews runs.
     */
    private void loadPatients() {
        saveSearchHistory();
        recyclerView.setRefreshing(true);
        // The request runs on the io scheduler and its reply is handled on the main thread; the
        // subscription is added to disposables.
        disposables.add(RetrofitFactory.createDefaultService(getActivity()).searchPatients(keyword,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((HospitalPatientbBean) o);
                    }


                    public void handleResult(HospitalPatientbBean bean) {
                        recyclerView.setRefreshing(false);
                        // Status "000" with data counts as success; any other reply shows the
                        // no-data text and the server's message.
                        if (bean.getStatus().equals("000") && bean.getData() != null) {
                            if (bean.getData().getList() != null && bean.getData().getList().size() != 0) {
                                toggleNoData(true);
                                // page advances only here, so a failed or empty reply makes the
                                // next load ask for the same page again.
                                page++;
                                adapter.appendData(bean.getData().getList(), true);
                            } else {
                                // An empty first page means no matches. An empty later page only
                                // marks the end, keeping earlier rows visible; in both cases
                                // load-more is turned off.
                                if (page == 1)
                                    toggleNoData(false);
                                adapter.setLoadMoreEnabled(false);
                            }
                        } else {
                            toggleNoData(false);
                            ToastUtils.showLong(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The spinner also stops on error; page and rows are left as they were.
                        if (recyclerView != null)
                            recyclerView.setRefreshing(false);
                    }
                }));
    }
    private void saveSearchHistory(){
        // move the current keyword to the end of the history
        for (int i = 0; i < searchHistory.size(); i++) {
            // For example, ["a","b","c"] searched with "a" becomes ["b","c"] here and
            // ["b","c","a"] after the add.
            if(keyword.equals(searchHistory.get(i))){
                searchHistory.remove(i);
            }
        }
        searchHistory.add(keyword);
        // The whole list is written after each search, so the preference follows the in-memory
        // history.
        SharedPrefsHelper.saveHistoryList("search_history",searchHistory);
    }
    @Override
    protected void initView(View v) {
        super.initView(v);
        // Views are looked up on rootView, which onCreateView sets to the same view it passes in
        // as v.
        historyLayout = (LinearLayout) rootView.findViewById(R.id.ll_list);
        cancelView = rootView.findViewById(R.id.tv_cancle);

        searchEdit = (SearchEditText) rootView.findViewById(R.id.et_search);
        clearHistoryView = (TextView) rootView.findViewById(R.id.tv_clear_history);
        recyclerView = (CustomRecyclerView) rootView.findViewById(R.id.crv);
        noDataView = (TextView) rootView.findViewById(R.id.tv_no_data);
        layoutManager = new LinearLayoutManager(getActivity());
        // The host activity must be an AppCompatActivity, or this cast fails.
        adapter = new VisterPeronInfoAdapter((AppCompatActivity) getActivity(), R.layout.item_person_vister, patients);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnDataChangeListener(this);
        recyclerView.setOnItemClickListener(itemClickListener);
        // History is drawn first, so the screen opens on the history panel with the result list
        // hidden.
        loadSearchHistory();
        bindListeners();
    }
    /**
     * Returns the tapped patient under "info", with type "search". On a tablet it calls the target
     * fragment's onActivityResult with request code 1025 and pops this fragment, so a target
     * fragment must have been set. Otherwise it sets the activity's result and finishes the
     * activity.
     */
    private CustomRecyclerView.OnItemClickListener itemClickListener = new CustomRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            HospitalPatientbBean.HospitalPatientbList item = patients.get(position);
            Intent intent = new Intent();
            intent.putExtra("type", "search");
            intent.putExtra("info", item);
            if (DeviceUtil.isTablet(getActivity())) {
                getTargetFragment().onActivityResult(1025, Activity.RESULT_OK, intent);
                getFragmentManager().popBackStack();
            } else {
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        }
    };

    @Override
    public void onRefresh() {
        // Keeps the current keyword and restarts from page 1 with an empty list.
        page = 1;
        patients.clear();
        adapter.notifyDataSetChanged();
        loadPatients();
    }

    @Override
    public void onLoadMore() {
        // Requests page, which already points past the last non-empty page loaded.
        loadPatients();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused when the fragment's view is created again, but
        // initView runs every time, rebinding listeners and redrawing history.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_import_visit, container, false);
        }
        initView(rootView);
        return rootView;
    }

}
