/*
 * Enumerates the two HTTP request methods, GET and POST, for network calls.
 */
package com.dortemex.android.lib.dt.core.network;

public enum HttpMethod {
    GET,
    POST
}
