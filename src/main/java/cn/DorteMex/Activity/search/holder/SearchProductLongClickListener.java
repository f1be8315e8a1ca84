/*
 * Forwards a long press on a product to ProductGuideViewHolder.onProductLongClick with the product
 * captured at construction, returning false so the long click is not consumed.
 */
package cn.DorteMex.Activity.search.holder;

import android.view.View;

import cn.DorteMex.Activity.search.bean.Product;

public final class SearchProductLongClickListener implements View.OnLongClickListener {

    public final ProductGuideViewHolder holder;
    public final Product product;

    public SearchProductLongClickListener(ProductGuideViewHolder holder, Product product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.holder.onProductLongClick(this.product, view);
        return false;
    }
}
