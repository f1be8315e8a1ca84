/*
 * Runs the in-app upgrade flow. checkForUpdate decides from the shared page state whether a newer
 * build exists, picks a fresh APK path in the cache folder and opens an UpdateDialog. The dialog's
 * update button reads updateState to choose between starting the download and installing the
 * finished file. The download callbacks move updateState and the dialog's tips through 1, 2 and 3,
 * and a completed download goes on to installApk. One shared instance comes from getInstance, and
 * apkFile is assigned only in checkForUpdate, so that method has to run before the dialog's
 * handlers use the file.
 */
package cn.DorteMex.Activity.setting.tools;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.KeyEvent;

import androidx.core.content.FileProvider;

import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.util.StorageUtil;

import java.io.File;
import java.net.URI;

import net.tsz.afinal.http.AjaxFileCallBack;

import download.FileDownloader;
import com.dortemex.android.lib.util.FileUtils2;

/**
 * 应用升级器
 *
 */
public class AppUpdater {
    public final String tag = AppUpdater.class.getSimpleName();
    /**
     * Shared instance, created on the first getInstance call and reused after that.
     */
    public static AppUpdater instance;
    /**
     * Replaced on every getInstance call, so it always holds the context of the most recent
     * caller.
     */
    public Context context;
    /**
     * Null until showUpdateDialog runs, and downloadApk refuses to start while it is null.
     */
    public UpdateDialog updateDialog;
    public int updateState = 1; // 1 下载未开始或下载失败, 2 下载中,3 下载完成
    /**
     * The download target; the download callbacks, the back-key handler and the install step all
     * dereference it.
     */
    public File apkFile;
    /**
     * Cached on the first ensureTempDir call and not rebuilt afterwards, even if the context
     * changes.
     */
    public File tempDir;

    public AppUpdater(Context context) {
        this.context = context;
    }

    /**
     * The class lock makes creating the instance and swapping its context one step for concurrent
     * callers.
     */
    public static AppUpdater getInstance(Context ctx) {
        synchronized (AppUpdater.class) {
            if (instance == null) {
                instance = new AppUpdater(ctx);
            }
            instance.context = ctx;
        }
        return instance;
    }

    /**
     * 检查应用升级
     */
    public void checkForUpdate() {
        // Only a versionCode strictly above 604 counts as an update. For example, 605 opens the
        // dialog, while 604 or lower shows the "already latest version" toast.
        if (TuHuStateManager.pageState.versionCode > 604) {

            File cacheDir = StorageUtil.getCacheDirPreferExternal(context);
            // Without a cache folder there is nowhere to save the APK, so the user gets the same
            // "latest version" toast as when no update exists.
            if (cacheDir == null) {
                NotifyMsgHelper.showToast(context, "您使用的已是最新版本。", true);
                return;
            }
            ensureTempDir();
            // The path is the cache folder, then the separator, then the file name from the
            // apk_name string resource.
            String apkPath = cacheDir.getPath() + File.separator + context.getResources().getString(R.string.apk_name);
            this.apkFile = new File(apkPath);
            // Deleting a leftover file makes each check start a fresh download, and keeps the
            // failure and back-key cleanup from acting on an old file.
            if (this.apkFile.exists()) {
                this.apkFile.delete();
            }

            this.showUpdateDialog();
        } else {
            NotifyMsgHelper.showToast(context, "您使用的已是最新版本。", true);
        }
    }

