/*
 * Asks the server whether a build newer than version code 604 exists and drives the update flow
 * from the answer. checkUpdate stores the server's fields in the shared
 * TuHuStateManager.pageState. It then either opens the forced-update dialog built by
 * showForceUpdateDialog, or, for an optional update, reuses a cached APK or starts a silent Wi-Fi
 * download through autoDownload. Inside the dialog, state moves from 1 to 2 when downloadApk
 * starts, back to 1 on failure, and to 3 on success, when apkUri is set. Every install goes
 * through installApk, which first requires isSignedAsThisApp to pass.
 */
package cn.DorteMex.Activity.apkcheck;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import callback.UpdateCallback;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.ActivityStack;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.RxLifecycleUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.view.dialog.DialogBase;
import cn.dortemex.kf.R;
import cn.DorteMex.util.NetworkUtil;
import cn.dortemex.util.StorageUtil;
import cn.dortemex.util.Util;

import download.FileDownloader;

import com.dortemex.android.lib.util.FileUtils2;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Arrays;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.http.AjaxFileCallBack;
import net.tsz.afinal.http.RetrofitManager;

public class ApkDialogUtil {
    /**
     * Activity this util was created with. It is finished on a forced-update exit, and it supplies
     * resources and package lookups. It also provides the Rx lifecycle for checkUpdate, which
     * casts it to BaseRxActivity.
     */
    public Activity activity;
    /**
     * These dialog view fields stay null until showForceUpdateDialog binds them, so downloadApk
     * and resetDownloadState need that dialog to have been built first.
     */
    public LinearLayout progressLayout;
    public TextView progressPercent;
    public ProgressBar progressBar;
    public Button downloadButton;
    public Button cancelButton;
    public LinearLayout versionContent;
    public UpdateCallback updateCallback;
    /**
     * Kept so that a second showForceUpdateDialog call returns early while this dialog is still
     * showing.
     */
    public AlertDialog updateDialog;

    // 状态 1-点击立即升级 2-正在升级 3-点击立即安装
    public int state = 1;
    /**
     * Set true when the download button starts a download and cleared only by a failure reset;
     * while true, the cancel button does nothing. It stays true after a successful download, so
     * cancel stays inert in state 3.
     */
    public boolean downloading = false;
    /**
     * file: URI of the finished download, set in downloadApk's onSuccess and used when the button
     * is pressed in state 3.
     */
    public Uri apkUri;
    /**
     * Starts true, so checkUpdateIfIdle does nothing until a checkUpdate response has been handled
     * and has set it false.
     */
    public boolean checking = true;

    public ApkDialogUtil(Activity activity) {
        this.activity = activity;
        if (apkUri != null) {
            state = 3;
        } else {
            state = 1;
        }
    }

    public final void showStorageUnavailableToast() {
        NotifyMsgHelper.showToast(TuHuApplication.getInstance(), "SDCard不存在或者写保护", false);
    }

