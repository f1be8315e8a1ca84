package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * One ordered product of a maintenance item: pid (Item), count, price and activity; ChildProducts
 * holds the child products of a great value card as a JSON array text.
 */
public class OrderProductNew implements Serializable {

    private String Item;
    private String Count;
    private String Price;
    private String ActivityId;
    private String ActivityType;
    private String BaoYangRecommendPid;
    private String ChildProducts;

    public String getItem() {
        return Item;
    }

    public void setItem(String item) {
        Item = item;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public String getActivityType() {
        return ActivityType;
    }

    public void setActivityType(String activityType) {
        ActivityType = activityType;
    }

    public String getBaoYangRecommendPid() {
        return BaoYangRecommendPid;
    }

    public void setBaoYangRecommendPid(String baoYangRecommendPid) {
        BaoYangRecommendPid = baoYangRecommendPid;
    }

    public String getChildProducts() {
        return ChildProducts;
    }

    public void setChildProducts(String childProducts) {
        ChildProducts = childProducts;
    }
}
