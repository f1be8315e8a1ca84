/*
 * Shows a list of topic products in a RecyclerView, one ChooseItemViewHolder per entry inflated
 * from the layout_bbs_qa_product layout. setData replaces the whole list and triggers a full
 * rebind. The adapter keeps its own list, so later edits to the caller's list do not reach it.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.adapter.viewHolder.ChooseItemViewHolder;
import cn.DorteMex.Activity.forum.model.TopicProductInfo;
import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

public class BbsQaProductAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<TopicProductInfo> products = new ArrayList<>();

    public BbsQaProductAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The conditional yields the plain size, which is zero for an empty list.
        return products.size() > 0 ? products.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChooseItemViewHolder) {
            ((ChooseItemViewHolder) holder).bind(products.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChooseItemViewHolder(
                LayoutInflater.from(context).inflate(R.layout.layout_bbs_qa_product, parent, false));
    }

    /**
     * Clearing before adding makes repeated calls replace the items rather than append to them.
     */
    public void setData(List<TopicProductInfo> products) {
        this.products.clear();
        this.products.addAll(products);
        notifyDataSetChanged();
    }
}
