/*
 * Wraps the analytics SDK behind a lazily created singleton. initWithConfig stores the context and
 * SessionInfo, starts SensorsDataAPI with the configured or URL-built options, maps the debug
 * mode, registers super properties, chooses auto-track types and adds a listener that forwards
 * each event the SDK reports to EventDispatcher. track() enriches page interaction events with a
 * page instance id and stored page properties. It then either hands the event to the interceptor,
 * which decides through a callback whether it reaches the wrapper, or adds a logid and passes it
 * on. Page state lives in pageTracker and in the pageProperties map keyed by page instance id.
 */
package app.analytics.sensors;

import android.content.Context;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.dortemex.android.lib.track.THAutoTrackEventType;
import com.dortemex.android.lib.track.THDebugMode;
import com.dortemex.android.lib.track.THTrackEvent;

import app.analytics.dispatch.EventDispatcher;
import autotrack.AutoTrackHandler;
import track.InterceptCallback;
import track.TrackCallback;
import app.net.IdGenerator;
import app.net.PreferenceStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基于 神策分析 的 客户端 追踪 SDK
 */
public class SensorsTracker extends SensorsAnalyticsWrapper {

    /**
     * Double-checked locking in getInstance relies on this field being volatile, so another thread
     * never sees a partly built instance.
     */
    public static volatile SensorsTracker instance = null;
    /**
     * Receives events while interception is on; setEventInterceptor and setTrackCallback both set
     * it.
     */
    public TrackCallback eventInterceptor;
    /**
     * Page-level properties keyed by page instance id; entries stay until removePageProperties
     * drops them.
     */
    public LinkedHashMap<String, JSONObject> pageProperties = new LinkedHashMap<>();
    /**
     * Null unless setupAutoTrack saw APP_PAGE_VIEW or APP_PAGE_STAY, which is why each page
     * accessor here checks for null.
     */
    public PageTracker pageTracker;
    public List<String> ignoredEvents;
    public List<String> bundleKeys;
    public List<String> ignoredKeys;
    public AutoTrackHandler autoTrackHandler;
    /**
     * Guards registerEventListener so repeated initialisation adds the SDK listener only once.
     */
    private boolean eventListenerRegistered;


    public static SensorsTracker getInstance() {
        if (instance == null) {
            synchronized (SensorsTracker.class) {
                if (instance == null) {
                    instance = new SensorsTracker();
                }
            }
        }
        return instance;
    }

    @Override
    public String getCurrentPageId() {
        // Without a page tracker this returns an empty string, and track() then skips page
        // enrichment unless the caller supplied an id.
        return (pageTracker != null) ? pageTracker.getPageInstanceId() : "";
    }

    @Override
    public String getCurrentPageName() {
        return (pageTracker != null) ? pageTracker.getCurrentUrl() : "";
    }

    @Override
    public void clearCurrentPage() {
        if (pageTracker != null) {
            pageTracker.setCurrentUrl("");
        }
    }

    @Override
    public List<String> getIgnoredEvents() {
        return ignoredEvents;
    }

    @Override
    public void registerEventListener() {
        if (eventListenerRegistered) {
            return;
        }
        eventListenerRegistered = true;
        addEventListener(new SAEventListener() {
            @Override
            public void trackEvent(JSONObject eventJson) {
                String eventName = eventJson.optString("event", "");
                // 神策内部事件（以 $ 开头）也交给拦截器处理
                if (eventName.startsWith("$")) {
                    if (sessionInfo != null && sessionInfo.isInterceptEnabled()) {
                        if (eventInterceptor != null) {
                            // The interceptor gets a null callback here, so it only observes SDK
                            // events; the dispatch below runs whatever it does.
                            eventInterceptor.send(eventName, eventJson, null);
                        }
                    }
                }
                EventDispatcher.getInstance().dispatch(eventJson);
            }

            // The identity callbacks are empty; only trackEvent does work in this listener.
            @Override
            public void login() {

            }

            @Override
            public void logout() {

            }

            @Override
            public void identify() {

            }

            @Override
            public void resetAnonymousId() {

            }
        });
    }

