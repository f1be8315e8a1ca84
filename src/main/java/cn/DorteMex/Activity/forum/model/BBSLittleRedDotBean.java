/*
 * Holds one red-dot notice: an int type, a message and a jump parameter string. The no-argument
 * constructor leaves type at 0 and both strings null; the three-argument one sets all fields at
 * once.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

public class BBSLittleRedDotBean implements Serializable {
    private int type;
    private String msg;
    private String jumpParam;

    public BBSLittleRedDotBean() {
    }

    public BBSLittleRedDotBean(int type, String msg, String jumpParam) {
        this.type = type;
        this.msg = msg;
        this.jumpParam = jumpParam;
    }

    public String getJumpParam() {
        return jumpParam;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }

    public void setJumpParam(String jumpParam) {
        this.jumpParam = jumpParam;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setType(int type) {
        this.type = type;
    }
}
