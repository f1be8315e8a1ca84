/*
 * Hostname verifier that, on every call, fetches the verifier HttpsURLConnection reports as its
 * default and returns that verifier's result.
 */
package app.http.ssl;

import android.annotation.SuppressLint;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier implements HostnameVerifier {
    @Override
    @SuppressLint("BadHostnameVerifier")
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
