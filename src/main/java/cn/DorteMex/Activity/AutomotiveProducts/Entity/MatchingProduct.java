package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import cn.DorteMex.domain.draderex.Label;

import java.io.Serializable;
import java.util.List;

/**
 * One product of the matching-product list: ids, name, image, prices as text and its tags.
 */
public class MatchingProduct implements Serializable {

    private String productID;
    private String variantID;
    private String activityID;
    private String displayName;
    private String image;
    private String price;
    private String marketingPrice;
    private List<Label> tabs;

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

    public String getActivityID() {
        return activityID;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarketingPrice() {
        return marketingPrice;
    }

    public void setMarketingPrice(String marketingPrice) {
        this.marketingPrice = marketingPrice;
    }

    public List<Label> getTabs() {
        return tabs;
    }

    public void setTabs(List<Label> tabs) {
        this.tabs = tabs;
    }
}
