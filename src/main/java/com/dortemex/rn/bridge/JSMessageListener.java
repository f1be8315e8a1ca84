/*
 * Callback that receives a message routed by JSMessageManager.
 */
package com.dortemex.rn.bridge;

public interface JSMessageListener {
    void handleMessage(Object message);
}
