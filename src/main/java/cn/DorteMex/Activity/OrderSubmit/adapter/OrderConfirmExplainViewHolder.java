/*
 * Holds the four text views of one product row, so the adapter can set them on each bind without
 * looking them up again.
 */
package cn.DorteMex.Activity.OrderSubmit.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

public class OrderConfirmExplainViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView nameView;
    public TextView priceView;
    public TextView countView;

    /**
     * Looks up each view once by id in the inflated row; if the layout lacks an id, findViewById
     * returns null for that field.
     */
    public OrderConfirmExplainViewHolder(@NonNull View itemView) {
        super(itemView);
        titleView = (TextView)itemView.findViewById(R.id.order_confirm_merge_product_tire_gifts_title);
        nameView = (TextView)itemView.findViewById(R.id.order_confirm_merge_product_tire_gifts_name);
        priceView = (TextView)itemView.findViewById(R.id.order_confirm_merge_product_tire_gifts_prices);
        countView = (TextView)itemView.findViewById(R.id.order_confirm_merge_product_tire_gifts_count);
    }
}