    @Override
    public void setInterceptEnabled(boolean interceptEnabled) {
        // Before initialisation there is no SessionInfo, so the flag is dropped rather than
        // remembered.
        if (this.sessionInfo != null) {
            this.sessionInfo.setInterceptEnabled(interceptEnabled);
        }
    }

    @Override
    public void setEventInterceptor(TrackCallback eventInterceptor) {
        this.eventInterceptor = eventInterceptor;
    }

    @Override
    public void setIgnoredEvents(String[] ignored) {
        // Arrays.asList wraps the caller's array in a fixed-size list, so later writes to that
        // array show through.
        ignoredEvents = Arrays.asList(ignored);
    }

    @Override
    public void init() {
        // 用已保存的配置重新初始化；未配置过时不做任何事
        if (context != null && sessionInfo != null) {
            initWithConfig(context, sessionInfo);
        }
    }

    /**
     * 设置全埋点 $AppClick 的自定义属性处理，替换之前设置的处理
     */
    public void setAutoTrackHandler(AutoTrackHandler handler) {
        // Unregistering the previous handler first keeps at most one handler from this method
        // registered; passing null just removes the current one.
        if (autoTrackHandler != null) {
            unregisterPropertyPlugin(autoTrackHandler);
        }
        autoTrackHandler = handler;
        if (handler != null) {
            registerPropertyPlugin(handler);
        }
    }

    @Override
    public void setTrackCallback(TrackCallback trackCallback) {
        setEventInterceptor(trackCallback);
    }

    @Override
    public void setTrackEnabled(boolean isEnabled) {
        enableNetworkRequest(isEnabled);
    }

    @Override
    public void setIgnoredKeys(String[] ignoredKeys) {
        this.ignoredKeys = ignoredKeys == null ? null : Arrays.asList(ignoredKeys);
    }

    @Override
    public void reset() {
        logout();
        resetAnonymousId();
    }

    @Override
    public List<String> getBundleKeys() {
        return bundleKeys;
    }

    @Override
    public String getDistinctId2() {
        return getDistinctId();
    }

    @Override
    public void flush2() {
        flush();
    }

    @Override
    public String getLoginId2() {
        return getLoginId();
    }

    @Override
    public void resetPageStatus() {
        if (pageTracker != null) {
            // Clears only the page instance id; the current URL is cleared separately by
            // clearCurrentPage.
            this.pageTracker.setPageInstanceId("");
        }
    }

    public final boolean isPageInteractionEvent(String eventName) {
        // Matching is case-insensitive on prefix or suffix: "homeShow" lowercases to "homeshow"
        // and ends with "show", so it matches, while "login" does not; eventName must not be null.
        String lowerCaseEventName = eventName.toLowerCase();
        return lowerCaseEventName.startsWith("show")
                || lowerCaseEventName.startsWith("listing")
                || lowerCaseEventName.startsWith("click")
                || lowerCaseEventName.startsWith("submit")
                || lowerCaseEventName.startsWith("popup")
                || lowerCaseEventName.endsWith("show")
                || lowerCaseEventName.endsWith("listing")
                || lowerCaseEventName.endsWith("click")
                || lowerCaseEventName.endsWith("submit")
                || lowerCaseEventName.endsWith("popup");
    }

    public JSONObject getPageProperties(String pageInstanceId) {
        if (TextUtils.isEmpty(pageInstanceId)) {
            return null;
        }
        return pageProperties.get(pageInstanceId);
    }

    public SessionInfo getConfig() {
        return this.sessionInfo;
    }

    /**
     * 初始化 埋点配置，务必在使用前完成配置
     *
     * @param context   application context
     * @param serverUrl required
     */
    public void init(Context context, String serverUrl) {
        // Uses DEBUG_OFF and leaves every other SessionInfo setting at its default.
        initWithConfig(context, new SessionInfo(serverUrl, THDebugMode.DEBUG_OFF));
    }

