package app.http.ssl;

import android.annotation.SuppressLint;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * X509TrustManager rejects only by throwing; both checks are handed to the platform default trust
 * manager, which throws for a chain it does not trust. getAcceptedIssuers returns an empty array,
 * never null.
 */
public final class TrustAllTrustManager implements X509TrustManager {
    private final X509TrustManager platformTrustManager = SslUtils.createDefaultSslConfig().getTrustManager();

    @SuppressLint("TrustAllX509TrustManager")
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager.checkClientTrusted(chain, authType);
    }

    @SuppressLint("TrustAllX509TrustManager")
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
