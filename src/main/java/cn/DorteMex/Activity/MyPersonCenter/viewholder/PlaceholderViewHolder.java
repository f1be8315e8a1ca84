/*
 * Row holder that adds nothing to BaseViewHolder; it only wraps the given root view.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.view.View;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;

public class PlaceholderViewHolder extends BaseViewHolder {

    public PlaceholderViewHolder(View root) {
        super(root);
    }
}
