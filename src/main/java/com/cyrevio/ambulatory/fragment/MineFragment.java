/*
 * Fills the profile page from two network calls, one for user info and one for disk quota, started
 * on every resume. Both results are handled on the main thread, where the values are cached in
 * fields and written to labels. onCreateView binds the views with ButterKnife before initView
 * shows the version and cache size, wires the clicks and subscribes to bus event 308.
 * onDestroyView undoes both. The cached name, avatar and sizes are passed on to the cloud disk
 * screen when its row is tapped.
 */
package com.cyrevio.ambulatory.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyrevio.StaffApplication;
import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.AppUtils;
import com.cyrevio.ambulatory.activity.AboutUsActivity;
import com.cyrevio.ambulatory.activity.AgreementActivity;
import com.cyrevio.ambulatory.activity.SuggestionActivity;
import com.cyrevio.ambulatory.b.UserPrefs;
import com.cyrevio.ambulatory.padfragment.AboutUsFragment;
import com.cyrevio.ambulatory.padfragment.MyCloudDiskFragment;
import com.cyrevio.ambulatory.padfragment.PersonInfoFragment;
import com.cyrevio.ambulatory.padfragment.SettingFragment;
import com.cyrevio.ambulatory.persion.MyCloudDiskActivity;
import com.cyrevio.ambulatory.persion.PersonInfoActivity;
import com.cyrevio.ambulatory.persion.SettingActivity;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.dialog.pretty.MessageDialog;
import com.renvovik.commonlib.rxbus.BusEvent;
import com.renvovik.commonlib.rxbus.BusMessage;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.rxbus.RxBus;
import com.renvovik.commonlib.util.AppVersionUtil;
import com.renvovik.commonlib.util.CacheUtils;
import com.renvovik.commonlib.util.CommonUtils;
import com.renvovik.commonlib.util.DeviceUtil;
import com.renvovik.commonlib.util.ToastUtils;
import com.renvovik.commonlib.util.base.GlideImageLoader;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.bean.amb.BestSeeUserBean;
import com.veltevik.net.bean.amb.DiskSizeBean;
import com.veltevik.net.util.Logger;
import com.veltevik.net.util.SharedPrefsHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Profile page with user info, cloud disk capacity, cache size and version. On a pad (either way
 * round: the screens it opens test isPad too) detail screens replace the details pane; on a phone
 * they open as activities.
 */
public class MineFragment extends BaseLibFragment {
    @BindView(2131427850)
    CircleImageView imageUser;
    @BindView(2131428713)
    TextView tvName;
    @BindView(2131428694)
    TextView tvLevel;
    @BindView(2131428619)
    TextView tvCompany;
    @BindView(2131428346)
    RelativeLayout rlInfo;
    @BindView(2131428556)
    TextView tvAbout;
    @BindView(2131428310)
    LinearLayout rlAbout;
    @BindView(2131428762)
    TextView tvSafe;
    @BindView(2131428369)
    LinearLayout rlSafe;
    @BindView(2131428842)
    TextView tvYun;
    @BindView(2131428843)
    TextView tvYunRight;
    @BindView(2131428386)
    RelativeLayout rlYun;
    @BindView(2131428614)
    TextView tvClear;
    @BindView(2131428616)
    TextView tvClearRight;
    @BindView(2131428324)
    RelativeLayout rlClear;
    @BindView(2131428012)
    LinearLayout llSuggestion;
    @BindView(2131428381)
    LinearLayout rlUser;
    @BindView(2131428830)
    TextView versionTv;
    @BindView(2131428825)
    TextView userProtocolTv;
    @BindView(2131428757)
    TextView privacyTv;
    Unbinder unbinder;
    /**
     * Assigned in onResume, before that method's loadUserInfo call, and used by handleUserInfo to
     * store the fetched user data.
     */
    private StaffApplication app;
    /**
     * These four values stay null until the matching response arrives. Until then they are passed
     * as null extras when the cloud disk row is tapped.
     */
    private String avatarUrl;
    private String userName;
    private String allSize;
    private String usedSize;
    /**
     * The ratio of used to total storage, for example 536870912 / 1073741824 = 0.5. It is set to 0
     * when the total is 0, to avoid dividing by zero.
     */
    private double usagePercent;

