/*
 * Serializable record of a failed bridge call: function name, its parameter, the page URL and a
 * reason.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.entity;

import java.io.Serializable;

public class JSBridgeErrorEntity implements Serializable {
    public String funcName;
    public String funcParam;
    public String reason;
    public String webUrl;
    public String errorMessage;

    public JSBridgeErrorEntity(String funcName, String funcParam, String webUrl) {
        this.funcName = funcName;
        // Reason always starts as this fixed text, and errorMessage stays null until a caller sets
        // it.
        reason = "\u6267\u884C\u9519\u8BEF";
        this.funcParam = funcParam;
        this.webUrl = webUrl;
    }
}
