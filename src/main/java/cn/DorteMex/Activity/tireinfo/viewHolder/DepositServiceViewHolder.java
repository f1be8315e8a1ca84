/*
 * Binds one deposit service option in a two-column grid. It sizes the cell to half the usable
 * screen width and picks the background and text colour from the selection state and the new or
 * old style. Taps are reported by adapter position to the listener. When the item is null nothing
 * is bound, so the holder keeps whatever it showed before.
 */
package cn.DorteMex.Activity.tireinfo.viewHolder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.tireinfo.adapter.DepositServiceAdapter;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.TireServiceDetail;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StringUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DepositServiceViewHolder extends CommonViewHolder {
    /**
     * Root layout that is resized, re-margined and recoloured on every bind.
     */
    private LinearLayout itemRoot;

    public DepositServiceViewHolder(View itemView) {
        super(itemView);
        itemRoot = (LinearLayout) getView(R.id.ll_root);
    }


    public void bind(TireServiceDetail item, final int position, boolean isNewStyle, DepositServiceAdapter.ItemClickListener itemClickListener) {
        if (item != null) {
            // two columns: screen width minus 48dp of spacing, split in half
            int width = (ScreenUtil.screenWidth - DensityUtil.dip2px(getContext(), 48.0f)) / 2;
            // A new params object is made on each bind, so margins left from an earlier position
            // do not carry over when the holder is recycled.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = width;
            itemRoot.setLayoutParams(layoutParams);
            itemRoot.setBackgroundResource(item.isSelected() ? (isNewStyle ? R.drawable.tire_type_red_bg_new : R.drawable.tire_type_red_bg) : R.drawable.tire_service_gray_bg);
            // Even positions are left-column cells and get a right gap. Odd positions get a left
            // gap. Together they leave 12dp between the columns.
            if (position % 2 == 0) {
                layoutParams.rightMargin = DensityUtil.dip2px(getContext(), 6.0f);
            } else {
                layoutParams.leftMargin = DensityUtil.dip2px(getContext(), 6.0f);
            }
            layoutParams.topMargin = DensityUtil.dip2px(getContext(), 12.0f);
            int tv_deposit_name = R.id.tv_deposit_name;
            setText(tv_deposit_name, StringUtils.nullToEmpty(item.getDescription()));
            // Selected items use red, and unselected items use dark text. Each case has a separate
            // shade for the new style.
            setTextColor(tv_deposit_name, Color.parseColor(item.isSelected() ? (isNewStyle ? "#FF270A" : "#DF3348") : (isNewStyle ? "#050912" : "#333333")));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The position is captured at bind time, so the holder reports the index
                        // it was last bound with.
                        itemClickListener.onItemClick(position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
