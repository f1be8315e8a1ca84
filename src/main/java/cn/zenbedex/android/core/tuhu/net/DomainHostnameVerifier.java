package cn.zenbedex.android.core.tuhu.net;

import android.text.TextUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class DomainHostnameVerifier implements HostnameVerifier {


    @Override
    public boolean verify(String s, SSLSession sslSession) {

        // Accept only when both the requested host and the peer host end with one of the allowed
        // suffixes, and the certificate is valid for the requested host
        if (!TextUtils.isEmpty(s) && (s.endsWith(HttpUtil.decryptString("", 85)) || (s.endsWith(HttpUtil.decryptString("", 108))))) {
            String peerHost = sslSession.getPeerHost();
            if (peerHost != null && (peerHost.endsWith(HttpUtil.decryptString("", 105)) || peerHost.endsWith(HttpUtil.decryptString("", 17)))) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
            }
        }
        return false;
    }


}
