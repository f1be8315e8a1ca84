package cn.DorteMex.domain.store.bean;

import java.io.Serializable;

/**
 * A store shown in the store-list market strip: bizType "waitinstall" (order waiting for installation) or
 * "oftengo" (often visited), with the shop's id, name and position.
 */
public class MarketStoreBean implements Serializable {

    private String shopId;
    private String bizType;
    private String shopName;
    private String shopLatitude;
    private String shopLongitude;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopLatitude() {
        return shopLatitude;
    }

    public void setShopLatitude(String shopLatitude) {
        this.shopLatitude = shopLatitude;
    }

    public String getShopLongitude() {
        return shopLongitude;
    }

    public void setShopLongitude(String shopLongitude) {
        this.shopLongitude = shopLongitude;
    }
}
