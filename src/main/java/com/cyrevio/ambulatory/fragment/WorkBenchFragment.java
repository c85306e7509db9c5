/*
 * Work bench screen: a set of entries that each open a screen, plus a badge with the unread count.
 * Each time onCreateView runs, initView makes this fragment the click listener of every id in
 * ENTRIES. onClick dispatches by id: most entries start an activity, the registration list and
 * questionnaire entries use showDetail on a pad instead, and the appointment entry navigates
 * through ARouter. loadUnreadCount is public and is called from outside; it writes to unreadView,
 * so it needs initView to have run first.
 */
package com.cyrevio.ambulatory.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.activity.checkdj.CheckDJActivity;
import com.cyrevio.ambulatory.activity.checkdj.device.DeviceSettingActivity;
import com.cyrevio.ambulatory.hospt.doctor.BindFistActivity;
import com.cyrevio.ambulatory.hospt.doctor.RegListActivity;
import com.cyrevio.ambulatory.hospt.quest.QuestionListActivity;
import com.cyrevio.ambulatory.padfragment.QuestionListFragment;
import com.cyrevio.ambulatory.padfragment.RegListFragment;
import com.renvovik.commonlib.RouteConstants;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.util.DeviceUtil;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.bean.BaseResult;
import com.veltevik.net.bean.record.UnreadCountBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import manage.book.com.plan_my_order.ui.consult.MyConsultListActivity;

/**
 * 工作台 tab of the main screen: an entry for each work screen (on a pad the screens that have a
 * fragment open in details_layout), and the unread consultation messages on the consultation entry.
 */
public class WorkBenchFragment extends BaseLibFragment {

    /**
     * Ids of the clickable entries. Each must exist in fragment_work_bench, because the
     * findViewById result is used without a check. A new entry needs an id here and a branch in
     * onClick.
     */
    private static final int[] ENTRIES = {
            AppResources.IdRes.ll_check_dj, AppResources.IdRes.ll_device, AppResources.IdRes.ll_bind_hospital,
            AppResources.IdRes.ll_reg_list, AppResources.IdRes.ll_question, AppResources.IdRes.ll_appoint,
            AppResources.IdRes.ll_consult,
    };

    private View rootView;
    private TextView unreadView;

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.fragment_work_bench, container, false);
        }
        initView(rootView);
        return rootView;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        for (int entry : ENTRIES) {
            // This uses rootView rather than the root parameter; both are the same object when
            // initView is called from onCreateView.
            rootView.findViewById(entry).setOnClickListener(this);
        }
        unreadView = (TextView) rootView.findViewById(AppResources.IdRes.tv_unread);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == AppResources.IdRes.ll_check_dj) {
            startActivity(new Intent(getActivity(), CheckDJActivity.class));
        } else if (id == AppResources.IdRes.ll_device) {
            startActivity(new Intent(getActivity(), DeviceSettingActivity.class));
        } else if (id == AppResources.IdRes.ll_bind_hospital) {
            startActivity(new Intent(getActivity(), BindFistActivity.class));
        } else if (id == AppResources.IdRes.ll_reg_list) {
            // On a pad the screen opens as a fragment in the detail pane; otherwise it opens as
            // its own activity.
            if (DeviceUtil.isPad(getActivity())) {
                showDetail(new RegListFragment());
            } else {
                startActivity(new Intent(getActivity(), RegListActivity.class));
            }
        } else if (id == AppResources.IdRes.ll_question) {
            if (DeviceUtil.isPad(getActivity())) {
                showDetail(new QuestionListFragment());
            } else {
                startActivity(new Intent(getActivity(), QuestionListActivity.class));
            }
        } else if (id == AppResources.IdRes.ll_appoint) {
            // The appointment entry goes through the router path rather than a direct Intent.
            ARouter.getInstance().build(RouteConstants.ORDER_DETAIL_PATH).navigation(getActivity());
        } else if (id == AppResources.IdRes.ll_consult) {
            startActivity(new Intent(getActivity(), MyConsultListActivity.class));
        }
    }

    /**
     * 平板: the screen replaces the detail pane, Back returns to the previous one.
     */
    private void showDetail(BaseLibFragment fragment) {
        // The transaction replaces the pane and is recorded under the fragment's simple class
        // name, so Back pops it. It needs the fragment to be attached (getActivity() non-null) and
        // the activity layout to contain details_layout, which is why it is only reached when
        // isPad is true.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(AppResources.IdRes.details_layout, fragment)
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }

    /**
     * 未读消息数, shown on the consultation entry; the main screen asks on every resume.
     */
    public void loadUnreadCount() {
        disposables.add(RetrofitFactory.createDefaultService(getActivity()).getUnreadCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BaseResult<UnreadCountBean>>() {
                    @Override
                    public void onNext(BaseResult<UnreadCountBean> result) {
                        // Putting "000" first avoids a NullPointerException when the status is
                        // null. A failed status or null data leaves the badge as it was.
                        if ("000".equals(result.getStatus()) && result.getData() != null) {
                            int count = result.getData().getUnread_count();
                            // The badge text is capped: 5 shows "5", 150 shows "99+", and 0 gives
                            // "0" but the line below hides the badge.
                            unreadView.setText(count > 99 ? "99+" : String.valueOf(count));
                            unreadView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                        }
                    }
                }));
    }
}
