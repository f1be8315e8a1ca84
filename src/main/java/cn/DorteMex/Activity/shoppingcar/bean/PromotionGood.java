/*
 * Gson-mapped record for one promoted product: activity id, link, product id, name, image, two
 * prices and a list of Label tags. Each is read from a PascalCase JSON key and exposed through
 * plain getters and setters with no validation.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import cn.DorteMex.domain.draderex.Label;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PromotionGood implements Serializable {

    @SerializedName("ActivityId")
    private String activityId;
    @SerializedName("Link")
    private String link;
    /**
     * Both prices stay strings, so whatever text arrives is stored and returned without parsing or
     * rounding.
     */
    @SerializedName("MarketingPrice")
    private String marketingPrice;
    @SerializedName("Pid")
    private String pid;
    @SerializedName("Price")
    private String price;
    @SerializedName("ProductImg")
    private String productImg;
    @SerializedName("ProductName")
    private String productName;
    /**
     * Stays null rather than empty when the Tab key is missing, because Gson leaves absent fields
     * at their default.
     */
    @SerializedName("Tab")
    private List<Label> tab;

    public String getActivityId() {
        return activityId;
    }

    public String getLink() {
        return link;
    }

    public String getMarketingPrice() {
        return marketingPrice;
    }

    public String getPid() {
        return pid;
    }

    public String getPrice() {
        return price;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProductName() {
        return productName;
    }

    public List<Label> getTab() {
        return tab;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMarketingPrice(String marketingPrice) {
        this.marketingPrice = marketingPrice;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setTab(List<Label> tab) {
        this.tab = tab;
    }
}
