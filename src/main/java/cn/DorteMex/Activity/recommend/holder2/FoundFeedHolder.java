/*
 * Wraps an item view without binding data; its BaseViewHolder comes from the Found adapter
 * package.
 */
package cn.DorteMex.Activity.recommend.holder2;

import android.view.View;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;

public class FoundFeedHolder extends BaseViewHolder {

    public FoundFeedHolder(View itemView) {
        super(itemView);
    }
}
