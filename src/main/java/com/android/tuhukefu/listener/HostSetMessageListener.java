/*
 * Callback interface receiving a source string and a host string.
 */
package com.android.tuhukefu.listener;

public interface HostSetMessageListener {
    void onHostSet(String src,String host);
}
