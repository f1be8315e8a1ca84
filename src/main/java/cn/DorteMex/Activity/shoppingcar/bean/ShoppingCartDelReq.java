package cn.DorteMex.Activity.shoppingcar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the unified cart's delete request: the cart item ids to remove.
 * The JSON key is not given by the tree; it follows the camelCase of the neighbouring cart
 * requests (ShoppingCartReq, CartGoodsReq).
 */
public class ShoppingCartDelReq implements Serializable {

    private List<String> itemIds;

    public ShoppingCartDelReq(List<String> itemIds) {
        this.itemIds = itemIds;
    }

    public List<String> getItemIds() {
        return itemIds;
    }

    public void setItemIds(List<String> itemIds) {
        this.itemIds = itemIds;
    }
}
