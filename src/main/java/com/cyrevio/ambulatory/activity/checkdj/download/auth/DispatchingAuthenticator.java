/*
 * Routes authentication by scheme name. Authenticators are registered through Builder under
 * lower-cased scheme keys and kept in insertion order. authenticate answers a server challenge
 * with the first challenge whose scheme has a registered authenticator. authenticateRequest asks
 * each caching-capable authenticator in registration order and returns the first non-null request.
 * The caching subset is computed once in the constructor.
 */
package com.cyrevio.ambulatory.activity.checkdj.download.auth;

import okhttp3.Authenticator;
import okhttp3.Challenge;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Dispatches authentication challenges to handler appropriate for the challenge's scheme.
 */
public class DispatchingAuthenticator implements CachingAuthenticator {
    private final Map<String, Authenticator> authenticators;
    private final Map<String, CachingAuthenticator> requestAuthenticators;

    private DispatchingAuthenticator(Map<String, Authenticator> authenticators) {
        this.authenticators = authenticators;
        // Only entries that also implement CachingAuthenticator are kept, in the same order, so
        // authenticateRequest consults a subset of the registered authenticators.
        this.requestAuthenticators = new LinkedHashMap<>();
        for (Map.Entry<String, Authenticator> entry : this.authenticators.entrySet()) {
            if (entry.getValue() instanceof CachingAuthenticator) {
                requestAuthenticators.put(entry.getKey(), (CachingAuthenticator) entry.getValue());
            }
        }
    }

    @Override
    public Request authenticateRequest(Route route, Request request) throws IOException {
        for (Map.Entry<String, CachingAuthenticator> entry : requestAuthenticators.entrySet()) {
            Request result = entry.getValue().authenticateRequest(route, request);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        List<Challenge> challenges = response.challenges();
        if (challenges.isEmpty()) {
            return null;
        }

        for (Challenge challenge : challenges) {
            String scheme = challenge.scheme();
            Authenticator authenticator =
                (scheme != null) ? authenticators.get(scheme.toLowerCase(Locale.getDefault())) : null;
            if (authenticator != null) {
                return authenticator.authenticate(route, response);
            }
        }

        // Returning null tells OkHttp not to retry, and the challenge response is returned to the
        // caller.
        return null;
    }

    /**
     * Provides a convenience mechanism of building a dispatching authenticator.
     */
    public static final class Builder {
        Map<String, Authenticator> authenticators = new LinkedHashMap<>();

        public DispatchingAuthenticator.Builder addAuthenticator(String scheme,
                                                                 Authenticator authenticator) {
            // Adding the same scheme twice replaces the earlier authenticator but keeps its
            // original position in the dispatch order.
            this.authenticators.put(scheme.toLowerCase(Locale.getDefault()), authenticator);
            return this;
        }

        public DispatchingAuthenticator build() {
            return new DispatchingAuthenticator(authenticators);
        }
    }
}
