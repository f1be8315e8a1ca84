/*
 * Drives an in-app upgrade: checkUpdate compares the version info held in TuHuStateManager against
 * a fixed code, prepares the target file and opens a dialog. The dialog's update button either
 * starts downloadApk or, once the download has finished, passes the file to installApk, while its
 * cancel and back-key handlers reset progress. updateState is shared by the dialog listeners and
 * the download callbacks; it moves 1 → 2 → 3 and returns to 1 on failure or back key, and the
 * callbacks read it to ignore a download the user left. One static instance is kept, and its
 * context is replaced on each getInstance call.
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
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.util.StorageUtil;
import cn.DorteMex.util.file.FileHelper;
import cn.DorteMex.view.dialog.betatestdownloader.ApkDownloader;

import java.io.File;
import java.net.URI;

import net.tsz.afinal.http.AjaxFileCallBack;

public class AppUpdateManager {

    private final String tag = AppUpdateManager.class.getSimpleName();

    private Context context;
    private File apkFile;
    private File cacheDir;
    private UpdateDialog updateDialog;

    private int updateState = 1;    // 1 未更新  2 正在更新  3 更新完成

    /**
     * 单例
     */
    private static AppUpdateManager instance;

    public AppUpdateManager(Context context) {
        this.context = context;
    }

    /**
     * Locking on the class lets concurrent first calls create just one instance; the context is
     * overwritten on every call, so dialogs and toasts use the latest caller's context.
     */
    public static AppUpdateManager getInstance(Context context) {
        synchronized (AppUpdateManager.class) {
            if (instance == null) {
                instance = new AppUpdateManager(context);
            }
            instance.context = context;
        }
        return instance;
    }

    /**
     * 创建独立缓存目录
     */
    private void prepareCacheDir() {
        // The path is built once, but the directory is checked and created on each call, so it is
        // recreated if it was removed since the last call.
        if (cacheDir == null) {
            cacheDir = new File(StorageUtil.getStorageDir(context), "TuHuFile");
        }

        if (!FileHelper.exists(cacheDir)) {
            FileHelper.createDir(cacheDir);
        }
    }

    // 更新弹框
    private void showUpdateDialog() {
        // Resetting to 1 makes a reopened dialog start at the download step even after a finished
        // or failed run.
        updateState = 1;
        updateDialog = new UpdateDialog(context, R.style.Dialog)
                .setTxtVersionNumber(TuHuStateManager.versionInfo.versionNumber)
                .setTxtContent(TuHuStateManager.versionInfo.updateContent)
                .setTxtApkSize(TuHuStateManager.versionInfo.apkSize)
                .isCanceledOnTouchOutside(false)
                .setOnCancleListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                        updateState = 1;
                    }
                }).setOnUpdateCancleListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // The same button means download in state 1 and install in state 3; in
                        // state 2 a press does nothing, so a running download is not started
                        // twice.
                        if (updateState == 1) {// 下载更新
                            try {
                                // apkFile was set by checkUpdate before the dialog was shown; this
                                // catch only sees exceptions thrown synchronously, while
                                // asynchronous errors arrive in onFailure.
                                downloadApk(TuHuStateManager.versionInfo.downloadUrl, apkFile.getAbsolutePath());
                            } catch (Exception e) {
                                NotifyMsgHelper.showToastText(context, "更新失败", true);
                                updateState = 1;
                                updateDialog.setUpdateTypeTips(updateState);
                            }
                        } else if (updateState == 3) {// 安装更新
                            installApk(Uri.fromFile(apkFile));
                        }
                    }
                }).setOnUpdateKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Only the back key is handled: the dialog closes, any partial file is
                        // deleted and the state returns to 1, so a download still running is
                        // dropped by the state check in onSuccess. Returning true consumes the
                        // key.
                        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                            dialog.dismiss();
                            if (apkFile.exists()) apkFile.delete();
                            updateState = 1;
                            return true;
                        }
                        return false;
                    }
                }).init();
        updateDialog.show();
    }

    /**
     * 检测版本更新
     */
    public void checkUpdate() {
        // 如果版本号大于当前版本号
        if (TuHuStateManager.versionInfo.versionCode > 257) {
            // With no storage directory, the same toast as the no-update branch is shown and
            // nothing is downloaded.
            File file = StorageUtil.getStorageDir(context);
            if (file == null) {
                NotifyMsgHelper.showToastText(context,
                        "您使用的已是最新版本。", true);
                return;
            }
            prepareCacheDir();
            // The package file sits directly in the storage directory under the apk_name resource;
            // an older copy is deleted so a stale download is not installed.
            apkFile = new File(file.getPath() + File.separator
                    + context.getResources().getString(R.string.apk_name));
            if (apkFile.exists()) apkFile.delete();

            showUpdateDialog();

        } else {
            // 当前已经是最新版本
            NotifyMsgHelper.showToastText(context,
                    "您使用的已是最新版本。", true);
        }
    }

    /**
     * 下载新版本至指定路径
     */
    private void downloadApk(String url, String path) throws Exception {
        // The download callbacks all write to updateDialog, so without a dialog the download is
        // not started.
        if (updateDialog == null) {
            NotifyMsgHelper.showToastText(context,"更新失败", true);
            return;
        }
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            // The state is set to 2 before the asynchronous call, so the dialog button is inert
            // while bytes arrive.
            updateState = 2;
            updateDialog.setUpdateTypeTips(2);// 正在升级

            ApkDownloader.download2(url, path,
                    new AjaxFileCallBack() {

                        /**
                         * 下载成功后
                         */
                        @Override
                        public void onSuccess(File apk) {
                            // If the user backed out meanwhile, the state is 1 again and this
                            // success is ignored.
                            if (updateState != 2) return;// 已取消
                            updateState = 3;
                            updateDialog.setUpdateTypeTips(updateState);// 安装更新
                            if (apk.exists()) {
                                installApk(Uri.fromFile(apkFile));
                            }
                        }

                        /**
                         * 下载失败
                         */
                        @Override
                        public void onFailure(int errorNo, String strMsg) {
                            NotifyMsgHelper.showToastText(context, "更新失败", true);
                            // Returning to state 1 lets the same button retry, and the partial
                            // file is removed so the retry starts clean.
                            updateState = 1;
                            updateDialog.setUpdateTypeTips(updateState);
                            // 删除文件
                            if (apkFile.exists())
                                apkFile.delete();
                        }

                        @Override
                        public void onProgress(int count) {
                            // The callback's count goes to the dialog unchanged as its progress
                            // percent.
                            updateDialog.setOnProgressPercent(count);
                        }
                    });

        } else {
            NotifyMsgHelper.showToastText(context, "SDCard不存在或者写保护", true);
        }
    }

    /**
     * 安装下载的apk文件
     */
    protected void installApk(Uri uri) {
        try {
            if (uri != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is needed because the stored context may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// Android 7.0 更新兼容
                    File file = new File(new URI(uri.toString()));
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + ".update.provider", file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 给目标文件临时授权
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                }
                intent.setDataAndType(uri,
                        "application/vnd.android.package-archive");
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Any failure here, such as a missing file or an unknown provider authority, ends in
            // this toast and no install starts.
            NotifyMsgHelper.showToast(context, "无法找到已下载的安装包文件，请清理APP缓存后重新下载");
            e.printStackTrace();
        }
    }

}
