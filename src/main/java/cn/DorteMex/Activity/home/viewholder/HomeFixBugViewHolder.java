package cn.DorteMex.Activity.home.viewholder;

import android.view.View;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;

/**
 * Placeholder holder the home adapters create for a view type they do not know: it wraps a bare
 * view and binds nothing, so such items show nothing.
 */
public class HomeFixBugViewHolder extends BaseViewHolder {

    public HomeFixBugViewHolder(View itemView) {
        super(itemView);
    }
}
