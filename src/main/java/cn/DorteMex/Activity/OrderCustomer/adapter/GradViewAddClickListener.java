/*
 * Click listener for a CustomerGradViewAdapter that calls iphoneImageView on the adapter's
 * customerGradView listener when one is set, then tracks the click.
 */
package cn.DorteMex.Activity.OrderCustomer.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class GradViewAddClickListener implements View.OnClickListener {
    public final CustomerGradViewAdapter adapter;

    @Override
    public final void onClick(View view) {
        CustomerGradViewAdapter.GradViewListener gradViewListener = adapter.customerGradView;
        // The field is read at click time, so a listener assigned after construction is still
        // used; a null listener only skips the callback.
        if (gradViewListener != null) {
            gradViewListener.iphoneImageView();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public GradViewAddClickListener(CustomerGradViewAdapter adapter) {
        this.adapter = adapter;
    }
}
