package cn.DorteMex.Activity.shoppingcar.bean;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

/**
 * The install shop chosen for a cart item: its id and name.
 */
public class ShopInfo implements Serializable {

    @Expose
    private String shopId;
    @Expose
    private String shopName;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
