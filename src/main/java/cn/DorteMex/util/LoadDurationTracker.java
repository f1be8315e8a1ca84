/*
 * Measures page load time by counting pending loads and sends one performance_monitor event
 * through EventTracker after the count has stayed at zero for 500 ms. increment and
 * decrementAndReport must be paired per load, and each decrement posts a delayed check. The first
 * check that finds the count at zero latches timing; after that, counting stops and no further
 * report is sent. The constructor's string is not used.
 */
package cn.DorteMex.util;

import android.os.Handler;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class LoadDurationTracker {
    public int loadingCount;
    public boolean timing = false;
    public long startTime;
    public long endTime;

    public LoadDurationTracker(String str) {
        loadingCount = 0;
        startTime = System.currentTimeMillis();
    }

    private void verifyFinished() {
        isLoadFinished();
    }

    public final boolean isLoadFinished() {
        return loadingCount == 0;
    }

    public void resetStartTime() {
        startTime = 0;
    }

    public void increment() {
        if(timing){
            return;
        }
        loadingCount++;
    }

    public void decrementAndReport() {
        if(timing){
            return;
        }
        // The count is not clamped, so a decrement without a matching increment makes it negative
        // and stops any later check from reporting.
        loadingCount--;
        actonFinished();
    }

    public void markStart() {
        startTime = System.currentTimeMillis();
    }

    public final void reportDuration(){
        // 减去固定延迟500ms
        long duration = endTime - 500 - startTime;
        try {
            JSONObject data = new JSONObject();
            data.put("category", "加载时间");
            data.put("duration", duration);
            EventTracker.getInstance().track2("performance_monitor", data);
        } catch (JSONException e) {
            DTReportAPI.reportError(e,null);
            e.printStackTrace();
        }
    }

    public static void checkLoadFinished(final LoadDurationTracker tracker) {
        tracker.isLoadFinished();
    }

    public final void actonFinished() {
        // The report depends on the posted check's result, 500ms later, and runs only when no
        // load is pending. new Handler() needs a Looper on the calling thread.
        new Handler().postDelayed(() -> {
            if (!timing && isLoadFinished()) {
                timing=true;
                endTime = System.currentTimeMillis();
                reportDuration();
            }
        }, 500);
    }
}
