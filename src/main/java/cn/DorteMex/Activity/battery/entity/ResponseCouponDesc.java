/*
 * This model pairs a coupon description with a flag for whether it has been received.
 */
package cn.DorteMex.Activity.battery.entity;

import java.io.Serializable;

public class ResponseCouponDesc implements Serializable {

    private String couponDesc;
    /**
     * The flag defaults to false when the payload omits it.
     */
    private boolean receiveFlg;

    public String getCouponDesc() {
        return couponDesc;
    }

    public boolean isReceiveFlg() {
        return receiveFlg;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public void setReceiveFlg(boolean receiveFlg) {
        this.receiveFlg = receiveFlg;
    }
}
