/*
 * Phone main screen: hosts the workbench, album and mine fragments behind a radio-button tab bar
 * and also sets up background messaging. onCreate builds the tabs and opens a consult chat at once
 * when the launching intent carries a session number. It then subscribes to string and string-pair
 * events, asks for coarse location, starts and binds BlueService, and shows the privacy dialog if
 * it has not been agreed to. A NewMsgEvent opens a chat unless one is already on top. onDestroy
 * undoes each registration, subscription and binding made during creation.
 */
package com.cyrevio.ambulatory.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.cyrevio.ambulatory.AppUtils;
import com.cyrevio.ambulatory.R;
import com.cyrevio.ambulatory.b.UserPrefs;
import com.cyrevio.ambulatory.fragment.AlbumFragment;
import com.cyrevio.ambulatory.fragment.MineFragment;
import com.cyrevio.ambulatory.fragment.WorkBenchFragment;
import com.cyrevio.ambulatory.login.PrivacyDialog;
import com.renvovik.commonlib.base.BaseApplication;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.base.PageManager;
import com.renvovik.commonlib.base.rx.RxEventHub;
import com.renvovik.commonlib.event.StringEvent;
import com.renvovik.commonlib.event.StringPair;
import com.renvovik.commonlib.rxbus.BusEvent;
import com.renvovik.commonlib.rxbus.BusMessage;
import com.renvovik.commonlib.rxbus.RxBus;
import com.renvovik.commonlib.service.BlueService;
import com.renvovik.commonlib.util.ActivityStack;
import com.renvovik.commonlib.util.BaseObserver;
import com.renvovik.commonlib.util.bus.MessageBus;
import com.renvovik.commonlib.view.Badge.TipButton;
import com.veltevik.net.api.ApiClient;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.record.NewMsgEvent;
import com.veltevik.net.bean.record.SessionBean;
import com.veltevik.net.util.Logger;

import manage.book.com.plan_my_order.ui.consult.ConsultChatActivity;

import com.renvovik.commonlib.util.bus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

public class PhoneActivity extends BaseLibActivity implements BaseLibFragment.BackHandledInterface {

    private WorkBenchFragment workBenchFragment;
    private AlbumFragment albumFragment;
    private MineFragment mineFragment;

    private RadioGroup tabGroup;
    private FragmentManager tabFragmentManager;
    /**
     * Request code for the coarse-location request; onRequestPermissionsResult matches it again.
     */
    private final int locationRequestCode = 2817;
    private BaseLibFragment currentFragment;
    /**
     * Both subscriptions are kept so onDestroy can unsubscribe them; each stays null until
     * subscribeEvents runs.
     */
    private Subscription stringEventSubscription;
    private Subscription stringPairSubscription;

