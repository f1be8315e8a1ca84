/*
 * Sets up an out-of-memory monitor from a ThOOMConfig and uploads the JSON reports it produces,
 * plus any report files left in the hprof-aly folder under the app's external files directory.
 * init first configures and starts the monitor loop, then queues a background pass over leftover
 * .json files. Both paths end in report, which rewrites each file with recorded action steps, zips
 * it, signs the request and posts it. Local files are deleted only after the server answers with
 * code 10000, so anything not confirmed stays for the next pass.
 */
package com.dortemex.android.lib.dt.oom;

import android.os.Build;

import androidx.annotation.NonNull;

import com.kwai.koom.base.MonitorManager;
import com.kwai.koom.javaoom.monitor.OOMHprofUploader;
import com.kwai.koom.javaoom.monitor.OOMMonitor;
import com.kwai.koom.javaoom.monitor.OOMMonitorConfig;
import com.kwai.koom.javaoom.monitor.OOMReportUploader;
import com.dortemex.android.lib.dt.core.ActivityMonitor;
import com.dortemex.android.lib.dt.core.ContextHolders;
import com.dortemex.android.lib.dt.core.DtVersion;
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

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

import xcrash.ActionStepRecorder;
import xcrash.TombstoneManager;
import xcrash.CrashFileUtil;

public class ThOOMHandler {
    /**
     * Set once in the private constructor. report divides the elapsed milliseconds by 1000, so a
     * report sent 90,500 ms later carries executeDuration 90.
     */
    private final long startTime;
    /**
     * Built eagerly when the class initializes, so startTime marks class load, not the call to
     * init.
     */
    private static final ThOOMHandler instance = new ThOOMHandler();

    private ThOOMHandler() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Keeps only names ending in .json. A missing folder, a plain file at that path, or a null
     * from listFiles all give an empty array, so callers can loop without null checks.
     */
    private File[] getAllFile() {
        File file = new File(ContextHolders.getContext().getExternalFilesDir("") + "/performance/memory/hprof-aly");
        if (file.exists() && file.isDirectory()) {
            File[] results = file.listFiles((dir, name) -> {
                return name.endsWith(".json");
            });
            if (results != null) {
                return results;
            }
        }
        return new File[]{};
    }

    public static ThOOMHandler getInstance() {
        return instance;
    }

    /**
     * oom 内存初始化
     */
    private void oomMonitorInit(ThOOMConfig config) {
        // A null config or isOn false leaves the monitor unstarted, but init still runs the
        // re-upload pass afterwards.
        if (config == null || !config.isOn) {
            return;
        }
        OOMMonitorConfig.Builder builder = new OOMMonitorConfig.Builder();
        // Only a positive threadThreshold reaches the builder, so the default of -1 leaves the
        // builder's own setting in place.
        if (config.threadThreshold > 0) {
            builder.p(config.threadThreshold);
        }
        // heapRatio is passed only when strictly between 0 and 1: the default 0.9 is narrowed to
        // float, while 0 or 1.2 are dropped.
        if (config.heapRatio > 0 && config.heapRatio < 1) {
            builder.k((float) config.heapRatio);
        }
        // interval, FDThreshold and VSSThreshold go to the builder as given, with no range check.
        builder.m(config.interval);
        builder.h(config.FDThreshold);//文件描述符阈值
        builder.q(config.VSSThreshold);//V空间阈值
        builder.d(10000);
        OOMMonitorConfig config1 = builder.l(new OOMHprofUploader() {
            @Override
            public void upload(@NonNull final File file, @NonNull HprofType hprofType) {
            }
        }).o(new OOMReportUploader() {
            // Each report file is logged and handed to HttpTaskManager, so report runs off the
            // thread that delivers the callback.
            @Override
            public void upload(@NonNull final File file, @NonNull String s) {
                ThDtLog.i("file = " + file.getAbsolutePath());
                HttpTaskManager.execute(() -> report(file));
            }
        }).build();
        MonitorManager.a(config1);
        // The loop starts only after the built config has been passed on, and its arguments are
        // fixed here rather than taken from ThOOMConfig.
        OOMMonitor.INSTANCE.startLoop(true, false, 5000);
    }

