/*
 * Shows a string list through CommonRecyclerViewAdapter and highlights the item at
 * selectedPosition. Each bind wraps the item view in a new StoreLivePositionViewHolder, which
 * applies the text, the style and the margins.
 */
package cn.DorteMex.Activity.stores.live.adapter;

import android.content.Context;

import cn.DorteMex.Activity.stores.live.viewHolder.StoreLivePositionViewHolder;
import cn.DorteMex.Activity.tireinfo.common.CommonRecyclerViewAdapter;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;

import java.util.List;

public class StoreLivePositionAdapter extends CommonRecyclerViewAdapter<String> {

    /**
     * Starts at 0, so the first item is highlighted until this is set.
     */
    private int selectedPosition;

    public StoreLivePositionAdapter(Context context, List<String> list, int width) {
        super(context, list, width);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void bindItem(CommonViewHolder holder, String data, OnItemClickListener onItemClickListener) {
        // The selection is compared with the holder's current adapter position, not with a stored
        // index.
        new StoreLivePositionViewHolder(holder.itemView).bind(data,selectedPosition,holder.getAdapterPosition());
    }
}
