package cn.DorteMex.Activity.home.viewholder;

import android.view.View;

import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;

/**
 * Holder for feed items of a type the list does not know: it wraps a bare view and binds nothing,
 * so such items take no space and show nothing.
 */
public class HomeEmptyViewHolder extends CommonViewHolder {

    public HomeEmptyViewHolder(View itemView) {
        super(itemView);
    }
}
