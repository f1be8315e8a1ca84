/*
 * Wraps the Sensors Analytics SDK, reached through SensorsTracker, as a process-wide singleton
 * that builds JSON property objects for the app's analytics events and sends them. init configures
 * the SDK once: server and debug mode, track_id plugins for built-in events, sampled
 * auto-tracking, common properties, a listener forwarding events to TrackManager, the install
 * event and the login id. Nearly every track method fills a JSONObject and passes it to track2.
 * track2 enriches the object in place from AppGlobals state, page extras stored with putPageExtra,
 * the vehicle model and a cached reach log, then hands it to SensorsTracker.track.
 * trackInstallation2 and the common-property methods talk to the SDK directly, and the static
 * helpers at the end reach track2 through getInstance.
 */
package cn.DorteMex.ui;

import android.content.Context;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.support.AppContextHolder;
import autotrack.AutoTrackHandler;
import vehicle.classes.PriviRaDetailLookup;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.abtest.ABData;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.rn.RNInitUtils;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.DeviceIdentifier;
import cn.DorteMex.ew.config.AppHolder;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.baseutility.util.JsonUtil;

import com.core.android.CoreApplication;
import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.sensorsdata.analytics.android.sdk.plugin.property.SAPropertyPlugin;
import com.sensorsdata.analytics.android.sdk.plugin.property.beans.SAPropertiesFetcher;
import com.sensorsdata.analytics.android.sdk.plugin.property.beans.SAPropertyFilter;
import com.dortemex.android.lib.track.THDebugMode;
import com.dortemex.rn.bundle.RNPackageInfo;
import com.dortemex.rn.hermes.RNBundlePathManager;
import com.dortemex.rn.monitor.PerformancePageInfo;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import install.InstallInfo;
import app.location.LocationPrefs;
import push.entity.PushMessage;
import app.analytics.sensors.SensorsTracker;
import app.analytics.sensors.SessionInfo;
import app.albedor.PageTracker;
import app.albedor.TrackManager;

/**
 * 埋点
 */
public class EventTracker {

    public static final String shenCeTag = "ShenCeDataAPI";//神策数据埋点
    public static final String homeLocationDataSourceTag = "HomeLocationKeyNodeDataSource";
    public static final String homeLocationSceneTag = "HomeLocationKeyNodeScene";
    /**
     * Lazily created singleton; volatile so that the double-checked locking in getInstance
     * publishes a fully constructed object to other threads.
     */
    public static volatile EventTracker instance;
    /**
     * Set true only at the end of a successful init; checkEnable and isInitialized report it, and
     * it stays false if anything in init's try block throws.
     */
    public volatile boolean initialized;
    /**
     * Replaced by init: DEBUG_AND_TRACK in debug builds, DEBUG_OFF otherwise, and then passed to
     * SessionInfo.
     */
    public THDebugMode debugMode = THDebugMode.DEBUG_OFF;
    /**
     * Extra properties per page instance id, filled by putPageExtra and cleared by
     * removePageExtra; track2 merges the entry that matches an event's pageInstanceId. Entries
     * stay until removed, in insertion order.
     */
    public LinkedHashMap<String, JSONObject> pageExtras = new LinkedHashMap<>();

