/*
 * Callback that receives one string event type and returns nothing.
 */
package com.telriren.android.shell.inter;

public interface FMCallback {
    void onEvent(String type);
}
