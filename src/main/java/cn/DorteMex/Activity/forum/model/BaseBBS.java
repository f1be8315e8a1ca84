package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

/**
 * Describe：社区接口返回的公共部分，code 为 10000 表示成功，message 为提示文案
 */
public class BaseBBS implements Serializable {

    /** Result code of the forum backend; 10000 means success, others such as 404 or 442 fail. */
    private int code;
    private String message;
    /** A message the backend asks to show in any case (BBSFunction shows it before the others). */
    private String hd_msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getHd_msg() {
        return hd_msg;
    }

    public boolean isSuccessful() {
        return code == 10000;
    }
}
