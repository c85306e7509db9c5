package com.cyrevio.ambulatory.activity.checkdj.download.auth.cache;

import okhttp3.Request;

/**
 * Gives the key under which {@link com.cyrevio.ambulatory.activity.checkdj.download.auth.AuthenticatingInterceptor}
 * keeps an authenticator for a request.
 */
public interface KeyGenerator {
    String generateKey(Request request);
}