    /**
     * 生成强制更新Dialog
     *
     * @param activity 当前activity上下文
     * @param file     新版本安装包存储路径
     */
    public final void showForceUpdateDialog(final Activity activity, final File file) {
        // Returns early while a dialog from an earlier call is still visible, so repeated update
        // checks do not stack dialogs.
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        TrackUtil.reportAlertClick("应用更新弹窗", "强制升级", "展示", "", "");
        // show() runs before setContentView because AlertDialog sets up its own content on first
        // show, which would replace a layout set earlier. The findViewById calls below depend on
        // this order.
        updateDialog = new AlertDialog.Builder(activity, R.style.Dialog).create();
        updateDialog.show();
        updateDialog.setContentView(cn.DorteMex.android.R.layout.version_layout);
        TextView bbv = updateDialog.findViewById(cn.DorteMex.android.R.id.tv_version_number);
        // The version label is hidden when pageState holds no version number, for example before
        // any check has stored one.
        if (!TextUtils.isEmpty(TuHuStateManager.pageState.versionNumber)) {
            bbv.setVisibility(View.VISIBLE);
            bbv.setText(TuHuStateManager.pageState.versionNumber);
        } else {
            bbv.setVisibility(View.GONE);
        }
        TextView updateContent = updateDialog.findViewById(cn.DorteMex.android.R.id.update_content);
        versionContent = updateDialog.findViewById(cn.DorteMex.android.R.id.version_content);
        progressLayout = updateDialog.findViewById(cn.DorteMex.android.R.id.jindutiao);
        progressBar = updateDialog.findViewById(cn.DorteMex.android.R.id.pb_download_progress);
        progressPercent = updateDialog.findViewById(cn.DorteMex.android.R.id.tv_progress_percent);
        TextView tvSize = updateDialog.findViewById(cn.DorteMex.android.R.id.tv_size);
        downloadButton = updateDialog.findViewById(cn.DorteMex.android.R.id.now_down);
        cancelButton = updateDialog.findViewById(cn.DorteMex.android.R.id.canle_down);

        // Size and update text are read from pageState as checkUpdate stored them.
        tvSize.setText(TuHuStateManager.pageState.apkSize);
        updateContent.setText(TuHuStateManager.pageState.updateContent);

        // Clicks are ignored while downloading. With mustUpdate set, cancelling shuts the app down
        // through onDestroy and finishes this util's own activity, which may differ from the
        // activity the dialog is shown on. Otherwise the dialog just closes.
        cancelButton.setOnClickListener(v -> {
            if (!downloading) {
                TrackUtil.reportAlertClick("应用更新弹窗", "强制升级", "关闭", "取消", "");
                if (TuHuStateManager.pageState.mustUpdate){
                    TuHuApplication.getInstance().onDestroy(activity);
                    if (ApkDialogUtil.this.activity != null && !(ApkDialogUtil.this.activity.isFinishing())) {
                        ApkDialogUtil.this.activity.finish();
                    }
                }else{
                    updateDialog.dismiss();
                }
            }
        });

        // The button's behaviour follows state: 1 starts the download, 2 ignores clicks, and 3
        // installs the file held in apkUri when it is set.
        downloadButton.setOnClickListener(v -> {
            if (state == 1) {
                TrackUtil.reportAlertClick("应用更新弹窗", "强制升级", "点击", "立即更新", "");
                try {
                    // State and UI switch to downloading before downloadApk is called, so the
                    // catch below has to undo them.
                    state = 2;
                    downloading = true;
                    versionContent.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                    downloadButton.setText("正在升级");
                    cancelButton.setTextColor(TuHuApplication.getInstance().getResources().getColor(R.color.fontqianColor));
                    // Download failures raise an exception into the catch below; the state has
                    // already moved to 2 by then, so the catch resets it as the download's
                    // onFailure callback does.
                    downloadApk(TuHuStateManager.pageState.downloadUrl, file.getAbsolutePath());
                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                    resetDownloadState();
                }
            } else if (state == 3) {
                TrackUtil.reportAlertClick("应用更新弹窗", "强制升级", "点击", "立即安装", "");
                if (apkUri != null) {
                    installApk(apkUri);
                }
            }
        });
        // Back closes the dialog, deletes the APK at file and shuts the app down in any state,
        // even mid-download or for an optional update. Returning true consumes the key; other keys
        // return false and keep their default handling.
        updateDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
                if (file.exists()) {
                    file.delete();
                }
                TuHuApplication.getInstance().onDestroy(activity);
                if (ApkDialogUtil.this.activity != null && !(ApkDialogUtil.this.activity.isFinishing())) {
                    ApkDialogUtil.this.activity.finish();
                }
                return true;
            }

