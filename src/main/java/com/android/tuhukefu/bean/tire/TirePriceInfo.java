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

    private double takePrice;
    private String takePriceDesc;
    private String unitDesc;
    private double referencePrice;
    private String referencePriceDesc;
    private int priceLevel;
    private String activityTips;

    public double getTakePrice() {
        return takePrice;
    }

    public void setTakePrice(double takePrice) {
        this.takePrice = takePrice;
    }

    public String getTakePriceDesc() {
        return takePriceDesc;
    }

    public void setTakePriceDesc(String takePriceDesc) {
        this.takePriceDesc = takePriceDesc;
    }

    public String getUnitDesc() {
        return unitDesc;
    }

    public void setUnitDesc(String unitDesc) {
        this.unitDesc = unitDesc;
    }

    public double getReferencePrice() {
        return referencePrice;
    }

    public void setReferencePrice(double referencePrice) {
        this.referencePrice = referencePrice;
    }

    public String getReferencePriceDesc() {
        return referencePriceDesc;
    }

    public void setReferencePriceDesc(String referencePriceDesc) {
        this.referencePriceDesc = referencePriceDesc;
    }

    public int getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(int priceLevel) {
        this.priceLevel = priceLevel;
    }

    public String getActivityTips() {
        return activityTips;
    }

    public void setActivityTips(String activityTips) {
        this.activityTips = activityTips;
    }
}
