/*
 * Shows one tab of questionnaire visits, loaded page by page from the server and appended to the
 * list. initView reads the type, builds the adapter over the fragment's patient list, registers
 * the fragment as the list's refresh and load-more listener, and starts with onRefresh. onRefresh
 * resets the page to 1 and empties the list, then loadPatients requests the current page. On
 * success the page advances and the rows are added; an empty page ends paging.
 */
package com.cyrevio.ambulatory.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.hospt.adapter.QuestionHasAdapter;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.util.ToastUtils;
import com.renvovik.commonlib.view.CustomRecyclerView;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.bean.amb.HospitalquestionnaireBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * One questionnaire tab: a paged list of patients' visits of the type given in the "title"
 * argument ("0" or "1", see QuestionListFragment). The type goes on to the details screen as
 * "qstate".
 */
public class QuestionHasFragment extends BaseLibFragment implements CustomRecyclerView.OnDataChangeListener {
    private CustomRecyclerView recyclerView;
    private TextView noDataView;
    private QuestionHasAdapter adapter;
    /**
     * Replaced by the "title" argument in initView; stays "0" when the fragment has no arguments.
     */
    private String type = "0";
    /**
     * The next page to request, from 1; it advances only after a non-empty page arrives.
     */
    private int page = 1;
    private ArrayList<HospitalquestionnaireBean.HospitalquestionnaireList> patients = new ArrayList<>();
    private View rootView;

    // hides the "no data" view when there is data, shows it otherwise
    private void setHasData(boolean hasData) {
        noDataView.setVisibility(hasData ? View.GONE : View.VISIBLE);
    }

    private void loadPatients() {
        // The request runs on the io scheduler and its result is handled on the main thread, so
        // the views can be touched in onNext; the subscription is kept in disposables.
        disposables.add(RetrofitFactory.createDefaultService(getActivity()).listQuestionnairesByType(type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<HospitalquestionnaireBean>() {
                    @Override
                    public void onNext(HospitalquestionnaireBean bean) {
                        recyclerView.setRefreshing(false);
                        // Only status "000" with non-null data counts as success; any other answer
                        // shows the no-data view and toasts the server's message, even when
                        // earlier pages are listed.
                        if (bean.getStatus().equals("000") && bean.getData() != null) {
                            if (bean.getData().getList() != null && bean.getData().getList().size() != 0) {
                                setHasData(true);
                                // The page grows before the rows are added, so after page 1
                                // arrives page is 2 and the next onLoadMore asks for page 2.
                                page++;
                                adapter.addData(bean.getData().getList(), true);
                            } else {
                                // An empty first page means no patient; an empty later page ends paging.
                                if (page == 1) setHasData(false);
                                adapter.setLoadMoreEnabled(false);
                            }
                        } else {
                            setHasData(false);
                            ToastUtils.showLong(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The page is not advanced on error, so the next refresh or load-more asks
                        // for the same page again.
                        if (recyclerView != null) recyclerView.setRefreshing(false);
                    }
                }));
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (getArguments() != null) type = getArguments().getString("title", "0");
        recyclerView = (CustomRecyclerView) view.findViewById(AppResources.IdRes.crv);
        noDataView = (TextView) view.findViewById(AppResources.IdRes.tv_no_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new QuestionHasAdapter(AppResources.LayoutRes.item_hospital_question, patients, getActivity(), type);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnDataChangeListener(this);
        // Every new view starts again from page 1.
        onRefresh();
    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused, but initView runs on every call, so each recreated
        // view rebinds its listener and reloads from page 1.
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.fragment_question_has, container, false);
        }
        initView(rootView);
        return rootView;
    }

    @Override
    public void onRefresh() {
        // Resetting before the request makes it ask for page 1, and clearing first keeps the new
        // rows from being appended after the old ones.
        page = 1;
        patients.clear();
        adapter.notifyDataSetChanged();
        loadPatients();
    }

    @Override
    public void onLoadMore() {
        loadPatients();
    }
}
