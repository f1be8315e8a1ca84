/*
 * Gson model of one cart: its id, owner id, discount and total counts, and the list of item
 * entries, each field read from the JSON key named in its annotation.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CartDetail implements Serializable {

    @SerializedName("CartId")
    private String CartId;
    /**
     * Counts are kept as strings exactly as received; nothing here parses them, so callers must
     * handle empty or non-numeric text.
     */
    @SerializedName("DiscountCount")
    private String DiscountCount;
    /**
     * If the JSON lacks this key the field stays null, not an empty list.
     */
    @SerializedName("ItemList")
    private List<CartDetailsEntity> ItemList;
    @SerializedName("TotalCount")
    private String TotalCount;
    @SerializedName("UserId")
    private String UserId;

    public String getCartId() {
        return CartId;
    }

    public String getDiscountCount() {
        return DiscountCount;
    }

    /**
     * Returns the stored list itself, so edits through it change this object.
     */
    public List<CartDetailsEntity> getItemList() {
        return ItemList;
    }

    public String getTotalCount() {
        return TotalCount;
    }

    public String getUserId() {
        return UserId;
    }

    public void setCartId(String CartId) {
        this.CartId = CartId;
    }

    public void setDiscountCount(String DiscountCount) {
        this.DiscountCount = DiscountCount;
    }

    public void setItemList(List<CartDetailsEntity> ItemList) {
        this.ItemList = ItemList;
    }

    public void setTotalCount(String TotalCount) {
        this.TotalCount = TotalCount;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

}
