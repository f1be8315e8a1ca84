package cn.DorteMex.Activity.listener;

import cn.DorteMex.Activity.shoppingcar.bean.CartDetailsEntity;

/**
 * Callbacks from a cart goods row (CarGoodsViewHolder and its info rows) back to the cart screen.
 */
public interface CartItemClickListener {

    /**
     * Opens the item; the info rows (flagship store) report the whole cart item here too.
     */
    void onItemClick(CartDetailsEntity entity, int position);

    /**
     * The entity's selection has already been toggled. A null entity with position 0 asks for the
     * selection of the whole cart to be worked out again (after a reload or a removal).
     */
    void onSelectChanged(CartDetailsEntity entity, int position);

    /**
     * Edit mode: the entity's amount has already been set to amount.
     */
    void onAmountChanged(int position, String amount);

    void onChangeSpec(int position, CartDetailsEntity entity);

    void onPromotionClick(CartDetailsEntity entity, int position);

    void moveToCollect(int position);

    void remove(int position);

    void clearInvalidGoods();
}
