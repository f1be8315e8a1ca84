/*
 * Decides whether to fire a network pre-request for a route by running a QuickJS script that
 * returns a request description, then parsing that JSON and handing it to the pre-request loader.
 * tryPrefetch gives a per-route config from the config manager priority: its script is fetched
 * through a callback and run on the main thread by executeQuickJsWithBundle. Otherwise an RN
 * prefetch config entry for the route with an open AB test selects the shared JsPreRequestEngine,
 * run at once when its loaded script version matches the stored one and after loading otherwise.
 * Both runners feed the script's string result to sendPrefetchRequest, and timings and failures go
 * to the monitoring reporters.
 */
package cn.DorteMex.prefetch;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import vehicle.classes.PriviRaDetailLookup;
import app.monitor.KeyNodeReporter;
import app.prefetch.PrefetchMonitors;
import cn.DorteMex.prefetch.otter.PrefetchOtterConfig;
import cn.DorteMex.prefetch.otter.PreRequestConfigManager;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.ApiConfigCache;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.SpUtil;
import cn.dortemex.baseutility.util.JsonUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.dortemex.quickjs.JSContext.JSFunction;
import com.dortemex.quickjs.JSContext.JSObject;
import com.dortemex.rn.bundle.RNPackageInfo;
import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.hermes.RNBundlePathManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrefetchBlockChecker {

    /**
     * Evaluates the shared engine's script, builds parameters from the route, tag, AB value and
     * intent, and calls the main function; only a String result is forwarded, so null or any other
     * type returns false. Exceptions are reported and turned into false.
     */
    public static boolean executeQuickJs(String targetUrl, String tag, int canUsePrefetch, Intent intent, Context context) {
        try {
            PrefetchMonitors.reportEvent("JS\u9884\u8bf7\u6c42\u6267\u884c\u6587\u4ef6", targetUrl, "");
            long jsStart = System.currentTimeMillis();
            JsPreRequestEngine.getInstance().evaluateScript(JsPreRequestEngine.jsVersion);
            PrefetchMonitors.reportDuration(targetUrl, "JS\u6587\u4ef6\u6267\u884c\u8017\u65f6", System.currentTimeMillis() - jsStart);
            JSFunction function = JsPreRequestEngine.getInstance().getMainFunction();
            if (function != null) {
                JSObject param = JsPreRequestEngine.getInstance().buildPreRequestParams(
                        targetUrl,
                        tag,
                        canUsePrefetch,
                        intent);
                jsStart = System.currentTimeMillis();
                // The call runs on the calling thread; its duration is reported separately from
                // the script evaluation above.
                Object jsResult = function.call(param);
                PrefetchMonitors.reportDuration(targetUrl, "JS\u65b9\u6cd5\u6267\u884c\u8017\u65f6", System.currentTimeMillis() - jsStart);
                if (jsResult instanceof String) {
                    boolean sendSuccess = sendPrefetchRequest(targetUrl, (String) jsResult, intent, PreRequestSource.QUICKJS.getSource(), "");
                    return sendSuccess;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            DTReportAPI.reportThrowable(e, null);
            KeyNodeReporter.reportError(e.getMessage(), targetUrl, "");
        }
        return false;
    }

    /**
     * Same flow as executeQuickJs but on a context held per target URL, with script text and
     * parameters taken from the route config, and the config's query ignored keys passed on to the
     * request.
     */
    public static boolean executeQuickJsWithBundle(String targetUrl, String tag, int canUsePrefetch, Intent intent, PrefetchOtterConfig prefetchOtterConfig) {
        try {
            PrefetchMonitors.reportEvent("JS\u9884\u8bf7\u6c42\u6267\u884c\u6587\u4ef6", targetUrl, "");
            long jsStart = System.currentTimeMillis();
            QuickJsContextManager.getInstance().evaluateScript(targetUrl, prefetchOtterConfig.getJsPreRequestStr());
            PrefetchMonitors.reportDuration(targetUrl, "JS\u6587\u4ef6\u6267\u884c\u8017\u65f6", System.currentTimeMillis() - jsStart);
            JSFunction function = QuickJsContextManager.getInstance().getMainPreRequestFunction(targetUrl);
            if (function != null) {
                JSObject param = QuickJsContextManager.getInstance().buildGlobalParams(
                        targetUrl,
                        tag,
                        canUsePrefetch,
                        intent,
                        prefetchOtterConfig);
                jsStart = System.currentTimeMillis();
                Object jsResult = function.call(param);
                PrefetchMonitors.reportDuration(targetUrl, "JS\u65b9\u6cd5\u6267\u884c\u8017\u65f6", System.currentTimeMillis() - jsStart);
                if (jsResult instanceof String) {
                    boolean sendSuccess = sendPrefetchRequest(targetUrl, (String) jsResult, intent, PreRequestSource.QUICKJS_WITH_BUNDLE.getSource(),prefetchOtterConfig.getQueryIgnoredKeys());
                    return sendSuccess;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            DTReportAPI.reportThrowable(e, null);
            KeyNodeReporter.reportError(e.getMessage(), targetUrl, "");
        }
        return false;
    }

    public static boolean tryPrefetch(String targetUrl, String tag, Intent intent, Context context) {
        // When a filter is set, the intent has extras and shouldPreRequest returns true for them,
        // the method stops here, logs an info node and returns false.
        if (PreRequestLoader.getInstance().getPreRequestFilter() != null && intent != null && intent.getExtras() != null && PreRequestLoader.getInstance().getPreRequestFilter().shouldPreRequest(context, intent.getExtras(), targetUrl)) {
            KeyNodeReporter.reportInfo("", "/prefetch", targetUrl);
            return false;
        }
        PreRequestConfigManager.getInstance().refreshPreRequestConfig(targetUrl);

        // 预加载最优先，找到最新的配置后执行，找不到再看是否启用rn预请求的配置
        if (PreRequestConfigManager.getInstance().isPreRequestAvailable(targetUrl)) {
            long jsStart = System.currentTimeMillis();
            PrefetchOtterConfig prefetchOtterConfig = PreRequestConfigManager.getInstance().getConfig(targetUrl);
            // This path dereferences the intent without a null check, so callers must pass one;
            // the AB result is stored as a string extra.
            intent.putExtra("rnPreRequestABResult", PreRequestLoader.getInstance().getHookListener().getAbTestResult(prefetchOtterConfig.getAbTestCode()) + "");
            // The callback may run later; the script only runs when a config with non-empty script
            // text arrives, and that work is posted to the main looper.
            PreRequestConfigManager.getInstance().ensurePreRequestJs(targetUrl, prefetchOtterConfig1 -> {
                if (prefetchOtterConfig1 != null && !TextUtils.isEmpty(prefetchOtterConfig1.getJsPreRequestStr())) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        String abConfigJson = ApiConfigCache.getInstance().getConfig(APIConfigEnum.JsPreRequestABConfig);
                        // Stays -1 when no entry in the JS pre-request AB config names this route;
                        // otherwise the first matching entry's AB test result is used.
                        int canUsePrefetch = -1;
                        if (!TextUtils.isEmpty(abConfigJson)) {
                            List<RNPrefetchConfig> rnPrefetchConfigList = JsonUtil.parseList(abConfigJson, RNPrefetchConfig.class);
                            if (rnPrefetchConfigList != null && rnPrefetchConfigList.size() > 0) {
                                for (RNPrefetchConfig rnPrefetchConfig : rnPrefetchConfigList) {
                                    if (rnPrefetchConfig != null) {
                                        if (TextUtils.equals(rnPrefetchConfig.getRouterUrl(), targetUrl)) {
                                            canUsePrefetch = PreRequestLoader.getInstance().getHookListener().getAbTestResult(rnPrefetchConfig.getAbTestCode());
                                            executeQuickJsWithBundle(targetUrl, tag, canUsePrefetch, intent, prefetchOtterConfig1);
                                            PrefetchMonitors.reportDuration(targetUrl, "JS\u9884\u8bf7\u6c42\u603b\u4f53\u8017\u65f6", System.currentTimeMillis() - jsStart);
                                            // Returning here keeps the fallback call below from
                                            // running the script a second time.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                        executeQuickJsWithBundle(targetUrl, tag, canUsePrefetch, intent, prefetchOtterConfig1);
                        PrefetchMonitors.reportDuration(targetUrl, "JS\u9884\u8bf7\u6c42\u603b\u4f53\u8017\u65f6", System.currentTimeMillis() - jsStart);
                    });
                }
            });
            // True here means the pre-request was scheduled, not sent; if no script arrives,
            // nothing is sent.
            return true;
        }
        String configJson = ApiConfigCache.getInstance().getConfig(APIConfigEnum.RNPrefetchConfig);
        if (!TextUtils.isEmpty(configJson)) {
            List<RNPrefetchConfig> rnPrefetchConfigList = JsonUtil.parseList(configJson, RNPrefetchConfig.class);
            RNPrefetchConfig rnPrefetchConfig = null;
            if (rnPrefetchConfigList != null && rnPrefetchConfigList.size() > 0) {
                // Picks the first entry for this route whose AB test is open; entries for the
                // route with a closed test are skipped and the search goes on.
                for (RNPrefetchConfig item : rnPrefetchConfigList) {
                    if (item != null) {
                        if (TextUtils.equals(item.getRouterUrl(), targetUrl)) {
                            if (PreRequestLoader.getInstance().getHookListener().isOpen(item.getAbTestCode())) {
                                rnPrefetchConfig = item;
                                break;
                            }
                        }
                    }
                }
            }
            // The variable is reused for the second config; canUsePrefetch comes from the first
            // entry for the route whether or not its test is open.
            configJson = ApiConfigCache.getInstance().getConfig(APIConfigEnum.JsPreRequestABConfig);
            int canUsePrefetch = -1;
            if (!TextUtils.isEmpty(configJson)) {
                List<RNPrefetchConfig> innerRNPrefetchConfigList = JsonUtil.parseList(configJson, RNPrefetchConfig.class);
                if (innerRNPrefetchConfigList != null && innerRNPrefetchConfigList.size() > 0) {
                    for (RNPrefetchConfig innerRNPrefetchConfig : innerRNPrefetchConfigList) {
                        if (innerRNPrefetchConfig != null) {
                            if (TextUtils.equals(innerRNPrefetchConfig.getRouterUrl(), targetUrl)) {
                                canUsePrefetch = PreRequestLoader.getInstance().getHookListener().getAbTestResult(innerRNPrefetchConfig.getAbTestCode());
                                break;
                            }
                        }
                    }
                }
            }
            if (rnPrefetchConfig != null) {
                try {
                    // On this path the AB result extra is the fixed string "2" rather than a
                    // lookup.
                    intent.putExtra("rnPreRequestABResult", "2");
                    String currentVersion = SpUtil.getString(context, "quick_js_file_version");
                    RNPackageInfo packageInfo = RNEnvMonitor.getInstance().getRNPackageInfo("");
                    // Without package info from the monitor, a fallback is built from the assets
                    // script path, passing the default business version for both version
                    // arguments.
                    if (packageInfo == null) {
                        packageInfo = new RNPackageInfo("", RNBundlePathManager.getInstance().getAssetsJsPreRequestPath(""),
                                RNEnvMonitor.getInstance().getBizDefaultVersion(""),
                                RNEnvMonitor.getInstance().getBizDefaultVersion(""),
                                false);
                    }
                    final RNPackageInfo rnPackageInfo = packageInfo;
                    long jsStart = System.currentTimeMillis();
                    // Engine setup runs once, guarded by its initialized flag, while initContext
                    // runs on every call.
                    if (!JsPreRequestEngine.getInstance().initialized) {
                        PrefetchMonitors.reportEvent("", targetUrl, "");
                        long engineStart = System.currentTimeMillis();
                        JsPreRequestEngine.getInstance().initQuickJs();
                        PrefetchMonitors.reportDuration(targetUrl, "", System.currentTimeMillis() - engineStart);
                    }
                    JsPreRequestEngine.getInstance().initContext();
                    // Runs synchronously only when a script version is loaded and equals the
                    // stored file version; the return value then says whether the request was
                    // sent.
                    if (!TextUtils.isEmpty(JsPreRequestEngine.jsVersion)
                            && TextUtils.equals(currentVersion, rnPackageInfo.getVersion())) {
                        boolean success = executeQuickJs(targetUrl, tag, canUsePrefetch, intent, context);
                        PrefetchMonitors.reportDuration(targetUrl, "JS\u9884\u8bf7\u6c42\u603b\u4f53\u8017\u65f6", System.currentTimeMillis() - jsStart);
                        return success;
                    } else {
                        PrefetchMonitors.reportEvent("JS\u9884\u8bf7\u6c42\u52a0\u8f7d\u6587\u4ef6", targetUrl, "");
                        // Copied into an effectively final local because the lambda below captures
                        // it.
                        int finalCanUsePrefetch = canUsePrefetch;
                        // Loads the script, then posts execution to the main looper; the method
                        // returns true at once, before any request is built.
                        PrefetchExecutor.loadAndRun(() -> {
                            new Handler(Looper.getMainLooper()).post(() -> {
                                executeQuickJs(targetUrl, tag, finalCanUsePrefetch, intent, context);
                                PrefetchMonitors.reportDuration(targetUrl, "JS\u9884\u8bf7\u6c42\u603b\u4f53\u8017\u65f6", System.currentTimeMillis() - jsStart);
                            });
                        }, targetUrl);
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DTReportAPI.reportThrowable(e, null);
                    KeyNodeReporter.reportError(e.getMessage(), targetUrl, "");
                }
            }
        }
        // False when no RN config exists, no route entry has an open test, or setup threw.
        return false;
    }

    /**
     * Expects content to be a JSON object; anything else makes getAsJsonObject throw, which is
     * caught and gives false. method, contentType, host, urlPath and requestParam are required,
     * while header and customHost are optional.
     */
    public static boolean sendPrefetchRequest(String targetUrl, String content, Intent intent, String preRequestSource, String ignoredKeys) {
        try {
            if (!TextUtils.isEmpty(content)) {

                JsonObject jsonObject = JsonParser.parseString(content).getAsJsonObject();
                if (jsonObject != null) {
                    String method = "";
                    if (jsonObject.has("method")) {
                        method = jsonObject.get("method").getAsString();
                    }
                    String contentType = "";
                    if (jsonObject.has("contentType")) {
                        contentType = jsonObject.get("contentType").getAsString();
                    }
                    String host = "";
                    if (jsonObject.has("host")) {
                        host = jsonObject.get("host").getAsString();
                    }
                    String originHost = "";
                    if (jsonObject.has("customHost")) {
                        originHost = jsonObject.get("customHost").getAsString();
                    }
                    String urlPath = "";
                    if (jsonObject.has("urlPath")) {
                        urlPath = jsonObject.get("urlPath").getAsString();
                    }
                    // For bundle-sourced requests without a custom host, host and path are joined
                    // with exactly one slash: a host ending in "/" with path "/q" gives path "q",
                    // and a host without one with path "q" gives "/q".
                    if (PreRequestSource.QUICKJS_WITH_BUNDLE.getSource().equals(preRequestSource)) {
                        if (TextUtils.isEmpty(originHost)) {
                            if (urlPath.startsWith("/")) {
                                if (host.endsWith("/")) {
                                    urlPath = urlPath.substring(1);
                                }
                            } else {
                                if (!host.endsWith("/")) {
                                    urlPath = "/" + urlPath;
                                }
                            }
                        }
                    }
                    String tag = "";
                    if (jsonObject.has("")) {
                        tag = jsonObject.get("").getAsString();
                    }
                    String tempPrefetchID = "";
                    // The prefetch ID stays empty unless the intent carries the
                    // PriviRaDetailLookup.VEHICLE_CLASS_KEY extra.
                    if (intent != null) {
                        if (intent != null && intent.hasExtra(PriviRaDetailLookup.VEHICLE_CLASS_KEY)) {
                            tempPrefetchID = intent.getStringExtra(PriviRaDetailLookup.VEHICLE_CLASS_KEY);
                        }
                    }
                    // Any empty required field or a missing requestParam falls through to false
                    // without sending anything.
                    if (!TextUtils.isEmpty(method) && !TextUtils.isEmpty(contentType) && !TextUtils.isEmpty(host) && !TextUtils.isEmpty(urlPath)) {
                        if (jsonObject.has("requestParam")) {
                            // A requestParam that is not an object throws here and is caught,
                            // giving false.
                            JsonObject postParams = jsonObject.get("requestParam").getAsJsonObject();
                            if (postParams != null) {
                                Map<String, Object> customHeaders = new HashMap<>();

                                // 获取自定义的 header 字段
                                if (jsonObject.has("header")) {
                                    // The header element is serialized back to JSON text and
                                    // parsed into a string map; a null map adds no headers.
                                    String headerJson = jsonObject.get("header").toString();
                                    Map<String, String> headers = JsonUtil.parseStringMap(headerJson);
                                    if (headers != null) {
                                        customHeaders.putAll(headers);
                                    }
                                }

                                if ((intent != null) && intent.hasExtra("coldStartPreRequest")) {
                                    // Cold-start requests get this header whenever the intent has
                                    // that extra, whatever its value.
                                    customHeaders.put("coldStartPreRequest", "1");
                                }

                                // The config is created, given the custom host, prepared and
                                // registered with the loader in this order, all before
                                // executePreRequest is called.
                                PrefetchConfig prefetchConfig = PrefetchConfigHelper.createPrefetchConfig(targetUrl, method, host, urlPath, contentType, preRequestSource, ignoredKeys);
                                prefetchConfig.setCustomHost(originHost);
                                PrefetchConfigHelper.prepareConfig(prefetchConfig);
                                PreRequestLoader.getInstance().addBizConfig(prefetchConfig);

                                // The cast holds because postParams is a JsonObject, for which
                                // toJsonValue always returns a JSONObject.
                                JSONObject jsonObject2 = (JSONObject) toJsonValue(postParams);
                                PreRequestLoader.getInstance().executePreRequest(prefetchConfig,
                                        jsonObject2,
                                        tag,
                                        tempPrefetchID, customHeaders);
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            DTReportAPI.reportThrowable(e, null);
            KeyNodeReporter.reportError(e.getMessage(), targetUrl, "");
        }
        return false;
    }

    /**
     * Recursively converts a Gson tree into org.json values: objects and arrays become new
     * JSONObject and JSONArray instances, primitives become Boolean, Number or String, and
     * JsonNull or anything else becomes JSONObject.NULL.
     */
    public static Object toJsonValue(JsonElement json) throws JSONException {
        if (json.isJsonObject()) {
            // 如果是字典，遍历所有的键值对
            JSONObject jsonObject = new JSONObject();
            for (String key : json.getAsJsonObject().keySet()) {
                jsonObject.put(key, toJsonValue(json.getAsJsonObject().get(key)));
            }
            return jsonObject;
        } else if (json.isJsonArray()) {
            // 如果是数组，递归处理数组中的每个元素
            JSONArray jsonArray = new JSONArray();
            for (JsonElement element : json.getAsJsonArray()) {
                jsonArray.put(toJsonValue(element));
            }
            return jsonArray;
        } else if (json.isJsonPrimitive()) {
            // 如果是原始类型（字符串、布尔、数字等）
            JsonPrimitive primitive = json.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            } else if (primitive.isNumber()) {
                // The Number is returned as Gson supplies it, with no conversion to a specific
                // numeric type here.
                return primitive.getAsNumber();
            } else if (primitive.isString()) {
                return primitive.getAsString();
            }
        }
        // 如果是null或不支持的类型，返回JSONObject.NULL
        return JSONObject.NULL;
    }
}
