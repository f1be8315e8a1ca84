/*
 * Starts a Matrix trace plugin with FPS, slow-method and ANR tracing switched on or off from
 * InitParameter, and routes each reported issue either to ThCrash as an ANR or to a background
 * upload. init stores the app id, channel, build code and callback in static fields that report
 * and the getters read later, so those values are filled only after init has run. A per-key
 * timestamp map drops repeats of the same tag and detail within three seconds. report sends app
 * and device JSON plus the issue content, attaching a zipped action-step file for slow-method
 * issues, and deletes those local files whatever the server answers.
 */
package com.dortemex.android.lib.dt.trace;

import android.app.Application;
import android.os.Build;

import com.tencent.matrix.Matrix;
import com.tencent.matrix.plugin.DefaultPluginListener;
import com.tencent.matrix.report.Issue;
import com.tencent.matrix.trace.TracePlugin;
import com.tencent.matrix.trace.config.TraceConfig;
import com.dortemex.android.lib.dt.core.ActivityMonitor;
import com.dortemex.android.lib.dt.core.ContextHolders;
import com.dortemex.android.lib.dt.core.DtVersion;
import com.dortemex.android.lib.dt.core.InitParameter;
import com.dortemex.android.lib.dt.core.callback.ThDtHandleCallBack;
import com.dortemex.android.lib.dt.core.log.ThDtLog;
import com.dortemex.android.lib.dt.core.network.HttpCallback;
import com.dortemex.android.lib.dt.core.network.HttpMethod;
import com.dortemex.android.lib.dt.core.network.HttpTaskManager;
import com.dortemex.android.lib.dt.core.network.RequestHelper;
import com.dortemex.android.lib.dt.core.util.ContextUtils;
import com.dortemex.android.lib.dt.core.util.DeviceUtils;
import com.dortemex.android.lib.dt.core.util.FileUtils;
import com.dortemex.android.lib.dt.core.util.NetworkUtils;
import com.dortemex.android.lib.dt.core.util.ToolsUtils;
import com.dortemex.android.lib.dt.crash.CrashInfoModel;
import com.dortemex.android.lib.dt.crash.CrashTypeEnum;
import com.dortemex.android.lib.dt.crash.ThCrash;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import xcrash.ActionStepRecorder;

public class ThTrace {
    /**
     * Set at class load, so executeDuration counts seconds since ThTrace was first used, not since
     * init.
     */
    private static final long startTime = System.currentTimeMillis();
    public static String mAppId;
    private static String channel;
    private static String buildCode;
    private static ThDtHandleCallBack dTHandleCallBack;
    /**
     * Keyed by buildIssueKey and holding the last accepted report time for each key. The shown
     * code only adds or overwrites entries.
     */
    private static final Map<String, Long> lastReportTimeMap = new ConcurrentHashMap<>();
    /**
     * Window in milliseconds for the duplicate check in onReportIssue.
     */
    private static final long REPORT_INTERVAL = 3000L;