    private RadioGroup.OnCheckedChangeListener pCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            switchTab(checkedId);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone;

    }

    @Override
    public void setSelectedFragment(BaseLibFragment selectedFragment) {
        this.currentFragment = selectedFragment;
    }

    /**
     * Event type 301 finishes this activity; other types are only logged. initView registers under
     * that type and onDestroy removes it.
     */
    public void onRxEvent(BusEvent rxEvent, BusMessage rxInfo) {
        Logger.logWarnTagged(tag, "onRxEvent event:" + rxEvent + ",info:" + rxInfo);
        switch (rxEvent.getEventType()) {
            case 301:
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        RxBus.getInstance().register(301, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album tab's import picks its pictures through this activity.
        albumFragment.onActivityResult(requestCode, resultCode, data);
        // Codes 101 and 102 read a "path" extra for a picture and a video. Code 103 shows a toast
        // asking the user to check the camera permission.
        if (resultCode == 101) {
            // 图片
            Log.i("CJT", "picture");
            String imgFile = data.getStringExtra("path");
        }
        if (resultCode == 102) {
            // 视频
            Log.i("CJT", "video");
            String videoFile = data.getStringExtra("path");
        }

        if (resultCode == 103) {
            Toast.makeText(this, "请检查相机权限~", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Shows the checked tab's fragment and hides the rest in one transaction. The workbench exists
     * only for tenant ids other than "-1", so the album and mine branches hide it only when it is
     * non-null. Example: for tenant "-1" and checkedId tab_rb_album, the workbench step is
     * skipped, the album is shown and mine is hidden. An unknown id, including -1 for no checked
     * button, returns without committing.
     */
    private void switchTab(int checkedId) {
        FragmentTransaction beginTransaction = tabFragmentManager.beginTransaction();
        if (checkedId == R.id.tab_rb_work) {
            beginTransaction.show(workBenchFragment);
            beginTransaction.hide(albumFragment);
            beginTransaction.hide(mineFragment);
        } else if (checkedId == R.id.tab_rb_album) {
            if (workBenchFragment != null) {
                beginTransaction.hide(workBenchFragment);
            }
            beginTransaction.show(albumFragment);
            beginTransaction.hide(mineFragment);
        } else if (checkedId == R.id.tab_rb_my) {
            if (workBenchFragment != null) {
                beginTransaction.hide(workBenchFragment);
            }
            beginTransaction.hide(albumFragment);
            beginTransaction.show(mineFragment);
        } else {
            return;
        }
        // Allows the commit even after the activity state has been saved. The visibility change
        // may then be lost on restore.
        beginTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragments(savedInstanceState);

        // This registration delivers NewMsgEvent to onNewMsgEvent; onDestroy removes it.
        EventBus.getDefault().register(this);
        String sessionNo = getIntent().getStringExtra("session_no");
        String name = getIntent().getStringExtra("member_name");
        String memberId = getIntent().getStringExtra("member_id");
        // A non-empty session_no extra means the launch is for a specific consult session. Its
        // number, member name and member id go into a SessionBean, and the chat screen opens above
        // this one.
        if (!TextUtils.isEmpty(sessionNo)) {
            SessionBean sessionBean = new SessionBean();
            sessionBean.setSession_no(sessionNo);
            sessionBean.setMember_name(name);
            sessionBean.setMember_id(memberId);
            Intent intent = new Intent(this, ConsultChatActivity.class);
            intent.putExtra("bean", sessionBean);
            startActivity(intent);
        }

        // These steps run on every creation, including after a restore.
        subscribeEvents();
        requestLocationPermission();
        bindBlueService();
        // The privacy dialog appears on each creation until AppUtils reports that the privacy
        // terms were agreed.
        if (!AppUtils.isPrivacyAgreed()) {
            PrivacyDialog dialog = new PrivacyDialog(this);
            dialog.build().show();
        }

    }

    @Override
    public void onDestroy() {
        RxBus.getInstance().unregister(301, this);
        // Each subscription is null-checked because it is set only once subscribeEvents has run.
        if (stringEventSubscription != null) {
            stringEventSubscription.unsubscribe();
        }
        if (stringPairSubscription != null) {
            stringPairSubscription.unsubscribe();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Unbinding runs before super.onDestroy and acts only if the earlier bind reported
        // success.
        unbindBlueService();
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {

        // If a registered fragment does not consume back, the fragment back stack is popped. When
        // that stack is empty, the default handling runs instead. Without a registered fragment
        // the default handling always runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentFragment != null) {
                if (!(currentFragment.isBackHandled())) {
                    if (getSupportFragmentManager().getBackStackEntryCount() == 0) {

                        return super.onKeyDown(keyCode, msg);
                    }
                    getSupportFragmentManager().popBackStack();
                }

                return true;
            }
        }
        return super.onKeyDown(keyCode, msg);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 reads the camera result and then the write result. If either is denied, a toast
        // points the user to the permission settings. The single | evaluates both checks.
        if (requestCode == 100) {
            if (grantResults.length >= 1) {
                int cameraResult = grantResults[0];
                boolean cameraGranted = cameraResult == PackageManager.PERMISSION_GRANTED;

                int writeResult = grantResults[1];
                boolean writeGranted = writeResult == PackageManager.PERMISSION_GRANTED;

                if (!cameraGranted | !writeGranted) {
                    Toast.makeText(this, "请到设置-权限管理中开启", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == locationRequestCode && grantResults.length > 0) {
            int result = grantResults[0];
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The workbench is absent for tenant "-1", so the unread count is refreshed only when it
        // exists, each time the activity comes back to the foreground.
        if (workBenchFragment != null) {
            workBenchFragment.loadUnreadCount();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start makes this activity the page that PageManager treats as main.
        PageManager.setMainPage(this);
    }

    /**
     * On a fresh start, the workbench is created and its tab made visible only for tenants other
     * than "-1", with that tab checked; otherwise the album tab is checked. On restore, the
     * fragments are looked up by tag instead. initTabs runs after these changes, so the listener
     * is attached afterwards and the checked tab is shown by a direct switchTab.
     */
    private void initFragments(Bundle savedInstanceState) {
        boolean haveWorkBench = !UserPrefs.getInstance().getTenantId().equals("-1");
        if (savedInstanceState != null) {
            workBenchFragment = (WorkBenchFragment) getSupportFragmentManager().findFragmentByTag("workBenchFragment");
            albumFragment = (AlbumFragment) getSupportFragmentManager().findFragmentByTag("albumFragment");
            mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("mineFragment");
        } else {
            albumFragment = new AlbumFragment();
            mineFragment = new MineFragment();
            if (haveWorkBench) {
                workBenchFragment = new WorkBenchFragment();
                transaction.add(R.id.ll_content, workBenchFragment, "workBenchFragment");
                TipButton workTab = findViewById(R.id.tab_rb_work);
                workTab.setVisibility(View.VISIBLE);
                workTab.setChecked(true);
            } else {
                TipButton albumTab = findViewById(R.id.tab_rb_album);
                albumTab.setChecked(true);
            }
            transaction.add(R.id.ll_content, albumFragment, "albumFragment");
            transaction.add(R.id.ll_content, mineFragment, "mineFragment");
        }
        transaction.commit();
        // Set before the switchTab call below, which opens its transaction from this manager.
        tabFragmentManager = getSupportFragmentManager();
        initTabs();
        // The tab checked above is shown alone.
        switchTab(tabGroup.getCheckedRadioButtonId());
    }

    /**
     * 申请定位权限。
     */
    private void requestLocationPermission() {
        //判断Android版本是否不低于23
        if (Build.VERSION.SDK_INT >= 23) {
            // Runtime permission checks apply only from API 23, so older versions skip the
            // request. The answer comes back to onRequestPermissionsResult under
            // locationRequestCode.
            int checkCallPhonePermission = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, locationRequestCode);
            }
        }
    }

    /**
     * Attaches the listener only at this point. Tabs checked earlier in initFragments therefore
     * did not reach switchTab through it.
     */
    private void initTabs() {
        tabGroup = (RadioGroup) findViewById(R.id.group);
        tabGroup.setOnCheckedChangeListener(pCheckedChangeListener);
    }

    private void subscribeEvents() {
        // Each StringEvent value is stored as BaseApplication.processTag. If debugMode is false
        // and a second user id is stored, debugMode is set to true before the request. The request
        // sends the value as client_id, with link_mobile_type "0", for that user. While debugMode
        // stays true, later events skip the upload. A failed request resets it to false so the
        // next event tries again; success leaves it true.
        stringEventSubscription = RxEventHub.getInstance().toObservable(StringEvent.class).subscribe(new Subscriber<StringEvent>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Errors from the event stream are only logged.
                Log.e("error", "error:" + e.getMessage());
            }

            @Override
            public void onNext(StringEvent stringEvent) {
                BaseApplication.processTag = stringEvent.value;
                if (!BaseApplication.debugMode && !TextUtils.isEmpty(UserPrefs.getInstance().getTwoUserId())) {
                    BaseApplication.debugMode = true;
                    JSONObject param = new JSONObject();
                    String memberId = UserPrefs.getInstance().getTwoUserId();
                    param.put("client_id", stringEvent.value);
                    param.put("link_mobile_type", "0");
                    ApiClient.updateJson(PhoneActivity.this, memberId, param).subscribe(new BaseObserver<Base>() {
                        @Override
                        public void onSuccess(Base base) {
                            BaseApplication.debugMode = true;
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            BaseApplication.debugMode = false;
                        }
                    });
                }

            }
        });


        //把收到的数据交给 BlueService
        stringPairSubscription = MessageBus.getInstance().observe(StringPair.class).subscribe(new Observer<StringPair>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(StringPair stringPair) {
                // Each pair's second value goes to blueService on the UI thread. blueService is
                // assigned only in onServiceConnected, so data that arrives before the connection
                // finds it unset and is dropped.
                Log.e("ServiceConnection", "ServiceConnection:" + stringPair.second + ";" + stringPair.second);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (blueService != null) {
                            blueService.sendData(stringPair.second);
                        }
                    }
                });
            }
        });
    }

    private BlueService blueService;
    /**
     * Holds the binding to BlueService. onServiceConnected takes the service instance from its
     * binder, and onServiceDisconnected only logs and leaves blueService as it was.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("ServiceConnection", "ServiceConnection:onServiceConnected");
            BlueService.ServiceBinder binder = (BlueService.ServiceBinder) service;
            blueService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("ServiceConnection", "ServiceConnection:onServiceDisconnected");
        }
    };

    /**
     * Result of bindService; unbindBlueService unbinds only when it is true.
     */
    private boolean bound;

    /**
     * Starting the service as well as binding it keeps the service running apart from this
     * binding, under Android's service rules. The bind goes through the application object, and
     * unbindBlueService releases it through the application context.
     */
    private void bindBlueService() {
        Intent intent = new Intent(this, BlueService.class);
        startService(intent);
        bound = getApplication().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void unbindBlueService() {
        if (bound) {
            if (serviceConnection != null) {
                getApplicationContext().unbindService(serviceConnection);
            }
        }
    }


    /**
     * Delivered on the main thread. Each new message opens the chat for its session number, member
     * name and member id, unless the activity on top of ActivityStack is already a
     * ConsultChatActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMsgEvent(NewMsgEvent event) {
        if (!(ActivityStack.getInstance().currentActivity() instanceof ConsultChatActivity)) {
            SessionBean sessionBean = new SessionBean();
            sessionBean.setSession_no(event.session_no);
            sessionBean.setMember_name(event.member_name);
            sessionBean.setMember_id(event.member_id);
            Intent intent = new Intent(PhoneActivity.this, ConsultChatActivity.class);
            intent.putExtra("bean", sessionBean);
            startActivity(intent);
        }
    }

}
