package cn.DorteMex.Activity.AutomotiveProducts.modularization.model;

import java.io.Serializable;

/**
 * The activity a product of a maintenance request takes part in (activityInfo of MaintProductListReq),
 * filled from the product's ActivityInfo. Wrapper types, like its neighbour, so each value can be
 * null.
 */
public class MaintActivityInfoReq implements Serializable {
    private String activityId;
    private String activityName;
    private Boolean canUseCoupon;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public Boolean getCanUseCoupon() {
        return canUseCoupon;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setCanUseCoupon(Boolean canUseCoupon) {
        this.canUseCoupon = canUseCoupon;
    }
}
