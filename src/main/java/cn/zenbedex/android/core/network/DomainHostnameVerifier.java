package cn.zenbedex.android.core.network;

import android.text.TextUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class DomainHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        if (!TextUtils.isEmpty(hostname)) {
            if (hostname.endsWith(HttpUtil.decodeString("", 8))
                    || hostname.endsWith(HttpUtil.decodeString("", 121))) {
                String peerHost = session.getPeerHost();
                if (peerHost != null && (peerHost.endsWith(HttpUtil.decodeString("", 82))
                        || peerHost.endsWith(HttpUtil.decodeString("", 61)))) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            }
        }
        return false;
    }
}
