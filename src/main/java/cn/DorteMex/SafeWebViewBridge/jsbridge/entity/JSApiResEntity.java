/*
 * Serializable result of a bridge API call. Every constructor sets status to -1. Fields a
 * constructor does not take stay null.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.entity;

import java.io.Serializable;

public class JSApiResEntity implements Serializable {
    public int status;

    public boolean success;

    public String errorMessage;

    public Object result;

    public JSApiResEntity(boolean success, String errorMessage, Object result) {
        status = -1;
        this.success = success;
        this.errorMessage = errorMessage;
        this.result = result;
    }

    /**
     * Result stays null.
     */
    public JSApiResEntity(boolean success, String msg) {
        status = -1;
        this.success = success;
        errorMessage = msg;
    }

    public JSApiResEntity(boolean success) {
        status = -1;
        this.success = success;
    }

    /**
     * With no arguments the result counts as a success.
     */
    public JSApiResEntity() {
        status = -1;
        success = true;
    }
}
