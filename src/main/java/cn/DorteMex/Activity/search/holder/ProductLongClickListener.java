/*
 * Forwards a long press on a product to SearchResultViewHolder.onItemLongClick with the product
 * captured at construction, returning false so the long click is not consumed.
 */
package cn.DorteMex.Activity.search.holder;

import android.view.View;

import cn.DorteMex.Activity.search.bean.Product;

public final class ProductLongClickListener implements View.OnLongClickListener {

    public final SearchResultViewHolder holder;
    public final Product product;

    public ProductLongClickListener(SearchResultViewHolder holder, Product product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.holder.onItemLongClick(this.product, view);
        return false;
    }
}
