/*
 * Shows the product entries of an intent card, handing all per-row drawing and click handling to
 * KeFuLatestIntentGoodsViewHolder. The list is fixed in the constructor, and nothing here replaces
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

import com.android.tuhukefu.bean.intent.ProductDetailBean;
import com.android.tuhukefu.widget.viewholder.KeFuLatestIntentGoodsViewHolder;
import com.dortemex.kefu.R;

import listeners.OnItemClickListener;

import java.util.List;

/**
 * 意图卡片中的商品列表
 */
public class KeFuLatestIntentGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as given; a null list makes the adapter empty.
     */
    private List<ProductDetailBean> productList;
    private final Context mContext;
    private final LayoutInflater mInflater;

    public KeFuLatestIntentGoodsAdapter(Context context, List<ProductDetailBean> productList) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.productList = productList;
    }

    @Override
    public int getItemCount() {
        return productList != null ? productList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Fetched before the type check; since onCreateViewHolder only builds the goods holder,
        // the check always passes.
        ProductDetailBean productDetail = productList.get(position);
        if (holder instanceof KeFuLatestIntentGoodsViewHolder) {
            ((KeFuLatestIntentGoodsViewHolder) holder).onBindViewHolder(productDetail,onItemClickListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.kefu_view_holder_latest_intent_goods, parent, false);
        return new KeFuLatestIntentGoodsViewHolder(view);
    }
    /**
     * Null until setOnItemClickListener runs, and passed as is to each holder.
     */
    private OnItemClickListener<ProductDetailBean> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<ProductDetailBean> itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }
}
