package cn.DorteMex.Activity.viewmodel;

import android.app.Activity;
import android.view.View;

import cn.DorteMex.domain.AppVersion;
import cn.DorteMex.view.dialog.DialogBase;

/**
 * The update dialog's download button: starts (or installs) the apk download of the version.
 */
public final class DownloadClickListener implements View.OnClickListener {

    private final AppUpdateViewModel viewModel;
    private final Activity activity;
    private final DialogBase updateDialog;
    private final AppVersion version;

    public DownloadClickListener(AppUpdateViewModel viewModel, Activity activity, DialogBase updateDialog, AppVersion version) {
        this.viewModel = viewModel;
        this.activity = activity;
        this.updateDialog = updateDialog;
        this.version = version;
    }

    @Override
    public void onClick(View view) {
        viewModel.onUpdateClick(activity, updateDialog, version, view);
    }
}
