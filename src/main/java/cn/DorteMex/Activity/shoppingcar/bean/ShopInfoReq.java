package cn.DorteMex.Activity.shoppingcar.bean;

import java.io.Serializable;

/**
 * The install shop sent with a cart update: shop id and name.
 */
public class ShopInfoReq implements Serializable {

    private Integer shopId;

    private String shopName;

    public Integer getShopId() {
        return shopId;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
