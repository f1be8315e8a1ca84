package cn.DorteMex.Activity.MyPersonCenter.domain;

import java.io.Serializable;

/**
 * Take-price block of a product item: the price after coupons, its description, the reference price and the activity it comes from.
 */
public class GetTakePrice implements Serializable {

    private String takePrice;
    private String description;
    private String referencePrice;
    private String activityId;

    public String getTakePrice() {
        return takePrice;
    }

    public void setTakePrice(String takePrice) {
        this.takePrice = takePrice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getReferencePrice() {
        return referencePrice;
    }

    public void setReferencePrice(String referencePrice) {
        this.referencePrice = referencePrice;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
