package com.android.tuhukefu.widget.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tuhukefu.bean.intent.ProductDetailBean;
import com.dortemex.kefu.R;

import app.util2.GlideUtils;
import listeners.OnItemClickListener;

/**
 * One product of the latest-intent card: image, name and estimated price; a click hands the
 * product to the listener.
 */
public class KeFuLatestIntentGoodsViewHolder extends RecyclerView.ViewHolder {

    private final ImageView ivImg;
    private final TextView tvName;
    private final TextView tvPrice;

    public KeFuLatestIntentGoodsViewHolder(@NonNull View itemView) {
        super(itemView);
        ivImg = itemView.findViewById(R.id.iv_goods);
        tvName = itemView.findViewById(R.id.tv_goodsname);
        tvPrice = itemView.findViewById(R.id.tv_goodsprice);
    }

    public void onBindViewHolder(ProductDetailBean productDetail,
                                 OnItemClickListener<ProductDetailBean> onItemClickListener) {
        if (productDetail == null) {
            return;
        }
        if (ivImg != null) {
            GlideUtils.loadImageSimple(itemView.getContext(), ivImg, productDetail.getImageUrl());
        }
        if (tvName != null) {
            tvName.setText(productDetail.getName());
        }
        if (tvPrice != null) {
            tvPrice.setText(productDetail.getEstimatedPrice());
        }
        itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(productDetail);
            }
        });
    }
}
