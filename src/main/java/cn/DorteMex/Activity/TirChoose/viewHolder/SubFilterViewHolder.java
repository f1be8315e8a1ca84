/*
 * Binds one sub-property row, showing its name, a coloured and bolded label and a tick when
 * selected. A tap flips the selection on the model, restyles the row at once without waiting for
 * the adapter, then notifies the listener.
 */
package cn.DorteMex.Activity.TirChoose.viewHolder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.TirChoose.adapter.SubPropertyAdapter;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tire.TireSubPropertyEntity;
import cn.DorteMex.util.CarTextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class SubFilterViewHolder extends CommonViewHolder {
    public SubFilterViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * A null property leaves the row and its click listener as they were on the previous bind.
     */
    public void bindSubProperty(TireSubPropertyEntity property, SubPropertyAdapter.SubPropertyClickListener listener) {
        if (property != null) {
            setText(R.id.tv_sub_filter, CarTextUtils.emptyIfBlank(property.getItemName()));
            ((TextView) getView(R.id.tv_sub_filter)).setTextColor(Color.parseColor(property.isSelected() ? "#DF3348" : "#666666"));
            ((TextView) getView(R.id.tv_sub_filter)).getPaint().setFakeBoldText(property.isSelected());
            getView(R.id.img_item_selected).setVisibility(property.isSelected() ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(view -> {
                // The model flag changes before the restyle and the callback, so
                // onSubPropertyClick receives the property already in its new state.
                property.setSelected(!property.isSelected());
                ((TextView) getView(R.id.tv_sub_filter)).setTextColor(Color.parseColor(property.isSelected() ? "#DF3348" : "#666666"));
                ((TextView) getView(R.id.tv_sub_filter)).getPaint().setFakeBoldText(property.isSelected());
                getView(R.id.img_item_selected).setVisibility(property.isSelected() ? View.VISIBLE : View.GONE);
                if (listener != null) {
                    listener.onSubPropertyClick(property);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }
}
