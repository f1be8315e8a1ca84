/*
 * Makes a forum feed row whose background opens a page via ForumShareUtil and reports the tap to
 * Sensors Data. The constructor finds and tags the background view, and bindData attaches the
 * click handler.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.view.View;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.tools.ForumShareUtil;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BBSToLookViewHolder extends TopicBaseRelevantViewHolder {
    private LinearLayout layoutBg;
    public BBSToLookViewHolder(View itemView) {
        super(itemView);
        layoutBg = (LinearLayout) itemView.findViewById(R.id.layout_bbs_community_bg);
        // The fixed view ID names this element in Sensors Data click events.
        SensorsDataAPI.sharedInstance().setViewID(layoutBg, "bbs_community_see_more");
    }

    public void bindData(BBSFeedTopicItemData item) {

        // Setting a new listener replaces any earlier one, so rebinding a recycled holder does not
        // stack handlers.
        layoutBg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ForumShareUtil.openDradeRexPage(getActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
