package com.tencent.mrs.plugin;

/**
 * Stand-in for Tencent Matrix's IDynamicConfig: no trace engine here: the config is never read.
 */
public interface IDynamicConfig {

    enum ExptEnum {
        clicfg_matrix_trace_fps_enable,
        clicfg_matrix_trace_evil_method_enable,
        clicfg_matrix_trace_evil_method_threshold,
        clicfg_matrix_trace_fps_time_slice,
        clicfg_matrix_trace_fps_report_threshold
    }

    String get(String key, String defStr);

    int get(String key, int defInt);

    long get(String key, long defLong);

    boolean get(String key, boolean defBool);

    float get(String key, float defFloat);
}
