/*
 * Keeps the name and Bundle parameters of the current page in static fields, and forwards
 * page-view and event reports to a TrackSender, tagging each report with that page. A lazily
 * created singleton owns the sender. Every report and enter method returns early while the tracker
 * is disabled or after release has nulled the sender. Each enter method passes the previous page
 * and the new page to the sender, then records the new page, so the order of page entries decides
 * the source page of the next report. Some enter variants skip a repeat of the current page, and
 * enterPageIfChanged and enterPageFirstAppear also compare parameters with bundlesEqual.
 */
package app.albedor;

import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.ui.DTReportAPI;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import app.rx.observer.LongObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import tracking.TrackReporter;
import tracking.TrackSender;

import tracking.data.Condition;
import tracking.data.InitTrackInfo;

import schedulers.RxSchedulers;

/**
 * description:页面级别上报组件，调用委托给 TrackSender。
 */
public class PageTracker {
    public final String logPrefix = "Tracking ";
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built tracker;
     * release sets it back to null.
     */
    public volatile static PageTracker instance;
    public TrackSender delegate;
    /**
     * Static, so it is shared with any tracker built after release. It starts empty, which never
     * equals a non-empty page name.
     */
    public static String currentPage = "";

    /**
     * Set only by enterPageWithParams, enterPageIfChanged and enterPageFirstAppear; every enter
     * method clears it first, so the other variants leave it null.
     */
    public static Bundle currentParams;

    /**
     * Starts false, so a new tracker, including one rebuilt after release, drops every report
     * until enable or setEnabled(true) is called.
     */
    public boolean enabled = false;

    public static void clearParams() {
        currentParams = null;
    }

    /**
     * Equal when both are the same reference or both null; otherwise the sizes must match and each
     * key of lhs must map to an equal value in rhs. Example: {a:null} against {b:null} has size 1
     * on both sides, and rhs.get("a") is null, but rhs lacks key a, so the result is false.
     */
    public static boolean bundlesEqual(Bundle lhs, Bundle rhs) {
        if (lhs == rhs) {
            return true;
        }
        if (lhs == null || rhs == null) {
            return false;
        } else if (lhs.size() != rhs.size()) {
            return false;
        } else {
            try {
                for (String key : lhs.keySet()) {

                    Object lhsValue = lhs.get(key);
                    Object rhsValue = rhs.get(key);

                    // A null value matches only a key that is present in rhs with a null value,
                    // not a missing key.
                    if (lhsValue == null) {
                        if (rhsValue == null && rhs.containsKey(key)) {
                            continue;
                        }
                        return false;
                    }

                    // Values are compared with equals, so arrays are compared by reference.
                    if (!lhsValue.equals(rhsValue)) {
                        return false;
                    }
                }
            } catch (NullPointerException | ClassCastException e) {
                return false;
            }
        }
        return true;
    }

    public PageTracker() {
        delegate = new TrackReporter();
    }

    public static PageTracker getInstance() {
        if (instance == null) {
            synchronized (PageTracker.class) {
                if (instance == null) {
                    instance = new PageTracker();
                }
            }
        }
        return instance;
    }

    /**
     * @param actionCode 动作code
     */
    public void reportPageExit(String actionCode) {
        if (delegate == null || !isEnabled()) {
            return;
        }
        // The action is attributed to the page most recently recorded by an enter method.
        delegate.trackLabel(currentPage, actionCode);
    }

    /**
     * 传入bundle上报
     *
     * @param actionCode  动作code
     * @param keyAndValue (标记+值，一组则代表一个键值对，多组为多个键值对)
     */
    public void reportEvent(String actionCode, Bundle keyAndValue) {
        if (delegate == null || !isEnabled()) {
            return;
        }
        delegate.trackBundleDefault(currentPage, actionCode, keyAndValue);
    }

