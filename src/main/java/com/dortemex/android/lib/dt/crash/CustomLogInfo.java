package com.dortemex.android.lib.dt.crash;

import org.json.JSONObject;

/**
 * 自定义异常上报的内容：异常类型、异常内容，可带描述和自定义 JSON 字段
 */
public class CustomLogInfo {
    private String exceptionType;
    private String exceptionContent;
    private String exceptionDes;
    private JSONObject jsonObject;

    public CustomLogInfo(String exceptionType, String exceptionContent) {
        this.exceptionType = exceptionType;
        this.exceptionContent = exceptionContent;
    }

    public CustomLogInfo(String exceptionType, String exceptionContent, JSONObject jsonObject) {
        this(exceptionType, exceptionContent);
        this.jsonObject = jsonObject;
    }

    public CustomLogInfo(String exceptionType, String exceptionContent, JSONObject jsonObject, String exceptionDes) {
        this(exceptionType, exceptionContent, jsonObject);
        this.exceptionDes = exceptionDes;
    }

    public String getExceptionType() {
        return exceptionType;
    }

    public String getExceptionContent() {
        return exceptionContent;
    }

    public String getExceptionDes() {
        return exceptionDes;
    }

    public void setExceptionDes(String exceptionDes) {
        this.exceptionDes = exceptionDes;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }
}
