/*
 * Describes one product line for adding to the cart: product and service ids, names and prices,
 * the image, an activity and rule id, the count to add and a purchase limit. Prices are strings
 * and counts are ints; the bean does not check that addCount stays within purchaseLimit or that
 * prices parse, it only stores and returns them.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import java.io.Serializable;

public class ChepinAddCartProduct implements Serializable{
    private String activityId;
    /**
     * An int, so it reads 0 when absent from the data.
     */
    private int addCount;
    private String imageUrl;
    private String pid;
    private String price;
    private String productName;
    private int purchaseLimit;
    private String referencePrice;
    /**
     * A String here, while the coupon bean's ruleId is an int, so matching the two needs a
     * conversion.
     */
    private String ruleId;
    /**
     * The three service fields stay null when the data carries no service.
     */
    private String servicePid;
    private String servicePrice;
    private String serviceProductName;

    public String getActivityId() {
        return activityId;
    }

    public int getAddCount() {
        return addCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPid() {
        return pid;
    }

    public String getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public int getPurchaseLimit() {
        return purchaseLimit;
    }

    public String getReferencePrice() {
        return referencePrice;
    }

    public String getRuleId() {
        return ruleId;
    }

    public String getServicePid() {
        return servicePid;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public String getServiceProductName() {
        return serviceProductName;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setAddCount(int addCount) {
        this.addCount = addCount;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPurchaseLimit(int purchaseLimit) {
        this.purchaseLimit = purchaseLimit;
    }

    public void setReferencePrice(String referencePrice) {
        this.referencePrice = referencePrice;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setServicePid(String servicePid) {
        this.servicePid = servicePid;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    public void setServiceProductName(String serviceProductName) {
        this.serviceProductName = serviceProductName;
    }
}
