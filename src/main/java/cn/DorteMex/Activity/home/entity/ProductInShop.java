/*
 * Serializable data for one product sold in a shop: identifiers, name, label, two prices, a daily
 * limit, a sales strategy type, sold-count text and a jump link, all reached through plain getters
 * and setters.
 */
package cn.DorteMex.Activity.home.entity;

import java.io.Serializable;

public class ProductInShop implements Serializable {
    /**
     * int fields such as dayLimit and shopId default to 0 when never set, so a 0 cannot be told
     * apart from a missing value.
     */
    public int getDayLimit() {
        return dayLimit;
    }

    public void setDayLimit(int dayLimit) {
        this.dayLimit = dayLimit;
    }

    /**
     * Prices are boxed Double and can be null; unboxing an unset price into a double throws
     * NullPointerException.
     */
    public Double getDefaultPrice() {
        return defaultPrice;
    }

    public void setDefaultPrice(Double defaultPrice) {
        this.defaultPrice = defaultPrice;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getProductLabel() {
        return productLabel;
    }

    public void setProductLabel(String productLabel) {
        this.productLabel = productLabel;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSalesStrategyType() {
        return salesStrategyType;
    }

    public void setSalesStrategyType(String salesStrategyType) {
        this.salesStrategyType = salesStrategyType;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getSoldCountDescription() {
        return soldCountDescription;
    }

    public void setSoldCountDescription(String soldCountDescription) {
        this.soldCountDescription = soldCountDescription;
    }

    /**
     * Fields are declared after the accessors; this order has no effect on behaviour or
     * serialization.
     */
    private Double defaultPrice;
    private Double price;
    private int dayLimit;
    private String jumpUrl;
    private String pid;
    private String productLabel;
    private String productName;
    private String salesStrategyType;
    private int shopId;
    private String soldCountDescription;

}
