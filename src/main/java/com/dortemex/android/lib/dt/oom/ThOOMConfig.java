package com.dortemex.android.lib.dt.oom;

/**
 * Settings read by ThOOMHandler.init. Nothing is monitored unless isOn is set to true.
 */
public class ThOOMConfig {
    /**
     * 是否开启内存监控，默认关闭
     */
    public boolean isOn;
    /**
     * 轮询间隔 默认    15秒
     */
    public long interval = 15 * 1000;
    /**
     * 线程数阈值, 默认 -1
     */
    public int threadThreshold = -1;
    /**
     * 文件描述符阈值, 默认 1000
     */
    public int FDThreshold = 1000;
    /**
     * V空间阈值，默认 3650000
     */
    public int VSSThreshold = 3650000;
    /**
     * 堆内存大小（与RAM比值），默认 0.9
     */
    public double heapRatio = 0.9;
}
