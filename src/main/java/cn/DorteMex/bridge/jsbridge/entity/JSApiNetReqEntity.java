/*
 * Page network request parameters. flag stays -1 unless it is set; networkRequest rejects -1 and
 * routes 0, 1 or 2.
 */
package cn.DorteMex.bridge.jsbridge.entity;

import java.io.Serializable;
import java.util.Map;

public class JSApiNetReqEntity implements Serializable {
    public String url;
    public String requestBody;
    public String method;
    public Map<String, String> headers;

    public int flag = -1;
    public Map<String, Object> requestParams;
}
