/*
 * Shows sub-properties as rows inflated from item_fast_sub_filter. Each row is bound through a new
 * SubFilterViewHolder that also receives the click listener.
 */
package cn.DorteMex.Activity.TirChoose.adapter;

import android.content.Context;

import cn.DorteMex.Activity.TirChoose.viewHolder.SubFilterViewHolder;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tire.TireSubPropertyEntity;

public class SubPropertyAdapter extends BaseAdapter2<TireSubPropertyEntity> {

    private SubPropertyClickListener listener;

    public SubPropertyAdapter(Context context) {
        super(context, R.layout.item_fast_sub_filter);
    }

    @Override
    public void bindItem(BaseViewHolder holder, TireSubPropertyEntity data, BindOptions options) {
        // The listener is passed at bind time, so one set after rows are bound reaches them only
        // when they rebind; until it is set, null is passed.
        new SubFilterViewHolder(holder.itemView).bindSubProperty(data, listener);
    }

    public void setOnSubPropertyClickListener(SubPropertyClickListener l) {
        listener = l;
    }

    public interface SubPropertyClickListener {
        void onSubPropertyClick(TireSubPropertyEntity tag);
    }
}
