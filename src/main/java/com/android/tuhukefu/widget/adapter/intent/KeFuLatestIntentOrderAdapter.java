/*
 * Shows the order entries of an intent card, handing all per-row drawing and click handling to
 * KeFuLatestIntentOrderViewHolder. The list is fixed in the constructor, and nothing here replaces
 * it or calls a notify method. On each bind the holder receives the entry and the adapter's
 * current listener, so the listener must be set before rows are bound to reach them.
 */
package com.android.tuhukefu.widget.adapter.intent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tuhukefu.bean.intent.OrderDetailBean;
import com.android.tuhukefu.widget.viewholder.KeFuLatestIntentOrderViewHolder;
import com.dortemex.kefu.R;

import listeners.OnItemClickListener;

import java.util.List;

/**
 * 意图卡片中的订单列表
 */
public class KeFuLatestIntentOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as given; a null list makes the adapter empty.
     */
    private List<OrderDetailBean> orderInfoList;
    private final Context mContext;
    private final LayoutInflater mInflater;

    public KeFuLatestIntentOrderAdapter(Context context, List<OrderDetailBean> orderInfoList) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.orderInfoList = orderInfoList;
    }

    @Override
    public int getItemCount() {
        return orderInfoList != null ? orderInfoList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Fetched before the type check; since onCreateViewHolder only builds the order holder,
        // the check always passes.
        OrderDetailBean orderDetailInfo = orderInfoList.get(position);
        if (holder instanceof KeFuLatestIntentOrderViewHolder) {
            ((KeFuLatestIntentOrderViewHolder) holder).onBindViewHolder(orderDetailInfo,onItemClickListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.kefu_view_holder_latest_intent_order, parent, false);
        return new KeFuLatestIntentOrderViewHolder(view);
    }
    /**
     * Null until setOnItemClickListener runs, and passed as is to each holder.
     */
    private OnItemClickListener<OrderDetailBean> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<OrderDetailBean> itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }
}
