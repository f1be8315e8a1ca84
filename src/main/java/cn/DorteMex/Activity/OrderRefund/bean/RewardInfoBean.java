/*
 * One benefit entry, a name and a description, used as the element type of both the reward and the
 * gift lists in RefundWindowBodyBean.
 */
package cn.DorteMex.Activity.OrderRefund.bean;

import java.io.Serializable;

public class RewardInfoBean implements Serializable {
    private String equityDesc;
    private String equityName;

    public String getEquityDesc() {
        return equityDesc;
    }

    public String getEquityName() {
        return equityName;
    }

    public void setEquityDesc(String equityDesc) {
        this.equityDesc = equityDesc;
    }

    public void setEquityName(String equityName) {
        this.equityName = equityName;
    }
}
