package cn.DorteMex.ui;

import cn.DorteMex.domain.Address;

/**
 * 进程内共享的缓存数据
 */
public class GlobalCache {

    /**
     * 蓄电池页是否需要刷新
     */
    public static boolean storageBatteryFlag = false;

    /**
     * 当前选中的收货地址
     */
    public static Address currentAddress;

    /**
     * 埋点采样率（0~1），0 表示不采样
     */
    public static float sampleRate = 0f;
}
