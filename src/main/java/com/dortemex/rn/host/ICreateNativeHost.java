package com.dortemex.rn.host;

/**
 * create RN Host, such as Package, JS Bundle etc
 */
public interface ICreateNativeHost {
    /**
     * Callback to fill a host with its packages, JS bundle and similar setup.
     */
    void createNativeHost(THBaseRNHost mReactNativeHost);
}
