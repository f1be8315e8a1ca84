/*
 * Caches the five TextViews of one product row, looked up once from the inflated item view, so
 * OrderProductAdapter's bind step can set title, name, price, standard price and count without
 * repeated lookups.
 */
package cn.DorteMex.Activity.OrderSubmit.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

public class GiftProductViewHolder  extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView name;
    public TextView prices;
    public TextView standardPrice;
    public TextView count;
    public GiftProductViewHolder(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.order_confirm_merge_product_tire_gifts_title);
        name = itemView.findViewById(R.id.order_confirm_merge_product_tire_gifts_name);
        prices = itemView.findViewById(R.id.order_confirm_merge_product_tire_gifts_prices);
        standardPrice = itemView.findViewById(R.id.order_confirm_merge_product_tire_gifts_standard);
        count = itemView.findViewById(R.id.order_confirm_merge_product_tire_gifts_count);
    }
}
