/*
 * Builds performance events as JSON objects and sends them through EventTracker.track2 under the
 * name "performance_monitor": phase events for the home page and for React Native pages, and plain
 * TTI events. Every report method fills its fields first and then calls the install-flag helpers,
 * so a first or overwrite install can still mark an event invalid. Shared static state is read but
 * never written: TuHuStateManager flags and the latest NetMonitor2 probe result. Each report
 * method catches any exception, passes it to DTReportAPI.s and prints the stack trace.
 * reportTtiDetail also sends a second monitor record to PrismReporter when ThUsability's TTI
 * switch is on.
 */
package app.perf;

import app.netmonitor.NetMonitor2;
import app.netmonitor.ProbeResult;

import cn.DorteMex.tti.HomePageTTIPhase;
import cn.DorteMex.tti.RNPageTTIPhase;
import cn.DorteMex.tti.TTIPerformanceMonitor;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.TextUtil;

import com.dortemex.android.lib.prism.Dt;
import com.dortemex.android.lib.prism.report.PrismReporter;
import com.dortemex.android.lib.dt.usability.ThUsability;
import com.dortemex.rn.hermes.RNBundlePathManager;

import cn.dortemex.baseutility.util.JsonHelper;

import java.math.BigDecimal;
import java.util.Iterator;

import net.veltetra.ApiPerformance;
import net.veltetra.TrackKeys;

