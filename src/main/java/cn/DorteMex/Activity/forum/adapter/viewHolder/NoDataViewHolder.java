/*
 * Holder for an empty-state row; bindNoData sets nothing, so the row shows only its inflated
 * layout.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.view.View;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;

public class NoDataViewHolder extends BaseViewHolder {
    public NoDataViewHolder(View itemView) {
        super(itemView);
    }

    public void bindNoData() {

    }
}
