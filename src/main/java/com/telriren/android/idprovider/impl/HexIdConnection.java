package com.telriren.android.idprovider.impl;

import androidx.annotation.Nullable;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * 设备指纹连接实现
 */
public interface HexIdConnection {

    /**
     * 当前连接服务是否支持
     */
    boolean isSupported();

    /**
     * @return 当前 provider 提供的设备指纹 id, 如果异常或不支持则为 null
     */
    @Nullable
    String getDeviceId();

    @Nullable
    String getAppKey();

    @Nullable
    String getVendorId();

    /**
     * @return 日志
     */
    @Nullable
    String getLog();

    String getServiceAction();

    /**
     * @return 当前 provider 提供的备用指纹 id
     */
    @Nullable
    String getFallbackId();

    /**
     * 设置线程池并绑定服务
     */
    void setExecutor(ThreadPoolExecutor executor);
}
