/*
 * Forwards a long press on a result item to ResultDataViewHolder.onItemLongClick with the product
 * captured at construction, returning false so the long click is not consumed.
 */
package cn.DorteMex.Activity.search.holder;

import android.view.View;

import cn.DorteMex.Activity.search.bean.Product;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final ResultDataViewHolder holder;
    public final Product product;

    public ItemLongClickListener(ResultDataViewHolder holder, Product product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.holder.onItemLongClick(this.product, view);
        return false;
    }
}
