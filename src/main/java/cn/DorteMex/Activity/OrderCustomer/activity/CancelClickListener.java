/*
 * Click listener that closes the dialog of a CustomerLogisticsActivity through its
 * getDialogDismiss method, then reports the click to the SensorsData auto-track helper.
 */
package cn.DorteMex.Activity.OrderCustomer.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class CancelClickListener implements View.OnClickListener {
    public final CustomerLogisticsActivity activity;

    @Override
    public final void onClick(View view) {
        activity.getDialogDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public CancelClickListener(CustomerLogisticsActivity activity) {
        this.activity = activity;
    }
}
