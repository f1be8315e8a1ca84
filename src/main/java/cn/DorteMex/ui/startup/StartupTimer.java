/*
 * Measures app cold-start and home-page load times with SystemClock.uptimeMillis and sends each
 * result as a performance_monitor event through EventTracker. All state is static: the mark
 * methods stamp times, countStep or a direct call to endHomeShow closes the home timing, and the
 * private report methods read those stamps and the error flags. markStartUp must run first or
 * neither the load report nor the cool-start report sends anything, and markHomeStart must run
 * before endHomeShow or no home report is made. Each report goes out at most once while its flag
 * (loadReported, homeReported, coolStartReported) is true; only the setters clear them.
 */
package cn.DorteMex.ui.startup;

import android.os.SystemClock;

import app.core.support.AppContextHolder;

import cn.DorteMex.ui.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动及首页加载耗时统计
 */
public class StartupTimer {

    /**
     * Each time is an uptimeMillis stamp; 0 means not yet marked, which the report methods test
     * before computing a duration.
     */
    private static long startTime;
    private static long homeShowTime;
    private static long homeStartTime;   // 记录进入首页的时间
    private static long beforeStartTime;
    private static long afterStartTime;
    private static long loadEndTime;
    /**
     * Sent only in the home report; the load report always sends 0 instead.
     */
    private static int adCount;
    private static boolean coolStartReported;
    private static boolean launchError;
    private static boolean backgroundError;
    private static boolean guideCoverError;
    private static boolean homeReported;
    private static boolean loadReported;
    /**
     * stepCount is -1 once counting has stopped, so maxStepCount must be set by callers before the
     * steps start.
     */
    public static int maxStepCount;
    static int stepCount;
    /**
     * 记录app启动的开始时间
     */
    public static void markStartUp() {
        // uptimeMillis pauses in deep sleep, and every stamp here uses the same clock, so
        // differences between stamps measure awake time only.
        startTime = SystemClock.uptimeMillis();
    }

    public static void reportLoadEnd(){
        // If startTime is still 0, nothing is sent and loadReported stays false, so a later call
        // can still report.
        if(loadReported) return;
        loadEndTime = SystemClock.uptimeMillis();
        if(StartupTimer.startTime > 0 && (loadEndTime -startTime > 0)){
            reportLoadDuration(loadEndTime - StartupTimer.startTime);
        }
    }

    public static void markAfterStartUp(){
        afterStartTime = SystemClock.uptimeMillis();
    }

    /**
     * 统计首页加载步数，超过上限时结束首页加载计时
     */
    public static void countStep(){
        // With maxStepCount 3, calls one to three raise stepCount to 3, the fourth makes it 4,
        // which exceeds 3, sets -1 and ends the home timing; later calls do nothing. With
        // maxStepCount 0 the first call ends it.
        if(stepCount != -1){
            stepCount++;
            if(stepCount > maxStepCount){
                stepCount = -1;
                endHomeShow();
            }
        }
    }

    public static void incrementAdCount(){
        adCount++;
    }
    public static long getStartTime() {
        return startTime;
    }

    public static void setBackgroundError(boolean error){
        backgroundError = error;
    }

    public static void setGuideCoverError(boolean error){
        guideCoverError = error;
    }
    /**
     * 记录进入首页的开始时间
     */
    public static void markHomeStart(){
        homeStartTime = SystemClock.uptimeMillis();
    }

    /**
     * 结束首页加载计时并上报
     */
    public static void endHomeShow() {
        homeShowTime = SystemClock.uptimeMillis();
        // homeStartTime is cleared after reporting, so a second endHomeShow only restamps
        // homeShowTime and reports nothing.
        if(homeStartTime > 0) {
            reportHome(homeShowTime - homeStartTime);
            // Runs after homeShowTime is stamped above, since the cool-start duration is measured
            // to that stamp.
            reportCoolStart();
            homeStartTime = 0;
        }
    }

    public static void setCoolStartReported(boolean coolStartReported) {
        StartupTimer.coolStartReported = coolStartReported;
    }

    public static void setHomeReported(boolean homeReported) {
        StartupTimer.homeReported = homeReported;
    }

    public static void setLaunchError(boolean launchError) {
        StartupTimer.launchError = launchError;
    }

    public static void setLoadReported(boolean loadReported) {
        StartupTimer.loadReported = loadReported;
    }

    private static void reportLoadDuration(long duration) {
        loadReported = true;
        JSONObject properties = new JSONObject();
        try {
            properties.put("pageUrl", "StartUp");
            // Fixed at 0 here; the counted adCount is used only in the home report.
            properties.put("adCount", 0);
            properties.put("category", "加载时间");
            properties.put("duration", duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.getInstance().track("performance_monitor", properties);
    }

    private static void reportCoolStart() {
        // coolStartReported is set only after every put succeeds, so a JSONException leaves it
        // false even though the event is still tracked.
        if(coolStartReported) return;
        if (homeShowTime > 0 && startTime > 0) {
            JSONObject properties = new JSONObject();
            try {
                properties.put("pageUrl", "/cleanCoolStart");
                properties.put("category", "加载时间");
                // Only the first matching error is reported, in the order launch, background, then
                // guide cover.
                if(launchError){
                    properties.put("isValid", false);
                    properties.put("reason", "app启动异常");
                }else if(backgroundError){
                    properties.put("isValid", false);
                    properties.put("reason", "app退到后台异常");
                }else if(guideCoverError){
                    properties.put("isValid", false);
                    properties.put("reason", "无引导页app覆盖安装");
                }else {
                    properties.put("isValid", true);
                }
                // With startTime 500 and homeShowTime 2300, duration is 1800.
                properties.put("duration", homeShowTime - startTime);
                // The gap is added only when markBeforeStartUp and markAfterStartUp were both
                // called; for example stamps 700 and 760 give 60.
                if(beforeStartTime > 0 && afterStartTime > 0){
                    properties.put("beforeStartUpGap", afterStartTime - beforeStartTime);
                }
                coolStartReported = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventTracker.getInstance().track("performance_monitor", properties);
        }
    }

    private static void reportHome(long duration) {
        // Checked before homeReported is set, so a skipped call leaves the flag false and a later
        // call can still report.
        if (AppContextHolder.shouldSkipHomeReport()) {
            return;
        }
        if(homeReported) return;
        // Set before the error checks, so an error path also counts as reported although nothing
        // is sent; guideCoverError is not checked here.
        homeReported = true;
        JSONObject properties = new JSONObject();
        try {
            properties.put("pageUrl", "/home");
            properties.put("adCount", adCount);
            properties.put("category", "加载时间");
            // 启动异常或退到后台时不上报
            if(launchError){
                properties.put("isValid", false);
                properties.put("reason", "app启动异常");
                return;
            }else if(backgroundError){
                properties.put("isValid", false);
                properties.put("reason", "app退到后台异常");
                return;
            }else {
                properties.put("isValid", true);
                // duration is included only for a valid report; with homeStartTime 1000 and
                // homeShowTime 1850 it is 850.
                properties.put("duration", duration);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.getInstance().track("performance_monitor", properties);
    }

    public static void markBeforeStartUp() {
        beforeStartTime = SystemClock.uptimeMillis();
    }
}
