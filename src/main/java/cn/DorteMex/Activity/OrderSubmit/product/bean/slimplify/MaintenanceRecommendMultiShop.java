/*
 * Groups a list of Shop entries with a tip string and the boolean flag shopMemoryPath. It only
 * stores what its setters receive, with no checks or defaults beyond Java's, so shops and shopTip
 * start as null and the flag starts as false.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify;

import cn.DorteMex.domain.Shop;

import java.io.Serializable;
import java.util.List;

public class MaintenanceRecommendMultiShop implements Serializable {

    private String shopTip;

    private boolean shopMemoryPath;

    private List<Shop> shops;

    public String getShopTip() {
        return shopTip;
    }

    public List<Shop> getShops() {
        return shops;
    }

    public boolean isShopMemoryPath() {
        return shopMemoryPath;
    }

    public void setShopMemoryPath(boolean shopMemoryPath) {
        this.shopMemoryPath = shopMemoryPath;
    }

    public void setShopTip(String shopTip) {
        this.shopTip = shopTip;
    }

    public void setShops(List<Shop> shops) {
        this.shops = shops;
    }
}
