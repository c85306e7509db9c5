/*
 * Offers two ways to pay: a scan button that opens the camera scanner, and a manual button that
 * swaps in PayHandFragment. The scan type comes from the "zingType" argument. Both buttons are
 * throttled, so a burst of taps triggers one action per second.
 */
package com.cyrevio.ambulatory.padfragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import com.cyrevio.ambulatory.AppResources;
import com.jakewharton.rxbinding2.view.RxView;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.concurrent.TimeUnit;

//收银台选择扫码或手动输入付款的页面
public class PayResultFragment extends BaseLibFragment {


    @BindView(AppResources.IdRes.pay_hand)
    Button payHand;
    @BindView(AppResources.IdRes.pay_scan)
    Button payScan;

    private View rootView;
    /**
     * Scan type read from the arguments. In startScan, 0 selects request code 0 and any other
     * value selects request code 1.
     */
    private int zingType=1;
    private static final int REQUEST_CODE_WEIXIN = 0;
    private static final int REQUEST_CODE_ALIPAY = 1;

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.fragment_pay_sesult, container, false);
        }
        initView(rootView);
        return rootView;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // getArguments() must be non-null here, and a missing key gives 0. throttleFirst keeps the
        // first click and drops any others within the next second.
        zingType=getArguments().getInt("zingType");
        RxView.clicks(payScan).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(ignore -> {
                    onPayScanClicked(ignore);
                });
        RxView.clicks(payHand).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(ignore -> {
                    onPayHandClicked(ignore);
                });
    }

    private void onPayHandClicked(Object ignore) throws Exception {
        openPayHand();
    }

    private void openPayHand() {
        // PayHandFragment replaces the contents of details_layout, and the transaction goes on the
        // back stack under its simple name, so back returns to this page.
        PayHandFragment payHandFragment = new PayHandFragment();
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(PayHandFragment.class.getSimpleName())
                .replace(AppResources.IdRes.details_layout, payHandFragment)
                .commit();


    }

    private void onPayScanClicked(Object ignore) throws Exception {
        startScanWithCheck(zingType);
    }

    public void startScanWithCheck(Integer zingType) {
        // On API 23 and above, a refused or ungranted camera only triggers a permission request,
        // and the scan button must be tapped again.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!isCameraAllowed() || !hasCameraPermission()) {
                requestPermissions();
            } else {
                startScan(zingType);
            }
        } else {
            startScan(zingType);
        }
    }

    private void startScan(int i) {
        // The scanner beeps and vibrates on a read. No payType extra is set here; only the request
        // code differs by type.
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);
        config.setShake(true);
        intent.putExtra("zxingConfig", config);
        if (i ==0) {
            startActivityForResult(intent, REQUEST_CODE_WEIXIN);
        } else {
            startActivityForResult(intent, REQUEST_CODE_ALIPAY);
        }
    }
}
