package cn.DorteMex.Activity.TirChoose.entity;

import java.io.Serializable;

/**
 * The car's tire size entry (tid) and, when the user picked one, the optional size, sent to look up
 * the exact tire size.
 */
public class TidReg implements Serializable {

    private String tid;
    private String optionalSize;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getOptionalSize() {
        return optionalSize;
    }

    public void setOptionalSize(String optionalSize) {
        this.optionalSize = optionalSize;
    }
}
