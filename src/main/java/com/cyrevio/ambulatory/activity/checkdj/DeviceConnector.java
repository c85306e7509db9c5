package com.cyrevio.ambulatory.activity.checkdj;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.cyrevio.ambulatory.activity.checkdj.download.auth.ClientAuthenticator;
import com.cyrevio.ambulatory.activity.checkdj.download.auth.ClientCredentials;
import com.cyrevio.ambulatory.activity.checkdj.download.auth.UnsafeClientFactory;
import com.renvovik.commonlib.util.SharedPreferencesUtil;
import com.renvovik.commonlib.util.ToastUtils;
import com.renvovik.commonlib.util.ToastUtils2;
import com.renvovik.commonlib.view.LoadingDialog;
import com.picture.library.tools.DebugLog;

import d.ac;
import d.ad;
import d.ae;
import d.ag;
import d.b_2;
import d.e;
import d.f;
import d.x;
import d.z;

import io.reactivex.annotations.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 设备连接类
 */
public class DeviceConnector {
    private static final x JSON_MEDIA_TYPE
            = x.a("application/json; charset=utf-8");

    /**
     * 连接设备
     */
    public static void connectSavedIp(Activity activity, int tag, DeviceConnector.ConnectCallback callback) {
        String ip = SharedPreferencesUtil.getString(activity, "ip");
        String port = SharedPreferencesUtil.getString(activity, "port");
        if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(port)) {
            ToastUtils.showShort("请链接设备");
            return;
        }
        connectHttp(activity, ip,port,tag, callback);

    }


    /**
     * 连接设备
     */
    public static void connectAuth(Activity activity, DeviceConnector.ConnectCallback callback) {
        String ip = SharedPreferencesUtil.getString(activity, "auth_ip");
        String port = SharedPreferencesUtil.getString(activity, "auth_port");
        if (TextUtils.isEmpty(ip)) {
            ToastUtils.showShort("请链接设备");
            return;
        }


        showProgress(activity);

        if (!ip.startsWith("https")) {
            ip = "https://" + ip;
        }

        String baseUrl = ip;
        if (!TextUtils.isEmpty(port)) {
            baseUrl = ip + ":" + port;
        }

        try {
            String username = "spot";
            String password = "<device-password>";
            ClientCredentials credentials = new ClientCredentials(username, password);
            ClientAuthenticator authenticator = new ClientAuthenticator(credentials);


            ac request = new ac.a_2().a(baseUrl+"/db/SpotResultsExtended.csv").a()
                    .d();

            z client = UnsafeClientFactory.createUnsafeClient().A().a(new b_2() {
                @Override
                @Nullable
                public ac a(ag route, ae response) throws IOException {
                    return authenticator.authenticate(route, response);
                }
            }).c();

            client.a(request).a(new f() {
                @Override
                public void onFailure(e call, IOException e) {
                    Log.d("--------", "onFailure: " + e.getMessage());

                    hideProgress(activity);

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils2.show(activity, "连接失败");
                        }
                    });

                }

                @Override
                public void onResponse(e call, ae response) throws IOException {

                    hideProgress(activity);


                    if (response.d()) {
                        InputStream inputStream = response.h().byteStream();
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                        String line;
                        int lineNumber = 0;
                        while (!TextUtils.isEmpty(line = bufferedReader.readLine())) {
                            DebugLog.d("onResponse", "onResponse: " + line + "\n");

                            if (lineNumber == 1) {
                                if (!TextUtils.isEmpty(line)) {
                                    final String result = line;
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onResult(result);
                                        }
                                    });
                                }
                            }

                            lineNumber++;
                        }

                        inputStream.close();

                        bufferedReader.close();

                        response.close();
                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils2.show(activity, "连接失败");
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            hideProgress(activity);

            ToastUtils2.show(activity, "连接失败");
        }
    }


    public static void connectHttp(Activity activity, String ip, String port, int tag, DeviceConnector.ConnectCallback callback) {
        showProgress(activity);
        if (!ip.startsWith("http")) {
            ip = "http://" + ip;
        }
        if (!TextUtils.isEmpty(port)) {
            ip = ip + ":" + port;
        }

        z okHttpClient = new z();

        try {
            ac request = new ac.a_2()
                    .a(ip)
                    .d();
            okHttpClient.a(request).a(new f() {
                @Override
                public void onFailure(e call, IOException e) {

                    hideProgress(activity);

                    callback.onConnected();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils2.show(activity, "连接失败");
                        }
                    });
                }

                @Override
                public void onResponse(e call, ae response) throws IOException {

                    hideProgress(activity);

                    if (response.d()) {
                        String result = response.h().string();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onLine(tag, result);
                            }
                        });
                    } else {
                        response.h().string();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils2.show(activity, "连接失败");
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {

            hideProgress(activity);

            ToastUtils2.show(activity, "连接失败");

        }
    }


    public static void connectHttps(Activity activity, String ip, String port, DeviceConnector.ConnectCallback callback) {


        showProgress(activity);


        if (!ip.startsWith("https")) {
            ip = "https://" + ip;
        }

        String baseUrl = ip;
        if (!TextUtils.isEmpty(port)) {
            baseUrl = ip + ":" + port;
        }

        try {
            String username = "spot";
            String password = "<device-password>";
            ClientCredentials credentials = new ClientCredentials(username, password);
            ClientAuthenticator authenticator = new ClientAuthenticator(credentials);


            ac request = new ac.a_2().a(baseUrl+"/db/SpotResultsExtended.csv").a()
                    .d();

            z client = UnsafeClientFactory.createUnsafeClient().A().a(new b_2() {
                @Override
                @Nullable
                public ac a(ag route, ae response) throws IOException {
                    return authenticator.authenticate(route, response);
                }
            }).c();


            client.a(request).a(new f() {
                @Override
                public void onFailure(e call, IOException e) {

                    LoadingDialog.dismiss();
                    Log.d("--------", "onFailure: " + e.getMessage());

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils2.show(activity, "连接失败");
                        }
                    });

                }

                @Override
                public void onResponse(e call, ae response) {

                    LoadingDialog.dismiss();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (response.d()) {
                                callback.onResult("");
                            } else {
                                ToastUtils2.show(activity, "连接失败");
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {

            hideProgress(activity);
            ToastUtils2.show(activity, "连接失败");
        }
    }


    public static void checkDeviceStatus(Activity activity, String ip, String port, String model,DeviceConnector.ConnectCallback callback) {
        if (!ip.startsWith("http")) {
            ip = "http://" + ip;
        }
        if (!TextUtils.isEmpty(port)) {
            ip = ip + ":" + port;
        }

        String url = ip+"/api/get_device_status";

        Map<String, String> params = new HashMap<>();
        params.put("model",model);

        ad requestBody = ad.create(JSON_MEDIA_TYPE, JSONObject.toJSONString(params));


        z okHttpClient = new z();

        try {
            ac request = new ac.a_2()
                    .a(url)
                    .a(requestBody)
                    .d();
            okHttpClient.a(request).a(new f() {
                @Override
                public void onFailure(e call, IOException e) {

                    hideProgress(activity);

                    callback.onConnected();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils2.show(activity, "连接失败");
                        }
                    });
                }

                @Override
                public void onResponse(e call, ae response) throws IOException {
                    hideProgress(activity);
                    if (response.d()) {
                        String result = response.h().string();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onStatus(result);
                            }
                        });
                    } else {
                        String string = response.h().string();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils2.show(activity, "连接失败:"+string);
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            hideProgress(activity);
            ToastUtils2.show(activity, "连接失败");
        }
    }

    private static void hideProgress(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.dismiss();
            }
        });
    }

    private static void showProgress(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.show(activity);
            }
        });
    }

    /**
     * 连接设备回调
     */
    public static abstract class ConnectCallback {
        /**
         * 连接失败
         */
        public abstract void onConnected();

        /**
         * 设备返回内容
         *
         * @param tag  连接时传入的标记
         * @param data 返回内容
         */
        public abstract void onLine(int tag,String data);

        /**
         * DATA内容
         *
         * @param data 返回内容
         */
        public abstract void onResult(String data);

        public void onStatus(String data) {
        }
    }


}
