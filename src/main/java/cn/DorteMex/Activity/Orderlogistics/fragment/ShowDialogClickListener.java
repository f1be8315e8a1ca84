/*
 * Click listener that hands its stored list to the fragment's setShowDialog; both references are
 * fixed when it is constructed.
 */
package cn.DorteMex.Activity.Orderlogistics.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public final class ShowDialogClickListener implements View.OnClickListener {
    public final ExpressLogisticsFragment fragment;
    public final List dialogs;

    @Override
    public final void onClick(View v) {
        fragment.setShowDialog(dialogs);
        // Reports the click to the analytics SDK's auto-track helper after the dialog call.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public ShowDialogClickListener(ExpressLogisticsFragment fragment, List dialogs) {
        super();
        this.fragment = fragment;
        this.dialogs = dialogs;
    }
}
