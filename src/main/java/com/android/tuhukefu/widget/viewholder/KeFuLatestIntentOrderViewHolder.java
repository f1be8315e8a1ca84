package com.android.tuhukefu.widget.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tuhukefu.bean.intent.OrderDetailBean;
import com.android.tuhukefu.bean.intent.ProductDetailBean;
import com.dortemex.kefu.R;

import java.util.List;

import app.util2.GlideUtils;
import listeners.OnItemClickListener;

/**
 * One order of the latest-intent card: order number, submit time, the most expensive product
 * (image and name), status and sum; a click hands the order to the listener.
 */
public class KeFuLatestIntentOrderViewHolder extends RecyclerView.ViewHolder {

    private final TextView tvOrderNumber;
    private final TextView tvOrderTime;
    private final ImageView ivImg;
    private final TextView tvName;
    private final TextView tvPrice;
    private final TextView tvStatus;

    public KeFuLatestIntentOrderViewHolder(@NonNull View itemView) {
        super(itemView);
        tvOrderNumber = itemView.findViewById(R.id.tv_order_number);
        tvOrderTime = itemView.findViewById(R.id.tv_order_time);
        ivImg = itemView.findViewById(R.id.iv_goods);
        tvName = itemView.findViewById(R.id.tv_goodsname);
        tvPrice = itemView.findViewById(R.id.tv_goodsprice);
        tvStatus = itemView.findViewById(R.id.tv_install_status);
    }

    public void onBindViewHolder(OrderDetailBean orderDetail,
                                 OnItemClickListener<OrderDetailBean> onItemClickListener) {
        if (orderDetail == null) {
            return;
        }
        if (tvOrderNumber != null) {
            tvOrderNumber.setText(orderDetail.getOrderNo());
        }
        if (tvOrderTime != null) {
            tvOrderTime.setText(orderDetail.getSubmitDate());
        }
        // The order shows its most expensive product; its image comes from the product list.
        String imageUrl = null;
        List<ProductDetailBean> products = orderDetail.getProductInfoList();
        if (products != null) {
            for (ProductDetailBean product : products) {
                if (product != null && product.getPid() != null
                        && product.getPid().equals(orderDetail.getMostExpensivePid())) {
                    imageUrl = product.getImageUrl();
                    break;
                }
            }
            if (imageUrl == null && !products.isEmpty() && products.get(0) != null) {
                imageUrl = products.get(0).getImageUrl();
            }
        }
        if (ivImg != null) {
            GlideUtils.loadImageSimple(itemView.getContext(), ivImg, imageUrl);
        }
        if (tvName != null) {
            tvName.setText(orderDetail.getMostExpensiveName());
        }
        if (tvPrice != null) {
            tvPrice.setText(orderDetail.getSumMoney());
        }
        if (tvStatus != null) {
            tvStatus.setText(orderDetail.getOrderStatus());
        }
        itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(orderDetail);
            }
        });
    }
}
