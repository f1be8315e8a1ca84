/*
 * Serializable product line holding an id, a price as a long, a quantity and an activity id. It is
 * built through the four-argument constructor and can be changed through setters afterwards.
 */
package com.dortemex.android.cashier.entity;

import java.io.Serializable;

public class ProductInfoEntity implements Serializable {
    private String activityId;
    private String pid;
    private int productNum;
    private long takePrice;

    /**
     * The arguments run pid, takePrice, productNum, activityId, which differs from the field
     * declaration order. Both pid and activityId are Strings, so swapping them would still
     * compile.
     */
    public ProductInfoEntity(String pid, long takePrice, int productNum, String activityId) {
        this.pid = pid;
        this.takePrice = takePrice;
        this.productNum = productNum;
        this.activityId = activityId;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getPid() {
        return pid;
    }

    public int getProductNum() {
        return productNum;
    }

    public long getTakePrice() {
        return takePrice;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public void setTakePrice(long takePrice) {
        this.takePrice = takePrice;
    }
}
