/*
 * Callbacks for cart rows that hold a CartDetailsEntity, mostly keyed by adapter position. They
 * cover count changes, checking, selection, removal, clearing, and an error that carries a cart id
 * and a cart name.
 */
package cn.DorteMex.Activity.cart;

import cn.DorteMex.Activity.shoppingcar.bean.CartDetailsEntity;

/**
 * 带车型产品 相关 修改 接口
 **/
public interface CartDetailsListener {

    void remove(int pos);

    void onItemSelected(int pos);

    void onItemIncreased(CartDetailsEntity entity, int pos);

    @Deprecated
    void onItemCountChangedLegacy(CartDetailsEntity entity, int pos);

    void onItemDecreased(CartDetailsEntity entity, int pos);

    /**
     * The position comes first here, the reverse order of the increase, decrease and check
     * callbacks.
     */
    void onItemUpdated(int pos, CartDetailsEntity entity);

    void onItemChecked(CartDetailsEntity entity, int pos);

    void onCartCleared();

    void onCartError(int cartId, String cartName);

}
