/*
 * Generic bridge response holding a numeric code, a message and an arbitrary result. Every
 * constructor first sets the code of CallBackCode.success, and the int and CallBackCode variants
 * then replace it.
 */
package cn.DorteMex.bridge.jsbridge.entity;

import cn.DorteMex.bridge.jsbridge.CallBackCode;

import java.io.Serializable;

public class JSApiCommonResEntity implements Serializable {

    public JSApiCommonResEntity() {
        code = CallBackCode.success.getCode();
    }

    /**
     * Takes both the code and the message from the given CallBackCode.
     */
    public JSApiCommonResEntity(CallBackCode callBackCode) {
        code = CallBackCode.success.getCode();
        code = callBackCode.getCode();
        message = callBackCode.getMsg();
    }

    public JSApiCommonResEntity(int code) {
        this.code = CallBackCode.success.getCode();
        this.code = code;
    }

    public JSApiCommonResEntity(int code, String message) {
        this.code = CallBackCode.success.getCode();
        this.code = code;
        this.message = message;
    }

    public JSApiCommonResEntity(int code, String message, Object result) {
        this.code = CallBackCode.success.getCode();
        this.code = code;
        this.message = message;
        this.result = result;
    }

    /**
     * The code is always the success code. Unlike the other constructors, this one sets message to
     * an empty string instead of leaving it null.
     */
    public JSApiCommonResEntity(Object result) {
        code = CallBackCode.success.getCode();
        code = CallBackCode.success.getCode();
        this.result = result;
        this.message = "";
    }

    public int code;

    public String message;

    public Object result;
}
