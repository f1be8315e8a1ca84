/*
 * Caches the views of one inflated list item so the adapter can fill them without repeated
 * lookups. Every item carries both a region block and a plate block, and the adapter fills one and
 * hides the other according to its mode.
 */
package cn.DorteMex.widget.AdvanceTime.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

/**
 * 区域/板块Holder
 */

public class AdvanceHolder extends RecyclerView.ViewHolder {

    public  TextView regionContentView;//区域内容
    public  TextView plateContentView;//板块内容
    public RelativeLayout regionBackground;
    public RelativeLayout plateBackground;
    /**
     * Icon inside the plate block; the adapter shows it only while that plate item is checked.
     */
    public IconFontTextView plateGroupBuyIcon;

    public AdvanceHolder(@NonNull View itemView) {
        super(itemView);
        plateContentView = itemView.findViewById(R.id.plate_advance_content);
        regionContentView = itemView.findViewById(R.id.region_advance_content);
        regionBackground = itemView.findViewById(R.id.region_advance_background);
        plateBackground = itemView.findViewById(R.id.plate_advance_background);
        plateGroupBuyIcon = itemView.findViewById(R.id.plate_advance_item_activity_group_buy);
    }
}
