/*
 * Builds a NetMonitorConfig from a JSON object and fills in defaults for anything missing. It
 * reads level delays from netLevelRule, the probe URL, timings floored at 1000 ms, the interval
 * steps, the first usable reference URL and an optional override step table. parseConfigOrDefault
 * and parseConfigOrNull wrap parseConfig for raw strings. They turn blank input or any parse error
 * into the fallback or into null.
 */
package app.netmonitor;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NetMonitorConfigParser {
    public static final String CONFIG_KEY = "tuhuNetMonitorConfig";

    /**
     * Unlike the no-arg NetMonitorConfig constructor, this uses an empty probe URL.
     */
    public static NetMonitorConfig defaultConfig() {
        return new NetMonitorConfig(false, "",
                new DelayThresholds(), new IntervalStepConfig(),
                3000L, 15000L, 60000L);
    }

    public static NetMonitorConfig parseConfig(JSONObject json) throws JSONException {
        JSONObject netLevelRule = json.optJSONObject("netLevelRule");
        long l3DelayMs = 150L;
        long l2DelayMs = 300L;
        long l1DelayMs = 600L;
        // Each level is read from its own object's delayMs, and a missing level or key keeps that
        // level's default. For example, {"L2":{"delayMs":400}} gives 150, 400 and 600.
        if (netLevelRule != null) {
            JSONObject l3 = netLevelRule.optJSONObject("L3");
            if (l3 != null) {
                l3DelayMs = l3.optLong("delayMs", 150L);
            }
            JSONObject l2 = netLevelRule.optJSONObject("L2");
            if (l2 != null) {
                l2DelayMs = l2.optLong("delayMs", 300L);
            }
            JSONObject l1 = netLevelRule.optJSONObject("L1");
            if (l1 != null) {
                l1DelayMs = l1.optLong("delayMs", 600L);
            }
        }
        // Trimmed first, so a value of only whitespace counts as empty.
        String detectUrl = json.optString("detectUrl", "").trim();
        // 未配置探测地址时关闭弱网检测。
        boolean weakNetEnabled = json.optBoolean("enableWeakNetCheck", false);
        if (TextUtils.isEmpty(detectUrl)) {
            weakNetEnabled = false;
            detectUrl = "";
        }
        return new NetMonitorConfig(
                weakNetEnabled,
                detectUrl,
                new DelayThresholds(l3DelayMs, l2DelayMs, l1DelayMs),
                parseIntervalStep(json.optJSONObject("detectIntervalStep")),
                Math.max(1000L, json.optLong("detectTimeout", 3000L)),
                Math.max(1000L, json.optLong("businessTimeoutThreshold", 15000L)),
                Math.max(1000L, json.optLong("minDetectInterval", 60000L)),
                parseReferenceUrl(json.opt("referenceDetects")),
                json.optJSONObject("scheduleOverride") != null
                        ? parseIntervalStep(json.optJSONObject("scheduleOverride")) : null);
    }

    public static NetMonitorConfig parseConfigOrDefault(String value, NetMonitorConfig fallback) {
        // Null or empty input returns the fallback without attempting to parse.
        if (TextUtils.isEmpty(value)) {
            return fallback;
        }
        try {
            NetMonitorConfig config = parseConfig(new JSONObject(value));
            return config == null ? fallback : config;
        } catch (Exception e) {
            return fallback;
        }
    }

    public static NetMonitorConfig parseConfigOrNull(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return parseConfig(new JSONObject(value));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A missing key gives the fallback, and so does any String value, whether it is "stop" or not.
     * Other values go through optLong, which also returns the fallback when they are not numeric.
     * For example, "0-10s": 2000 gives 2000.
     */
    public static long optLongOrStop(JSONObject json, String key, long fallback) {
        if (!json.has(key)) {
            return fallback;
        }
        try {
            Object value = json.get(key);
            if (value instanceof String) {
                return "stop".equalsIgnoreCase(json.optString(key, "")) ? fallback : fallback;
            }
        } catch (Exception ignored) {
            // Treat invalid value as default to avoid config crash.
        }
        return json.optLong(key, fallback);
    }

    @Nullable
    public static DetectUrl parseReferenceUrl(@Nullable Object value) {
        // Only a JSON array is accepted. Elements that are not strings, or are blank after
        // trimming, are skipped, and the first remaining one wins. No such element gives null.
        if (!(value instanceof JSONArray)) {
            return null;
        }
        try {
            JSONArray arr = (JSONArray) value;
            for (int i = 0; i < arr.length(); i++) {
                Object item = arr.opt(i);
                String url = item instanceof String ? ((String) item).trim() : "";
                if (!TextUtils.isEmpty(url)) {
                    // 缺少协议头时补全 https，其余原样返回。
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        url = "https://" + url;
                    }
                    return new DetectUrl(url);
                }
            }
        } catch (Throwable ignored) {
            // 配置解析失败时降级为无参考地址。
        }
        return null;
    }

    /**
     * Null gives the all-default table. Each band key is read through optLongOrStop with the same
     * defaults as IntervalStepConfig, and stopAfterMax is always true here, so parsed tables pause
     * probing past 300s.
     */
    public static IntervalStepConfig parseIntervalStep(JSONObject json) {
        if (json == null) {
            return new IntervalStepConfig();
        }
        if (json.has(">300s")) {
            Object raw = json.opt(">300s");
            if (raw instanceof String) {
                "stop".equalsIgnoreCase((String) raw);
            }
        }
        return new IntervalStepConfig(
                optLongOrStop(json, "0-10s", 3000L),
                optLongOrStop(json, "10s-30s", 5000L),
                optLongOrStop(json, "30s-60s", 10000L),
                optLongOrStop(json, "60s-300s", 30000L),
                true);
    }
}
