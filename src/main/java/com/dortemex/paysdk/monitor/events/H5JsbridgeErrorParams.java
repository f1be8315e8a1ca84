/*
 * Adds five string fields to the common event fields for a bridge call error: function name,
 * function parameter, web URL, error message and reason. There is no explicit constructor, so each
 * field starts null and is set only through its setter.
 */
package com.dortemex.paysdk.monitor.events;

public class H5JsbridgeErrorParams extends CommonEventParams {

    String errorMessage;
    String funcParam;
    String reason;
    String funcName;
    String webUrl;

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getFuncName() {
        return funcName;
    }

    public String getFuncParam() {
        return funcParam;
    }

    public String getReason() {
        return reason;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public void setFuncParam(String funcParam) {
        this.funcParam = funcParam;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
