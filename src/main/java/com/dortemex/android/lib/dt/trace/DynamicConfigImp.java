/*
 * Answers the trace library's dynamic config lookups from a ThTraceConfig, overriding two keys and
 * returning the caller's default for everything else.
 */
package com.dortemex.android.lib.dt.trace;

import com.tencent.mrs.plugin.IDynamicConfig;

public class DynamicConfigImp implements IDynamicConfig {
    private ThTraceConfig mThTraceConfig;

    public DynamicConfigImp(ThTraceConfig config) {
        mThTraceConfig = config;
    }

    /**
     * 获取配置信息
     *
     * @param key          获取的键
     * @param defaultValue 默认值
     * @return 有效值或者默认值
     */
    @Override
    public int get(String key, int defaultValue) {
        // Only the evil-method threshold key is answered from slowFunction. A null config falls
        // through to the default.
        if (ExptEnum.clicfg_matrix_trace_evil_method_threshold.name().equals(key)) {
            if (mThTraceConfig != null) {
                return mThTraceConfig.slowFunction;
            }
        }
        return defaultValue;
    }

    @Override
    public long get(String key, long defaultValue) {
        return defaultValue;
    }

    @Override
    public float get(String key, float defaultValue) {
        if ("clicfg_matrix_fps_sample_rate".equals(key) && mThTraceConfig != null) {
            double rate = mThTraceConfig.sampleRate;
            // A sampleRate of 0 yields 0.2f. Any other value, such as 0.5, is narrowed to float
            // and returned.
            return (rate != 0 && rate != Double.NaN) ? (float) rate : 0.2f;//默认0.2采样率
        }
        return defaultValue;
    }

    @Override
    public boolean get(String key, boolean defaultValue) {
        return defaultValue;
    }

    @Override
    public String get(String key, String defaultValue) {
        return defaultValue;
    }
}
