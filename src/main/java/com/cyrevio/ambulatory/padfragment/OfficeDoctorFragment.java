/*
 * Lists the doctors of one department in pages, with pull-to-refresh and load-more. initView takes
 * the title from the "name" argument and the department id from "type", wires the list and makes
 * the first request. setupNavigation requests pageIndex for departmentId and appends any rows.
 * pageIndex advances only after a non-empty page, and onRefresh resets it to 1 and empties doctors
 * before loading again.
 */
package com.cyrevio.ambulatory.padfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrevio.ambulatory.R;
import com.cyrevio.ambulatory.hospt.adapter.RegisterByDoctorAdapter;
import com.renvovik.commonlib.base.BaseLibTitleFragment;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.util.ToastUtils;
import com.renvovik.commonlib.view.CustomRecyclerView;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.bean.amb.HospitalDoctorBean;
import com.veltevik.net.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class OfficeDoctorFragment extends BaseLibTitleFragment implements CustomRecyclerView.OnDataChangeListener {
    private CustomRecyclerView recyclerView;
    private TextView noDataView;
    private LinearLayoutManager layoutManager;
    private RegisterByDoctorAdapter doctorAdapter;
    private String departmentId;
    /**
     * Next page to request, raised by one after each non-empty page.
     */
    private int pageIndex = 1;
    private ArrayList<HospitalDoctorBean.DataBean.ListBean> doctors = new ArrayList<>();
    private View rootView;

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    /**
     * true hides the no-data text and false shows it.
     */
    private void toggleNoData(boolean isShow) {
        noDataView.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    private void setupNavigation() {
        // Sends departmentId and pageIndex; the reply is handled on the main thread.
        disposables.add(RetrofitFactory.createDefaultService(getActivity()).listDoctorsByDept(departmentId, pageIndex).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver() {

                    @Override
                    public void onNext(Object o) {
                        handleResult((HospitalDoctorBean) o);
                    }

                    public void handleResult(HospitalDoctorBean bean) {
                        recyclerView.setRefreshing(false);
                        // Success needs status "000" and data; any other reply shows no-data and
                        // the server's message.
                        if (bean.getStatus().equals("000") && bean.getData() != null) {
                            if (bean.getData().getList() != null && bean.getData().getList().size() != 0) {
                                toggleNoData(true);
                                pageIndex++;
                                doctorAdapter.appendData(bean.getData().getList(), true);
                            } else {
                                // An empty first page means the department has no doctors; an
                                // empty later page only turns off load-more and keeps the rows.
                                if (pageIndex == 1)
                                    toggleNoData(false);
                                doctorAdapter.setLoadMoreEnabled(false);
                            }
                        } else {
                            toggleNoData(false);
                            ToastUtils.showLong(bean.getMessage());
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors stop the spinner and leave pageIndex unchanged, so a later load
                        // asks for the same page.
                        if (recyclerView != null)
                            recyclerView.setRefreshing(false);
                    }
                }));
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, departmentId stays null and is sent as it is.
            String title = args.getString("name");
            departmentId = args.getString("type");
            Logger.logValue("title="+title+departmentId);
            setTitle(title);
        }
        recyclerView = (CustomRecyclerView) rootView.findViewById(R.id.crv);
        noDataView = (TextView) rootView.findViewById(R.id.tv_no_data);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        doctorAdapter = new RegisterByDoctorAdapter(R.layout.item_by_doctor, doctors, getActivity());
        recyclerView.setAdapter(doctorAdapter);
        recyclerView.setOnDataChangeListener(this);
        // The first load asks for page 1, as onRefresh does.
        setupNavigation();
    }

    @Override
    public void onRefresh() {
        // Clears the rows and returns to page 1 before reloading.
        pageIndex = 1;
        doctors.clear();
        doctorAdapter.notifyDataSetChanged();
        setupNavigation();
    }

    @Override
    public void onLoadMore() {
        // Uses pageIndex as left by the last non-empty page.
        setupNavigation();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused. initView runs on every call, so a recreated view
        // requests pageIndex as it stands and adds to the rows already held.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.activty_hospital_doctor, container, false);
        }
        initView(rootView);
        return rootView;
    }


}
