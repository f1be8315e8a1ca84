/*
 * Wraps an item view for the feed without binding any data to it.
 */
package cn.DorteMex.Activity.recommend.holder2;

import android.view.View;

import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;

public class EmptyFeedHolder extends BaseViewHolder {

    public EmptyFeedHolder(View itemView) {
        super(itemView);
    }
}
