/*
 * Serializable network request passed through the bridge: headers, method, URL, raw body and
 * parameters.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.entity;

import java.io.Serializable;
import java.util.Map;

public class JSApiNetReqEntity implements Serializable {
    public Map<String, String> headers;

    public String method;
    public String url;

    public String requestBody;

    public Map<String, Object> requestParams;

    /**
     * Stays -1 unless set.
     */
    public int flag = -1;
}
