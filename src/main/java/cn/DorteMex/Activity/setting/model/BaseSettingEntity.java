/*
 * Serializable, generic result holder: a payload of type T beside a success flag, an error message
 * and an integer code, each read and written through plain accessors with no checks linking them.
 */
package cn.DorteMex.Activity.setting.model;

import java.io.Serializable;

public class BaseSettingEntity<T> implements Serializable {
    /**
     * Starts false, with code 0 and response and errorResponse null, until the setters run.
     */
    private boolean successful;
    private T response;
    private String errorResponse;
    private int code;

    public int getCode() {
        return code;
    }

    public String getErrorResponse() {
        return errorResponse;
    }

    public T getResponse() {
        return response;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrorResponse(String errorResponse) {
        this.errorResponse = errorResponse;
    }

    public void setResponse(T response) {
        this.response = response;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }
}
