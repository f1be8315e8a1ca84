package cn.DorteMex.Activity.tireinfo.holder;

import android.view.View;

import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;

/**
 * Base of the tire detail page's view holders: the view lookup (getView), context and the
 * binding helpers of {@link BaseViewHolder}.
 */
public class TireInfoViewHolder extends BaseViewHolder {

    public TireInfoViewHolder(View itemView) {
        super(itemView);
    }
}
