/*
 * Declares the device queries an implementation supplies: two identifiers and whether the app is
 * running in the background.
 */
package com.alipay.sdk.m.cache;

public interface DeviceInfo
{
    String getAndroidId();

    String getSubscriberId();

    boolean isBackgroundRunning();
}
