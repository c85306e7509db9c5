/*
 * Searches questionnaire records by keyword and pages the results into a list, while keeping a
 * stored history of past keywords that shows as tappable rows when no search is running. A search
 * starts from the keyboard's search key, from a history row, or from the list's refresh and
 * load-more callbacks. Each of these first resets or keeps the shared page counter and result
 * list, then calls loadQuePersons. loadQuePersons saves the keyword to history and requests the
 * page off the main thread. Results come back on the main thread and either add rows and advance
 * the page or switch off further loading, while refreshListView and resultList swap whether the
 * history rows or the result list is visible.
 */
package com.cyrevio.ambulatory.padfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.adapter.SearchQuePersonAdapter;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.util.ToastUtil;
import com.renvovik.commonlib.view.CustomRecyclerView;
import com.renvovik.commonlib.view.SearchEditText;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.bean.amb.HospitalquestionnaireBean;
import com.veltevik.net.util.Logger;
import com.veltevik.net.util.SharedPrefsHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Registers the fragment with ARouter under this path, so it can be opened by path as well as by
 * class.
 */
@Route( path = "/com/QuePersonFragment")
public class QuePersonFragment extends BaseLibFragment implements CustomRecyclerView.OnDataChangeListener {
    private LinearLayout mHistoryList;
    private TextView mClearHistory;
    private CustomRecyclerView quePersonRecyclerView;
    private TextView noDataView;
    private RelativeLayout searchNextLayout;
    private SearchEditText searchEditText;
    private SearchQuePersonAdapter quePersonAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Backing list handed to the adapter in initView; each new search clears it in place and then
     * calls notifyDataSetChanged.
     */
    private ArrayList<HospitalquestionnaireBean.HospitalquestionnaireList> quePersonLists = new ArrayList<>();
    private View rootView;
    /**
     * Keywords in the order saved, oldest first; refreshListView reads from the end so the newest
     * shows on top.
     */
    private ArrayList<String> toShowSearchHistory = new ArrayList<>();
    /**
     * Keyword of the current search; it starts empty, and an empty keyword is sent and saved like
     * any other.
     */
    private String keyWord = "";
    /**
     * Next page to request, counting from 1; reset to 1 for each new search and advanced only when
     * a page returns rows.
     */
    private int page = 1;

