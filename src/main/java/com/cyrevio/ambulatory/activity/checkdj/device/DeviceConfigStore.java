/*
 * Keeps a per-model list of DeviceConfig entries in shared preferences and fetches live data from
 * a device over HTTP. The stored value is a JSON array of strings, each of which is itself a
 * DeviceConfig JSON object. findDevice, saveDevice and removeDevice all parse that same nested
 * shape, and the last two rewrite it through persistDevices. fetchDeviceData does not touch
 * storage: it builds a URL, posts asynchronously with OkHttp and reports through DeviceCallback
 * while a loading dialog is shown.
 */
package com.cyrevio.ambulatory.activity.checkdj.device;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.renvovik.commonlib.util.SharedPreferencesUtil;
import com.renvovik.commonlib.util.ToastUtils2;
import com.renvovik.commonlib.view.LoadingDialog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceConfigStore {

  /**
   * Model keys that the fragments pass as the "model" extra; stored entries are keyed by the same
   * strings.
   */
  public static String vat300Model = "vat300";
  public static String vs100Model = "vs100";

  public static String kr800Model = "kr800";

  /**
   * OptometryFragment reads and blanks the host key to decide whether the kr800 button shows as
   * connected.
   */
  public static String kr800IpKey = "kr800_ip";
  public static String kr800PortKey = "kr800_port";

  /**
   * One preference key holds the whole device list.
   */
  private static String settingsKey = "DeviceSetting";

  /**
   * Scans the stored list and returns the first entry whose model equals the argument, or null
   * when nothing is stored or nothing matches.
   */
  public static DeviceConfig findDevice(Context context, String model) {

    String settings = SharedPreferencesUtil.getString(context, settingsKey);
    if (!TextUtils.isEmpty(settings)) {
      List<String> array = JSONObject.parseArray(settings, String.class);
      for (String setting : array) {
        DeviceConfig config = JSONObject.parseObject(setting, DeviceConfig.class);
        if (config.getModel().equals(model)) {
          return config;
        }
      }
    }
    return null;
  }

  public interface DeviceCallback {

    void onSuccess(Map data);

    void onError(String message);

    void onFinished();
  }

  public static void fetchDeviceData(
      final Activity activity, String ip, String port, final DeviceCallback callback) {

    if (!ip.startsWith("http")) {
      ip = "http://" + ip;
    }
    String url = ip;
    if (!TextUtils.isEmpty(port)) {
      url = ip + ":" + port;
    }
    url += "/api/device/data";

    // Every completion path below, including the catch block, dismisses this dialog.
    LoadingDialog.show(activity);

    RequestBody params = RequestBody.create(null, "");
    OkHttpClient client = new OkHttpClient();
    try {
      Request request = new Request.Builder().url(url).post(params).build();
      // enqueue returns at once, and its callbacks run on an OkHttp background thread, so UI work
      // is posted back with runOnUiThread.
      client
          .newCall(request)
          .enqueue(
              new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                  LoadingDialog.dismiss();
                  callback.onError(e.getLocalizedMessage());
                  activity.runOnUiThread(
                      new Runnable() {
                        @Override
                        public void run() {
                          ToastUtils2.show(activity, "连接失败");
                        }
                      });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                  LoadingDialog.dismiss();
                  if (response.isSuccessful()) {
                    String string = response.body().string();
                    // The body is read and parsed here on the background thread, and only the
                    // parsed map crosses to the UI thread.
                    final Map map = new Gson().fromJson(string, Map.class);
                    activity.runOnUiThread(
                        new Runnable() {
                          @Override
                          public void run() {
                            // A "status" of "000" means success and hands the nested "data" map to
                            // onSuccess; any other status sends the server's "message" to onError.
                            if (map.get("status").equals("000")) {
                              Map data = (Map) map.get("data");
                              callback.onSuccess(data);
                            } else {
                              String message = (String) map.get("message");
                              callback.onError(message);
                            }
                          }
                        });

                  } else {
                    final String string = response.body().string();
                    activity.runOnUiThread(
                        new Runnable() {
                          @Override
                          public void run() {
                            ToastUtils2.show(activity, "连接失败:" + string);
                          }
                        });
                  }
                }
              });
    } catch (Exception e) {
      // Reached when building the request throws, for example when Request.Builder rejects a
      // malformed URL; cleanup then runs on the calling thread.
      LoadingDialog.dismiss();
      callback.onError(e.getLocalizedMessage());
      ToastUtils2.show(activity, "连接失败");
    }
  }

  /**
   * Loads every stored entry into a map keyed by model, so the new config replaces an existing
   * entry for the same model rather than adding a duplicate. The whole list is then rewritten, and
   * HashMap iteration does not keep the earlier order.
   */
  public static void saveDevice(Context context, DeviceConfig deviceConfig) {

    String settings = SharedPreferencesUtil.getString(context, settingsKey);

    Map<String, DeviceConfig> map = new HashMap<>();
    if (!TextUtils.isEmpty(settings)) {
      List<String> array = JSONObject.parseArray(settings, String.class);
      for (String setting : array) {
        DeviceConfig config = JSONObject.parseObject(setting, DeviceConfig.class);
        map.put(config.getModel(), config);
      }
    }
    map.put(deviceConfig.getModel(), deviceConfig);
    persistDevices(context, map.values());
  }

  /**
   * Serializes each config through its JSON toString, then encodes the list of strings as a JSON
   * array, giving the nested shape that the readers parse.
   */
  private static void persistDevices(Context context, Collection<DeviceConfig> configs) {

    List<String> list = new ArrayList<>();
    for (DeviceConfig config : configs) {
      list.add(config.toString());
    }

    String json = JSONObject.toJSONString(list);
    SharedPreferencesUtil.putString(context, settingsKey, json);
  }

  /**
   * Storage is rewritten only when an entry for that model exists; an unknown model leaves
   * preferences untouched.
   */
  public static void removeDevice(Context context, String model) {
    String settings = SharedPreferencesUtil.getString(context, settingsKey);

    Map<String, DeviceConfig> map = new HashMap<>();
    if (!TextUtils.isEmpty(settings)) {
      List<String> array = JSONObject.parseArray(settings, String.class);
      for (String setting : array) {
        DeviceConfig config = JSONObject.parseObject(setting, DeviceConfig.class);
        map.put(config.getModel(), config);
      }
    }
    if (map.containsKey(model)) {
      map.remove(model);
      persistDevices(context, map.values());
    }
  }
}
