package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import cn.DorteMex.domain.Shop;

import java.io.Serializable;

/**
 * Data of the default maintenance shop response: the shop chosen for the product's service.
 */
public class ShopData implements Serializable {

    private Shop shop;

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }
}
