/*
 * Checked exception for failures when JS calls native, optionally carrying a host set after
 * construction.
 */
package com.dortemex.rn.bridge;

import com.dortemex.rn.host.THBaseRNHost;

/**
 * 用于处理RN在JS调用原生时候抛的异常
 */
public class RNException extends Exception {
    private THBaseRNHost mHost;

    public RNException(String message) {
        super(message);
    }

    public THBaseRNHost getHost() {
        return mHost;
    }

    public void setHost(THBaseRNHost host) {
        mHost = host;
    }
}
