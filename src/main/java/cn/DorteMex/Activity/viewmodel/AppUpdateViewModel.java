/*
 * Asks the server whether a newer app version exists, publishes the answer through the inherited
 * LiveData, and turns it into an update dialog that downloads the package and hands it to the
 * system installer. The usual order is checkUpdate, then an observer of the LiveData calls
 * showUpdateDialog, then a tap on the positive button leads to startDownload and finally
 * installApk. The download state lives only in the positive button's label. startDownload reads
 * the label back to tell an in-progress download from a finished one from an idle or failed one,
 * and the close button reads the same label.
 */
package cn.DorteMex.Activity.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.core.support.AppContextHolder;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.AppVersion;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.util.StorageUtil;
import cn.DorteMex.util.pack.ChannelInfoLoader;
import cn.DorteMex.view.dialog.DialogBase;
import cn.DorteMex.view.dialog.betatestdownloader.ApkDownloader;
import cn.dortemex.baseutility.util.JsonUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URI;
import java.util.HashMap;

import net.tsz.afinal.common.service.AppUpdateService;
import net.tsz.afinal.http.AjaxFileCallBack;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AppUpdateViewModel extends BaseViewModel2<AppVersion> {

    /**
     * A null version shows nothing. Otherwise a new dialog is built on each call.
     */
    public void showUpdateDialog(Activity activity, AppVersion version) {
        if (version != null) {
            DialogBase updateDialog = new DialogBase(activity, R.layout.dialog_app_update);
            // Back and outside taps cannot dismiss the dialog, so the close button below is the
            // only way out that this class sets up.
            updateDialog.setCancelable(false);
            updateDialog.setCanceledOnTouchOutside(false);
            TextView tvContent = updateDialog.getView().findViewById(com.dortemex.ui.R.id.message);
            // The update notes arrive as HTML and are rendered with their markup.
            tvContent.setText(Html.fromHtml(version.getUpdateContent()));
            updateDialog.getView().findViewById(R.id.ll_closeButton).setOnClickListener(v -> {
                // Closing is refused while the label carries the in-progress marker, because the
                // download callbacks keep writing to this dialog's views.
                if (((TextView) updateDialog.getView().findViewById(R.id.positiveButton)).getText().toString().contains("下载apk中")) {
                    NotifyMsgHelper.showToast(TuHuApplication.getInstance(), "下载中，不能取消!", false);
                } else {
                    updateDialog.closewindow();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // The positive button's listener receives this view model, the activity, the dialog
            // and the version, which are the values startDownload needs.
            updateDialog.getView().findViewById(R.id.ll_positiveButton)
                    .setOnClickListener(new DownloadClickListener(this, activity, updateDialog, version));
            updateDialog.show();
        }
    }

    /**
     * Starts the download from the version's link and then reports the click to the tracking
     * helper. It does the same work as onUpdateClick.
     */
    @SensorsDataInstrumented
    private void onDownloadClick(Activity activity, DialogBase updateDialog, AppVersion version, View view) {
        startDownload(activity, updateDialog, version.getDownloadLink());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * With no download directory the method stops after showing a message. Otherwise the button
     * label picks the branch: in-progress gives a toast, success installs the file already on
     * disk, and any other label (initial or retry) starts a new download if external storage is
     * mounted.
     */
    public void startDownload(Activity activity, DialogBase updateDialog, String url) {
        final File fileDir = StorageUtil.getDownloadDir(activity);
        if (fileDir == null) {
            NotifyMsgHelper.showMessage(activity, "下载失败!找不到存储器或未给予访问存储权限!");
            return;
        }
        // The progress row is shown on every call that gets past the directory check, whichever
        // branch follows.
        updateDialog.getView().findViewById(R.id.ll_progress).setVisibility(View.VISIBLE);

        // The file name comes from a fixed string resource, so every download writes to the same
        // path. That is how the success branch finds the file on a later tap.
        final File apkFile = new File(fileDir.getPath() + File.separator + TuHuApplication.getInstance().getResources().getString(R.string.apk_name));
        if (((TextView) updateDialog.getView().findViewById(R.id.positiveButton)).getText().toString().contains("下载apk中")) {
            NotifyMsgHelper.showToast(TuHuApplication.getInstance(), "正在下载中!", false);

        } else if (((TextView) updateDialog.getView().findViewById(R.id.positiveButton)).getText().toString().contains("下载成功")) {
            // If the file has since been deleted, nothing happens and the label keeps saying
            // success.
            if (apkFile.exists()) {
                installApk(activity, Uri.fromFile(apkFile));
            }
        } else {
            // Other labels, such as the failure retry text, also land here, so tapping retry
            // starts a fresh download to the same path.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                ((TextView) updateDialog.getView().findViewById(R.id.positiveButton)).setText("下载apk中...");
                // The in-progress label is set before the request starts, so a second tap during
                // the download hits the first branch instead of starting another download.
                ApkDownloader.download2(url, apkFile.getAbsolutePath(), new AjaxFileCallBack() {
                    @Override
                    public void onFailure(int t, String strMsg) {
                        // The progress row is hidden and the button gets the retry label. That
                        // label contains neither marker, so the next tap downloads again.
                        NotifyMsgHelper.showToast(TuHuApplication.getInstance(), "下载失败!", true);
                        updateDialog.getView().findViewById(R.id.ll_progress).setVisibility(View.GONE);
                        ((TextView) updateDialog.getView().findViewById(R.id.positiveButton)).setText("下载失败!重试？");
                        // The failure message is treated as a file path, and that file is deleted
                        // if it exists.
                        File failureFile = new File(strMsg);
                        if (failureFile.exists()) {
                            failureFile.delete();
                        }
                    }

                    // The count goes straight to the progress bar and to the text as count plus a
                    // percent sign. For example, 42 sets the bar to 42 and shows 42%.
                    @Override
                    public void onProgress(int count) {
                        ((ProgressBar) updateDialog.getView().findViewById(R.id.pb_download_progress)).setProgress(count);
                        ((TextView) updateDialog.getView().findViewById(R.id.tv_progress_percent)).setText(count + "%");
                    }

                    // The success label lets later taps install from disk without downloading
                    // again.
                    @Override
                    public void onSuccess(File t) {
                        ((TextView) updateDialog.getView().findViewById(R.id.positiveButton)).setText("下载成功!安装？");
                        // The installer is launched automatically right after a successful
                        // download, as well as on later taps.
                        if (t.exists()) {
                            installApk(activity, Uri.fromFile(t));
                        }
                    }
                });
            } else {
                NotifyMsgHelper.showToast(TuHuApplication.getInstance(), "SDCard不存在或者写保护", false);
            }
        }
    }

    /**
     * With no channel info, or an empty createTime value in it, no request is made.
     */
    public void checkUpdate(Context context) {
        String createTime = null;
        if (ChannelInfoLoader.getChannelInfo(context) != null) {
            createTime = ChannelInfoLoader.getChannelValue(context, "createTime");
        }
        if (TextUtils.isEmpty(createTime)) {
            //如果createTime为空，则不检查版本更新
            return;
        }

        // The request body is a JSON object holding the running version name and createTime.
        HashMap<String, String> map = new HashMap();
        map.put("version", AppContextHolder.getVersionName());
        map.put("createTime", createTime);

        RequestBody descriptionBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        // The subscription is registered with the base class so it is cleared when the view model
        // is cleared. The response is handled on the main thread, and errors are only printed,
        // leaving the LiveData unchanged.
        addDisposable(
                RetrofitManager.getInstance(9).createService(AppUpdateService.class)
                        .getLastAppVersion("https://203.0.113.84:8888/api/appVersion/getLastAppVersion", descriptionBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleResponse, Throwable::printStackTrace));
    }

    /**
     * A null response publishes nothing. Otherwise the data is published even when it is null.
     * setValue is fine here because the result is observed on the main thread.
     */
    private void handleResponse(Response<AppVersion> response) throws Exception {
        if (response != null) {
            setValue(response.getData());
        }
    }

    /**
     * A public entry point for the same download start plus click tracking as onDownloadClick.
     */
    public void onUpdateClick(Activity activity, DialogBase updateDialog, AppVersion version, View view) {
        startDownload(activity, updateDialog, version.getDownloadLink());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * A null uri does nothing. Any exception from building or starting the intent, for example
     * when no app handles it, shows the missing-package message.
     */
    public void installApk(Activity activity, Uri uri) {
        if (uri != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets the installer start in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // 判断版本大于等于7.0
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // On Android 7.0 and later, exposing a file URI to another app throws, so the
                    // file is turned into a content URI through a FileProvider. Its authority is
                    // the package name plus the update provider suffix.
                    try {
                        // java.net.URI is used because File needs a URI to build from, and that
                        // only works for an absolute file-scheme URI, such as the one Uri.fromFile
                        // gives.
                        File fileTemp = new File(new URI(uri.toString()));
                        uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".update.provider", fileTemp);
                    } catch (Exception e) {
                        // If the conversion fails, the exception is printed and the original file
                        // URI is kept for the intent.
                        e.printStackTrace();
                    }
                    // 给目标应用一个临时授权
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                // The APK MIME type routes the intent to the package installer.
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                activity.startActivity(intent);
            } catch (Exception e) {
                NotifyMsgHelper.showMessage(activity, "无法找到已下载的安装包文件，请清理APP缓存后重新下载");
                e.printStackTrace();
            }
        }
    }

}