            return false;
        });
        // With outside touches disabled, the buttons and the back key are the only ways to leave
        // the dialog.
        updateDialog.setCanceledOnTouchOutside(false);
    }

    public void checkUpdate() {

        // Set before the request so that checkUpdateIfIdle skips while this check is in flight.
        checking = true;
        // Goes through Retrofit client 9 with the current build 604 and is bound to the activity's
        // lifecycle. This requires activity to be a BaseRxActivity, or the cast throws.
        RetrofitManager.getInstance(9)
                .createService(ApkCheckService.class)
                .getApkCheckUpdate(604)
                .compose(new RxLifecycleUtil.ActivityLifecycleTransformer((BaseRxActivity) activity))
                .subscribe(new BaseMaybeObserver<Response<ApkCheckUpdateBean>>(null) {
                    @Override
                    public void onResponse(boolean success, Response<ApkCheckUpdateBean> response) {
                        // A failed call, a null response or missing data skips all update handling
                        // and falls through to clearing checking.
                        if (success && response != null && response.getData() != null) {
                            int currentVerionCode = -1;
                            ApkCheckUpdateBean model = response.getData();
                            int serverVersions = model.getVersionCode();
                            // Server fields are copied into the shared pageState before any
                            // version test, because the dialog and the downloads read them from
                            // there rather than from model.
                            TuHuStateManager.pageState.versionCode = model.getVersionCode();
                            TuHuStateManager.pageState.versionNumber = model.getVersionNumber();
                            TuHuStateManager.pageState.mustUpdate = model.getMustUpdate();
                            TuHuStateManager.pageState.downloadUrl = model.getDownload();
                            TuHuStateManager.pageState.updateContent = model.getUpdateConnent();
                            TuHuStateManager.pageState.apkSize = model.getSize();
                            // Only a server version above the built-in 604 starts an update. For
                            // example, 605 continues, while 604 or lower ends the check with
                            // nothing shown.
                            if (serverVersions > 604) {
                                DownloadPaths downloadPaths = new DownloadPaths();
                                File baseDir = StorageUtil.getCacheDirPreferExternal(activity);
                                // Without a cache directory no download path exists, so the check
                                // stops here. It clears checking itself because this return skips
                                // the reset at the end.
                                if (baseDir == null) {
                                    NotifyMsgHelper.showMessage(activity, "下载失败!找不到存储器或未给予访问存储权限!");
                                    checking = false;
                                    return;
                                }
                                downloadPaths.tempDir = new File(baseDir, "AcmeFile");
                                // The APK sits directly in baseDir under the apk_name string
                                // resource, while tempDir is a separate AcmeFile folder inside
                                // baseDir.
                                File apkFile = new File(baseDir.getPath() + File.separator + TuHuApplication.getInstance().getResources().getString(cn.DorteMex.android.R.string.apk_name));
                                downloadPaths.apkFile = apkFile;
                                Activity currentActivity = ActivityStack.getInstance().getTopActivity();
                                // The dialog goes on the top activity of the stack when that one
                                // is present and valid, falling back to the activity this util was
                                // made with.
                                final Activity mCurrentActivity = currentActivity == null || Util.isContextInvalid(currentActivity) ? activity : currentActivity;
                                // For a forced update, the dialog opens first. Then old temp files
                                // and the previous APK are removed, so the download started from
                                // the dialog writes to an empty path.
                                if (TuHuStateManager.pageState.mustUpdate) {
                                    // 1.强制更新：
                                    showForceUpdateDialog(mCurrentActivity, apkFile);
                                    NotifyMsgHelper.showToast(TuHuApplication.getInstance(), "发现新的版本，已删除旧安装包", true);
                                    if (!FileUtils2.isDirectoryEmpty(downloadPaths.tempDir)) {
                                        FileUtils2.clearDirectory(downloadPaths.tempDir);
                                    }
                                    if (apkFile.exists()) {
                                        apkFile.delete();
                                    }
                                } else {
                                    // 2.非强制更新：
                                    boolean useApkCache = false;
                                    if (apkFile.exists()) {
                                        // st_flag is set just before a cached APK is parsed and
                                        // cleared just after, so finding it still true means an
                                        // earlier parse never reached the clear. In that case the
                                        // cached file is deleted instead of parsed again, and the
                                        // flag is reset.
                                        if (PreferenceUtil.getBoolean(activity, "st_flag", false, PreferenceUtil.SP_KEY.TH_WIFI)) {
                                            PreferenceUtil.putBoolean(activity, "st_flag", false, PreferenceUtil.SP_KEY.TH_WIFI);
                                            try {
                                                apkFile.delete();
                                            } catch (Exception e) {
                                                DTReportAPI.reportException(e, null);
                                            }
                                        } else {
                                            try {
                                                PackageManager packageManager = activity.getPackageManager();
                                                PreferenceUtil.putBoolean(TuHuApplication.getInstance(), "st_flag", true, PreferenceUtil.SP_KEY.TH_WIFI);
                                                // Parsing the archive yields its versionCode. A null
                                                // result or an exception leaves useApkCache false,
                                                // so the file is downloaded again.
                                                PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkFile.toString(), PackageManager.GET_ACTIVITIES);
                                                PreferenceUtil.putBoolean(TuHuApplication.getInstance(), "st_flag", false, PreferenceUtil.SP_KEY.TH_WIFI);
                                                if (packageInfo != null) {
                                                    currentVerionCode = packageInfo.versionCode;
                                                    useApkCache = true;
                                                } else {
                                                    PreferenceUtil.putBoolean(TuHuApplication.getInstance(), "st_flag", false, PreferenceUtil.SP_KEY.TH_WIFI);
                                                }
                                            } catch (Exception e) {
                                                DTReportAPI.reportException(e, null);
                                                PreferenceUtil.putBoolean(TuHuApplication.getInstance(), "st_flag", false, PreferenceUtil.SP_KEY.TH_WIFI);
                                            }
                                        }
                                    }

                                    // A readable cached APK older than the server version is
                                    // replaced by a background download, and one at least as new
                                    // is offered for install. For example, cached 605 against
                                    // server 606 downloads, while cached 606 against 606 shows the
                                    // install prompt.
                                    if (useApkCache) {
                                        if (currentVerionCode < serverVersions) {
                                            autoDownload(TuHuStateManager.pageState.downloadUrl, apkFile);
                                        } else {
                                            DialogBase mDialogBase = new DialogBase(mCurrentActivity, cn.DorteMex.android.R.layout.insertnewapk);
                                            mDialogBase.getView().findViewById(cn.DorteMex.android.R.id.ll_closeButton).setOnClickListener(v -> {
                                                TrackUtil.reportAlertClick("下载完成安装确认弹窗", "非强制升级", "关闭", "取消", "");
                                                mDialogBase.closewindow();
                                            });
                                            mDialogBase.getView().findViewById(cn.DorteMex.android.R.id.ll_positiveButton).setOnClickListener(v -> {
                                                TrackUtil.reportAlertClick("下载完成安装确认弹窗", "非强制升级", "点击", "安装", "");
                                                mDialogBase.closewindow();
                                                // Uri.fromFile yields a file: URI, the form
                                                // installApk can turn back into a File.
                                                Uri uriData = Uri.fromFile(downloadPaths.apkFile);
                                                installApk(uriData);
                                            });

                                            mDialogBase.show();
                                            TrackUtil.reportAlertClick("下载完成安装确认弹窗", "非强制升级", "展示", "", "");
                                            // 2.1 满足条件 提示下载完成
                                        }
                                    } else {
                                        // No usable cache exists here: the APK is missing, was
                                        // deleted through st_flag, or could not be parsed. It is
                                        // fetched silently when autoDownload's conditions allow.
                                        autoDownload(TuHuStateManager.pageState.downloadUrl, apkFile);
                                        // 2.2 进行后台下载
                                    }
                                }

                            }

                        }
                        // Reached after every handled response, whether or not an update was
                        // found, so checkUpdateIfIdle can start a new check.
                        checking = false;
                    }
                });

    }

    /**
     * Path holder for one check. tempDir is only cleared on a forced update, and apkFile is where
     * the APK is stored and read.
     */
    public static class DownloadPaths {
        public File tempDir;
        public File apkFile;
    }

    public final void chmodFile(String path) {
        String command = "chmod 777 " + path;
        try {
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
        } catch (IOException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Downloads only when external storage is mounted, the wifionoff preference is "0" (its
     * default when unset) and the network type is "wifi"; otherwise nothing happens. The callbacks
     * are empty, so the file just appears at file and the next checkUpdate finds it as a cache.
     */
    public final void autoDownload(final String downloadUrl, final File file) {
        String wifiOnOff = PreferenceUtil.getString(TuHuApplication.getInstance(), "wifionoff", "0", PreferenceUtil.SP_KEY.TH_WIFI);
        if (StorageUtil.isExternalStorageMounted() && wifiOnOff.equals("0") && NetworkUtil.getNetworkType(
                TuHuApplication.getInstance()).equals("wifi")) {
            FileDownloader.downloadFile(downloadUrl, file.getAbsolutePath(), new AjaxFileCallBack() {

                @Override
                public void onSuccess(File t) {
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                }

                @Override
                public void onProgress(int per) {
                }
            });
        }
    }

    public final void downloadApk(final String downloadUrl, String path) throws Exception {
        // Only a mounted external storage state starts the transfer; otherwise the dialog is reset
        // without throwing.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            FileDownloader.downloadFile(downloadUrl, path, new AjaxFileCallBack() {

                @Override
                public void onSuccess(File t) {
                    // Success moves to state 3 and tries an immediate install. If the returned
                    // file does not exist, apkUri is left unchanged.
                    state = 3;
                    downloadButton.setText("立即安装");
                    if (t.exists()) {
                        apkUri = Uri.fromFile(t);
                        installApk(apkUri);
                    }
                }

                @Override
                public void onFailure(int errorNo, String strFilePath) {
                    // Failure repeats resetDownloadState's UI reset, then deletes the partial file
                    // at the path the downloader reports.
                    showUpdateFailed();
                    state = 1;
                    downloading = false;
                    versionContent.setVisibility(View.VISIBLE);
                    downloadButton.setText("立即升级");
                    progressLayout.setVisibility(View.GONE);
                    cancelButton.setTextColor(activity.getResources().getColor(
                            R.color.head_colors));
                    File deleteFile = new File(strFilePath);
                    if (deleteFile.exists()) {
                        deleteFile.delete();
                    }
                }

                @Override
                public void onProgress(int per) {
                    // per goes to the bar and is shown with a percent sign, so 42 reads "42%".
                    progressBar.setProgress(per);
                    progressPercent.setText(per + "%");
                }
            });
        } else {
            showStorageUnavailableToast();
            resetDownloadState();
        }
    }

    /**
     * Returns the dialog to state 1 with the version text visible and progress hidden. It touches
     * the dialog's views, so it is valid only after showForceUpdateDialog has run.
     */
    private void resetDownloadState() {
        state = 1;
        downloading = false;
        versionContent.setVisibility(View.VISIBLE);
        downloadButton.setText("立即升级");
        progressLayout.setVisibility(View.GONE);
        cancelButton.setTextColor(activity.getResources().getColor(R.color.head_colors));
    }

    /**
     * Starts a check only when none is running and a previous one has finished. Since checking
     * starts true, the first check has to come from checkUpdate directly.
     */
    public void checkUpdateIfIdle() {
        if (!checking) {
            checkUpdate();
        }
    }

    /**
     * A null uri does nothing. The URI is turned into a File through java.net.URI, which accepts
     * only file: URIs; any other form throws and lands in the catch that shows the missing-package
     * message.
     */
    public void installApk(Uri uri) {
        if (uri != null) {
            try {
                File temp = new File(new URI(uri.toString()));
                // An APK that fails the signature check is deleted and reported as a failed update
                // instead of being opened.
                if (!isSignedAsThisApp(temp)) {
                    if (temp.exists()) {
                        temp.delete();
                    }
                    showUpdateFailed();
                    return;
                }
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // From Android N on, the file is shared through the FileProvider authority
                // packageName + ".update.provider" with a read grant. Older versions get the raw
                // file: URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri uriNew = FileProvider.getUriForFile(activity, activity.getPackageName()+".update.provider", temp);

                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uriNew, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                }
                activity.startActivity(intent);
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                NotifyMsgHelper.showMessage(activity, "无法找到已下载的安装包文件，请清理APP缓存后重新下载");
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only when all of these hold: the archive parses, it declares this app's package
     * name, it has at least one signature, and its signature array equals the installed one
     * element by element in the same order. Any lookup error returns false.
     */
    private boolean isSignedAsThisApp(File apkFile) {
        try {
            PackageManager packageManager = activity.getPackageManager();
            PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installedInfo = packageManager.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || installedInfo == null
                    || !activity.getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            Signature[] archiveSignatures = archiveInfo.signatures;
            return archiveSignatures != null && archiveSignatures.length > 0
                    && Arrays.equals(archiveSignatures, installedInfo.signatures);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            return false;
        }
    }

    /**
     * Shown after a failed download and after an APK is rejected by the signature check.
     */
    public final void showUpdateFailed() {
        NotifyMsgHelper.showToast(TuHuApplication.getInstance(), "更新失败", true);
    }
}
