/*
 * Describes one shop row of a ranking: an image url and a nested ShopBaseInfo with shopId,
 * carparName and address. Each value has a plain getter and setter.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

/**
 * 描述：社区门店排行榜item
 */
public class BBSShop implements Serializable {
    private ShopBaseInfo shopBaseInfo;
    private String shopListImage;

    public ShopBaseInfo getShopBaseInfo() {
        return shopBaseInfo;
    }

    public String getShopListImage() {
        return shopListImage;
    }

    public void setShopBaseInfo(ShopBaseInfo shopBaseInfo) {
        this.shopBaseInfo = shopBaseInfo;
    }

    public void setShopListImage(String shopListImage) {
        this.shopListImage = shopListImage;
    }

    /**
     * An inner, non-static class, so a ShopBaseInfo holds a reference to its enclosing BBSShop and
     * needs one to be constructed, unlike the static nested classes in BBSShopPostModel.
     */
    public class ShopBaseInfo implements Serializable{
        private String shopId;
        private String carparName;
        private String address;

        public String getAddress() {
            return address;
        }

        public String getCarparName() {
            return carparName;
        }

        public String getShopId() {
            return shopId;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCarparName(String carparName) {
            this.carparName = carparName;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }
    }
}
