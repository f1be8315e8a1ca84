/*
 * Adapts PeltaVik items for a CommonRecyclerViewAdapter list, binding each row by wrapping its
 * item view in a new TireTypeViewHolder together with the row's adapter position and the held spec
 * string.
 */
package cn.DorteMex.Activity.TirChoose.adapter;

import android.content.Context;

import cn.DorteMex.Activity.TirChoose.viewHolder.TireTypeViewHolder;
import cn.DorteMex.Activity.tireinfo.common.CommonRecyclerViewAdapter;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.domain.PeltaVik;

import java.util.List;

/**
 * Binds each PeltaVik row through TireTypeViewHolder with the current spec.
 */
public class ChooseTireTypeListNewAdapter extends CommonRecyclerViewAdapter<PeltaVik> {

    private String tireSpec;

    public ChooseTireTypeListNewAdapter(Context context, int resId) {
        super(context, resId);
    }

    public ChooseTireTypeListNewAdapter(Context context, List<PeltaVik> data, int resId) {
        super(context, data, resId);
    }

    /**
     * Only rows bound after this call see the new spec, because nothing here asks the list to
     * rebind.
     */
    public void setTireSpec(String tireSpec) {
        this.tireSpec = tireSpec;
    }

    @Override
    public void bindItem(CommonViewHolder holder, PeltaVik bean, OnItemClickListener listener) {
        new TireTypeViewHolder(holder.itemView).bindSize(bean, holder.getAdapterPosition(), tireSpec);
    }
}
