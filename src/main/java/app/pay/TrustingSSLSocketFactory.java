/*
 * Adapts the Apache HttpClient SSLSocketFactory so its sockets come from a TLS SSLContext
 * initialized with ValidityTrustManager, instead of from the key store given to the superclass.
 * Layered sockets are created from that context and checked with the factory's hostname verifier
 * before being returned.
 */
package app.pay;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TrustingSSLSocketFactory extends SSLSocketFactory {
    public SSLContext sslContext;

    public TrustingSSLSocketFactory(KeyStore keyStore) throws UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        super(keyStore);
        this.sslContext = SSLContext.getInstance("TLS");

        ValidityTrustManager trustManager = new ValidityTrustManager();
        try {
            // Passing null for key managers and randomness selects the provider defaults, so only
            // the trust manager is supplied. If init fails, the error is printed and the context
            // stays uninitialized, and later createSocket calls then throw IllegalStateException.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        // verify throws an IOException when the host does not match the certificate, so a
        // mismatched socket is never returned.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }
}
