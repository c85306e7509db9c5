/*
 * Hosts the tablet main screen: a radio-button tab bar that shows one of the album, mine and
 * optional workbench fragments inside ll_content, with an IconFragment placed in details_layout.
 * onCreate calls initFragments, which first runs initTabs to decide from the stored tenant id
 * whether the workbench exists, then adds or restores the fragments and checks the first tab. The
 * checked-change listener sends each tab change to switchTab. Back presses go first to the
 * fragment registered through setSelectedFragment, and an RxBus event of type 301 closes the
 * activity.
 */
package com.cyrevio.ambulatory.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.cyrevio.ambulatory.R;
import com.cyrevio.ambulatory.b.UserPrefs;
import com.cyrevio.ambulatory.fragment.AlbumFragment;
import com.cyrevio.ambulatory.fragment.MineFragment;
import com.cyrevio.ambulatory.fragment.WorkBenchFragment;
import com.cyrevio.ambulatory.padfragment.IconFragment;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.base.PageManager;
import com.renvovik.commonlib.rxbus.BusEvent;
import com.renvovik.commonlib.rxbus.BusMessage;
import com.renvovik.commonlib.rxbus.RxBus;
import com.renvovik.commonlib.view.Badge.TipButton;
import com.veltevik.net.util.Logger;

public class PadActivity extends  BaseLibActivity implements BaseLibFragment.BackHandledInterface {

    private AlbumFragment albumFragment;
    private MineFragment mineFragment;
    private WorkBenchFragment workBenchFragment;

    private RadioGroup tabGroup;
    private FragmentManager tabFragmentManager;
    private TipButton workTab;
    /**
     * Starts true but initTabs overwrites it before any fragment is created. True means the tenant
     * id is "-1", so only the album and mine tabs exist.
     */
    private boolean noWorkBench = true;

