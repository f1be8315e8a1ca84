package com.android.tuhukefu.bean;

import java.io.Serializable;

/**
 * A tyre the user chose in the customer-service chat, handed to the order page (as a "Goods"
 * list) where it becomes a GoodsInfo: product id, variant id, quantity and activity id.
 */
public class TireChooseGoodInfo implements Serializable {

    private String productID;
    private String variantID;
    private String orderNum;
    private String activityId;

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getVariantID() {
        return variantID;
    }

    public void setVariantID(String variantID) {
        this.variantID = variantID;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
