package cn.DorteMex.Activity.live.entity;

import java.io.Serializable;

/**
 * Common reply of the live backend with one object as payload: code 10000 means success, message
 * is the backend's text and data the payload (null when the reply carried none).
 */
public class BaseObjectCommonJson<T> implements Serializable {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return code == 10000;
    }
}
