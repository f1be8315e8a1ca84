package com.dortemex.android.lib.tt.http.model;

/**
 * Cache policy of a request.
 */
public enum CacheMode {

    /** The request's own default policy: the response is taken from the network. */
    DEFAULT
}
