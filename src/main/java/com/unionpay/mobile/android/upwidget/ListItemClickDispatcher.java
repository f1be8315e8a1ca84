/*
 * Forwards a row click from a list to every item-click listener held by a ListPopupLayout, in the
 * order they were added. Each listener gets the same adapter view, row view, position and id. The
 * row click is then reported to Sensors Data tracking.
 */
package com.unionpay.mobile.android.upwidget;

import android.view.View;
import android.widget.AdapterView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Iterator;

final class ListItemClickDispatcher implements AdapterView.OnItemClickListener {
    final ListPopupLayout popupLayout;

    ListItemClickDispatcher(ListPopupLayout popupLayout) {
        this.popupLayout = popupLayout;
    }

    @Override
    @SensorsDataInstrumented
    public final void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
        Iterator<AdapterView.OnItemClickListener> iterator = this.popupLayout.itemClickListeners.iterator();
        
        while (iterator.hasNext()) {
            iterator.next().onItemClick(adapter, v, position, id);
        }
        // Reached only once all listeners have returned; an exception in any listener skips the
        // tracking call.
        SensorsDataAutoTrackHelper.trackListView(adapter, v, position);
    }
}