    /**
     * Kept across onCreateView calls so the layout is inflated once. The views are rebound each
     * time.
     */
    private View rootView;

    private void showUserInfo(BestSeeUserBean.DataBean data) {
        if (!CommonUtils.isEmpty(data.getAvatar())) {
            Logger.logValueTagged("mineFragment", "avater=" + data.getAvatar());
            GlideImageLoader.displayRounded(getContext(), imageUser, data.getAvatar(), String.valueOf(data.getUserId()));
        }
        if (data.getName() != null) {
            AppUtils.setLimitedText(tvName, data.getName());
        }
        String duty = "";
        // The duty title is looked up only when the tenant id is not "-1". For tenant "-1", the
        // level label shows an empty string.
        if (!UserPrefs.getInstance().getTenantId().equalsIgnoreCase("-1")) {
            duty = CommonUtils.getDoctorTitleName("" + data.getDuty());
        }
        // getDoctorTitleName may return null. In that case the level label keeps its earlier text.
        if (duty != null) {
            AppUtils.setLimitedText(tvLevel, duty);
        }
        String tenantName = UserPrefs.getInstance().getTenantName();
        if (tenantName != null) {
            // Tenant names with no Chinese characters get a width of 5 ems, and those with Chinese
            // characters get 8 ems.
            if (!CommonUtils.containsChinese(tenantName)) {
                tvCompany.setMaxEms(5);
            } else {
                tvCompany.setMaxEms(8);
            }
            AppUtils.setLimitedText(tvCompany, tenantName);
        }
    }

    /**
     * Both arguments must be decimal byte counts, or Long.parseLong throws. Each count is parsed
     * again for formatting, and the label shows "容量(used/total)" with the formatted sizes.
     */
    private void updateCapacity(String used, String total) {

        long totalBytes = Long.parseLong(total);
        usagePercent = totalBytes == 0 ? 0 : (double) Long.parseLong(used) / totalBytes;
        usedSize = AppUtils.formatFileSize(Long.parseLong(used));
        allSize = AppUtils.formatFileSize(Long.parseLong(total));
        tvYunRight.setText("容量(" + usedSize + "/" + allSize + ")");
    }

