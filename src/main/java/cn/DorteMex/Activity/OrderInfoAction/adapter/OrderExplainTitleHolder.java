/*
 * RecyclerView holder for a title row that looks up its title text, a wrapping view and a
 * free-install icon once, when constructed, so binding code can reuse them.
 */
package cn.DorteMex.Activity.OrderInfoAction.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

/**
 * 订单商品说明布局
 */
public class OrderExplainTitleHolder extends RecyclerView.ViewHolder {

    /**
     * Title
     */
    public TextView titleText;
    public View titleView;
    public ImageView freeInstallIcon;

    public OrderExplainTitleHolder(@NonNull View itemView) {
        super(itemView);
        // findViewById returns null when the inflated layout lacks an id, so each field depends on
        // the row layout containing all three.
        titleText = itemView.findViewById(R.id.explain_item_title);
        titleView = itemView.findViewById(R.id.explain_item_title_view);
        freeInstallIcon = itemView.findViewById(R.id.explain_item_title_isFreeInstall);
    }
}