    /**
     * Bundle带自定义类型
     *
     * @param actionCode  动作code
     */
    public void reportEventWithType(String actionCode, Bundle keyAndValue, String source) {
        if (delegate == null || !isEnabled()) {
            return;
        }
        delegate.trackBundle(currentPage, actionCode, keyAndValue, source);
    }

    /**
     * 传入FastJson上报
     *
     * @param actionCode  动作code
     */
    public void reportJsonEvent(String actionCode, JSONObject keyAndValue) {
        if (delegate == null || !isEnabled()) {
            return;
        }
        delegate.trackFastJsonDefault(currentPage, actionCode, keyAndValue);
    }

    /**
     * 传入FastJson上报
     *
     * @param actionCode  动作code
     */
    public void reportJsonEventWithType(String actionCode, JSONObject keyAndValue, String source) {
        if (delegate == null || !isEnabled()) {
            return;
        }
        delegate.trackFastJsonSource(currentPage, actionCode, keyAndValue, source);
    }

    /***
     *
     * 动作埋点上报
     */
    public void reportPageEvent(String actionCode, String keyAndValue) {
        if (delegate == null || !isEnabled()) {
            return;
        }
        // Sends a null track_id; reportPageEventWithId is the same call with a caller-supplied id.
        delegate.trackRaw(currentPage, actionCode, keyAndValue, null);
    }

    public void reportPageEventWithId(String actionCode, String keyAndValue, String track_id) {
        if (delegate == null || !isEnabled()) {
            return;
        }
        delegate.trackRaw(currentPage, actionCode, keyAndValue, track_id);
    }

    public void reportCustomEvent(String actionCode, org.json.JSONObject keyAndValue) {
        if (delegate == null || !isEnabled()) {
            return;
        }
        delegate.trackOrgJson(currentPage, actionCode, keyAndValue);
    }

    public void reportCustomEventWithType(String actionCode, org.json.JSONObject keyAndValue, String source) {
        if (delegate == null || !isEnabled()) {
            return;
        }
        delegate.trackOrgJsonWithSource(currentPage, actionCode, keyAndValue, source);
    }

    /**
     * 普通PV上报，无参数
     *
     * @param pageName 页面名称
     */
    public void enterPage(String pageName) {
        //不重复上报相同页面
        if (delegate == null || !isEnabled() || TextUtils.isEmpty(pageName) || TextUtils.equals(pageName, currentPage)) {
            return;
        }
        // The sender receives the old currentPage before it is overwritten. Example: on "home",
        // enterPage("cart") reports ("home", "cart") and currentPage becomes "cart"; a second
        // enterPage("cart") is then dropped by the check above.
        clearParams();
        delegate.trackSimple(currentPage, pageName);
        currentPage = pageName;
    }

    /**
     * 带参数PV上报，相同页面不重复上报
     *
     * @param pageName   当前页面
     */
    public void enterPageWithParams(String pageName, Bundle pageParams) {
        //不重复上报相同页面
        if (delegate == null || !isEnabled() || TextUtils.isEmpty(pageName) || TextUtils.equals(pageName, currentPage)) {
            return;
        }
        clearParams();
        delegate.trackBundlePage(currentPage, pageName, pageParams);
        currentPage = pageName;
        // Keeps the caller's Bundle reference; enterPageIfChanged compares it later.
        currentParams = pageParams;
    }

    public void enterPageWithFastJson(String page, JSONObject pageParams) {
        // Has no same-page check, so repeating the current page reports again, and currentParams
        // stays null afterwards.
        if (delegate == null || TextUtils.isEmpty(page) || !isEnabled()) {
            return;
        }
        clearParams();
        delegate.trackFastJson(currentPage, page, pageParams);
        currentPage = page;
    }

    public void enterPageWithJson(String page, org.json.JSONObject pageParams) {
        if (delegate == null || TextUtils.isEmpty(page) || !isEnabled()) {
            return;
        }
        clearParams();
        delegate.trackOrgJsonPage(currentPage, page, pageParams);
        currentPage = page;
    }

