/*
 * Handles a back click on the integral center screen by calling the held activity's onBackPressed,
 * then reporting the same view to Sensors Data click tracking.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class BackClickListener implements View.OnClickListener {
    public final MyIntegralCenterActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public BackClickListener(MyIntegralCenterActivity myIntegralCenterActivity) {
        this.activity = myIntegralCenterActivity;
    }
}
