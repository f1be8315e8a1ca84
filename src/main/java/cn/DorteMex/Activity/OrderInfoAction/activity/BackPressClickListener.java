/*
 * Dialog button handler that dismisses the dialog, triggers back navigation on the page reached
 * through the stored listener, then records the click with Sensors analytics.
 */
package cn.DorteMex.Activity.OrderInfoAction.activity;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Objects;

public final class BackPressClickListener
    implements DialogInterface.OnClickListener {
    public final OrderInfoExplain.BackListener backListener;

    public BackPressClickListener(OrderInfoExplain.BackListener backListener) {
        this.backListener = backListener;
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        // A null listener throws here, before the dialog is dismissed.
        Objects.requireNonNull(backListener);
        di.dismiss();
        // leave the explain page that owns the listener
        backListener.getExplain().onBackPressed();
        SensorsDataAutoTrackHelper.trackDialog(di, which);
    }
}
