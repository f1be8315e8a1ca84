package com.android.tuhukefu.bean;

/**
 * 客服接口的返回：success 表示是否成功，result 为返回的数据，失败时 error 带错误码和描述
 */
public class ApiResponseBean<T> extends BaseBean {

    private boolean success;

    private T result;

    private ErrorBean error;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public ErrorBean getError() {
        return error;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }
}
