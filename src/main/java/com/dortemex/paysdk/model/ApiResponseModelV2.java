package com.dortemex.paysdk.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 内容描述：支付返回基类（V2），负载在 data 中而不是 res 中
 */
public class ApiResponseModelV2<T> implements Serializable {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    /**
     * 返回SUCCESS表示操作成功, 其他值表示有错误
     */
    public boolean isSuccess() {
        return TextUtils.equals(code, "SUCCESS");
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(T data) {
        this.data = data;
    }
}
