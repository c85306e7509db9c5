/*
 * Builds an OkHttpClient whose TLS setup accepts any server certificate chain and any hostname. A
 * custom X509TrustManager only logs the auth type in its check methods. An SSLContext is
 * initialised with that manager, and both the resulting socket factory and the same manager are
 * handed to OkHttp's builder.
 */
package com.cyrevio.ambulatory.activity.checkdj.download.auth;

import com.picture.library.tools.DebugLog;

import okhttp3.OkHttpClient;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Factory for creating an {@link OkHttpClient} that allows self-signed certificates.
 */
public class UnsafeClientFactory {

    public static OkHttpClient createUnsafeClient() {
        try {

            final TrustManager[] trustAllCerts = new TrustManager[]{
                new X509TrustManager() {
                    @Override public void checkClientTrusted(X509Certificate[] chain, String authType) {
                        DebugLog.d("checkClientTrusted","checkClientTrusted:"+authType);
                    }

                    @Override public void checkServerTrusted(X509Certificate[] chain, String authType) {
                        DebugLog.d("checkServerTrusted","checkServerTrusted:"+authType);
                    }

                    @Override public X509Certificate[] getAcceptedIssuers() {
                        // The empty array advertises no issuers as acceptable.
                        return new X509Certificate[0];
                    }
                }
            };

            // Install the all-trusting trust manager
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustAllCerts, new SecureRandom());
            // Create an ssl socket factory with our all-trusting manager
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder b = new OkHttpClient.Builder();
            // OkHttp takes the trust manager alongside the factory, and it must be the one the
            // SSLContext was initialised with, hence the cast of that same array element.
            b.sslSocketFactory(sslSocketFactory, (X509TrustManager)trustAllCerts[0]);
            b.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // Returning true accepts the connection whatever hostname the certificate
                    // names.
                    return true;
                }
            });

            return b.build();
        } catch (Exception e) {
            // Checked exceptions from SSLContext setup are rethrown unchecked, so callers get
            // either a client or an exception, not null.
            throw new RuntimeException(e);
        }
    }

}
