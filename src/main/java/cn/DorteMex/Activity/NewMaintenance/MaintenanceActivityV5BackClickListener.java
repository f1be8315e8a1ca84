/*
 * Click handler that first sends a tap to the held activity's back-press handling and then reports
 * the clicked view to the Sensors Data auto-tracking helper.
 */
package cn.DorteMex.Activity.NewMaintenance;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class MaintenanceActivityV5BackClickListener implements View.OnClickListener {
	public final MaintenanceActivityV5 activity;

	public MaintenanceActivityV5BackClickListener(MaintenanceActivityV5 maintenanceActivityV5) {
		this.activity = maintenanceActivityV5;
	}

	@Override
	public final void onClick(View view) {
		this.activity.onBackPressed();
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}
}
