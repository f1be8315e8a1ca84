/*
 * Builds JSON tracking events for the web container's package, cache, bridge and page-load flow
 * and hands each one to the EwTracker singleton through sendJson under an event name. Most helpers
 * only pick labels and arrange their arguments into the eleven-key payload of trackWorkFlow, sent
 * as "ewWorkFlow". Web errors, bridge errors and load timings build their own objects under other
 * event names. JSONException is caught inside each builder, so callers never see it;
 * trackFallbackPackage reports on a new thread and also fills the caller's map.
 */
package cn.DorteMex.ew.track;

import android.text.TextUtils;

import cn.DorteMex.bridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.bridge.preload.ew.EwConfigure;
import cn.DorteMex.bridge.preload.ew.EwProduct;
import cn.DorteMex.SafeWebViewBridge.jsbridge.util.StringUtil;
import cn.DorteMex.enhancedwebview.WebConstants;
import cn.DorteMex.ew.util.Logger;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * EW SDK 跟踪埋点功能类
 */

public class EwTracker2 {

    /**
     * 记录埋点：EW工作流程
     */
    public static void trackWorkFlow(String step, String result, String content,
                                     String errorMessage, double duration, String h5ZipRemoteUrl, String loadResList,
                                     String category, String publicPackageVersion, String businessPackageInfo) {
        // org.json rejects a NaN or infinite double, so such a duration lands in the catch block
        // and nothing is sent. A null argument removes its key instead of storing a JSON null.
        try {
            JSONObject object = new JSONObject();
            object.put("step", step);
            object.put("result", result);
            object.put("content", content);
            object.put("errorMessage", errorMessage);
            object.put("duration", duration);
            object.put("h5ZipRemoteUrl", h5ZipRemoteUrl);
            object.put("loadResList", loadResList);
            // x5IsReady is not a parameter. It is read from WebConstants.updateEnabled at the
            // moment of the call.
            object.put("x5IsReady", WebConstants.updateEnabled);
            object.put("category", category);
            object.put("publicPackageVersion", publicPackageVersion);
            object.put("businessPackageInfo", businessPackageInfo);

            // Every workflow step shares this one event name. Only the step and result values tell
            // the steps apart.
            EwTracker.getInstance().sendJson("ewWorkFlow", object);
            Logger.info("JsBridgeDebug trackewWorkFlow：" + object);
        } catch (JSONException e) {
            Logger.debug(e.getMessage());
        }
    }

