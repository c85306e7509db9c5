package com.cyrevio.ambulatory.activity.checkdj.download.auth;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Route;

import java.io.IOException;

/**
 * An authenticator that can be used with the {@link AuthenticatingInterceptor}.
 */
public interface CachingAuthenticator extends Authenticator {
    Request authenticateRequest(Route route, Request request) throws IOException;
}
