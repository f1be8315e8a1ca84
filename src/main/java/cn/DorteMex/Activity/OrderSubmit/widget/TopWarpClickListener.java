/*
 * Handles a click by telling the popup's listener, if one is set, that it was cancelled. It then
 * starts the popup's dismiss animation and reports the click to the Sensors Data tracker.
 */
package cn.DorteMex.Activity.OrderSubmit.widget;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class TopWarpClickListener implements View.OnClickListener {
  public final OrderPricePopupWindow popupWindow;

  @Override
  public final void onClick(View view) {
    OrderPricePopupWindow window = this.popupWindow;
    OrderPricePopupWindow.PricePopupWindowListener listener = window.pricePopupWindowListener;
    // The listener is optional; with none set, the popup still dismisses and the click is still
    // tracked.
    if (listener != null) {
      listener.onCancel();
    }

    window.startDismissConfirmAnimator(false);
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  public TopWarpClickListener(OrderPricePopupWindow popupWindow) {
    this.popupWindow = popupWindow;
  }
}
