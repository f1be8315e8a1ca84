/*
 * Click handler for an upgrade dialog that holds the view model, activity, dialog and app version
 * passed at construction.
 */
package cn.DorteMex.Activity.viewmodel;

import android.app.Activity;
import android.view.View;

import cn.DorteMex.domain.AppVersion;
import cn.DorteMex.view.dialog.DialogBase;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class UpgradeClickListener implements View.OnClickListener {
    public final AppUpdateViewModel viewModel;
    public final Activity activity;
    public final DialogBase dialog;
    public final AppVersion appVersion;

    public UpgradeClickListener(AppUpdateViewModel appUpdateViewModel, Activity activity, DialogBase dialogBase, AppVersion appVersion) {
        this.viewModel = appUpdateViewModel;
        this.activity = activity;
        this.dialog = dialogBase;
        this.appVersion = appVersion;
    }

    @Override
    public final void onClick(View view) {
        // The download starts through the view model with the version's download link, and only
        // afterwards is the click reported to the SensorsData auto-track helper.
        this.viewModel.startDownload(this.activity, this.dialog, this.appVersion.getDownloadLink());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
