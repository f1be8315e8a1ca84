package com.android.tuhukefu.bean;

/**
 * 接口返回的错误信息：错误码和错误描述
 */
public class ErrorBean extends BaseBean {

    private int code;

    private String message;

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
}
