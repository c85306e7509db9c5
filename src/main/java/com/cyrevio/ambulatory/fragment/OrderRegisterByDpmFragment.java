/*
 * Shows a paged, pull-to-refresh list of departments fetched from the server. initView builds the
 * list once and calls onRefresh, which sets pageIndex back to 1 and empties departments before
 * loadDepartments asks for that page; onLoadMore asks for whatever pageIndex currently holds. Each
 * reply is handled on the main thread: a non-empty page is appended and moves pageIndex on, an
 * empty page turns off load-more, and a failed status shows the no-data text. The inflated view is
 * kept in rootView, so initView, and with it the first load, runs only on the first onCreateView
 * of this instance.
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
import com.cyrevio.ambulatory.hospt.adapter.OrderRegisterByDpmAdapter;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.util.ToastUtils;
import com.renvovik.commonlib.view.CustomRecyclerView;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.bean.amb.HospitalDpmBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 按科室挂号: a later tab of RegListFragment, a paged list of the hospital's departments; a
 * department opens its doctors (OrderRegisterByDpmAdapter, OfficeDoctorFragment).
 */
public class OrderRegisterByDpmFragment extends BaseLibFragment implements CustomRecyclerView.OnDataChangeListener {
    private CustomRecyclerView recyclerView;
    private TextView noDataView;
    private OrderRegisterByDpmAdapter departmentAdapter;
    /**
     * The same list object is passed to the adapter in initView, and onRefresh empties it in place
     * rather than replacing it.
     */
    private ArrayList<HospitalDpmBean.HospitalDpmList> departments = new ArrayList<>();
    /**
     * 1-based page of the next request; advanced only after a non-empty page arrives.
     */
    private int pageIndex = 1;
    private View rootView;

    @Override
    public boolean isBackHandled() {
        return false;
    }

    private void loadDepartments() {
        // The request runs on an IO thread and its callbacks on the main thread, where the views
        // can be touched. For example, a first call asks for page 1; if 10 departments come back,
        // pageIndex becomes 2 and the next onLoadMore asks for page 2.
        disposables.add(RetrofitFactory.createDefaultService(getActivity()).listDepartments(pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<HospitalDpmBean>() {
                    @Override
                    public void onNext(HospitalDpmBean bean) {
                        // The refresh indicator stops before any branch below, whatever the reply
                        // holds.
                        recyclerView.setRefreshing(false);
                        if (bean.getStatus().equals("000") && bean.getData() != null) {
                            if (bean.getData().getList() != null && bean.getData().getList().size() != 0) {
                                noDataView.setVisibility(View.GONE);
                                pageIndex++;
                                departmentAdapter.appendData(bean.getData().getList(), true);
                            } else {
                                // An empty first page shows the no-data text; a later one ends
                                // load-more.
                                if (pageIndex == 1) noDataView.setVisibility(View.VISIBLE);
                                departmentAdapter.setLoadMoreEnabled(false);
                            }
                        } else {
                            // A status other than "000", or missing data, shows the no-data text
                            // and toasts the server's message even on a later page, and pageIndex
                            // stays where it was.
                            noDataView.setVisibility(View.VISIBLE);
                            ToastUtils.showLong(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // pageIndex is not advanced on failure, so the next load-more asks for the
                        // same page again.
                        if (recyclerView != null) recyclerView.setRefreshing(false);
                    }
                }));
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        recyclerView = (CustomRecyclerView) view.findViewById(AppResources.IdRes.crv);
        noDataView = (TextView) view.findViewById(AppResources.IdRes.tv_no_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        departmentAdapter = new OrderRegisterByDpmAdapter(AppResources.LayoutRes.item_dpm, departments, getActivity());
        recyclerView.setAdapter(departmentAdapter);
        recyclerView.setOnDataChangeListener(this);
        // This is where the first page is requested.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        departments.clear();
        loadDepartments();
    }

    @Override
    public void onLoadMore() {
        loadDepartments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because the view is cached, a re-created view keeps the loaded list and does not reload
        // it.
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.fragment_hospt_list, container, false);
            initView(rootView);
        }
        return rootView;
    }
}
