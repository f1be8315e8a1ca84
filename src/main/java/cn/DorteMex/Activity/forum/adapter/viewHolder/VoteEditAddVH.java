/*
 * Binds the add cell of a vote list, forwarding taps with the bound item and its position to an
 * OnItemAddListener.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.view.View;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.adapter.listener.OnItemAddListener;
import cn.DorteMex.Activity.forum.model.VoteList;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class VoteEditAddVH extends BaseViewHolder {
    public VoteEditAddVH(View view) {
        super(view);
    }
    public void bindItem(VoteList item, int position, OnItemAddListener itemAddListener) {
        // A null item leaves the cell without a click handler. Otherwise bbsUidAndType is set to
        // null before the handler is attached, and a null listener only skips the callback.
        if (item == null) {
            return;
        }
        item.setBbsUidAndType(null);
        itemView.setOnClickListener(v -> {
            if (itemAddListener != null) {
                itemAddListener.onItemAdd(item, position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
