/*
 * Serializable cart request item that holds a product id, activity id, item id, amount, count,
 * current price and extra info. Both constructors fill only the identifiers and the amount, so
 * count, price and extra info must come from the setters.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class CartGoodsReq implements Serializable {

    @Expose
    private ExtInfo extInfo;
    @Expose
    private String itemId;
    @Expose
    private String activityId;
    @Expose
    private int count;
    @Expose
    private double currentPrice;
    @Expose
    private int amount;
    @Expose
    private String pid;

    /**
     * Leaves itemId and extInfo null, count 0 and currentPrice 0.0 until they are set.
     */
    public CartGoodsReq(String pid, int amount, String activityId) {
        this.activityId = activityId;
        this.amount = amount;
        this.pid = pid;
    }

    /**
     * Same as the three-argument form plus itemId; the argument order differs, with amount third
     * here rather than second.
     */
    public CartGoodsReq(String itemId, String activityId, int amount, String pid) {
        this.itemId = itemId;
        this.activityId = activityId;
        this.amount = amount;
        this.pid = pid;
    }

    public String getActivityId() {
        return activityId;
    }

    public int getAmount() {
        return amount;
    }


    public int getCount() {
        return count;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public ExtInfo getExtInfo() {
        return extInfo;
    }

    public String getItemId() {
        return itemId;
    }

    public String getPid() {
        return pid;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }


    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setExtInfo(ExtInfo extInfo) {
        this.extInfo = extInfo;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
