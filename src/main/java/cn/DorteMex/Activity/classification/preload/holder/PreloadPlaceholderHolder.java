/*
 * Holds the inflated view of a single-layout placeholder row; it has no fields and binds no data.
 */
package cn.DorteMex.Activity.classification.preload.holder;

import android.view.View;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;

public class PreloadPlaceholderHolder extends BaseViewHolder {

    public PreloadPlaceholderHolder(View itemView) {
        super(itemView);
    }
}
