/*
 * Holds the views of one advance-time row: a region block and a plate block, each with its own
 * text and background, plus the plate tag. AdvanceTimeAdapter fills one block and hides the other.
 */
package cn.DorteMex.widget.advanceTime.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

public class AdvanceTimeViewHolder extends RecyclerView.ViewHolder {

    public TextView regionContent, plateContent;
    public RelativeLayout regionBackground, plateBackground;
    /**
     * 标签
     * 是否参与拼团、拼单满立减
     */
    public IconFontTextView activityGroupBuy;

    /**
     * Looks up every view once per holder, so each later bind reuses these references instead of
     * searching the view tree again.
     */
    public AdvanceTimeViewHolder(@NonNull View itemView) {
        super(itemView);

        regionContent = itemView.findViewById(R.id.region_advance_content);
        plateContent = itemView.findViewById(R.id.plate_advance_content);

        regionBackground = itemView.findViewById(R.id.region_advance_background);
        plateBackground = itemView.findViewById(R.id.plate_advance_background);

        activityGroupBuy = itemView.findViewById(R.id.plate_advance_item_activity_group_buy);

    }
}
