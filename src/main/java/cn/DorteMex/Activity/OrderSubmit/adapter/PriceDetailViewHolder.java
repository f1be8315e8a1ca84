/*
 * Holds the views of one price breakdown row, found once in the item layout and then written by
 * ConfirmDetailAdapter's bind methods. parent takes the expand tap, itemParent is hidden for empty
 * gift and discount rows, icon shows the arrow, and detailItems receives the inflated child rows.
 */
package cn.DorteMex.Activity.OrderSubmit.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

public class PriceDetailViewHolder extends RecyclerView.ViewHolder {
    // 父容器
    public LinearLayout itemParent;
    // 标题
    public TextView title;
    // 图标
    public IconFontTextView icon;
    // 金额
    public TextView prices;
    // 父容器
    public RelativeLayout parent;
    // Item容器
    public LinearLayout detailItems;

    public PriceDetailViewHolder(@NonNull View itemView) {
        super(itemView);
        itemParent = itemView.findViewById(R.id.confirm_price_item_parent);
        title = itemView.findViewById(R.id.confirm_price_detail_title);
        icon = itemView.findViewById(R.id.confirm_price_detail_icon);
        prices = itemView.findViewById(R.id.confirm_price_detail_prices);
        parent = itemView.findViewById(R.id.confirm_price_detail_parent);
        detailItems = itemView.findViewById(R.id.confirm_price_detail_item_parent);
    }
}
