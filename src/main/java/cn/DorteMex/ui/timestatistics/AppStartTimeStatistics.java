/*
 * Measures two one-off durations with SystemClock.uptimeMillis and sends each as a
 * "performance_monitor" event. Startup runs from markAppStart to endStartUp. Home load runs from
 * markHomeShowStart until countHomeShow has been called more than homeCountLimit times. All state
 * is static and shared, so each start call must come before its end call, and a start time of zero
 * means "not marked" and suppresses the report. Upload flags stop either report from being sent
 * again until a caller clears them through the setters.
 */
package cn.DorteMex.ui.timestatistics;

import android.os.SystemClock;

import cn.DorteMex.Activity.home.util.MyHomeCacheVer1;
import cn.DorteMex.ui.EventTracker;

import com.dortemex.sdk.TuHuCoreInit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App 启动时间统计
 *
 */
public class AppStartTimeStatistics {

    private static long appStartTime = 0;
    private static long loadEndTime = 0;
    private static boolean startUpLogUploaded = false;


    public static int homeCountLimit = 0;
    /**
     * Counts home show calls; -1 marks that the home measurement has already ended, so later calls
     * do nothing.
     */
    static int homeCounter = 0;
    private static long homeShowStartTime = 0;
    private static long homeShowEndTime = 0;
    private static int homeAdCount = 0;
    private static boolean homeLogUploaded = false;

    public static void markAppStart() {//启动 App
        appStartTime = SystemClock.uptimeMillis();
    }

    public static void setStartUpLogUploaded(boolean uploaded) {
        startUpLogUploaded = uploaded;
    }

    public static void countHomeShow() {
        if (homeCounter == -1) {//所有埋点只在首次触发
            return;
        }
        homeCounter++;
        // With homeCountLimit 2 the first two calls only count and the third (counter 3) ends the
        // measurement; with limit 0 the first call ends it.
        if (homeCounter > homeCountLimit) {
            homeCounter = -1;
            endHomeShow();
        }
    }

    /**
     * 记录首页广告展示数量
     */
    public static void increaseHomeAdCount() {
        homeAdCount++;
    }

    /**
     * 标记首页刷新开始
     */
    public static void markHomeShowStart() {
        homeShowStartTime = SystemClock.uptimeMillis();
    }

    public static void endHomeShow() {
        homeShowEndTime = SystemClock.uptimeMillis();
        // Without a prior markHomeShowStart the start stays 0 and nothing is logged or uploaded.
        if (homeShowStartTime > 0) {
            long homeLoadDuration = homeShowEndTime - homeShowStartTime;//首页加载
            MyHomeCacheVer1.logDebug("Homepage show time duration " + homeLoadDuration);

            uploadHomeLog(homeLoadDuration);
        }
    }

    public static void endStartUp() {
        if (startUpLogUploaded) {//只在首次触发
            return;
        }

        loadEndTime = SystemClock.uptimeMillis();

        // E.g. start 1000 and end 2500 give 1500 ms; an unmarked start gives 0, which is not
        // uploaded.
        long appStartDuration = appStartTime > 0 ? (loadEndTime - appStartTime) : 0; //APP 启动时长

        if (appStartDuration > 0) {
            uploadStartUpLog(appStartDuration);
        }
        // Clearing the start makes later calls report nothing until markAppStart runs again.
        appStartTime = 0;
    }

    private static void uploadStartUpLog(long duration) {
        startUpLogUploaded = true;
        JSONObject properties = new JSONObject();
        try {
            properties.put("pageUrl", "StartUp");
            properties.put("adCount", 0);
            properties.put("category", "加载时间");
            properties.put("duration", duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String msg = "AppStartTimeStatistics upLoadAppStartTimeLog duration " + (duration);
        EventTracker.getInstance().trackEvent("performance_monitor", properties);
    }

    private static void uploadHomeLog(long duration) {
        // Home load events are sent only from non-release builds, and only once until
        // homeLogUploaded is cleared.
        if (TuHuCoreInit.isReleaseBuild()) {
            return;
        }
        if (homeLogUploaded) {
            return;
        }
        homeLogUploaded = true;
        JSONObject properties = new JSONObject();
        try {
            properties.put("pageUrl", "/home");
            properties.put("adCount", homeAdCount);
            properties.put("category", "加载时间");
            properties.put("duration", duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.getInstance().trackEvent("performance_monitor", properties);
    }


    /**
     * 记录首页刷新埋点上报状态
     */
    public static void setHomeLogUploaded(boolean homeLogUploaded) {
        AppStartTimeStatistics.homeLogUploaded = homeLogUploaded;
    }
}
