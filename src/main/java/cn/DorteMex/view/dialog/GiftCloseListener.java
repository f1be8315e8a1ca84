/*
 * Click handler that closes the MaintenanceGiftDialog it was built with, then reports the click to
 * the Sensors Data analytics SDK.
 */
package cn.DorteMex.view.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class GiftCloseListener implements View.OnClickListener {
    /**
     * Set once in the constructor, so every click dismisses this same dialog instance.
     */
    public final MaintenanceGiftDialog dialog;

    public GiftCloseListener(MaintenanceGiftDialog maintenanceGiftDialog) {
        this.dialog = maintenanceGiftDialog;
    }

    @Override
    public final void onClick(View view) {
        MaintenanceGiftDialog maintenanceGiftDialog = dialog;
        maintenanceGiftDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
