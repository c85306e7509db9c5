/*
 * Runs the checkout page for an appointment fee. It reads the fee, schedule, patient and serial
 * number from its arguments, shows a countdown, and takes a payment code from a camera scan or
 * from bus event 308. Either path stores the code and channel in fields and calls submitPay; the
 * bus path does so only for a non-empty code. The returned state goes to handlePayStatus, where a
 * pending "2" starts a short polling loop whose replies feed the same method. The timerRunning
 * flag gates polling, and when the countdown ends onPayTimeout reports failure and swaps the pay
 * buttons for the fail area. Back, the toolbar arrow and the retry button all cancel the order on
 * the server and then call handleBack.
 */
package com.cyrevio.ambulatory.padfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.AppUtils;
import com.renvovik.commonlib.base.BaseLibTitleFragment;
import com.renvovik.commonlib.rxbus.BusEvent;
import com.renvovik.commonlib.rxbus.BusMessage;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.rxbus.RxBus;
import com.renvovik.commonlib.rxbus.message.PayMessage;
import com.renvovik.commonlib.util.CountDownHelper;
import com.renvovik.commonlib.util.ToastUtils;
import com.veltevik.net.api.RetrofitFactory;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.amb.PaystartBean;
import com.veltevik.net.util.Logger;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 支付主页面
 */
public class PayFragment extends BaseLibTitleFragment {

    /**
     * Scanner request codes. startScan uses 0 when zingType is 1 and 1 otherwise, and
     * onActivityResult maps code 0 to channel "1" and code 1 to channel "0".
     */
    private static final int REQUEST_CODE_WEIXIN_SCAN = 0;
    private static final int REQUEST_CODE_ALIPAY_SCAN = 1;
    private static final int PAY_REQUEST_CODE = 1026;
    private View rootView;
    private Toolbar toolbar;
    private RelativeLayout weixinLayout;
    private RelativeLayout alipayLayout;
    private TextView freeText;
    private TextView personText;
    private TextView discountText;
    private LinearLayout timerLayout;
    private LinearLayout bottomLayout;
    private RelativeLayout failLayout;
    private Button againButton;
    private TextView timerText;

    /**
     * Set true by each countdown tick and false only by onPayTimeout. While it is false, status
     * "2" starts no polling and a running poll loop stops at its next tick.
     */
    private boolean timerRunning = false;

    /**
     * Countdown length in seconds. The "time" argument replaces it when present, so the countdown
     * rebuilt in initView after readArguments uses that value.
     */
    private long timeoutSeconds = 1800;

    /**
     * Fee from the "money" argument, 0 when the argument is absent. It is sent unchanged as
     * bookFee and formatted for display.
     */
    private int amount;
    private String pid;
    private String scheduleId;
    private String serialNo;
    private String amountText;
    /**
     * Last scanned or received payment code and its channel. The scanner gives "1" or "0", the bus
     * gives the message's pay type, and submitPay sends both.
     */
    private String payQrCode;
    private String payChannel;
    /**
     * Keeps a second polling loop from starting. It is true from the first "2" status until
     * polling finishes, a final status arrives, the countdown ends or the page times out.
     */
    private boolean paying = false;
    /**
     * The polling timer of startPolling, kept so that it can be cancelled.
     */
    private CountDownHelper pollTimer;
    private String payerName;

    /**
     * On API 23 and above the camera must be both allowed and granted. Otherwise permissions are
     * requested and this call does not open the scanner, so the user has to tap again. Below 23
     * the scanner opens directly.
     */
    public void startScanWithCheck(Integer zingType) {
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

    /**
     * The scanner beeps and vibrates on a read. zingType 1 sends payType 1 with request code 0,
     * and any other value sends payType 0 with request code 1; onActivityResult tells the channel
     * apart by that code.
     */
    private void startScan(int zingType) {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);
        config.setShake(true);
        intent.putExtra("zxingConfig", config);

        //判断支付类型
        if (1 == zingType) {
            intent.putExtra("payType", 1);
            startActivityForResult(intent, REQUEST_CODE_WEIXIN_SCAN);
        } else {
            intent.putExtra("payType", 0);
            startActivityForResult(intent, REQUEST_CODE_ALIPAY_SCAN);
        }
    }

    //取消支付订单
    private void cancelOrder() {
        // Posts scheduleId and serialNo as a JSON body. Every outcome ends in handleBack(null):
        // success, a non-"000" status after its message is toasted, or a network error. So the
        // page is left once the request completes.
        HashMap<String, String> params = new HashMap<>();
        params.put("scheduleId", scheduleId);
        params.put("serialNo", serialNo);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(params));

