/*
 * Click listener that opens SettingsActivity through MyCenterUtil, using the context of the
 * MyCenterPage it was built with, then reports the click to Sensors analytics.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter;

import android.view.View;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.SettingsActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class SettingsClickListener implements View.OnClickListener {

    public final MyCenterPage page;

    @Override
    public final void onClick(View view) {
        MyCenterUtil.startActivity(page.getContext(), SettingsActivity.class);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public SettingsClickListener(MyCenterPage page) {
        this.page = page;
    }
}
