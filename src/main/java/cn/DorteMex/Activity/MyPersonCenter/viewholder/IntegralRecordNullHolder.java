package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.view.View;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;

/**
 * The row shown in place of the points records when the list is empty; its layout
 * (layout_item_integral_record_list_null) carries the whole empty state, so nothing is bound.
 */
public class IntegralRecordNullHolder extends BaseViewHolder {

    public IntegralRecordNullHolder(View view) {
        super(view);
    }
}
