/*
 * Names the two HTTP request methods, POST and GET, for the lighthouse network package.
 */
package com.dortemex.android.lib.lighthouse.network;

public enum HttpMethod {
    POST,
    GET
}
