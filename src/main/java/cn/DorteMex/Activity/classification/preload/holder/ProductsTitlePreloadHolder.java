/*
 * Holds the inflated view of a title placeholder row; it has no fields and binds nothing.
 */
package cn.DorteMex.Activity.classification.preload.holder;

import android.view.View;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;

public class ProductsTitlePreloadHolder extends BaseViewHolder {

    public ProductsTitlePreloadHolder(View itemView) {
        super(itemView);
    }
}
