package com.android.tuhukefu.bean;

/**
 * 客服接口的返回（data 形式）：success 表示是否成功，data 为返回的数据，message 为提示信息
 */
public class ApiResponseBean2<T> extends BaseBean {

    private boolean success;

    private T data;

    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
