/*
 * Click handler tied to a single tire-check guide dialog fragment; each click closes that fragment
 * and then reports the view to analytics.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class TireCheckGuideDismissListener implements View.OnClickListener {
    public final TireCheckGuideDialogFragment dialog;

    public TireCheckGuideDismissListener(final TireCheckGuideDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        // Allowing state loss keeps a late click, after state was saved, from failing the
        // dismissal.
        dialog.dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