    /**
     * 记录埋点：h5发生错误
     */
    public static void trackWebError(String errorMessage, String resourceUrl) {
        try {
            JSONObject object = new JSONObject();
            object.put("reason", "web resource load error");
            object.put("errorMessage", errorMessage);
            object.put("resourceUrl", resourceUrl);

            EwTracker.getInstance().sendJson("webError", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录埋点：检查缓存是否有效
     *
     * @param url     页面路径
     * @param h5Url   h5Url
     * @param value   value
     * @param h5Name  h5Name
     * @param isValid 缓存是否有效
     */
    public static void trackCacheValidity(String url, String h5Url, String value, String h5Name, boolean isValid) {
        if (isValid) {
            // The arguments land in the shared slots this way: url becomes category, h5Url becomes
            // publicPackageVersion, and name and value are joined. For example, h5Name "home" with
            // value "3" gives "home_3".
            trackWorkFlow("缓存有效性", "是", h5Name, "", 0, "", "", url, h5Url, h5Name + "_" + value);
        } else {
            trackWorkFlow("缓存有效性", "否", h5Name, "", 0, "", "", url, h5Url, h5Name + "_" + value);
        }
    }




    /**
     * 记录埋点：比较是否更新ew动态配置文件
     *
     * @param url        页面路径
     * @param h5Url      h5Url
     * @param product    product
     * @param lastModify 是否需要更新
     */
    public static void trackVersionCompare(String url, String h5Url, EwProduct product, boolean lastModify) {
        // The two branches differ only in the result label. Content is name|version, for example
        // "home|1.2", and the package info is "home_1.2". The product must be non-null because its
        // getters are called without a guard.
        if (lastModify) {
            trackWorkFlow(
                    "比较是否更新",
                    "是",
                    product.getName() + "|" + product.getVersion(),
                    "",
                    0,
                    product.getUrl(),
                    "",
                    url, h5Url, product.getName() + "_" + product.getVersion());
        } else {
            trackWorkFlow(
                    "比较是否更新",
                    "否",
                    product.getName() + "|" + product.getVersion(),
                    "",
                    0,
                    product.getUrl(),
                    "",
                    url, h5Url, product.getName() + "_" + product.getVersion());
        }
    }

    /**
     * 记录埋点：请求ew动态配置
     *
     * @param step         内容
     * @param result       成功/失败
     * @param errorMessage 错误信息
     */
    public static void trackEwConfigRequest(String step, boolean result, String errorMessage) {
        // On success any errorMessage is dropped. In both cases the step text is placed in the
        // content slot.
        if (result) {
            trackWorkFlow("请求EW配置", "成功", step, "", 0, "", "", "", "", "");
        } else {
            trackWorkFlow("请求EW配置", "失败", step, errorMessage, 0, "", "", "", "", "");
        }
    }



    /**
     * 记录埋点：获取兜底包是否生效
     *
     * @param url                  页面路径
     * @param ewConfigure          EW动态配置模型
     * @param h5NameUseLocalPkgMap 各h5是否启用
     */
    public static void trackFallbackPackage(String url, EwConfigure ewConfigure,
                                            Map<String, Boolean> h5NameUseLocalPkgMap) {
        // Each call starts a fresh thread, so the caller returns at once. Entries in
        // h5NameUseLocalPkgMap appear only after that thread has run.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (ewConfigure != null) {
                    // The first event describes the public package itself, with its name as
                    // content and its version in the publicPackageVersion slot.
                    String key = ewConfigure.getPubProduct().getName();
                    String value = ewConfigure.getPubProduct().getVersion();
                    trackWorkFlow(
                            "兜底包生效",
                            "成功",
                            key,
                            "",
                            0,
                            ewConfigure.getPubProduct().getUrl(),
                            "",
                            url, value, key + "_" + value);
                    for (EwProduct product : ewConfigure.getProducts()) {
                        // An enable value of exactly 1 maps to true and any other value maps to
                        // false. A repeated product name overwrites the earlier entry.
                        h5NameUseLocalPkgMap.put(product.getName(), product.getEnable() == 1);
                        // Each product event carries the public package version in
                        // publicPackageVersion, while businessPackageInfo holds the product's own
                        // name_version.
                        trackWorkFlow(
                                "兜底包生效",
                                "成功",
                                product.getName(),
                                "",
                                0,
                                product.getUrl(),
                                "",
                                url, ewConfigure.getPubProduct().getVersion(),
                                product.getName() + "_" + product.getVersion());
                    }
                } else {
                    // A null configuration yields a single failure event with every other field
                    // empty, and the map is left untouched.
                    trackWorkFlow("兜底包生效", "失败", "", "", 0, "", "", "", "", "");
                }
            }
        }).start();
    }

    /**
     * 记录埋点：检查缓存
     *
     * @param isSuccess 是否有缓存
     */
    public static void trackCacheCheck(boolean isSuccess) {
        trackWorkFlow("缓存检查", isSuccess ? "成功" : "失败", "", "", 0, "", "", "", "", "");
    }


    /**
     * 记录埋点：缓存命中率
     *
     * @param hitCount  //缓存的产品数据个数
     * @param hitValues //缓存产品
     */
    public static void trackCacheHit(String url, String hitValues, int hitCount) {
        // A count of zero selects "否" with a fixed message and ignores hitValues. Any other count,
        // negative included, reports "是" with the given values.
        if (hitCount == 0) {
            trackWorkFlow("是否缓存过", "否", "", "无前次请求的json",
                    0, "", "", url, "", "");
        } else {
            trackWorkFlow("是否缓存过", "是",
                    hitValues, "", 0, "", "", url, "", "");
        }

    }

    /**
     * 记录埋点：H5bridge通信统计
     */
    public static void trackJsBridgeError(String rteason,
                                          String funcName, String funcParam, String errorMessage, String webViewUrl) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The field name is taken as it stands, and its value goes into "reason".
            jsonObject.put("reason", rteason);
            jsonObject.put("funcName", funcName);
            jsonObject.put("funcParam", funcParam);
            jsonObject.put("errorMessage", errorMessage);
            jsonObject.put("webUrl", webViewUrl);
            EwTracker.getInstance().sendJson("jsBridgeError", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 记录埋点：webPage加载时间统计
     */
    public static void trackPerformance(PerformanceMonitorBean performanceMonitorBean) {
        // The bean must be non-null. This method shares the "performance_monitor" event name with
        // trackWebLoad but sends the bean's prebuilt JSON object unchanged.
        EwTracker.getInstance().sendJson("performance_monitor", performanceMonitorBean.getTrackJsonObj());
    }


    /**
     * 记录埋点：webPage加载时间统计
     */
    public static void trackWebLoad(final String pageUrl, long duration, String step,
                                    WebViewPlusConfigEntity entity,
                                    boolean h5ResIsDefault, String h5ZipRemoteUrl, String t0_Type, List<String> localZipList,
                                    String instanceId, String webviewType, String webViewInstant, String webViewUseragent) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("category", "加载时间");
            jsonObject.put("step", StringUtil.getStrNotNull(step));
            jsonObject.put("duration", duration);
            jsonObject.put("pageUrl", StringUtil.getStrNotNull(pageUrl));
            jsonObject.put("h5ResIsDefault", h5ResIsDefault);
            jsonObject.put("h5Url", h5ZipRemoteUrl);
            jsonObject.put("t0_Type", t0_Type);

            // The instance id is extended only when the caller passes a non-empty one. The tracker
            // key is appended, trimmed to its last 8 characters when longer. For example, key
            // "abcdefghij" gives substring(2, 10) = "cdefghij", so "w1" becomes "w1cdefghij". A
            // null key is appended as the text "null".
            if(!TextUtils.isEmpty(instanceId)){
                String instanceIdTail = EwTracker.getInstance().getTrackKey();
                // 只取末尾8位
                if (!TextUtils.isEmpty(instanceIdTail) && instanceIdTail.length() > 8) {
                    instanceIdTail = instanceIdTail.substring(instanceIdTail.length() - 8, instanceIdTail.length());
                }
                instanceId += instanceIdTail;
                jsonObject.put("instanceId", instanceId);
            }

            // This logs the extended id, or the original argument when that argument was empty and
            // no suffix was added.
            Logger.info("JsBridgeDebug step trackForWeb instanceId = " + instanceId);

            jsonObject.put("webviewType", webviewType);

            jsonObject.put("webViewInstant", webViewInstant);

            // resList is left out entirely when the list is null or empty, rather than sent as an
            // empty array.
            if (localZipList != null && !localZipList.isEmpty()) {
                JSONArray localZipJsonArray = new JSONArray(localZipList);

                jsonObject.put("resList", localZipJsonArray);
            }
            // A null or empty user agent is normalised to "", so the webViewUA key is present in
            // every successful payload.
            if(TextUtils.isEmpty(webViewUseragent)){
                jsonObject.put("webViewUA", "");
            }else{
                jsonObject.put("webViewUA", webViewUseragent);
            }

            // The zip URL, last-modified and MD5 fields are added only when the entity's configure
            // map holds a non-null product keyed by the entity's own h5Url. Otherwise only the
            // h5Url parameter set above describes the package.
            if (entity != null) {
                Map<String, EwProduct> configureMap  = entity.getConfigureMap();
                if(configureMap != null && configureMap.containsKey(entity.getH5Url())){
                    EwProduct product = configureMap.get(entity.getH5Url());
                    if(product != null){
                        jsonObject.put("h5ZipRemoteUrl", product.getUrl());
                        jsonObject.put("h5ZipLastModified", product.getZipLastModified());
                        jsonObject.put("h5ZipMD5", product.getZipMd5());
                    }
                }
            }


            // The duration here is a long, so the non-finite-double rejection that trackWorkFlow
            // can hit does not occur.
            EwTracker.getInstance().sendJson("performance_monitor", jsonObject);
            Logger.info("JsBridgeDebug step trackForWeb pageUrl：" + pageUrl
                    + " step：" + step + " duration：" + duration
                    + " t0Type "+ t0_Type + "  "+ localZipList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录埋点：同步兜底结果
     */
    public static void trackFallbackSync(boolean result, long useTime ){
        // The boolean becomes the "成功"/"失败" label, and the long useTime is widened to the double
        // duration slot of trackWorkFlow.
        Logger.verbose("JsBridgeDebug EWSDK 同步兜底 "+(result ? "成功" : "失败")+" 耗时=" + useTime);
        trackWorkFlow("同步兜底",(result ? "成功" : "失败"),"","",useTime,"","","","","");
    }
}
