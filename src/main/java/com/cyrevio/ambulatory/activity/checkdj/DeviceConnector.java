/*
 * Connects to a data-collection device over HTTP or HTTPS with asynchronous OkHttp calls and
 * reports the outcome through a ConnectCallback. Each entry point builds a URL from an ip and
 * optional port, either passed in or read from SharedPreferences, and enqueues a request. Failures
 * end in a "连接失败" toast. connectHttp hands the raw body to onLine with the caller's tag.
 * connectAuth delivers one CSV row to onResult, connectHttps reports onResult("") on any 2xx, and
 * checkDeviceStatus passes the body to onStatus. showProgress and hideProgress wrap the shared
 * static LoadingDialog and hop to the UI thread, because OkHttp callbacks run on worker threads.
 */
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

import okhttp3.Authenticator;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Route;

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
    /**
     * Content type of the JSON body posted by checkDeviceStatus; it is parsed once and shared by
     * every call.
     */
    private static final MediaType JSON_MEDIA_TYPE
            = MediaType.parse("application/json; charset=utf-8");

    /**
     * 连接设备
     */
    public static void connectSavedIp(Activity activity, int tag, DeviceConnector.ConnectCallback callback) {
        // "ip" and "port" are the keys WifiConnectActivity writes after a successful vat300
        // connection. Both must be non-empty; otherwise only a toast is shown and no callback
        // fires.
        String ip = SharedPreferencesUtil.getString(activity, "ip");
        String port = SharedPreferencesUtil.getString(activity, "port");
        if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(port)) {
            ToastUtils.showShort("请链接设备");
            return;
        }
        // Delegates with the caller's tag, so the body reaches onLine(tag, body) exactly as a
        // direct connectHttp call would.
        connectHttp(activity, ip,port,tag, callback);

    }


    /**
     * 连接设备
     */
    public static void connectAuth(Activity activity, DeviceConnector.ConnectCallback callback) {
        // Reads the "auth_ip"/"auth_port" keys saved after a successful vs100 connection. Unlike
        // connectSavedIp, an empty port is accepted and simply leaves the port off the URL.
        String ip = SharedPreferencesUtil.getString(activity, "auth_ip");
        String port = SharedPreferencesUtil.getString(activity, "auth_port");
        if (TextUtils.isEmpty(ip)) {
            ToastUtils.showShort("请链接设备");
            return;
        }


        // The progress dialog is shown only after the address check passes, so the early return
        // above leaves nothing to dismiss.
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


            // Requests the device's CSV export; connectHttps requests the same path.
            Request request = new Request.Builder().url(baseUrl+"/db/SpotResultsExtended.csv").get()
                    .build();

            // OkHttp calls this when the server answers with an authentication challenge. A
            // request returned by ClientAuthenticator is retried. A null return makes OkHttp stop
            // and pass the challenge response to onResponse.
            OkHttpClient client = UnsafeClientFactory.createUnsafeClient().newBuilder().authenticator(new Authenticator() {
                @Override
                @Nullable
                public Request authenticate(Route route, Response response) throws IOException {
                    return authenticator.authenticate(route, response);
                }
            }).build();

            // enqueue runs the call on an OkHttp worker thread, so both callbacks below post
            // toasts and the ConnectCallback to the UI thread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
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
                public void onResponse(Call call, Response response) throws IOException {

                    hideProgress(activity);


                    if (response.isSuccessful()) {
                        InputStream inputStream = response.body().byteStream();
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                        String line;
                        int lineNumber = 0;
                        // Stops at the first empty line or at the end of the stream, because
                        // readLine returns null and isEmpty treats null as empty. Rows after a
                        // blank line are never read.
                        while (!TextUtils.isEmpty(line = bufferedReader.readLine())) {
                            DebugLog.d("onResponse", "onResponse: " + line + "\n");

                            // Only the second line (index 1) is delivered, and onResult may fire
                            // once at most. With a one-line file onResult is never called and only
                            // the dialog is hidden.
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

                        // Closing the response releases its connection back to the client.
                        response.close();
                    } else {
                        // Non-2xx statuses end here with a failure toast and no callback,
                        // including a challenge the authenticator declined.
                        response.close();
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
            // Reached when building the request or the client throws, for example when OkHttp
            // rejects a malformed URL. This runs on the calling thread, so the toast is shown
            // directly.
            hideProgress(activity);

            ToastUtils2.show(activity, "连接失败");
        }
    }


    /**
     * Sends a plain GET to the device's base URL and hands the raw body to onLine with the
     * caller's tag. A network failure calls onConnected and shows a toast.
     */
    public static void connectHttp(Activity activity, String ip, String port, int tag, DeviceConnector.ConnectCallback callback) {
        showProgress(activity);
        if (!ip.startsWith("http")) {
            ip = "http://" + ip;
        }
        if (!TextUtils.isEmpty(port)) {
            ip = ip + ":" + port;
        }

        // A new client with OkHttp's default settings is built for each call.
        OkHttpClient okHttpClient = new OkHttpClient();

        try {
            Request request = new Request.Builder()
                    .url(ip)
                    .build();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    hideProgress(activity);

                    // onConnected runs here on the OkHttp worker thread, not through
                    // runOnUiThread, so implementations must not touch views directly.
                    callback.onConnected();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils2.show(activity, "连接失败");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    hideProgress(activity);

                    if (response.isSuccessful()) {
                        // string() blocks and closes the body, so it is read on the worker thread;
                        // only the resulting text is posted to the UI thread.
                        String result = response.body().string();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onLine(tag, result);
                            }
                        });
                    } else {
                        // Reading the body consumes and closes it, which releases the connection
                        // even though the content is discarded.
                        response.body().string();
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


    /**
     * Sends the same authenticated CSV request as connectAuth but only as a reachability check.
     * The body is never read, and any 2xx status is reported as onResult("").
     */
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


            Request request = new Request.Builder().url(baseUrl+"/db/SpotResultsExtended.csv").get()
                    .build();

            OkHttpClient client = UnsafeClientFactory.createUnsafeClient().newBuilder().authenticator(new Authenticator() {
                @Override
                @Nullable
                public Request authenticate(Route route, Response response) throws IOException {
                    return authenticator.authenticate(route, response);
                }
            }).build();


            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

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
                public void onResponse(Call call, Response response) {

                    LoadingDialog.dismiss();
                    // The response is closed before the status check. Its status code stays
                    // readable afterwards because it is held on the Response, not in the body; the
                    // runnable captures that closed object.
                    response.close();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (response.isSuccessful()) {
                                callback.onResult("");
                            } else {
                                ToastUtils2.show(activity, "连接失败");
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {

            // Catches failures while building the request or the client, such as a malformed
            // address.
            hideProgress(activity);
            ToastUtils2.show(activity, "连接失败");
        }
    }


    /**
     * Posts the model name as JSON to the device's status endpoint over plain HTTP and passes the
     * response body to onStatus. A non-2xx reply shows the server's body in the toast.
     */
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

        // fastjson serialises the one-entry map; model "TOPCON_KR800" gives
        // {"model":"TOPCON_KR800"}.
        RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, JSONObject.toJSONString(params));


        OkHttpClient okHttpClient = new OkHttpClient();

        try {
            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    hideProgress(activity);

                    // As in connectHttp, onConnected runs on the worker thread before the toast is
                    // posted.
                    callback.onConnected();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils2.show(activity, "连接失败");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    hideProgress(activity);
                    if (response.isSuccessful()) {
                        String result = response.body().string();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onStatus(result);
                            }
                        });
                    } else {
                        // The error body is read on the worker thread and appended after the
                        // failure prefix, so the user sees the device's own message.
                        String string = response.body().string();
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

    /**
     * Posts the dismissal to the UI thread so it can be called from OkHttp callbacks.
     * runOnUiThread runs the task at once when already on the UI thread.
     */
    private static void hideProgress(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.dismiss();
            }
        });
    }

    /**
     * Goes through LoadingDialog's static show, so all methods here share one dialog state with
     * hideProgress.
     */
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

        /**
         * Has an empty default, unlike the abstract callbacks, so only callers of
         * checkDeviceStatus need to override it.
         */
        public void onStatus(String data) {
        }
    }


}
