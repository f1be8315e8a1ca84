package app.http.ssl;

import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.junit.Test;

/**
 * The trust manager a TLS connection is set up with: a chain that no trusted authority signed (a
 * self-signed certificate for localhost) is refused.
 */
public class TrustAllTrustManagerTest {

    private static final String SELF_SIGNED = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBfzCCASWgAwIBAgIUXQ/YO2b7rXYvn+/CccDer6TxmHgwCgYIKoZIzj0EAwIw\n"
            + "FDESMBAGA1UEAwwJbG9jYWxob3N0MCAXDTI2MTIyMDEwMjkxM1oYDzIxMjYxMTI2\n"
            + "MTAyOTEzWjAUMRIwEAYDVQQDDAlsb2NhbGhvc3QwWTATBgcqhkjOPQIBBggqhkjO\n"
            + "PQMBBwNCAAQ6eZRarxUZdibcikDro6vhEKura+cEYxKxApQyToHmHUIZC2FrrtKS\n"
            + "QeOMLUE77s0b2z77dMHNru2Fbraqk+k9o1MwUTAdBgNVHQ4EFgQUuuP/DP0clvj+\n"
            + "8C5VIT0lgxHOgaUwHwYDVR0jBBgwFoAUuuP/DP0clvj+8C5VIT0lgxHOgaUwDwYD\n"
            + "VR0TAQH/BAUwAwEB/zAKBggqhkjOPQQDAgNIADBFAiAuaMBSyxQR+R1l5FcuGSP1\n"
            + "fIenOmlUE9VNAiCSvE0lzwIhAL0kMW7hj8Kbwipe/AomFwcDhdbJX5S9sMmPsS4C\n"
            + "r9Mk\n"
            + "-----END CERTIFICATE-----\n";

    @Test
    public void aServerChainThatNoTrustedAuthoritySignedIsRefused() throws Exception {
        X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(SELF_SIGNED.getBytes(StandardCharsets.US_ASCII)));
        TrustAllTrustManager trustManager = new TrustAllTrustManager();
        assertThrows(CertificateException.class,
                () -> trustManager.checkServerTrusted(new X509Certificate[]{certificate}, "ECDHE_ECDSA"));
    }
}
