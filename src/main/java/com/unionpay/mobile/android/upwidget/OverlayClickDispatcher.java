/*
 * Passes each tap on a ListPopupLayout's overlay to every listener in that layout's clickListeners
 * list, in the order they were added, then reports the tap to Sensors Data tracking.
 */
package com.unionpay.mobile.android.upwidget;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Iterator;

final class OverlayClickDispatcher implements View.OnClickListener {
    final ListPopupLayout popupLayout;

    OverlayClickDispatcher(ListPopupLayout popupLayout) {
        this.popupLayout = popupLayout;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        Iterator<View.OnClickListener> iterator =  this.popupLayout.clickListeners.iterator();

        while (iterator.hasNext()) {
            iterator.next().onClick(view);
        }
        // Runs only after every listener has returned; an exception in a listener skips it.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
