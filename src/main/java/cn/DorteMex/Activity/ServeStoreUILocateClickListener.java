/*
 * Handles a tap on the locate control: it closes an open drop-down menu, then starts a location
 * request unless the locating flag is already set.
 */
package cn.DorteMex.Activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class ServeStoreUILocateClickListener implements View.OnClickListener {
  private final ServeStoreUI owner;

  ServeStoreUILocateClickListener(ServeStoreUI owner) {
    this.owner = owner;
  }

  @Override
  @SensorsDataInstrumented public final void onClick(View view) {
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
    ServeStoreUI serveStoreUI = this.owner;
    if (serveStoreUI.dropDownMenu.isShowing()) {
      serveStoreUI.dropDownMenu.close();
    }
    // The locating flag blocks repeated taps while a request is running.
    if (!serveStoreUI.locating) {
      serveStoreUI.locating = true;
      serveStoreUI.locationAnimLayout.rotate();
      serveStoreUI.locationAnimLayout.setLocationText(false, "正在定位...");
      // The rotating indicator and text are shown even without a location model, but the request
      // and both flags are set only when a model exists.
      if (serveStoreUI.locationModel != null) {
        serveStoreUI.locationModel.startLocation();
        serveStoreUI.pendingLocationRefresh = true;
        serveStoreUI.locationRequesting = false;
      }
    }
  }
}
