/*
 * Single-method callback, with no arguments, signalling that the common bundle finished running.
 */
package com.dortemex.rn;

public interface CommonBundleRunEndListener {
    // 公共包bundle执行结束
    void runCommonBundleEnd();
}
