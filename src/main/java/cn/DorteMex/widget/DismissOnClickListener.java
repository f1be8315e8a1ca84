/*
 * Click listener that dismisses its CommonTipDialog and then passes the clicked view to the
 * Sensors Data auto-track helper so the click gets recorded.
 */
package cn.DorteMex.widget;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class DismissOnClickListener implements View.OnClickListener {
   public final CommonTipDialog dialog;

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }

   public DismissOnClickListener(CommonTipDialog dialog) {
      super();
      this.dialog = dialog;
   }
}
