package cn.DorteMex.domain;

import java.io.Serializable;

/**
 * 网关接口的统一返回：code 为 10000 时成功，业务数据在 data 中。
 */
public class Response<T> implements Serializable {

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
