/*
 * Holds a shop's reservation state: whether it can be reserved, the recent reservation time kept
 * as unparsed text, and a remark. OrderInfoSuccessDao nests it as shopReverse.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import java.io.Serializable;

public class ShopReverseData implements Serializable {
    private String recentReserveTime;
    private String reserveRemark;
    /**
     * False when absent, the same as an explicit false.
     */
    private boolean canReserve;

    public String getRecentReserveTime() {
        return recentReserveTime;
    }

    public String getReserveRemark() {
        return reserveRemark;
    }

    public boolean isCanReserve() {
        return canReserve;
    }

    public void setCanReserve(boolean canReserve) {
        this.canReserve = canReserve;
    }

    public void setRecentReserveTime(String recentReserveTime) {
        this.recentReserveTime = recentReserveTime;
    }

    public void setReserveRemark(String reserveRemark) {
        this.reserveRemark = reserveRemark;
    }
}
