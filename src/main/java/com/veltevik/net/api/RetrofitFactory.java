/*
 * Turns service interfaces into Retrofit proxies backed by HttpClientManager's cached clients.
 * createDefaultService supplies client type 1 and the saved token and tenant id; createService and
 * createRetrofitService pass through to newRetrofitBuilder, which gives the context to the client
 * manager and attaches the ApiConfig base URL, an RxJava 2 call adapter, a Gson converter and the
 * matching client. resetClients releases every cached client, so services built afterwards get new
 * ones.
 */
package com.veltevik.net.api;

import android.content.Context;

import com.veltevik.net.ApiConfig;
import com.veltevik.net.util.SharedPrefsHelper;

import io.reactivex.disposables.CompositeDisposable;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit构建工厂类
 */
public class RetrofitFactory {
    protected static final String TAG = "i";

    public static final int DEFAULT_CLIENT_TYPE = 1;
    public static final boolean DEBUG = false;

    private Context context;
    private static RetrofitFactory instance;

    public static RetrofitFactory getInstance() {
        if (instance == null) {
            synchronized (RetrofitFactory.class) {
                if (instance == null) {
                    instance = new RetrofitFactory();
                }
            }
        }
        return instance;
    }

    /***
     * 创建一个默认的ApiService，使用已保存的token和tenantId
     *
     * @param context
     * @return
     */
    public static ApiService createDefaultService(Context context) {
        // Before SharedPrefsHelper.init has run, both getters return "" rather than their
        // defaults, so the tenant header goes out empty instead of "-1".
        return createService(context, ApiService.class, DEFAULT_CLIENT_TYPE, getToken(), getTenantId());
    }

    public static Retrofit.Builder newRetrofitBuilder(Context context, int clientType, String token, String tenantId) {
        HttpClientManager httpClientManager = HttpClientManager.getInstance();
        // The context is set on every build, so the last one passed is what all existing clients'
        // header interceptors read.
        httpClientManager.setContext(context);
        return new Retrofit.Builder()
                .baseUrl(ApiConfig.getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClientManager.getClient(clientType, token, tenantId));
    }

    /**
     * 创建一个Service，供外部使用
     * <p>
     * 外部只管使用，不需要为RESTful api的baseUrl操心
     *
     * @param context
     * @param clsService
     * @param <T>
     * @return
     */
    public static <T> T createService(Context context, Class<T> clsService, int clientType, String token, String tenantId) {
        return createRetrofitService(context, clsService, clientType, token, tenantId);
    }

    /***
     * 重置所有clients
     */
    public static void resetClients() {
        HttpClientManager.getInstance().release();
    }

    public static void disposeQuietly(CompositeDisposable compositeDisposable) {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    /**
     * @param context
     * @param clsService
     * @param <T>
     * @return
     */
    public static <T> T createRetrofitService(Context context, Class<T> clsService, int clientType, String token, String tenantId) {
        // A new Retrofit instance per call; only the OkHttp client beneath it is shared through
        // the cache.
        Retrofit retrofit = newRetrofitBuilder(context, clientType, token, tenantId).build();
        return retrofit.create(clsService);
    }

    public static String getToken() {
        String token = SharedPrefsHelper.getString("token", "");
        return token;
    }

    public static String getTenantId() {
        String tenantId = SharedPrefsHelper.getString("tenantId", "-1");
        return tenantId;
    }
}