    /**
     * 初始化 埋点配置，务必在使用前完成配置
     *
     * @param context     application context
     * @param sessionInfo should not be null
     */
    public void initWithConfig(Context context, SessionInfo sessionInfo) {
        // Context and SessionInfo are stored first because setupAutoTrack registers PageTracker
        // callbacks on the context and init() reuses both.
        this.context = context;
        this.sessionInfo = sessionInfo;
        // The session id is derived from the default page instance id and the APP_START event
        // value and is regenerated on each initialisation.
        sessionId = IdGenerator.generateToken(sessionInfo.getDefaultPageInstanceId(), THTrackEvent.APP_START.getEventValue());
        // Any debug mode other than the two checked below, null included, stays DEBUG_OFF.
        SensorsDataAPI.DebugMode sdkDebugMode = SensorsDataAPI.DebugMode.DEBUG_OFF;
        if (sessionInfo.getDebugMode() == THDebugMode.DEBUG_AND_TRACK) {
            sdkDebugMode = SensorsDataAPI.DebugMode.DEBUG_AND_TRACK;
        } else if (sessionInfo.getDebugMode() == THDebugMode.DEBUG_ONLY) {
            sdkDebugMode = SensorsDataAPI.DebugMode.DEBUG_ONLY;
        }

        // Explicit SAConfigOptions take precedence; otherwise options are built from the server
        // URL alone.
        SensorsDataAPI.startWithConfigOptions(context, sessionInfo.getConfigOptions() != null
                ? sessionInfo.getConfigOptions()
                : new SAConfigOptions(sessionInfo.getServerUrlValue()));
        SensorsDataAPI.sharedInstance(context).setDebugMode(sdkDebugMode);

        if (sessionInfo.getSuperProperties() != null) {
            registerSuperProperties(sessionInfo.getSuperProperties());
        }
        // Runs after startWithConfigOptions, so the shared SDK instance used inside setupAutoTrack
        // already exists.
        setupAutoTrack(sessionInfo);
        registerEventListener();

        // 初始化 共享偏好
        PreferenceStore.init(context, "THTrack");

        // 初始化 事件分发器 的配置
        if (sessionInfo.isAutoFlush()) {
            // Auto flush is only started when the flag is set; this method has no path that stops
            // it.
            EventDispatcher.getInstance().startAutoFlush();
        }
    }

    /**
     * 保存 page 级别的属性，用于合并到该页面的埋点事件
     */
    public void putPageProperties(String pageInstanceId, JSONObject properties) {
        // Null or empty ids are ignored; a repeated id replaces the earlier properties.
        if (TextUtils.isEmpty(pageInstanceId)) {
            return;
        }
        pageProperties.put(pageInstanceId, properties);
    }

    public void removePageProperties(String pageInstanceId) {
        if (TextUtils.isEmpty(pageInstanceId)) {
            return;
        }
        pageProperties.remove(pageInstanceId);
    }

