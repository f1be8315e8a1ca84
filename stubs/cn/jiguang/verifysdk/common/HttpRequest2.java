package cn.jiguang.verifysdk.common;

import android.net.Network;

/**
 * Stand-in for JVerification (JiGuang one-tap login) SDK's HttpRequest2: no carrier sign-in here: every request answers "not available".
 */
public class HttpRequest2 {
    private final String url;

    public HttpRequest2(String url) {
        this.url = url;
    }

    public void setNetwork(Network network) {
    }

    public void setConnectTimeout(int timeout) {
    }

    public void setReadTimeout(int timeout) {
    }

    public void addHeader(String name, String value) {
    }
}
