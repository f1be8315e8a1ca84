package com.dortemex.android.lib.dt.trace;

/**
 * slowFunction and sampleRate reach Matrix through DynamicConfigImp.
 */
public class ThTraceConfig {
    /**
     * 开关  默认 false
     */
    public boolean isOn;
    /**
     * 耗时方法执行时间 约束  默认 300
     */
    public int slowFunction = 300;
    /**
     * 采样率 比如 0.50 代表50% 默认0.2f 代表 20%
     */
    public double sampleRate = 0.2f;
}
