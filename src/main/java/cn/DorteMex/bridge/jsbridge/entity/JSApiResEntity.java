/*
 * Bridge reply entity with a success flag, error message, result, HTTP status and OkHttp headers.
 * The no-argument constructor means success.
 */
package cn.DorteMex.bridge.jsbridge.entity;

import java.io.Serializable;

import okhttp3.Headers;

public class JSApiResEntity implements Serializable {

    public JSApiResEntity() {
        this.success = true;
    }

    public JSApiResEntity(boolean success) {
        this.success = success;
    }

    public JSApiResEntity(boolean success, String errorMessage) {
        this.success = success;
        this.errorMessage = errorMessage;
    }

    public JSApiResEntity(boolean success, String errorMessage, Object result) {
        this.success = success;
        this.errorMessage = errorMessage;
        this.result = result;
    }

    /**
     * Stays -1 until something records an HTTP status.
     */
    public int status = -1;

    public boolean success;

    public String errorMessage;

    public Headers headers;

    public Object result;
}
