/*
 * Binds one tire review indicator row: the indicator name and value text, a help icon that opens a
 * dialog with the description, and a level widget for graded values. For a null item bindIndicator
 * changes nothing, so the row keeps its earlier content.
 */
package cn.DorteMex.Activity.tireinfo.viewHolder;

import android.app.Activity;
import android.view.View;

import cn.DorteMex.Activity.TirChoose.view.TireReviewLevel;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.TireReviewIndicatorsBean;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.weidget.THDesignAlertDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class WidgetReviewHolder extends CommonViewHolder {

    public WidgetReviewHolder(View itemView) {
        super(itemView);
    }

    public void bindIndicator(TireReviewIndicatorsBean item){
        if (item != null){
            // tv_indicator
            setText(R.id.tv_indicator, item.getIndicator());
            // The help icon is visible only when the description is non-empty, though its click
            // listener is attached in both cases.
            getView(R.id.widget_review_question).setVisibility(StringUtils.isEmpty(item.getDesc())?View.GONE:View.VISIBLE);
            getView(R.id.widget_review_question).setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The row's context is cast to Activity, so the row must live in an Activity.
                    // Tapping outside does not close the dialog, and the button's own callback
                    // does nothing further.
                    THDesignAlertDialog dialog = new THDesignAlertDialog.Builder((Activity) itemView.getContext())
                            .setTitle(item.getIndicator()).setShowTitle(true).setContent(item.getDesc(), false)
                            .setPositiveButton("我知道了", "#ffdf3348", dialogInterface -> {
                            }).create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });
            // tv_value
            setText(R.id.tv_value, item.getValue());
            // The level widget appears when the value contains "A" or "B" anywhere. E.g. "A+" or
            // "B" shows it and passes the full value to setData, while "C" or an empty value hides
            // it.
            if (!StringUtils.isEmpty(item.getValue()) && (item.getValue().contains("A+") || item.getValue().contains("A") || item.getValue().contains("B"))){
                ((TireReviewLevel) getView(R.id.ll_review_level)).setData(item.getValue());
                getView(R.id.ll_review_level).setVisibility(View.VISIBLE);
            } else {
                getView(R.id.ll_review_level).setVisibility(View.GONE);
            }
        }
    }
}
