/*
 * Adapts the TrackApi interface onto the SensorsData SDK by forwarding each call to the singleton
 * from SensorsDataAPI.sharedInstance(), and returning any result unchanged. The singleton is
 * fetched anew inside every method, so the wrapper holds no SDK reference and all tracking state
 * stays in the SDK. All methods but one pass their arguments through exactly as given. The
 * exception is registerDynamicSuperProperties, which wraps the caller's provider. Each time the
 * SDK asks that provider for properties, the wrapper also attaches a session id and a generated
 * log id, using the values the sessionId and sessionInfo fields hold at that moment.
 */
package app.analytics.sensors;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureData;
import com.sensorsdata.analytics.android.sdk.deeplink.SensorsDataDeepLinkCallback;
import com.sensorsdata.analytics.android.sdk.deeplink.SensorsDataDeferredDeepLinkCallback;
import com.sensorsdata.analytics.android.sdk.exceptions.InvalidDataException;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.sensorsdata.analytics.android.sdk.plugin.property.SAPropertyPlugin;

import app.net.IdGenerator;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转发到 SensorsDataAPI，并为动态公共属性补充 sid 和 logid
 */
public abstract class SensorsAnalyticsWrapper implements TrackApi {

  public Context context;
  /**
   * Read by the dynamic-properties callback each time it runs, not when the callback is
   * registered, so assigning a new value changes sid for later requests without registering again.
   * A null value leaves sid unset, because org.json's put with a null value removes the key
   * instead of storing it.
   */
  public String sessionId;
  /**
   * Supplies the token passed to IdGenerator when logid is built, and is also read at callback
   * time. It may stay null, in which case an empty token is used instead.
   */
  public SessionInfo sessionInfo;

  /**
   * The listener goes straight to the SDK singleton. The wrapper keeps no list of its own, so
   * listener bookkeeping lives only in the SDK.
   */
  @Override
  public void addEventListener(SAEventListener saEventListener) {
    SensorsDataAPI.sharedInstance().addEventListener(saEventListener);
  }

  /**
   * The view and its exposure data reach the SDK unchanged. They are undone through the
   * removeExposureView overloads, which remove either by view and event name or by view alone.
   */
  @Override
  public void addExposureView(View view,
      SAExposureData exposureData) {
    SensorsDataAPI.sharedInstance()
        .addExposureView(view, exposureData);
  }

  /**
   * Heat-map, visualized and auto-track activity registrations each come as a list form and a
   * single-class form, and both forms forward directly with no merging or de-duplication here.
   */
  @Override
  public void addHeatMapActivities(List<Class<?>> activitiesList) {
    SensorsDataAPI.sharedInstance().addHeatMapActivities(activitiesList);
  }

  @Override
  public void addHeatMapActivity(Class<?> activity) {
    SensorsDataAPI.sharedInstance().addHeatMapActivity(activity);
  }

  @Override
  public void addVisualizedAutoTrackActivities(List<Class<?>> activitiesList) {
    SensorsDataAPI.sharedInstance().addVisualizedAutoTrackActivities(activitiesList);
  }

  @Override
  public void addVisualizedAutoTrackActivity(Class<?> activity) {
    SensorsDataAPI.sharedInstance().addVisualizedAutoTrackActivity(activity);
  }

  /**
   * Any InvalidDataException thrown by the SDK is not caught here and propagates to the caller.
   * The matching unbind method behaves the same way.
   */
  @Override
  public void bind(String key, String value) throws InvalidDataException {
    SensorsDataAPI.sharedInstance().bind(key, value);
  }

  @Override
  public void clearGPSLocation() {
    SensorsDataAPI.sharedInstance().clearGPSLocation();
  }

  @Override
  public void clearLastScreenUrl() {
    SensorsDataAPI.sharedInstance().clearLastScreenUrl();
  }

  @Override
  public void clearReferrerWhenAppEnd() {
    SensorsDataAPI.sharedInstance().clearReferrerWhenAppEnd();
  }

