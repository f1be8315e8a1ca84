/*
 * Holds the tracking configuration that SensorsTracker.initWithConfig reads. The server URL and
 * debug mode come from the constructor, and optional settings such as auto-track types, super
 * properties, SAConfigOptions and flags are set afterwards. Fields are public as well as exposed
 * through accessors. SensorsTracker keeps this object by reference, so a later change, such as
 * setInterceptEnabled, is seen by track().
 */
package app.analytics.sensors;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.dortemex.android.lib.track.THAutoTrackEventType;
import com.dortemex.android.lib.track.THDebugMode;

import java.util.List;

import org.json.JSONObject;

public class SessionInfo {
    /**
     * Used to build SAConfigOptions only when configOptions is null.
     */
    public String serverUrl;
    /**
     * Only DEBUG_AND_TRACK and DEBUG_ONLY change the SDK mode; any other value, null included,
     * means DEBUG_OFF.
     */
    public THDebugMode debugMode;
    public String defaultPageInstanceId; // 生成 logid 时使用的默认 page-instance-id
    public List<THAutoTrackEventType> autoTrackEventTypes; // 自动采集的事件类型，为空时仅采集 APP_START 与 APP_END
    public boolean trackViewScreen; // 是否采集 $AppViewScreen 与 $AppClick 自动事件
    public boolean autoFlush; // 初始化时是否开启事件分发器的自动 flush
    public boolean interceptEnabled; // 是否开启 拦截，默认关闭
    /**
     * isTrackPageEnabled and isOpenTrack both return this same flag.
     */
    public boolean trackPageEnabled;
    /**
     * Registered as super properties at initialisation when non-null.
     */
    public JSONObject superProperties;
    public String channel;
    /**
     * When set, these options replace the ones built from serverUrl.
     */
    public SAConfigOptions configOptions;
    public List<String> ignoredPages;
    public String deviceId; // 设备 id，作为生成 logid 的种子
    public boolean testSwitch; // 埋点测试开关
    public List<String> blackEvents; // 不上报的事件名

    /**
     * Every other field starts at its Java default, so lists are null and interception, auto flush
     * and view-screen tracking are off.
     */
    public SessionInfo(String serverUrl, THDebugMode debugMode) {
        this.serverUrl = serverUrl;
        this.debugMode = debugMode;
    }

    public List<THAutoTrackEventType> getAutoTrackEventTypes() {
        return autoTrackEventTypes;
    }

    public void setAutoTrackEventTypes(List<THAutoTrackEventType> autoTrackEventTypes) {
        this.autoTrackEventTypes = autoTrackEventTypes;
    }

    public THDebugMode getDebugMode() {
        return debugMode;
    }

    public void setDebugMode(THDebugMode debugMode) {
        this.debugMode = debugMode;
    }


    /**
     * Also seeds the session id generated in SensorsTracker.initWithConfig.
     */
    public String getDefaultPageInstanceId() {
        return defaultPageInstanceId;
    }

    public void setDefaultPageInstanceId(String defaultPageInstanceId) {
        this.defaultPageInstanceId = defaultPageInstanceId;
    }

    public boolean isTrackViewScreen() {
        return trackViewScreen;
    }

    public void setTrackViewScreen(boolean trackViewScreen) {
        this.trackViewScreen = trackViewScreen;
    }

    public JSONObject getSuperProperties() {
        return superProperties;
    }

    public boolean isInterceptEnabled() {
        return interceptEnabled;
    }

    public boolean isAutoFlush() {
        return autoFlush;
    }

    public void setAutoFlush(boolean autoFlush) {
        this.autoFlush = autoFlush;
    }

    public void setInterceptEnabled(boolean interceptEnabled) {
        this.interceptEnabled = interceptEnabled;
    }

    public boolean isTrackPageEnabled() {
        return trackPageEnabled;
    }

    public void setTrackPageEnabled(boolean trackPageEnabled) {
        this.trackPageEnabled = trackPageEnabled;
    }

    public void setSuperProperties(JSONObject superProperties) {
        this.superProperties = superProperties;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public SAConfigOptions getConfigOptions() {
        return configOptions;
    }

    public void setConfigOptions(SAConfigOptions configOptions) {
        this.configOptions = configOptions;
    }

    /**
     * SensorsTracker reads the URL through this getter when no SAConfigOptions are set.
     */
    public String getServerUrlValue() {
        return this.serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /**
     * 生成 logid 时使用的种子：设备 id。
     */
    public String getToken() {
        return deviceId;
    }

    /**
     * 是否采集页面浏览与页面停留。
     */
    public boolean isOpenTrack() {
        return trackPageEnabled;
    }

    public List<String> getIgnoredPages() {
        return ignoredPages;
    }

    public void setIgnoredPages(List<String> ignoredPages) {
        this.ignoredPages = ignoredPages;
    }
}