import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceReporter {

    /**
     * Only sets isValid to false and never back to true, so a true value put earlier stays when
     * the flag is off. The reason, when asked for, overwrites any reason already stored.
     */
    public static void applyFirstInstallFlag(JSONObject properties, boolean addReasonWhenInvalid) throws JSONException {
        if (TuHuStateManager.isFirstInstall) {
            properties.put("isValid", false);
            if (addReasonWhenInvalid) {
                properties.put("reason", "首次安装");
            }
        }
    }

    /**
     * Works like applyFirstInstallFlag. When both install flags are set and reasons are enabled,
     * the later call's reason replaces the earlier one. Report methods call this one second, so
     * its text wins.
     */
    public static void applyOverwriteInstallFlag(JSONObject properties, boolean addReasonWhenInvalid) throws JSONException {
        if (TuHuStateManager.isOverwriteInstall) {
            properties.put("isValid", false);
            if (addReasonWhenInvalid) {
                properties.put("reason", "覆盖安装");
            }
        }
    }

    /**
     * Only ever clears isValid. A background sample is invalid whatever the caller passed, and a
     * foreground sample keeps the caller's value.
     */
    public static void putForegroundScene(JSONObject properties) throws JSONException {
        boolean foreground = Dt.isApplicationForeground();
        properties.put("subScene", foreground ? "foreground" : "background");
        if (!foreground) {
            properties.put("isValid", false);
        }
    }

    // Difference divided by 1e6, rounded half-up to three decimals; non-positive results become 0
    public static double elapsedSeconds(long endNanos, long beginNanos) {
        // The long difference is turned into a double before dividing by 1,000,000. Example: end
        // 5,123,456 and begin 1,000,000 give a difference of 4,123,456, so the value is 4.123456.
        double value = (endNanos - beginNanos) * 1.0 / 1000_000.0;
        if (value > 0) {
            // Rounds half-up to three places, so 4.123456 becomes 4.123 and 2.3456 becomes 2.346.
            return new BigDecimal(value).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        // A zero or negative result returns 0. A timestamp that was never set (0) with a positive
        // begin therefore reports 0 instead of a negative gap.
        return 0;
    }

    public static void reportHomePageTti(HomePageTTIPhase phase) {
        // Phases without a positive duration and a positive responseEnd are dropped without any
        // event.
        if (phase.getDuration() <= 0 || phase.getResponseEnd() <= 0) {
            return;
        }
        try {
            JSONObject objJson = new JSONObject();
            objJson.put("category", "TTIPhase");
            objJson.put("duration", phase.getDuration());
            objJson.put("isValid", phase.isValid());
            objJson.put("scene", phase.getScene());
            objJson.put("moduleType", phase.getModuleType());
            objJson.put("responseEnd", phase.getResponseEnd());
            objJson.put("executeStepCount", phase.getExecuteStepCount());
            objJson.put("abTestGroup", phase.getGylABGroup());
            objJson.put("adCount", phase.getGylNativeAB());
            objJson.put("pageUrl", "/home");
            // Packs two booleans into a value from 0 to 3: the low bit adds 1 and the high bit
            // adds 2. Low only gives 1, high only gives 2, and both give 3.
            objJson.put("listStyle", (TuHuStateManager.homeListStyleLowBit ? 1 : 0) + (TuHuStateManager.homeListStyleHighBit ? 2 : 0));
            objJson.put("abGroup", TuHuStateManager.homeAbGroup ? 1 : 0);
            objJson.put("isExternalLink", TuHuStateManager.homeExternalLink ? "1" : "0");
            // These generic keys carry home-phase durations in a fixed mapping; for example,
            // domComplete holds the application onCreate duration. Changing the mapping changes
            // what the collector sees under each key.
            objJson.put("domComplete", phase.getApplicationOnCreateDuration());
            objJson.put("fetchApiTime", phase.getOpenWelcomeDuration());
            objJson.put("apiEndTiming", phase.getWelcomeOnCreateDuration());
            objJson.put("renderRNItemTimes", phase.getOpenTabActivityDuration());
            objJson.put("totalDuration", phase.getTabActivityOnCreateDuration());
            objJson.put("load_manifest_time", phase.getOpenHomePageDuration());
            objJson.put("load_js_time", phase.getSetDataDuration());
            objJson.put("load_bizjs_time", phase.getStartCheckDuration());
            objJson.put("load_css_time", phase.getInitSDKDuration());
            objJson.put("level", getTtiLevel());
            objJson.put("loadEnd", getTtiLoadEnd());
            // With a network struct, the timings come from it. Without one, only
            // responseReceiveDuration is filled, taken from the phase itself.
            ApiPerformance apiPerformanceStruct = phase.getApiPerformance();
            if (apiPerformanceStruct!=null) {
                objJson.put(TrackKeys.dnsDuration, apiPerformanceStruct.dnsDuration);
                objJson.put(TrackKeys.connectDuration, apiPerformanceStruct.connectDuration);
                objJson.put(TrackKeys.secureConnectionDuration, apiPerformanceStruct.secureConnectionDuration);
                objJson.put(TrackKeys.requestSendDuration, apiPerformanceStruct.requestSendDuration);
                objJson.put("load_unijs_time", apiPerformanceStruct.responseTransferDuration);
                objJson.put(TrackKeys.beforeDnsGap, elapsedSeconds(apiPerformanceStruct.dnsStart,apiPerformanceStruct.callStart));
                // Each gap is measured from the end of the step before it. When dnsEnd is 0 it
                // falls back to callStart. Example: callStart 1,000,000, dnsEnd 0 and connectStart
                // 3,000,000 give 2.0.
                objJson.put(TrackKeys.beforeConnectGap, elapsedSeconds(apiPerformanceStruct.connectStart,apiPerformanceStruct.dnsEnd!=0?apiPerformanceStruct.dnsEnd:apiPerformanceStruct.callStart));
                objJson.put(TrackKeys.beforeReqGap, elapsedSeconds(apiPerformanceStruct.requestStart,apiPerformanceStruct.connectEnd!=0?apiPerformanceStruct.connectEnd:apiPerformanceStruct.callStart));
                objJson.put(TrackKeys.beforeResGap, elapsedSeconds(apiPerformanceStruct.responseStart,apiPerformanceStruct.requestEnd));
                objJson.put(TrackKeys.beforeCallEndGap, elapsedSeconds(apiPerformanceStruct.callEnd,apiPerformanceStruct.responseEnd));
                objJson.put(TrackKeys.redirectCount, apiPerformanceStruct.redirectCount);
                objJson.put("responseReceiveDuration", apiPerformanceStruct.responseReceiveDuration);
            } else {
                objJson.put("responseReceiveDuration", phase.getResponseReceiveDuration());
            }
            // Image counters and check-completion flags go into one object, which is stored as a
            // string under reason.
            JSONObject reasonJson = new JSONObject();
            reasonJson.put("imageLoadCount", phase.getImageLoadCount());
            reasonJson.put("imageLoadingCount", phase.getImageLoadingCount());
            reasonJson.put("imageSuccessCount", phase.getImageSuccessCount());
            reasonJson.put("imageFailCount", phase.getImageFailCount());
            reasonJson.put("viewAreaCheckFinished", phase.isViewAreaCheckFinished());
            reasonJson.put("mainHandlerIdleCheckFinished", phase.isMainHandlerIdleCheckFinished());
            reasonJson.put("imageLoadCheckFinished", phase.isImageLoadCheckFinished());
            objJson.put("reason", reasonJson.toString());
            // Called with false, so only isValid can change and the reason string above is kept.
            applyFirstInstallFlag(objJson, false);
            applyOverwriteInstallFlag(objJson, false);
            EventTracker.getInstance().track2("performance_monitor", objJson);
        } catch (Exception e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
    }

    public static void reportRNPageTti(RNPageTTIPhase phase, long endTime, JSONObject jsonObject) {
        // A null or invalid phase is ignored and stays registered in the monitor.
        if (phase==null||!phase.isValid()) {
            return;
        }
        // The phase is removed before the try block, so a failure while building the event still
        // leaves it removed.
        TTIPerformanceMonitor.getInstance().removeRNPageTTIPhase(phase.getTtiTrackId());
        try {
            JSONObject objJson = new JSONObject();
            objJson.put("domComplete", phase.getOpenPageDuration());    // 从打开页面到现在的耗时
            objJson.put("load_manifest_time", phase.getContainerInitDuration());    // 容器初始化耗时
            objJson.put("load_js_time", phase.getFetchBundleDuration());      // 下载RN的js bundle耗时
            objJson.put("load_bizjs_time", phase.getLoadBundleDuration());      // 加载RN的js bundle耗时
            objJson.put("load_css_time", phase.getRootViewLoadDuration());         // 加载RN的Root View耗时
            objJson.put("load_unijs_time", phase.getBeforeMainFetchStartDuration());  // 第一次发起主请求前的耗时
            objJson.put("fetchApiTime", phase.getMainFetchDuration());            // 请求接口耗时
            objJson.put("apiEndTiming", phase.getBeforeRenderStartDuration());            // 请求结束到开始渲染耗时
            objJson.put("renderRNItemTimes", phase.getRenderDuration(endTime));  // 渲染数据耗时
            objJson.put("totalDuration", phase.getTotalDuration(endTime));   // TTI耗时
            ApiPerformance apiPerformanceStruct = phase.getApiPerformance();
            // Unlike the home page path, the struct is used without a null check. A null struct
            // throws inside the try, the catch block handles it, and no event is tracked.
            objJson.put(TrackKeys.dnsDuration, apiPerformanceStruct.dnsDuration);
            objJson.put(TrackKeys.connectDuration  , apiPerformanceStruct.connectDuration);
            objJson.put(TrackKeys.secureConnectionDuration, apiPerformanceStruct.secureConnectionDuration);
            objJson.put(TrackKeys.requestSendDuration  , apiPerformanceStruct.requestSendDuration);
            objJson.put(TrackKeys.responseReceiveDuration  , apiPerformanceStruct.responseTransferDuration);
            objJson.put(TrackKeys.beforeDnsGap, elapsedSeconds(apiPerformanceStruct.dnsStart,apiPerformanceStruct.callStart));
            objJson.put(TrackKeys.beforeConnectGap, elapsedSeconds(apiPerformanceStruct.connectStart,apiPerformanceStruct.dnsEnd!=0?apiPerformanceStruct.dnsEnd:apiPerformanceStruct.callStart));
            objJson.put(TrackKeys.beforeReqGap, elapsedSeconds(apiPerformanceStruct.requestStart,apiPerformanceStruct.connectEnd!=0?apiPerformanceStruct.connectEnd:apiPerformanceStruct.callStart));
            objJson.put(TrackKeys.beforeResGap, elapsedSeconds(apiPerformanceStruct.responseStart,apiPerformanceStruct.requestEnd));
            objJson.put(TrackKeys.beforeCallEndGap, elapsedSeconds(apiPerformanceStruct.callEnd,apiPerformanceStruct.responseEnd));
            objJson.put(TrackKeys.redirectCount, apiPerformanceStruct.redirectCount);
            // Offsets of each network milestone from callStart. A milestone that was never reached
            // (0) is clamped to 0 by elapsedSeconds.
            JSONObject timeJson = new JSONObject();
            timeJson.put("dnsStart", elapsedSeconds(apiPerformanceStruct.dnsStart, apiPerformanceStruct.callStart));
            timeJson.put("dnsEnd", elapsedSeconds(apiPerformanceStruct.dnsEnd, apiPerformanceStruct.callStart));
            timeJson.put("connectStart", elapsedSeconds(apiPerformanceStruct.connectStart, apiPerformanceStruct.callStart));
            timeJson.put("secureConnectStart", elapsedSeconds(apiPerformanceStruct.secureConnectStart, apiPerformanceStruct.callStart));
            timeJson.put("secureConnectEnd", elapsedSeconds(apiPerformanceStruct.secureConnectEnd, apiPerformanceStruct.callStart));
            timeJson.put("connectEnd", elapsedSeconds(apiPerformanceStruct.connectEnd, apiPerformanceStruct.callStart));
            timeJson.put("connectionAcquired", elapsedSeconds(apiPerformanceStruct.connectionAcquired, apiPerformanceStruct.callStart));
            timeJson.put("requestStart", elapsedSeconds(apiPerformanceStruct.requestStart, apiPerformanceStruct.callStart));
            timeJson.put("requestEnd", elapsedSeconds(apiPerformanceStruct.requestEnd, apiPerformanceStruct.callStart));
            timeJson.put("responseStart", elapsedSeconds(apiPerformanceStruct.responseStart, apiPerformanceStruct.callStart));
            timeJson.put("responseEnd", elapsedSeconds(apiPerformanceStruct.responseEnd, apiPerformanceStruct.callStart));
            timeJson.put("connectionReleased", elapsedSeconds(apiPerformanceStruct.connectionReleased, apiPerformanceStruct.callStart));
            objJson.put(TrackKeys.detailInfo, timeJson.toString());
            // Span of the whole call, from callStart to callEnd.
            objJson.put("duration", elapsedSeconds(apiPerformanceStruct.callEnd, apiPerformanceStruct.callStart));
            objJson.put("domLoad",apiPerformanceStruct.loadStartTime);
            objJson.put("domEnd",apiPerformanceStruct.loadEndTime);
            objJson.put("domReady",phase.getTime("mainFetchStartTime"));
            objJson.put("domFinish",phase.getTime("mainFetchEndTime"));
            // A raw difference that does not go through elapsedSeconds, so it is neither scaled
            // nor clamped and can be negative.
            objJson.put("domLoading",apiPerformanceStruct.loadEndTime-phase.getTime("openPageTime"));
            objJson.put("category","TTIPhase");  // 事件分类
            objJson.put("pageUrl", phase.getUrl());  // 页面Url
            objJson.put("isPreloadSuccess", phase.isPreRequest()); // 是否预请求
            // Measured from the monitor's static app startup time to the endTime passed in.
            objJson.put("loadTime", (endTime - TTIPerformanceMonitor.mAppStartupTime));
            objJson.put("trackIdStr",phase.getTtiTrackId());
            objJson.put("refer",TuHuStateManager.refer);
            objJson.put("jsonString",TuHuStateManager.jsonString);
            objJson.put("modelType", RNBundlePathManager.getInstance().isHermes()?"hermes":"jsc");
            // Caller extras are copied after every built field, so any matching key, including
            // category or isValid, overwrites the computed value.
            if (jsonObject!=null) {
                Iterator<?> iterator = jsonObject.keys();
                String key;
                while (iterator.hasNext()) {
                    key = (String) iterator.next();
                    objJson.put(key, jsonObject.opt(key));
                }
            }
            // Defaults isValid to true only when the extras supplied none. The install flags below
            // can still clear it.
            if (!objJson.has("isValid")) {
                objJson.put("isValid",true);
            }
            applyFirstInstallFlag(objJson, false);
            applyOverwriteInstallFlag(objJson, false);
            EventTracker.getInstance().track2("performance_monitor", objJson);
        } catch (Exception e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Passes a null track id, so the Prism record falls back to TuHuStateManager.pageInstanceId.
     */
    public static void reportTti(String pageUrl, long duration, long loadTime, boolean isValid, String reason, String detailInfo,
                                 String moduleType, JSONObject jsonObject) {
        reportTtiDetail(pageUrl, duration, loadTime, isValid, reason, detailInfo, moduleType, jsonObject, null);
    }

    public static void reportTtiDetail(String pageUrl, long duration, long loadTime, boolean isValid, String reason, String detailInfo,
                                 String moduleType, JSONObject jsonObject, String ttiTrackId) {
        try {
            JSONObject objJson = new JSONObject();
            objJson.put("category", "TTI");
            objJson.put("duration", duration);
            objJson.put("loadTime", loadTime);
            objJson.put("isValid", isValid);
            objJson.put("reason", reason);
            objJson.put("moduleType", moduleType);
            objJson.put("detailInfo", detailInfo);
            objJson.put("level", getTtiLevel());
            objJson.put("loadEnd", getTtiLoadEnd());
            // A null pageUrl is stored as an empty string.
            objJson.put("pageUrl", TextUtil.nullToEmpty(pageUrl));
            // Extras override every field put above them. modelType, the install flags and
            // subScene are set afterwards, so extras cannot override those.
            if (jsonObject!=null) {
                Iterator<?> iterator = jsonObject.keys();
                String key;
                while (iterator.hasNext()) {
                    key = (String) iterator.next();
                    objJson.put(key, jsonObject.opt(key));
                }
            }

            objJson.put("modelType", RNBundlePathManager.getInstance().isHermes()?"hermes":"jsc");
            // Called with true, so an install-caused invalid event also has its reason replaced
            // with the install reason.
            applyFirstInstallFlag(objJson, true);
            applyOverwriteInstallFlag(objJson, true);
            putForegroundScene(objJson);
            EventTracker.getInstance().track2("performance_monitor", objJson);
            // The Prism record reads its values back from the merged objJson. Overrides from the
            // extras, such as a custom duration, therefore show up here as well.
            if (ThUsability.getTTISwitch()) {
                JSONObject reportObj = new JSONObject();
                JsonHelper helper = new JsonHelper(objJson);
                reportObj.put("type", "performance");
                reportObj.put("sub_type", "tti");
                // A negative duration is clamped to 0.
                reportObj.put("duration", Math.max(0, helper.getLong("duration")));
                reportObj.put("duration_unit", "ms");
                JSONObject extRaw = new JSONObject();
                extRaw.put("page.url", helper.getString("pageUrl"));
                extRaw.put("general.reason", helper.getString("reason"));
                extRaw.put("general.is_valid", helper.getBoolean("isValid"));
                extRaw.put("appstart.load_time", helper.getLong("loadTime"));
                extRaw.put("general.detail_info", helper.getString("detailInfo"));
                extRaw.put("performance.scene", helper.getString("subScene"));
                // A non-blank ttiTrackId argument is preferred. Otherwise the global page instance
                // id is used, or an empty string when that is null.
                extRaw.put("page.instance_id", !TextUtil.isBlankText(ttiTrackId)?ttiTrackId: TextUtil.nullToEmpty(TuHuStateManager.pageInstanceId));
                if (jsonObject != null) {
                    // Optional fields are added only when the extras hold non-blank values, so
                    // absent keys are left out instead of being sent empty.
                    if (!TextUtil.isBlankText(jsonObject.optString("contentType"))) {
                        extRaw.put("general.url_type", TextUtil.nullToEmpty(jsonObject.optString("contentType")));
                    }
                    if (!TextUtil.isBlankText(jsonObject.optString("bizVersion"))) {
                        extRaw.put("general.rn_version", TextUtil.nullToEmpty(jsonObject.optString("bizVersion")));
                    }
                    if (jsonObject.has("isAllOpen")) {
                        // getBoolean throws JSONException when the value cannot be read as a
                        // boolean. The catch block then skips the Prism send, but
                        // performance_monitor has already been tracked.
                        extRaw.put("general.is_external_link", jsonObject.getBoolean("isAllOpen"));
                    }
                }
                // Reads ttiTrackId from objJson, where it exists only if the extras supplied it;
                // the method argument is never put there.
                if (!TextUtil.isBlankText(helper.getString("ttiTrackId"))) {
                    extRaw.put("general.track_id", helper.getString("ttiTrackId"));
                }
                PrismReporter reporter = PrismReporter.getInstance();
                // When the reporter is missing or not initialised, the record is dropped without
                // any error.
                if (reporter != null && reporter.isInited()) {
                    reporter.sendMonitor(reportObj, extRaw, "",
                            new String[0], "", "", System.currentTimeMillis());
                }
            }
        } catch (Exception e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }

    }

    public static long getTtiLevel() {
        // Reads the shared probe result each call. Level is that probe's duration, or 0 before any
        // probe has finished.
        ProbeResult probeResult = NetMonitor2.latestResult;
        if (probeResult != null) {
            return probeResult.duration;
        }
        return 0;
    }

    public static long getTtiLoadEnd() {
        ProbeResult probeResult = NetMonitor2.latestResult;
        // loadEnd is reported only when the probe says it has one; otherwise it is 0, even if a
        // probe exists.
        if (probeResult != null && probeResult.hasLoadEnd()) {
            return probeResult.loadEnd;
        }
        return 0;
    }
}
