/*
 * Builds one tag view per SubOptionInfoData option, showing the option's value and painting it
 * red-on-pink when the option's check flag is true and grey otherwise. The selected state is only
 * read here, never changed. A tap is passed to the OnSearchTagClickListener with the tapped
 * position, so the listener must flip the flags and refresh the data before the colours change.
 */
package cn.DorteMex.Activity.OrderInfoAction.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.DorteMex.Activity.OrderInfoAction.bean.SubOptionInfoData;
import cn.DorteMex.Activity.search.adapter.OnSearchTagClickListener;
import cn.DorteMex.Activity.search.adapter.TagAdapter;
import cn.DorteMex.android.R;

import app.shared.util.helper.ApiHelper;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 售后原因
 */

public class QuestionTagAdapter extends TagAdapter<SubOptionInfoData> {

    private OnSearchTagClickListener tagClickListener;
    private Context context;

    public QuestionTagAdapter(Context context, OnSearchTagClickListener tagClickListener) {
        this.context = context;
        this.tagClickListener = tagClickListener;
    }

    @Override
    protected int getCount() {
        // A null item list counts as zero tags, so the base class builds nothing instead of
        // failing.
        return getItems() == null ? 0 : getItems().size();
    }

    @Override
    public void setData(List<SubOptionInfoData> data) {
        super.setData(data);
    }

    @Override
    protected View getView(ViewGroup parent, int position, SubOptionInfoData refundStatusData) {
        View view = ApiHelper.inflate(parent, R.layout.item_refund_net_reason, parent, false);
        // A null entry still returns the inflated layout, but blank and with no click handling.
        if (refundStatusData == null) {
            return view;
        }
        TextView textView = view.findViewById(R.id.tv_history_tag);
        textView.setText(refundStatusData.getOptionValue());
        if (refundStatusData.getCheck()) {
            ApiHelper.setTextColor(context, cn.dortemex.kf.R.color.colorFF270A, textView);
            view.setBackground(context.getResources().getDrawable(R.drawable.shape_round_corner_solid_ffdfda));
        } else {
            ApiHelper.setTextColor(context, cn.dortemex.kf.R.color.color4B5466, textView);
            view.setBackground(context.getResources().getDrawable(R.drawable.shape_round_corner_solid_eeeeee));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (tagClickListener != null) {
                    // Only the position carries meaning here; the tag argument is null and the
                    // string is empty.
                    tagClickListener.clickHotAndCategoryTag(null, position, "");
                }
                // The click is reported to Sensors Data after the listener has run.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }
}
