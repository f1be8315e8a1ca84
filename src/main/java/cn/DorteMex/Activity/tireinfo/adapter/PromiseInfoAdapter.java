/*
 * Shows a list of TirePromiseInfo items in one display style chosen when the adapter is built.
 * Each bind wraps the row view in a PromiseInfoViewHolder that carries that style and fills the
 * row from the item.
 */
package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;

import cn.DorteMex.Activity.tireinfo.common.CommonRecyclerViewAdapter;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.Activity.tireinfo.viewHolder.PromiseInfoViewHolder;
import cn.DorteMex.domain.tireList.TirePromiseInfo;

public class PromiseInfoAdapter extends CommonRecyclerViewAdapter<TirePromiseInfo> {
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ALTERNATE = 1;
    /**
     * Set once in the constructor and never changed, so every row in this adapter uses the same
     * style, normally TYPE_DEFAULT or TYPE_ALTERNATE.
     */
    private int displayType;

    public PromiseInfoAdapter(Context context, int layoutId, int displayType) {
        super(context, layoutId);
        this.displayType = displayType;
    }

    @Override
    public void bindItem(CommonViewHolder holder, TirePromiseInfo item, OnItemClickListener listener) {
        // A new wrapper is built over the reused item view on every bind rather than being stored
        // on the holder.
        PromiseInfoViewHolder viewHolder = new PromiseInfoViewHolder(holder.itemView, displayType);
        viewHolder.bindPromiseInfo(item);
    }
}
