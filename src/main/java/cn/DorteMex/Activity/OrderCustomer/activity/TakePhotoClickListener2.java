/*
 * Click listener that closes the dialog of a CustomerReturnInfoActivity by calling its
 * getDialogDismiss method, then reports the clicked view to the SensorsData auto-track helper.
 */
package cn.DorteMex.Activity.OrderCustomer.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class TakePhotoClickListener2 implements View.OnClickListener {
    public final CustomerReturnInfoActivity activity;

    @Override
    public final void onClick(View view) {
        activity.getDialogDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public TakePhotoClickListener2(CustomerReturnInfoActivity activity) {
        this.activity = activity;
    }
}
