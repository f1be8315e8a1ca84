/*
 * Measures how long a page takes to load and reports it once as a performance event. Each pause
 * counts one piece of pending work. Each resume counts one done and schedules a check 500 ms
 * later; the first check that finds nothing pending records the end time and reports. After that
 * report, pause and resume have no effect.
 */
package cn.DorteMex.util;

import android.os.Handler;

import cn.DorteMex.ui.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载耗时监控，调用resume后上报从开始计时起的耗时。
 */
@Deprecated
public class LoadTimeMonitor {

    private long startTime;
    private long endTime;
    private boolean started = false; // 已上报，之后不再计数
    /**
     * pause and resume must come in pairs, because the report can fire only when this count is
     * back at exactly zero.
     */
    private int pendingCount = 0;

    public LoadTimeMonitor(String source) {
        startTime = System.currentTimeMillis();
    }
    private boolean isIdle() {
        return pendingCount == 0;
    }

    private void scheduleReport() {
        // The report is sent after 500 ms, only if no work is pending at that point.
        new Handler().postDelayed(() -> {
            if (!started && isIdle()) {
                started = true;
                endTime = System.currentTimeMillis();
                reportLoadTime();
            }
        }, 500);
    }

    private void checkIdle() {
        isIdle();
    }

    private void reportLoadTime() {
        // The 500 ms delay is taken back out. Example: with a start at 1000 and the last resume at
        // 3000, the check runs at about 3500 and reports about 2000.
        long duration = endTime - 500 - startTime;
        try {
            JSONObject params = new JSONObject();
            params.put("category", "加载时间");
            params.put("duration", duration);
            EventTracker.getInstance().trackEvent("performance_monitor", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        if (started){
            return;
        }
        pendingCount++;

    }

    /**
     * 重置开始时间
     */
    public void resetStart() {
        startTime = 0;
    }

    public void resume() {
        if (started){
            return;
        }
        pendingCount--;
        scheduleReport();
    }

    /**
     * 重新记录开始时间
     */
    public void markStart() {
        startTime = System.currentTimeMillis();
    }
}
