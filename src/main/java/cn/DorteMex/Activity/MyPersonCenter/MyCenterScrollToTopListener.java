/*
 * A click handler that smoothly scrolls the person-center list back to its first item. It then
 * reports the click to the Sensors Data auto-tracking helper.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public  final  class  MyCenterScrollToTopListener implements android.view.View.OnClickListener {
    public  MyCenterScrollToTopListener(MyCenterUI activity) {
        this.activity = activity;
    }

    public final  MyCenterUI activity;

    @Override
    public final  void  onClick(View view) {
        activity.mRv.smoothScrollToPosition(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
