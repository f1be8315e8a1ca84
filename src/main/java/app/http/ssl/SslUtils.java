/*
 * Builds SslConfig objects for HTTPS. Every create...Config factory funnels into buildSslConfig,
 * which assembles optional client key managers from a BKS key store. It picks the trust manager in
 * order: an explicit X509TrustManager, then one built from supplied certificates, then the
 * platform default. The chosen manager backs a TLS SSLContext, whose socket factory is paired with
 * it. Certificate streams are closed here. JSSE setup failures become AssertionError, except that
 * an unreadable key store just yields no key managers.
 */
package app.http.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SslUtils {

    /**
     * Returns the first X509TrustManager in the array, or null when no element is one.
     */
    public static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    /**
     * When the certificate varargs are omitted, Java passes an empty array, and
     * createTrustManagers returns null for length 0. With the null stream, this yields no client
     * keys and the platform trust manager.
     */
    public static SslConfig createDefaultSslConfig() {
        return buildSslConfig(null, null, null);
    }

    /**
     * The explicit trust manager takes precedence, and no certificates are passed, so only the key
     * store contributes client keys.
     */
    public static SslConfig createSslConfigWithKeyStoreAndTrust(InputStream keyStoreStream, String keyStorePassword,
                                                                X509TrustManager trustManager) {
        return buildSslConfig(trustManager, keyStoreStream, keyStorePassword);
    }

    /**
     * Client keys come from the BKS store and trust from the given certificates, since no trust
     * manager is supplied.
     */
    public static SslConfig createSslConfigWithKeyStore(InputStream keyStoreStream, String keyStorePassword,
                                                        InputStream... certificates) {
        return buildSslConfig(null, keyStoreStream, keyStorePassword, certificates);
    }

    public static SslConfig createSslConfigWithTrustManager(X509TrustManager x509TrustManager) {
        return buildSslConfig(x509TrustManager, null, null);
    }

    public static SslConfig createSslConfigWithCertificates(InputStream... certificates) {
        return buildSslConfig(null, null, null, certificates);
    }

    public static SslConfig buildSslConfig(X509TrustManager x509TrustManager, InputStream keyStoreStream,
                                           String keyStorePassword, InputStream... certificates) {
        // For example, createSslConfigWithCertificates(a, b) gives null key managers because there
        // is no store. createTrustManagers stores a under alias "0" and b under "1". Since no
        // trust manager was given, the first X509TrustManager from that factory is used by the
        // context and returned in SslConfig.
        try {
            // 创建KeyManager
            KeyManager[] keyManagers = createKeyManagers(keyStoreStream, keyStorePassword);
            // 创建TrustManager
            TrustManager[] trustManagers = createTrustManagers(certificates);
            // 未传入时由证书创建，没有证书则使用系统默认
            if (x509TrustManager == null) {
                // createTrustManagers returns null only when no certificates are given; a
                // certificate that cannot be read fails the setup.
                if (trustManagers != null) {
                    x509TrustManager = findX509TrustManager(trustManagers);
                } else {
                    x509TrustManager = createPlatformTrustManager();
                }
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Only the chosen X509 manager is installed, so SslConfig's trust manager is exactly
            // what the context checks against. A null key manager array makes SSLContext fall back
            // to its provider's default key managers.
            sslContext.init(keyManagers, new TrustManager[]{x509TrustManager}, null);
            // 由TrustManager生成SSLSocketFactory
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            return new SslConfig(sslSocketFactory, x509TrustManager);
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            // These checked setup failures become an Error, so callers catching Exception do not
            // intercept them.
            throw new AssertionError(e);
        }
    }

    private static X509TrustManager createPlatformTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trusted certificate
        // authorities.
        factory.init((KeyStore) null);
        return findX509TrustManager(factory.getTrustManagers());
    }

    /**
     * 使用系统默认的主机名校验
     */
    public static HostnameVerifier createTrustAllHostnameVerifier() {
        return new TrustAllHostnameVerifier();
    }

    public static KeyManager[] createKeyManagers(InputStream keyStoreStream, String keyStorePassword) {
        // Both a stream and a password are required; if either is missing, no client keys are
        // built.
        if (keyStoreStream == null || keyStorePassword == null) {
            return null;
        }
        // 这个KeyManager中是客户端私钥，用于与服务器认证
        try {
            // BKS is the Bouncy Castle key store format. The same password opens the store here
            // and recovers the private keys in init below.
            KeyStore keyStore = KeyStore.getInstance("BKS");
            // 加载密钥库
            keyStore.load(keyStoreStream, keyStorePassword.toCharArray());
            KeyManagerFactory keyManagerFactory =
                    KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, keyStorePassword.toCharArray());
            return keyManagerFactory.getKeyManagers();
        } catch (IOException | CertificateException | UnrecoverableKeyException | NoSuchAlgorithmException | KeyStoreException e) {
            e.printStackTrace();
            // Load or key-recovery failures are printed and turned into null, so buildSslConfig
            // continues without client keys instead of failing.
            return null;
        }
    }

    public static TrustManager[] createTrustManagers(InputStream... certificates) {
        if (certificates == null || certificates.length <= 0) {
            return null;
        }
        try {
            // 数字证书构造工厂
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            // Create a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with null initializes an empty store so that certificate entries can be
            // added to it.
            keyStore.load(null);
            // 生成证书
            int index = 0;
            for (InputStream certificate : certificates) {
                // Aliases are the certificate's position in the argument list ("0", "1", and so
                // on), so each certificate gets its own entry.
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));
                try {
                    // 关闭输入流
                    if (certificate != null) {
                        // Each stream is closed once its certificate has been parsed, and a close
                        // error is only printed.
                        certificate.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // 信任管理工厂
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();
        } catch (IOException | CertificateException | KeyStoreException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Unlike createKeyManagers, an unreadable certificate aborts the whole setup.
            throw new AssertionError(e);
        } finally {
            // Runs on both success and failure, so streams after a certificate that failed to
            // parse are closed too.
            closeQuietly(certificates);
        }
    }

    private static void closeQuietly(InputStream... streams) {
        // Null entries are skipped and close errors are ignored.
        for (InputStream stream : streams) {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
