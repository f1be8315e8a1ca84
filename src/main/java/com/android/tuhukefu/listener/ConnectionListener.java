/*
 * Callback interface with a single no-argument notification, onConnected.
 */
package com.android.tuhukefu.listener;

public interface ConnectionListener {
    void onConnected();
}
