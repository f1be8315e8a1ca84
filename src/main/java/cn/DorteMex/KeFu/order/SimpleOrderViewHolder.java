/*
 * Shows one simple order as a list row: findViews looks up the row's text and image views, and
 * bindOrder fills them from a SimpleOrderList. bindOrder relies on findViews having set the view
 * fields first, since it writes to them without null checks.
 */
package cn.DorteMex.KeFu.order;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderList;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.widget.BaseViewHolder;

import com.dortemex.android.common.R;

import cn.DorteMex.util.StringUtils;

/**
 * 订单viewHolder
 */
public class SimpleOrderViewHolder extends BaseViewHolder<SimpleOrderList> {
    private TextView orderNoView, statusView, titleView, totalView, priceView;
    private ImageView imageView;

    public SimpleOrderViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void findViews() {
        orderNoView = (TextView) itemView.findViewById(R.id.orderNo);
        statusView = (TextView) itemView.findViewById(R.id.status);
        imageView = (ImageView) itemView.findViewById(R.id.image);
        titleView = (TextView) itemView.findViewById(R.id.title);
        totalView = (TextView) itemView.findViewById(R.id.total);
        priceView = (TextView) itemView.findViewById(R.id.price);
    }

    @Override
    public void bindOrder(SimpleOrderList order) {
        // The order number is prefixed with the label 订单编号： and built through
        // StringUtils.newBuilder rather than string concatenation.
        orderNoView.setText(StringUtils.newBuilder("订单编号：").append(order.getOrderNo()).toString());
        statusView.setText(order.getStatusName());
        // default_small is passed as the error drawable, so the row shows it when the product
        // image can't be loaded.
        ImageLoader2.getInstance(context).loadWithError(R.drawable.default_small, order.getProductImg(), imageView);
        titleView.setText(order.getProductName());
        // For a sum number of 3 the row reads 共3件.
        totalView.setText(StringUtils.newBuilder("共").append(order.getSumNumber()).append("件").toString());
        // The amount is formatted by CarTextUtils.formatParsedDecimal before the ¥ prefix is
        // added.
        priceView.setText(StringUtils.newBuilder("¥").append(CarTextUtils.formatParsedDecimal(order.getSumMoney())).toString());
    }
}