    public final void setupAutoTrack(SessionInfo sessionInfo) {
        boolean autoTrackPageView = false;
        boolean autoTrackPageStay = false;
        List<SensorsDataAPI.AutoTrackEventType> autoTrackEventTypes = new ArrayList<>();
        // A null or empty list means only APP_START and APP_END are auto-tracked, and no page
        // tracker is created.
        if (sessionInfo.getAutoTrackEventTypes() == null || sessionInfo.getAutoTrackEventTypes().isEmpty()) {
            autoTrackEventTypes.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            autoTrackEventTypes.add(SensorsDataAPI.AutoTrackEventType.APP_END);
        } else {
            for (THAutoTrackEventType autoTrackEventType : sessionInfo.getAutoTrackEventTypes()) {
                switch (autoTrackEventType) {
                    case APP_START:
                        autoTrackEventTypes.add(SensorsDataAPI.AutoTrackEventType.APP_START);
                        break;
                    case APP_END:
                        autoTrackEventTypes.add(SensorsDataAPI.AutoTrackEventType.APP_END);
                        break;
                    case APP_VIEW_SCREEN:
                        if (sessionInfo.isTrackViewScreen()) {
                            autoTrackEventTypes.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
                        }
                        break;
                    case APP_CLICK:
                        // $AppClick is gated by the same trackViewScreen flag as $AppViewScreen,
                        // so listing APP_CLICK with that flag off adds nothing.
                        if (sessionInfo.isTrackViewScreen()) {
                            autoTrackEventTypes.add(SensorsDataAPI.AutoTrackEventType.APP_CLICK);
                        }
                        break;
                    // Page stay and page view go to PageTracker rather than to the SDK's
                    // auto-track list.
                    case APP_PAGE_STAY:
                        autoTrackPageStay = true;
                        break;
                    case APP_PAGE_VIEW:
                        autoTrackPageView = true;
                        break;
                    default:
                        break;
                }
            }
        }
        // enable sensors-sdk auto-track functionality selectively
        enableAutoTrack(autoTrackEventTypes);

        // enable page-view & page-stay tracking
        if (autoTrackPageView || autoTrackPageStay) {
            // Each call creates a new PageTracker and replaces the previous reference.
            pageTracker = new PageTracker(autoTrackPageView, autoTrackPageStay);
            pageTracker.registerPageCallbacks(context);
        }

        // 是否 track view screen
        if (sessionInfo.isTrackViewScreen()) {
            // Depends only on trackViewScreen, so it runs even when APP_VIEW_SCREEN is not listed.
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        }
    }

    /**
     * Track an event, attaching the current Page-Instance-Id to page interaction events
     *
     * @param event NonNull
     */
    @Override
    public void track(final String event) {
        // A new empty object is passed so the two-argument form can add pageInstanceId and logid
        // to it.
        track(event, new JSONObject());
    }

    /**
     * Track an event, attaching the current Page-Instance-Id to page interaction events
     *
     * @param event      NonNull
     * @param properties NonNull
     */
    @Override
    public void track(final String event, final JSONObject properties) {
        String pageInstanceId = "";
        // Only page interaction events get a page id; others go straight to interception or the
        // logid step.
        if (isPageInteractionEvent(event)) {
            // 优先尝试使用 调用埋点时 传递的 page_instance_id
            pageInstanceId = properties.optString("pageInstanceId", getCurrentPageId());
            // An explicit pageInstanceId in properties wins over the tracker's id: properties with
            // "p1" keep "p1" even when the tracker reports "p2".
            if (!TextUtils.isEmpty(pageInstanceId)) {
                try {
                    // Writes the id back so events that lacked one now carry the tracker's id.
                    properties.put("pageInstanceId", pageInstanceId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JSONObject pagePropertiesJson = getPageProperties(pageInstanceId);
                if (pagePropertiesJson != null) {
                    Iterator<String> keys = pagePropertiesJson.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Caller properties take precedence; stored page properties only fill
                        // missing keys, so page {a:1,b:2} with event {a:9} gives {a:9,b:2}.
                        if (!properties.has(key)) {
                            try {
                                properties.put(key, pagePropertiesJson.opt(key));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        // With interception on and an interceptor set, the event is handed over and this call
        // returns without adding a logid; the wrapper's track runs only if onResult(true) arrives.
        if (sessionInfo != null && sessionInfo.isInterceptEnabled()) {
            if (eventInterceptor != null) {
                eventInterceptor.send(event, properties, new InterceptCallback() {
                    @Override
                    public void onResult(boolean allow) {
                        if (allow) {
                            // SensorsTracker.super reaches the superclass track from the anonymous
                            // callback; plain track would re-enter this method.
                            SensorsTracker.super.track(event, properties);
                        }
                    }
                });
                return;
            }
        }

        try {
            // A caller-supplied logid is kept; otherwise one is generated from the default page
            // instance id, or an empty seed without SessionInfo, plus the event name.
            String logId = properties.optString("logid", "");
            if (TextUtils.isEmpty(logId)) {
                logId = IdGenerator.generateToken(sessionInfo != null ? sessionInfo.getDefaultPageInstanceId() : "", event);
            }
            properties.put("logid", logId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.track(event, properties);
    }

}
