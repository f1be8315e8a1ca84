package cn.DorteMex.Activity.JaldaTia.bean;

import java.io.Serializable;

/**
 * Result of deleting a user's car: status 1 means deleted; otherwise desc holds the server's message.
 */
public class DelUserCarResultBean implements Serializable {

    private int status;
    private String desc;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
