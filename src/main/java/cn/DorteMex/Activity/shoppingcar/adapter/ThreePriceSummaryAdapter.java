/*
 * Binds price summary beans into rows whose layout id the caller supplies, leaving list handling
 * to BaseAdapter2.
 */
package cn.DorteMex.Activity.shoppingcar.adapter;

import android.content.Context;

import cn.DorteMex.Activity.shoppingcar.bean.ThreePriceSummaryBean;
import cn.DorteMex.Activity.shoppingcar.holder.PriceSummaryHolder;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;

import java.util.List;

public class ThreePriceSummaryAdapter extends BaseAdapter2<ThreePriceSummaryBean> {

    public ThreePriceSummaryAdapter(Context mContext, List<ThreePriceSummaryBean> items, int layoutId) {
        super(mContext, items, layoutId);
    }

    @Override
    public void bindItem(BaseViewHolder holder, ThreePriceSummaryBean data, BindOptions option) {
        // A fresh PriceSummaryHolder wraps the item view on each bind rather than being kept with
        // the row.
        new PriceSummaryHolder(holder.itemView).bind(data);
    }

}
