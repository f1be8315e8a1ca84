package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * Response of the maintenance APIs: code (10000 means success), message and the payload data.
 */
public class MaintApiResBean<T> implements Serializable {

    public static final int CODE_SUCCESS = 10000;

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

    public boolean isSuccessful() {
        return code == CODE_SUCCESS;
    }
}
