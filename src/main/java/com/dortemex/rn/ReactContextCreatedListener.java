/*
 * Single-method callback with no arguments or return value, signalling that creation has
 * completed.
 */
package com.dortemex.rn;

public interface ReactContextCreatedListener {
    // ReactContext 创建完成
    void createFinish();
}
