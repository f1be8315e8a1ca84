/*
 * Passes each click to every listener in the given OptionListAdapter's clickListeners list, in the
 * order they were added, then reports the click to the Sensors Data auto-track helper.
 */
package com.unionpay.mobile.android.upwidget;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Iterator;

final class ItemClickDispatcher implements View.OnClickListener {
    final OptionListAdapter adapter;

    ItemClickDispatcher(OptionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        for (Iterator<View.OnClickListener> iterator = this.adapter.clickListeners.iterator(); 
                iterator.hasNext();) {
            iterator.next().onClick(v);
        }
        // Tracking runs only after every listener returns, so a listener that throws stops the
        // click from being tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
