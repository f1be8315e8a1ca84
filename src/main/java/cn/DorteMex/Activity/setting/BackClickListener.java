/*
 * Click listener that makes a tapped view act as the back button on the given privacy settings
 * activity, then reports the click to the analytics tracker.
 */
package cn.DorteMex.Activity.setting;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class BackClickListener implements View.OnClickListener {
    public final PrivacySettingActivity activity;

    public BackClickListener(PrivacySettingActivity privacySettingActivity) {
        this.activity = privacySettingActivity;
    }

    @Override
    public final void onClick(View it) {
        // Back navigation runs first; tracking follows.
        this.activity.onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }
}
