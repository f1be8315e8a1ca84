/*
 * Wraps a row view without finding or binding any child views.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.view.View;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;

public class PlaceholderViewHolder extends BaseViewHolder {
    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
