/*
 * Callback interface with nine methods for cart changes: a whole-data refresh, a new item count,
 * per-position updates and text changes, selection, quantity up or down, edits and removal by
 * position.
 */
package cn.DorteMex.Activity.shoppingcar;

import cn.DorteMex.Activity.shoppingcar.bean.CartDetailsEntity;

public interface CartDataChangeListener {

    void onDataChanged();

    void onItemCountChanged(int count);

    void onItemUpdated(int position, CartDetailsEntity entity);

    void onItemTextChanged(int position, String text);

    void onItemSelected(CartDetailsEntity entity, int position);

    void onQuantityIncreased(CartDetailsEntity entity, int position);

    void onQuantityDecreased(CartDetailsEntity entity, int position);

    void onItemEdited(CartDetailsEntity position, int textId);

    void remove(int position);
}
