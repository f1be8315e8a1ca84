/*
 * Collects home-page time-to-interactive timings for one launch as a serializable record, along
 * with image counters, group ids and API performance data. Each markX method stores the time
 * elapsed since the previous mark, or since the monitor's app startup time for the first mark. The
 * order of calls therefore decides which interval each field holds. The plain setters overwrite
 * fields directly and leave the mark chain alone, except setPhaseMarkTime, which moves the point
 * the next mark measures from. Callers set the check flags and the validity flag; nothing here
 * computes them.
 */
package cn.DorteMex.tti;

import cn.dortemex.util.Util;

import net.veltetra.ApiPerformance;

import java.io.Serializable;

/**
 * 首页
 * TTI性能采集
 * 每个阶段的耗时
 *
 */

public class HomePageTTIPhase implements Serializable {

    /**
     * Generated once per instance in the constructor from the "/home" prefix.
     */
    private String ttiTrackId;// 唯一跟踪ID

    /**
     * No mark method fills this; only its setter does.
     */
    private long responseReceiveDuration;
    private long applicationOnCreateDuration;
    private long openHomePageDuration;
    private long welcomeOnCreateDuration;
    private long openWelcomeDuration;
    private long tabActivityOnCreateDuration;
    private long openTabActivityDuration;

    private long cmsApiStartTime;//首次启动发起客户端接口调用时间
    private long responseEnd;//服务端接口响应结束时间
    private String cmsApiRequestCategory;//首次启动发起的接口请求类型
    public long setDataDuration;
    public long startCheckDuration;
    private long initSDKDuration;// 初始化SDK耗时
    private String scene;//首页场景
    private int executeStepCount;//启动阶段执行的任务数量
    /**
     * Defaults to 1 until a caller sets another type.
     */
    private int cmsDataType = 1;//cms数据类型

    /**
     * Starts false and changes only through setValid.
     */
    private boolean isValid;// 数据是否合法

    /**
     * Transient, so a deserialized copy starts at 0, and its next mark measures from the app
     * startup time again.
     */
    private transient long phaseMarkTime;// 阶段耗时辅助变量
    /**
     * Both group fields start at -1 until a caller sets them.
     */
    private int gylABGroup = -1;// 用户分群id
    private int gylNativeAB = -1;// 客户端AB实验

    /**
     * Stored exactly as given to setDuration; no mark method computes it.
     */
    private long duration;// 整个过程耗时

    private int imageLoadCount;// 图片加载次数
    private int imageSuccessCount;// 图片加载成功次数
    private int imageFailCount;// 图片加载失败次数
    private int imageLoadingCount;// 正在加载的数量


    // 校验模式
    public boolean viewAreaCheckFinished = false;
    public boolean mainHandlerIdleCheckFinished = false;
    public boolean imageLoadCheckFinished = false;

    private String moduleType;
    private ApiPerformance apiPerformance;

    public HomePageTTIPhase() {
        ttiTrackId = Util.generateUniqueName("/home");
    }

    /**
     * Returns the milliseconds since the last mark, falling back to
     * TTIPerformanceMonitor.mAppStartupTime when no mark exists yet, and returns 0 if neither is
     * set. It always advances phaseMarkTime to now, so every call ends the previous interval.
     * Example: startup at 1000 and a mark at 1300 return 300, and a following mark at 1800 returns
     * 500. A clock that moved backwards gives 0 rather than a negative value.
     */
    private long markPhaseDuration() {
        long now = System.currentTimeMillis();
        long duration = 0;
        // 优先使用上次时间点
        if (phaseMarkTime > 0) {
            duration = now - phaseMarkTime;
        } else if (TTIPerformanceMonitor.mAppStartupTime > 0) {
            duration = now - TTIPerformanceMonitor.mAppStartupTime;
        }
        phaseMarkTime = now;
        return Math.max(duration, 0);
    }

    public ApiPerformance getApiPerformance() {
        return apiPerformance;
    }

    public long getApplicationOnCreateDuration() {
        return applicationOnCreateDuration;
    }

    public String getCmsApiRequestCategory() {
        return cmsApiRequestCategory;
    }

    public long getCmsApiStartTime() {
        return cmsApiStartTime;
    }

    public int getCmsDataType() {
        return cmsDataType;
    }

    public long getDuration() {
        return duration;
    }

    public int getExecuteStepCount() {
        return executeStepCount;
    }

    public int getGylABGroup() {
        return gylABGroup;
    }

    public int getGylNativeAB() {
        return gylNativeAB;
    }


    public int getImageFailCount() {
        return imageFailCount;
    }

    public int getImageLoadCount() {
        return imageLoadCount;
    }

    public int getImageLoadingCount() {
        return imageLoadingCount;
    }

    public int getImageSuccessCount() {
        return imageSuccessCount;
    }

    public long getInitSDKDuration() {
        return initSDKDuration;
    }

    public String getModuleType() {
        return moduleType;
    }

    public long getOpenHomePageDuration() {
        return openHomePageDuration;
    }

    public long getOpenTabActivityDuration() {
        return openTabActivityDuration;
    }

    public long getOpenWelcomeDuration() {
        return openWelcomeDuration;
    }

    public long getPhaseMarkTime() {
        return phaseMarkTime;
    }

    public long getResponseEnd() {
        return responseEnd;
    }

    public long getResponseReceiveDuration() {
        return responseReceiveDuration;
    }

    public String getScene() {
        return scene;
    }

