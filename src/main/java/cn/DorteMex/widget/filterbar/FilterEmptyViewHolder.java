/*
 * A do-nothing filter content holder: it wraps a blank View, passing null and -1 to its parent,
 * ignores bind, reset and refresh, and on click only reports the view to the analytics tracker.
 */
package cn.DorteMex.widget.filterbar;

import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FilterEmptyViewHolder extends FilterContentViewHolder {

    public FilterEmptyViewHolder(Context context) {
        super(new View(context), null, -1);
    }

    @Override
    protected void bindItem(FilterMenuItem menu) {

    }

    @Override
    protected void reset() {

    }

    @Override
    protected void refresh() {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
