package cn.DorteMex.Activity.gallery.bean;

import java.io.Serializable;

/**
 * The product that a comment page is about, handed between the product page and the comment
 * pages as an extra: ids, activity, name, image and prices.
 */
public class CommentDetailParamsEntity implements Serializable {

    private String productId;
    private String variantId;
    private String activityID;
    private String productName;
    private String productImg;
    private String price;
    private String startPrice;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getVariantId() {
        return variantId;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    public String getActivityID() {
        return activityID;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }
}