    public long getSetDataDuration() {
        return setDataDuration;
    }

    public long getStartCheckDuration() {
        return startCheckDuration;
    }

    public long getTabActivityOnCreateDuration() {
        return tabActivityOnCreateDuration;
    }

    public String getTtiTrackId() {
        return ttiTrackId;
    }

    public long getWelcomeOnCreateDuration() {
        return welcomeOnCreateDuration;
    }

    public boolean isImageLoadCheckFinished() {
        return imageLoadCheckFinished;
    }

    public boolean isMainHandlerIdleCheckFinished() {
        return mainHandlerIdleCheckFinished;
    }

    public boolean isValid() {
        return isValid;
    }

    public boolean isViewAreaCheckFinished() {
        return viewAreaCheckFinished;
    }

    public void markApplicationOnCreate() {
        applicationOnCreateDuration = markPhaseDuration();
    }

    /**
     * Measures from the caller's start timestamp instead of the mark chain, so it neither reads
     * nor advances phaseMarkTime and can be called at any point.
     */
    public void markInitSDK(long startTS) {
        initSDKDuration = System.currentTimeMillis() - startTS;
    }

    /**
     * Every markX method shares one chain, so calling them out of order puts the wrong interval
     * into each field.
     */
    public void markOpenPage() {
        openHomePageDuration = markPhaseDuration();
    }

    public void markOpenTabActivity() {
        openTabActivityDuration = markPhaseDuration();
    }

    public void markOpenWelcome() {
        openWelcomeDuration = markPhaseDuration();
    }

    public void markSetData() {
        setDataDuration = markPhaseDuration();
    }

    public void markStartCheck() {
        startCheckDuration = markPhaseDuration();
    }

    public void markTabActivityOnCreate() {
        tabActivityOnCreateDuration = markPhaseDuration();
    }

    public void markWelcomeOnCreate() {
        welcomeOnCreateDuration = markPhaseDuration();
    }

    public void setApiPerformance(ApiPerformance apiPerformance) {
        this.apiPerformance = apiPerformance;
    }

    public void setApplicationOnCreateDuration(long applicationOnCreateDuration) {
        this.applicationOnCreateDuration = applicationOnCreateDuration;
    }

    public void setCmsApiRequestCategory(String cmsApiRequestCategory) {
        this.cmsApiRequestCategory = cmsApiRequestCategory;
    }

    public void setCmsApiStartTime(long cmsApiStartTime) {
        this.cmsApiStartTime = cmsApiStartTime;
    }

    public void setCmsDataType(int cmsDataType) {
        this.cmsDataType = cmsDataType;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setExecuteStepCount(int executeStepCount) {
        this.executeStepCount = executeStepCount;
    }

    public void setGylABGroup(int gylABGroup) {
        this.gylABGroup = gylABGroup;
    }

    public void setGylNativeAB(int gylNativeAB) {
        this.gylNativeAB = gylNativeAB;
    }

    public void setImageFailCount(int imageFailCount) {
        this.imageFailCount = imageFailCount;
    }

    public void setImageLoadCheckFinished(boolean imageLoadCheckFinished) {
        this.imageLoadCheckFinished = imageLoadCheckFinished;
    }

    public void setImageLoadCount(int imageLoadCount) {
        this.imageLoadCount = imageLoadCount;
    }

    public void setImageLoadingCount(int imageLoadingCount) {
        this.imageLoadingCount = imageLoadingCount;
    }

    public void setImageSuccessCount(int imageSuccessCount) {
        this.imageSuccessCount = imageSuccessCount;
    }

    public void setInitSDKDuration(long initSDKDuration) {
        this.initSDKDuration = initSDKDuration;
    }

    public void setMainHandlerIdleCheckFinished(boolean mainHandlerIdleCheckFinished) {
        this.mainHandlerIdleCheckFinished = mainHandlerIdleCheckFinished;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public void setOpenHomePageDuration(long openHomePageDuration) {
        this.openHomePageDuration = openHomePageDuration;
    }

    public void setOpenTabActivityDuration(long openTabActivityDuration) {
        this.openTabActivityDuration = openTabActivityDuration;
    }

    public void setOpenWelcomeDuration(long openWelcomeDuration) {
        this.openWelcomeDuration = openWelcomeDuration;
    }

    /**
     * Rebases the chain, so the next markX measures from this value; a value of 0 or less sends it
     * back to the app startup time.
     */
    public void setPhaseMarkTime(long phaseMarkTime) {
        this.phaseMarkTime = phaseMarkTime;
    }

    public void setResponseEnd(long responseEnd) {
        this.responseEnd = responseEnd;
    }

    public void setResponseReceiveDuration(long responseReceiveDuration) {
        this.responseReceiveDuration = responseReceiveDuration;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setSetDataDuration(long setDataDuration) {
        this.setDataDuration = setDataDuration;
    }

    public void setStartCheckDuration(long startCheckDuration) {
        this.startCheckDuration = startCheckDuration;
    }

    public void setTabActivityOnCreateDuration(long tabActivityOnCreateDuration) {
        this.tabActivityOnCreateDuration = tabActivityOnCreateDuration;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public void setViewAreaCheckFinished(boolean viewAreaCheckFinished) {
        this.viewAreaCheckFinished = viewAreaCheckFinished;
    }

    public void setWelcomeOnCreateDuration(long welcomeOnCreateDuration) {
        this.welcomeOnCreateDuration = welcomeOnCreateDuration;
    }
}
