package com.cyrevio.ambulatory.activity.checkdj.download.auth;

import com.cyrevio.ambulatory.activity.checkdj.download.auth.cache.DefaultKeyGenerator;
import com.cyrevio.ambulatory.activity.checkdj.download.auth.cache.KeyGenerator;

import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.internal.platform.Platform;

import java.io.IOException;
import java.util.Map;

/**
 * Supports caching digest and other authentication mechanisms.
 */
public class AuthenticatingInterceptor implements Interceptor {
    private final KeyGenerator keyGenerator;
    private final Map<String, CachingAuthenticator> authenticators;

    /**
     * @param authenticators the authenticators to apply per-intercepted-request
     */
    public AuthenticatingInterceptor(Map<String, CachingAuthenticator> authenticators) {
        this(authenticators, new DefaultKeyGenerator());
    }

    /**
     * Allow for overriding the default cache key generation strategy. For instance, if the
     * application contains a single authentication identity, then application may wish
     * to use a null or constant cache key.
     *
     * @param authenticators the authenticators to apply per-intercepted-request
     * @param keyGenerator the key generator for the cache
     */
    public AuthenticatingInterceptor(Map<String, CachingAuthenticator> authenticators,
                                     KeyGenerator keyGenerator) {
        this.authenticators = authenticators;
        this.keyGenerator = keyGenerator;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Get the request from the interceptor chain.
        Request request = chain.request();

        // If we have previously cached an authorization response and we haven't specialized the
        // CachingAuthenticator, then use it to compute an authorization for the request.
        String cacheKey = keyGenerator.generateKey(request);
        CachingAuthenticator cachingAuthenticator = authenticators.get(cacheKey);


        Connection connection = chain.connection();
        Route connectionRoute =
            (connection != null)
                ? connection.route()
                : null;

        Request authorization =
            (cachingAuthenticator != null)
                ? cachingAuthenticator.authenticateRequest(connectionRoute, request)
                : null;

        // Issue the request.
        Response response = chain.proceed((authorization != null) ? authorization : request);

        // Evict the authentication cache entry iff the client's credentials were rejected.
        int code = (response != null) ? response.code() : 0;
        if (cachingAuthenticator != null && (code == 401 || code == 407)
            && authenticators.remove(cacheKey) != null) {
            response.body().close();
            Platform.get().log(4,
                "Cached authentication expired. Sending a new request.", null);
            response = chain.proceed(request);
        }
        return response;
    }
}
