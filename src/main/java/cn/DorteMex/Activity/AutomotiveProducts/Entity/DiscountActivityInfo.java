package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import java.io.Serializable;

/**
 * A discount activity on a product: its id, the description shown in the title (unless hidden),
 * the text of the promotions block and the purchase limit, which applies only when hasLimit is
 * set.
 */
public class DiscountActivityInfo implements Serializable {

    private String activityId;
    private String description;
    private boolean descriptionHidden;
    private String activityDesc;
    private boolean hasLimit;
    private int limitCount;
    /**
     * The short tag of the activity that the tire detail's favourable block shows.
     */
    private String label;

    public String getLabel() {
        return label;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isDescriptionHidden() {
        return descriptionHidden;
    }

    public void setDescriptionHidden(boolean descriptionHidden) {
        this.descriptionHidden = descriptionHidden;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public boolean hasLimit() {
        return hasLimit;
    }

    public void setHasLimit(boolean hasLimit) {
        this.hasLimit = hasLimit;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }
}