    /**
     * The unsynchronized check avoids taking the lock once the instance exists; the second check
     * inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static EventTracker getInstance() {
        if (instance == null) {
            synchronized (EventTracker.class) {
                if (instance == null) {
                    instance = new EventTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Registers static common properties and a dynamic-property callback on SensorsTracker. Called
     * from init and again around sign-up and login, so th_user_id is re-read from UserUtil each
     * time, with braces stripped; a null or empty id becomes "". A JSONException while building
     * the static set skips both registrations, because the dynamic callback is registered inside
     * the same try.
     */
    public final void registerCommonProperties() {
        try {

            JSONObject superProperties = new JSONObject();

            superProperties.put("th_app_id", "android_app");
            superProperties.put("th_backend_app_id", "YOUR_BACKEND_APP_ID");
            superProperties.put("th_build_code", AppContextHolder.getBuildCode());
            superProperties.put("th_device_id", DeviceIdentifier.getInstance().getDeviceId());
            superProperties.put("th_user_id", stripBraces(UserUtil.getInstance().getUserIdOrEmpty(CoreApplication.getInstance())));
            superProperties.put("th_source_ch", ChannelUtil.getChannel(CoreApplication.getInstance()));
            superProperties.put("th_pack_ch", ChannelUtil.getPackageChannel(CoreApplication.getInstance()));
            SensorsTracker.getInstance().registerSuperProperties(superProperties);

            /// Android 端 SDK 可以设置动态公共属性
            SensorsTracker.getInstance().registerDynamicSuperProperties(new SensorsDataDynamicSuperProperties() {
                @Override
                public JSONObject getDynamicSuperProperties() {
                    // Rebuilt each time the SDK asks, so city, user agent and the AppState values
                    // follow the latest state instead of being fixed at registration. th_oaid and
                    // th_amid both take AppState.pendingOrderId. The two hw_pps keys are added
                    // only when AppState.lastLocationCity is non-empty. Any exception is reported
                    // and null is returned instead of a partial object.
                    try {
                        JSONObject dynamicProperty = new JSONObject();
                        dynamicProperty.put("th_city", LocationPrefs.getCity(AppContextHolder.getContext(), ""));
                        dynamicProperty.put("th_oaid", AppState.pendingOrderId);
                        dynamicProperty.put("th_amid", AppState.pendingOrderId);
                        dynamicProperty.put("$user_agent", AppHolder.getInstance().getUserAgent());
                        if (!TextUtils.isEmpty(AppState.lastLocationCity)) {
                            dynamicProperty.put("hw_pps_channel_info", AppState.lastLocationCity);
                            dynamicProperty.put("hw_pps_install_timestamp", AppState.lastLocationTime);
                        }
                        return dynamicProperty;
                    } catch (Exception ex) {
                        DTReportAPI.reportException(ex,null);
                        ex.printStackTrace();
                    }
                    return null;
                }
            });

        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    //自定义事件-推送
    public void trackPushOpen(PushMessage pushMessage, String pushChannel) {
        // Same as the three-argument form, without a click instance id.
        trackPushOpen(pushMessage, pushChannel, null);
    }

    /**
     * A null message sends nothing. templateID is copied only when present in the extras, and
     * target_url only when the CustomUrl extra contains the "example:" marker. pushContent is
     * built by string concatenation, so a null content is sent as the text "null". pushOpen
     * matches none of isTrackableEvent's patterns and contains no click, listing or show, so
     * track2 adds only url.
     */
    public void trackPushOpen(PushMessage pushMessage, String pushChannel, String clickInstanceId) {
        if (pushMessage == null)
            return;
        try {
            JSONObject jsonObject = new JSONObject();
            if (pushMessage.getExtras() != null && pushMessage.getExtras().containsKey("templateID"))
                jsonObject.put("templateID", pushMessage.getExtras().get("templateID"));
            jsonObject.put("pushContent", pushMessage.getContent() + "");
            if (pushMessage.getExtras() != null && pushMessage.getExtras().containsKey("CustomUrl")) {
                String targetUrl = pushMessage.getExtras().get("CustomUrl");
                if (targetUrl != null && targetUrl.contains("example:"))
                    jsonObject.put("target_url", pushMessage.getExtras().get("CustomUrl") + "");
            }
            jsonObject.put("pushChannel", pushChannel);
            jsonObject.put("isHasOPPOPushData", pushMessage.isHasOppoPushData());
            if (!TextUtils.isEmpty(clickInstanceId))
                jsonObject.put("clickInstanceId", clickInstanceId);
            jsonObject.put("track_id", "a1.b697.pushOpen");
            track2("pushOpen", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    /**
     * An empty id is ignored, and a repeated id replaces the earlier object. track2 copies only
     * the keys an event doesn't already carry.
     */
    public void putPageExtra(String instance, JSONObject object) {
        if (TextUtils.isEmpty(instance)) return;
        pageExtras.put(instance, object);
    }

    /**
     * Drops the extras for a page instance so later events no longer pick them up; empty ids are
     * ignored.
     */
    public void removePageExtra(String instance) {
        if (TextUtils.isEmpty(instance)) return;
        pageExtras.remove(instance);
    }

    /**
     * In debug builds multiple-window support is forced off before the WebView is registered with
     * the SDK; release builds pass the caller's flag through.
     */
    public void showUpWebView2(WebView webView, boolean isSupportJavascript, boolean isSupportMultipleWindows) {
        if (AppContextHolder.isDebug())
            isSupportMultipleWindows = false;
        SensorsTracker.getInstance().showUpWebView(webView, isSupportJavascript, isSupportMultipleWindows);
    }

    /**
     * In debug builds JavaScript support is forced off before the X5 WebView is registered;
     * release builds keep the caller's flag.
     */
    public void showUpX5WebView2(com.tencent.smtt.sdk.WebView webView, boolean isSupportJavascript) {
        if (AppContextHolder.isDebug())
            isSupportJavascript = false;
        SensorsTracker.getInstance().showUpX5WebView(webView, isSupportJavascript);
    }

    /**
     * Order matters. Common properties are re-registered first so th_user_id is read fresh, then
     * the signUp event is sent, and only after that identifyUser logs the SDK in with the
     * braces-stripped id. signUpMethod and grsCountryCode are concatenated with "", so a null
     * value arrives as "null".
     */
    public void trackSignUp(String signUpMethod, String userId, String grsCountryCode, String data, String source) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("signUpMethod", signUpMethod + "");
            properties.put("grsCountryCode", grsCountryCode + "");
            properties.put("data", data);
            properties.put("source", TextUtil.safeString(source));
            properties.put("track_id", "a1.b145.c413.signUp1223");
            registerCommonProperties();
            track2("signUp", properties);
            identifyUser(userId);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    /**
     * categoryId is used as the event name, so whether track2 enriches the event depends on that
     * id matching isTrackableEvent. elementContent and elementType are added only when non-empty.
     */
    public void trackElementClick(String categoryId, String elementId, String elementContent, String _from) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("elementId", elementId);
            if (!TextUtils.isEmpty(elementContent))
                properties.put("elementContent", elementContent);
            if (!TextUtils.isEmpty(_from))
                properties.put("elementType", _from);
            track2(categoryId, properties);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    //神策数据埋点-总方法
    public void track2(String eventName, JSONObject properties) {
        // Central sender. Every property set is enriched in place, so the caller's JSONObject is
        // modified before it is passed to SensorsTracker.track. eventName and properties must be
        // non-null: both are dereferenced, and only JSONException is caught. A JSONException stops
        // enrichment partway, but the event is still sent with whatever was added up to that
        // point.
        try {
            // A url supplied by the caller wins; otherwise the current page url from AppGlobals is
            // used, and that value later also keys the source lookup.
            if (!properties.has("url")) {
                properties.put("url", AppGlobals.currentUrl);
            }
            // Only names matching isTrackableEvent get source, page instance, page extras and
            // vehicle data. For example, clickPlaceListing (starts with click) and showElement
            // qualify, while keyNode and hybridWorkFlow get only url.
            if (isTrackableEvent(eventName)) {
                // 设置来源
                if (!properties.has("source") || TextUtils.isEmpty(properties.optString("source", ""))) {
                    // Source comes from AppGlobals.pageSources, keyed by the url resolved above.
                    // When the lookup finds nothing, put with null removes the empty source key
                    // instead of storing a value.
                    properties.put("source", AppGlobals.pageSources.get(properties.optString("url")));
                }
                //设置页面实例Id
                if (!properties.has("pageInstanceId") || TextUtils.isEmpty(properties.optString("pageInstanceId", ""))) {
                    // Falls back to the global current page instance id when the event has none or
                    // an empty one.
                    properties.put("pageInstanceId", AppGlobals.pageInstanceId);
                }
                //根据页面实例Id，设置额外参数
                String pageInstanceId = properties.optString("pageInstanceId", AppGlobals.pageInstanceId);
                if (!TextUtils.isEmpty(pageInstanceId)) {
                    JSONObject extra = getPageExtra(pageInstanceId);
                    if (extra != null) {
                        @SuppressWarnings("unchecked")
                        Iterator<String> iterator = extra.keys();
                        String key;
                        while (iterator.hasNext()) {
                            key = iterator.next();
                            // Keys the event already carries are never overwritten, so explicit
                            // properties beat page extras. Example: event {elementId:a} with
                            // extras {elementId:b, tab:2} becomes {elementId:a, tab:2}.
                            if (!properties.has(key)) {
                                properties.put(key, extra.opt(key));
                            }
                        }
                    }
                }

                /*
                  设置车型信息：
                  事件带了车辆维度时用对应的车型，否则用当前车型；
                  没报 vehicleId 和 tid 时设置 vehicleId、tid、carID，否则只在缺少 carID 时补上 carID
                 */
                PriviRaDetailModel priviRaDetailModel = null;
                // An event can name a vehicle through VEHICLE_CLASS_KEY, whose value is looked up
                // with PriviRaDetailLookup; otherwise the current model from AppContextHolder is
                // used. Either lookup may yield null, and then no vehicle fields are added.
                if (properties.has(PriviRaDetailLookup.VEHICLE_CLASS_KEY)) { //页面转入了车辆维度
                    String key = properties.getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY);
                    priviRaDetailModel = PriviRaDetailLookup.getPriviRaModel(key);
                } else { //页面没有转入车辆维度，默认为当前车辆
                    priviRaDetailModel = AppContextHolder.getPriviRa();
                }

                if (priviRaDetailModel != null) {
                    // If the caller set neither vehicleId nor tid, all three vehicle fields are
                    // written. If it set either one, those values are kept and only a missing
                    // carID is filled, so an event with tid but no vehicleId ends up with tid and
                    // carID but still no vehicleId.
                    if (!properties.has("vehicleId") && !properties.has("tid")) {
                        properties.put("vehicleId", priviRaDetailModel.getVehicleID());
                        properties.put("tid", priviRaDetailModel.getTID());
                        properties.put("carID", TextUtil.safeString(priviRaDetailModel.getPKID()));
                    } else if (!properties.has("carID")) {
                        properties.put("carID", TextUtil.safeString(priviRaDetailModel.getPKID()));
                    }

                }
            }

            // Narrower than the jsonString test below: only names that start or end with click
            // count. For example, clickElement counts but showElement doesn't.
            if (isClickEvent(eventName)) {
                // 记录最近一次点击事件的 track_id
                if (properties.has("track_id")) {
                    // Remembers the last click's track_id in AppGlobals. A click without a
                    // track_id clears the value to null rather than keeping the previous one.
                    AppGlobals.lastClickTrackId = properties.optString("track_id");
                } else {
                    AppGlobals.lastClickTrackId = null;
                }
            }
            String name = eventName.toLowerCase();
            // Uses contains rather than prefix or suffix matching. Names with click, listing or
            // show anywhere get AppGlobals.jsonString unless they already set it; for example,
            // h5_listingDetail qualifies here even though isTrackableEvent rejects it.
            if (!properties.has("jsonString") && (name.contains("click") || name.contains("listing") || name.contains("show"))) {
                properties.put("jsonString", AppGlobals.jsonString);
            }
            if (TextUtils.equals(eventName,"orderSubmit")||TextUtils.equals(eventName,"h5_OrderSubmit")){
                Bundle bundle = new Bundle();
                bundle.putString("business_line",properties.optString("orderType"));
            }

            // 上报渠道追踪
            // 下单 上报 渠道信息
            if (TextUtils.equals(eventName, "orderSubmit") || TextUtils.equals(eventName, "h5_OrderSubmit")) {
                // For order submits, a reach log id saved in preferences is attached only while
                // its timestamp is within the configured number of days (default "14"). The
                // timestamp is stored under a preference key equal to the reachLogId value itself.
                // A missing id or a stored timestamp of 0 leaves the event untouched.
                String reachLogId = SpUtil.getString("reachLogId", "");
                if (!TextUtils.isEmpty(reachLogId)) {
                    long cacheTime = SpUtil.getLong(reachLogId, 0);
                    if (cacheTime > 0) {
                        double availableCacheDay = TextUtil.parseDouble(ApiConfigCache.getInstance().getValueOrDefault(APIConfigEnum.REACH_LOG_ID_CACHE_TIME, "14"));
                        // The window in milliseconds for 14 days is 14 × 86,400,000 =
                        // 1,209,600,000. availableCacheDay is a double, so the product is computed
                        // in double and cannot overflow int. Inside the window, the stored track
                        // id, the log id and its timestamp are attached. Once it expires, all
                        // three preference entries are deleted, so later orders skip this branch.
                        if (System.currentTimeMillis() - cacheTime < availableCacheDay * 24 * 3600 * 1000) {
                            String reachTrackId = SpUtil.getString("reachTrackId", "");
                            properties.put("s_track_id", reachTrackId);
                            properties.put("sourcelogid", reachLogId);
                            properties.put("sourcelogts", cacheTime);
                        } else {
                            SpUtil.remove("reachLogId");
                            SpUtil.remove("reachTrackId");
                            SpUtil.remove(reachLogId);
                        }
                    }
                }
            }
        } catch (JSONException e) {
        }

        // Reached whether or not enrichment completed, since the catch above only ends the
        // enrichment.
        SensorsTracker.getInstance().track(eventName, properties);
    }

    /**
     * track、trackEvent、logEvent 与 track2 相同：按事件名上报属性。
     */
    public void track(String eventName, JSONObject properties) {
        track2(eventName, properties);
    }

    /**
     * Click on an element of a page (the store tab's search bar and map, for example): a
     * "clickElement" event with the page url, the element id and the content; blank values are
     * left out, as ElementTracker does.
     */
    public void track(String url, String elementId, String content) {
        // An empty url is left out here, so track2 fills it with AppGlobals.currentUrl. Because
        // clickElement starts with click, the event also gets page and vehicle enrichment and
        // resets the last click track id to null, as no track_id is set.
        try {
            JSONObject properties = new JSONObject();
            if (!TextUtils.isEmpty(url))
                properties.put("url", url);
            if (!TextUtils.isEmpty(elementId))
                properties.put("elementId", elementId);
            if (!TextUtils.isEmpty(content))
                properties.put("content", content);
            track2("clickElement", properties);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Alias of track2, like logEvent and trackJsonEvent below; the JSON properties passed in are
     * modified in place by track2.
     */
    public void trackEvent(String eventName, JSONObject properties) {
        track2(eventName, properties);
    }

    public void logEvent(String eventName, JSONObject properties) {
        track2(eventName, properties);
    }

    public void trackJsonEvent(String eventName, JSONObject properties) {
        track2(eventName, properties);
    }

    /**
     * H5 容器上报的事件：TrackerID 作为事件名，其余字段作为属性。
     */
    public void trackEvent(String trackerId, String trackerName, String content, String duration, String customerId) {
        // The event name is whatever the H5 page sent as trackerId, so enrichment in track2
        // depends on that id's prefix or suffix. A null value for any of the four properties
        // leaves its key out, because put with null removes the mapping.
        try {
            JSONObject properties = new JSONObject();
            properties.put("TrackerName", trackerName);
            properties.put("Content", content);
            properties.put("Duration", duration);
            properties.put("CustomerID", customerId);
            track2(trackerId, properties);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    //自定义事件--崩溃
    public void trackCrashEvent(String reason) {
        // crash matches no isTrackableEvent pattern, so track2 adds only url to the reason.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("reason", reason);
            track2("crash", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    /**
     * 让 H5 页面的埋点经由原生 SDK 上报（打通 App 与 H5）。
     */
    public void registerWebView(com.tencent.smtt.sdk.WebView webView, boolean isRegisterThinkingData) {
        // Always requests JavaScript support; showUpX5WebView2 still turns it off in debug builds.
        showUpX5WebView2(webView, true);
    }

    /**
     * 神策是否已初始化并可以上报。
     */
    public boolean checkEnable() {
        // False before init runs, and also when init failed after configuring the SDK.
        return isInitialized();
    }

    //自定义事件--清理缓存
    public void trackClearAppCache(String reason) {
        // clearAppCache matches none of the trackable or jsonString patterns, so track2 adds only
        // url.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("reason", reason);
            track2("clearAppCache", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    //自定义事件--安装上报
    public void trackInstallation2(String channel, String packageChannel) {
        // Sent through SensorsTracker.trackInstallation, bypassing track2, so none of track2's
        // enrichment applies; the plugin registered for AppInstall in init stamps track_id
        // a1.AppInstall. init calls this on every initialization.
        JSONObject properties = new JSONObject();
        try {
            properties.put("DownloadChannel", channel);
            properties.put("CurrentDownloadChannel", packageChannel);
            // The trackInstallation preference defaults to true and is flipped to false here.
            // channelInfo is therefore attached only on the first call while that preference is
            // unset; later calls send the two channels without it.
            if (SpUtil.getBoolean("trackInstallation", true)) {
                SpUtil.putBoolean("trackInstallation", false);
                String channelInfo = ChannelUtil.getChannelInfo(CoreApplication.getInstance());
                if (!TextUtils.isEmpty(channelInfo)) {
                    properties.put("channelInfo", channelInfo);
                }
            }
            // content is added only when InstallInfo returns a non-empty value.
            if (!TextUtils.isEmpty(InstallInfo.getContent(CoreApplication.getInstance())))
                properties.put("content", TextUtil.safeString(InstallInfo.getContent(CoreApplication.getInstance())));
            SensorsTracker.getInstance().trackInstallation("AppInstall", properties);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    //黑卡会员
    public void trackBlackCardMember(boolean isBlackCard) {
        // keyNode event whose result is "是" for a black-card member and "否" otherwise; keyNode
        // isn't trackable, so track2 adds only url.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("nodeName", "是否黑卡会员");
            jsonObject.put("result", isBlackCard ? "是" : "否");
            track2("keyNode", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    //超级会员：作为公共属性随之后的每个事件上报
    public void setMemberPlus(boolean isMemberPlus) {
        // Registered as a common property, so th_member_plus goes with every later event until it
        // is registered again with a new value.
        try {
            JSONObject superProperties = new JSONObject();
            superProperties.put("th_member_plus", isMemberPlus);
            SensorsTracker.getInstance().registerSuperProperties(superProperties);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }


    /**
     * 读取已保存的超级会员状态并注册为公共属性，返回该状态
     */
    public boolean loadPlusState() {
        boolean isMemberPlus = UserUtil.getInstance().isMemberPlus();
        setMemberPlus(isMemberPlus);
        return isMemberPlus;
    }

    /**
     * RN预请求数据流程
     */
    public void trackRnRequest(String step, String pageUrl, String data, String result, String category) {
        // Passes 0 as the load time, which trackRnRequestWithLoadTime leaves out.
        trackRnRequestWithLoadTime(step, pageUrl, data, result, category, 0);
    }

    public void trackRnRequestWithLoadTime(String step, String pageUrl, String data, String result, String category, long loadResourceCostTime) {
        // data is sent twice, as data and as content, and result goes under errorMessage. loadTime
        // is added only when positive, so a value of 0 or below leaves it out.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("step", TextUtil.safeString(step));
            jsonObject.put("data", TextUtil.safeString(data));
            jsonObject.put("errorMessage", TextUtil.safeString(result));
            jsonObject.put("pageUrl", pageUrl);
            jsonObject.put("nodeName", "RN预请求");
            jsonObject.put("content", TextUtil.safeString(data));
            jsonObject.put("category", category);
            if (loadResourceCostTime > 0)
                jsonObject.put("loadTime", loadResourceCostTime);
            track2("keyNode", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    /**
     * RN框架里面 预加载流程
     */
    public void trackPreRequest(String pageUrl, String step, String data, String result) {
        // Delegates with load time 0, so loadTime is not reported.
        trackPreRequestWithLoadTime(pageUrl, step, data, result, 0);
    }

    public void trackPreRequestWithLoadTime(String pageUrl, String step, String data, String result, long loadResourceCostTime) {
        // Parameters land under keys with other names: pageUrl as step, data as result, result as
        // errorMessage and step as content. Callers must pass arguments in the declared order, not
        // by key meaning. hybridWorkFlow is one of the names init lists among blackEvents.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("category", "PreRequest");
            jsonObject.put("step", TextUtil.safeString(pageUrl));
            jsonObject.put("result", TextUtil.safeString(data));
            jsonObject.put("errorMessage", TextUtil.safeString(result));
            jsonObject.put("content", step);
            if (loadResourceCostTime > 0)
                jsonObject.put("loadTime", loadResourceCostTime);
            track2("hybridWorkFlow", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    /**
     * 自定义事件-推送banner
     */
    public void trackPushBanner(String action, String templateID, String targetUrl, String pushContent, String pushChannel, String clickInstanceId) {
        // Values are put as given, so null ones drop their keys; clickInstanceId is added only
        // when non-empty, and track_id is fixed.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", action);
            jsonObject.put("templateID", templateID);
            jsonObject.put("target_url", targetUrl);
            jsonObject.put("pushContent", pushContent);
            jsonObject.put("pushChannel", pushChannel);
            if (!TextUtils.isEmpty(clickInstanceId))
                jsonObject.put("clickInstanceId", clickInstanceId);
            jsonObject.put("track_id", "a1.b697.pushBanner");
            track2("pushBanner", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    /**
     * RN崩溃
     */
    public void trackRnCustomError(String errorName, String message, String data) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Null or empty inputs are sent as empty strings, so all three keys are always
            // present.
            jsonObject.put("errorName", TextUtils.isEmpty(errorName) ? "" : errorName);
            jsonObject.put("errorMessage", TextUtils.isEmpty(message) ? "" : message);
            jsonObject.put("errorData", TextUtils.isEmpty(data) ? "" : data);
            track2("rnCustomError", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    /**
     * RN错误
     */
    public void trackRnError(String reason, String content, String errorReason, String plandResList, String loadResUrlList) {
        try {
            // Parameter names differ from the keys: errorReason goes to errorMessage, plandResList
            // to loadResList and loadResUrlList to lastloadResourceUrl.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("reason", reason);
            jsonObject.put("content", content);
            jsonObject.put("errorMessage", errorReason);
            jsonObject.put("loadResList", plandResList);
            jsonObject.put("lastloadResourceUrl", loadResUrlList);
            track2("rnError", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    public void trackRnPerformance(String category, long time, String pageUrl) {
        // performance_monitor event with moduleType rn; pageUrl is added only when non-empty.
        // performance_monitor is also among the blackEvents that init hands to SensorsTracker.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("moduleType", "rn");
            jsonObject.put("category", category);
            jsonObject.put("duration", time);
            if (!TextUtils.isEmpty(pageUrl)) {
                jsonObject.put("pageUrl", pageUrl);
            }
            track2("performance_monitor", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }


    public void trackRnPerformanceWithPackage(String category, long time, RNPackageInfo packageInfo) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("moduleType", "rn");
            jsonObject.put("category", category);
            jsonObject.put("duration", time);

            // Bundle name, version and path are included only when package info is given. The
            // engine name always comes from RNBundlePathManager, as hermes or jsc.
            if (packageInfo != null) {
                jsonObject.put("bundleName", packageInfo.getKey());
                jsonObject.put("bundleVersion", packageInfo.getVersion());
                jsonObject.put("bundlePath", packageInfo.getPath());
            }

            jsonObject.put("modelType", RNBundlePathManager.getInstance().isHermes() ? "hermes" : "jsc");

            track2("performance_monitor", jsonObject);

        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    public void trackPagePerformance(String category, long time, PerformancePageInfo pageInfo, String orderType) {

        // A null pageInfo omits pageUrl and all bundle fields. With pageInfo, pageUrl also needs a
        // non-empty value, and the bundle fields need package info. orderType is added only when
        // non-empty.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("moduleType", "rn");
            jsonObject.put("category", category);
            jsonObject.put("duration", time);
            if (pageInfo != null) {

                if (!TextUtils.isEmpty(pageInfo.getPageUrl())) {
                    jsonObject.put("pageUrl", pageInfo.getPageUrl());
                }

                if (pageInfo.getPackageInfo() != null) {
                    jsonObject.put("bundleName", pageInfo.getPackageInfo().getKey());
                    jsonObject.put("bundleVersion", pageInfo.getPackageInfo().getVersion());
                    jsonObject.put("bundlePath", pageInfo.getPackageInfo().getPath());
                }
            }
            if (!TextUtils.isEmpty(orderType)) {
                jsonObject.put("orderType", orderType);
            }
            track2("performance_monitor", jsonObject);

        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }

    }


    /**
     * RN 流程上报（hybridWorkFlow）
     */
    public void trackHybridWorkFlow(String step, String errorResult, String message, String error, long time, String publicPackageVersion, String businessPackageVersion, int currentABGroupInt) {
        // message goes to describe only when non-empty, errorResult goes to result and error goes
        // to errorMessage. currentABGroupStr is the caller's int as text, abGroup is "1" or "0"
        // from RNInitUtils.useNewEngineer(), and content names the engine. Example:
        // currentABGroupInt 2 with useNewEngineer() and isHermes() both true gives "2", "1" and
        // "hermes".
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("category", "RN");
            jsonObject.put("step", TextUtil.safeString(step));
            jsonObject.put("result", TextUtil.safeString(errorResult));
            jsonObject.put("errorMessage", TextUtil.safeString(error));
            jsonObject.put("duration", time);
            if (!TextUtils.isEmpty(message)) {
                jsonObject.put("describe", message);
            }
            jsonObject.put("currentABGroupStr", currentABGroupInt + "");
            jsonObject.put("businessPackageInfo", TextUtil.safeString(businessPackageVersion));
            jsonObject.put("publicPackageVersion", TextUtil.safeString(publicPackageVersion));
            jsonObject.put("abGroup", (RNInitUtils.useNewEngineer() ? 1 : 0) + "");
            jsonObject.put("content", RNBundlePathManager.getInstance().isHermes() ? "hermes" : "jsc");
            track2("hybridWorkFlow", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }


    public void trackJsBridgeError(String reason, String funcName, String funcParam, String response, String currentFullUrl) {
        // response goes to errorMessage and currentFullUrl to webUrl. The url key added by track2
        // remains the global current url, because webUrl is a separate key.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("reason", reason);
            jsonObject.put("funcName", funcName);
            jsonObject.put("funcParam", funcParam);
            jsonObject.put("errorMessage", response);
            jsonObject.put("webUrl", currentFullUrl);
            track2("jsBridgeError", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    /**
     * H5 容器错误（如本地 html 不存在），字段与 trackJsBridgeError 相同
     */
    public void trackError(String reason, String funcName, String funcParam, String response, String currentFullUrl) {
        // Sent as jsBridgeError, so the event name alone doesn't tell container errors from bridge
        // errors.
        trackJsBridgeError(reason, funcName, funcParam, response, currentFullUrl);
    }


    // 登录标识
    public void identifyUser(String id) {
        // Braces are stripped first, so "{12345}" becomes "12345". An id that is null, empty or
        // made only of braces ends up empty, and login is not called.
        String userId = stripBraces(id);
        if (!TextUtils.isEmpty(userId)) {
            SensorsTracker.getInstance().login(userId);
        }
    }


    /**
     * Case-insensitive. clickElement and buttonClick match, but a name with click only in the
     * middle, such as onClickEvent, doesn't.
     */
    public final boolean isClickEvent(String eventName) {
        String name = eventName.toLowerCase();
        return name.startsWith("click") || name.endsWith("click");
    }

    /**
     * Case-insensitive prefix or suffix match against the listed words, plus the exact name
     * pagestay; cashier counts only as a prefix. For example, ShowElement and orderSubmit match,
     * but keyNode and pushOpen don't.
     */
    public final boolean isTrackableEvent(String eventName) {
        String name = eventName.toLowerCase();
        return name.startsWith("show")
                || name.startsWith("listing")
                || name.startsWith("click")
                || name.startsWith("submit")
                || name.startsWith("popup")
                || name.startsWith("cashier")
                || name.endsWith("show")
                || name.endsWith("listing")
                || name.endsWith("click")
                || name.endsWith("submit")
                || name.endsWith("popup")
                || TextUtils.equals(name, "pagestay");
    }

    /**
     * Returns "" for null or empty input and removes every { and } anywhere in the string, so
     * "{ab}c}" becomes "abc".
     */
    public String stripBraces(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        return s.replaceAll("\\{", "").replaceAll("\\}", "");
    }


    /**
     * Null for an empty id or for an id with no stored extras.
     */
    @Nullable
    public JSONObject getPageExtra(String instance) {
        if (TextUtils.isEmpty(instance)) return null;
        return pageExtras.get(instance);
    }

    /**
     * Walks every entry and keeps the last one, which in an insertion-ordered LinkedHashMap is the
     * earliest-inserted key still present that was added last. Re-putting an existing key keeps
     * its old position. An empty map gives null, and the walk is linear in the map size.
     */
    public <K, V> Map.Entry<K, V> lastEntry(LinkedHashMap<K, V> map) {
        Set<Map.Entry<K, V>> set = map.entrySet();
        Map.Entry<K, V> result = null;
        for (Map.Entry<K, V> entry : set) {
            result = entry;
        }
        return result;
    }


    /**
     * Same as init without a debug track-event callback.
     */
    public void init(Context context) {
        init(context, null);
    }

    public void init(Context context, SensorsDataTrackEventCallBack trackEventCallBack) {

        // Release builds report to the production project. Debug builds switch to the default
        // project and turn on DEBUG_AND_TRACK.
        String serverUrl = "https://analytics.example/sa?project=production";

        if (AppContextHolder.isDebug()) {
            serverUrl = "https://analytics.example/sa?project=default";
            debugMode = THDebugMode.DEBUG_AND_TRACK;
        } else {
            debugMode = THDebugMode.DEBUG_OFF;
        }

        // SessionInfo carries the server url, debug mode, device id, the test switch from
        // preferences, the blackEvents list and the SDK options; all of them are filled before the
        // object is handed to initWithConfig.
        final SessionInfo info = new SessionInfo(serverUrl, debugMode);
        info.deviceId = DeviceIdentifier.getInstance().getDeviceId();
        //测试开关
        info.testSwitch = SpUtil.isEnabled("trackTestSwitch");

        // Event names set on the SessionInfo as blackEvents for SensorsTracker.
        ArrayList<String> blackEvents = new ArrayList<>();
        blackEvents.add("performance_monitor");
        blackEvents.add("abtesting");
        blackEvents.add("ewWorkFlow");
        blackEvents.add("hybridWorkFlow");
        blackEvents.add("h5_Performance_monitor");
        blackEvents.add("$AppViewScreen");

        info.blackEvents = blackEvents;

        // Each plugin stamps a fixed track_id on one event: app start, app end, or the AppInstall
        // event sent by trackInstallation2.
        SAConfigOptions options = new SAConfigOptions(info.serverUrl);
        options.registerPropertyPlugin(new TrackIdPropertyPlugin("$AppStart", "a1.$AppStart"));
        options.registerPropertyPlugin(new TrackIdPropertyPlugin("$AppEnd", "a1.$AppEnd"));
        options.registerPropertyPlugin(new TrackIdPropertyPlugin("AppInstall", "a1.AppInstall"));

        info.configOptions = options;

        // DebugMode 通过 SessionInfo 对象进行配置
        SensorsTracker.getInstance().initWithConfig(context, info);
        // initWithConfig above sits outside this try, so a failure there reaches the caller.
        // Failures from here on are reported and swallowed, leaving initialized false. App start
        // and end are auto-tracked on every device.
        try {
            ArrayList<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);

            String deviceId = DeviceIdentifier.getInstance().getDeviceId();
            // Page-view and click auto-tracking are sampled per device, and a device with no id is
            // never sampled. The rate comes from preferences (default 0.5) and is also stored in
            // AppGlobals.trackMonitorRate.
            boolean monitor = !TextUtils.isEmpty(deviceId);
            if (monitor) {
                // The device id's hash gives a bucket below 10000, and the device is sampled when
                // the bucket is under rate × 10000. With rate 0.5 the threshold is 5000, so bucket
                // 3127 enables APP_VIEW_SCREEN and APP_CLICK while 7301 doesn't. The same id
                // always hashes the same, so a device stays in or out across launches until the
                // rate changes.
                AppGlobals.trackMonitorRate = SpUtil.getFloat(CoreApplication.getInstance(), "allTrackMonitorRate", 0.5F);
                // 按设备 ID 抽样开启页面浏览和点击的全埋点
                monitor = Math.abs(deviceId.hashCode()) % 10000 < (AppGlobals.trackMonitorRate * 10000);
                float rate = AppGlobals.trackMonitorRate;
            }
            if (monitor) {
                eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
                eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_CLICK);
            }
            // Common properties are registered before auto-tracking is enabled and before the
            // install event below, so those events can carry them.
            registerCommonProperties();
            SensorsTracker.getInstance().enableAutoTrack(eventTypeList);
            // Fragment page views are tracked only on sampled devices, matching the
            // APP_VIEW_SCREEN choice above.
            if (monitor) {
                SensorsTracker.getInstance().trackFragmentAppViewScreen();
            }

            //设置自定义appClick属性
            SensorsTracker.getInstance().setAutoTrackHandler(new AutoTrackHandler(context));
            //添加事件监听
            SensorsTracker.getInstance().addEventListener(new SAEventListener() {
                // Forwards each event the SDK passes to this listener on to TrackManager as JSON;
                // the other four callbacks do nothing.
                @Override
                public void trackEvent(JSONObject event) {
                    TrackManager.getInstance().track(event);
                }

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
            // The caller's track-event callback is installed only in debug builds; release builds
            // ignore it.
            if (AppContextHolder.isDebug()) {
                SensorsTracker.getInstance().setTrackEventCallBack(trackEventCallBack);
            }
            ///获取渠道号
            String channel = ChannelUtil.getChannel(context);
            ///打包渠道号
            String packageChannel = ChannelUtil.getPackageChannel(context);
            ///上报安装事件
            trackInstallation2(channel, packageChannel);

            // Logs the SDK in when UserUtil already holds a user id; identifyUser also skips ids
            // that are empty after the braces are stripped.
            String userId = UserUtil.getInstance().getUserIdOrEmpty(context);
            if (!TextUtils.isEmpty(userId)) {
                identifyUser(userId);
            }
            // Reached only if every step in the try succeeded.
            initialized = true;
        } catch (Exception e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    /**
     * 上报已安装应用列表
     */
    public boolean trackInstalledApps() {
        // Candidate packages are the bundled app_installed_list array plus any names from the
        // APP_INSTALLED_LIST config, which is a JSON string array. Empty and duplicate names are
        // skipped, and bundled names come first, followed by config names.
        PackageManager packageManager = AppContextHolder.getContext().getPackageManager();
        String[] stringArray = CoreApplication.getInstance().getResources().getStringArray(R.array.app_installed_list);
        ArrayList<String> list = new ArrayList<>(Arrays.asList(stringArray));
        String apps = ApiConfigCache.getInstance().getValueOrDefault(APIConfigEnum.APP_INSTALLED_LIST, "");
        if (!TextUtils.isEmpty(apps)) {
            List<String> configApps = JsonUtil.parseList(apps, String.class);
            if (!configApps.isEmpty()) {
                for (String app : configApps) {
                    if (!TextUtils.isEmpty(app) && !list.contains(app)) {
                        list.add(app);
                    }
                }
            }
        }

        // Returns false without reporting when no PackageManager is available or there are no
        // candidates.
        if (packageManager == null || list.isEmpty()) {
            return false;
        }
        JSONArray jsonArray = new JSONArray();
        StringBuilder packageStrBuilder = new StringBuilder();
        for (String pkName : list) {
            if (TextUtils.isEmpty(pkName)) {
                continue;
            }
            try {
                // A package that isn't installed makes getApplicationInfo throw
                // NameNotFoundException, which the catch below absorbs, so only installed packages
                // are listed. For candidates a, b and c where only a and c are installed, the text
                // form is "a|A,c|C," with the labels.
                PackageItemInfo applicationInfo = packageManager.getApplicationInfo(pkName, PackageManager.GET_UNINSTALLED_PACKAGES);
                if (applicationInfo == null) {
                    continue;
                }
                packageStrBuilder.append(pkName)
                        .append("|")
                        .append(applicationInfo.loadLabel(packageManager))
                        .append(",");
                // The JSON array keeps at most 99 entries, while the text list keeps all of them.
                // With 120 installed packages, appList holds the first 99 and appListJson all 120.
                if (jsonArray.length() < 99) {
                    jsonArray.put(pkName + "|" + applicationInfo.loadLabel(packageManager));
                }
            } catch (Exception e) {
                // Only InvocationTargetException is reported as an environment error; other
                // failures, including missing packages, are only logged.
                if (e instanceof InvocationTargetException) {
                    DTReportAPI.reportError("用户环境异常", "" + e.getMessage(), "installedApps");
                }
                e.printStackTrace();
            }
        }

        try {
            JSONObject properties = new JSONObject();
            properties.put("appList", jsonArray);
            // reportPageEvent receives the JSON text before appListJson is added, so PageTracker
            // gets only appList while the installedApps event gets both.
            PageTracker.getInstance().reportPageEvent("Installationap", properties.toString());

            properties.put("appListJson", packageStrBuilder.toString());
            track2("installedApps", properties);
            // true means the event was handed to track2.
            return true;

        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
        return false;
    }


    public boolean isInitialized() {
        return initialized;
    }

    //自定义事件--关键节点--时长
    public void trackNodeDuration(String nodeName, long duration) {
        // keyNode events carry a nodeName plus result, duration, step or error fields. keyNode
        // matches no trackable pattern, so track2 adds only url.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("nodeName", nodeName);
            jsonObject.put("duration", duration);
            track2("keyNode", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    //自定义事件--关键节点--结果
    public void trackNodeResult(String nodeName, String result) {
        // nodeName and result are put as given, so null values drop those keys.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("nodeName", nodeName);
            jsonObject.put("result", result);
            track2("keyNode", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    //自定义事件--关键节点--结果（trackEvent、logEvent 的两参数形式）
    public void trackEvent(String nodeName, String result) {
        // Routes to keyNode, unlike trackEvent(String, JSONObject). A call with a literal null as
        // the second argument matches both overloads and doesn't compile, so it needs a cast to
        // pick one.
        trackNodeResult(nodeName, result);
    }

    public void logEvent(String nodeName, String result) {
        // Same keyNode routing as the two-string trackEvent; logEvent(String, JSONObject) instead
        // goes to track2 with the name as given.
        trackNodeResult(nodeName, result);
    }

    //自定义事件--关键节点--首页定位：定位权限、数据来源与场景
    public void trackLocation(boolean hasPermission, String dataSource, String scene) {
        // enable carries the permission flag as a boolean, and dataSource and scene go through
        // TextUtil.safeString.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("nodeName", "首页定位");
            jsonObject.put("enable", hasPermission);
            jsonObject.put("dataSource", TextUtil.safeString(dataSource));
            jsonObject.put("scene", TextUtil.safeString(scene));
            track2("keyNode", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    //自定义事件--关键节点--时长+步骤
    public void trackNodeStepDuration(String nodeName, String step, long duration) {
        // Every field except duration goes through TextUtil.safeString; the event is keyNode.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("nodeName", TextUtil.safeString(nodeName));
            jsonObject.put("step", TextUtil.safeString(step));
            jsonObject.put("duration", duration);
            track2("keyNode", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    //自定义事件-关键节点-结果+步骤+时长
    public void trackNodeResultStep(String nodeName, String result, String step, long duration) {
        // Combines result, step and duration in a single keyNode event; the string fields go
        // through TextUtil.safeString.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("nodeName", TextUtil.safeString(nodeName));
            jsonObject.put("result", TextUtil.safeString(result));
            jsonObject.put("step", TextUtil.safeString(step));
            jsonObject.put("duration", duration);
            track2("keyNode", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    //自定义事件--关键节点--错误码+错误描述
    public void trackNodeError(String nodeName, String result, String errorCode, String errorMessage) {
        // nodeName, result and errorCode are put as given, so null values drop those keys; only
        // errorMessage goes through safeString.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("nodeName", nodeName);
            jsonObject.put("result", result);
            jsonObject.put("errorCode", errorCode);
            jsonObject.put("errorMessage", TextUtil.safeString(errorMessage));
            track2("keyNode", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    //自定义事件--关键节点--结果+报文+错误码+错误描述
    public void trackNodeErrorContent(String nodeName, String result, String content, String errorCode, String errorMessage) {
        // Only nodeName and result are put raw; content, errorCode and errorMessage go through
        // safeString.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("nodeName", nodeName);
            jsonObject.put("result", result);
            jsonObject.put("content", TextUtil.safeString(content));
            jsonObject.put("errorCode", TextUtil.safeString(errorCode));
            jsonObject.put("errorMessage", TextUtil.safeString(errorMessage));
            track2("keyNode", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    //自定义事件--关键节点--报文+结果+描述
    public void trackNodeContentResult(String nodeName, String content, String result, String errorMessage) {
        // All four string fields go through safeString before the keyNode event is sent.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("nodeName", TextUtil.safeString(nodeName));
            jsonObject.put("content", TextUtil.safeString(content));
            jsonObject.put("result", TextUtil.safeString(result));
            jsonObject.put("errorMessage", TextUtil.safeString(errorMessage));
            track2("keyNode", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }


    /**
     * popupKeyNode
     */
    public void trackPopupKeyNode(String nodeName, String popupId, String requestId, String pageUrl, String errorMessage, String result, String data) {
        // Every field passes through TextUtil.safeString. requestId is sent under the snake-case
        // key request_id, while the other keys use camel case.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("nodeName", TextUtil.safeString(nodeName));
            jsonObject.put("popupId", TextUtil.safeString(popupId));
            jsonObject.put("request_id", TextUtil.safeString(requestId));
            jsonObject.put("pageUrl", TextUtil.safeString(pageUrl));
            jsonObject.put("errorMessage", TextUtil.safeString(errorMessage));
            jsonObject.put("result", TextUtil.safeString(result));
            jsonObject.put("data", TextUtil.safeString(data));
            track2("keyNode", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    /**
     * 弹窗流程节点（中断、领奖等），字段与 trackPopupKeyNode 相同
     */
    public void trackPopupProcess(String nodeName, String popupId, String requestId, String pageUrl, String errorMessage, String result, String data) {
        // Same event and keys as trackPopupKeyNode, so the two can be told apart only by nodeName.
        trackPopupKeyNode(nodeName, popupId, requestId, pageUrl, errorMessage, result, data);
    }

    public void trackSchemeEvent(String nodeName, String popupId, String requestId, String pageUrl, String errorMessage, String result, String data) {
        // Also a keyNode event with trackPopupKeyNode's keys; only nodeName distinguishes scheme
        // events.
        trackPopupKeyNode(nodeName, popupId, requestId, pageUrl, errorMessage, result, data);
    }

    public void trackLogin(String loginMethod, String userId) {
        // Short form with only loginMethod: no track_id, source or data. Like the long form, it
        // re-registers common properties, sends login and then logs the SDK in.
        try {
            JSONObject properties = new JSONObject();
            properties.put("loginMethod", loginMethod + "");
            registerCommonProperties();
            track2("login", properties);
            identifyUser(userId);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    //自定义事件--登录
    public void trackLogin(String loginMethod, String userId, String grsCountryCode, String data, String source) {
        // Delegates with a null sourceElement, which put in trackLoginWithSource turns into an
        // absent key.
        trackLoginWithSource(loginMethod, userId, grsCountryCode, data, source, null);
    }

    public void trackLoginWithSource(String loginMethod, String userId, String grsCountryCode, String data, String source, String sourceElement) {
        // Same order as trackSignUp: refresh common properties, send login with a fixed track_id,
        // then call identifyUser. A null sourceElement removes the key rather than sending null.
        try {
            JSONObject properties = new JSONObject();
            properties.put("loginMethod", loginMethod + "");
            properties.put("grsCountryCode", grsCountryCode + "");
            properties.put("data", TextUtils.isEmpty(data) ? "" : data);
            properties.put("source", TextUtil.safeString(source));
            properties.put("track_id", "a1.b145.c413.login1222");
            properties.put("sourceElement", sourceElement);
            registerCommonProperties();
            track2("login", properties);
            identifyUser(userId);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }


    //自定义事件--退出登录
    public void trackLogout(String requestUrl, String data) {
        try {
            JSONObject properties = new JSONObject();
            // Null or empty values become "", so both keys are always present in the logout event.
            properties.put("requestUrl", TextUtils.isEmpty(requestUrl) ? "" : requestUrl);
            properties.put("data", TextUtils.isEmpty(data) ? "" : data);
            track2("logout", properties);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    /**
     * 自定义事件 ------ clickPlaceListing
     */
    public void trackPlaceClick(String pageUrl, String clickUrl, String placeIdStr) {
        // clickPlaceListing is both trackable and a click event, so track2 adds page and vehicle
        // data and jsonString, and it clears the last click track id because no track_id is set.
        // pageUrl is a separate key from track2's url, which still comes from AppGlobals.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageUrl", pageUrl);
            jsonObject.put("clickUrl", TextUtil.safeString(clickUrl));
            jsonObject.put("placeIdStr", TextUtil.safeString(placeIdStr));
            track2("clickPlaceListing", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    /**
     * 自定义事件 ------ clickPlaceListing
     */
    public void trackPlaceListing(String pageUrl, String clickUrl, String placeIdStr, String moduleId) {
        // Values go under keys that differ from the parameter names: pageUrl becomes userType,
        // clickUrl becomes pageUrl and moduleId becomes track_id. track2 then records that
        // track_id as the last click track id.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userType", TextUtil.safeString(pageUrl));
            jsonObject.put("pageUrl", TextUtil.safeString(clickUrl));
            jsonObject.put("placeIdStr", TextUtil.safeString(placeIdStr));
            jsonObject.put("track_id", TextUtil.safeString(moduleId));
            track2("clickPlaceListing", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    /**
     * 自定义事件 ------ clickPlaceListing
     */
    public void trackPlaceCardClick(String moduleId, String moduleName, String pageUrl, String placeIdStr, String clickUrl) {
        // moduleId goes to propertyValue, moduleName to both userType and cardstatus, and clickUrl
        // to track_id, which track2 records as the last click track id.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("propertyValue", TextUtil.safeString(moduleId));
            jsonObject.put("userType", TextUtil.safeString(moduleName));
            jsonObject.put("pageUrl", TextUtil.safeString(pageUrl));
            jsonObject.put("placeIdStr", TextUtil.safeString(placeIdStr));
            jsonObject.put("track_id", TextUtil.safeString(clickUrl));
            jsonObject.put("cardstatus", TextUtil.safeString(moduleName));
            track2("clickPlaceListing", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    /**
     * 自定义事件 ------ clickPlaceListing，与 trackPlaceCardClick 相同
     */
    public void trackClickPlaceListing(String moduleId, String moduleName, String pageUrl, String placeIdStr, String clickUrl) {
        trackPlaceCardClick(moduleId, moduleName, pageUrl, placeIdStr, clickUrl);
    }

    /**
     * 自定义事件--ABtest
     */
    public void trackAbTest(List<ABData> abDatas) {
        // Each result becomes name-index followed by the group name, unless that name is empty or
        // the text "null". Name homeV2, index 1 and group B give "homeV2-1B", and group "null"
        // gives "homeV2-1". Null entries and null results are skipped, and an empty list still
        // sends abtesting with an empty segment array.
        JSONArray segments = new JSONArray();
        try {
            for (int i = 0; i < abDatas.size(); i++) {
                ABData abData = abDatas.get(i);
                if (abData != null && abData.getResult() != null) {
                    String englishName = abData.getName();
                    int segmentInt = abData.getResult().getGroupindex();
                    String segmentStr = abData.getResult().getGroupname();
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(englishName);
                    stringBuffer.append("-");
                    stringBuffer.append(segmentInt);
                    if (!TextUtils.isEmpty(segmentStr) && !TextUtils.equals("null", segmentStr)) {
                        stringBuffer.append(segmentStr);
                    }
                    segments.put(stringBuffer.toString());
                }
            }

            JSONObject properties11 = new JSONObject();
            properties11.put("segment", segments);
            track2("abtesting", properties11);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        } catch (Exception e) {
            // A null list throws before any event is built; the exception is reported here and no
            // abtesting event is sent.
            DTReportAPI.reportException(e,null);
            e.getMessage();
        }
    }


    /**
     * 为指定事件添加 track_id 属性
     */
    public static class TrackIdPropertyPlugin extends SAPropertyPlugin {

        /**
         * The event this plugin matches and the track_id it writes, both fixed at construction.
         */
        public final String eventName, trackId;

        public TrackIdPropertyPlugin(@NonNull String eventName, @NonNull String trackId) {
            this.eventName = eventName;
            this.trackId = trackId;
        }

        @Override
        public String getName() {
            // Adds the event name to the SDK's default plugin name, so the three instances
            // registered in init have distinct names.
            return super.getName() + "_" + eventName;
        }

        @Override
        public boolean isMatchedWithFilter(SAPropertyFilter filter) {
            // Exact, case-sensitive match on the event name.
            return TextUtils.equals(eventName, filter.getEvent());
        }

        @Override
        public void properties(SAPropertiesFetcher saPropertiesFetcher) {
            // Writes track_id straight into the properties object the SDK hands over, replacing
            // any track_id already there.
            try {
                JSONObject properties = saPropertiesFetcher.getProperties();
                properties.put("track_id", trackId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Click on an entry of a community personal page (e.g. the engineer page's answers, follows,
     * praises): element, the page owner's userId and the entry's position.
     */
    public static void trackClick(android.content.Context context, String elementId, String userId, int position) {
        // Delegates with no title or url and type 0.
        trackClick(context, elementId, userId, null, null, 0, position);
    }

    /**
     * As above with the entry's title, url and type; null/0 where the entry has none. Reported as
     * clickElement with properties named as the parameters.
     */
    public static void trackClick(android.content.Context context, String elementId, String userId,
                                  String title, String url, int type, int position) {
        // A JSONException stops filling, but the event is still sent with what was put. When url
        // is null, track2 supplies AppGlobals.currentUrl; a given url is kept and also keys the
        // source lookup. type and position are always sent, including 0.
        JSONObject properties = new JSONObject();
        try {
            properties.put("elementId", elementId);
            properties.put("userId", userId);
            if (title != null) {
                properties.put("title", title);
            }
            if (url != null) {
                properties.put("url", url);
            }
            properties.put("type", type);
            properties.put("position", position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().track2("clickElement", properties);
    }

    /**
     * Click on a score of the tire detail questionnaire: elementId is the card's title, score the
     * chosen score.
     */
    public static void trackScoreClick(String elementId, String score,
                                       cn.DorteMex.domain.tireInfo.TireQuestionTypeBean questionType) {
        // questionId is added only when a question type is given. clickElement makes this a click
        // event, so track2 resets the last click track id to null.
        JSONObject properties = new JSONObject();
        try {
            properties.put("elementId", elementId);
            properties.put("score", score);
            if (questionType != null) {
                properties.put("questionId", questionType.getQuestionId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().track2("clickElement", properties);
    }

    /**
     * Exposure of the score card of the tire detail questionnaire.
     */
    public static void trackScoreShow(String elementId,
                                      cn.DorteMex.domain.tireInfo.TireQuestionTypeBean questionType) {
        // showElement is trackable but not a click, so enrichment and jsonString apply while
        // AppGlobals.lastClickTrackId is left unchanged.
        JSONObject properties = new JSONObject();
        try {
            properties.put("elementId", elementId);
            if (questionType != null) {
                properties.put("questionId", questionType.getQuestionId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().track2("showElement", properties);
    }

    /**
     * Exposure of the tire detail questionnaire.
     */
    public static void trackQuestionnaireShow(String elementId) {
        // Same showElement event as trackScoreShow, without a question id.
        JSONObject properties = new JSONObject();
        try {
            properties.put("elementId", elementId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().track2("showElement", properties);
    }
}
