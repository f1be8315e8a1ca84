/*
 * Fills a product row with its image, display name and count; a count of 2 is shown as "x2".
 * R.drawable.pic_fail is passed to the loader as the error image, and a null product leaves the
 * row unchanged.
 */
package cn.DorteMex.Activity.AutomotiveProducts.viewholder;

import android.view.View;
import android.widget.ImageView;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.Products;
import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;

public class ProductViewHolder extends cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder{

    public ProductViewHolder(View v) {
        super(v);
    }

    public void bindProduct(Products products) {
        if (products == null) return;
        GlideImageLoader.with(itemView.getContext())
                .loadWithError(R.drawable.pic_fail,products.getImage(),(ImageView) getView(R.id.iv_image));
        setText(R.id.tv_display_name , products.getDisplayName());
        setText(R.id.tv_count , "x"+products.getCount());
    }
}
