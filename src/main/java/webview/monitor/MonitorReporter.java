/*
 * Builds WebView monitoring events as JSON and uploads them through the WebViewMonitor singleton's
 * abstract uploadEvent. Step reports funnel into reportEwWorkFlow, which first asks isEnable
 * whether to keep the event. The fallback, cache and config helpers reach it through
 * WebViewMonitor.reportEwWorkFlow, which delegates straight back here. JS bridge errors, resource
 * errors and performance or load-time events skip that gate and upload directly. A JSONException
 * while building an event drops that event.
 */
package webview.monitor;

import android.text.TextUtils;

import cn.DorteMex.bridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.bridge.preload.ew.EwConfigure;
import cn.DorteMex.bridge.preload.ew.EwProduct;
import cn.DorteMex.SafeWebViewBridge.jsbridge.util.StringUtil;
import cn.DorteMex.ew.EwConfig;
import cn.DorteMex.ew.track.PerformanceMonitorBean;

import app.callback.EwManager;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonitorReporter {

    /**
     * Reporting runs on a new thread, so the caller's enableH5Map is filled after this method
     * returns and from another thread. Callers should not read the map right away or share it
     * without synchronization.
     */
    public static void reportFallbackPackageTakeEffect(String category,
                                                       EwConfigure ewConfigure, Map<String, Boolean> enableH5Map) {
        // 在子线程上报兜底包生效情况，并记录各业务包是否启用
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With a configure, one success event is sent for the public product and then one
                // event per product. A null configure sends a single failure event with empty
                // fields, which isEnable always lets through.
                if (ewConfigure != null) {
                    String version = ewConfigure.getPubProduct().getName();
                    WebViewMonitor.getInstance().reportEwWorkFlow("兜底包生效",
                            "成功", version, "",
                            0, ewConfigure.getPubProduct().getUrl(), "",
                            category, ewConfigure.getPubProduct().getVersion(),
                            ewConfigure.getPubProduct().getName() + "_"
                                    + ewConfigure.getPubProduct().getVersion());

                    for (EwProduct h5Product : ewConfigure.getProducts()) {
                        // A product's name maps to true only when its enable value is exactly 1. A
                        // later product with the same name overwrites the earlier entry.
                        enableH5Map.put(h5Product.getName(), h5Product.getEnable() == 1);
                        String name = h5Product.getName();
                        WebViewMonitor.getInstance().reportEwWorkFlow("兜底包生效", "成功", name, "",
                                0, h5Product.getUrl(),
                                "", category, ewConfigure.getPubProduct().getVersion(),
                                h5Product.getName() + "_" + h5Product.getVersion());
                    }
                } else {
                    WebViewMonitor.getInstance().reportEwWorkFlow("兜底包生效", "失败", "",
                            "",
                            0, "", "", "", "", "");
                }
            }
        }).start();
    }

    /**
     * This report does not pass through isEnable, so each call uploads a jsBridgeError event. A
     * null argument leaves its key out, since JSONObject.put removes a key that is given null.
     */
    public static void reportJsBridgeError(String reason, String funcName, String funcParam,
                                           String errorMessage, String webUrl) {
        try {
            JSONObject params = new JSONObject();
            params.put("reason", reason);
            params.put("funcName", funcName);
            params.put("funcParam", funcParam);
            params.put("errorMessage", errorMessage);
            params.put("webUrl", webUrl);
            WebViewMonitor.getInstance().uploadEvent("jsBridgeError", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报资源加载失败的错误
     *
     * @param dataSource   发生错误的数据来源
     * @param errorMessage 错误信息
     * @param resourceUrl  出现错误的资源的url
     */
    public static void reportWebResourceError(String dataSource, String errorMessage,
                                              String resourceUrl) {
        // Like the JS bridge report, this one is not sampled. The reason text is fixed, and the
        // other three values pass through StringUtil.getStrNotNull before upload.
        try {
            JSONObject params = new JSONObject();
            params.put("dataSource", StringUtil.getStrNotNull(dataSource));
            params.put("reason", "web resource load error");
            params.put("errorMessage", StringUtil.getStrNotNull(errorMessage));
            params.put("resourceUrl", StringUtil.getStrNotNull(resourceUrl));
            WebViewMonitor.getInstance().uploadEvent("webError", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 缓存检查
     */
    public static void reportCacheCheck(boolean cacheChecked) {
        // Sent through the singleton's reportEwWorkFlow, so a success is subject to sampling while
        // a failure is always reported.
        WebViewMonitor.getInstance().reportEwWorkFlow("缓存检查", cacheChecked ? "成功" : "失败", "",
                "", 0, "", "", "", "", "");
    }

    /**
     * 上报兜底同步
     */
    public static void reportSyncFallback(boolean isSuccess, long duration) {
        // Duration is the only non-empty detail. A success is sampled unless the debug flag is on;
        // a failure always passes.
        WebViewMonitor.getInstance().reportEwWorkFlow("同步兜底", isSuccess ? "成功" : "失败", "",
                "", duration, "", "", "", "", "");
    }

    /**
     * 缓存是否命中
     */
    public static void reportCacheHit(String category, String content, int h5Size) {
        // A size of zero reports "否" with a fixed note and drops the content; any other size,
        // negatives included, reports "是" with the content. The "否" case always passes isEnable.
        if (h5Size == 0) {
            WebViewMonitor.getInstance().reportEwWorkFlow("是否缓存过", "否", "", "无前次请求的json",
                    0, "", "", category, "", "");
        } else {
            WebViewMonitor.getInstance().reportEwWorkFlow("是否缓存过", "是", content, "",
                    0, "", "", category, "", "");
        }
    }

    public static void reportCacheValidity(String category, String publicVersion,
                                           String bizVersion, String bizPackageName,
                                           boolean enableH5Res) {
        // The two branches differ only in the result label. bizPackageInfo joins name and version
        // with an underscore, so "home" and "1.2" give "home_1.2".
        if (enableH5Res) {
            WebViewMonitor.getInstance().reportEwWorkFlow("缓存有效性", "是", bizPackageName,
                    "", 0, "", "", category,
                    publicVersion, bizPackageName + "_" + bizVersion);
        } else {
            WebViewMonitor.getInstance().reportEwWorkFlow("缓存有效性", "否", bizPackageName,
                    "", 0, "", "", category,
                    publicVersion, bizPackageName + "_" + bizVersion);
        }
    }

    /**
     * 上报请求EW配置
     *
     * @param content         配置内容
     * @param isSuccess       是否请求成功
     * @param failureResponse 失败原因描述或服务端返回
     */
    public static void reportEwConfigRequest(String content, boolean isSuccess,
                                             String failureResponse) {
        // On failure, failureResponse fills the errorMessage field; on success it is ignored.
        if (isSuccess) {
            WebViewMonitor.getInstance().reportEwWorkFlow("请求EW配置", "成功", content, "",
                    0, "", "", "", "", "");
        } else {
            WebViewMonitor.getInstance().reportEwWorkFlow("请求EW配置", "失败", content,
                    failureResponse, 0, "", "", "", "", "");
        }
    }

    /**
     * 上报包更新检查
     *
     * @param category        日志分类
     * @param publicVersion   公共包版本号
     * @param bizPackageInfo  业务包
     * @param needUpdatePackageNames 是否需要更新
     */
    public static void reportProductUpdateCheck(String category, String publicVersion,
                                                EwProduct bizPackageInfo,
                                                boolean needUpdatePackageNames) {
        // bizPackageInfo must be non-null because both branches read it. The content field joins
        // name and version with a bar ("home|3"), and the package field joins them with an
        // underscore ("home_3").
        if (needUpdatePackageNames) {
            WebViewMonitor.getInstance().reportEwWorkFlow("比较是否更新", "是",
                    bizPackageInfo.getName() + "|" + bizPackageInfo.getVersion(), "", 0,
                    bizPackageInfo.getUrl(), "",
                    category, publicVersion, bizPackageInfo.getName() + "_"
                            + bizPackageInfo.getVersion());
        } else {
            WebViewMonitor.getInstance().reportEwWorkFlow("比较是否更新", "否",
                    bizPackageInfo.getName() + "|" + bizPackageInfo.getVersion(), "", 0,
                    bizPackageInfo.getUrl(), "",
                    category, publicVersion, bizPackageInfo.getName() + "_"
                            + bizPackageInfo.getVersion());
        }
    }

    /**
     * 上报EW工作流程
     *
     * @param step          步骤
     * @param result        是否成功
     * @param content       内容
     * @param errorMessage  失败原因
     * @param duration      耗时
     * @param h5ZipUrl      H5包下载地址
     * @param loadResList   加载的资源列表
     * @param category      日志分类
     * @param packageVersion  公共包版本号
     * @param bizPackageInfo 业务包包名_业务包版本号
     */
    public static void reportEwWorkFlow(String step, String result, String content,
                                        String errorMessage, double duration, String h5ZipUrl,
                                        String loadResList, String category, String packageVersion,
                                        String bizPackageInfo) {
        // Events rejected by the sampling gate are dropped before any JSON is built.
        if (!isEnable(step, result)) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("step", step);
            params.put("result", result);
            params.put("content", content);
            params.put("errorMessage", errorMessage);
            // JSONObject.put rejects a NaN or infinite double with JSONException, so such a
            // duration drops the whole event in the catch below.
            params.put("duration", duration);
            params.put("h5ZipRemoteUrl", h5ZipUrl);
            params.put("loadResList", loadResList);
            // x5IsReady is read from the static EwConfig field at upload time rather than passed
            // in.
            params.put("x5IsReady", EwConfig.x5IsReady);
            params.put("category", category);
            params.put("publicPackageVersion", packageVersion);
            params.put("businessPackageInfo", bizPackageInfo);
            WebViewMonitor.getInstance().uploadEvent("ewWorkFlow", params);
            params.toString();
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    /**
     * 上报性能埋点
     */
    public static void reportPerformance(PerformanceMonitorBean performanceMonitorBean) {
        // Uploads the bean's own JSON object without sampling, under the same event name that
        // reportLoadTime uses. The bean must be non-null.
        WebViewMonitor.getInstance().uploadEvent("performance_monitor",
                performanceMonitorBean.getTrackJsonObj());
    }

    /**
     * 自定义打点，加载耗时
     */
    public static void reportLoadTime(String from, long time, String pageName,
                                      WebViewPlusConfigEntity entity,
                                      boolean isH5ReslsDefault,
                                      String h5ZipUrl, String type, List<String> resList,
                                      String active, String webviewType, String webViewInstant,
                                      String webViewUA) {
        try {
            JSONObject params = new JSONObject();
            params.put("category", "加载时间");
            // Category is fixed and the page name fills the step field. Page name and url pass
            // through getStrNotNull first.
            params.put("step", StringUtil.getStrNotNull(pageName));
            params.put("duration", time);//加载时间
            params.put("pageUrl", StringUtil.getStrNotNull(from));//当前处于哪个页面，地址或者名称
            params.put("h5ResIsDefault", isH5ReslsDefault);//是否为默认资源
            params.put("h5Url", h5ZipUrl);
            params.put("t0_Type", type);

            // Example: active "main" with a 16-character session id "abcdefgh12345678" keeps the
            // last eight characters "12345678", giving "main12345678". An id of eight characters
            // or fewer is appended whole. An empty active leaves instanceId out entirely.
            if (!TextUtils.isEmpty(active)) {//webview 实例
                String curL = WebViewMonitor.getInstance().getSessionId();
                if (!TextUtils.isEmpty(curL) && curL.length() > 8) {
                    curL = curL.substring(curL.length() - 8, curL.length());
                    active = active + curL;
                } else {
                    active += curL;
                }
                params.put("instanceId", active);//active 加上会话 ID 的末 8 位
            }

            params.put("webviewType", webviewType);
            params.put("webViewInstant", webViewInstant);
            //加载的资源列表
            if (resList != null && !resList.isEmpty()) {
                // Only a non-empty list is added, as a JSON array; a null or empty list leaves
                // resList out.
                params.put("resList", new JSONArray(resList));
            }

            // A null or empty UA becomes an empty string, so the webViewUA key is always present.
            if (TextUtils.isEmpty(webViewUA)) {
                webViewUA = "";
            }
            params.put("webViewUA", webViewUA);

            //H5包的下载地址、修改时间和MD5
            if (entity != null) {
                // These three keys are added only when the entity's configure map holds a non-null
                // product under the entity's own H5 url; otherwise they are absent.
                Map<String, EwProduct> enableMapFile = entity.getConfigureMap();
                if (enableMapFile != null && enableMapFile.containsKey(entity.getH5Url())) {
                    EwProduct ewProduct = enableMapFile.get(entity.getH5Url());
                    if (ewProduct != null) {
                        params.put("h5ZipRemoteUrl", ewProduct.getUrl());
                        params.put("h5ZipLastModified", ewProduct.getZipLastModified());
                        params.put("h5ZipMD5", ewProduct.getZipMd5());
                    }
                }
            }
            WebViewMonitor.getInstance().uploadEvent("performance_monitor", params);
            Objects.toString(resList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides whether a workflow event is uploaded. The debug flag, a "失败" or "否" result, and four
     * named steps always pass. Otherwise the session id is joined with the current millisecond
     * time and hashed, so sampling is decided per call, not per session. With a sample rate of
     * 0.05 the threshold is 500, and a hash whose absolute value mod 10000 is 0 to 499 passes,
     * roughly five percent of calls.
     */
    public static boolean isEnable(String step, String result) {
        String s = WebViewMonitor.getInstance().getSessionId();
        if (TextUtils.isEmpty(s)) {
            s = "";
        }
        s = s + System.currentTimeMillis();
        return EwManager.getInstance().checkDebugFlag() ||
                "失败".equals(result)
                || "否".equals(result)
                || "页面开始加载".equals(step)
                || "加载前检查".equals(step)
                || "WebView状态检查".equals(step)
                || "加载公共包".equals(step)
                || Math.abs(s.hashCode()) % 10000 < WebViewMonitor.getInstance().getSampleRate() * 10000;
    }
}