    /**
     * A true argument hides the no-data text and false shows it; the results path passes true when
     * a page holds rows.
     */
    private void updateNoDocPatientView(boolean visible) {
        if (visible) {
            noDataView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    private void setData() {
        // Reads history under the same preferences key that saveSearchKeyword and the clear button
        // write, defaulting to an empty list.
        toShowSearchHistory = SharedPrefsHelper.getHistoryList("search_history_question", new ArrayList<String>());
        Logger.logValue("toShowSearchHistory = " + toShowSearchHistory.size() + new Gson().toJson(toShowSearchHistory));
        refreshListView();
    }

    /**
     * Swaps from history to results; each search path calls this so the rows that load are
     * visible.
     */
    private void resultList() {
        mHistoryList.setVisibility(View.GONE);
        mClearHistory.setVisibility(View.GONE);
        quePersonRecyclerView.setVisibility(View.VISIBLE);
    }

    private void setListener() {
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search key runs a query, yet every editor action returns true and so
                // counts as consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Logger.logValueTagged("tag setOnEditorActionListener", v.getText().toString());
                    keyWord = v.getText().toString();
                    resultList();
                    hideKeyboard();
                    // Clears old rows and restarts at page 1 so the new keyword's results do not
                    // append to the previous search.
                    quePersonLists.clear();
                    quePersonAdapter.notifyDataSetChanged();
                    page = 1;
                    loadQuePersons();
                }
                return true;
            }
        });
        searchNextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                handleBack(v);
            }
        });
        mClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties both the stored list and the in-memory copy, so the next
                // saveSearchKeyword cannot write the old keywords back.
                SharedPrefsHelper.saveHistoryList("search_history_question", new ArrayList<String>());
                toShowSearchHistory.clear();
                Logger.logValue("search_history_question clear=" + new Gson().toJson(SharedPrefsHelper.getHistoryList("search_history_question", new ArrayList<String>())));
                refreshListView();
            }
        });
    }

    /**
     * Rebuilds the history rows from scratch: drops old rows, hides the results, and adds one row
     * per keyword, newest first, up to ten.
     */
    private void refreshListView() {
        quePersonRecyclerView.setVisibility(View.GONE);
        mHistoryList.removeAllViews();
        if (toShowSearchHistory.size() > 0) {
            mClearHistory.setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // Above ten entries only the last ten indices are drawn; with 13 entries i runs from
            // 12 down to 3, so the three oldest stay stored but unseen.
            if (toShowSearchHistory.size() > 10){
                for (int i = toShowSearchHistory.size() - 1 ; i >= toShowSearchHistory.size() - 10; i--) {
                    View view = inflater.inflate(AppResources.LayoutRes.item_histery_name, null);
                    final TextView mTextView = (TextView) view.findViewById(AppResources.IdRes.tv_history_name);

                    mTextView.setText(toShowSearchHistory.get(i));
                    // Tapping a row puts its keyword in the search box with the cursor at the end,
                    // resets rows and page, switches to results and loads page 1.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            keyWord = mTextView.getText().toString();
                            searchEditText.setText(keyWord);
                            searchEditText.setSelection(keyWord.length());
                            quePersonLists.clear();
                            quePersonAdapter.notifyDataSetChanged();
                            page = 1;
                            resultList();
                            loadQuePersons();
                        }
                    });
                    mHistoryList.addView(view);
                }
            } else { /** 如果历史记录尚不满10条，按现有栏数添加项 */
                // Walks every index backward from the last; with 4 entries i runs 3, 2, 1, 0.
                for (int i = toShowSearchHistory.size() - 1;i >= 0; i--) {
                    View view = inflater.inflate(AppResources.LayoutRes.item_histery_name, null);
                    final TextView mTextView = (TextView) view.findViewById(AppResources.IdRes.tv_history_name);

                    mTextView.setText(toShowSearchHistory.get(i));
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            keyWord = mTextView.getText().toString();
                            searchEditText.setText(keyWord);
                            searchEditText.setSelection(keyWord.length());
                            quePersonLists.clear();
                            quePersonAdapter.notifyDataSetChanged();
                            page = 1;
                            resultList();
                            loadQuePersons();
                        }
                    });
                    mHistoryList.addView(view);
                }
            }
        } else {
            // No history: only the clear button needs hiding, since the rows were removed above.
            mClearHistory.setVisibility(View.GONE);
        }
    }

    /**
     * 按关键字分页查询问诊列表
     */
    private void loadQuePersons() {
        // Runs on every load, including refresh and load-more, so the keyword moves to the newest
        // end of history each time.
        saveSearchKeyword();
        quePersonRecyclerView.setRefreshing(true);
        // Requests page number page for keyWord with a fixed second argument "0". The call runs on
        // an I/O thread and reports on the main thread, and the subscription joins the base
        // fragment's disposables.
        disposables.add(RetrofitFactory.createDefaultService(getActivity()).listQuestionnaires(keyWord, "0", page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<HospitalquestionnaireBean>() {
                    @Override
                    public void onNext(HospitalquestionnaireBean hospitalquestionnaireBean) {
                        quePersonRecyclerView.setRefreshing(false);
                        // A reply counts as good only with status "000" and non-null data;
                        // anything else shows the no-data text and toasts the server's message.
                        if (hospitalquestionnaireBean.getStatus().equals("000") && hospitalquestionnaireBean.getData() != null) {
                            if (hospitalquestionnaireBean.getData().getList() != null && hospitalquestionnaireBean.getData().getList().size() != 0) {
                                updateNoDocPatientView(true);
                                // The page number moves on only after rows arrive, so after an
                                // empty or failed reply the next load-more asks for the same page
                                // again.
                                page++;
                                quePersonAdapter.addData(hospitalquestionnaireBean.getData().getList(), true);
                            } else {
                                // An empty page 1 means no matches, so the no-data text appears;
                                // an empty later page marks the end and existing rows stay.
                                if (page == 1) {
                                    updateNoDocPatientView(false);
                                }
                                quePersonAdapter.setLoadMoreEnabled(false);
                            }
                        } else {
                            updateNoDocPatientView(false);
                            ToastUtil.show(hospitalquestionnaireBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure only the spinner stops; page and rows are left unchanged.
                        if (quePersonRecyclerView != null)
                            quePersonRecyclerView.setRefreshing(false);
                    }
                }));
    }

    /**
     * Moves the keyword to the newest end of history and writes the whole list back.
     */
    private void saveSearchKeyword() {
        /**
         * 将搜索记录存本地，排顺序
         */
        for (int i = 0; i < toShowSearchHistory.size(); i++) {
            // Drops an earlier copy so the keyword sits at the end; [a, b, c] searched with b
            // becomes [a, c, b].
            if (keyWord.equals(toShowSearchHistory.get(i))) {
                toShowSearchHistory.remove(i);
            }
        }
        toShowSearchHistory.add(keyWord);
        SharedPrefsHelper.saveHistoryList("search_history_question", toShowSearchHistory);
    }

    /**
     * Runs from onCreateView each time. It finds views in rootView, builds a fresh adapter over
     * quePersonLists and hooks up refresh and load-more. setData and setListener come last because
     * they use those views.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        mHistoryList = (LinearLayout) rootView.findViewById(AppResources.IdRes.ll_list);
        searchNextLayout = (RelativeLayout) rootView.findViewById(AppResources.IdRes.rl_next);
        searchEditText = (SearchEditText) rootView.findViewById(AppResources.IdRes.et_search);
        mClearHistory = (TextView) rootView.findViewById(AppResources.IdRes.tv_clear_history);
        quePersonRecyclerView = (CustomRecyclerView) rootView.findViewById(AppResources.IdRes.crv);
        noDataView = (TextView) rootView.findViewById(AppResources.IdRes.tv_no_data);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        quePersonAdapter = new SearchQuePersonAdapter(AppResources.LayoutRes.item_hospital_question, quePersonLists, getActivity());//就诊列表
        quePersonRecyclerView.setLayoutManager(linearLayoutManager);
        quePersonRecyclerView.setAdapter(quePersonAdapter);
        // Sends the list's pull-to-refresh and load-more to onRefresh and onLoadMore below.
        quePersonRecyclerView.setOnDataChangeListener(this);

        setData();
        setListener();
    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and reused, but initView still runs on every call, rebinding
        // views and rebuilding the adapter and history rows.
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.activity_search_que_person, container, false);
        }
        initView(rootView);
        return rootView;
    }

    @Override
    public void onRefresh() {
        // Reloads the same keyword from page 1 after clearing the shown rows.
        page = 1;
        quePersonLists.clear();
        quePersonAdapter.notifyDataSetChanged();
        loadQuePersons();
    }

    @Override
    public void onLoadMore() {
        loadQuePersons();
    }
}
