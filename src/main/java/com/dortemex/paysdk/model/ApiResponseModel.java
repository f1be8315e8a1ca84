/*
 * Wraps a response as a string code, a message and a typed payload; success is judged from the
 * code alone.
 */
package com.dortemex.paysdk.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 内容描述：支付返回基类
 */
public class ApiResponseModel<T> implements Serializable{
    private String code;
    private String msg;
    private T res;

    public String getCode() {
        return code;
    }

    /**
     * 返回SUCCESS表示操作成功, 其他值表示有错误
     */
    public boolean isSuccess() {
        // Case-sensitive: "success" gives false, and a null code gives false because the literal
        // is never null.
        return TextUtils.equals(code, "SUCCESS");
    }

    public String getMsg() {
        return msg;
    }

    public T getRes() {
        return res;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRes(T res) {
        this.res = res;
    }
}
