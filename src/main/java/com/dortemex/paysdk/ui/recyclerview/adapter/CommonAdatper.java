/*
 * Adds whole-item click handling on top of the base adapter and splits binding and view creation
 * into the bindData and createView hooks for subclasses.
 */
package com.dortemex.paysdk.ui.recyclerview.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CommonAdatper<T> extends BaseRecyclerViewAdapter<T> {

    public CommonAdatper(Activity act, RecyclerView.LayoutManager manager) {
        super(act, manager);
    }

    @Override
    public void bindDataToView(final ViewHolder holder, final int position,
                               final T t, int viewType) {
        if (holder.itemView != null) {
            // A new listener replaces the old one on each bind, so a recycled holder keeps no
            // stale one.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The position is read at click time, so it reflects moves since binding; with
                    // no listener or a position outside the list, such as -1 once the item is
                    // gone, the data set is refreshed instead.
                    if (mOnItemClickListener != null && null != mData && mData.size() > 0 && holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < mData.size())
                        mOnItemClickListener.onItemClick(holder.getAdapterPosition(), mData.get(holder.getAdapterPosition()),
                                holder.itemView);
                    else notifyDataSetChanged();
                    // Reports the click to the analytics library whichever branch ran.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }

            });
        }
        bindData(holder, position, t, viewType);
    }

    protected void bindData(ViewHolder holder, int position, T t, int viewType) {
    }

    protected ViewHolder createView(ViewGroup arg0, int position) {
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup arg0, int position) {
        // RecyclerView passes the view type as this second argument.
        return createView(arg0, position);
    }

}
