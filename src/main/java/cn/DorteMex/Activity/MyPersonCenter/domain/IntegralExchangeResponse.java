package cn.DorteMex.Activity.MyPersonCenter.domain;

import java.io.Serializable;

/**
 * Result of exchanging points for a product: the date until which the prize or coupon is valid.
 */
public class IntegralExchangeResponse implements Serializable {

    private String validEndTime;

    public String getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }
}
