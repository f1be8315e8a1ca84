/*
 * Shows channel names in a grid, building a fresh LiveChannelHolder over each recycled item view
 * on every bind and passing it the stored selection and the item's adapter position.
 */
package cn.DorteMex.Activity.stores.live.adapter;

import android.content.Context;

import cn.DorteMex.Activity.stores.live.holder.LiveChannelHolder;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;

import java.util.List;

public class StoreLiveAdapter extends BaseAdapter2<String> {

    /**
     * Starts at 0, so the first item is drawn as selected until setSelectedIndex is called.
     */
    private int selectedIndex;// 选中的下标

    public StoreLiveAdapter(Context context, List<String> data, int layoutId) {
        super(context, data, layoutId);
    }


    @Override
    public void bindItem(BaseViewHolder holder, String data, BaseAdapter2.BindOptions options) {
        LiveChannelHolder liveHolder = new LiveChannelHolder(holder.itemView);
        liveHolder.bind(data,selectedIndex, holder.getAdapterPosition());
    }

    /**
     * Only stores the index, so items restyle when they are next bound.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

}
