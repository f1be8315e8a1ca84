/*
 * Wraps a list of per-shop OrderStoreTag entries on top of BaseBean. Gson reads the list from
 * ShopTags or shopTags and writes it back as ShopTags.
 */
package cn.DorteMex.domain.store;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderStoreTagData extends BaseBean {

    @SerializedName(value = "ShopTags", alternate = "shopTags")
    private List<OrderStoreTag> shopTagList;

    public List<OrderStoreTag> getShopTagList() {
        return shopTagList;
    }

    public void setShopTagList(List<OrderStoreTag> shopTagList) {
        this.shopTagList = shopTagList;
    }

    @Override
    public String toString() {
        return "OrderStoreTagData{" +
                "shopTagList=" + shopTagList +
                '}';
    }

}
