/*
 * Holds the item, cart and activity ids, amount, current price and Pid of a cart item as plain
 * strings, and implements the ListItem contract from the base utility library. Fields are filled
 * only through the setters, and newObject hands out a fresh empty instance on each call.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

public class ChangeEntity implements ListItem {

    private String ItemId;
    private String CartId;
    private String ActivityId;
    private String Amount;
    private String CurrentPrice;
    private String Pid;

    public String getItemId() {
        return ItemId;
    }

    public String getCartId() {
        return CartId;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public String getAmount() {
        return Amount;
    }

    public String getCurrentPrice() {
        return CurrentPrice;
    }

    public String getPid() {
        return Pid;
    }

    public void setItemId(String ItemId) {
        this.ItemId = ItemId;
    }

    public void setCartId(String CartId) {
        this.CartId = CartId;
    }

    public void setActivityId(String ActivityId) {
        this.ActivityId = ActivityId;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public void setCurrentPrice(String CurrentPrice) {
        this.CurrentPrice = CurrentPrice;
    }

    public void setPid(String Pid) {
        this.Pid = Pid;
    }

    @Override
    public void praseFromJson(JsonWrapper json) {

    }

    /**
     * Returns a new instance rather than this one, so each created item has its own field values.
     */
    @Override
    public ChangeEntity newObject() {
        return new ChangeEntity();
    }
}
