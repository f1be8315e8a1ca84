/*
 * Dialog button handler that closes the dialog, sets the isGoSetting flag on the activity reached
 * through the held permission handler, and then reports the click to the Sensors analytics helper.
 */
package cn.DorteMex.Activity.choicecity;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class GoSettingClickListener implements DialogInterface.OnClickListener {
    public final ChoiceCityActivity.ChoiceCityPermissionHandler callback;

    public GoSettingClickListener(ChoiceCityActivity.ChoiceCityPermissionHandler callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // 标记用户已前往设置页面
        callback.activity.isGoSetting = true;
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