        disposables.add(RetrofitFactory.createDefaultService(getActivity()).cancelBook(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver(getActivity()) {
                    @Override
                    public void onNext(Object o) {
                        Base paystartBean = (Base) o;
                        onCancelResult(paystartBean);
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showLong(getString(AppResources.StringRes.httpErr));
                        handleBack(null);
                    }


                    public void onCancelResult(Base paystartBean) {
                        if (paystartBean.getStatus().equals("000")) {
                            handleBack(null);
                        } else {
                            ToastUtils.showLong(paystartBean.getMessage());
                            handleBack(null);
                        }
                    }
                }));
    }

    private void showButtons() {
        alipayLayout.setVisibility(View.VISIBLE);
        weixinLayout.setVisibility(View.VISIBLE);
        timerLayout.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.VISIBLE);
    }


    //检查支付状态
    private void pollPayStatus(String visiId) {

        // Queries the status for visiId. A "000" reply with data passes payStatus to
        // handlePayStatus, and any other reply toasts its message. The loading dialog is dismissed
        // after every reply or error.
        disposables.add(RetrofitFactory.createDefaultService(getActivity()).getPayStatus(visiId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver() {
                    @Override
                    public void onNext(Object o) {
                        PaystartBean paystartBean = (PaystartBean) o;
                        onPollResult(paystartBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showLong(getString(AppResources.StringRes.httpErr));
                        promptDialog.dismiss();
                    }

                    public void onPollResult(PaystartBean paystartBean) {
                        if (paystartBean.getStatus().equals("000") && paystartBean.getData() != null) {
                            String payStatus = paystartBean.getData().getPayStatus();
                            handlePayStatus(payStatus, paystartBean.getData().getVisiId());
                        } else {
                            ToastUtils.showLong(paystartBean.getMessage());
                        }
                        promptDialog.dismiss();
                    }
                }));

    }

    //提交支付
    private void submitPay() {
        // Body fields: the fee as a number, feeType "1", channel, payment code, patient id,
        // schedule id and serial number.
        HashMap<String, Object> params = new HashMap<>();
        params.put("bookFee", amount);
        params.put("feeType", "1");
        params.put("payChannel", payChannel);
        params.put("payQr", payQrCode);
        params.put("pid", pid);
        params.put("scheduleId", scheduleId);
        params.put("serialNo", serialNo);
        // 付款码不写入日志
        HashMap<String, Object> logParams = new HashMap<>(params);
        logParams.remove("payQr");
        Logger.logObject(logParams);
        // The loading dialog stays up until the reply. For a pending "2" it is left shown, and the
        // polling replies dismiss it.
        promptDialog.showLoading("支付中");
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(params));

        disposables.add(RetrofitFactory.createDefaultService(getActivity()).startPayment(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver() {
                    @Override
                    public void onNext(Object o) {
                        PaystartBean paystartBean = (PaystartBean) o;
                        onSubmitResult(paystartBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showLong(getString(AppResources.StringRes.httpErr));
                        promptDialog.dismiss();
                    }

                    public void onSubmitResult(PaystartBean paystartBean) {
                        // The submit reply carries its state in payState, while poll replies use
                        // payStatus. Both go to handlePayStatus with the returned visiId, which
                        // the polling then uses.
                        if (paystartBean.getStatus().equals("000") && paystartBean.getData() != null) {
                            String payState = paystartBean.getData().getPayState();
                            String visiId = paystartBean.getData().getVisiId();
                            handlePayStatus(payState, visiId);
                        } else {
                            ToastUtils.showLong(paystartBean.getMessage());
                            promptDialog.dismiss();
                        }
                    }
                }));
    }

    private void notifyPaySuccess() {
        //发送支付了
        RxBus.getInstance().post(306, new BusMessage(serialNo));
        handleBack(null);
    }

    private void handlePayStatus(String status, String visiId) {
        // A null or empty status is reported as an unknown failure. Polling is not stopped on this
        // path.
        if(TextUtils.isEmpty(status)){
            promptDialog.dismiss();
            Toast.makeText(getContext(), "支付失败,未知异常", Toast.LENGTH_LONG).show();
            return;
        }

        // A non-empty value other than the four cases matches nothing and changes nothing, leaving
        // the dialog and any polling as they are.
        switch (status) {
            case "2":
                // 开启轮询
                if (!paying && timerRunning) {
                    paying = true;
                    startPolling(visiId);
                }
                break;
            case "1"://支付成功
                // Each final status first calls stopPolling, which clears paying so a later "2"
                // can start a fresh loop.
                stopPolling();
                promptDialog.dismiss();
                Toast.makeText(getContext(), "支付成功", Toast.LENGTH_LONG).show();
                notifyPaySuccess();
                break;
            case "3"://支付失败
                stopPolling();
                promptDialog.dismiss();
                Toast.makeText(getContext(), "支付失败", Toast.LENGTH_LONG).show();
                break;
            case "4"://未知异常
                stopPolling();
                promptDialog.dismiss();
                Toast.makeText(getContext(), "支付失败,未知异常", Toast.LENGTH_LONG).show();
                break;
        }

    }

    /**
     * Polls every 5 s for 30 s, which is about six queries. If no final status has arrived by
     * then, the payment is reported as failed ("3"). A final status stops the polling.
     */
    private void startPolling(String visiId) {
        pollTimer = CountDownHelper.create()
                .setMillisInFuture(30000)
                .setInterval(5000)
                .setTickListener(new CountDownHelper.TickListener() {
                    @Override
                    public void onTick(long second) {
                        // Each tick queries again while the countdown runs. Once the countdown has
                        // ended, the loop dismisses the dialog and cancels itself instead.
                        if (timerRunning) {
                            pollPayStatus(visiId);
                        } else {
                            promptDialog.dismiss();
                            stopPolling();
                        }
                    }
                }).setFinishListener(new CountDownHelper.FinishListener() {
            @Override
            public void onFinish() {
                // Reaching the end without a final status clears paying and reports "3". That in
                // turn calls stopPolling on the finished timer.
                promptDialog.dismiss();
                paying = false;
                handlePayStatus("3", "");
            }
        });
        pollTimer.start();
    }

    private void stopPolling() {
        paying = false;
        if (pollTimer != null) {
            pollTimer.cancel();
        }
    }


    /**
     * Called when the countdown finishes. Clearing timerRunning halts polling at its next tick,
     * and status "3" shows the failure toast. The pay buttons and timer row are then hidden and
     * the fail area with the retry button is shown.
     */
    private void onPayTimeout() {
        timerRunning = false;
        paying = false;
        promptDialog.dismiss();
        paying = false;
        handlePayStatus("3", "");
        alipayLayout.setVisibility(View.GONE);
        weixinLayout.setVisibility(View.GONE);
        timerLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Bus event 308 is handled in onRxEvent and unregistered in onDestroy.
        RxBus.getInstance().register(308, this);
        weixinLayout = (RelativeLayout) rootView.findViewById(AppResources.IdRes.rl_weixin);
        alipayLayout = (RelativeLayout) rootView.findViewById(AppResources.IdRes.rl_alipay);
        timerLayout = (LinearLayout) rootView.findViewById(AppResources.IdRes.ll_timer);
        bottomLayout = (LinearLayout) rootView.findViewById(AppResources.IdRes.ll_buttom);
        againButton = (Button) rootView.findViewById(AppResources.IdRes.bt_again_register);
        failLayout = (RelativeLayout) rootView.findViewById(AppResources.IdRes.rl_pay_bottom_fail);
        freeText = (TextView) rootView.findViewById(AppResources.IdRes.tv_free);
        personText = (TextView) rootView.findViewById(AppResources.IdRes.tv_person);
        timerText = (TextView) rootView.findViewById(AppResources.IdRes.tv_timer);
        discountText = (TextView) rootView.findViewById(AppResources.IdRes.tv_dicount);

       // Arguments are read before the countdown is rebuilt, so a "time" argument sets its length.
       // The countdown is replaced only while it is not ticking.
       Bundle bundle = getArguments();
        if (bundle != null) {
            readArguments(bundle);
        }

        setupNavigation();
        if (!timerRunning) {
            countDownTimer = newCountDownTimer();
            countDownTimer.start();
        }
    }

    private void readArguments(Bundle bundle) {
        // "time" is parsed as whole seconds: "900" gives a 15:00 countdown, and a non-numeric
        // value throws NumberFormatException. The payer name comes from stored preferences, not
        // the arguments, and the discount line always shows a fee of 0.
        amount = bundle.getInt("money");
        if (!TextUtils.isEmpty(bundle.getString("time"))) {
            timeoutSeconds = Long.parseLong(bundle.getString("time"));
        }

        amountText = AppUtils.formatBookFee(getContext(), amount);
        scheduleId = bundle.getString("schedule_id");
        pid = bundle.getString("pid_id");
        serialNo = bundle.getString("serialNo");
        payerName = preferences.getString("name", "");
        personText.setText(payerName);
        freeText.setText(amountText);
        discountText.setText((AppUtils.formatBookFee(getActivity(), 0)));
    }

    private void setupNavigation() {
        weixinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the countdown is not ticking, a click starts it again from its full length
                // and then opens the scanner. This layout passes 1 and the next one passes 0.
                if(!timerRunning) countDownTimer.start();
                startScanWithCheck(1);
            }
        });

        alipayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!timerRunning) countDownTimer.start();
                startScanWithCheck(0);
            }
        });

        againButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button cancels the current order, which then leaves the page.
                cancelOrder();
            }
        });
        initToolbar();
    }

    @Override
    public void onDestroy() {
        // Stops the countdown, the poll loop and the bus subscription so neither timer keeps
        // firing into this fragment.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        stopPolling();
        RxBus.getInstance().unregister(308, this);
        super.onDestroy();
    }


    /**
     * The timer is built from timeoutSeconds, by default 1800 s × 1000 = 1,800,000 ms, a 30:00
     * countdown ticking once a second.
     */
    private CountDownTimer countDownTimer = newCountDownTimer();

    private CountDownTimer newCountDownTimer() {
        // Each one-second tick marks the countdown as running and shows the time left; for example
        // 125,000 ms left shows "02:05". The finish hands over to onPayTimeout.
        return new CountDownTimer(timeoutSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerRunning = true;
                timerLayout.setVisibility(View.VISIBLE);
                timerText.setText(formatTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                onPayTimeout();
            }
        };
    }

    public String formatTime(long millSeconds) {
        // Truncates to whole seconds, then splits them into minutes and seconds, padding each to
        // two digits only when it is below 10. So 1,800,000 ms gives "30:00" and 65,999 ms gives
        // "01:05". Minutes are not capped at 59, so 6000 s shows "100:00".
        long duration = millSeconds / 1000;
        int min = (int) (duration / 60);
        int sec = (int) (duration % ( 60));
        return min < 10 ? sec < 10 ? "0" + min + ":0" + sec : "0" + min + ":" + sec :
                sec < 10 ? min + ":0" + sec : min + ":" + sec;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public String getTitleText() {
        return "收银台";
    }

    @Override
    public boolean isBackHandled() {
        // Consumes the back press. The page is left only after the cancel request completes.
        cancelOrder();
        return true;
    }

    @Override
    public void initToolbar() {
        toolbar = (Toolbar) rootView.findViewById(AppResources.IdRes.toolbar);
        // The toolbar arrow cancels the order just like back.
        toolbar.setNavigationOnClickListener(navigationClickListener);
    }

    public View.OnClickListener navigationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cancelOrder();
        }
    };

    //接收用户付款码内容逻辑
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 0 yields channel "1" and code 1 yields channel "0". A cancelled scan, missing data
        // or any other code returns without paying, so only a completed read reaches submitPay.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_WEIXIN_SCAN:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    payQrCode = data.getStringExtra("codedContent");
                    payChannel = String.valueOf(1);//微信
                } else {
                    return;
                }
                break;
            case REQUEST_CODE_ALIPAY_SCAN:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    payQrCode = data.getStringExtra("codedContent");
                    payChannel = "0";//支付宝
                } else {
                    return;
                }
                break;
            default:
                return;
        }
        submitPay();
    }

    //接收付款码事件并提交支付
    public void onRxEvent(BusEvent busEvent,BusMessage busMessage) {
        // Every event is logged; only 308 is acted on.
        Logger.logWarnTagged(tag,"onRxEvent event:"+busEvent+",info:"+busMessage);
        switch (busEvent.getEventType()) {
            // Event 308 carries the PayMessage PayHandActivity posts, with a pay type and a code.
            // Other 308 posts (a reload without content) and an empty code are ignored.
            case 308:
                if (!(busMessage.getContent() instanceof PayMessage)) break;
                PayMessage payContent = (PayMessage) busMessage.getContent();
                payChannel = String.valueOf(payContent.payType);
                payQrCode = payContent.content;
                if (!TextUtils.isEmpty(payQrCode)) {
                    submitPay();
                }
                break;


        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused, but initView still runs on every call, so
        // listeners are set again; the countdown is started again only if it is not running.
        if (rootView == null) {
            rootView=inflater.inflate(AppResources.LayoutRes.activity_cashier, container, false);
        }
        initView(rootView);
        return rootView;
    }


}
