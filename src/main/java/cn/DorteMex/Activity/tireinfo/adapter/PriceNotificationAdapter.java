/*
 * Renders PriceNotificationExplain items with a caller-chosen layout, each bind wrapping the item
 * view in a new PriceNotificationViewHolder and passing only the data, so rows carry no position,
 * listener or flags.
 */
package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;

import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.Activity.tireinfo.viewHolder.PriceNotificationViewHolder;
import cn.DorteMex.domain.reducePrice.PriceNotificationExplain;

public class PriceNotificationAdapter extends BaseAdapter2<PriceNotificationExplain> {
    public PriceNotificationAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void bindItem(BaseViewHolder holder, PriceNotificationExplain data, BindOptions option) {
        new PriceNotificationViewHolder(holder.itemView).bind(data);
    }
}
