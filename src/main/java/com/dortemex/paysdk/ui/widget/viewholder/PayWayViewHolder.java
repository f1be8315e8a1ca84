/*
 * Binds one payment-method model to a recycled list row and hides the whole row when the model is
 * null or marked hidden. For a shown row it sets the name, loads the method icon and an optional
 * extra image through ImageLoader, and picks the checked icon. It shows the status description and
 * the status text only when they are non-empty.
 */
package com.dortemex.paysdk.ui.widget.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortemex.paysdk.R;
import com.dortemex.paysdk.images.loader.ImageLoader;
import com.dortemex.paysdk.model.PayWayModel;

public class PayWayViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private ImageView ivIcon;
    private TextView tvName;
    private TextView tvDesc;
    private ImageView ivImg;
    private TextView tvStatus;
    private ImageView ivChecked;

    public PayWayViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ivIcon = itemView.findViewById(R.id.iv_icon);
        tvName = itemView.findViewById(R.id.tv_show_name);
        tvDesc = itemView.findViewById(R.id.tv_status_desc);
        ivImg = itemView.findViewById(R.id.iv_img);
        tvStatus = itemView.findViewById(R.id.tv_status);
        ivChecked = itemView.findViewById(R.id.iv_checked);
    }


    public void bindDataToView(PayWayModel payWayModel) {

        // The hidden flag is a string compared exactly, so only "true" hides the row; "TRUE" or
        // null leaves it visible.
        if (payWayModel != null && !TextUtils.equals("true", payWayModel.getIsHidden())) {
            // Set back to visible here because a recycled holder may have been hidden by an
            // earlier bind.
            itemView.setVisibility(View.VISIBLE);
            tvName.setText(payWayModel.getShowName());

            // The icon is requested at 20 by 20, and the extra image below at 16 by 16.
            ImageLoader.with(context)
                    .url(payWayModel.getShowIcon())
                    .override(20, 20)
                    .into(ivIcon);
            // Each optional view has its visibility set in both branches, so a recycled row never
            // keeps the image or text of a previous item.
            if (payWayModel.getExts() != null && !TextUtils.isEmpty(payWayModel.getExts().getShowImg())) {
                ivImg.setVisibility(View.VISIBLE);
                ImageLoader.with(context)
                        .url(payWayModel.getExts().getShowImg())
                        .override(16, 16)
                        .into(ivImg);
            } else {
                ivImg.setVisibility(View.GONE);
            }

            if (payWayModel.isChecked()) {
                ivChecked.setImageResource(R.drawable.ic_checked);
            } else {
                ivChecked.setImageResource(R.drawable.ic_no_checked);
            }
            if (TextUtils.isEmpty(payWayModel.getStatusDesc())) {
                tvDesc.setVisibility(View.GONE);
            } else {
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(payWayModel.getStatusDesc());
            }
            if (TextUtils.isEmpty(payWayModel.getStatus())) {
                tvStatus.setVisibility(View.GONE);
            } else {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(payWayModel.getStatus());
            }
        } else {
            itemView.setVisibility(View.GONE);
        }
    }
}
