/*
 * Captures the arguments of one native-page TTI analysis at construction. Each time a metrics
 * tracker reports a phase, it passes them, together with the reported values, to
 * TTIPerformanceMonitor.runTriggerTTiAnalysis. All captured fields are final, so every phase
 * report of one instance refers to the same monitor, page and callback.
 */
package app.perf;

import android.app.Activity;

import cn.DorteMex.tti.TTIPerformanceMonitor;

import org.json.JSONObject;

public final class AnalysisCallback implements TtiReporter {

    public final TTIPerformanceMonitor monitor;
    public final long startTime;
    public final long reportTime;
    public final Activity activity;
    public final PageInfo trackInfo;
    public final String pageName;
    public final JSONObject params;
    public final String path;
    public final ReportCallback callback;

    public AnalysisCallback(TTIPerformanceMonitor monitor, long startTime, long reportTime, Activity activity, PageInfo trackInfo, String pageName, JSONObject params, String path, ReportCallback callback) {
        this.monitor = monitor;
        this.startTime = startTime;
        this.reportTime = reportTime;
        this.activity = activity;
        this.trackInfo = trackInfo;
        this.pageName = pageName;
        this.params = params;
        this.path = path;
        this.callback = callback;
    }

    /**
     * The finished argument arrives in the interface's timeoutReached position and is forwarded
     * unchanged; nothing is computed here.
     */
    @Override
    public final void onPhaseReport(TTIMetrics proxy, boolean finished, double progress, String rnTrackId, long endTime) {
        TTIPerformanceMonitor.runTriggerTTiAnalysis(monitor,startTime,reportTime,activity,trackInfo,pageName,params,path,callback,proxy,finished,progress,rnTrackId,endTime);
    }
}
