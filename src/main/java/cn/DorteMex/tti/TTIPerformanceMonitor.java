/*
 * Measures page time-to-interactive (TTI) and reports it. A page calls triggerTTiAnalysis, or
 * triggerTTiAnalysisForRn, once its data is set. That starts a tracker, keyed by page URL in
 * metricsMap and pageActivityMap, whose callback runs runTriggerTTiAnalysis or
 * runTriggerTTiAnalysisForRn to report timings, answer the optional ReportCallback, notify the
 * static SettleObserver and drop the tracker. After register, the activity callbacks force a
 * report of an unfinished tracker when its activity pauses and discard it on destroy. The home
 * page also builds homePageTTIPhase from the CMS request marks, and RN pages are tied to
 * RNPageTTIPhase objects through a track id.
 */
package cn.DorteMex.tti;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.monitor.KeyNodeReporter;
import app.perf.PageInfo;
import app.perf.PerformanceReporter;
import app.perf.ReportCallback;
import app.perf.TTIMetrics;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.ApiConfigManager;
import cn.DorteMex.ui.AppGlobals;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;

import cn.dortemex.baseutility.util.JsonUtil;

import app.core.support.AppContextHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton reached through getInstance. metricsMap and pageActivityMap are keyed by the same page
 * URL and kept in step: entries are put together when a trigger starts and removed together in
 * removeMetrics and onActivityDestroyed.
 */
public class TTIPerformanceMonitor implements Application.ActivityLifecycleCallbacks {

    private static volatile TTIPerformanceMonitor monitor;
    /**
     * Receives the image load starts and ends reported through startLoadImage and endLoadImage,
     * per page URL and view.
     */
    private TtiImageLoadTracker ttiImageMonitor = null;
    /**
     * Filled lazily by getReportTTIPhaseUrlList and stays null while the config value is empty.
     */
    private List<String> reportTTIPhaseUrlList;
    /**
     * Holds a single observer; setSettleObserver replaces it. Volatile, so a value set on one
     * thread is visible to the thread that notifies.
     */
    private static volatile SettleObserver sSettleObserver;

    /**
     * One live tracker per page URL. A new trigger for the same URL stops the previous tracker and
     * replaces it.
     */
    private Map<String, TTIMetrics> metricsMap = new HashMap<>();
    /**
     * The activity that owns each URL's tracker. The pause and destroy callbacks compare against
     * it by identity to find what to flush or drop.
     */
    private Map<String, Activity> pageActivityMap = new HashMap<>();
    /**
     * Shared by every home-page measurement of this instance. The CMS marks and the result
     * handling only overwrite its fields, so values left from a previous load stay until they are
     * set again.
     */
    public HomePageTTIPhase homePageTTIPhase = new HomePageTTIPhase();
    /**
     * One entry per distinctId. Entries are added by startMarkCmsApi and never removed here, so
     * lookups scan every request seen so far.
     */
    public List<HomeCmsApiRequestCategory> cmsApiRequestCategoryList = new ArrayList<>();
    /**
     * JSON key in tagInfo that links an RN trigger to the RNPageTTIPhase registered under that id
     * by addRNPageTTIPhase or addRNPageTTIPhaseWithTrackId.
     */
    public static final String TTI_TRACK_ID = "ttiTrackId";
    /**
     * 用于 RN 页面 TTI 监控
     */
    private final Map<String, RNPageTTIPhase> rnPageTTIPhaseMap = new ConcurrentHashMap<>();

    /**
     * Called once per settled measurement; valid is true when the tracker reported a successful
     * TTI and false when the coverage check failed.
     */
    public interface SettleObserver {

        void onSettled(String pageUrl, boolean valid);

    }

    /**
     * Private, so instances come only from getInstance.
     */
    private TTIPerformanceMonitor() {
        ttiImageMonitor = new TtiImageLoadTracker();
    }

    /**
     * Baseline for every "since app start" value. It is 0 until register runs, and then those
     * values equal raw wall-clock timestamps.
     */
    public static long mAppStartupTime;


