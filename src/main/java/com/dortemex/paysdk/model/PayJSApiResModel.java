package com.dortemex.paysdk.model;

import java.io.Serializable;
import java.util.Map;

/**
 * 内容描述：原生回给 H5 的 JSBridge 结果
 */
public class PayJSApiResModel implements Serializable {
    private int code;
    private String msg;
    private Map data;

    public PayJSApiResModel(int code, String msg, Map data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Map getData() {
        return data;
    }

    public void setData(Map data) {
        this.data = data;
    }
}
