package cn.DorteMex.Activity.live.entity;

import java.io.Serializable;

/**
 * Body of the live room's coupon claim: the guid of the coupon.
 */
public class LiveCouponPostEntity implements Serializable {

    private String guid;

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
