/*
 * Holds a whitelist that maps a source page path to the target paths it may pass the promotion
 * identifier to. loadConfig parses the whitelist from remote config into the static pathMap,
 * falling back to the built-in JSON. isPathAllowed normalizes both paths before looking up the
 * target in the source's list.
 */
package app.promotion;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.ApiConfigManager;
import cn.DorteMex.ui.DTReportAPI;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import com.alibaba.fastjson.TypeReference;

/**
 * 营销标识拼接白名单配置
 */
public class PromotionPathConfig {

    /**
     * Default whitelist, passed as the fallback to getValueOrDefault. Keys are source paths and
     * the arrays are their allowed targets; web pages appear in the normalized
     * "/enhancedWebView?url=" form.
     */
    public static final String CONFIG_JSON = "{\n" +
            "  \"/enhancedWebView?url=kylin\": [\n" +
            "    \"/accessory/item\",\n" +
            "    \"/enhancedWebView?url=beautyDetail\",\n" +
            "    \"/tire/item\",\n" +
            "    \"/tire\",\n" +
            "    \"/maintenance\",\n" +
            "    \"/product/detail\"\n" +
            "  ],\n" +
            "  \"/accessory/item\": [\n" +
            "    \"/placeOrder\",\n" +
            "    \"/placeOrder/layer\"\n" +
            "  ],\n" +
            "  \"/enhancedWebView?url=beautyDetail\": [\n" +
            "    \"/enhancedWebView?url=orderConfirm\",\n" +
            "    \"/placeOrder/layer\"\n" +
            "  ],\n" +
            "  \"/tire/item\": [\n" +
            "    \"/placeOrder\",\n" +
            "    \"/placeOrder/layer\"\n" +
            "  ],\n" +
            "  \"/tire\": [\n" +
            "    \"/tire/item\",\n" +
            "    \"/product/detail\"\n" +
            "  ],\n" +
            "  \"/maintenance\": [\n" +
            "    \"/placeOrder\"\n" +
            "  ],\n" +
            "  \"/product/detail\": [\n" +
            "    \"/placeOrder/layer\"\n" +
            "  ],\n" +
            " \"/placeOrder\":[\n" +
            "    \"/checkout\"\n" +
            "],\n" +
            " \"/placeOrder/layer\":[\n" +
            "    \"/checkout\"\n" +
            "]\n" +
            "}";
    /**
     * Null until loadConfig first parses successfully; a failed parse keeps the previous map.
     */
    public static HashMap<String, List<String>> pathMap;


    /**
     * 规范化路径字符串 统一套件路由
     *
     * @param path
     */
    public static String normalizePath(@NonNull String path) {
        path = path.trim();
        // Only web view routes are rewritten; other paths come back trimmed and otherwise
        // unchanged.
        if (path.startsWith("/enhancedWebView/")) {
            try {
                String newPath = path;
                if (path.contains("?")) {
                    newPath = path.substring(0, path.indexOf("?"));
                }
                if (!TextUtils.isEmpty(newPath)) {
                    // Example: "/enhancedWebView/kylin?from=a" is cut at the first "?" to
                    // "/enhancedWebView/kylin" and becomes "/enhancedWebView?url=kylin", which
                    // matches a whitelist key; the query part is dropped.
                    return newPath.replace("/enhancedWebView/", "/enhancedWebView?url=");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return path;
    }

    public static void loadConfig() {
        String configJson = ApiConfigManager.getInstance().getValueOrDefault(APIConfigEnum.PromotionPoolPageConfig, CONFIG_JSON);
        if (!TextUtils.isEmpty(configJson)) {
            try {
                // The anonymous subclass captures the generic map type, so Gson builds lists of
                // strings rather than untyped values.
                Type typeOfHashMap = new TypeReference<HashMap<String, List<String>>>() {
                }.getType();
                pathMap = new Gson().fromJson(configJson, typeOfHashMap);
            } catch (JsonSyntaxException e) {
                // After bad JSON is reported, pathMap is left as it was, so an earlier whitelist
                // stays in effect.
                e.printStackTrace();
                DTReportAPI.reportException(e, null);
            }
        }
    }

    /**
     * 检查配置中是否允许从 fromPath 跳转到 targetPath
     *
     * @param fromPath   起始的 path
     * @param targetPath 目标 path
     * @return true 如果 fromPath 的配置列表包含 targetPath，否则 false
     */
    public static boolean isPathAllowed(@NonNull String fromPath, @NonNull String targetPath) {

        String path = normalizePath(fromPath);
        String targetPath_ = normalizePath(targetPath);
        if (pathMap != null && !pathMap.isEmpty()) {
            if (pathMap.containsKey(path)) {
                List<String> allowedPaths = pathMap.get(path);
                // A key that is present with a null list counts as not allowed.
                return allowedPaths != null && allowedPaths.contains(targetPath_);
            }
        }
        // Also false when no config has been loaded, when the map is empty, or when the source
        // path has no entry.
        return false;
    }
}
