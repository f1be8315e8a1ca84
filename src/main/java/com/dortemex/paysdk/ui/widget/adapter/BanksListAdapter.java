/*
 * Shows bank channels as selectable rows inflated from item_dc_bank. Each row gets a checked or
 * unchecked mark from the item's checked flag, a 16x16 icon loaded from the item's icon link, and
 * the channel description as its label.
 */
package com.dortemex.paysdk.ui.widget.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortemex.paysdk.R;
import com.dortemex.paysdk.images.loader.ImageLoader;
import com.dortemex.paysdk.model.BanksInfo;

import com.dortemex.paysdk.ui.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.dortemex.paysdk.ui.recyclerview.adapter.ViewHolder;

public class BanksListAdapter extends BaseRecyclerViewAdapter<BanksInfo> {
    public BanksListAdapter(Context act, RecyclerView.LayoutManager layoutManager) {
        // The Context is cast to Activity, so passing any other kind of Context throws
        // ClassCastException here.
        super((Activity) act, layoutManager);
    }

    @Override
    public void bindDataToView(ViewHolder holder, int viewType, BanksInfo data, int position) {
        super.bindDataToView(holder, viewType, data, position);
        // Both branches set the image, so a reused row never keeps the mark of the item it showed
        // before.
        if (data.isChecked()) {
            holder.getImageView(R.id.iv_checked).setImageResource(R.drawable.ic_checked);
        } else {
            holder.getImageView(R.id.iv_checked).setImageResource(R.drawable.ic_no_checked);
        }
        ImageLoader.with(act).url(data.getIconLink()).override(16, 16).into(holder.getImageView(R.id.iv_icon));
        holder.getTextView(R.id.tv_show_name).setText(data.getChannelDesc());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(act).inflate(R.layout.item_dc_bank, parent, false);
        return new DCViewHolder(act, view);
    }

    public class DCViewHolder extends ViewHolder {

        public DCViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
