/*
 * Binds the guide list header. A vehicle-match flag chooses between the recommendation section,
 * with a bold title, and an unmatched row whose click is passed to the listener.
 */
package cn.DorteMex.Activity.TirChoose.viewHolder;

import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.TirChoose.adapter.GuideTireHeaderAdapter;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.android.tire.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class GuideHeaderViewHolder extends CommonViewHolder {
    public GuideHeaderViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Both branches set the visibility of both sections, so a recycled holder never shows a mix of
     * the two states.
     */
    public void bindData(boolean isMatch, final GuideTireHeaderAdapter.OnUnMatchClickListener listener){

        if(isMatch){
            //车型匹配
            getView(R.id.ll_adapter).setVisibility(View.VISIBLE);
            getView(R.id.rl_unmatch).setVisibility(View.GONE);
            ((TextView) getView(R.id.tv_adapter_recommend)).getPaint().setFakeBoldText(true);

        }else {
            //车型不匹配
            getView(R.id.ll_adapter).setVisibility(View.GONE);
            getView(R.id.rl_unmatch).setVisibility(View.VISIBLE);
            // The listener is attached only in the unmatched branch. A null listener still lets
            // the click reach the Sensors tracker.
            getView(R.id.rl_unmatch).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener!=null) {
                        listener.onUnMatchClick();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }
}
