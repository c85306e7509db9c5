/*
 * Lets the user choose how to enter a payment code, using the payType read from the intent. The
 * scan button checks camera access and opens the ZXing CaptureActivity with beep and vibration on.
 * The hand-entry button opens PayHandActivity. Both paths forward payType and finish this screen,
 * so going back does not return here. Clicks on each button are throttled to one per second.
 */
package com.cyrevio.ambulatory.hospt.doctor;

import android.content.Intent;
import android.os.Build;
import android.widget.Button;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.cyrevio.ambulatory.AppResources;
import com.renvovik.commonlib.base.BaseLibTitleActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.concurrent.TimeUnit;

public class PayResultActivity extends BaseLibTitleActivity {
    @BindView(AppResources.IdRes.pay_hand)
    Button payHand;
    @BindView(AppResources.IdRes.pay_scan)
    Button payScan;

    private int payType= 1;

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.fragment_pay_sesult;
    }

    @Override
    public String getTitleText() {
        return "扫描结果";
    }

    @Override
    public void initMenu() {
        // getInt gives 0 when the extra is absent, replacing the initial 1.
        payType=getIntent().getExtras().getInt("payType");
        RxView.clicks(payScan).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onPayScanClick);
        RxView.clicks(payHand).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onPayHandClick);
    }

    private void onPayScanClick(Object click) throws Exception {
        checkPermissionAndScan(payType);
    }

    private void onPayHandClick(Object click) throws Exception {
        bindNavigationClick();
    }

    private void bindNavigationClick(){
        Intent intent = new Intent(this, PayHandActivity.class);
        intent.putExtra("payType",payType);
        startActivity(intent);
        finish();
    }

    public void checkPermissionAndScan(Integer payType) {
        // On Android 6.0 and later, if either camera check fails, permissions are requested and no
        // scan starts from this call. Older versions go straight to the scanner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M  && (!isCameraAllowed()||!hasCameraPermission())) {
            requestAllPermissions();
        } else {
            startCaptureActivity(payType.intValue());
        }
    }

    private void startCaptureActivity(int payType) {
        Intent intent = new Intent(this, CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);
        config.setShake(true);
        // The ZxingConfig travels as an extra, so the scanner reads beep and shake from it.
        intent.putExtra("zxingConfig", config);
        intent.putExtra("ROCR",1);
        intent.putExtra("payType",payType);
        startActivity(intent);
        finish();
    }
}
