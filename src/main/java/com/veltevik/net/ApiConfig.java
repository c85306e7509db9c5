/*
 * Works out the base URL anew on every call from two preferences, read through the context that
 * HttpClientManager holds.
 */
package com.veltevik.net;

import android.content.Context;

import com.veltevik.net.api.HttpClientManager;
import com.veltevik.net.util.PreferenceUtils;

/**
 * 接口地址：登录页设置了私有云（isPrivate为"1"且app_server不为空）时用该地址，否则用默认地址
 */
public class ApiConfig {

    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    /**
     * 读取的是RetrofitFactory刚交给HttpClientManager的context
     */
    public static String getBaseUrl() {
        Context context = HttpClientManager.getInstance().getContext();
        // The "1".equals form also treats a missing value as not private.
        if (!"1".equals(PreferenceUtils.getString(context, "isPrivate"))) {
            return DEFAULT_BASE_URL;
        }
        String server = PreferenceUtils.getString(context, "app_server").trim();
        if (server.isEmpty()) {
            return DEFAULT_BASE_URL;
        }
        // 补全协议头和结尾的"/"，Retrofit要求baseUrl以"/"结尾
        if (!server.contains("://")) {
            server = "http://" + server;
        }
        return server.endsWith("/") ? server : server + "/";
    }
}
