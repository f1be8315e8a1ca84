/*
 * Holds the monitor's on switch, stage, sample rate and scene black and white lists. load reads a
 * JSON string under one config key into this class. The separate legacy keys are read one by one
 * only when that string is empty, fails to parse or yields null. buildBlackList and buildWhiteList
 * turn the lists into sets for the monitor, and the black list always includes
 * PageUrlMatcher.excludedPages.
 */
package cn.DorteMex.perf.frame;

import android.text.TextUtils;

import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.ApiConfigManager;
import cn.dortemex.baseutility.util.JsonUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 卡顿监控配置（Gson 多字段结构）。
 * <p>
 * 优先读取 JSON 格式的 "FrameDropConfig" 配置；
 * 为空或解析失败时，fallback 到各独立配置 key。
 */
public class FrameDropConfig implements Serializable {

    /**
     * The serialized names match the legacy key names, so both sources use the same names.
     */
    @SerializedName("EnableFrameDropMonitor")
    private int enableFrameDropMonitor;

    @SerializedName("FrameDropStage")
    private int frameDropStage;

    @SerializedName("FrameDropSampleRate")
    private float frameDropSampleRate;

    /** 黑名单场景 */
    @SerializedName("FrameDropSceneBlackList")
    private List<String> frameDropSceneBlackList;

    /** 白名单场景 */
    @SerializedName("FrameDropSceneWhiteList")
    private List<String> frameDropSceneWhiteList;

    // ========== Getters ==========

    public boolean isMonitorEnabled() { return enableFrameDropMonitor == 1; }

    public int getStage() { return frameDropStage; }

    public float getSampleRate() { return frameDropSampleRate; }

    /**
     * 从各独立配置 key 读取配置。
     */
    private static FrameDropConfig loadFromLegacyKeys() {
        FrameDropConfig config = new FrameDropConfig();
        // Unparseable values fall back to monitor off, stage 0 and a sample rate of 0.01.
        config.enableFrameDropMonitor = parseInt(ApiConfigManager.getInstance().getValueForKey("EnableFrameDropMonitor","0"), 0);
        config.frameDropStage = parseInt(ApiConfigManager.getInstance().getValueForKey("FrameDropStage","0"), 0);
        config.frameDropSampleRate = parseFloat(ApiConfigManager.getInstance().getValueForKey("FrameDropSampleRate","0.01"), 0.01f);
        config.frameDropSceneBlackList = parseSceneListString(ApiConfigManager.getInstance().getValueForKey("FrameDropSceneBlackList",""));
        config.frameDropSceneWhiteList = parseSceneListString(ApiConfigManager.getInstance().getValueForKey("FrameDropSceneWhiteList",""));
        return config;
    }

    private static float parseFloat(String value, float defaultValue) {
        // Parse failures, including a null value, return the default instead of throwing.
        try { return Float.parseFloat(value); }
        catch (Exception e) { return defaultValue; }
    }

    private static int parseInt(String value, int defaultValue) {
        try { return Integer.parseInt(value); }
        catch (Exception e) { return defaultValue; }
    }

    /** 解析逗号分隔的场景黑白名单字符串 */
    private static List<String> parseSceneListString(String value) {
        // Null or empty input gives an immutable empty list; "a, ,b" gives [a, b], since blank
        // items are dropped after trimming.
        if (TextUtils.isEmpty(value)) return Collections.emptyList();
        String[] items = value.split(",");
        ArrayList<String> list = new ArrayList<>(items.length);
        for (String s : items) {
            String trimmed = s.trim();
            if (!TextUtils.isEmpty(trimmed)) list.add(trimmed);
        }
        return list;
    }

    /**
     * 构造场景黑名单 Set。
     * 内部包含 {@link PageUrlMatcher#excludedPages}（硬编码黑名单），
     * 配置中的黑名单作为补充。
     */
    public Set<String> buildBlackList() {
        // A fresh set is built on each call, seeded with the hard-coded exclusions, so config can
        // add scenes but not remove them.
        HashSet<String> set = new HashSet<>(PageUrlMatcher.excludedPages);
        if (frameDropSceneBlackList != null && !frameDropSceneBlackList.isEmpty()) {
            for (String item : frameDropSceneBlackList) {
                if (!TextUtils.isEmpty(item)) {
                    set.add(item.trim());
                }
            }
        }
        return set;
    }

    /**
     * 构造场景白名单 Set，未配置时为空集。
     */
    public Set<String> buildWhiteList() {
        if (frameDropSceneWhiteList == null || frameDropSceneWhiteList.isEmpty()) {
            // An empty white list comes back as an immutable empty set.
            return Collections.emptySet();
        }
        HashSet<String> set = new HashSet<>(frameDropSceneWhiteList.size());
        for (String item : frameDropSceneWhiteList) {
            if (!TextUtils.isEmpty(item)) {
                set.add(item.trim());
            }
        }
        return set;
    }
    public static FrameDropConfig load() {
        // An empty value goes straight to the legacy keys.
        String jsonValue = ApiConfigManager.getInstance().getValueOrDefault(APIConfigEnum.FrameDropConfig, "");
        if (!TextUtils.isEmpty(jsonValue)) {
            try {
                FrameDropConfig config = JsonUtil.fromJson(jsonValue, FrameDropConfig.class);
                // A null parse result also falls back to the legacy keys.
                if (config != null) {
                    return config;
                }
            } catch (Exception e) {
                // 解析失败，回退到独立配置 key
            }
        }
        return loadFromLegacyKeys();
    }
}
