/*
 * Callback base class a caller extends for one-step login verification. Subclasses must supply the
 * verify URL and the result, error and send-message handlers. The body, header, json-body, switch
 * and encryption hooks have defaults that return null, false or "NONE", and gopOnBody does
 * nothing, so each is overridden only when needed.
 */
package com.geetest.onepass;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onepass sdk 使用者监听接口实现类
 */
public abstract class BaseGOPListener {

    /**
     * 提供一键登录功能的服务器验证地址
     */
    public abstract String gopOnVerifyUrl();

    /**
     * 发送一键登录校验服务器之前，将用户参数赋值到此处
     */
    public Map<String, String> gopOnVerifyUrlBody() {
        return null;
    }

    /**
     * 发送一键登录校验服务器之前，将用户请求头赋值到此处
     */
    public Map<String, String> gopOnVerifyUrlHeaders() {
        return null;
    }

    /*
     * 发送一键登录校验服务器之前，将用户参数赋值到此处
     * 用于发送json数据
     */
    public Map<String, String> gopOnVerifyUrlJsonBody() {
        return null;
    }

    public boolean gopOnDobble() {
        return false;
    }

    public boolean gopOnDefaultSwitch() {
        return false;
    }

    public abstract void gopOnResult(String data);

    /**
     * 读取服务器返回结果中的 result 字段，解析失败时返回 1
     */
    public int gopOnAnalysisVerifyUrl(JSONObject jsonObject) {
        // 1 is the fallback. If "result" is missing or not an int, getInt throws JSONException,
        // which is caught, and 1 is returned. For example, {"result":0} gives 0.
        int resultCode = 1;
        try {
            resultCode = jsonObject.getInt("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultCode;
    }

    public abstract void gopOnError(String data);


    public abstract void gopOnSendMsg(boolean isOperator, Map<String, String> head, JSONObject body);

    public void gopOnBody(Map<String, String> data) {

    }

    /**
     * 获取当前加密的方式，默认为 "NONE"
     */
    public String gopOnEncryption() {
        return "NONE";
    }
}
