/*
 * Serializable result envelope holding a status message, a code string and a result flag;
 * isSuccessful checks only the code against RESPONSE_SUCCESS, so Result and Status play no part in
 * deciding success.
 */
package cn.DorteMex.domain;

import android.text.TextUtils;

import java.io.Serializable;

public class BaseResultBean implements Serializable {
    public static final String RESPONSE_SUCCESS = "1";

    /**
     * 结果信息
     */
    private String Status;
    /**
     * 结果状态 1：成功
     */
    private String Code;
    /**
     * 是否成功
     */
    private boolean Result;

    public String getCode() {
        return Code;
    }

    public String getStatus() {
        return Status;
    }

    public boolean isResult() {
        return Result;
    }

    /**
     * TextUtils.equals accepts nulls, and the constant is non-null, so a null code returns false
     * here instead of throwing.
     */
    public boolean isSuccessful() {
        return TextUtils.equals(getCode(), RESPONSE_SUCCESS);
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setResult(boolean result) {
        Result = result;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
