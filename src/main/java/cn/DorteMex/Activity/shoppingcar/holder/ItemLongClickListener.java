package cn.DorteMex.Activity.shoppingcar.holder;

import android.view.View;

import cn.DorteMex.Activity.shoppingcar.bean.ThreeItemsBean;

/**
 * Forwards a long click to the holder together with the item and position captured at
 * construction. It returns true, so the long click is consumed and no click follows it.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final CartItemHolder holder;
    public final ThreeItemsBean item;
    public final int position;

    public ItemLongClickListener(CartItemHolder holder, ThreeItemsBean item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        holder.onItemLongClick(item, position, view);
        return true;
    }
}
