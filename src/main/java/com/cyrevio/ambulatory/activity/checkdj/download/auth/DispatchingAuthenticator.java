package com.cyrevio.ambulatory.activity.checkdj.download.auth;

import d.ac;
import d.ae;
import d.ag;
import d.b_2;
import d.h;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Dispatches authentication challenges to handler appropriate for the challenge's scheme.
 */
public class DispatchingAuthenticator implements CachingAuthenticator {
    private final Map<String, b_2> authenticators;
    private final Map<String, CachingAuthenticator> requestAuthenticators;

    private DispatchingAuthenticator(Map<String, b_2> authenticators) {
        this.authenticators = authenticators;
        this.requestAuthenticators = new LinkedHashMap<>();
        for (Map.Entry<String, b_2> entry : this.authenticators.entrySet()) {
            if (entry.getValue() instanceof CachingAuthenticator) {
                requestAuthenticators.put(entry.getKey(), (CachingAuthenticator) entry.getValue());
            }
        }
    }

    @Override
    public ac authenticateRequest(ag route, ac request) throws IOException {
        for (Map.Entry<String, CachingAuthenticator> entry : requestAuthenticators.entrySet()) {
            ac result = entry.getValue().authenticateRequest(route, request);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public ac a(ag route, ae response) throws IOException {
        List<h> challenges = response.n();
        if (challenges.isEmpty()) {
            return null;
        }

        for (h challenge : challenges) {
            String scheme = challenge.a();
            b_2 authenticator =
                (scheme != null) ? authenticators.get(scheme.toLowerCase(Locale.getDefault())) : null;
            if (authenticator != null) {
                return authenticator.a(route, response);
            }
        }

        return null;
    }

    /**
     * Provides a convenience mechanism of building a dispatching authenticator.
     */
    public static final class Builder {
        Map<String, b_2> authenticators = new LinkedHashMap<>();

        public DispatchingAuthenticator.Builder addAuthenticator(String scheme,
                                                                 b_2 authenticator) {
            this.authenticators.put(scheme.toLowerCase(Locale.getDefault()), authenticator);
            return this;
        }

        public DispatchingAuthenticator build() {
            return new DispatchingAuthenticator(authenticators);
        }
    }
}
