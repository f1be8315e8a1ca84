/*
 * Immutable pair of the SSLSocketFactory and the X509TrustManager it was built with, as produced
 * by SslUtils. The public final fields and the getters return the same two references.
 */
package app.http.ssl;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 *   HTTPS的securitysocket
 */
public final class SslConfig {

    public final SSLSocketFactory sslSocketFactory;

    public final X509TrustManager trustManager;

    public SslConfig(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
        this.sslSocketFactory = sslSocketFactory;
        this.trustManager = trustManager;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public X509TrustManager getTrustManager() {
        return trustManager;
    }
}
