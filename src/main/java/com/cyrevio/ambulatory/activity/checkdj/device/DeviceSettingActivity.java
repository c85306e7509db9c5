/*
 * Screen with two tabs, each backed by a fragment, with VisionFragment first and OptometryFragment
 * second. The fragments are paired with the two tab titles by index. initView sets the title,
 * subscribes to logout events so the screen closes itself, binds the views and builds the pager,
 * and onDestroy drops that subscription.
 */
package com.cyrevio.ambulatory.activity.checkdj.device;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.cyrevio.ambulatory.R;
import com.cyrevio.ambulatory.adapter.FragmentAdapter;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.event.LogoutEvent;
import com.renvovik.commonlib.util.bus.EventBus;
import com.renvovik.commonlib.view.TabViewPager;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * Device settings activity that hosts two tabs: Vision and Optometry.
 */
public class DeviceSettingActivity extends BaseLibActivity {

  private TabLayout tabLayout;
  private TabViewPager viewPager;

  private FragmentAdapter adapter;
  private List<Fragment> fragments;

  private Subscription closeSubscription;

  /**
   * With two pages, a limit of 2 keeps both fragments alive off-screen while the user switches
   * tabs.
   */
  private int pageLimit = 2;

  private String[] tabTitles = {"电子视力仪", "电脑验光仪"};

  /**
   * fragments and tabTitles must keep the same order and length, because the adapter pairs them by
   * position and the loop below replaces each tab's view by index i.
   */
  private void setupViewPager() {

    viewPager.setOffscreenPageLimit(pageLimit);
    viewPager.setTabclose(true);

    fragments = new ArrayList<>();

    VisionFragment vision = new VisionFragment();
    fragments.add(vision);

    OptometryFragment optometry = new OptometryFragment();
    fragments.add(optometry);

    adapter = new FragmentAdapter(getSupportFragmentManager(), this, fragments, tabTitles);
    viewPager.setAdapter(adapter);

    // setupWithViewPager creates the tabs from the adapter, so the custom tab views can only be
    // set after this call.
    tabLayout.setupWithViewPager(viewPager);

    for (int i = 0; i < tabTitles.length; i++) {
      tabLayout.getTabAt(i).setCustomView(adapter.createPatientsTab(i));
    }
  }

  /**
   * The raw Subscriber receives each LogoutEvent and casts it in onNext, and any logout finishes
   * this activity.
   */
  private void subscribeCloseEvent() {
    closeSubscription = EventBus.getInstance()
        .observe(LogoutEvent.class)
        .subscribe(
            new Subscriber() {
              @Override
              public void onCompleted() {}

              @Override
              public void onError(Throwable e) {}

              public void onLogout(LogoutEvent event) {
                finish();
              }

              @Override
              public void onNext(Object o) {
                onLogout((LogoutEvent) o);
              }
            });
  }

  @Override
  protected void onDestroy() {
    if (closeSubscription != null) {
      closeSubscription.unsubscribe();
    }
    super.onDestroy();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_device_setting;
  }

  @Override
  public void initView() {
    setTitle("视力设备配置");
    subscribeCloseEvent();

    setBackClickFinish();

    tabLayout = (TabLayout) findView(R.id.tab_layout);
    viewPager = (TabViewPager) findView(R.id.view_pager);

    setupViewPager();
  }
}
