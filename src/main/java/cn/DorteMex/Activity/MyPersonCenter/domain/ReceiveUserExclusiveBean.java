package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * Result of claiming a members-only coupon: Status tells the outcome (0 and -1 are the states the
 * coupon rows react to), Code and Message come from BaseBean.
 */
public class ReceiveUserExclusiveBean extends BaseBean {

    @SerializedName("Status")
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
