/*
 * Callbacks for ThreeItemsBean rows, mostly keyed by adapter position. They cover count changes,
 * checking, selection, adding, removal and clearing.
 */
package cn.DorteMex.Activity.cart;

import cn.DorteMex.Activity.shoppingcar.bean.ThreeItemsBean;

/**
 *
 * 三件套 相关 修改 接口
 **/
public interface ThreeItemsListener {

    void onThreeItemRemoved(int pos);

    /**
     * The new checked state travels as its own argument beside the bean.
     */
    void onThreeItemChecked(ThreeItemsBean items, boolean isChecked, int adapterPosition);

    void onThreeItemSelected(int adapterPosition,ThreeItemsBean items);

    void onThreeItemAdded(ThreeItemsBean items);

    /**
     * Receives a cart id as a long, not an adapter position.
     */
    void onThreeItemIdChanged(long cartId);

    @Deprecated
    void onThreeItemCountChangedLegacy(ThreeItemsBean bean, int adapterPosition);

    void onThreeItemIncreased(ThreeItemsBean bean, int adapterPosition);

    void onThreeItemDecreased(ThreeItemsBean bean, int adapterPosition);

    void onThreeItemsCleared();

}
