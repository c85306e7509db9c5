/*
 * Collects a device IP and optional port, checks the IP against a dotted-quad pattern and connects
 * through DeviceConnector. The connect path depends on the "model" intent extra. Each path answers
 * through a different method of the shared connectCallback. Each of those methods stores a
 * DeviceConfig, saves the address under the keys DeviceConnector later reads, posts a CancelEvent
 * and finishes the screen.
 */
package com.cyrevio.ambulatory.activity.checkdj;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.activity.checkdj.device.DeviceConfig;
import com.cyrevio.ambulatory.activity.checkdj.device.DeviceConfigStore;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.event.CancelEvent;
import com.renvovik.commonlib.util.ScreenUtils;
import com.renvovik.commonlib.util.SharedPreferencesUtil;
import com.renvovik.commonlib.util.ToastUtils;
import com.renvovik.commonlib.util.bus.AppEventBus;
import com.renvovik.commonlib.view.LoadingDialog;

import java.util.regex.Pattern;

public class WifiConnectActivity extends BaseLibActivity {
    private TextView backIcon;
    private EditText ipEdit;
    private EditText portEdit;
    private TextView sureButton;
    /**
     * ip and port hold the values from the most recent click. The callbacks read them later to
     * save the device, so they must be set before any connect call.
     */
    private String ip;
    private String port;
    /**
     * Selects the connect path; values other than "vat300", "vs100" and "kr800" make the button do
     * nothing after validation.
     */
    private String model;



    /**
     * 正则表达式匹配 IP 地址（支持可选端口号）
     */
    private String ipPattern = "^((25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]\\d|[0-9])\\.){3}(25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]\\d|[0-9])(:\\d+)?$";

    /**
     * 验证 IP 地址是否有效
     *
     * @param ip 要验证的 IP 地址
     * @return 如果有效返回 true，否则返回 false
     */
    private boolean isValidIp(String ip) {
        return Pattern.matches(ipPattern, ip);
    }


    @Override
    public int getLayoutId() {
        return AppResources.layout.activity_wifi_connect;
    }

    @Override
    public void initView() {

        // model is read before setupViews so the click handler can use it.
        model = getIntent().getStringExtra("model");
        setupViews();
    }

    protected void setupViews() {
        setTitle("WIFI连接");
        backIcon = (TextView) findViewById(AppResources.id.icon_back);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ipEdit = (EditText) findView(AppResources.id.et_ip);
        portEdit = (EditText) findView(AppResources.id.et_port);
        sureButton = (TextView) findView(AppResources.id.tv_sure);

        int screenWidth = ScreenUtils.getScreenWidth(this);
        ViewGroup.LayoutParams layoutParams = sureButton.getLayoutParams();
        // Makes the button a third of the screen width, for example 360 px on a 1080 px-wide
        // screen.
        layoutParams.width = screenWidth / 3;
        sureButton.setLayoutParams(layoutParams);

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ip = ipEdit.getText().toString().trim();
                port = portEdit.getText().toString().trim();

                // The port is not validated; an empty port is left off the URL by every
                // DeviceConnector method.
                if (TextUtils.isEmpty(ip)) {
                    ToastUtils.showShort("请输入数据采集设备的IP地址");
                    return;
                }

                if (!isValidIp(ip)) {
                    ToastUtils.showShort("请输入正确IP地址");
                    return;
                }


                // vat300 uses connectHttp and answers through onLine with tag 1. vs100 uses
                // connectHttps and answers through onResult. kr800 uses checkDeviceStatus and
                // answers through onStatus.
                if (model.equals("vat300")) {
                    DeviceConnector.connectHttp(WifiConnectActivity.this, ip, port, 1, connectCallback);
                } else if (model.equals("vs100")) {
                    DeviceConnector.connectHttps(WifiConnectActivity.this, ip, port, connectCallback);
                } else if (model.equals("kr800")) {
                    DeviceConnector.checkDeviceStatus(WifiConnectActivity.this, ip, port,"TOPCON_KR800", connectCallback);
                }

            }
        });
    }

    /**
     * 连接设备回调
     */
    DeviceConnector.ConnectCallback connectCallback = new DeviceConnector.ConnectCallback() {
        // Left empty, so a network failure produces only the connector's toast.
        @Override
        public void onConnected() {

        }

        @Override
        public void onResult(String data) {
            ToastUtils.showShort("连接成功");

            DeviceConfig deviceConfig = new DeviceConfig();
            deviceConfig.setModel("vs100");
            deviceConfig.setIp(ip);
            deviceConfig.setPort(port);
            storeDevice(deviceConfig);

            // These are the keys DeviceConnector.connectAuth reads back.
            SharedPreferencesUtil.putString(WifiConnectActivity.this, "auth_ip", ip);
            SharedPreferencesUtil.putString(WifiConnectActivity.this, "auth_port", port);
            // On every success path the screen posts CancelEvent on the app event bus before
            // closing itself.
            AppEventBus.getInstance().post(new CancelEvent());
            finish();
        }

        @Override
        public void onLine(int tag,String data) {
            LoadingDialog.dismiss();
            ToastUtils.showShort("连接成功");
            DeviceConfig deviceConfig = new DeviceConfig();
            deviceConfig.setModel("vat300");
            deviceConfig.setIp(ip);
            deviceConfig.setPort(port);
            storeDevice(deviceConfig);
            // These are the keys DeviceConnector.connectSavedIp reads.
            SharedPreferencesUtil.putString(WifiConnectActivity.this, "ip", ip);
            SharedPreferencesUtil.putString(WifiConnectActivity.this, "port", port);
            AppEventBus.getInstance().post(new CancelEvent());
            finish();
        }


        @Override
        public void onStatus(String data) {

            LoadingDialog.dismiss();
            ToastUtils.showShort("连接成功");

            DeviceConfig deviceConfig = new DeviceConfig();
            deviceConfig.setModel("kr800");
            deviceConfig.setIp(ip);
            deviceConfig.setPort(port);
            storeDevice(deviceConfig);

            // Uses DeviceConfigStore's kr800 keys, so this model keeps its address apart from the
            // generic "ip"/"port" entries.
            SharedPreferencesUtil.putString(WifiConnectActivity.this, DeviceConfigStore.kr800IpKey, ip);
            SharedPreferencesUtil.putString(WifiConnectActivity.this, DeviceConfigStore.kr800PortKey, port);
            AppEventBus.getInstance().post(new CancelEvent());
            finish();
        }
    };

    private void storeDevice(DeviceConfig deviceConfig) {
        DeviceConfigStore.saveDevice(this, deviceConfig);
    }
}