    /**
     * Fragment that last reported itself through setSelectedFragment; onKeyDown asks it first
     * whether it consumes the back key.
     */
    private BaseLibFragment currentFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    private  RadioGroup.OnCheckedChangeListener  checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            switchTab(checkedId);
        }
    };

    /**
     * Builds one transaction that shows the checked tab's fragment and hides the others, using the
     * two-tab or three-tab layout chosen by noWorkBench. An id that matches no tab returns before
     * the commit, so nothing changes. Example: with noWorkBench true and checkedId tab_rb_my, the
     * album is hidden, mine is shown and the transaction is committed. tabFragmentManager and the
     * fragments must already be set; initFragments sets them before it checks a tab.
     */
    public void switchTab(int checkedId) {
        FragmentTransaction beginTransaction = tabFragmentManager.beginTransaction();
        if (noWorkBench) {
            if (checkedId == R.id.tab_rb_album) {
                beginTransaction.show(albumFragment);
                beginTransaction.hide(mineFragment);
            } else if (checkedId == R.id.tab_rb_my) {
                beginTransaction.hide(albumFragment);
                beginTransaction.show(mineFragment);
            } else {
                return;
            }
        } else {
            if (checkedId == R.id.tab_rb_work) {
                beginTransaction.show(workBenchFragment);
                beginTransaction.hide(mineFragment);
                beginTransaction.hide(albumFragment);
            } else if (checkedId == R.id.tab_rb_album) {
                beginTransaction.show(albumFragment);
                beginTransaction.hide(mineFragment);
                beginTransaction.hide(workBenchFragment);
            } else if (checkedId == R.id.tab_rb_my) {
                beginTransaction.hide(albumFragment);
                beginTransaction.hide(workBenchFragment);
                beginTransaction.show(mineFragment);
            } else {
                return;
            }
        }
// Committing while allowing state loss lets a tab change go through even after the activity state
// has been saved. The change may then be missing after a restore.
beginTransaction.commitAllowingStateLoss();
    }

    @Override
    public void setSelectedFragment(BaseLibFragment selectedFragment) {
        this.currentFragment = selectedFragment;
    }

    /**
     * Event type 301 closes this screen; any other type is only logged. initView registers under
     * that type and onDestroy unregisters under the same type.
     */
    public void onRxEvent(BusEvent rxEvent, BusMessage rxInfo) {
        Logger.logWarnTagged(tag,"onRxEvent event:" + rxEvent + ",info:" + rxInfo );
        switch (rxEvent.getEventType()) {
            case 301:
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        RxBus.getInstance().register(301,this);
        showIconFragment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album tab's import picks its pictures through this activity.
        albumFragment.onActivityResult(requestCode, resultCode, data);

        // Result codes 101 and 102 read a "path" extra for a picture and a video. Code 103 shows a
        // toast asking the user to check the camera permission. Since resultCode holds one value,
        // at most one branch runs.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragments(savedInstanceState);



    }
    /**
     * Replaces whatever is in details_layout with a new IconFragment and commits the replacement.
     */
    private void showIconFragment(){
        IconFragment fragment = new IconFragment();
        getSupportFragmentManager().beginTransaction().addToBackStack(IconFragment.class.getSimpleName());
        getSupportFragmentManager().beginTransaction().replace(R.id.details_layout,fragment).commit();
    }

    @Override
    public void onDestroy() {

        // Unregisters under type 301, the same key initView used, before the base teardown runs.
        RxBus.getInstance().unregister(301,this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {

        // For the back key with a registered fragment: if that fragment does not consume the key,
        // the fragment back stack is popped. If the stack is empty, the default handling runs
        // instead. Every other path in this branch returns true, so the key is consumed. Without a
        // registered fragment the default handling always runs.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (currentFragment!=null){
                if (!(currentFragment.isBackHandled())){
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
    protected void onStart() {
        super.onStart();
        // Registers this activity as the main page with PageManager each time it starts.
        PageManager.setMainPage(this);
    }
    /**
     * Calls initTabs first because noWorkBench is decided there. A fresh start adds new fragments
     * to the inherited transaction under fixed tags. After a restore, the fragment manager already
     * holds them, so they are looked up by the same tags instead of being added twice.
     */
    private void initFragments(Bundle savedInstanceState) {
        initTabs();
        if (noWorkBench) {
            if (savedInstanceState == null) {
                albumFragment = new AlbumFragment();
                mineFragment = new MineFragment();
                transaction.add(R.id.ll_content, albumFragment, "albumFragment");
                transaction.add(R.id.ll_content, mineFragment, "mineFragment");
            } else {
                albumFragment = (AlbumFragment) getSupportFragmentManager().findFragmentByTag("albumFragment");
                mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("mineFragment");
            }
        } else {
            if (savedInstanceState == null) {
                workBenchFragment = new WorkBenchFragment();
                albumFragment = new AlbumFragment();
                mineFragment = new MineFragment();
                transaction.add(R.id.ll_content, workBenchFragment, "workBenchFragment");
                transaction.add(R.id.ll_content, albumFragment, "albumFragment");
                transaction.add(R.id.ll_content, mineFragment, "mineFragment");
            } else {
                workBenchFragment = (WorkBenchFragment) getSupportFragmentManager().findFragmentByTag("workBenchFragment");
                albumFragment = (AlbumFragment) getSupportFragmentManager().findFragmentByTag("albumFragment");
                mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("mineFragment");
            }
        }
        transaction.commit();
        // Assigned before the tab is checked, because checking fires the listener and switchTab
        // uses this manager.
        tabFragmentManager = getSupportFragmentManager();
        // The first tab is shown alone from the start.
        tabGroup.check(noWorkBench ? R.id.tab_rb_album : R.id.tab_rb_work);
    }

    private void initTabs() {
        // A tenant id of "-1" means no workbench. Removing the work button from the group keeps it
        // out of the tab bar entirely.
        noWorkBench = UserPrefs.getInstance().getTenantId().equals("-1");
        tabGroup =findViewById(R.id.group);
        if (noWorkBench) {
            workTab = findViewById(R.id.tab_rb_work);
            tabGroup.removeView(workTab);
        }
        tabGroup.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 100 reads results in the order camera, write, record. If any of the three
        // is denied, a toast sends the user to the permission settings. The single | operators
        // evaluate all three checks.
        if (requestCode == 100) {
            if (grantResults.length >= 1) {
                int cameraResult = grantResults[0];
                boolean cameraGranted = cameraResult == PackageManager.PERMISSION_GRANTED;

                int writeResult = grantResults[1];
                boolean writeGranted = writeResult == PackageManager.PERMISSION_GRANTED;

                int recordPermissionResult = grantResults[2];
                boolean recordPermissionGranted = recordPermissionResult == PackageManager.PERMISSION_GRANTED;

                if (!cameraGranted | !writeGranted | !recordPermissionGranted ) {
                    Toast.makeText(this,"请到设置-权限管理中开启",Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
