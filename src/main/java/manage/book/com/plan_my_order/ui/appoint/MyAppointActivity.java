/*
 * Shows appointment counts as one tab per schedule date. initView binds the tab strip and pager,
 * then loadAppointments fetches the AppointBean list and fills the date, tab-title and count lists
 * together. setupViewPager then builds one MyAppointFragment per date. Those fragments call back
 * into getAppointByDate with their date, so appointBeans must hold the fetched data before the
 * pager creates them.
 */
package manage.book.com.plan_my_order.ui.appoint;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.util.DateUtils;
import com.renvovik.commonlib.view.LoadingDialog;
import com.renvovik.commonlib.view.TabViewPager;
import com.veltevik.net.api.ApiClient;
import com.veltevik.net.api.ResultObserver;
import com.veltevik.net.bean.order.AppointBean;

import java.util.ArrayList;
import java.util.List;

import manage.book.com.plan_my_order.R;
import manage.book.com.plan_my_order.adapter.FragmentAdapter;

/**
 * Registers this screen with ARouter under this path, so it can be opened by route string instead
 * of by class.
 */
@Route(path = "/orderModule/myOrder/detail")
public class MyAppointActivity extends BaseLibActivity {
    /**
     * Kept in step with weeks and appointedCounts: index i in each describes the same schedule day
     * and becomes tab i.
     */
    private List<String> dates = new ArrayList<>();
    private List<String> weeks = new ArrayList<>();
    private List<String> appointedCounts = new ArrayList<>();
    private TabLayout tabLayout;
    private TabViewPager viewPager;
    private List<Fragment> fragments;
    private FragmentAdapter adapter;
    private int pageLimit = 2;
    private List<AppointBean> appointBeans = new ArrayList<>();

    /**
     * Caps the badge text at two digits: 42 gives "42", and 150 gives "99+".
     */
    private String formatCount(int count) {
        if (count > 99) {
            return "99+";
        } else {
            return String.valueOf(count);
        }
    }

    private void loadAppointments() {
        LoadingDialog.show(this);
        ApiClient.getAppointments(this).subscribe(new ResultObserver<List<AppointBean>>() {
            @Override
            public void onSuccess(List<AppointBean> data) {
                LoadingDialog.dismiss();
                dates.clear();
                weeks.clear();
                // Only a non-empty response replaces appointBeans. An empty or null one leaves
                // dates empty, so setupViewPager below builds no tabs.
                if (data != null && data.size() > 0) {
                    appointBeans.clear();
                    appointBeans.addAll(data);
                    for (int i = 0; i < data.size(); i++) {
                        dates.add(data.get(i).getSchedule_date());
                        // Tab title is the weekday text followed by the month and day from
                        // DateUtils, in full-width brackets.
                        weeks.add(data.get(i).getSchedule_week() + "（" + DateUtils.formatMonthDay(data.get(i).getSchedule_date()) + "）");
                        appointedCounts.add(formatCount(data.get(i).getAppointed_num()));
                    }
                }
                setupViewPager();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialog.dismiss();
            }
        });
    }

    private void setupViewPager() {
        viewPager.setOffscreenPageLimit(pageLimit);// 给ViewPager设置缓存页面个数
        viewPager.setTabclose(true);

        fragments = new ArrayList<>(); // 页面集合
        // Each fragment gets only its date string and later fetches its AppointBean through
        // getAppointByDate.
        for (int i = 0; i < dates.size(); i++) {
            MyAppointFragment myTabFragment = new MyAppointFragment();
            Bundle bundle = new Bundle();
            bundle.putString("date", dates.get(i));
            myTabFragment.setArguments(bundle);
            fragments.add(myTabFragment);
        }
        adapter = new FragmentAdapter(getSupportFragmentManager(), this, fragments, weeks, appointedCounts); // 初始化适配器
        viewPager.setAdapter(adapter); // 给ViewPager设置适配器
        // Tabs are created from the adapter here, so custom views can only be attached after this
        // call. The loop then replaces each tab's default view with adapter.getTabView(i).
        tabLayout.setupWithViewPager(viewPager); // 将TabLayout和ViewPager关联起来
        // 为每个Tab设置自定义视图
        for (int i = 0; i < dates.size(); i++) {
            tabLayout.getTabAt(i).setCustomView(adapter.getTabView(i));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    /**
     * Linear scan that returns the first bean whose schedule date equals the given date. It
     * returns null when none matches, which MyAppointFragment shows as an empty day.
     */
    public AppointBean getAppointByDate(String date) {
        for (int i = 0; i < appointBeans.size(); i++) {
            AppointBean appointBean = appointBeans.get(i);
            if (appointBean.getSchedule_date().equals(date)) {
                return appointBean;
            }
        }
        return null;
    }

    @Override
    public void initView() {
        setTitle("我的预约");
        setBackClickFinish();
        initViews();
    }

    /**
     * 初始化布局
     */
    public void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (TabViewPager) findViewById(R.id.view_pager);
        // Views must be bound before loading, because the response callback builds the pager into
        // them.
        loadAppointments();
    }
}