    /**
     * 页面和上一级页面上报
     *
     * @param pageName
     * @param pageParams
     */
    public void enterPageWithSource(String pageName, String pageParams) {
        // Also reports a repeat of the current page, because there is no same-page check.
        if (delegate == null || !isEnabled() || TextUtils.isEmpty(pageName)) {
            return;
        }
        clearParams();
        delegate.trackString(currentPage, pageName, pageParams);
        currentPage = pageName;
    }

    /**
     * 带参数页面PV上报，页面和参数都相同时不重复上报
     *
     * @param pageName   当前页面
     * @param pageParams 申明为 bundle 的参数
     */
    public void enterPageIfChanged(String pageName, Bundle pageParams) {
        //不重复上报相同页面
        if (delegate == null || !isEnabled() || TextUtils.isEmpty(pageName)
                || (TextUtils.equals(pageName, currentPage) && bundlesEqual(pageParams, currentParams))) {
            return;
        }
        // Reached when the page differs or the parameters differ. For example, "cart" with {id:1}
        // after "cart" with {id:2} is reported again.
        clearParams();
        delegate.trackBundlePage(currentPage, pageName, pageParams);
        currentPage = pageName;
        currentParams = pageParams;
    }

    public void enterPageFirstAppear(String pageName, Bundle pageParams, boolean firstAppear) {
        //不重复上报相同页面
        if (delegate == null || !isEnabled() || TextUtils.isEmpty(pageName)
                || (TextUtils.equals(pageName, currentPage) && bundlesEqual(pageParams, currentParams))) {
            return;
        }
        clearParams();
        Bundle bundle;
        // A new Bundle is created only for null params; otherwise the isFirstAppear flag is
        // written into the passed Bundle itself.
        if (pageParams == null) {
            bundle = new Bundle();
        } else {
            bundle = pageParams;
        }
        bundle.putBoolean("isFirstAppear", firstAppear);
        delegate.trackBundlePage(currentPage, pageName, bundle);
        currentPage = pageName;
        // Holds pageParams, or null when none was passed, not the created Bundle. A passed Bundle
        // now contains isFirstAppear, which affects later comparisons with bundlesEqual.
        currentParams = pageParams;
    }

    public void enable() {
        enabled = true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void release() {
        if (delegate == null) {
            return;
        }
        try {
            // A failure here is reported and does not stop the sender teardown below.
            Condition.deletaAllCondition();
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
        }

        delegate.onDestroy();
        delegate = null;
        // After this, this tracker's methods return early, and getInstance builds a new, disabled
        // tracker with a new TrackReporter.
        instance = null;
    }

    /**
     * The upload runs 5 seconds later on a background thread, with no enabled check on
     * delegate, and is skipped if release ran in between.
     */
    public void reportDelayedPv() {
        // The payload is a single clone of an InitTrackInfo built with an empty string. It is
        // serialized again when the timer fires.
        List<Object> params = new ArrayList<>();
        params.add(new InitTrackInfo("").clone());
        Gson gson = new Gson();
        gson.toJson(params);
        // Observable.timer emits once, so the upload happens at most once per call.
        Observable.timer(5, TimeUnit.SECONDS).subscribeOn(RxSchedulers.background())
                .observeOn(RxSchedulers.background()).subscribe(new LongObserver() {
                    @Override
                    public void onNext(Long value) {
                        // Copied to a local so that the null check and the upload use the same
                        // reference, even if release runs concurrently.
                        TrackSender sender = delegate;
                        if (sender == null) {
                            return;
                        }
                        sender.upload("pv", new Gson().toJson(params));
                    }
                });
    }

    public void flushPending() {
        // Unlike the report methods, this has no null or enabled check, so it needs a live
        // delegate. It calls multiple() only while the sender reports that uploads are paused.
        if (delegate.isUploadPaused()) {
            delegate.multiple();
        }
    }
}
