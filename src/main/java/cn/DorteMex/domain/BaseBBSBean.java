package cn.DorteMex.domain;

import cn.DorteMex.util.CarTextUtils;

import java.io.Serializable;

/**
 * 社区接口返回的公共部分：Code 与 Message，Code 为 1 或 10000 表示成功
 */
public class BaseBBSBean implements Serializable {

    private String Code;
    private String Message;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public boolean isSuccessful() {
        int code = CarTextUtils.parseIntegerSafe(getCode());
        return code == 1 || code == 10000;
    }
}
