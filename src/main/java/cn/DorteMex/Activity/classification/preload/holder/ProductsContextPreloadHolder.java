/*
 * Holds a content placeholder row and makes its image square when created, by copying the image's
 * layout width into its height.
 */
package cn.DorteMex.Activity.classification.preload.holder;

import android.view.View;
import android.view.ViewGroup;

import cn.DorteMex.android.R;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;

public class ProductsContextPreloadHolder extends BaseViewHolder {

    private View image;

    public ProductsContextPreloadHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.productscontext_img1);
        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        // The layout width value is copied as the height, so a fixed 60dp width gives a 60dp
        // height.
        layoutParams.height = layoutParams.width;
    }
}
