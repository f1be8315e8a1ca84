package com.dortemex.android.lib.lanmevo.http.listener;

/**
 * Listener of an upload request: the result as for any request, while the body is being sent.
 */
public interface OnUpdateListener<T> extends OnHttpListener<T> {
}
