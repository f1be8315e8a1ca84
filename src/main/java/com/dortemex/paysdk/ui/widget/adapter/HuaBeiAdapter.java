/*
 * Shows instalment options as selectable rows inflated from item_hua_bei. Each row gets a check
 * mark from the item's checked flag, and its two text lines depend on what the owner field holds.
 */
package com.dortemex.paysdk.ui.widget.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortemex.paysdk.R;
import com.dortemex.paysdk.model.HuaBeiInfoModel;

import com.dortemex.paysdk.ui.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.dortemex.paysdk.ui.recyclerview.adapter.ViewHolder;

public class HuaBeiAdapter extends BaseRecyclerViewAdapter<HuaBeiInfoModel> {
    public HuaBeiAdapter(Context act, RecyclerView.LayoutManager layoutManager) {
        // The Context must be an Activity, or this cast throws.
        super((Activity) act, layoutManager);
    }

    @Override
    public void bindDataToView(ViewHolder holder, int viewType, HuaBeiInfoModel data, int position) {
        super.bindDataToView(holder, viewType, data, position);
        if (data.isChecked()) {
            holder.getImageView(R.id.iv_checked).setImageResource(R.drawable.ic_checked);
        } else {
            holder.getImageView(R.id.iv_checked).setImageResource(R.drawable.ic_no_checked);
        }
        // With owner "User", the name line is principal-plus-fee times periods and the second line
        // gives the fee per period and the rate. Any other owner, including null, shows each
        // principal times periods and a no-fee line.
        if (TextUtils.equals("User", data.getOnwer())) {
            // For example, prinAndFee "100.5" and nper "3" produce "100.5x3期".
            holder.getTextView(R.id.tv_show_name).setText(String.format("%sx%s期", data.getPrinAndFee(), data.getNper()));
            holder.getTextView(R.id.tv_status_desc).setText(String.format("手续费%s/期，费率%s", data.getEachFee(), data.getRate()));
        } else {
            holder.getTextView(R.id.tv_show_name).setText(String.format("%sx%s期", data.getEachPrin(), data.getNper()));
            holder.getTextView(R.id.tv_status_desc).setText("无手续费");
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(act).inflate(R.layout.item_hua_bei, parent, false);
        return new HuaBeiViewHolder(act, view);
    }


    public class HuaBeiViewHolder extends ViewHolder {

        public HuaBeiViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
