/*
 * Shows the products in a refund, one row per CustomerRefundProducts with its image, name and
 * quantity. addData appends to a list created on first use. clearData empties that list and
 * refreshes the view. getItemCount and onBindViewHolder read the same list. Each row's image loads
 * through GlideImageLoader, with a fallback drawable.
 */
package cn.DorteMex.Activity.OrderCustomer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerRefundProducts;
import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RefundProductAdapter extends RecyclerView.Adapter<RefundProductAdapter.RefundProductViewHolder> {
    private Context context;
    /**
     * Package-visible; stays null until the first addData call with a non-null list.
     */
    List<CustomerRefundProducts> products;

    public class RefundProductViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;
        public TextView countView;

        public RefundProductViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.detail_item_ico);
            titleView = itemView.findViewById(R.id.detail_item_title);
            countView = itemView.findViewById(R.id.detail_item_count);
        }
    }

    public RefundProductAdapter(Context context) {
        if (context != null) {
            this.context = context;
        }
    }

    @Override
    public @NonNull RefundProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RefundProductViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.customer_details_litem, parent, false));
    }

    /**
     * Appends and ignores null; unlike clearData, this method calls no notify method.
     */
    public void addData(List<CustomerRefundProducts> items) {
        if (items == null) return;
        if (this.products == null) {
            this.products = new ArrayList<>(0);
        }
        this.products.addAll(items);
    }

    @Override
    public int getItemCount() {
        return products != null ? products.size() : 0;
    }

    /**
     * notifyDataSetChanged runs even when the list was never created, so the view always redraws,
     * here with zero rows.
     */
    public void clearData() {
        if (products != null) {
            products.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RefundProductViewHolder holder, int position) {
        CustomerRefundProducts data = products.get(position);
        String imgUrl = data.getProductImage();
        // pic_fail is shown in the row's image view when loading the URL fails.
        GlideImageLoader.with(context).loadWithError(R.drawable.pic_fail,
                imgUrl, holder.imageView);
        String title = data.getProductName();
        // The name passes through MyCenterUtil.emptyIfNull before being set on the view.
        holder.titleView.setText(MyCenterUtil.emptyIfNull(title));
        int count = data.getNum();
        // The quantity follows an "x" prefix; for example, num 3 displays as x3.
        holder.countView.setText("x" + count);
    }
}
