package com.cyrevio.ambulatory.activity.checkdj.download.auth.cache;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * One key per server: "scheme:host:port" of the request's URL.
 */
public class DefaultKeyGenerator implements KeyGenerator {
    @Override
    public String generateKey(Request request) {
        HttpUrl url = request.url();
        return url.scheme() + ":" + url.host() + ":" + url.port();
    }
}
