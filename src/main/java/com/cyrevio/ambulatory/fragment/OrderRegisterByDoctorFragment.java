/*
 * Shows the hospital's doctors one page at a time. initView sets up the list and adapter, then
 * calls onRefresh, which resets to page 1, empties the list and loads. Pulling down does the same,
 * and scrolling to the end calls onLoadMore for the next page. loadDoctors is the single request
 * path: it runs on an IO thread, handles the reply on the main thread, and is the only place that
 * moves pageIndex forward.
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
import com.cyrevio.ambulatory.hospt.adapter.RegisterByDoctorAdapter;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.util.ToastUtils;
import com.renvovik.commonlib.view.CustomRecyclerView;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.bean.amb.HospitalDoctorBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 按医生挂号: the first tab of RegListFragment, a paged list of all the hospital's doctors with
 * their three slots of the day (RegisterByDoctorAdapter opens the registration sheet).
 */
public class OrderRegisterByDoctorFragment extends BaseLibFragment implements CustomRecyclerView.OnDataChangeListener {
    private CustomRecyclerView recyclerView;
    private TextView noDataView;
    private RegisterByDoctorAdapter doctorAdapter;
    /**
     * The list handed to the adapter; onRefresh empties it before reloading.
     */
    private ArrayList<HospitalDoctorBean.DataBean.ListBean> doctors = new ArrayList<>();
    /**
     * 1-based page of the next request; advanced only after a non-empty page arrives.
     */
    private int pageIndex = 1;
    private View rootView;

    @Override
    public boolean isBackHandled() {
        return false;
    }

    private void loadDoctors() {
        // Requests whatever page pageIndex holds at call time; the subscription goes into the
        // inherited disposables.
        disposables.add(RetrofitFactory.createDefaultService(getActivity()).listDoctors(pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<HospitalDoctorBean>() {
                    @Override
                    public void onNext(HospitalDoctorBean bean) {
                        // The spinner stops on every reply, whether or not it brings data.
                        recyclerView.setRefreshing(false);
                        if (bean.getStatus().equals("000") && bean.getData() != null) {
                            if (bean.getData().getList() != null && bean.getData().getList().size() != 0) {
                                noDataView.setVisibility(View.GONE);
                                // Example: page 1 brings ten doctors, pageIndex becomes 2, and the
                                // next load-more asks for page 2.
                                pageIndex++;
                                doctorAdapter.appendData(bean.getData().getList(), true);
                            } else {
                                // An empty first page shows the no-data text; a later one ends
                                // load-more.
                                if (pageIndex == 1) noDataView.setVisibility(View.VISIBLE);
                                // An empty page leaves pageIndex unchanged and switches load-more
                                // off, so scrolling stops requesting the empty page.
                                doctorAdapter.setLoadMoreEnabled(false);
                            }
                        } else {
                            // A status other than "000" shows the no-data text and the server
                            // message, even on a later page.
                            noDataView.setVisibility(View.VISIBLE);
                            ToastUtils.showLong(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only the spinner is reset here. pageIndex stays as it was, so the next
                        // load asks for the same page again.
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
        doctorAdapter = new RegisterByDoctorAdapter(AppResources.LayoutRes.item_by_doctor, doctors, getActivity());
        recyclerView.setAdapter(doctorAdapter);
        recyclerView.setOnDataChangeListener(this);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Reset before loading, so the reply fills an empty list starting from page 1.
        pageIndex = 1;
        doctors.clear();
        doctorAdapter.notifyDataSetChanged();
        loadDoctors();
    }

    @Override
    public void onLoadMore() {
        loadDoctors();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and initView run only the first time. Later view creations reuse the view,
        // list and adapter without reloading.
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.fragment_hospt_list, container, false);
            initView(rootView);
        }
        return rootView;
    }
}
