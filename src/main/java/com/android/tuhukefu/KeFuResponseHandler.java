package com.android.tuhukefu;

/**
 * Receives the responses of the customer-service requests, with the message they belong to.
 */
public interface KeFuResponseHandler {

    void onResponse(String message, okhttp3.Response response);
}
