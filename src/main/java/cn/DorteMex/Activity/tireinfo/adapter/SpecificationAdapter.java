package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;

import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.Activity.tireinfo.viewHolder.TirePropertyViewHolder;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.TireProperty;

/**
 * Rows of the tire specification dialog: one key/value row per property.
 */
public class SpecificationAdapter extends BaseAdapter2<TireProperty> {

    public SpecificationAdapter(Context context) {
        super(context, R.layout.item_tire_specification);
    }

    @Override
    public void bindItem(BaseViewHolder holder, TireProperty item, BindOptions options) {
        // The row gets its position and the total count so it can style the first and last rows.
        new TirePropertyViewHolder(holder.itemView).bind(item
                , holder.getAdapterPosition()
                , getData() != null ? getData().size() : 0);
    }
}