    /**
     * 获取图片的数量
     *
     * @param loadStatus 参考 TTIImageLoadBean#LoadStatus
     * @return count
     */
    private int getImageLoadCount(TTIMetrics metrics, TTIImageLoadBean.LoadStatus loadStatus) {
        // A null loadStatus returns the list size, null entries included; otherwise only non-null
        // beans with that exact status are counted. Example: beans [SUCCESS, FAIL, null] give 3
        // for null, 1 for SUCCESS and 0 for LOADING. A null metrics or an empty list gives 0.
        if (metrics != null && metrics.imageLoadBeans != null && !metrics.imageLoadBeans.isEmpty()) {
            if (loadStatus == null) {
                return metrics.imageLoadBeans.size();
            }
            int count = 0;
            for (TTIImageLoadBean logBean : metrics.imageLoadBeans) {
                if (logBean != null && logBean.getLoadStatus() == loadStatus) {
                    ++count;
                }
            }
            return count;
        }
        return 0;
    }


    /**
     * 采集 TTI 参数
     */
    private String getDetailTimeInfo(long startTime, long renderEndTime, long scrollIdleTime, long imageLoadEndTime, long setDataTime, long checkEndTime) {
        // Every duration is a plain subtraction, so an unset timestamp of 0 produces large or
        // negative values. Example: start 1000, setData 1300, render 1800 gives 800ms from start
        // to render and 500ms from setData to render. Callers pass the time the trigger was called
        // as setDataTime, and the RN path passes 0 for the image time.
        StringBuilder detailBuilder = new StringBuilder();
        detailBuilder.append(" 页面开始到渲染完成时间: ").append(renderEndTime - startTime).append("ms");
        detailBuilder.append(" 页面开始到主线程空闲时间: ").append(scrollIdleTime - startTime).append("ms");
        detailBuilder.append(" setData到渲染完成时间: ").append(renderEndTime - setDataTime).append("ms");
        detailBuilder.append(" setData到主线程空闲时间：").append(scrollIdleTime - setDataTime).append("ms");
        detailBuilder.append(" 页面开始到setData时间: ").append(setDataTime - startTime).append("ms");
        detailBuilder.append(" setData到检测结束时间: ").append(checkEndTime - setDataTime).append("ms");
        detailBuilder.append(" 开始时间戳：").append(startTime).append("ms");
        detailBuilder.append(" 渲染结束时间戳：").append(renderEndTime).append("ms");
        detailBuilder.append(" 主线程空闲时间戳：").append(scrollIdleTime).append("ms");
        detailBuilder.append(" 图片加载完成时间戳：").append(imageLoadEndTime).append("ms");
        detailBuilder.append(" setData时间戳：").append(setDataTime).append("ms");
        detailBuilder.append(" 检测结束时间戳：").append(checkEndTime).append("ms");
        return detailBuilder.toString();
    }

    public static TTIPerformanceMonitor getInstance() {
        // Double-checked locking on a volatile field. Only the first caller's construction is
        // kept.
        if (monitor == null) {
            synchronized (TTIPerformanceMonitor.class) {
                if (monitor == null) {
                    monitor = new TTIPerformanceMonitor();
                }
            }
        }
        return monitor;
    }

    /**
     * Registers a pending image for the page and view; endLoadImage with the same pair reports its
     * outcome.
     */
    public void startLoadImage(String pageUrl, String view) {
        ttiImageMonitor.addImageLoading(pageUrl, view);
    }

    /**
     * The lambda receives the page's metrics from the image tracker. result is passed through to
     * the tracker and not read here.
     */
    public void endLoadImage(String pageUrl, String view, boolean result) {
        ttiImageMonitor.onImageLoaded(pageUrl, view, result, metrics -> {
            boolean isLayoutComplete = metrics.isComplete;      // 首屏View布局检测是否完成
            boolean imageLoadFinished = metrics.imageLoadFinished;    // 首屏图片是否全部加载完成
            // Only the first invocation for a given metrics object stamps imageLoadedTime and
            // triggers reportTti("checkImage"). Later invocations find the flag already set and do
            // nothing.
            if (!imageLoadFinished) {
                metrics.imageLoadFinished = true;
                metrics.imageLoadedTime = System.currentTimeMillis();
                metrics.reportTti("checkImage");
            }
        });
    }

