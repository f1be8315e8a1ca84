/*
 * A click dismisses the held explain dialog, then reports the click to the Sensors analytics
 * helper; the builder is given only the dialog.
 */
package cn.DorteMex.Activity.OrderInfoAction.util.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class DismissClickListener implements View.OnClickListener {
    public final ExplainSingleDialog dialog;

    public DismissClickListener(ExplainSingleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
