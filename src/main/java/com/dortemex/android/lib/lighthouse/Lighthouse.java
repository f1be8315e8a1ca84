/*
 * Static entry point that sets up crash capture and reporting once per process. init copies the
 * Config values into static fields, which CrashReporter reads through the package-private getters.
 * It then starts xCrash with a LighthouseConfig as its Java, native and ANR callback, sends the
 * app-start report, and queues a report for each tombstone already on disk. Work that touches the
 * network or tombstone files goes through CrashExecutor instead of the caller's thread.
 */
package com.dortemex.android.lib.lighthouse;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.dortemex.android.lib.lighthouse.network.CrashExecutor;
import com.dortemex.android.lib.lighthouse.network.ReportEndpoints;

import java.io.File;

import xcrash.TombstoneManager;
import xcrash.XCrash;
import xcrash.AppDeviceInfo;

/**
 * @description sdk初始化
 */
public class Lighthouse {
    private static String appId;
    private static String channels;
    private static String userId;
    private static String buildVersion;
    private static boolean initialized;
    private static LighthouseConfig config;

    private Lighthouse() {

    }

    /**
     * These getters return null until init has stored a Config; after that, channels is "" unless
     * the Config set it.
     */
    static String getAppId() {
        return appId;
    }

    static String getChannels() {
        return channels;
    }

    static String getUserId() {
        return userId;
    }

    /**
     * Returns silently without changing anything when already initialized, when cfg is null or
     * when its appId is empty. initialized is set only after every step, so an exception thrown by
     * a step leaves it false and a later call runs again.
     */
    public static void init(Context context, Config cfg) {
        if (initialized) {
            return;
        }
        if (cfg == null) {
            return;
        }
        if (TextUtils.isEmpty(cfg.appId)) {
            return;
        }
        appId = cfg.appId;
        channels = cfg.channels;
        userId = cfg.userId;
        buildVersion = cfg.appName;
        // Set before the start and pending reports below, which post to ReportEndpoints URLs;
        // config must likewise exist before initCrashHandler registers it as the callback.
        ReportEndpoints.setEnvironment(cfg.debugEnabled);
        //初始化LighthouseConfig
        config = new LighthouseConfig(cfg.infoProvider);
        //初始化crash处理器
        initCrashHandler(context);
        //上报应用启动信息
        reportAppStart(context);
        //上报未上传的crash日志
        reportPendingCrashes();
        //标记为已初始化
        initialized = true;
    }

    /**
     * Enables rethrow for Java, native and ANR crashes and keeps at most 10 log files of each
     * kind. It limits all-thread dumps to 10 threads whose names match the listed regexes and
     * keeps up to 3 placeholder files of 512 KB. The lifecycle callbacks are registered through a
     * cast, so the context's application context must be an Application.
     */
    private static void initCrashHandler(Context context) {
        //初始化xcrash
        // The fork's build-version setter that followed setAppVersion has no xCrash 3.1.0 counterpart.
        XCrash.init(context, new XCrash.InitParameters()
                .setAppVersion(AppDeviceInfo.getAppVersion())
                .setJavaRethrow(true)
                .setJavaLogCountMax(10)
                .setJavaDumpAllThreadsWhiteList(new String[]{"^main$", "^Binder:.*", ".*Finalizer.*"})
                .setJavaDumpAllThreadsCountMax(10)
                .setJavaCallback(config)
                .setJavaDumpAllThreads(true)
                .setJavaDumpFds(true)
                .setNativeRethrow(true)
                .setNativeLogCountMax(10)
                .setNativeDumpAllThreadsWhiteList(new String[]{"^Signal Catcher$", "^Jit thread pool$", ".*(R|r)ender.*", ".*Chrome.*"})
                .setNativeDumpAllThreadsCountMax(10)
                .setNativeCallback(config)
                .setAnrRethrow(true)
                .setAnrLogCountMax(10)
                .setAnrCallback(config)
                .setPlaceholderCountMax(3)
                .setPlaceholderSizeKb(512)
                .setLogFileMaintainDelayMs(1000));
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new ThDataActivityLifecycleCallbacks());
    }

    private static void reportAppStart(Context context) {
        CrashReporter.getInstance().reportAppStart(context);
    }

    /**
     * Each tombstone becomes its own reportAsync task with a null url; an exception while listing
     * or queuing is printed and ends the loop for this run.
     */
    private static void reportPendingCrashes() {
        CrashExecutor.execute2(new Runnable() {
            @Override
            public void run() {
                try {
                    for (File pending : TombstoneManager.getAllTombstones()) {
                        CrashReporter.getInstance().reportAsync(pending.getAbsolutePath(), null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A null exception is ignored; otherwise it is handed to the xcrash call on a CrashExecutor
     * thread, so this method returns before that call runs.
     */
    public static void reportCustomException(final CustomException2 customException) {
        if (customException == null) {
            return;
        }
        CrashExecutor.execute2(new Runnable() {
            @Override
            public void run() {
                xcrash.e_2.c().a(customException);
            }
        });
    }

    public static void setDebugMode(boolean b) throws RuntimeException {
        XCrash.testJavaCrash(b);
    }

    public static void setAnrEnabled(boolean b) {
        XCrash.testNativeCrash(b);
    }

    /**
     * Builder-style settings read once by init; only appId must be non-empty, and channels
     * defaults to "".
     */
    public static class Config {
        String appId;
        String appName;
        String channels = "";
        String userId;
        boolean debugEnabled;
        InfoProvider infoProvider;
        boolean nativeEnabled;

        public Config(String appId) {
            this.appId = appId;
        }

        public Config setChannels(String channels) {
            this.channels = channels;
            return this;
        }

        public Config setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Config setDebugEnabled(boolean enabled) {
            this.debugEnabled = enabled;
            return this;
        }

        public Config setInfoProvider(InfoProvider infoProvider) {
            this.infoProvider = infoProvider;
            return this;
        }

        public Config setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Config setNativeEnabled(boolean nativeEnabled) {
            this.nativeEnabled = nativeEnabled;
            return this;
        }
    }

}