    /**
     * 在页面请求，快要加载响应数据的时候插入该段代码
     *
     * @param categoryName 请求的 category
     * @param distinctId   请求的唯一标记
     */
    public void startMarkCmsApi(final long distinctId, String categoryName) {
        // Exceptions are reported through DTReportAPI and never thrown to the caller.
        try {
            HomeCmsApiRequestCategory cmsApiRequestCategory = null;
            for (HomeCmsApiRequestCategory categoryItem : cmsApiRequestCategoryList) {
                if (categoryItem.getDistinctId() == distinctId) {
                    cmsApiRequestCategory = categoryItem;
                    break;
                }
            }
            // A repeated distinctId is ignored, so the start time from the first call is the one
            // kept.
            if (cmsApiRequestCategory != null) {
                return;
            }
            cmsApiRequestCategory = new HomeCmsApiRequestCategory();
            cmsApiRequestCategory.setRequestStartTime(System.currentTimeMillis());
            cmsApiRequestCategory.setDistinctId(distinctId);
            cmsApiRequestCategory.setCategory(categoryName);
            cmsApiRequestCategoryList.add(cmsApiRequestCategory);
            // Each new request overwrites the phase's start time and category. endMarkCmsApi
            // therefore measures from the most recently started request.
            homePageTTIPhase.setCmsApiStartTime(cmsApiRequestCategory.getRequestStartTime());
            homePageTTIPhase.setCmsApiRequestCategory(cmsApiRequestCategory.getCategory());
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
    }

    /**
     * 数据加载完成
     *
     * @param distinctId 请求的唯一标记
     */
    public void endMarkCmsApi(final long distinctId) {
        // The matched entry only proves the request was started; the duration uses
        // homePageTTIPhase's start time, not the entry's own. Example: A starts at 100, B at 150,
        // and ending A at 400 records 250. An unknown distinctId returns without change.
        try {

            HomeCmsApiRequestCategory cmsApiRequestCategory = null;
            for (HomeCmsApiRequestCategory categoryItem : cmsApiRequestCategoryList) {
                if (categoryItem.getDistinctId() == distinctId) {
                    cmsApiRequestCategory = categoryItem;
                    break;
                }
            }
            if (cmsApiRequestCategory == null) {
                return;
            }
            // A start time of 0 means no request was marked, so nothing is recorded. responseEnd
            // is measured from mAppStartupTime.
            if (homePageTTIPhase.getCmsApiStartTime() > 0) {
                homePageTTIPhase.setResponseReceiveDuration(System.currentTimeMillis() - homePageTTIPhase.getCmsApiStartTime());
                homePageTTIPhase.setResponseEnd(System.currentTimeMillis() - mAppStartupTime);
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }

    }

    /**
     * Must run before the pause and destroy handling can work, and it also sets the startup
     * baseline used by every "since app start" value.
     */
    public void register(Application application, long appStartupTime) {
        application.registerActivityLifecycleCallbacks(this);
        mAppStartupTime = appStartupTime;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    /**
     * Handles only the first URL found for this activity that still has a tracker. That tracker is
     * forced to report with the current time and the reason "页面跳转", then stopped and removed.
     */
    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        for (String key : pageActivityMap.keySet()) {
            if (pageActivityMap.get(key) == activity && metricsMap.get(key) != null) {
                TTIMetrics metrics = metricsMap.get(key);
                // 上报没有TTI的页面
                if (metrics != null) {
                    metrics.reportTtiWithTime(System.currentTimeMillis(), "页面跳转");
                    metrics.stop();
                    removeMetrics(metrics);
                }
                // The break is required: removeMetrics has just removed entries from
                // pageActivityMap, so continuing to iterate its keySet would throw
                // ConcurrentModificationException.
                break;
            }
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    /**
     * Unlike pause, this drops every URL mapped to the activity. Keys are collected first and
     * removed after the loop so the map is not modified while it is iterated; metricsMap can be
     * changed inside the loop because it is not the map being iterated.
     */
    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        List<String> needRemoveList = new ArrayList<>();
        for (String mapKey : pageActivityMap.keySet()) {
            if (pageActivityMap.get(mapKey) == activity) {
                if (metricsMap.get(mapKey) != null) {
                    metricsMap.get(mapKey).stop();
                    metricsMap.remove(mapKey);
                }
                needRemoveList.add(mapKey);
            }
        }
        for (String key : needRemoveList) {
            pageActivityMap.remove(key);
        }
    }

    /**
     * Same as the four-argument form with no result callback.
     */
    public void triggerTTiAnalysis(Activity activity, PageInfo pageInfo, @Nullable JSONObject tagMap) {
        triggerTTiAnalysis(activity, pageInfo, tagMap, null);
    }

    /**
     * 触发页面 TTI 耗时采集，如果获取不到页面当前启动时间戳时，则不采集 TTI
     *
     * @param activity 如果是 BaseActivity 取里面的 mPageInstanceId
     * @param pageInfo 页面信息
     * @param tagMap   额外信息
     * @param callback 返回 TTI 耗时结果
     */
    public void triggerTTiAnalysis(Activity activity, PageInfo pageInfo, @Nullable JSONObject tagMap, ReportCallback callback) {
        /**
         * 是否开启TTI上报，默认不开启
         */
        if (TextUtils.equals(ApiConfigManager.getInstance().getConfigOrDefault(APIConfigEnum.AndroidTTI, "0"), "0")) {
            // A missing AndroidTTI config value defaults to "0", so collection is off unless the
            // config enables it.
            return;
        }
        // 页面信息不正确，不再监控
        if (pageInfo == null) {
            return;
        }
        String pageUrl = pageInfo.getPageUrl();
        long pageOpenTime = pageInfo.getStartTime();
        // Taken at trigger time and later passed as the setData timestamp in the detail string.
        long pageFinishedTime = System.currentTimeMillis();
        String pageInstanceId = resolvePageInstanceId(activity);
        // 获取不到页面开始/启动时间戳时会导致计算错误，则不采集 TTI
        if (pageOpenTime <= 0) {
            KeyNodeReporter.reportError("TTI耗时埋点，起始时间没有", pageUrl, "");
            return;
        }
        // Only one measurement per URL stays live; the older tracker is stopped before the new one
        // replaces it at the put below.
        if (metricsMap.get(pageUrl) != null) {
            TTIMetrics metrics = metricsMap.get(pageUrl);
            Objects.requireNonNull(metrics).stop();
        }
        // Only the home page marks the start of checking on its phase object.
        if (TextUtils.equals(pageUrl, "/home")) {
            TTIPerformanceMonitor.getInstance().homePageTTIPhase.markStartCheck();
        }
        TtiTrackerV2 ttiTrackerV2 = new TtiTrackerV2();
        // The lambda captures the trigger-time values; the tracker supplies metrics, validity,
        // screen coverage, reason and the check time when it settles.
        ttiTrackerV2.start(activity, pageInfo, (metrics, valid, screenRatio, reason, triggerCheckTime) ->
                runTriggerTTiAnalysis(pageOpenTime, pageFinishedTime, activity, pageInfo, pageUrl, tagMap, pageInstanceId, callback, metrics, valid, screenRatio, reason, triggerCheckTime));
        // Registering by URL lets onActivityPaused, onActivityDestroyed and reportInAdvance find
        // this tracker later.
        this.metricsMap.put(pageUrl, ttiTrackerV2);
        this.pageActivityMap.put(pageUrl, activity);
    }

    /**
     * RN 页面 TTI 监控的接入方式，设计和普通页面 TTI 类似，通过 tagInfo 中的 ttiTrackId 关联对应的 RNPageTTIPhase
     *
     * @param activity 如果是 BaseActivity 取里面的 mPageInstanceId
     * @param pageInfo 页面信息
     * @param tagInfo  额外信息，可包含 ttiTrackId
     * @param callback 返回 TTI 耗时结果
     */
    public void triggerTTiAnalysisForRn(Activity activity, PageInfo pageInfo, @Nullable JSONObject tagInfo, ReportCallback callback) {
        // 是否开启TTI上报，默认不开启
        if (TextUtils.equals(ApiConfigManager.getInstance().getConfigOrDefault(APIConfigEnum.AndroidTTI, "0"), "0")) {
            return;
        }
        // 页面信息不正确，不再监控
        if (pageInfo == null) {
            return;
        }
        String pageUrl = pageInfo.getPageUrl();
        long pageOpenTime = pageInfo.getStartTime();
        long pageFinishedTime = System.currentTimeMillis();
        String pageInstanceId = resolvePageInstanceId(activity);
        // 获取不到页面开始/启动时间戳时上报异常，且不采集 TTI
        if (pageOpenTime <= 0) {
            KeyNodeReporter.reportError("TTI耗时埋点，起始时间没有", pageUrl, "");
            return;
        }
        if (metricsMap.get(pageUrl) != null) {
            TTIMetrics metrics = metricsMap.get(pageUrl);
            Objects.requireNonNull(metrics).stop();
        }
        // A tagInfo without ttiTrackId, or with an id that has no registered phase, leaves the
        // phase null, and it is passed on as null. A JSONException is only printed.
        RNPageTTIPhase rnPageTTIPhase = null;
        if (tagInfo != null) {
            try {
                if (tagInfo.has(TTI_TRACK_ID)) {
                    rnPageTTIPhase = getRNPageTTIPhase(tagInfo.getString(TTI_TRACK_ID));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        final RNPageTTIPhase trackedPhase = rnPageTTIPhase;
        // This path uses TtiTrackerV1, while the normal path uses TtiTrackerV2, and it does not
        // mark the home-page phase.
        TtiTrackerV1 ttiTrackerV2 = new TtiTrackerV1();
        ttiTrackerV2.start(activity, pageInfo, (metrics, valid, screenRatio, reason, triggerCheckTime) ->
                runTriggerTTiAnalysisForRn(pageOpenTime, pageFinishedTime, activity, pageInfo, pageUrl, tagInfo, pageInstanceId, trackedPhase, callback, metrics, valid, screenRatio, reason, triggerCheckTime));
        this.metricsMap.put(pageUrl, ttiTrackerV2);
        this.pageActivityMap.put(pageUrl, activity);
    }

    private void runTriggerTTiAnalysisForRn(long pageOpenTime, long pageFinishedTime, Activity activity, PageInfo pageInfo, String pageUrl, JSONObject tagMap, String pageInstanceId, RNPageTTIPhase rnPageTTIPhase, ReportCallback callback, TTIMetrics metrics, boolean valid, double screenRatio, String reason, long triggerCheckTime) {
        // "#.##" keeps at most two decimals. Example: screenRatio 0.8347 × 100 is shown as 83.47,
        // and 0.5 × 100 is shown as 50.
        DecimalFormat format = new DecimalFormat("#.##");
        // 采集成功
        if (valid) {
            // TTI is the check time minus the page start time. Example: open at 1000 and check at
            // 2500 report 1500ms, plus the check time minus mAppStartupTime as time since app
            // start.
            long time = triggerCheckTime;
            long renderEndTime = metrics.renderEndTime;
            long scrollIdleTime = metrics.idleTime;
            String detailTimeInfo = getDetailTimeInfo(pageOpenTime, renderEndTime, scrollIdleTime, 0, pageFinishedTime, time);

            if (AppContextHolder.isDebug()) {
                // 计算TTI时间 = 检测触发时间戳 - 页面开始时间戳
                NotifyMsgHelper.showToast(activity, new StringBuilder("TTI耗时： ").append(time - pageInfo.getStartTime()).toString());
            }
            // 这边上报TTI逻辑
            PerformanceReporter.reportTtiDetail(pageUrl, time - pageOpenTime, time - mAppStartupTime, true, detailTimeInfo, format.format(screenRatio * 100), reason, tagMap, pageInstanceId);
            // 上报 RN 页面耗时特有的上报方式
            PerformanceReporter.reportRNPageTti(rnPageTTIPhase, time, tagMap);
        }
        // 采集失败
        else {
            // 调试环境提示检测面积不足
            if (AppContextHolder.isDebug()) {
                // Debug-only toast; the 80 in the message is a literal and is not read from the
                // tracker.
                NotifyMsgHelper.showToast(activity, new StringBuilder().append(pageUrl).append(" View检测面积不足").append(format.format(80.0)).append("%，当前为").append(format.format(screenRatio * 100)).append("%").toString());
            }
            String detailTimeInfo = "页面渲染覆盖率未达标，覆盖率" + format.format(screenRatio * 100) + "%";
            // A failed check reports -1 as the duration, but still sends the time since app start
            // and the coverage.
            PerformanceReporter.reportTtiDetail(pageUrl, -1L, triggerCheckTime - mAppStartupTime, false, detailTimeInfo, format.format(screenRatio * 100), reason, tagMap, pageInstanceId);
        }
        // The result JSON is built even when there is no callback. Its duration is -1 on failure,
        // and put errors are only printed.
        JSONObject result = new JSONObject();
        try {
            result.put("isValid", valid);
            result.put("pageUrl", pageUrl);
            result.put("duration", valid ? (triggerCheckTime - pageOpenTime) : -1L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onResult(result.toString());
        }
        // 通知采集结果观察者
        notifySettleObserver(pageUrl, valid);
        removeMetrics(metrics);
    }


    /**
     * A BaseActivity's own mPageInstanceId wins, falling back to the global id when it is empty.
     * Any other activity gets the global id.
     */
    private String resolvePageInstanceId(Activity activity) {
        String pageInstanceId = AppGlobals.currentPageInstanceId;
        if (activity instanceof BaseActivity) {
            pageInstanceId = ((BaseActivity) activity).mPageInstanceId;
            if (TextUtils.isEmpty(pageInstanceId)) {
                pageInstanceId = AppGlobals.currentPageInstanceId;
            }
        }
        return pageInstanceId;
    }

    /**
     * 通知采集结果
     */
    private static void notifySettleObserver(String pageUrl, boolean result) {
        // Reading the volatile field once into a local means a concurrent setSettleObserver(null)
        // cannot null it between the check and the call. Observer exceptions are reported, not
        // rethrown.
        SettleObserver observer = sSettleObserver;
        if (null == observer) {
            return;
        }
        try {
            observer.onSettled(pageUrl, result);
        } catch (Throwable throwable) {
            DTReportAPI.reportException(throwable, null);
        }
    }

    /**
     * 处理普通页面 TTI 采集结果
     */
    private void runTriggerTTiAnalysis(long pageOpenTime, long pageFinishedTime, Activity activity, PageInfo pageInfo, String pageUrl, JSONObject tagMap, String pageInstanceId, ReportCallback callback, TTIMetrics metrics, boolean valid, double screenRatio, String reason, long triggerCheckTime) {
        // Same flow as the RN handler, plus home-page phase reporting. Any tagMap changes are made
        // in place on the caller's JSONObject.
        DecimalFormat format = new DecimalFormat("#.##");
        // 采集成功
        if (valid) {
            long time = triggerCheckTime;
            long renderEndTime = metrics.renderEndTime;
            long scrollIdleTime = metrics.idleTime;
            long imageLoadEndTime = metrics.imageLoadedTime;
            String detailTimeInfo = getDetailTimeInfo(pageOpenTime, renderEndTime, scrollIdleTime, imageLoadEndTime, pageFinishedTime, time);

            if (AppContextHolder.isDebug()) {
                // 计算TTI时间 = 检测触发时间戳 - 页面开始时间戳
                NotifyMsgHelper.showToast(activity, new StringBuilder("TTI耗时： ").append(time - pageInfo.getStartTime()).toString());
            }
            // A home-page result whose reason is "页面跳转" (the reason the pause handler forces)
            // while AppGlobals.homePageJumpAllowed is false is marked invalid in tagMap. That
            // skips the home-phase report below, while reportTtiDetail still runs with the
            // modified tagMap.
            if (TextUtils.equals(pageUrl, "/home") && TextUtils.equals(reason, "页面跳转") && !AppGlobals.homePageJumpAllowed && tagMap != null) {
                try {
                    tagMap.put("isValid", false);
                    tagMap.put("reason", "TTI异常");
                } catch (JSONException e) {
                    e.getMessage();
                }
            }
            // The home phase is reported only when tagMap explicitly carries isValid true. A
            // cmsDataType of 1 records the scene "cache"; any other value records "cmsApi".
            if (TextUtils.equals(pageUrl, "/home") && tagMap != null && (tagMap.has("isValid")) && tagMap.optBoolean("isValid")) {
                homePageTTIPhase.setDuration(time - pageOpenTime);
                homePageTTIPhase.setValid(true);
                homePageTTIPhase.setModuleType(reason);
                homePageTTIPhase.setScene(homePageTTIPhase.getCmsDataType() == 1 ? "cache" : "cmsApi");
                homePageTTIPhase.setExecuteStepCount(metrics.checkCount);
                homePageTTIPhase.setImageLoadCount(getImageLoadCount(metrics, null));
                homePageTTIPhase.setImageLoadingCount(getImageLoadCount(metrics, TTIImageLoadBean.LoadStatus.LOADING));
                homePageTTIPhase.setImageSuccessCount(getImageLoadCount(metrics, TTIImageLoadBean.LoadStatus.SUCCESS));
                homePageTTIPhase.setImageFailCount(getImageLoadCount(metrics, TTIImageLoadBean.LoadStatus.FAIL));
                homePageTTIPhase.setViewAreaCheckFinished(metrics.isComplete);
                homePageTTIPhase.setMainHandlerIdleCheckFinished(metrics.isIdle);
                homePageTTIPhase.setImageLoadCheckFinished(metrics.imageLoadFinished);
                PerformanceReporter.reportHomePageTti(homePageTTIPhase);
                try {
                    tagMap.put("scene", homePageTTIPhase.getScene());
                    tagMap.put("executeStepCount", homePageTTIPhase.getExecuteStepCount());
                    // listStyle packs the two flags: A alone gives 1, B alone gives 2, and both
                    // give 3.
                    int hc = AppGlobals.homeListStyleA ? 1 : 0;
                    hc += AppGlobals.homeListStyleB ? 2 : 0;
                    tagMap.put("listStyle", hc);
                    tagMap.put("abGroup", AppGlobals.homeAbGroup ? 1 : 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                    DTReportAPI.reportException(e, null);
                }
            }
            // 这边上报TTI逻辑
            PerformanceReporter.reportTtiDetail(pageUrl, time - pageOpenTime, time - mAppStartupTime, true, detailTimeInfo, format.format(screenRatio * 100), reason, tagMap, pageInstanceId);
        }
        // 采集失败
        else {
            // 调试环境提示检测面积不足
            if (AppContextHolder.isDebug()) {
                NotifyMsgHelper.showToast(activity, new StringBuilder().append(pageUrl).append(" View检测面积不足").append(format.format(80.0)).append("%，当前为").append(format.format(screenRatio * 100)).append("%").toString());
            }
            String detailTimeInfo = "页面渲染覆盖率未达标，覆盖率" + format.format(screenRatio * 100) + "%";
            PerformanceReporter.reportTtiDetail(pageUrl, -1L, triggerCheckTime - mAppStartupTime, false, detailTimeInfo, format.format(screenRatio * 100), reason, tagMap, pageInstanceId);
        }
        // Unlike the RN handler, the result JSON is built only when a callback is present.
        if (callback != null) {
            JSONObject result = new JSONObject();
            try {
                result.put("isValid", valid);
                result.put("pageUrl", pageUrl);
                result.put("duration", valid ? (triggerCheckTime - pageOpenTime) : -1L);
            } catch (Exception e) {
                e.printStackTrace();
            }
            callback.onResult(result.toString());
        }
        // 通知采集结果观察者
        notifySettleObserver(pageUrl, valid);
        if (metrics != null) {
            removeMetrics(metrics);
        }
    }

    /**
     * Removes every URL key that maps to this exact tracker instance, compared by identity. stop()
     * is called once per matching key even if the caller already stopped it. Keys are collected
     * before removal so metricsMap is not modified while it is iterated.
     */
    private void removeMetrics(TTIMetrics ttiMetrics) {
        if (ttiMetrics == null) {
            return;
        }
        ArrayList<String> needRemoveList = new ArrayList<>();
        for (String mapKey : metricsMap.keySet()) {
            TTIMetrics metrics = metricsMap.get(mapKey);
            if (metrics == ttiMetrics) {
                ttiMetrics.stop();
                needRemoveList.add(mapKey);
            }
        }
        for (String key : needRemoveList) {
            metricsMap.remove(key);
            pageActivityMap.remove(key);
        }
    }

    /**
     * 重要！该回调会在页面采集到 TTI 或者采集失败的时候被触发，可依赖于此代码专门处理 app 中的业务
     */
    public static void setSettleObserver(SettleObserver observer) {
        sSettleObserver = observer;
    }

    /**
     * 提前上报TTI
     */
    public void reportInAdvance(String clsName, String state, long pageOpenTime, JSONObject tagMap) {
        // clsName is used as the page URL key, and this path does not check the AndroidTTI switch.
        // With a live tracker, the report is forced with state as its reason and the tracker is
        // removed. Without one, a manual report is sent with the duration measured from
        // pageOpenTime.
        if (metricsMap.get(clsName) != null) {
            TTIMetrics metrics = metricsMap.get(clsName);
            if (metrics != null) {
                // 标记监控已经结束
                long pageFinishedTime = System.currentTimeMillis();
                metrics.reportTtiWithTime(pageFinishedTime, state);
                metrics.stop();
                removeMetrics(metrics);
            }
        } else {
            if (TextUtils.equals(clsName, "/home") && tagMap != null) {
                // The home phase is reported only when isValid is true, but listStyle and abGroup
                // are added to the home tagMap either way.
                if ((tagMap.has("isValid")) && tagMap.optBoolean("isValid")) {
                    homePageTTIPhase.setDuration(System.currentTimeMillis() - pageOpenTime);
                    homePageTTIPhase.setValid(true);
                    homePageTTIPhase.setModuleType("manualReport");
                    homePageTTIPhase.setScene(homePageTTIPhase.getCmsDataType() == 1 ? "cache" : "cmsApi");
                    // No tracker ran on this path, so the step count is 0 and the image counts are
                    // left as they are.
                    homePageTTIPhase.setExecuteStepCount(0);
                    PerformanceReporter.reportHomePageTti(homePageTTIPhase);
                }
                try {
                    int hc = AppGlobals.homeListStyleA ? 1 : 0;
                    hc += AppGlobals.homeListStyleB ? 2 : 0;
                    tagMap.put("listStyle", hc);
                    tagMap.put("abGroup", AppGlobals.homeAbGroup ? 1 : 0);
                } catch (JSONException e) {
                    e.getMessage();
                }
            }
            PerformanceReporter.reportTti(clsName, System.currentTimeMillis() - pageOpenTime, System.currentTimeMillis() - mAppStartupTime, true, state, "", "manualReport", tagMap);
        }
    }

    /**
     * Returns the live map, not a copy, so callers that change it change the monitor's state.
     */
    public Map<String, TTIMetrics> getMetricsMap() {
        return metricsMap;
    }


    /**
     * 添加 RN 页面 TTI 监控追踪，返回值作为后续操作的 ttiTrackId
     */
    public String addRNPageTTIPhase(String pageUrl) {
        // An empty URL returns null. Otherwise the id comes from createTTIPhase, and the caller
        // passes it back as ttiTrackId in tagInfo.
        if (TextUtils.isEmpty(pageUrl)) {
            return null;
        }
        RNPageTTIPhase rnPageTTIPhase = new RNPageTTIPhase();
        String ttiPhaseId = rnPageTTIPhase.createTTIPhase(pageUrl);
        rnPageTTIPhaseMap.put(ttiPhaseId, rnPageTTIPhase);
        return ttiPhaseId;
    }

    /**
     * Uses the caller's id; registering the same trackId again replaces the earlier phase.
     */
    public void addRNPageTTIPhaseWithTrackId(String pageUrl, String trackId) {
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(trackId)) return;
        RNPageTTIPhase rnPageTTIPhase = new RNPageTTIPhase();
        rnPageTTIPhase.createTTIPhaseWithTrackId(pageUrl, trackId);
        rnPageTTIPhaseMap.put(trackId, rnPageTTIPhase);
    }

    /**
     * 获取 RN 监控对象
     */
    public RNPageTTIPhase getRNPageTTIPhase(String rnTTiTrackId) {
        // Returns null for an empty id as well as for an id that was never registered or has been
        // removed.
        if (TextUtils.isEmpty(rnTTiTrackId)) {
            return null;
        }
        return rnPageTTIPhaseMap.get(rnTTiTrackId);
    }


    /**
     * 移除 RN 监控对象
     */
    public void removeRNPageTTIPhase(String rnTTiTrackId) {
        // An empty id is ignored, and removing an unknown id has no effect.
        if (TextUtils.isEmpty(rnTTiTrackId)) {
            return;
        }
        rnPageTTIPhaseMap.remove(rnTTiTrackId);
    }

    /**
     * 获取上报TTI阶段的页面路由
     */
    public List<String> getReportTTIPhaseUrlList() {
        // Parsed once and then cached, so later config changes are not seen. While the config
        // value is empty the list stays null, null is returned, and the next call reads the config
        // again.
        if (reportTTIPhaseUrlList == null) {
            String configString = ApiConfigManager.getInstance().getConfig(APIConfigEnum.TTIPhaseUrlList);
            if (!TextUtils.isEmpty(configString)) {
                reportTTIPhaseUrlList = JsonUtil.parseList(configString, String.class);
            }
        }
        return reportTTIPhaseUrlList;
    }
}
