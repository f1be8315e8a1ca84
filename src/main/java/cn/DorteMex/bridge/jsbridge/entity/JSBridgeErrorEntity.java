/*
 * Describes a failed bridge call by method name, raw parameters and page URL. It has a fixed
 * default reason, and the constructor leaves errorMessage null.
 */
package cn.DorteMex.bridge.jsbridge.entity;

import java.io.Serializable;

public class JSBridgeErrorEntity implements Serializable {

    public String funcName;
    public String funcParam;
    public String reason = "执行错误";
    public String errorMessage;
    public String webUrl;

    public JSBridgeErrorEntity(String funcName, String funcParam, String webUrl) {
        this.funcName = funcName;
        this.funcParam = funcParam;
        this.webUrl = webUrl;
    }
}
