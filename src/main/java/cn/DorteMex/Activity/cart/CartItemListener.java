package cn.DorteMex.Activity.cart;

import cn.DorteMex.Activity.shoppingcar.bean.UnifyCartEntity;

/**
 * Callbacks from a unified cart row (CartItemHolder2 and its info rows) back to the cart screen.
 */
public interface CartItemListener {

    /**
     * Opens the item; rows call it only outside edit mode and for enabled items.
     */
    void onItemClick(UnifyCartEntity cartEntity, int position);

    /**
     * The row's flagship store line was tapped.
     */
    void onFlagshipStoreClick(UnifyCartEntity cartEntity, int position);

    void onItemOptionClick(UnifyCartEntity cartEntity, int position);

    /**
     * The entity's selection has already been toggled.
     */
    void onItemCheckChanged(UnifyCartEntity cartEntity, int position);

    /**
     * The entity already carries the new amount.
     */
    void onAmountChanged(int position, int amount);

    void onEditSpec(int position, UnifyCartEntity cart);

    void onClearInvalidGoods();

    /**
     * Moves the row to the favorites.
     */
    void onItemMoved(int position);

    void remove(int index);
}
