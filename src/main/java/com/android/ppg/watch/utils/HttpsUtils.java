/*
 * Builds the SSLSocketFactory and X509TrustManager pair that an HTTPS client needs, returned
 * together in SSLParams so both come from one SSLContext. The no-argument overload wraps an
 * in-line trust manager. The other loads a single X.509 certificate from the app's assets into a
 * fresh in-memory KeyStore and lets the platform's default TrustManagerFactory build the trust
 * manager from it. They differ on failure: the first throws IllegalStateException, while the
 * second returns null, which its caller must check.
 */
package com.android.ppg.watch.utils;

import android.content.Context;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpsUtils {

    /**
     * Holder for the socket factory and trust manager of one SSLContext. Both fields are filled
     * before the holder is returned.
     */
    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * Debug setup: trusts whatever certificate the (local) server presents.
     */
    public static SSLParams getSslSocketFactory() {
        X509TrustManager trustManager = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and the socket factory
            // below uses this trust manager.
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            SSLParams params = new SSLParams();
            params.sSLSocketFactory = sslContext.getSocketFactory();
            params.trustManager = trustManager;
            return params;
        } catch (Exception e) {
            // Failures are wrapped as unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Release setup: trusts only the certificate of that name in the app's assets; null when it
     * cannot be loaded.
     */
    public static SSLParams getSslSocketFactory(Context context, String certificateName) {
        // try-with-resources closes the asset stream on success and on failure. A missing asset
        // throws IOException, which ends in the null return.
        try (InputStream in = context.getAssets().open(certificateName)) {
            Certificate certificate = CertificateFactory.getInstance("X.509").generateCertificate(in);
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with nulls creates an empty store. Without this call, setCertificateEntry
            // throws because the KeyStore is not initialized.
            keyStore.load(null, null);
            // The asset name doubles as the alias of the one trusted entry.
            keyStore.setCertificateEntry(certificateName, certificate);
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);
            TrustManager[] trustManagers = factory.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            SSLParams params = new SSLParams();
            params.sSLSocketFactory = sslContext.getSocketFactory();
            // The cast assumes the first manager is X.509. If it is not, the ClassCastException is
            // caught like any other failure and null is returned.
            params.trustManager = (X509TrustManager) trustManagers[0];
            return params;
        } catch (Exception e) {
            return null;
        }
    }
}
