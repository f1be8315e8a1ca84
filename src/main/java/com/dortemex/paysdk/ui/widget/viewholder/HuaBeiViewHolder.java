/*
 * Binds one installment option to a list row: a checked or unchecked icon, a title, and a fee line
 * whose content depends on whether the model's owner is "User".
 */
package com.dortemex.paysdk.ui.widget.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortemex.paysdk.R;
import com.dortemex.paysdk.model.HuaBeiInfoModel;

public class HuaBeiViewHolder extends RecyclerView.ViewHolder {
    private ImageView ivChecked;
    private TextView tvName;
    private TextView tvDesc;

    public HuaBeiViewHolder(View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tv_show_name);
        tvDesc = itemView.findViewById(R.id.tv_status_desc);
        ivChecked = itemView.findViewById(R.id.iv_checked);
    }


    public void bindDataToView(HuaBeiInfoModel payWayModel) {

        if (payWayModel.isChecked()) {
            ivChecked.setImageResource(R.drawable.ic_checked);
        } else {
            ivChecked.setImageResource(R.drawable.ic_no_checked);
        }
        // This is an exact, case-sensitive match on "User". In that case the title uses principal
        // plus fee per period and the fee line shows the fee and the rate. Any other owner,
        // including null, shows the per-period principal and a no-fee label. For example,
        // prinAndFee "105" and nper "12" give the title 105x12期.
        if (TextUtils.equals("User", payWayModel.getOnwer())) {
            tvName.setText(String.format("%sx%s期", payWayModel.getPrinAndFee(), payWayModel.getNper()));
            tvDesc.setText(String.format("手续费%s/期，费率%s", payWayModel.getEachFee(), payWayModel.getRate()));
        } else {
            tvName.setText(String.format("%sx%s期", payWayModel.getEachPrin(), payWayModel.getNper()));
            tvDesc.setText("无手续费");
        }

    }
}
