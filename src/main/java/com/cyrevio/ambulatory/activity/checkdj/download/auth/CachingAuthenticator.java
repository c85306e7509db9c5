package com.cyrevio.ambulatory.activity.checkdj.download.auth;

import d.ac;
import d.ag;
import d.b_2;

import java.io.IOException;

/**
 * An authenticator that can be used with the {@link AuthenticatingInterceptor}.
 */
public interface CachingAuthenticator extends b_2 {
    ac authenticateRequest(ag route, ac request) throws IOException;
}
