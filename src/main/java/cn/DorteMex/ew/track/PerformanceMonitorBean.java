/*
 * Collects timing and context values for one WebView page load and turns them into a flat
 * JSONObject for tracking. Callers fill the fields through the setters and then call
 * getTrackJsonObj, which reads every field at that moment. That method also trims the query from
 * pageUrl, appends a session suffix to instanceId and copies offline-package details out of
 * config. The other getters return their fields unchanged; only getTrackJsonObj does any work, and
 * it rebuilds and stores trackJsonObj on each call.
 */
package cn.DorteMex.ew.track;

import android.text.TextUtils;

import cn.DorteMex.bridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.bridge.preload.ew.EwProduct;
import cn.DorteMex.SafeWebViewBridge.jsbridge.util.StringUtil;

import webview.monitor.WebViewMonitor;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceMonitorBean implements Serializable {
    private String  pageUrl;//原始h5地址
    private String  h5Url;//打开webview的实际pageUrl
    /**
     * Exported under the key "t0_Type", next to t0Type, which is exported as "t0Type".
     */
    private String  tType;
    /**
     * Starts as true, so a bean reports itself valid unless setValid(false) is called.
     */
    private boolean isValid = true;
    private String  reason;
    private long    loadTime;//打开h5页面的具体时间
    private long    beforeStartUpGap;//开始加载到了onPageStarted时间
    private String  step;//埋点类型
    private long    duration;//耗时的时间
    private String  scene;//进入webview的方式，是缓存还是离线包。
    /**
     * Exported under the key "isUpdate", not "isLatest".
     */
    private boolean isLatest; //是否是最新的，离线包的更新就用到了这个属性
    private String  t0Type;

    private String  dataSource;
    private String  pageId;
    private String  thQueryString;//th_query_string的参数
    private boolean h5ResIsDefault;
    private String  moduleType;//h5资源包类型

    private List<String> resList; //离线包中可用资源列表
    private String webviewType;//展示的是否为全屏webview：FULL_WEB_VIEW，或者PAGE_WEB_VIEW

    private WebViewPlusConfigEntity config;//离线包的原始配置信息

    private String webViewInstant; //webview 的实例ID，注意：不是打开h5页面的sessionId

    /**
     * getTrackJsonObj appends a session suffix to this field itself, so after that call it holds
     * the combined value, not the value passed to setInstanceId.
     */
    private String instanceId; //h5页面的sessionId

    private String contentType;//bsfd/json  bsfd：原有方式  json:json方式

    private String webviewUA;

    /**
     * Written only by getTrackJsonObj, which replaces it with a new object on every call; no other
     * member reads it.
     */
    private JSONObject trackJsonObj;

    public long getBeforeStartUpGap() {
        return beforeStartUpGap;
    }

    public WebViewPlusConfigEntity getConfig() {
        return config;
    }

    public String getContentType() {
        return contentType;
    }

    public String getDataSource() {
        return dataSource;
    }

    public long getDuration() {
        return duration;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getReason() {
        return reason;
    }

    public List<String> getResList() {
        return resList;
    }

    public String getScene() {
        return scene;
    }

    public String getStep() {
        return step;
    }

    public String getT0Type() {
        return t0Type;
    }

    public String getThQueryString() {
        return thQueryString;
    }

    public JSONObject getTrackJsonObj() {

        // A fresh object each time means optional keys such as resList or h5ZipMD5 from an earlier
        // call do not carry over when their source is now empty.
        trackJsonObj = new JSONObject();
        try {
            trackJsonObj.put("category", "加载时间");
            trackJsonObj.put("step", StringUtil.getStrNotNull(step));
            trackJsonObj.put("duration", duration);
            trackJsonObj.put("url", StringUtil.getStrNotNull(pageUrl));
            String url = StringUtil.getStrNotNull(pageUrl);
            if(StringUtil.getStrNotNull(pageUrl).contains("?")){
               url = StringUtil.getStrNotNull(pageUrl).split("\\?")[0];
            }
            trackJsonObj.put("pageUrl", StringUtil.getStrNotNull(url));
            trackJsonObj.put("h5ResIsDefault", h5ResIsDefault);
            // org.json removes or skips a key whose value is null, so h5Url, t0Type, reason, scene
            // and similar fields appear only when set.
            trackJsonObj.put("h5Url", h5Url);
            trackJsonObj.put("t0_Type", tType);
            trackJsonObj.put("t0Type", t0Type);
            trackJsonObj.put("isValid", isValid);
            trackJsonObj.put("reason", reason);
            trackJsonObj.put("beforeStartUpGap", beforeStartUpGap);
            trackJsonObj.put("loadTime", loadTime);
            trackJsonObj.put("scene", scene);
            trackJsonObj.put("isUpdate", isLatest);
            trackJsonObj.put("dataSource", StringUtil.getStrNotNull(dataSource));
            trackJsonObj.put("pageId", StringUtil.getStrNotNull(pageId));
            trackJsonObj.put("th_query_string", StringUtil.getStrNotNull(thQueryString));
            trackJsonObj.put("moduleType", StringUtil.getStrNotNull(moduleType));
            // Only when instanceId is non-empty is it extended with the monitor's session id and
            // exported; otherwise the key is absent.
            if (!TextUtils.isEmpty(instanceId)) {
                String sessionId = WebViewMonitor.getInstance().getSessionId();
                if (!TextUtils.isEmpty(sessionId) && sessionId.length() > 8) {
                    // A session id longer than 8 characters adds only its last 8, e.g.
                    // "abcdefghijkl" appends "efghijkl"; shorter ids are appended whole.
                    instanceId += sessionId.substring(sessionId.length() - 8, sessionId.length());
                } else {
                    instanceId += sessionId;
                }
                trackJsonObj.put("instanceId", instanceId);
            }

            trackJsonObj.put("webviewType", webviewType);

            trackJsonObj.put("webViewInstant", webViewInstant);
            // A null or empty resList leaves the key out, not an empty array.
            if (resList != null && !resList.isEmpty()) {
                JSONArray jsonArray = new JSONArray(resList);
                trackJsonObj.put("resList", jsonArray);
            }

            // Unlike most optional fields, webViewUA is always present, as an empty string when no
            // UA was set.
            trackJsonObj.put("webViewUA", !TextUtils.isEmpty(webviewUA) ? webviewUA : "");
            //处理离线包需要上传的各项值
            if (config != null) {
                Map<String, EwProduct> configureMap = config.getConfigureMap();
                // The lookup is keyed by config's own h5Url, not this bean's h5Url field.
                if (configureMap != null && configureMap.containsKey(config.getH5Url())) {
                    EwProduct srcProductList = configureMap.get(config.getH5Url());
                    if (srcProductList != null) {
                        trackJsonObj.put("h5ZipRemoteUrl", srcProductList.getUrl());
                        trackJsonObj.put("h5ZipLastModified", srcProductList.getZipLastModified());
                        trackJsonObj.put("h5ZipMD5", srcProductList.getZipMd5());
                    }
                }
            }

            // contentType is exported only when non-empty.
            if (!TextUtils.isEmpty(contentType)) {
                trackJsonObj.put("contentType", StringUtil.getStrNotNull(contentType));
            }

        } catch (JSONException e) {
            // On a JSONException the object built so far is still returned, with any later keys
            // missing.
            e.printStackTrace();
        }
        return trackJsonObj;
    }

    public String getWebViewInstant() {
        return webViewInstant;
    }

    public String getWebviewType() {
        return webviewType;
    }

    public String getWebviewUA() {
        return webviewUA;
    }

    public String gettType() {
        return tType;
    }

    public boolean isH5ResIsDefault() {
        return h5ResIsDefault;
    }

    public boolean isLatest() {
        return isLatest;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setBeforeStartUpGap(long beforeStartUpGap) {
        this.beforeStartUpGap = beforeStartUpGap;
    }

    public void setConfig(WebViewPlusConfigEntity config) {
        this.config = config;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setH5ResIsDefault(boolean h5ResIsDefault) {
        this.h5ResIsDefault = h5ResIsDefault;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public void setLatest(boolean latest) {
        isLatest = latest;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }


    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setResList(List<String> resList) {
        this.resList = resList;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public void setT0Type(String t0Type) {
        this.t0Type = t0Type;
    }

    public void setThQueryString(String thQueryString) {
        this.thQueryString = thQueryString;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public void setWebViewInstant(String webViewInstant) {
        this.webViewInstant = webViewInstant;
    }

    public void setWebviewType(String webviewType) {
        this.webviewType = webviewType;
    }

    public void setWebviewUA(String webviewUA) {
        this.webviewUA = webviewUA;
    }

    public void settType(String tType) {
        this.tType = tType;
    }
}