    public static String getAppId() {
        return mAppId;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getBuildCode() {
        return buildCode;
    }

    public static ThDtHandleCallBack getDtHandleCallBack() {
        return dTHandleCallBack;
    }

    /**
     * Returns null before init or when no callback was supplied. JSONObject.put with a null value
     * removes the key, so appInfo then carries no userId.
     */
    public static String getUserId() {
        if (dTHandleCallBack != null) {
            return dTHandleCallBack.getUserId();
        }
        return null;
    }

    public static void init(final Application application, final InitParameter parameter, ThTraceConfig config) {
        // The static fields are assigned before the application check, so the getters work even
        // when tracing is not started. parameter must not be null.
        mAppId = parameter.getAppId();
        channel = parameter.getChannel();
        buildCode = parameter.getBuildCode();
        dTHandleCallBack = parameter.getdTHandleCallBack();
        if (application != null) {
            initTrace(application, parameter, config);
        } else {
            ThDtLog.i("ThTrace init ,context is null");
        }
    }

    private static void initTrace(final Application application, InitParameter parameter, final ThTraceConfig config) {
        // ANR tracing is on only when ANR is enabled and the ANR type selects this tracer.
        // Startup, idle-handler, main-thread-priority and signal ANR tracing are always off here.
        TraceConfig traceConfig = new TraceConfig.Builder()
                .dynamicConfig(new DynamicConfigImp(config))
                .enableFPS(parameter.isEnableFPS())

                .enableEvilMethodTrace(parameter.isEnableSlowFunction())
                .enableAnrTrace(parameter.isEnableANR()
                        && parameter.getAnrType() == InitParameter.ANRTYPE.ANR_MATRIX)

                .enableStartup(false)
                .enableIdleHandlerTrace(false)
                .enableMainThreadPriorityTrace(false)
                .enableSignalAnrTrace(false)
                .isDebug(parameter.isDebug())
                .isDevEnv(parameter.isDebug())
                .build();

        final TracePlugin tracePlugin = new TracePlugin(traceConfig);
        Matrix.init(new Matrix.Builder(application)
                .pluginListener(new DefaultPluginListener(application) {
                    @Override
                    public void onReportIssue(com.tencent.matrix.report.Issue issue) {
                        super.onReportIssue(issue);
                        issue.toString();
                        try {
                            // 同一问题在间隔内不重复上报
                            String issueKey = buildIssueKey(issue);
                            long now = System.currentTimeMillis();
                            // Example: a key accepted at 10,000 ms is skipped at 12,500 and
                            // accepted again at 13,000, since 3,000 is not below REPORT_INTERVAL.
                            // The time is stored only on acceptance, so skipped repeats do not
                            // extend the window.
                            Long last = lastReportTimeMap.get(issueKey);
                            if (last != null && (now - last) < REPORT_INTERVAL) {
                                ThDtLog.i("ThTrace: Issue reported within 3s, skip duplicate: " + issueKey);
                                return;
                            }
                            lastReportTimeMap.put(issueKey, now);

                            // A missing "detail" reads as empty, so such an issue is uploaded.
                            if ("ANR".equals(issue.getContent().optString("detail", ""))) {
                                // ANR issues go to ThCrash synchronously on the listener's thread.
                                // A null from issueToCrashInfoModel is passed on unchanged.
                                ThCrash.reportANR(issueToCrashInfoModel(issue));
                            } else {
                                // All other issues are uploaded on HttpTaskManager, keeping
                                // network and file work off the listener's thread.
                                HttpTaskManager.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        report(application, issue);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                })
                .plugin(tracePlugin)
                .build());
        tracePlugin.start();
    }

    /**
     * Uses threadStack as the thread name and the whole content JSON as both detail fields. A
     * missing threadStack makes getString throw, and the method then returns null.
     */
    public static CrashInfoModel issueToCrashInfoModel(Issue issue) {
        try {
            if (issue != null) {
                String threadName = issue.getContent().getString("threadStack");
                String detailInfo = issue.getContent().toString();
                return new CrashInfoModel(CrashTypeEnum.ANR, threadName, "ANR_EXCEPTION", detailInfo, null, detailInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns 1 to 99: Math.random() is below 1, so the value stays under 100 before the cast
     * truncates it.
     */
    private static int random() {
        return (int) (Math.random() * 99 + 1);
    }


    /**
     * Returns without sending on null input. Exceptions in the outer block are caught and dropped.
     */
    private static void report(Application application, Issue issue) {
        if (application == null || issue == null) {
            return;
        }
        try {
            String appVersion = ContextUtils.getAppVersion(ContextHolders.getContext());
            String buildCode = ThTrace.buildCode;
            String channel = ThTrace.channel;
            JSONObject appInfo = new JSONObject();
            appInfo.put("userId", getUserId());
            appInfo.put("channels", channel);
            appInfo.put("sdkVersion", DtVersion.version);
            appInfo.put("executeDuration", (System.currentTimeMillis() - startTime) / 1000);
            appInfo.put("foreground", ActivityMonitor.getInstance().isApplicationForeground() ? "true" : "false");
            appInfo.put("appBuildCode", buildCode);
            appInfo.put("appVersion", appVersion);
            appInfo.put("appId", mAppId);
            appInfo.put("appName", application.getPackageName());

            JSONObject deviceInfo = new JSONObject();
            String androidId = DeviceUtils.getAndroidId(ContextHolders.getContext());
            deviceInfo.put("diskSize", DeviceUtils.getTotalDiskSize());
            deviceInfo.put("diskFree", DeviceUtils.getAvailableDiskSize());
            deviceInfo.put("ramFree", DeviceUtils.getMemUnused());
            deviceInfo.put("ramSize", DeviceUtils.getTotalMemory());
            deviceInfo.put("network", NetworkUtils.networkType(ContextHolders.getContext()));
            deviceInfo.put("root", DeviceUtils.isRoot() ? "true" : "false");
            deviceInfo.put("uuid", androidId);
            deviceInfo.put("architecture", DeviceUtils.getAbi());
            deviceInfo.put("osVersion", Build.VERSION.RELEASE);
            deviceInfo.put("osType", "Android");
            deviceInfo.put("model", DeviceUtils.getMobileModel());
            deviceInfo.put("brand", Build.BRAND);

            // The id concatenates the Android id, the current millis and a number from 1 to 99 as
            // text, so 'abc', 123456 and 42 give 'abc12345642'.
            String memoryReportId = DeviceUtils.getAndroidId(application) + System.currentTimeMillis() + random();
            HashMap<String, String> params = new HashMap<>();
            params.put("appInfo", appInfo.toString());
            params.put("deviceInfo", deviceInfo.toString());
            params.put("reportId", memoryReportId);

            // Same seven-field order as the OOM signature, with this generated id in the first
            // position.
            String sign = ToolsUtils.sign(memoryReportId + "&" + mAppId + "&" + appVersion + "&" + buildCode + "&" + channel + "&" + DtVersion.version + "&" + androidId);
            params.put("sign", sign);

            File outZip = null;
            HashMap<String, File> files = null;
            File file = null;
            // FPS issues send their content as fpsInfo with no file. Slow-method issues send
            // slowFunctionInfo plus a zip. Any other tag sends only the common fields.
            if (issue.getContent() != null) {
                if ("Trace_FPS".equals(issue.getTag())) {
                    params.put("fpsInfo", issue.getContent().toString());
                } else if ("Trace_EvilMethod".equals(issue.getTag())) {
                    params.put("slowFunctionInfo", issue.getContent().toString());
                    // The text file is named by the current millis and placed in the external
                    // files root, and it is created only when absent.
                    file = new File(ContextHolders.getContext().getExternalFilesDir(""), System.currentTimeMillis() + ".txt");
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    try {
                        JSONObject json = new JSONObject();
                        json.put("actionSteps", ActionStepRecorder.getInstance().toJsonArray());
                        json.put("runningInfo", appInfo);
                        FileUtils.writeFile(file, json.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String zipFilePath = file.getParent() + "/" + file.getName() + ".zip";
                    outZip = new File(zipFilePath);
                    // An existing zip with the same name is reused rather than rebuilt.
                    if (!outZip.exists()) {
                        ToolsUtils.zip(zipFilePath, file);
                    }
                    files = new HashMap<>();
                    files.put("file", outZip);
                }
            }
            // Effectively final copies let the anonymous callback capture the file and zip, both
            // null unless the issue is a slow-method one.
            File finalFilePath = file;
            File finalOutZip = outZip;
            RequestHelper.Builder builder = new RequestHelper.Builder(HttpMethod.POST, ThTraceApi.API_TRACE_REPORT)
                    .uploadfile(files).params(params)
                    .callback(new HttpCallback.JsonCallback() {
                        @Override
                        public void onFailure(int code, String response) {
                            // Failure and success both delete the txt and zip, so slow-method
                            // files are never kept for a retry.
                            ThDtLog.v("onFailure :" + response);
                            try {
                                if (finalOutZip != null && finalOutZip.exists()) {
                                    finalOutZip.delete();
                                }
                                if (finalFilePath != null && finalFilePath.exists()) {
                                    finalFilePath.delete();
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onResponse(JSONObject json) {
                            ThDtLog.v("onResponse :" + (json != null ? json.toString() : ""));
                            try {
                                if (finalOutZip != null && finalOutZip.exists()) {
                                    finalOutZip.delete();
                                }
                                if (finalFilePath != null && finalFilePath.exists()) {
                                    finalFilePath.delete();
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
            builder.execute();
        } catch (Exception e) {
        }
    }

    private static String buildIssueKey(Issue issue) {
        // The key is tag + '_' + detail. For example, tag Trace_FPS with no detail gives
        // 'Trace_FPS_', and a null tag gives '_' followed by the detail.
        if (issue == null) return "";
        StringBuilder sb = new StringBuilder();
        if (issue.getTag() != null) {
            sb.append(issue.getTag());
        }
        sb.append("_");
        try {
            if (issue.getContent() != null) {
                String key = issue.getContent().optString("detail", "");
                sb.append(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