    /**
     * 在初始化时重新上报目录中遗留的报告文件
     */
    private void reUpReport() {
        // Listing and uploads run on HttpTaskManager. report catches its own errors, so one
        // failing file does not stop the loop over the rest.
        HttpTaskManager.execute(() -> {
            try {
                File[] allFile = getAllFile();
                for (File file : allFile) {
                    report(file);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Builds appInfo and deviceInfo JSON, appends action steps to the report file, then uploads a
     * zip of it. Any exception ends this attempt after printing the stack trace and leaves the
     * files for a later re-upload pass.
     */
    private void report(File file) {
        try {
            String appVersion = ContextUtils.getAppVersion(ContextHolders.getContext());
            String buildCode = ThOOM.getBuildCode();
            String channel = ThOOM.getChannel();
            JSONObject appInfo = new JSONObject();
            appInfo.put("userId", ThOOM.getUserId());
            appInfo.put("channels", channel);
            appInfo.put("sdkVersion", DtVersion.version);
            appInfo.put("executeDuration", (System.currentTimeMillis() - startTime) / 1000);
            appInfo.put("foreground", ActivityMonitor.getInstance().isApplicationForeground() ? "true" : "false");
            appInfo.put("appBuildCode", buildCode);
            appInfo.put("appVersion", appVersion);
            appInfo.put("appId", ThOOM.getAppId());
            appInfo.put("appName", ContextHolders.getContext().getPackageName());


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
            // The report JSON is rewritten in place with an added actionSteps array. If the file
            // is not valid JSON the error is swallowed, and the original content is still hashed
            // and zipped.
            try {
                String content = CrashFileUtil.readText(file.getAbsolutePath());
                JSONObject json = new JSONObject(content);
                json.put("actionSteps", ActionStepRecorder.getInstance().toJsonArray());
                FileUtils.writeFile(file, json.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The MD5 is taken after the rewrite, so it covers the actionSteps. It serves as
            // memoryReportId and as the first field of the signed string.
            String memoryReportId = ToolsUtils.getFileMD5(file);
            HashMap<String, String> params = new HashMap<>();
            params.put("appInfo", appInfo.toString());
            params.put("deviceInfo", deviceInfo.toString());
            params.put("memoryReportId", memoryReportId);
            // The signature covers seven fields joined by '&' in this order: report id, app id,
            // app version, build code, channel, SDK version and Android id. Reordering or changing
            // any of them changes the signature.
            String sign = ToolsUtils.sign(memoryReportId + "&" + ThOOM.getAppId() + "&" + appVersion + "&" + buildCode + "&" + channel + "&" + DtVersion.version + "&" + androidId);
            params.put("sign", sign);

            // For a/report.json the archive is a/report.json.zip, placed beside it.
            String zipFilePath = file.getParent() + "/" + file.getName() + ".zip";
            File outZip = new File(zipFilePath);
            // A zip left from an earlier attempt is removed and rebuilt from the
            // rewritten JSON.
            if (outZip.exists()) {
                outZip.delete();
            }
            // The zip is built from the same path that was just rewritten, so it holds the JSON
            // with actionSteps.
            ToolsUtils.zip(zipFilePath, new File(file.getAbsolutePath()));
            HashMap<String, File> files = new HashMap<>();
            files.put("file", outZip);
            RequestHelper.Builder builder = new RequestHelper.Builder(HttpMethod.POST, ThOOMApi.API_MEMORY_FILE)
                    .uploadfile(files).params(params)
                    .callback(new HttpCallback.JsonCallback() {
                        @Override
                        public void onFailure(int code, String response) {
                            ThDtLog.v("upload file onFailure :" + response);
                        }

                        @Override
                        public void onResponse(JSONObject json) {
                            ThDtLog.v("upload file onResponse = " + json.toString());
                            // Only code 10000 in the response body triggers cleanup. Failures and
                            // other codes keep the json, hprof and zip, so reUpReport sends them
                            // again on the next init.
                            if (json.optInt("code") == 10000) {
                                String replace = file.getAbsolutePath().replace(".json", ".hprof");
                                TombstoneManager.deleteTombstone(replace);
                                TombstoneManager.deleteTombstone(file);
                                TombstoneManager.deleteTombstone(zipFilePath);
                            }
                        }
                    });
            builder.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void testTODO() {
        // Uses hard-coded values instead of a ThOOMConfig.
        OOMMonitorConfig.Builder builder = new OOMMonitorConfig.Builder();
        builder.p(40);//线程阈值
        builder.h(300);//文件描述符阈值
        builder.k(0.9f);
        builder.q(1000000);//V空间阈值
        builder.n(1);
        builder.d(3);
        // 15 days in milliseconds: 15*24*60*60*1000 = 1,296,000,000, which is below
        // Integer.MAX_VALUE, so the int product does not overflow.
        builder.e(15 * 24 * 60 * 60 * 1000);
        builder.m(5000);
        builder.g(true);
        OOMMonitorConfig config = builder.l(
                new OOMHprofUploader() {
                    @Override
                    public void upload(@NonNull final File file, @NonNull HprofType hprofType) {
                    }
                }).o(new OOMReportUploader() {
            @Override
            public void upload(@NonNull final File file, @NonNull String s) {
                ThDtLog.e(" report file path = " + file.getAbsolutePath() + ", s = " + s);
                // Unlike oomMonitorInit, this calls report directly on the uploader's thread
                // instead of queuing it on HttpTaskManager.
                report(file);
            }
        }).build();
        MonitorManager.a(config);


        OOMMonitor.INSTANCE.startLoop(true, false, 5000);
    }

    /**
     * 初始化监控
     */
    public void init(ThOOMConfig config) {
        // Monitor setup comes before the re-upload pass. The pass is queued even when the config
        // is null or switched off, so leftover files are still sent.
        oomMonitorInit(config);
        reUpReport();
    }
}