    /**
     * 下载apk文件.
     *
     * @param url      apk下载地址。
     * @param savePath apk保存地址。
     */
    public final void downloadApk(String url, String savePath) throws Exception {
        if (this.updateDialog == null) {
            NotifyMsgHelper.showToast(context, "更新失败", true);
            return;
        }
        String storageState = Environment.getExternalStorageState();
        // The download starts only when external storage reports MEDIA_MOUNTED; any other state
        // shows the storage toast and leaves updateState unchanged.
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            // updateState is set to 2 before the request so that onSuccess accepts the result,
            // while a cancel that resets it to 1 makes onSuccess drop the result.
            this.updateState = 2;
            this.updateDialog.setUpdateTypeTips(2);
            FileDownloader.downloadFile(url, savePath, new AjaxFileCallBack() {

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    // Setting the state back to 1 lets the next update-button tap retry the
                    // download, and the partial file is removed.
                    NotifyMsgHelper.showToast(context, "更新失败", true);
                    updateState = 1;
                    updateDialog.setUpdateTypeTips(1);
                    if (apkFile.exists()) {
                        apkFile.delete();
                    }
                }

                @Override
                public void onProgress(int progress) {
                    updateDialog.setOnProgressPercent(progress);
                }

                @Override
                public void onSuccess(File t) {
                    // If the back key or a cancel has already reset the state, the finished
                    // download is ignored and nothing is installed.
                    if (updateState != 2) return;// 已取消
                    updateState = 3;
                    updateDialog.setUpdateTypeTips(3);
                    // Install runs only when the file the downloader returned exists, and it
                    // installs from apkFile's URI.
                    if (t.exists()) {
                        installApk(Uri.fromFile(apkFile));
                    }
                }
            });
        } else {
            NotifyMsgHelper.showToast(context, "SDCard不存在或者写保护", true);
        }
    }

    /**
     * 提示用户安装apk.
     *
     * @param fileUri apk的Uri。
     */
    public void installApk(Uri fileUri) {
        if (fileUri != null) {
            Intent installIntent;
            try {
                installIntent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is needed because the stored context may not be an Activity.
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    File file = new File(new URI(fileUri.toString()));
                    fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".update.provider", file);
                    installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    installIntent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                } else {
                    installIntent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                }

                installIntent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                context.startActivity(installIntent);

            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                NotifyMsgHelper.showMessage(context, "无法找到已下载的安装包文件，请清理APP缓存后重新下载");
                e.printStackTrace();
            }
        }
    }

    /**
     * Works out the folder once, a fixed subfolder of the preferred cache folder, then creates it
     * on each call if it is missing.
     */
    public final void ensureTempDir() {
        if (this.tempDir == null) {
            this.tempDir = new File(StorageUtil.getCacheDirPreferExternal(context), "TuHuFile");
        }
        if (!FileUtils2.isDirectoryExists(tempDir)) {
            // 文件夹不存在创建
            FileUtils2.createDirectory(this.tempDir);
        }
    }

    /**
     * 显示升级对话框。
     */
    public final void showUpdateDialog() {
        // Each new dialog starts from the state "not started".
        this.updateState = 1;
        // The dialog text comes from the shared page state, and touches outside the dialog do not
        // close it.
        this.updateDialog = new UpdateDialog(context, cn.dortemex.kf.R.style.Dialog).setTxtVersionNumber(TuHuStateManager.pageState.versionNumber)
                .setTxtContent(TuHuStateManager.pageState.updateContent).setTxtApkSize(TuHuStateManager.pageState.apkSize).isCanceledOnTouchOutside(false)
                .setOnCancleListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                        updateState = 1;
                    }
                }).setOnUpdateCancleListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // State 1 starts a download into apkFile and state 3 installs the finished
                        // file. State 2 does nothing, so repeated taps while downloading do not
                        // start a second request.
                        if (updateState == 1) {
                            try {
                                downloadApk(TuHuStateManager.pageState.downloadUrl, apkFile.getAbsolutePath());
                            } catch (Exception e) {
                                DTReportAPI.reportException(e, null);
                                NotifyMsgHelper.showToast(context, "更新失败", true);
                                updateState = 1;
                                updateDialog.setUpdateTypeTips(1);
                            }
                        } else if (updateState == 3) {
                            installApk(Uri.fromFile(apkFile));
                        }
                    }
                }).setOnUpdateKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Back closes the dialog, removes any downloaded file and resets the
                        // state. It returns true to consume the key, while other keys return false
                        // and keep their default handling.
                        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                            dialog.dismiss();

                            if (apkFile.exists()) {
                                // 已经取消了
                                apkFile.delete();
                            }
                            updateState = 1;
                            return true;
                        }
                        return false;
                    }
                }).init();
        updateDialog.show();
    }
}
