package com.dortemex.android.lib.lanmevo.http.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the chat SDK's (lanmevo http, an EasyHttp-style client; no registry serves it) request
 * headers: holds the headers put into it, in order. The project calls the put
 * method by its minified name {@code f(key, value)}.
 */
public final class HttpHeaders {

    private final Map<String, String> headers = new LinkedHashMap<>();

    /** put: a null key or value is not added. */
    public void f(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        headers.put(key, value);
    }
}
