/*
 * Carries two int counts from the JSON keys ShopCount and ShopStockCount through plain getters and
 * setters. A missing key reads as 0.
 */
package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class ShopNumberData extends BaseBean {

    @SerializedName("ShopCount")
    private int shopCount;
    @SerializedName("ShopStockCount")
    private int shopStockCount;

    public int getShopCount() {
        return shopCount;
    }

    public int getShopStockCount() {
        return shopStockCount;
    }

    public void setShopCount(int shopCount) {
        this.shopCount = shopCount;
    }

    public void setShopStockCount(int shopStockCount) {
        this.shopStockCount = shopStockCount;
    }

    /**
     * Prints both counts, for example ShopNumberData{shopCount=3, shopStockCount=1}.
     */
    @Override
    public String toString() {
        return "ShopNumberData{" +
                "shopCount=" + shopCount +
                ", shopStockCount=" + shopStockCount +
                '}';
    }
}
