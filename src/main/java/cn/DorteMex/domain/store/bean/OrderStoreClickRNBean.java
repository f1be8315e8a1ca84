package cn.DorteMex.domain.store.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A store click reported by the React Native store cell as JSON: the shop, the action ("back"
 * selects the shop, any other opens its detail) and the position of the cell in the list.
 * The tree does not give the JSON keys: they follow ShopBean's style (PascalCase, with the
 * camelCase name accepted as an alternate).
 */
public class OrderStoreClickRNBean implements Serializable {

    @SerializedName(value = "ShopId", alternate = {"shopId"})
    private String shopId;

    @SerializedName(value = "ActionName", alternate = {"actionName"})
    private String actionName;

    @SerializedName(value = "Index", alternate = {"index"})
    private int index;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
