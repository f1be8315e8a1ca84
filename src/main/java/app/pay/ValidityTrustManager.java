/*
 * Checks server certificate chains during TLS. It first tests the date validity of the leaf
 * certificate, then delegates to the platform's default X509 trust manager, which is loaded once
 * per instance. Any failure, or the lack of a platform trust manager, surfaces as a
 * CertificateException.
 */
package app.pay;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * X509信任管理器
 * <p>
 * 这个方法的作用是 用来验证证书的  这里是验证证书是否可用
 */
public class ValidityTrustManager implements X509TrustManager {

    /**
     * Null when the factory lookup fails, which makes checkServerTrusted reject every chain.
     */
    private final X509TrustManager platformTrustManager = loadPlatformTrustManager();

    // 系统默认的信任管理器，用于校验证书链
    private static X509TrustManager loadPlatformTrustManager() {
        try {
            // Initializing with a null KeyStore uses the system's installed CA certificates, and
            // the first X509TrustManager found is returned.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            // Only the first (leaf) entry is date-checked here. A null or empty chain also lands
            // in the catch and is rejected.
            chain[0].checkValidity();
        } catch (Exception exception) {
            throw new CertificateException("Certificate not valid or trusted.");
        }
        if (platformTrustManager == null) {
            throw new CertificateException("Certificate not valid or trusted.");
        }
        // The platform manager validates the full chain path, and its CertificateException
        // propagates unchanged.
        platformTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}
