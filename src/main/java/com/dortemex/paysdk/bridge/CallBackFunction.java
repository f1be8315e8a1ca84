package com.dortemex.paysdk.bridge;

/**
 * Delivers one string result across the cashier JS bridge.
 */
public interface CallBackFunction {

    void onCallBack(String s);
}