  /**
   * Only the SDK's super properties are affected. The provider wrapped in
   * registerDynamicSuperProperties is a separate object that this call does not touch.
   */
  @Override
  public void clearSuperProperties() {
    SensorsDataAPI.sharedInstance().clearSuperProperties();
  }

  @Override
  public void clearTrackTimer() {
    SensorsDataAPI.sharedInstance().clearTrackTimer();
  }

  @Override
  public void deleteAll() {
    SensorsDataAPI.sharedInstance().deleteAll();
  }

  /**
   * The list form and the single-enum form of disableAutoTrack each reach the SDK overload of the
   * same shape.
   */
  @Override
  public void disableAutoTrack(List<SensorsDataAPI.AutoTrackEventType> eventTypeList) {
    SensorsDataAPI.sharedInstance().disableAutoTrack(eventTypeList);
  }

  @Override
  public void enableAutoTrack(
      List<SensorsDataAPI.AutoTrackEventType> eventTypeList) {
    SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);
  }

  @Override
  public void enableAutoTrackFragment(Class<?> fragment) {
    SensorsDataAPI.sharedInstance().enableAutoTrackFragment(fragment);
  }

  @Override
  public void enableAutoTrackFragments(List<Class<?>> fragmentsList) {
    SensorsDataAPI.sharedInstance().enableAutoTrackFragments(fragmentsList);
  }

  @Override
  public void enableDeepLinkInstallSource(boolean enable) {
    SensorsDataAPI.sharedInstance().enableDeepLinkInstallSource(enable);
  }

  @Override
  public void enableLog(boolean enable) {
    SensorsDataAPI.sharedInstance().enableLog(enable);
  }

  @Override
  public void enableNetworkRequest(boolean enable) {
    SensorsDataAPI.sharedInstance().enableNetworkRequest(enable);
  }

  @Override
  public void enableTrackScreenOrientation(boolean enable) {
    SensorsDataAPI.sharedInstance().enableTrackScreenOrientation(enable);
  }

  /**
   * The three flush methods map one-to-one onto the SDK's flush, flushScheduled and flushSync. No
   * threading is added here, so whatever blocking or scheduling each one has comes from the SDK.
   */
  @Override
  public void flush() {
    SensorsDataAPI.sharedInstance().flush();
  }

  @Override
  public void flushScheduled() {
    SensorsDataAPI.sharedInstance().flushScheduled();
  }

  @Override
  public void flushSync() {
    SensorsDataAPI.sharedInstance().flushSync();
  }

  /**
   * As with every getter in this class, the value is fetched from the SDK on each call and
   * returned as is, null included. Nothing is cached by the wrapper.
   */
  @Override
  public String getAnonymousId() {
    return SensorsDataAPI.sharedInstance().getAnonymousId();
  }

  @Override
  public String getCookie(boolean includeProperties) {
    return SensorsDataAPI.sharedInstance().getCookie(includeProperties);
  }

  @Override
  public String getDistinctId() {
    return SensorsDataAPI.sharedInstance().getDistinctId();
  }

  @Override
  public int getFlushBulkSize() {
    return SensorsDataAPI.sharedInstance().getFlushBulkSize();
  }

  @Override
  public int getFlushInterval() {
    return SensorsDataAPI.sharedInstance().getFlushInterval();
  }

  /**
   * The returned JSONObject is whatever object the SDK hands back, passed along without wrapping.
   */
  @Override
  public JSONObject getIdentities() {
    return SensorsDataAPI.sharedInstance().getIdentities();
  }

  @Override
  public List<Class<?>> getIgnoredViewTypeList() {
    return SensorsDataAPI.sharedInstance().getIgnoredViewTypeList();
  }

  @Override
  public JSONObject getLastScreenTrackProperties() {
    return SensorsDataAPI.sharedInstance().getLastScreenTrackProperties();
  }

  @Override
  public String getLastScreenUrl() {
    return SensorsDataAPI.sharedInstance().getLastScreenUrl();
  }

  @Override
  public String getLoginId() {
    return SensorsDataAPI.sharedInstance().getLoginId();
  }

  @Override
  public long getMaxCacheSize() {
    return SensorsDataAPI.sharedInstance().getMaxCacheSize();
  }

  @Override
  public JSONObject getPresetProperties() {
    return SensorsDataAPI.sharedInstance().getPresetProperties();
  }

  @Override
  public String getScreenOrientation() {
    return SensorsDataAPI.sharedInstance().getScreenOrientation();
  }

  @Override
  public String getServerUrl() {
    return SensorsDataAPI.sharedInstance().getServerUrl();
  }

  @Override
  public int getSessionIntervalTime() {
    return SensorsDataAPI.sharedInstance().getSessionIntervalTime();
  }

  @Override
  public JSONObject getSuperProperties() {
    return SensorsDataAPI.sharedInstance().getSuperProperties();
  }

  /**
   * The distinct id is forwarded without validation. Any checks on empty or null ids happen inside
   * the SDK.
   */
  @Override
  public void identify(String distinctId) {
    SensorsDataAPI.sharedInstance().identify(distinctId);
  }

  @Override
  public void ignoreAutoTrackActivities(List<Class<?>> activitiesList) {
    SensorsDataAPI.sharedInstance().ignoreAutoTrackActivities(activitiesList);
  }

  @Override
  public void ignoreAutoTrackActivity(Class<?> activity) {
    SensorsDataAPI.sharedInstance().ignoreAutoTrackActivity(activity);
  }

  @Override
  public void ignoreAutoTrackFragment(Class<?> fragment) {
    SensorsDataAPI.sharedInstance().ignoreAutoTrackFragment(fragment);
  }

  @Override
  public void ignoreAutoTrackFragments(List<Class<?>> fragmentsList) {
    SensorsDataAPI.sharedInstance()
        .ignoreAutoTrackFragments(fragmentsList);
  }

  @Override
  public void ignoreView(View view) {
    SensorsDataAPI.sharedInstance().ignoreView(view);
  }

  /**
   * The parameter is a raw Class, so any type compiles here, and it reaches the SDK as given.
   */
  @Override
  public void ignoreViewType(Class viewType) {
    SensorsDataAPI.sharedInstance().ignoreViewType(viewType);
  }

  @Override
  public boolean isActivityAutoTrackAppClickIgnored(Class<?> activity) {
    return SensorsDataAPI.sharedInstance().isActivityAutoTrackAppClickIgnored(activity);
  }

  @Override
  public boolean isActivityAutoTrackAppViewScreenIgnored(Class<?> activity) {
    return SensorsDataAPI.sharedInstance()
        .isActivityAutoTrackAppViewScreenIgnored(activity);
  }

  @Override
  public boolean isAutoTrackEnabled() {
    return SensorsDataAPI.sharedInstance().isAutoTrackEnabled();
  }

  @Override
  public boolean isAutoTrackEventTypeIgnored(
      SensorsDataAPI.AutoTrackEventType eventType) {
    return SensorsDataAPI.sharedInstance().isAutoTrackEventTypeIgnored(eventType);
  }

  @Override
  public boolean isDebugMode() {
    return SensorsDataAPI.sharedInstance().isDebugMode();
  }

  @Override
  public boolean isFragmentAutoTrackAppViewScreen(Class<?> fragment) {
    return SensorsDataAPI.sharedInstance()
        .isFragmentAutoTrackAppViewScreen(fragment);
  }

  @Override
  public boolean isHeatMapActivity(Class<?> activity) {
    return SensorsDataAPI.sharedInstance().isHeatMapActivity(activity);
  }

  @Override
  public boolean isHeatMapEnabled() {
    return SensorsDataAPI.sharedInstance().isHeatMapEnabled();
  }

  @Override
  public boolean isNetworkRequestEnable() {
    return SensorsDataAPI.sharedInstance().isNetworkRequestEnable();
  }

  @Override
  public boolean isTrackFragmentAppViewScreenEnabled() {
    return SensorsDataAPI.sharedInstance()
        .isTrackFragmentAppViewScreenEnabled();
  }

  @Override
  public boolean isVisualizedAutoTrackActivity(Class<?> activity) {
    return SensorsDataAPI.sharedInstance().isVisualizedAutoTrackActivity(activity);
  }

  @Override
  public boolean isVisualizedAutoTrackEnabled() {
    return SensorsDataAPI.sharedInstance().isVisualizedAutoTrackEnabled();
  }

  /**
   * Item calls pass type, id and properties through untouched. itemSet with a null properties
   * object is forwarded as null.
   */
  @Override
  public void itemDelete(String itemType, String itemId) {
    SensorsDataAPI.sharedInstance().itemDelete(itemType, itemId);
  }

  @Override
  public void itemSet(String itemType, String itemId, JSONObject properties) {
    SensorsDataAPI.sharedInstance().itemSet(itemType, itemId, properties);
  }

  /**
   * This one-argument login forwards to the SDK's own one-argument overload. The properties
   * overload further down does the same with its extra argument, so no defaults are filled in
   * here.
   */
  @Override
  public void login(String loginId) {
    SensorsDataAPI.sharedInstance().login(loginId);
  }

  @Override
  public void loginWithKey(String loginIdKey, String loginId) {
    SensorsDataAPI.sharedInstance().loginWithKey(loginIdKey, loginId);
  }

  @Override
  public void logout() {
    SensorsDataAPI.sharedInstance().logout();
  }

  /**
   * The String form is forwarded to the SDK's String overload. The Set form further down reaches
   * the Set overload, chosen by the compile-time type of the value.
   */
  @Override
  public void profileAppend(String property, String value) {
    SensorsDataAPI.sharedInstance().profileAppend(property, value);
  }

  @Override
  public void profileDelete() {
    SensorsDataAPI.sharedInstance().profileDelete();
  }

  @Override
  public void profileIncrement(Map<String, ? extends Number> properties) {
    SensorsDataAPI.sharedInstance().profileIncrement(properties);
  }

  @Override
  public void profilePushId(String pushTypeKey, String pushId) {
    SensorsDataAPI.sharedInstance().profilePushId(pushTypeKey, pushId);
  }

  @Override
  public void profileSet(JSONObject properties) {
    SensorsDataAPI.sharedInstance().profileSet(properties);
  }

  @Override
  public void profileSetOnce(JSONObject properties) {
    SensorsDataAPI.sharedInstance().profileSetOnce(properties);
  }

  @Override
  public void profileUnset(String property) {
    SensorsDataAPI.sharedInstance().profileUnset(property);
  }

  @Override
  public void profileUnsetPushId(String pushTypeKey) {
    SensorsDataAPI.sharedInstance().profileUnsetPushId(pushTypeKey);
  }

  /**
   * The caller's provider is wrapped rather than registered directly, so the SDK receives a new
   * anonymous provider on every call of this method.
   */
  @Override
  public void registerDynamicSuperProperties(
      SensorsDataDynamicSuperProperties superProperties) {
    // The anonymous class below captures this local. sessionId and sessionInfo, however, are
    // reached through the enclosing instance, so those two are re-read on every callback while the
    // wrapped provider stays fixed.
    final SensorsDataDynamicSuperProperties properties = superProperties;
    SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(
        new SensorsDataDynamicSuperProperties() {
          // Runs whenever the SDK requests dynamic properties, so a fresh logid is generated on
          // each such request.
          @Override public JSONObject getDynamicSuperProperties() {

            // The wrapped provider is called unconditionally, so superProperties must not be null.
            // Its result is extended in place. A provider that returns the same JSONObject every
            // time therefore keeps the sid and logid written on the first call, because the has
            // checks below then find those keys.
            JSONObject dynamicProperties = properties.getDynamicSuperProperties();

            // A provider may return null. A new object is created so that sid and logid can still
            // be attached: a null result becomes an object holding just those two keys.
            if (dynamicProperties == null) {
              dynamicProperties = new JSONObject();
            }
            // Keys already supplied by the wrapped provider take precedence. For example, if the
            // provider returns {sid: abc}, sid stays abc and only logid is added.
            if (!dynamicProperties.has("sid")) {
              try {
                dynamicProperties.put("sid", sessionId);
              } catch (JSONException e) {
                e.printStackTrace();
              }
            }
            if (!dynamicProperties.has("logid")) {
              try {
                // A null sessionInfo maps to an empty token instead of throwing, so logid is still
                // generated before session info is set.
                String token = sessionInfo != null ? sessionInfo.getToken() : "";
                // A new id is requested on every callback, with an empty second argument. If
                // storing it fails, the exception is printed and the object is returned without
                // logid.
                dynamicProperties.put("logid", IdGenerator.generateToken(token, ""));
              } catch (JSONException e) {
                e.printStackTrace();
              }
            }

            // Hands back the same object the provider returned, or the replacement created for
            // null, now carrying whichever of sid and logid were added.
            return dynamicProperties;
          }
        });
  }

  @Override
  public void registerPropertyPlugin(SAPropertyPlugin plugin) {
    SensorsDataAPI.sharedInstance().registerPropertyPlugin(plugin);
  }

  /**
   * These properties pass through untouched. sid and logid are added only through the dynamic
   * provider above, never to this object.
   */
  @Override
  public void registerSuperProperties(JSONObject superProperties) {
    SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
  }

  @Override
  public void registerLimitKeys(Map<String, String> limitKeys) {
    SensorsDataAPI.sharedInstance().registerLimitKeys(limitKeys);
  }

  @Override
  public void removeExposureView(View view, String eventName) {
    SensorsDataAPI.sharedInstance().removeExposureView(view, eventName);
  }

  /**
   * Timers are addressed by event name only. The wrapper keeps no timer state, so every start,
   * pause, resume, end and remove is resolved by the SDK.
   */
  @Override
  public void removeTimer(String eventName) {
    SensorsDataAPI.sharedInstance().removeTimer(eventName);
  }

  @Override
  public void requestDeferredDeepLink(JSONObject properties) {
    SensorsDataAPI.sharedInstance().requestDeferredDeepLink(properties);
  }

  @Override
  public void resetAnonymousId() {
    SensorsDataAPI.sharedInstance().resetAnonymousId();
  }

  @Override
  public void resumeAutoTrackActivities(List<Class<?>> activitiesList) {
    SensorsDataAPI.sharedInstance().resumeAutoTrackActivities(activitiesList);
  }

  @Override
  public void resumeAutoTrackActivity(Class<?> activity) {
    SensorsDataAPI.sharedInstance().resumeAutoTrackActivity(activity);
  }

  @Override
  public void resumeIgnoredAutoTrackFragment(Class<?> fragment) {
    SensorsDataAPI.sharedInstance().resumeIgnoredAutoTrackFragment(fragment);
  }

  @Override
  public void resumeIgnoredAutoTrackFragments(List<Class<?>> fragmentsList) {
    SensorsDataAPI.sharedInstance()
        .resumeIgnoredAutoTrackFragments(fragmentsList);
  }

  @Override
  public void resumeTrackScreenOrientation() {
    SensorsDataAPI.sharedInstance().resumeTrackScreenOrientation();
  }

  /**
   * The cookie string and the isEncode flag are forwarded as given. No encoding is done here.
   */
  @Override
  public void setCookie(String cookie, boolean isEncode) {
    SensorsDataAPI.sharedInstance().setCookie(cookie, isEncode);
  }

  @Override
  public void setDeepLinkCallback(SensorsDataDeepLinkCallback callback) {
    SensorsDataAPI.sharedInstance().setDeepLinkCallback(callback);
  }

  @Override
  public void setDeepLinkCompletion(SensorsDataDeferredDeepLinkCallback callback) {
    SensorsDataAPI.sharedInstance().setDeepLinkCompletion(callback);
  }

  @Override
  public void setExposureIdentifier(View view, String identifier) {
    SensorsDataAPI.sharedInstance().setExposureIdentifier(view, identifier);
  }

  /**
   * Bulk size, flush interval, network policy, cache size and session interval are not
   * range-checked here. Any limits on them are the SDK's.
   */
  @Override
  public void setFlushBulkSize(int flushBulkSize) {
    SensorsDataAPI.sharedInstance().setFlushBulkSize(flushBulkSize);
  }

  @Override
  public void setFlushInterval(int flushInterval) {
    SensorsDataAPI.sharedInstance().setFlushInterval(flushInterval);
  }

  @Override
  public void setFlushNetworkPolicy(int networkPolicy) {
    SensorsDataAPI.sharedInstance().setFlushNetworkPolicy(networkPolicy);
  }

  /**
   * Coordinates go through unconverted. The three-argument overload further down also forwards a
   * coordinate-system name.
   */
  @Override
  public void setGPSLocation(double lat, double lng) {
    SensorsDataAPI.sharedInstance().setGPSLocation(lat, lng);
  }

  @Override
  public void setMaxCacheSize(long maxCacheSize) {
    SensorsDataAPI.sharedInstance().setMaxCacheSize(maxCacheSize);
  }

  @Override
  public void setServerUrl(String serverUrl) {
    SensorsDataAPI.sharedInstance().setServerUrl(serverUrl);
  }

  @Override
  public void setSessionIntervalTime(int sessionIntervalTime) {
    SensorsDataAPI.sharedInstance().setSessionIntervalTime(sessionIntervalTime);
  }

  @Override
  public void setTrackEventCallBack(SensorsDataTrackEventCallBack callBack) {
    SensorsDataAPI.sharedInstance().setTrackEventCallBack(callBack);
  }

  @Override
  public void setViewActivity(View view, Activity activity) {
    SensorsDataAPI.sharedInstance().setViewActivity(view, activity);
  }

  @Override
  public void setViewFragmentName(View view, String fragmentName) {
    SensorsDataAPI.sharedInstance().setViewFragmentName(view, fragmentName);
  }

  /**
   * setViewID has View, Dialog and Object overloads. Java picks one by the argument's compile-time
   * type, so a View held in an Object variable goes to the Object overload.
   */
  @Override
  public void setViewID(View view, String viewID) {
    SensorsDataAPI.sharedInstance().setViewID(view, viewID);
  }

  @Override
  public void setViewProperties(View view, JSONObject properties) {
    SensorsDataAPI.sharedInstance().setViewProperties(view, properties);
  }

  /**
   * The showUpWebView overloads in this class each forward to the SDK overload with the same
   * parameter order, including the variant that takes properties last.
   */
  @Override
  public void showUpWebView(WebView webView, boolean enableVerify) {
    SensorsDataAPI.sharedInstance().showUpWebView(webView, enableVerify);
  }

  /**
   * The webView parameter is typed as Object, so any object is accepted without a type check and
   * handed to the SDK as is.
   */
  @Override
  public void showUpX5WebView(Object webView, JSONObject properties, boolean enableJSBridge,
      boolean enableVerify) {
    SensorsDataAPI.sharedInstance()
        .showUpX5WebView(webView, properties, enableJSBridge, enableVerify);
  }

  /**
   * startTrackThread and stopTrackThread only forward to the SDK. The wrapper does not track
   * whether the thread is running.
   */
  @Override
  public void startTrackThread() {
    SensorsDataAPI.sharedInstance().startTrackThread();
  }

  @Override
  public void stopTrackScreenOrientation() {
    SensorsDataAPI.sharedInstance().stopTrackScreenOrientation();
  }

  @Override
  public void stopTrackThread() {
    SensorsDataAPI.sharedInstance().stopTrackThread();
  }

  /**
   * The event name and properties go to the SDK as given. sid and logid are not added here; they
   * come only from the registered dynamic provider.
   */
  @Override
  public void track(String event, JSONObject properties) {
    SensorsDataAPI.sharedInstance().track(event, properties);
  }

  @Override
  public void trackAppInstall(JSONObject properties, boolean disableCallback) {
    SensorsDataAPI.sharedInstance().trackAppInstall(properties, disableCallback);
  }

  @Override
  public void trackChannelEvent(String eventName) {
    SensorsDataAPI.sharedInstance().trackChannelEvent(eventName);
  }

  @Override
  public void trackDeepLinkLaunch(String url) {
    SensorsDataAPI.sharedInstance().trackDeepLinkLaunch(url);
  }

  @Override
  public void trackFragmentAppViewScreen() {
    SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
  }

  @Override
  public void trackInstallation(String eventName, JSONObject properties,
      boolean disableCallback) {
    SensorsDataAPI.sharedInstance()
        .trackInstallation(eventName, properties, disableCallback);
  }

  @Override
  public void trackTimer(String event, TimeUnit timeUnit) {
    SensorsDataAPI.sharedInstance().trackTimer(event, timeUnit);
  }

  @Override
  public void trackTimerEnd(String event, JSONObject properties) {
    SensorsDataAPI.sharedInstance().trackTimerEnd(event, properties);
  }

  @Override
  public void trackTimerPause(String event) {
    SensorsDataAPI.sharedInstance().trackTimerPause(event);
  }

  @Override
  public void trackTimerResume(String event) {
    SensorsDataAPI.sharedInstance().trackTimerResume(event);
  }

  /**
   * The returned string comes straight from the SDK and is not stored by the wrapper.
   */
  @Override
  public String trackTimerStart(String event) {
    return SensorsDataAPI.sharedInstance().trackTimerStart(event);
  }

  @Override
  public void trackViewAppClick(View view) {
    SensorsDataAPI.sharedInstance().trackViewAppClick(view);
  }

  @Override
  public void trackViewScreen(String url, JSONObject properties) {
    SensorsDataAPI.sharedInstance().trackViewScreen(url, properties);
  }

  @Override
  public void unbind(String key, String value) throws InvalidDataException {
    SensorsDataAPI.sharedInstance().unbind(key, value);
  }

  @Override
  public void unregisterPropertyPlugin(SAPropertyPlugin plugin) {
    SensorsDataAPI.sharedInstance().unregisterPropertyPlugin(plugin);
  }

  @Override
  public void unregisterSuperProperty(String superPropertyName) {
    SensorsDataAPI.sharedInstance().unregisterSuperProperty(superPropertyName);
  }

  @Override
  public void disableAutoTrack(SensorsDataAPI.AutoTrackEventType eventType) {
    SensorsDataAPI.sharedInstance().disableAutoTrack(eventType);
  }

  @Override
  public void ignoreView(View view, boolean ignoreClick) {
    SensorsDataAPI.sharedInstance().ignoreView(view, ignoreClick);
  }

  /**
   * The raw int is passed straight through. The enum overload above is the typed alternative.
   */
  @Override
  public boolean isAutoTrackEventTypeIgnored(int eventType) {
    return SensorsDataAPI.sharedInstance().isAutoTrackEventTypeIgnored(eventType);
  }

  @Override
  public void login(String loginId, JSONObject properties) {
    SensorsDataAPI.sharedInstance().login(loginId, properties);
  }

  @Override
  public void loginWithKey(String loginIdKey, String loginId, JSONObject properties) {
    SensorsDataAPI.sharedInstance().loginWithKey(loginIdKey, loginId, properties);
  }

  @Override
  public void profileAppend(String property, Set<String> value) {
    SensorsDataAPI.sharedInstance().profileAppend(property, value);
  }

  @Override
  public void profileIncrement(String property, Number value) {
    SensorsDataAPI.sharedInstance().profileIncrement(property, value);
  }

  @Override
  public void profileSet(String property, Object values) {
    SensorsDataAPI.sharedInstance().profileSet(property, values);
  }

  @Override
  public void profileSetOnce(String property, Object values) {
    SensorsDataAPI.sharedInstance().profileSetOnce(property, values);
  }

  @Override
  public void removeExposureView(View view) {
    SensorsDataAPI.sharedInstance().removeExposureView(view);
  }

  @Override
  public void setGPSLocation(double lat, double lng, String coordinate) {
    SensorsDataAPI.sharedInstance().setGPSLocation(lat, lng, coordinate);
  }

  @Override
  public void setServerUrl(String serverUrl, boolean enableEditData) {
    SensorsDataAPI.sharedInstance().setServerUrl(serverUrl, enableEditData);
  }

  /**
   * Chosen over the View and Object overloads only when the argument's static type is Dialog.
   */
  @Override
  public void setViewID(Dialog dialog, String viewID) {
    SensorsDataAPI.sharedInstance().setViewID(dialog, viewID);
  }

  @Override
  public void showUpWebView(WebView webView, boolean enableJSBridge, boolean enableVerify) {
    SensorsDataAPI.sharedInstance()
        .showUpWebView(webView, enableJSBridge, enableVerify);
  }

  @Override
  public void showUpX5WebView(Object webView, boolean enableVerify) {
    SensorsDataAPI.sharedInstance().showUpX5WebView(webView, enableVerify);
  }

  /**
   * The name-only form forwards to the SDK's single-argument track, not to the two-argument track
   * with null properties.
   */
  @Override
  public void track(String eventName) {
    SensorsDataAPI.sharedInstance().track(eventName);
  }

  @Override
  public void trackAppInstall(JSONObject properties) {
    SensorsDataAPI.sharedInstance().trackAppInstall(properties);
  }

  @Override
  public void trackChannelEvent(String eventName, JSONObject properties) {
    SensorsDataAPI.sharedInstance().trackChannelEvent(eventName, properties);
  }

  @Override
  public void trackDeepLinkLaunch(String url, String originalUrl) {
    SensorsDataAPI.sharedInstance().trackDeepLinkLaunch(url, originalUrl);
  }

  @Override
  public void trackInstallation(String type, JSONObject properties) {
    SensorsDataAPI.sharedInstance().trackInstallation(type, properties);
  }

  @Override
  public void trackTimerEnd(String event) {
    SensorsDataAPI.sharedInstance().trackTimerEnd(event);
  }

  @Override
  public void trackViewAppClick(View view, JSONObject properties) {
    SensorsDataAPI.sharedInstance().trackViewAppClick(view, properties);
  }

  @Override
  public void trackViewScreen(Activity activity) {
    // trackViewScreen is overloaded for a URL with properties, an Activity and an Object. Overload
    // resolution uses the static type, so an Activity held in an Object variable is sent to the
    // Object overload.
    SensorsDataAPI.sharedInstance().trackViewScreen(activity);
  }

  @Override
  public void setViewID(Object view, String viewID) {
    SensorsDataAPI.sharedInstance().setViewID(view, viewID);
  }

  @Override
  public void showUpWebView(WebView webView, JSONObject properties, boolean enableJSBridge,
      boolean enableVerify) {
    SensorsDataAPI.sharedInstance()
        .showUpWebView(webView, properties, enableJSBridge, enableVerify);
  }

  @Override
  public void showUpX5WebView(Object webView) {
    SensorsDataAPI.sharedInstance().showUpX5WebView(webView);
  }

  /**
   * The no-argument form reaches the SDK's no-argument trackAppInstall. No defaults are
   * substituted here for properties or disableCallback.
   */
  @Override
  public void trackAppInstall() {
    SensorsDataAPI.sharedInstance().trackAppInstall();
  }

  @Override
  public void trackInstallation(String eventName) {
    SensorsDataAPI.sharedInstance().trackInstallation(eventName);
  }

  @Override
  public void trackViewScreen(Object view) {
    SensorsDataAPI.sharedInstance().trackViewScreen(view);
  }

  /**
   * Differs from the two-flag overload only in parameter order, with enableVerify before
   * properties. Both are forwarded in exactly the order they arrive.
   */
  @Override
  public void showUpWebView(WebView webView, boolean enableVerify, JSONObject properties) {
    SensorsDataAPI.sharedInstance()
        .showUpWebView(webView, enableVerify, properties);
  }
}
