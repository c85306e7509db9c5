/*
 * Creates OkHttp clients and keeps them in a map keyed by client type, token presence and tenant
 * id, so getClient returns one shared client for repeated calls with matching values. On a miss,
 * createClient has configureBuilder add 30-second timeouts, a pass-through application
 * interceptor, a network interceptor that sets JSON, device, app-version, tenant and token
 * headers, and a body-level logging interceptor whose logger drops every line. setContext has to
 * run before the first client is built, because configureBuilder and the header interceptor both
 * read that shared context. release forgets the singleton and the cached clients.
 */
package com.veltevik.net.api;

import android.content.Context;
import android.os.Build;

import com.veltevik.net.util.DeviceInfoUtils;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * 所有创建的OkHttpClient都是从这里创建的
 */
public class HttpClientManager {
    private static final String TAG = "h";
    private static HttpClientManager instance;

    /**
     * Set once in the static block from OS release, device model and locale language, e.g. release
     * 11, model X1 and English give "AndroidPlatform/1.5(Android11;X1;en)".
     */
    public static String USER_AGENT;

    public static final int CONNECT_TIMEOUT = 30;
    public static final int READ_TIMEOUT = 30;
    public static final int WRITE_TIMEOUT = 30;
    /**
     * Hashtable synchronizes each get and put; keys come from buildCacheKey, and only release
     * empties it.
     */
    private Map<String, OkHttpClient> clientCache = new Hashtable<>();
    /**
     * Read when a client is built and again on every request by HeaderInterceptor, so a later
     * setContext also changes what existing clients send.
     */
    private Context context;

    private HttpClientManager() {
    }

    static {
        USER_AGENT = "AndroidPlatform/1.5(Android" + Build.VERSION.RELEASE + ";" + Build.MODEL + ";" + Locale.getDefault().getLanguage() + ")";
    }

    /**
     * After release sets instance to null, the next call yields a new manager with an empty cache
     * and no context, so setContext must run again before getClient.
     */
    public static HttpClientManager getInstance() {
        if (instance == null) {
            synchronized (HttpClientManager.class) {
                if (instance == null) {
                    instance = new HttpClientManager();
                }
            }
        }
        return instance;
    }

    /**
     * Discards every line, so the BODY-level logging interceptor produces no output.
     */
    private HttpLoggingInterceptor.Logger logger = new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String s) {
            // 日志不输出
        }
    };

    /**
     * HostInterceptor runs once per call as an application interceptor; the network interceptors
     * run in the order added, so the logger sees the headers HeaderInterceptor has set.
     */
    private void configureBuilder(OkHttpClient.Builder builder, int clientType, String token, String tenantId) {
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        builder.addInterceptor(new HostInterceptor());
        builder.addNetworkInterceptor(new HeaderInterceptor(clientType, token, tenantId));
        //创建100M的缓存，但未设置到builder
        Cache cache = new Cache(new File(context.getCacheDir(), "HttpCache"),
                1024 * 1024 * 100);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(logger);
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addNetworkInterceptor(logging);

    }

    /**
     * True for type text or subtype json, xml, html or webviewhtml, e.g. "application/json"
     * matches on subtype, "image/png" does not.
     */
    private boolean isReadableBody(MediaType mediaType) {
        if (mediaType.type() != null) {
            if (mediaType.type().equals("text")) {
                return true;
            }
        }

        if (mediaType.subtype() != null) {
            if (mediaType.subtype().equals("json") ||
                    mediaType.subtype().equals("xml") ||
                    mediaType.subtype().equals("html") ||
                    mediaType.subtype().equals("webviewhtml")) {
                return true;
            }
        }

        return false;
    }

    private class HostInterceptor implements Interceptor {

        private final Charset UTF8 = Charset.forName("UTF-8");
        private static final String LOG_TAG = "OkHttp";

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            return response;
        }

    }

    /**
     * Holds the type, token and tenant id fixed at client creation, so every request through that
     * client carries the same values.
     */
    private class HeaderInterceptor implements Interceptor {
        private int clientType;
        private String token;
        private String tenantId;

        public HeaderInterceptor(int clientType, String token, String tenantId) {
            this.clientType = clientType;
            this.token = token;
            this.tenantId = tenantId;
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request original = chain.request();
            Request.Builder headerBuilder = original.newBuilder();

            // addHeader appends rather than replaces, so removing first leaves a single
            // Content-Type of application/json whatever the body declared.
            headerBuilder.removeHeader("Content-Type");
            headerBuilder.addHeader("Content-Type", "application/json");
            headerBuilder.addHeader("os", String.valueOf(Build.VERSION.SDK_INT));
            headerBuilder.addHeader("device", "android_phone");
            // Joins package and version name with an underscore, e.g. "com.example.app_2.3.1"; a
            // failed lookup yields "" for that part.
            headerBuilder.addHeader("appversion", DeviceInfoUtils.getPackageName(context) + "_" + DeviceInfoUtils.getVersionName(context));
            // OkHttp rejects a null header value, so a null tenantId makes the request throw.
            headerBuilder.addHeader("tenantId", tenantId);
            // A token that is null, empty or the text "null" is left out instead of sent.
            if (token != null && !"".equals(token) && !"null".equals(token)) {
                headerBuilder.addHeader("token", token);
            }

            return chain.proceed(headerBuilder.build());
        }

    }

    /***
     * 创建一个HttpClient并缓存
     *
     * @param tenantId
     * @return
     */
    private OkHttpClient createClient(int clientType, String token, String tenantId) {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        configureBuilder(builder, clientType, token, tenantId);
        OkHttpClient client = builder.build();

        //cache by id
        clientCache.put(buildCacheKey(clientType, token, tenantId), client);
        return client;
    }

    /**
     * Only whether the token is non-empty enters the key, not its value: type 1, token "abc",
     * tenant "7" gives "token17", an empty token gives "17". Different non-empty tokens with equal
     * type and tenant therefore get the client built first, carrying that first token.
     */
    private String buildCacheKey(int clientType, String token, String tenantId) {
        String tokenType = (token != null && token.length() != 0) ? "token" : "";
        String key = tokenType + clientType + tenantId;
        return key;
    }

    /**
     * 为应用程序所有模块API入口共享一个OkHttpClient实例
     */
    public OkHttpClient getClient(int clientType, String token, String tenantId) {

        // A hit returns the cached client; a miss builds, stores and returns a new one.
        String key = buildCacheKey(clientType, token, tenantId);
        if (clientCache.get(key) != null) {
            return clientCache.get(key);
        }

        return createClient(clientType, token, tenantId);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Clears the singleton first, then calls connectionPool().evictAll() on each cached client and
     * empties the map. Later calls build fresh clients.
     */
    public void release() {
        instance = null;

        String key;
        OkHttpClient client;
        for (Iterator<String> iter = clientCache.keySet().iterator(); iter.hasNext(); ) {
            key = iter.next();
            if (clientCache.get(key) != null) {
                client = clientCache.get(key);
                if (client != null) {
                    // evictAll closes the pool's idle connections.
                    client.connectionPool().evictAll();
                }
            }
        }
        clientCache.clear();
    }

}
