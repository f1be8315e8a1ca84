/*
 * Follows the same forwarding pattern as AnalysisCallback, but for RN pages. The constructor
 * freezes the monitor, timing values, activity, page info, parameters, path, RN page phase and
 * result callback. Each onPhaseReport call hands them, with the reported metrics, to
 * TTIPerformanceMonitor.runTriggerTTiAnalysisForRn.
 */
package app.perf;

import android.app.Activity;

import cn.DorteMex.tti.RNPageTTIPhase;
import cn.DorteMex.tti.TTIPerformanceMonitor;

import org.json.JSONObject;

public final class RnAnalysisCallback implements TtiReporter {

    public final TTIPerformanceMonitor monitor;
    public final long startTime;
    public final long reportTime;
    public final Activity activity;
    public final PageInfo trackInfo;
    public final String pageName;
    public final JSONObject params;
    public final String path;
    /**
     * The only extra state compared with AnalysisCallback; it is passed through untouched, just
     * before callback.
     */
    public final RNPageTTIPhase phase;
    public final ReportCallback callback;

    public RnAnalysisCallback(TTIPerformanceMonitor monitor, long startTime, long reportTime, Activity activity, PageInfo trackInfo, String pageName, JSONObject params, String path, RNPageTTIPhase phase, ReportCallback callback) {
        this.monitor = monitor;
        this.startTime = startTime;
        this.reportTime = reportTime;
        this.activity = activity;
        this.trackInfo = trackInfo;
        this.pageName = pageName;
        this.params = params;
        this.path = path;
        this.phase = phase;
        this.callback = callback;
    }

    @Override
    public final void onPhaseReport(TTIMetrics proxy, boolean finished, double progress, String rnTrackId, long endTime) {
        // The argument order must match runTriggerTTiAnalysisForRn exactly: startTime, reportTime
        // and endTime are all longs, so a swap would still compile.
        TTIPerformanceMonitor.runTriggerTTiAnalysisForRn(monitor,startTime,reportTime,activity,trackInfo,pageName,params,path,phase,callback,proxy,finished,progress,rnTrackId,endTime);
    }
}
