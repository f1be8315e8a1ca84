/*
 * Offers a beta-build invitation dialog and drives downloading and installing the APK.
 * updateUsedDays records the days the app was used and sets the static promptNeeded flag.
 * checkUpdate, gated on that flag, either queries the update service (when the remote switch is
 * "1") or parses a message string; in both paths a build above 604 leads to showUpdateDialog
 * through TaskExecutor. The confirm button steps the instance through state 1, 2 and 3, and
 * download callbacks update the progress views. The view fields are assigned only in
 * showUpdateDialog, so downloadApk and resetDownloadState rely on it having run first.
 */
package cn.DorteMex.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import cn.DorteMex.Activity.Adapter.StringBuilderTextUtil;
import cn.DorteMex.Activity.apkcheck.ApkCheckBodyBuilder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.AppPkgVO;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.AppGlobals;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.util.StorageUtil;
import cn.dortemex.util.TaskExecutor;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import config.AppConfigHolder;

import io.reactivex.Observable;
import io.reactivex.Observer;

import net.tsz.afinal.common.service.AppStartService;
import net.tsz.afinal.http.AjaxFileCallBack;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;

import download.FileDownloader;

import schedulers.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class BetaApkInstallerManager {

    /**
     * Holds one candidate build, filled either by parseApkInfo from a message or by
     * requestAppUpdate from the service response.
     */
    public static class ApkInfo {
        public String downloadUrl;
        public int buildNumber;
        public String appVersion;
    }


    /**
     * Preference key whose value is day numbers joined by '|'. Writes from updateUsedDays keep at
     * most the last four entries.
     */
    public static final String USED_DAYS_KEY = "USED_DAYS_KEY";
    /**
     * Stores the day number on which showUpdateDialog last ran. updateUsedDays uses it to avoid
     * prompting twice on the same day.
     */
    public static final String CHECK_DAY_KEY = "CHECK_DAY";

    /**
     * Static and shared by all instances. It is cleared at the start of every updateUsedDays run
     * and set from its result; checkUpdate reads it.
     */
    public static boolean promptNeeded;

    public AlertDialog dialog;
    /**
     * Values are 1 (invitation shown), 2 (download started) and 3 (download finished). Clicks on
     * confirm behave differently in each.
     */
    public int state = 1;
    /**
     * The cancel button dismisses the dialog only while this is false.
     */
    public boolean cancelable = false;
    public Activity activity;
    public LinearLayout versionContent;
    public LinearLayout progressLayout;
    public ProgressBar progressBar;
    public TextView progressPercent;
    public Button confirmButton;
    public Button cancelButton;

    public BetaApkInstallerManager(Activity activity) {
        this.activity = activity;
    }

    public static void updateUsedDays(final Context appContext) {
        // The Observable is subscribed with no observer and never emits; it only runs this body on
        // the io scheduler.
        new Observable<Object>() {
            @Override
            public void subscribeActual(Observer<? super Object> observer) {
                try {
                    promptNeeded = false;
                    // Whole days since the epoch in UTC. Two uses on the same UTC day give the
                    // same number.
                    long today = System.currentTimeMillis() / 86400000;
                    String daysStr = PreferenceUtil.getString(appContext, USED_DAYS_KEY, "", PreferenceUtil.SP_KEY.TH_TABLE);

                    if (!TextUtils.isEmpty(daysStr)) {

                        // split takes a regex, so the pipe is escaped to match it literally.
                        String daysSplit[] = daysStr.split("\\|");
                        long lastday = 0;
                        if (daysSplit.length > 0) {
                            lastday = Long.valueOf(daysSplit[daysSplit.length - 1]);
                        }
                        // Parsed as (same day and at most 3 entries) or (at most 2 entries). Short
                        // histories only append a new day, without prompting. For example,
                        // "100|101" on day 102 becomes "100|101|102".
                        if (lastday == today && daysSplit.length <= 3 || daysSplit.length <= 2) {
                            if (lastday != today) {
                                daysStr = daysStr + "|" + today;
                                PreferenceUtil.putString(appContext, USED_DAYS_KEY, daysStr, PreferenceUtil.SP_KEY.TH_TABLE);
                            }
                            promptNeeded = false;

                        } else {
                            // Reached with 3 or more entries on a new day, or 4 or more on a day
                            // already recorded. Long.valueOf throws on a non-numeric entry, which
                            // the catch below absorbs.
                            long[] days = new long[daysSplit.length];
                            for (int i = 0; i < days.length; i++) {
                                days[i] = Long.valueOf(daysSplit[i]);
                            }
                            if (lastday != today) {
                                // On a new day the last three entries plus today are kept. For
                                // example, "100|101|102" on day 103 is stored as
                                // "100|101|102|103". Since 103 - 100 == 3, which means four
                                // consecutive days, the prompt is needed. "100|102|105" on day 106
                                // gives 6, so there is no prompt.
                                long lastTime3 = days[daysSplit.length - 3];

                                daysStr = daysSplit[daysSplit.length - 3] + "|" + daysSplit[daysSplit.length - 2] + "|" + daysSplit[daysSplit.length - 1] + "|" + today;
                                PreferenceUtil.putString(appContext, USED_DAYS_KEY, daysStr, PreferenceUtil.SP_KEY.TH_TABLE);

                                if (today - lastTime3 == 3) {
                                    promptNeeded = true;
                                } else {
                                    promptNeeded = false;
                                }
                            } else {
                                // The same day is already recorded, so the window is the last four
                                // entries. It prompts on four consecutive days unless
                                // showUpdateDialog already stamped today in CHECK_DAY_KEY. For
                                // example, "100|101|102|103" on day 103 with no stored check (-1)
                                // prompts.
                                long lastCheckTime = PreferenceUtil.getLong(appContext, CHECK_DAY_KEY, -1, PreferenceUtil.SP_KEY.TH_TABLE);
                                long lastTime = days[daysSplit.length - 1];
                                long lastTime3 = days[daysSplit.length - 4];

                                if (lastTime - lastTime3 == 3 && lastCheckTime != today) {
                                    promptNeeded = true;
                                } else {
                                    promptNeeded = false;
                                }
                            }


                        }
                    } else {
                        daysStr = today + "";
                        PreferenceUtil.putString(appContext, USED_DAYS_KEY, daysStr, PreferenceUtil.SP_KEY.TH_TABLE);
                        promptNeeded = false;
                    }
                } catch (Exception e) {
                    DTReportAPI.s(e, null);
                    e.printStackTrace();
                }
            }
        }.subscribeOn(RxSchedulers.io()).subscribe();

    }

    /**
     * Called from parseApkInfo through TaskExecutor before any download has happened. It only
     * opens the invitation dialog.
     */
    private void onApkDownloaded(ApkInfo apkInfo, File file) {
        showUpdateDialog(activity, apkInfo, file);
    }

    public final void showUpdateFailed() {
        NotifyMsgHelper.z(TuHuApplication.getInstance(), "更新失败", true);
    }

    public final void showSdCardUnavailable() {
        NotifyMsgHelper.z(TuHuApplication.getInstance(), "SDCard不存在或者写保护", false);
    }

    public final void showUpdateDialog(final Context context, final ApkInfo apkInfo, final File file) {
        EventTracker.getInstance().trackElementClick("showElement", "beta_alert", null, null);
        long today = System.currentTimeMillis() / 86400000;
        // Today is stamped before the showing check below, so even a call that returns early
        // counts as today's prompt for updateUsedDays.
        PreferenceUtil.putLong(context, CHECK_DAY_KEY, today, PreferenceUtil.SP_KEY.TH_TABLE);

        // Only one invitation dialog is kept; a second call while it is showing is ignored.
        if (dialog != null && dialog.isShowing()) return;

        // Removes any earlier file at the target path, so the download writes afresh and a later
        // install uses the new file.
        if (file != null && file.exists()) {
            file.delete();
        }

        dialog = new AlertDialog.Builder(context).create();
        // The custom layout is set after show() so it replaces the content AlertDialog installs
        // while showing. Every findViewById below depends on this order.
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.version_layout);

        TextView title = (TextView) dialog.findViewById(xcrash.lib.R.id.title);
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilderTextUtil.appendTwoAndSet(stringBuilder, apkInfo.appVersion, "版本内测邀请", title);
        TextView textView = (TextView) dialog.findViewById(R.id.update_content);
        textView.setText("我们邀请您参加新版本内测，优先使用最新版本示例车服！");
        versionContent = (LinearLayout) dialog.findViewById(R.id.version_content);
        progressLayout = (LinearLayout) dialog.findViewById(R.id.jindutiao);
        progressBar = (ProgressBar) dialog.findViewById(R.id.pb_download_progress);
        progressPercent = (TextView) dialog.findViewById(R.id.tv_progress_percent);
        TextView size = (TextView) dialog.findViewById(R.id.tv_size);
        confirmButton = (Button) dialog.findViewById(R.id.now_down);
        confirmButton.setText("接受邀请");
        cancelButton = (Button) dialog.findViewById(R.id.canle_down);
        cancelButton.setText("取消");
        size.setText(AppGlobals.pageState.apkSizeText);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                EventTracker.getInstance().trackElementClick("clickElement", "beta_alert_cancel_button", null, null);
                // cancelable starts false and nothing in this class changes it, so as written this
                // always dismisses. Any download already running is left to finish.
                if (!cancelable) {
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                EventTracker.getInstance().trackElementClick("clickElement", "beta_alert_ok_button", null, null);
                // State 1 switches to the progress view and starts the download into the file's
                // path. An exception returns to state 1. Clicks during state 2 do nothing. State 3
                // reinstalls the file if it still exists.
                if (state == 1) {
                    try {
                        state = 2;
                        versionContent.setVisibility(View.GONE);
                        progressLayout.setVisibility(View.VISIBLE);
                        confirmButton.setText("正在升级");
                        cancelButton.setTextColor(TuHuApplication.getInstance().getResources().getColor(cn.dortemex.kf.R.color.fontqianColor));
                        downloadApk(apkInfo.downloadUrl, file.getAbsolutePath());
                    } catch (Exception e) {
                        DTReportAPI.s(e, null);
                        resetDownloadState();
                    }
                } else if (state == 3 && file.exists()) {
                    installApk(Uri.fromFile(file));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The back key is consumed for both down and up events. With outside touches also
        // disabled, only the cancel button closes the dialog.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //拦截返回键
                return event.getKeyCode() == KeyEvent.KEYCODE_BACK;
            }
        });
        dialog.setCanceledOnTouchOutside(false);

    }

    public final ApkInfo parseApkInfo(String messageBody) {
        /**
         * 格式：版本名(构建号)|下载地址
         */
        Pattern p = Pattern.compile("(\\w+\\.\\w+\\.\\w+)\\(([0-9]+)\\)\\|(https://[^\\s]*)");
        Matcher m = p.matcher(messageBody);

        ApkInfo apkInfo = null;
        // The pattern always has three groups, so the outcome is decided by find().
        if (m.find() && m.groupCount() >= 3) {
            apkInfo = new ApkInfo();
            apkInfo.appVersion = m.group(1);
            apkInfo.buildNumber = Integer.valueOf(m.group(2));
            apkInfo.downloadUrl = m.group(3);

            // Builds 604 and below are returned without any dialog. The method returns null when
            // nothing matches or no cache directory is found.
            if (apkInfo.buildNumber > 604) {
                File f = StorageUtil.getCacheDirPreferExternal(activity);
                if (f == null) {
                    NotifyMsgHelper.x(activity, "下载失败!找不到存储器或未给予访问存储权限!");
                    return null;
                }
                // The target file sits in the preferred cache directory under the name from the
                // apk_name string resource. requestAppUpdate builds the same path.
                final File file = new File(f.getPath() + File.separator + TuHuApplication.getInstance().getResources().getString(R.string.apk_name));
                final ApkInfo apk = apkInfo;
                TaskExecutor.getInstance().execute2(() -> onApkDownloaded(apk, file));
            }
        }
        return apkInfo;
    }

    /**
     * Queries the update service on the io scheduler. It shows the invitation only for a
     * successful response with data, a non-empty URL, a build above 604 and updateType
     * "directUpdate"; any other case returns silently.
     */
    public final void requestAppUpdate() {
        try {
            RequestBody requestBody = ApkCheckBodyBuilder.buildRequestBody(TuHuApplication.getInstance());
            RetrofitManager.getInstance(23).createService(AppStartService.class)
                    .checkAppUpdate(requestBody)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.io())
                    .subscribe(new Observer<Response<AppPkgVO>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Response<AppPkgVO> response) {
                            try {
                                if (response != null && response.isSuccessful()) {
                                    AppPkgVO appPkg = response.getData();
                                    if (appPkg == null) {
                                        return;
                                    }

                                    // pkgUrl is preferred, and downloadUrl is used when pkgUrl is
                                    // empty.
                                    String downloadUrl = appPkg.pkgUrl;
                                    if (TextUtils.isEmpty(downloadUrl)) {
                                        downloadUrl = appPkg.downloadUrl;
                                    }
                                    if (TextUtils.isEmpty(downloadUrl)) {
                                        return;
                                    }

                                    if (appPkg.buildNumber <= 604) {
                                        return;
                                    }

                                    if ( !"directUpdate".equals(appPkg.updateType) ) {
                                        return;
                                    }


                                    ApkInfo apkInfo = new ApkInfo();
                                    apkInfo.appVersion = appPkg.appVersion;
                                    apkInfo.buildNumber = appPkg.buildNumber;
                                    apkInfo.downloadUrl = downloadUrl;

                                    File f = StorageUtil.getCacheDirPreferExternal(activity);
                                    if (f == null) {
                                        NotifyMsgHelper.x(activity, "下载失败!找不到存储器或未给予访问存储权限!");
                                        return;
                                    }
                                    final File file = new File(f.getPath() + File.separator + TuHuApplication.getInstance().getResources().getString(R.string.apk_name));
                                    final ApkInfo apk = apkInfo;
                                    TaskExecutor.getInstance().execute2(() -> showDownloadedApk(apk, file));
                                }
                            } catch (Exception e) {
                                DTReportAPI.s(e, null);
                                e.getLocalizedMessage();
                            }
                        }

                        private void showDownloadedApk(ApkInfo apkInfo, File file) {
                            showUpdateDialog(activity, apkInfo, file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.getMessage();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            DTReportAPI.s(e, null);
            e.getLocalizedMessage();
        }
    }

    /**
     * When the remote switch is "1", promptNeeded is read right away and the service is queried.
     * Otherwise the string s is parsed on the io scheduler, and the flag is read when that work
     * runs. An empty s does nothing.
     */
    public void checkUpdate(String s) {
        if ("1".equals(AppConfigHolder.config.getOtterAppUpdateEnable())) {
            if (!promptNeeded) return;
            requestAppUpdate();
            return;
        }

        final String messageBody = s;
        new Observable<Object>() {
            @Override
            public void subscribeActual(Observer<? super Object> observer) {
                try {
                    if (promptNeeded) {
                        if (!TextUtils.isEmpty(messageBody)) {
                            parseApkInfo(messageBody);
                        }
                    }
                } catch (Exception e) {
                    DTReportAPI.s(e, null);
                    e.getLocalizedMessage();
                }
            }
        }.subscribeOn(RxSchedulers.io()).subscribe();
    }

    /**
     * Requires mounted external storage. Otherwise it shows a notice and returns the dialog to
     * state 1 without downloading.
     */
    public final void downloadApk(String url, String savePath) throws Exception {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            FileDownloader.downloadFile(url, savePath, new AjaxFileCallBack() {
                @Override
                public void onSuccess(File t) {
                    // Moving to state 3 lets a later confirm click install again if the automatic
                    // install below is dismissed.
                    state = 3;
                    confirmButton.setText("立即安装");
                    if (t.exists()) {
                        installApk(Uri.fromFile(t));
                    }
                }

                @Override
                public void onFailure(int errorNo, String errorMsg) {
                    showUpdateFailed();
                    resetDownloadState();

                    // The error message is used as a file path, and any file found there is
                    // deleted.
                    File file = new File(errorMsg);
                    if (file.exists()) {
                        file.delete();
                    }
                }

                @Override
                public void onProgress(int progress) {
                    progressBar.setProgress(progress);
                    // The progress integer is shown as given, followed by a percent sign.
                    progressPercent.setText(progress + "%");
                }
            });
        } else {
            showSdCardUnavailable();
            resetDownloadState();
        }
    }

    /**
     * Returns to state 1 with the invitation content visible. It reads view fields assigned only
     * by showUpdateDialog.
     */
    private void resetDownloadState() {
        state = 1;
        versionContent.setVisibility(View.VISIBLE);
        confirmButton.setText("立即升级");
        progressLayout.setVisibility(View.GONE);
        cancelButton.setTextColor(TuHuApplication.getInstance().getResources().getColor(cn.dortemex.kf.R.color.fontqianColor));
    }

    /**
     * Below Android N the file URI is passed directly. From N on it is turned into a FileProvider
     * content URI under the authority packageName + ".update.provider", and read access is
     * granted. A null URI does nothing.
     */
    public void installApk(Uri data) {

        if (data == null) {
            return;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.setDataAndType(data, "application/vnd.android.package-archive");
            } else {
                try {
                    // new URI then File needs a file-scheme URI, which Uri.fromFile produces. If
                    // the conversion fails, the original URI is still used.
                    File file = new File(new URI(data.toString()));
                    data = FileProvider.getUriForFile(activity, activity.getPackageName() + ".update.provider", file);
                } catch (Exception e) {
                    DTReportAPI.s(e, null);
                    e.printStackTrace();
                }
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(data, "application/vnd.android.package-archive");
            }
            activity.startActivity(intent);

        } catch (Exception e) {
            Exception ex = e;
            DTReportAPI.s(ex, null);
            NotifyMsgHelper.x(activity, "无法找到已下载的安装包文件，请清理APP缓存后重新下载");
            ex.printStackTrace();
        }
    }

}
