/*
 * Serializable response body for the module list request, holding a numeric code, a message and a
 * ModuleConfigGroup payload; isSuccessful looks only at the code.
 */
package com.dortemex.ui.component.core.bean;

import java.io.Serializable;

/**
 * 获取服务端组件模块列表返回数据结构
 */
public class ModuleBusinessNetResponse implements Serializable {
    private int code;

    public int getCode() {
        return code;
    }

    public ModuleConfigGroup getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * True only when code is exactly 10000, so any other value, including the default 0 of an
     * unset field, counts as failure.
     */
    public boolean isSuccessful() {
        return code == 10000;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(ModuleConfigGroup data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private ModuleConfigGroup data;

    private String message;



}
