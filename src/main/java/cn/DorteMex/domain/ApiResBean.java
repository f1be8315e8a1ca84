/*
 * Generic response envelope holding a code, a message and a payload of type T.
 */
package cn.DorteMex.domain;

import android.text.TextUtils;

import java.io.Serializable;

public class ApiResBean<T> implements Serializable {

    private T Data;
    private String Code;
    private String Message;

    public String getCode() {
        return Code;
    }

    public T getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    /**
     * Success only when the code is exactly the string "1"; null, "01" and "10000" all count as
     * failure.
     */
    public boolean isSuccessful(){
        return TextUtils.equals("1", getCode());
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setData(T data) {
        Data = data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
}
