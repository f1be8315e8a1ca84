/*
 * Click handler that closes the MaintenanceGiftDescDialog it was given, then reports the clicked
 * view to the Sensors Data analytics SDK.
 */
package cn.DorteMex.view.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class GiftDescCloseListener implements View.OnClickListener {
    /**
     * Set once in the constructor, so each click dismisses this same dialog instance.
     */
    public final MaintenanceGiftDescDialog dialog;

    public GiftDescCloseListener(MaintenanceGiftDescDialog maintenanceGiftDialog) {
        this.dialog = maintenanceGiftDialog;
    }

    @Override
    public final void onClick(View view) {
        MaintenanceGiftDescDialog maintenanceGiftDialog = dialog;
        maintenanceGiftDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
