package cn.DorteMex.domain;

import java.io.Serializable;

/**
 * The shop picked in the native shop list, handed back to the web page as JSON.
 */
public class H5ShopInfo implements Serializable {

    private String shopName;
    private String shopId;
    private String distance;

    public H5ShopInfo(String shopName, String shopId, String distance) {
        this.shopName = shopName;
        this.shopId = shopId;
        this.distance = distance;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
