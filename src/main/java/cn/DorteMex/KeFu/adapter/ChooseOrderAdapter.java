/*
 * Lists orders for the user to choose one: it inflates one order row per item, binds the order
 * through ChooseOrderViewHolder, and reports a tap to the registered listener. Row position maps
 * straight to the index in data.
 */
package cn.DorteMex.KeFu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderList;
import cn.DorteMex.KeFu.viewholder.ChooseOrderViewHolder;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import listeners.OnItemClickListener;

/**
 * Order picker list; the footer and load-more come from BaseFootViewAdapter, which uses
 * getNewItemCount for the data rows only.
 */
public class ChooseOrderAdapter extends BaseFootViewAdapter<SimpleOrderList> {

    /**
     * Null until setOnItemClickListener is called; taps made before then are still tracked but
     * reach no listener.
     */
    private OnItemClickListener<SimpleOrderList> mListener;

    public ChooseOrderAdapter(Activity mActivity, LoadMoreListener loadMoreListener) {
        super(mActivity, loadMoreListener);
    }

    public void setOnItemClickListener(OnItemClickListener<SimpleOrderList> mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getNewItemCount() {
        return data.size();
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders of any other type are left untouched here.
        if (viewHolder instanceof ChooseOrderViewHolder) {
            ChooseOrderViewHolder holder = (ChooseOrderViewHolder) viewHolder;
            // The position is used directly as the index into data, so it must lie in
            // 0..getNewItemCount()-1.
            SimpleOrderList order = data.get(position);
            holder.bindData(order);
            // A new click listener is attached on every bind, so each tap reports the order bound
            // most recently, even after the holder has been recycled.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(order);
                    }
                    // The tap is tracked after the listener runs, whether or not a listener is
                    // set.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView itself adds the row; the layout's root
        // must be a ViewGroup for the cast to succeed.
        ViewGroup view = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.item_choose_order, parent, false);
        return new ChooseOrderViewHolder(activity, view);
    }

    @Override
    public int getNewItemViewType(int i) {
        // Every data row uses the same view type, 0.
        return 0;
    }
}
