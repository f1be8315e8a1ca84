/*
 * Empty-result row for forum search. bind does nothing for an empty keyword. Otherwise it sets a
 * click listener that only reports the tap to the analytics helper, so tapping the row has no
 * other effect.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SearchBBSEmptyVH extends BaseViewHolder {

    public SearchBBSEmptyVH(View itemView) {
        super(itemView);
    }

    public void bind(String keyword) {
        if (TextUtils.isEmpty(keyword)) return;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
