package com.android.tuhukefu.bean.tire;

/**
 * Price part of a recommended tire: the activity it is sold under and the suggested quantity.
 */
public class TirePriceInfo implements java.io.Serializable {

    private String activityId;
    private int quantity;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
