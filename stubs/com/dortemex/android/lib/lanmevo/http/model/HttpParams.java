package com.dortemex.android.lib.lanmevo.http.model;

/**
 * Stand-in for the chat SDK's (lanmevo http, an EasyHttp-style client; no registry serves it) request
 * parameters. The project only passes it to IRequestInterceptor and calls none of its members.
 */
public final class HttpParams {
}
