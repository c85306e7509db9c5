/*
 * Signs HTTP requests with Digest credentials for OkHttp. On a 401, authenticate takes the first
 * Digest challenge, stores its parameters, resets the nonce count and hands off to
 * authenticateRequest, which builds the Authorization header from the stored challenge. Later
 * calls to authenticateRequest reuse that challenge and keep counting, with no new 401 needed.
 * Both methods are synchronized because they share the challenge map and the counter. Until a
 * challenge is stored, authenticateRequest returns null and requests go out unsigned.
 */
package com.cyrevio.ambulatory.activity.checkdj.download.auth;

import okhttp3.Challenge;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * HTTP Digest authentication (RFC 2617: MD5 or MD5-sess, qop "auth" or none). Answers a 401
 * "Digest" challenge with the credentials and keeps the challenge, so that
 * {@link #authenticateRequest} can sign later requests up front.
 */
public class ClientAuthenticator implements CachingAuthenticator {
    private final ClientCredentials credentials;
    private final SecureRandom random = new SecureRandom();
    /**
     * Parameters of the last Digest challenge (keys in lower case); empty until one arrives.
     */
    private final Map<String, String> challenge = new HashMap<>();
    /**
     * Requests signed under the current nonce, reset with each new challenge, so the first signed
     * request sends nc=00000001.
     */
    private int nonceCount;

    public ClientAuthenticator(ClientCredentials credentials) {
        this.credentials = credentials;
    }

    @Override
    public synchronized Request authenticate(Route route, Response response) throws IOException {
        // Other schemes such as Basic are skipped; with no Digest challenge at all, the null at
        // the end tells OkHttp to stop and pass the 401 on.
        for (Challenge c : response.challenges()) {
            if (!"Digest".equalsIgnoreCase(c.scheme())) {
                continue;
            }
            Map<String, String> params = new HashMap<>();
            for (Map.Entry<String, String> e : c.authParams().entrySet()) {
                // Keys are lower-cased so that "Nonce" and "nonce" are both found by the lookups
                // below.
                if (e.getKey() != null) params.put(e.getKey().toLowerCase(Locale.US), e.getValue());
            }
            // The same nonce refused again (and not marked stale) means the credentials are wrong:
            // give up instead of asking again.
            String sent = response.request().header("Authorization");
            // Example: the refused request carried nonce="abc" and the new challenge again has
            // nonce abc without stale=true, so null ends the retries.
            if (sent != null && sent.contains("nonce=\"" + params.get("nonce") + "\"")
                    && !"true".equalsIgnoreCase(params.get("stale"))) {
                return null;
            }
            // Clearing first drops parameters, such as opaque, that the new challenge no longer
            // has.
            challenge.clear();
            challenge.putAll(params);
            nonceCount = 0;
            return authenticateRequest(route, response.request());
        }
        return null;
    }

    @Override
    public synchronized Request authenticateRequest(Route route, Request request) throws IOException {
        String nonce = challenge.get("nonce");
        if (nonce == null) {
            return null;
        }
        String realm = value(challenge.get("realm"));
        String algorithm = challenge.get("algorithm");
        // The digest covers the path plus the query, e.g. "/files/a.zip?v=2", and the same string
        // goes into uri=.
        String uri = request.url().encodedPath() + (request.url().encodedQuery() == null ? "" : "?" + request.url().encodedQuery());
        String cnonce = Long.toHexString(random.nextLong());
        String ha1 = md5(credentials.getUserName() + ":" + realm + ":" + credentials.getPassword());
        if ("MD5-sess".equalsIgnoreCase(algorithm)) {
            ha1 = md5(ha1 + ":" + nonce + ":" + cnonce);
        }
        String ha2 = md5(request.method() + ":" + uri);
        boolean qopAuth = false;
        // qop may list options, e.g. "auth,auth-int". Only auth is used; without it, the shorter
        // digest without nc and cnonce is sent.
        for (String q : value(challenge.get("qop")).split(",")) {
            qopAuth |= q.trim().equalsIgnoreCase("auth");
        }
        StringBuilder header = new StringBuilder("Digest username=\"").append(credentials.getUserName())
                .append("\", realm=\"").append(realm).append("\", nonce=\"").append(nonce)
                .append("\", uri=\"").append(uri).append('"');
        String digest;
        if (qopAuth) {
            // Pre-increment gives 00000001, 00000002 and so on, as eight hex digits.
            String nc = String.format(Locale.US, "%08x", ++nonceCount);
            digest = md5(ha1 + ":" + nonce + ":" + nc + ":" + cnonce + ":auth:" + ha2);
            header.append(", qop=auth, nc=").append(nc).append(", cnonce=\"").append(cnonce).append('"');
        } else {
            digest = md5(ha1 + ":" + nonce + ":" + ha2);
        }
        header.append(", response=\"").append(digest).append('"');
        if (challenge.get("opaque") != null) {
            header.append(", opaque=\"").append(challenge.get("opaque")).append('"');
        }
        if (algorithm != null) {
            header.append(", algorithm=").append(algorithm);
        }
        return request.newBuilder().header("Authorization", header.toString()).build();
    }

    private static String value(String s) {
        return s == null ? "" : s;
    }

    private static String md5(String text) throws IOException {
        try {
            StringBuilder hex = new StringBuilder();
            // Masking with 0xff turns a negative byte such as -1 into 255, printed as "ff", so the
            // result is 32 hex characters.
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.ISO_8859_1))) {
                hex.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
