package cn.DorteMex.Activity.live.entity;

import java.io.Serializable;

/**
 * A coupon offered in a live room, as the coupon dialog shows it: title, use condition, price, and
 * the guid that claiming it posts back.
 */
public class CouponData implements Serializable {

    private String guid;
    private String title;
    private String condition;
    private String price;

    public String getGuid() {
        return guid;
    }

    public String getTitle() {
        return title;
    }

    public String getCondition() {
        return condition;
    }

    public String getPrice() {
        return price;
    }
}
