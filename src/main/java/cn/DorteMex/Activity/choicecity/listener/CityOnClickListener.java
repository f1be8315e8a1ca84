/*
 * View click handler bound to one Cities row. On click it forwards the view and that row to the
 * CityClickListener, if one was given, and then reports the click to the Sensors analytics helper.
 */
package cn.DorteMex.Activity.choicecity.listener;

import android.view.View;

import cn.DorteMex.Activity.choicecity.entity.Cities;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CityOnClickListener implements View.OnClickListener {
    private CityClickListener listener;
    private Cities city;

    public CityOnClickListener(Cities city, CityClickListener listener) {
        this.city = city;
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (listener != null) {
            listener.onClickCity(v, city);
        }
        // Runs even when the listener is null, so every click is tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
