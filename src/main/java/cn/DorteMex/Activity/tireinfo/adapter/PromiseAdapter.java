/*
 * Renders TirePromiseInfo items with a caller-chosen layout through TirePromiseViewHolder, which
 * is told the view type given at construction, the row's adapter position and the current item
 * count.
 */
package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;

import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.Activity.tireinfo.viewHolder.TirePromiseViewHolder;
import cn.DorteMex.domain.tireList.TirePromiseInfo;

public class PromiseAdapter extends BaseAdapter2<TirePromiseInfo> {
    /**
     * Values the caller may pass as viewType; this adapter only forwards them to the view holder.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_COMPACT = 1;
    private int viewType;
    public PromiseAdapter(Context context, int layoutId, int viewType) {
        super(context, layoutId);
        this.viewType = viewType;
    }

    @Override
    public void bindItem(BaseViewHolder holder, TirePromiseInfo info, BindOptions option) {
        new TirePromiseViewHolder(holder.itemView, viewType).bind(info
                , holder.getAdapterPosition()
                ,getData() != null ? getData().size() : 0);
    }
}