    /**
     * Called from onResume and from the 308 bus event. The result is delivered on the main thread
     * into handleUserInfo.
     */
    private void loadUserInfo() {
        disposables.add(RetrofitFactory.createDefaultService(getActivity()).getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BestSeeUserBean>(getActivity()) {
                    @Override
                    public void onNext(BestSeeUserBean bestSeeCase) {
                        handleUserInfo(bestSeeCase);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                    }
                }));
    }


    private void handleUserInfo(BestSeeUserBean bestSeeCase) {
        // Only status "000" counts as success. Any other status shows the server message, and the
        // cached fields and labels are left unchanged.
        if ("000".equals(bestSeeCase.getStatus())) {
            avatarUrl = bestSeeCase.getData().getAvatar();
            userName = bestSeeCase.getData().getName();
            // Saves the name to shared preferences under "name" and passes the whole data object
            // to the application's network config. This makes both available outside this
            // fragment.
            SharedPrefsHelper.putString("name", userName);
            app.createNetworkConfig().setUserData(bestSeeCase.getData());
            showUserInfo(bestSeeCase.getData());
        } else {

            ToastUtils.showLong(bestSeeCase.getMessage());
        }
    }

    private void showVersionAndCache() {
        // Debug builds add the version code in parentheses after the version name. Release builds
        // show the name alone.
        if (AppVersionUtil.isDebug(getActivity())) {
            versionTv.setText(AppVersionUtil.getVersionName(getActivity()) + "("+AppVersionUtil.getVersionCode(getActivity()) + ")");
        } else {
            versionTv.setText(AppVersionUtil.getVersionName(getActivity()));
        }
        // If the cache size cannot be read, the exception is only printed and the label keeps its
        // earlier text.
        try {
            String totolCache = CacheUtils.getTotalCacheSize(getActivity());
            tvClearRight.setText(totolCache);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setClickListeners() {
        // These six rows go to this fragment's onClick, which chooses the target by view id and
        // device type.
        rlInfo.setOnClickListener(this);
        rlAbout.setOnClickListener(this);
        rlSafe.setOnClickListener(this);
        rlYun.setOnClickListener(this);
        rlClear.setOnClickListener(this);
        llSuggestion.setOnClickListener(this);

        userProtocolTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), AgreementActivity.class);
                // Both agreement links open AgreementActivity on an HTML page bundled in the app's
                // assets, with the title passed as an extra.
                intent.putExtra("url", "file:///android_asset/user_protocol.html");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }
        });

        privacyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getContext(), AgreementActivity.class);
                intent.putExtra("url", "file:///android_asset/privacy.html");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }
        });
    }

    private void showClearCacheDialog() {

        new MessageDialog.Builder(getActivity())
                .setTitle("清除缓存", AppResources.Color.text_black)
                .setMessage("您确定要清除缓存吗", AppResources.Color.text_gray)
                // 确定按钮文本
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // On success the label is set to "0KB" directly rather than measured
                            // again. On failure a toast is shown and the label keeps its old size.
                            CacheUtils.clearAllCache(getActivity());
                            ToastUtils.showLong("清除缓存成功");
                            tvClearRight.setText("0KB");
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLong("清除缓存失败");
                        }
                    }
                }, AppResources.Color.app_color)
                .setNegativeButton("取消", null, AppResources.Color.text_gray)
                .show();
    }


    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Called from onCreateView after ButterKnife.bind, so the bound views are set by the time
        // they are used here.
        showVersionAndCache();
        setClickListeners();
        // 308: refresh user info event
        RxBus.getInstance().register(308, this);
    }

    /**
     * 监听消息
     */
    public void onRxEvent(BusEvent event, BusMessage busMessage) {
        Logger.logWarnTagged(tag, "onRxEvent event:" + event + ",info:" + busMessage);
        // Only event type 308 reloads the user info. All other events are just logged.
        if (event.getEventType() == 308) {
            loadUserInfo();
        }
    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    /**
     * Asks for the quota of the user id stored in UserPrefs and passes the result to
     * handleDiskSize on the main thread.
     */
    public void loadDiskSize() {
        String uid = UserPrefs.getInstance().getUserId();
        disposables.add(RetrofitFactory.createDefaultService(getActivity()).getDiskQuota(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<DiskSizeBean>(getActivity()) {
                    @Override
                    public void onNext(DiskSizeBean bestSeeCase) {
                        handleDiskSize(bestSeeCase);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                    }
                }));
    }

    private void handleDiskSize(DiskSizeBean bestSeeCase) {
        // On success the usage and storage strings go to updateCapacity. Any other status shows
        // the server message, and the capacity label is left as it was.
        if ("000".equals(bestSeeCase.getStatus())) {
            String used = bestSeeCase.getData().getUsage();
            String total = bestSeeCase.getData().getStorage();
            updateCapacity(used, total);
        } else {
            ToastUtils.showLong(bestSeeCase.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        // The base class gets the click first. After that, this method either changes fragments,
        // shows a dialog or starts an activity.
        super.onClick(view);
        Intent intent;
        // On a pad, only info, about, safe, yun and clear respond. The suggestion row
        // and any other view return without navigating.
        if (DeviceUtil.isPad(getActivity())) {
            //平板
            int viewId = view.getId();
            Fragment fragment;
            // Each pad screen replaces the details pane and is added to the back stack under its
            // class's simple name, so Back returns to the previous details screen.
            if (viewId == AppResources.IdRes.rl_info) {
                fragment = new PersonInfoFragment();
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(AppResources.IdRes.details_layout, fragment)
                        .addToBackStack(PersonInfoFragment.class.getSimpleName())
                        .commit();
                return;
            } else if (viewId == AppResources.IdRes.rl_about) {
                fragment = new AboutUsFragment();
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(AppResources.IdRes.details_layout, fragment)
                        .addToBackStack(AboutUsFragment.class.getSimpleName())
                        .commit();
                return;
            } else if (viewId == AppResources.IdRes.rl_safe) {
                fragment = new SettingFragment();
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(AppResources.IdRes.details_layout, fragment)
                        .addToBackStack(SettingFragment.class.getSimpleName())
                        .commit();
                return;
            } else if (viewId == AppResources.IdRes.rl_yun) {
                // The keys "name", "avater", "all" and "use" are the ones sent to the cloud disk
                // screen on both pad and phone.
                Bundle bundle = new Bundle();
                bundle.putString("name", userName);
                bundle.putString("avater", avatarUrl);
                bundle.putString("all", allSize);
                bundle.putString("use", usedSize);
                if (DeviceUtil.isPad(getActivity())) {
                    //平板
                    fragment = new MyCloudDiskFragment();
                    fragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(AppResources.IdRes.details_layout, fragment)
                            .addToBackStack(MyCloudDiskFragment.class.getSimpleName())
                            .commit();
                    return;
                }
                // This line runs only if the inner pad check fails, which the outer check
                // already rules out.
                intent = new Intent(getActivity(), MyCloudDiskActivity.class);
                intent.putExtras(bundle);
            } else if (viewId == AppResources.IdRes.rl_clear) {
                showClearCacheDialog();
                return;
            } else {
                return;
            }
        } else {
            // On a phone every target is an activity. The clear row shows the dialog instead, and
            // unknown ids return before startActivity.
            intent = new Intent();
            Bundle bundle = new Bundle();
            int viewId = view.getId();
            if (viewId == AppResources.IdRes.rl_info) {
                intent.setClass(getActivity(), PersonInfoActivity.class);
            } else if (viewId == AppResources.IdRes.rl_about) {
                intent.setClass(getActivity(), AboutUsActivity.class);
            } else if (viewId == AppResources.IdRes.rl_safe) {
                intent.setClass(getActivity(), SettingActivity.class);
            } else if (viewId == AppResources.IdRes.rl_yun) {
                intent.setClass(getActivity(), MyCloudDiskActivity.class);
                bundle.putString("name", userName);
                bundle.putString("avater", avatarUrl);
                bundle.putString("all", allSize);
                bundle.putString("use", usedSize);
                intent.putExtras(bundle);
            } else if (viewId == AppResources.IdRes.rl_clear) {
                showClearCacheDialog();
                return;
            } else if (viewId == AppResources.IdRes.ll_suggestion) {
                intent.setClass(getActivity(), SuggestionActivity.class);
            } else {
                return;
            }
        }
        // Reached only when a branch has set up an intent. Every branch without an intent returns
        // earlier.
        startActivity(intent);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.fragment_mine, container, false);
        }
        // Binding runs on every view creation, even when rootView is reused. The matching unbind
        // is in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views and leaves the 308 subscription. This balances the bind in
        // onCreateView and the register in initView.
        unbinder.unbind();
        RxBus.getInstance().unregister(308, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logValueTagged("mineFragment", "onResume");
        // The application object is fetched here on every resume, before loadUserInfo, whose
        // handler relies on it.
        app = (StaffApplication) getActivity().getApplication();
        // Every resume reloads the user info, disk quota, version and cache size, so the page
        // shows current values when the user comes back from a detail screen.
        loadUserInfo();
        loadDiskSize();
        showVersionAndCache();
    }

}
