package com.cyrevio.ambulatory.activity.checkdj.download.auth;

import com.cyrevio.ambulatory.activity.checkdj.download.auth.cache.DefaultKeyGenerator;
import com.cyrevio.ambulatory.activity.checkdj.download.auth.cache.KeyGenerator;

import d.ac;
import d.ae;
import d.ag;
import d.j;
import d.w;

import java.io.IOException;
import java.util.Map;

/**
 * Supports caching digest and other authentication mechanisms.
 */
public class AuthenticatingInterceptor implements w {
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
    public ae a(w.a_2 chain) throws IOException {
        // Get the request from the interceptor chain.
        ac request = chain.a();

        // If we have previously cached an authorization response and we haven't specialized the
        // CachingAuthenticator, then use it to compute an authorization for the request.
        String cacheKey = keyGenerator.generateKey(request);
        CachingAuthenticator cachingAuthenticator = authenticators.get(cacheKey);


        j connection = chain.b();
        ag connectionRoute =
            (connection != null)
                ? connection.a()
                : null;

        ac authorization =
            (cachingAuthenticator != null)
                ? cachingAuthenticator.authenticateRequest(connectionRoute, request)
                : null;

        // Issue the request.
        ae response = chain.a((authorization != null) ? authorization : request);

        // Evict the authentication cache entry iff the client's credentials were rejected.
        int code = (response != null) ? response.c() : 0;
        if (cachingAuthenticator != null && (code == 401 || code == 407)
            && authenticators.remove(cacheKey) != null) {
            response.h().close();
            d.a.h.e.b().a(4,
                "Cached authentication expired. Sending a new request.", null);
            response = chain.a(request);
        }
        return response;
    }
}
