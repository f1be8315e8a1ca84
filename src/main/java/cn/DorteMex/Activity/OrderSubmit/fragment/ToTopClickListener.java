/*
 * Scrolls the order-success fragment's list back to its first item when a view is clicked, then
 * reports that click to the Sensors Data analytics tracker.
 */
package cn.DorteMex.Activity.OrderSubmit.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class ToTopClickListener implements View.OnClickListener {
   public final OrderInfoSuccessFragment fragment;

   public ToTopClickListener(OrderInfoSuccessFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      // The fragment's recyclerView must already be set when the click arrives, or this throws a
      // NullPointerException and the click is never tracked.
      fragment.recyclerView.smoothScrollToPosition(0);
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }
}
