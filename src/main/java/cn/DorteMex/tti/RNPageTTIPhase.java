/*
 * Records timing points, keyed by step name, for loading one React Native page, and derives phase
 * durations from pairs of those points. createTTIPhase or createTTIPhaseWithTrackId stores the
 * open time and the track id, and later stepTTIPhase calls add more points. Each getXDuration
 * method subtracts one named point from the next and returns -1 when a point is missing or out of
 * order. The data counts as valid only after the root view load end point is stepped.
 */
package cn.DorteMex.tti;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.dortemex.util.Util;

import net.veltetra.ApiPerformance;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class RNPageTTIPhase implements Serializable {
    private static final String TAG = "RNPageTTIPhase";

    /*--开始时间--*/
    public static final String openPageTime = "openPageTime";//打开页面开始点
    public static final String containerStartTime = "containerStartTime";//容器初始化开始点，创建容器
    public static final String fetchBundleStartTime = "fetchBundleStartTime";//拉取Bundle开始点
    public static final String loadBundleStartTime = "loadBundleStartTime";//Bundle加载开始点
    public static final String rootViewLoadStartTime = "rootViewLoadStartTime";//ReactNativeRootView加载开始点
    public static final String rootViewLoadEndTime = "rootViewLoadEndTime";//ReactNativeRootView加载完毕点

    public static final String mainFetchStartTime = "mainFetchStartTime";//主请求开始点
    public static final String mainFetchEndTime = "mainFetchEndTime";//主请求结束点,以及统计开始点

    public static final String renderStartTime = "renderStartTime";//渲染开始点
    /*--end------*/
    private final Map<String, Long> stepUptimeMillisMap = new HashMap<>();//阶段开始/结束时间
    /**
     * Holds the durations from stepCustomPhase, each measured against its chosen base step.
     */
    private final Map<String, Long> stepCustomDurationMap = new HashMap<>();//阶段分段统计
    private String url;
    private String ttiTrackId;//唯一跟踪ID
    private ApiPerformance apiPerformance;//主接口性能指标
    private boolean preRequest;
    private boolean valid = false;//RootView是否已加载完毕

    private long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Returns -1 when either point is missing or the end comes before the start;
     * fetchBundleStartTime 2000 and loadBundleStartTime 2350 give 350.
     */
    private long getDuration(@NonNull String startStep, @NonNull String endStep) {
        Long startUptimeMillis = stepUptimeMillisMap.get(startStep);
        Long endUptimeMillis = stepUptimeMillisMap.get(endStep);
        if (startUptimeMillis != null && endUptimeMillis != null && endUptimeMillis >= startUptimeMillis) {
            return endUptimeMillis -
                    startUptimeMillis;
        }
        return -1;
    }

    /**
     * @param url 页面地址
     * @return ttiTrackId
     */
    public String createTTIPhase(@NonNull String url) {
        this.url = url;
        // Overwrites any earlier open time, so calling it again restarts the total duration.
        stepUptimeMillisMap.put(openPageTime, getCurrentTime());
        ttiTrackId = Util.generateUniqueName(url);
        return ttiTrackId;
    }


    /**
     * @param url     页面地址
     * @param traceId 跟踪ID
     */
    public void createTTIPhaseWithTrackId(@NonNull String url, @NonNull String traceId) {
        this.url = url;
        ttiTrackId = traceId;
        stepUptimeMillisMap.put(openPageTime, getCurrentTime());
    }

    public ApiPerformance getApiPerformance() {
        return apiPerformance;
    }

    public long getBeforeMainFetchStartDuration() {
        return getDuration(rootViewLoadEndTime, mainFetchStartTime);
    }

    public long getBeforeRenderStartDuration() {
        return getDuration(mainFetchEndTime, renderStartTime);
    }

    public long getContainerInitDuration() {
        return getDuration(containerStartTime, fetchBundleStartTime);
    }

    public long getFetchBundleDuration() {
        return getDuration(fetchBundleStartTime, loadBundleStartTime);
    }

    public long getLoadBundleDuration() {
        return getDuration(loadBundleStartTime, rootViewLoadStartTime);
    }

    public long getMainFetchDuration() {
        return getDuration(mainFetchStartTime, mainFetchEndTime);
    }

    public long getOpenPageDuration() {
        return getDuration(openPageTime, containerStartTime);
    }

    /**
     * 传入结束时间
     *
     * @param endTime 结束时间
     * @return 渲染耗时
     */
    public long getRenderDuration(long endTime) {
        // Uses renderStartTime when it is recorded and positive, otherwise mainFetchEndTime; with
        // no render start, mainFetchEndTime 5000 and endTime 5600 give 600.
        Long startTime = stepUptimeMillisMap.get(renderStartTime);
        if (startTime == null || startTime <= 0) {
            startTime = stepUptimeMillisMap.get(mainFetchEndTime);
        }

        if (startTime != null && startTime > 0 && endTime > startTime) {
            return endTime - startTime;
        } else {
            return -1;
        }
    }

    public long getRootViewLoadDuration() {
        return getDuration(rootViewLoadStartTime, rootViewLoadEndTime);
    }

    public long getTime(String step) {
        Long startTime = stepUptimeMillisMap.get(step);
        // Returns -1 for a step that was never recorded.
        if (startTime == null) return -1;
        return startTime;
    }

    /**
     * 传入结束时间
     *
     * @param endTime 结束时间
     * @return TTI耗时
     */
    public long getTotalDuration(long endTime) {
        Long openPageTime = stepUptimeMillisMap.get(RNPageTTIPhase.openPageTime);
        // Example: an open time of 1000 and endTime 4200 give 3200; if no create method ran, the
        // result is -1.
        if (openPageTime != null && openPageTime > 0 && endTime > openPageTime) {
            return endTime - openPageTime;
        } else {
            return -1;
        }
    }

    public String getTtiTrackId() {
        return ttiTrackId;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPreRequest() {
        return preRequest;
    }

    public boolean isValid() {
        return valid;
    }

    public void stepApiPerformance(@NonNull ApiPerformance performance, boolean isPreRequest) {
        apiPerformance = performance;
        preRequest = isPreRequest;
    }

    /**
     * 自定义阶段，可用作阶段分段统计
     *
     * @param step      阶段
     * @param stepTime  阶段点时间， 0或负数时系统自动获取时间
     * @param stepBase  分段基准点阶段, 为空时即基准openPageTime
     */
    public void stepCustomPhase(String step, long stepTime, String stepBase) {
        if (TextUtils.isEmpty(step)) {
            return;
        }
        // A zero or negative time is replaced by the current time, so callers can pass 0 to mean
        // now.
        if (stepTime <= 0) {
            stepTime = getCurrentTime();
        }

        // Custom steps share the point map, so a custom name equal to a built-in step overwrites
        // it, but it does not set valid.
        stepUptimeMillisMap.put(step, stepTime);
        stepBase = TextUtils.isEmpty(stepBase) ? openPageTime : stepBase;
        // If the base step was never recorded, no duration is stored; the duration is not clamped,
        // so a base later than stepTime gives a negative value.
        Long previousStepTime = stepUptimeMillisMap.get(stepBase);
        if (previousStepTime != null && previousStepTime > 0) {
            long duration = stepTime - previousStepTime;
            stepCustomDurationMap.put(step, duration);
        }
    }

    public void stepTTIPhase(String step) {
        if (TextUtils.isEmpty(step)) {
            return;
        }
        stepTTIPhase(step, getCurrentTime());
    }

    public void stepTTIPhase(String step, long stepTime) {
        if (TextUtils.isEmpty(step)) {
            return;
        }
        //RootView加载完毕后数据才有效
        if (TextUtils.equals(step, rootViewLoadEndTime)) {
            valid = true;
        }
        // Stepping the same name again overwrites its earlier time.
        stepUptimeMillisMap.put(step, stepTime);
    }
}
