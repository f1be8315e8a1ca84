package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import java.io.Serializable;

/**
 * A product added to the cart, sent as JSON: pid (product id and variant id joined by |), the
 * current unit price, the amount, the promotion it was bought in and the extra information.
 */
public class CartItemModel implements Serializable {

    private String pid;
    private float currentPrice;
    private int amount;
    private String activityId;
    private CartItemExtInfoModel extObject;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public float getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(float currentPrice) {
        this.currentPrice = currentPrice;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public CartItemExtInfoModel getExtObject() {
        return extObject;
    }

    public void setExtObject(CartItemExtInfoModel extObject) {
        this.extObject = extObject;
    }
}
