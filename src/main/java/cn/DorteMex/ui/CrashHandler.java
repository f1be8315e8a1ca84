/*
 * Handles crashes reported by the crash reporter that init starts. For each crash it tracks a
 * crash event, clears the home cache and lottie cache files, and sends the crash fields for
 * tracking on an IO thread. It then waits three seconds and raises a stored crash counter, which
 * starts a crash service once the count has reached three. The singleton keeps the Application
 * passed to init, and startCrashService needs it, so init must run before any crash is handled.
 */
package cn.DorteMex.ui;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import cn.DorteMex.Activity.home.cache.HomeCache;
import cn.DorteMex.Activity.tuhutab.config.TuHuTabPreference;
import cn.DorteMex.Service.TuhuCrashService;
import cn.DorteMex.util.SensorsTrackUtils;
import cn.DorteMex.util.rsa.FileUtils;
import cn.dortemex.thcrashreporter.CrashReporter;

import com.dortemex.android.lib.lighthouse.CrashCallback;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import xcrash.TombstoneManager;

/**
 * 崩溃处理类
 * 使用方法：
 * CrashHandler crashHandler = CrashHandler.getInstance();
 * // 注册crashHandler
 * crashHandler.init(this);
 */


public class CrashHandler implements CrashCallback {
    public static final String TAG = "CrashHandler";

    private static final String CRASH_TYPE_NATIVE = "native";
    private static final String CRASH_TYPE_JAVA = "java";
    private static final String CRASH_TYPE_ANR = "anr";
    /**
     * This is the stored crash count at which startCrashService runs. The counter keeps rising, so
     * every crash from count 3 upward starts the service.
     */
    private static final int MAX_RESTART_COUNT = 3;

    private Application application;

    private static CrashHandler instance;

    @Override
    public JSONObject getExtraInfo() {
        // No extra JSON is given to the crash reporter.
        return null;
    }

    private CrashHandler() {
        //单例模式
    }

    /**
     * The crash event is tracked before the caches are cleared. Only cache-dir files whose names
     * start with lottie_cache_ are deleted.
     */
    private void cleanCrashCache() {
        EventTracker.getInstance().trackCrashEvent("应用崩溃");
        HomeCache.clearHomeCache();
        File cacheDir = TuHuApplication.getInstance().getCacheDir();
        if (cacheDir.exists()) {
            FileUtils.deleteFilesWithPrefix(cacheDir, "lottie_cache_");
        }
    }

    /**
     * Example: a stored count of 3 starts the service and then saves 4; a count of 0 only saves 1.
     * Nothing in this class resets the counter.
     */
    private boolean handleRestartCount() {
        int count = TuHuTabPreference.getCrashCount();
        if (count >= MAX_RESTART_COUNT) {
            startCrashService();
        }
        TuHuTabPreference.setCrashCount(++count);

        return false;
    }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    private void reportNativeCrash(String crashInfo) {
        TombstoneManager.deleteTombstone(crashInfo);
    }


    /**
     * Uses the Application stored by init; calling this before init leaves it null.
     */
    private void startCrashService() {
        Intent intent = new Intent(application, TuhuCrashService.class);
        application.startService(intent);
    }

    boolean reporting = false;

    /**
     * Builds a type name and detail for each crash type and sends them through SensorsTrackUtils
     * on Schedulers.io(), so onCrash does not wait for it. A type that is not native, java or anr
     * sends empty typeName and detail, but still sends type and time.
     */
    private void reportCrashInfo(Map<String, String> crash) {
        if (crash == null) {
            return;
        }
        new Observable() {
            @Override
            protected void subscribeActual(Observer observer) {

                String type = crash.get("Crash type");
                String typeName = "";
                String detail = "";

                //Native crash
                if (TextUtils.equals(type, CRASH_TYPE_NATIVE)) {
                    String sig = crash.get("signal");
                    String code = crash.get("code");
                    String faultAddr = crash.get("fault addr");
                    // Example: signal 11, code 1 and fault addr 0x0 give "Sig:11 Code:1
                    // faultAddr:0x0". A missing or empty signal gives just "native".
                    typeName = TextUtils.isEmpty(sig) ? CrashHandler.CRASH_TYPE_NATIVE : "Sig:" + sig + " Code:" + code + " faultAddr:" + faultAddr;
                    detail = crash.get("backtrace");
                } else if (TextUtils.equals(type, CRASH_TYPE_JAVA)) {//Java Crash
                    detail = crash.get("java stacktrace");
                    typeName = "java message";
                } else if (TextUtils.equals(type, CRASH_TYPE_ANR)) {//ANR
                    // For an ANR, every field in the map goes into the detail as "key:\nvalue\n".
                    Set<String> keySet = crash.keySet();
                    StringBuilder detailNative = new StringBuilder();
                    for (String key : keySet) {
                        detailNative.append(key).append(":\n");
                        detailNative.append(crash.get(key)).append("\n");
                    }

                    typeName = CrashHandler.CRASH_TYPE_ANR;
                    detail = detailNative.toString();
                }
                String time = crash.get("Crash time");

                SensorsTrackUtils.trackCrash(type, typeName, detail, time);

                reporting = false;

            }
        }.subscribeOn(Schedulers.io())
                .subscribe();

    }

    @Override
    public void onCrash(Map<String, String> crash) {
        try {
            cleanCrashCache();
            reportCrashInfo(crash);
            Thread.sleep(3000);
            handleRestartCount();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化
     *
     */
    public void init(Application application) {
        // The Application is stored before the reporter starts, so crash callbacks that reach
        // startCrashService have it.
        this.application = application;
        CrashReporter.getInstance().setConfig(this).start(application);
    }


}
