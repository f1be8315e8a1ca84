/*
 * Checks the server for a newer app build and drives its download and installation. requestVersion
 * posts the built-in version code. onTaskFinish stores the reply in the shared version-info holder
 * and reuses a previously downloaded package if it parses at a high enough version; otherwise it
 * starts a Wi-Fi-only background download, and for mandatory updates it opens a blocking dialog.
 * That dialog's buttons step state from 1 (offer) to 2 (downloading) to 3 (install), and its
 * cancel and back paths finish the activity. checkingUpdate keeps checkForUpdate from starting a
 * second request.
 */
package cn.DorteMex.view.dialog;

import app.shared.util.helper.ApiHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import cn.DorteMex.android.R;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.StorageUtils;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.filebreak.download.DownloadProgressListener;
import cn.DorteMex.util.filebreak.download.Downloader;
import cn.DorteMex.util.rsa.FileUtils;
import cn.DorteMex.view.dialog.betatestdownloader.BetaDownloadUtil;
import cn.dortemex.baseutility.bean.Response;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import net.tsz.afinal.http.AjaxFileCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ApkDialogUtil implements XGGnetTask.XGGnetTaskCallBack {

    /**
     * Holds the paths for one check. apkFile is the foreground download target, apkDir is cleared
     * on mandatory updates, and tempApkFile inside tempDir holds the background download.
     */
    static class PackageNameInfo {
        public File apkFile;
        public File apkDir;
        public File tempDir;
        public File tempApkFile;
    }

    private Activity activity;
    private AlertDialog dialog;
    private LinearLayout progressLayout;
    private LinearLayout contentLayout;
    private TextView progressPercent;
    private ProgressBar progressBar;
    private Button downloadButton;
    private Button cancelButton;
    private int state = 1;  // 状态  1.立即更新   2.显示进度条   还在下载中    3.立刻安装
    private Uri apkUri;
    public Downloader downloader;
    /**
     * True while the dialog's download runs; the cancel button ignores clicks until it clears.
     */
    private boolean downloading = false;
    /**
     * Starts true, so checkForUpdate does nothing until a requestVersion call has finished and
     * onTaskFinish has reset it.
     */
    private boolean checkingUpdate = true;

    public ApkDialogUtil(Activity activity) {
        this.activity = activity;
        // apkUri is always null while the constructor runs, so state starts at 1.
        if (apkUri != null) {
            state = 3;
        } else {
            state = 1;
        }
    }


    protected void installApk(Uri uri) {
        if (uri == null){return;}
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Converting through java.net.URI works only for file: URIs; any other scheme
                // throws and lands in the catch, which shows the message.
                File apkFile = new File(new URI(uri.toString()));
                Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".update.provider", apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            }

            activity.startActivity(intent);
        } catch (Exception e) {
            NotifyMsgHelper.show(activity, "无法找到已下载的安装包文件，请清理APP缓存后重新下载", false);
            e.printStackTrace();
        }
    }

    /**
     * Runs only with external storage mounted; otherwise it reports the SD card error and returns
     * the dialog to state 1. The callbacks feed the progress bar, reset the dialog on failure, and
     * install as soon as a file arrives.
     */
    private void downloadApk(String downloadPath, String apkPath) throws Exception {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            BetaDownloadUtil.download(downloadPath, apkPath, new AjaxFileCallBack() {
                @Override
                public void onProgress(int progress) {
                    progressBar.setProgress(progress);
                    ApiHelper.setCountText(progress, "", progressPercent);
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    showDownloadDone();
                    resetDownloadState();
                    // The failure message is treated as the path of the partial file, which is
                    // deleted so the next attempt starts empty.
                    File apkFile = new File(strMsg);
                    if (apkFile.exists()) {
                        apkFile.delete();
                    }
                }

                @Override
                public void onSuccess(File file) {
                    // state 3 means a later click on the download button runs installApk on apkUri
                    // again.
                    state = 3;
                    downloadButton.setText("");
                    if (file.exists()){
                        apkUri = Uri.fromFile(file);
                        installApk(apkUri);
                    }
                }
            });
        } else {
            showSdCardError();
            resetDownloadState();
        }
    }

    /**
     * Undoes the state 2 changes made by the download button; it uses the dialog's views, so
     * showUpdateDialog must have run first.
     */
    private void resetDownloadState() {
        state = 1;
        downloading = false;
        contentLayout.setVisibility(View.VISIBLE);
        downloadButton.setText("");
        progressLayout.setVisibility(View.GONE);
        cancelButton.setTextColor(activity.getResources().getColor(R.color.head_colors));
    }

    private void chmodApk(String apkPath) {
        String cmd = ApiHelper.concat("chmod 777 ", apkPath);
        try {
            Runtime.getRuntime().exec(cmd);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped while a request is outstanding, and before onTaskFinish has first reset the flag.
     */
    public void checkForUpdate() {
        if (!checkingUpdate){
            requestVersion();
        }
    }

    /**
     * The version sent here and the nVersionCode compared in onTaskFinish are the same 137 and
     * must change together.
     */
    public void requestVersion() {
        checkingUpdate = true;
        XGGnetTask task = new XGGnetTask(activity);
        AjaxParams params = new AjaxParams();
        params.put("Version", "137");
        task.setParamsAndPath(params, "/Versions/PostVersion2");
        task.setShowLoading(false);
        task.setCallBack(this);
        task.getDefaultData();
    }

    @Override
    public void onTaskFinish(Response response) {
        if (response != null) {
            if (response.isSuccess()) {
                // Returning here leaves checkingUpdate true, so checkForUpdate stays inert from
                // then on.
                JSONObject obj = response.getJSONObject("Versions");
                if (obj == null)
                    return;
                try {
                    // Starts as the built-in version and is later replaced by a downloaded
                    // package's version when one parses.
                    int nVersionCode = 137;
                    int lngVersionCode = obj.getInt("VersionCode");
                    // These shared fields feed showUpdateDialog's text and both download paths.
                    TuHuStateManager.versionInfo.versionCode = obj.getInt("VersionCode");
                    TuHuStateManager.versionInfo.mustUpdate = obj.getBoolean("MustUpdate");
                    TuHuStateManager.versionInfo.downloadUrl = obj.getString("Download");// 下载地址
                    TuHuStateManager.versionInfo.updateContent = obj.getString("UpdateConnent");// 升级提示
                    TuHuStateManager.versionInfo.size = obj.getString("Size");


                    // Only a server version above the built-in one triggers any download or
                    // dialog; for example, 138 against 137 proceeds, while 137 does nothing.
                    if (lngVersionCode > nVersionCode) {
                        PackageNameInfo packageName = new PackageNameInfo();
                        File sdFile = StorageUtils.getStorageDir(activity);
                        if (sdFile == null) {
                            NotifyMsgHelper.show(activity, "下载失败!找不到存储器或未给予访问存储权限!", false);
                            checkingUpdate = false;
                            return;
                        }
                        packageName.apkDir = new File(sdFile, "");
                        // apkFile sits in the storage directory under the apk_name string, and
                        // showUpdateDialog downloads into it.
                        packageName.apkFile = new File(sdFile.getPath() + File.separator + TuHuApplication.getInstance().getResources().getString(R.string.apk_name));
                        packageName.tempDir = new File(sdFile.getPath() + File.separator + "" + File.separator + "");
                        // tempApkFile is tempDir's path joined with the apk_name string, the same
                        // directory and name handed to downloadInBackground, so a finished
                        // background download is found here on the next check.
                        packageName.tempApkFile = new File(sdFile.getPath() + File.separator + "" + File.separator + "" + File.separator + TuHuApplication.getInstance().getResources().getString(R.string.apk_name));
                        boolean isExistTempFile = false;
                        boolean isInvalidTempFile = false;
                        // 没有可检查的安装包时为 true
                        boolean freshDownload = true;
                        if (packageName.tempApkFile.exists()) {
                            isExistTempFile = true;
                            // st_flag is set just before the archive is parsed and cleared right
                            // after. If the process dies during parsing, the flag stays set, so
                            // the next check deletes the temp directory here instead of parsing
                            // the same file again.
                            if (PreferenceUtil.getBoolean(activity, "st_flag", false, PreferenceUtil.SP_KEY.TH_WIFI)) {
                                PreferenceUtil.putBoolean(activity, "st_flag", false, PreferenceUtil.SP_KEY.TH_WIFI);
                                try {
                                    FileUtils.deleteAll(packageName.tempDir);
                                } catch (Exception e) {
                                }
                            } else {
                                freshDownload = false;
                                try {
                                    PackageManager pm = activity.getPackageManager();
                                    PreferenceUtil.putBoolean(TuHuApplication.getInstance(), "st_flag", true, PreferenceUtil.SP_KEY.TH_WIFI);
                                    PackageInfo packageInfo = pm
                                            .getPackageArchiveInfo(packageName.tempApkFile.toString(),
                                                    PackageManager.GET_ACTIVITIES);
                                    PreferenceUtil.putBoolean(TuHuApplication.getInstance(), "st_flag", false, PreferenceUtil.SP_KEY.TH_WIFI);
                                    if (packageInfo != null) {
                                        // Set when the archive parses; the downloaded package's
                                        // version then replaces nVersionCode for the comparison
                                        // below.
                                        isInvalidTempFile = true;
                                        // 安装包有效
                                        nVersionCode = packageInfo.versionCode;
                                    } else {
                                        PreferenceUtil.putBoolean(TuHuApplication.getInstance(), "st_flag", false, PreferenceUtil.SP_KEY.TH_WIFI);
                                        // 安装包无效
                                    }
                                } catch (Exception e) {
                                    // 安装包无效
                                    PreferenceUtil.putBoolean(TuHuApplication.getInstance(), "st_flag", false, PreferenceUtil.SP_KEY.TH_WIFI);
                                }
                            }
                        }
                        // The install prompt appears only for an existing package that parsed at
                        // or above the server version. In every other case the package is fetched
                        // in the background, with freshDownload passed through.
                        if (nVersionCode >= lngVersionCode) {
                            // 已下载的安装包是最新版本，安装
                            if (isExistTempFile && isInvalidTempFile) {
                                final Uri tempApkUri = Uri.fromFile(packageName.tempApkFile);

                                // The positive button closes the prompt before starting the
                                // installer with the temp package's URI.
                                final DialogBase insertDialog = new DialogBase(activity, R.layout.insertnewapk);
                                insertDialog.getView().findViewById(R.id.ll_closeButton)
                                        .setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            @SensorsDataInstrumented
                                            public void onClick(View v) {
                                                insertDialog.closewindow();
                                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                            }
                                        });
                                insertDialog.getView().findViewById(R.id.ll_positiveButton)
                                        .setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            @SensorsDataInstrumented
                                            public void onClick(View v) {
                                                insertDialog.closewindow();
                                                installApk(tempApkUri);
                                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                            }
                                        });
                                insertDialog.show();
                            } else {
                                downloadInBackground(TuHuStateManager.versionInfo.downloadUrl, packageName.tempDir, TuHuApplication.getInstance().getResources().getString(R.string.apk_name), freshDownload);
                            }
                        } else {
                            // 没有可用的最新安装包，后台下载
                            downloadInBackground(TuHuStateManager.versionInfo.downloadUrl, packageName.tempDir, TuHuApplication.getInstance().getResources().getString(R.string.apk_name), freshDownload);
                        }

                        // 删除旧文件
                        if (TuHuStateManager.versionInfo.mustUpdate) {
                            // Runs after the branch above, so a mandatory update can open this
                            // dialog alongside the install prompt. The old apkDir and apkFile are
                            // then removed, with deleteAll as the fallback when deleteDir fails,
                            // so the foreground download starts from no file.
                            showUpdateDialog(activity, packageName.apkFile);
                            NotifyMsgHelper.show(TuHuApplication.getInstance(), "发现新的版本，已删除旧安装包", true);

                            File tempDir = packageName.apkDir;
                            if (!FileUtils.deleteDir(tempDir)) {
                                FileUtils.deleteAll(tempDir);
                            }
                            if (packageName.apkFile.exists())
                                packageName.apkFile.delete();
                        }
                    }

                } catch (JSONException e) {
                    LogUtil.error(e.getMessage(), e);
                }
            } else {
                NotifyMsgHelper.show(TuHuApplication.getInstance(), "", false);
            }
        }
        // Cleared on every path that falls through, including a JSONException, so checkForUpdate
        // can request again.
        checkingUpdate = false;
    }

    private void showDownloadDone() {
        NotifyMsgHelper.show(TuHuApplication.getInstance(), "", true);
    }

    private void showSdCardError() {
        NotifyMsgHelper.show(TuHuApplication.getInstance(), "SDCard不存在或者写保护", false);
    }


    /**
     * Opens the update dialog and binds its buttons to the state field.
     */
    private void showUpdateDialog(final Activity ownerActivity,
                                  final File apkfile) {
        // A dialog that is already visible is kept, so repeated checks do not stack dialogs.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new AlertDialog.Builder(ownerActivity).create();
        // show() must come before setContentView, because AlertDialog installs its own layout on
        // first show, which would replace a view set earlier; the findViewById calls below need
        // this layout.
        dialog.show();
        dialog.setContentView(R.layout.version_layout);
        TextView handlerMessageView = (TextView) dialog.findViewById(R.id.update_content);
        contentLayout = (LinearLayout) dialog.findViewById(R.id.version_content);
        progressLayout = (LinearLayout) dialog.findViewById(R.id.jindutiao);
        progressBar = (ProgressBar) dialog.findViewById(R.id.pb_download_progress);
        progressPercent = (TextView) dialog.findViewById(R.id.tv_progress_percent);
        TextView size = (TextView) dialog.findViewById(R.id.tv_size);
        downloadButton = (Button) dialog.findViewById(R.id.now_down);
        cancelButton = (Button) dialog.findViewById(R.id.canle_down);
        size.setText(TuHuStateManager.versionInfo.size);
        handlerMessageView.setText(TuHuStateManager.versionInfo.updateContent);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Cancel is ignored during a download. Otherwise a mandatory update calls the
                // application's onDestroy with the owner activity and finishes the activity, while
                // an optional one just closes the dialog.
                if (downloading) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (TuHuStateManager.versionInfo.mustUpdate) {
                    TuHuApplication.getInstance().onDestroy(ownerActivity);
                    if (ApkDialogUtil.this.activity != null && !ApkDialogUtil.this.activity.isFinishing()) {
                        ApkDialogUtil.this.activity.finish();
                    }
                } else {
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // In state 1 the button switches to the progress view and starts the foreground
                // download into apkfile. In state 3 it opens the installer for the finished file
                // again, and clicks in state 2 do nothing.
                if (state == 1) {
                    try {
                        state = 2;
                        downloading = true;
                        contentLayout.setVisibility(View.GONE);
                        progressLayout.setVisibility(View.VISIBLE);
                        downloadButton.setText("");
                        cancelButton.setTextColor(TuHuApplication.getInstance().getResources().getColor(R.color.fontqianColor));
                        downloadApk(TuHuStateManager.versionInfo.downloadUrl, apkfile.getAbsolutePath());
                    } catch (Exception e) {
                        resetDownloadState();
                    }
                } else if (state == 3 && apkUri != null) {
                    installApk(apkUri);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, android.view.KeyEvent event) {
                // Back always closes the dialog, deletes apkfile, calls the application's
                // onDestroy and finishes the activity, whether or not the update is mandatory;
                // returning true consumes the key.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    if (apkfile.exists())
                        apkfile.delete();
                    TuHuApplication.getInstance().onDestroy(ownerActivity);
                    if (ApkDialogUtil.this.activity != null && !ApkDialogUtil.this.activity.isFinishing()) {
                        ApkDialogUtil.this.activity.finish();
                    }
                    return true;
                }
                return false;
            }
        });
        // Outside touches cannot dismiss it, which leaves only the buttons and the back key.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Starts a background download only when the storage check passes, the wifionoff preference
     * holds its default "0", and no downloader exists yet. The network check runs on a new thread,
     * and the download starts only when the reported network type is "wifi"; progress is ignored
     * and errors are only printed.
     */
    private void downloadInBackground(final String url, final File apkDir, final String apkFileName, final boolean isExist) {
        final String onOff = PreferenceUtil.getString(TuHuApplication.getInstance(), "wifionoff", "0", PreferenceUtil.SP_KEY.TH_WIFI);
        if (StorageUtils.isSdCardAvailable() && onOff.equals("0") && downloader == null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (NetworkUtil.getNetworkType(TuHuApplication.getInstance()).equals("wifi")) {
                            downloader = new Downloader(TuHuApplication.getInstance(), url, apkDir, 1, apkFileName, isExist, "wifi");
                            downloader.start(new DownloadProgressListener() {
                                @Override
                                public void onProgress(int progress) {
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }
}
