package com.veltevik.net.api;

import android.content.Context;
import android.os.Build;

import com.veltevik.net.util.DeviceInfoUtils;

import d.ac;
import d.ae;
import d.w;
import d.x;
import d.z;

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
    /**
     * Shared holder of clients. setContext must run before the first client is built, because
     * building one reads context.getCacheDir().
     */
    private static final String TAG = "h";
    private static HttpClientManager instance;

    public static String USER_AGENT;

    public static final int CONNECT_TIMEOUT = 30;
    public static final int READ_TIMEOUT = 30;
    public static final int WRITE_TIMEOUT = 30;
    /**
     * Clients are reused per key from buildCacheKey until release() empties this map.
     */
    private Map<String, z> clientCache = new Hashtable<>();
    private Context context;

    private HttpClientManager() {
    }

    static {
        // Built once when the class loads, from the OS release, the device model and the default
        // language. A later locale change does not alter it.
        USER_AGENT = "AndroidPlatform/1.5(Android" + Build.VERSION.RELEASE + ";" + Build.MODEL + ";" + Locale.getDefault().getLanguage() + ")";
    }

    /**
     * Lazily creates the shared manager. After release() clears it, the next call builds a new
     * one.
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
     * Drops every line it is given, so the BODY-level logging added in configureBuilder produces
     * no output.
     */
    private d.b.a_2.b_2 logger = new d.b.a_2.b_2() {
        @Override
        public void a(String s) {
            // 日志不输出
        }
    };

    /**
     * Passes the 30-second connect, read and write timeouts, then the interceptors. The header
     * interceptor captures clientType, token and tenantId for the client's whole lifetime.
     */
    private void configureBuilder(z.a_2 builder, int clientType, String token, String tenantId) {
        builder.a(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        builder.c(READ_TIMEOUT, TimeUnit.SECONDS);
        builder.b(WRITE_TIMEOUT, TimeUnit.SECONDS);
        builder.a(new HostInterceptor());
        builder.b(new HeaderInterceptor(clientType, token, tenantId));
        //创建100M的缓存，但未设置到builder
        d.c_2 cache = new d.c_2(new File(context.getCacheDir(), "HttpCache"),
                1024 * 1024 * 100);
        d.b.a_2 logging = new d.b.a_2(logger);
        logging.a(d.b.a_2.a_3.BODY);
        builder.b(logging);

    }

    private boolean isReadableBody(x mediaType) {
        if (mediaType.a() != null) {
            if (mediaType.a().equals("text")) {
                return true;
            }
        }

        if (mediaType.b() != null) {
            if (mediaType.b().equals("json") ||
                    mediaType.b().equals("xml") ||
                    mediaType.b().equals("html") ||
                    mediaType.b().equals("webviewhtml")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Forwards the request as it is and returns the response untouched.
     */
    private class PassThroughInterceptor implements w {

        private final Charset UTF8 = Charset.forName("UTF-8");
        private static final String LOG_TAG = "OkHttp";

        @Override
        public ae a(w.a_2 chain) throws IOException {
            ac request = chain.a();
            ae response = chain.a(request);
            return response;
        }

    }

    private class HeaderInterceptor implements w {
        private int clientType;
        private String token;
        private String tenantId;

        public HeaderInterceptor(int clientType, String token, String tenantId) {
            this.clientType = clientType;
            this.token = token;
            this.tenantId = tenantId;
        }

        @Override
        public ae a(w.a_2 chain) throws IOException {
            ac original = chain.a();
            ac.a_2 headerBuilder = original.f();

            // Every request ends up with Content-Type application/json, os as the SDK int (e.g.
            // "29"), device, and appversion as package_version (e.g. "pkg_1.2.0").
            headerBuilder.b("Content-Type");
            headerBuilder.b("Content-Type", "application/json");
            headerBuilder.b("os", String.valueOf(Build.VERSION.SDK_INT));
            headerBuilder.b("device", "android_phone");
            headerBuilder.b("appversion", DeviceInfoUtils.getPackageName(context) + "_" + DeviceInfoUtils.getVersionName(context));
            headerBuilder.b("tenantId", tenantId);
            // The token header is left out for null, "" and the literal "null", which is what
            // concatenating a null token produces.
            if (token != null && !"".equals(token) && !"null".equals(token)) {
                headerBuilder.b("token", token);
            }

            return chain.a(headerBuilder.d());
        }

    }

    /***
     * 创建一个HttpClient并缓存
     *
     * @param tenantId
     * @return
     */
    private z createClient(int clientType, String token, String tenantId) {
        // Every client built here is stored under its key, so getClient returns it next time.
        z.a_2 builder = new z().A();
        configureBuilder(builder, clientType, token, tenantId);
        z client = builder.c();

        //cache by id
        clientCache.put(buildCacheKey(clientType, token, tenantId), client);
        return client;
    }

    /**
     * The key is "token" when a token is present, then clientType, then tenantId. For example,
     * token "abc", type 1 and tenant "7" give "token17". The token value is not part of the key,
     * so a cached client keeps the token it was built with.
     */
    private String buildCacheKey(int clientType, String token, String tenantId) {
        String tokenType = (token != null && token.length() != 0) ? "token" : "";
        String key = tokenType + clientType + tenantId;
        return key;
    }

    /**
     * 为应用程序所有模块API入口共享一个OkHttpClient实例
     */
    public z getClient(int clientType, String token, String tenantId) {

        String key = buildCacheKey(clientType, token, tenantId);
        if (clientCache.get(key) != null) {
            return clientCache.get(key);
        }

        return createClient(clientType, token, tenantId);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Clears the singleton first, then calls q().c() on each cached client and empties the map.
     * Later calls build fresh clients.
     */
    public void release() {
        instance = null;

        String key;
        z client;
        for (Iterator<String> iter = clientCache.keySet().iterator(); iter.hasNext(); ) {
            key = iter.next();
            if (clientCache.get(key) != null) {
                client = clientCache.get(key);
                if (client != null) {
                    client.q().c();
                }
            }
        }
        clientCache.clear();
    }

}
