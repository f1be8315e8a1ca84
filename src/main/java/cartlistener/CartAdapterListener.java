package cartlistener;

import cn.DorteMex.Activity.shoppingcar.bean.ThreeItemsBean;

/**
 * Callbacks from the three-part cart list (rows, their extra-info rows, gifts and the invalid-goods
 * footer) back to the cart screen.
 */
public interface CartAdapterListener {

    void onUpdateItem(ThreeItemsBean item);

    void onGiftClick(ThreeItemsBean data, int adapter_position);

    void onCheckChanged(ThreeItemsBean data, boolean isGroup, int adapter_position);

    void onDeleteItem(long itemId);

    void onItemClick(ThreeItemsBean data, int adapter_position);

    void onMoveToFavorites(int adapter_position);

    void onCouDanShow(String content);

    void onCouDanClick(ThreeItemsBean data, int adapter_position);

    /**
     * businessLineCode tells which part of the row is edited (2 service, 3 shop).
     */
    void onEditSpec(int adapter_position, ThreeItemsBean data, int businessLineCode);

    /**
     * The item's missing-shop tip has been seen; the item no longer asks for a shop.
     */
    void onServiceShopChecked(ThreeItemsBean data);

    void onClearInvalidGoods();

    void onRefreshCart();
}
