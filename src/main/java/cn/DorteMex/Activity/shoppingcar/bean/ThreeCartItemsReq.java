/*
 * Names one cart line for a request by its item id and sku id.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import java.io.Serializable;

public class ThreeCartItemsReq implements Serializable {

    private long itemId;//商品项id
    private String skuId;//商品skuid

    public long getItemId() {
        return itemId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
