/*
 * Receives the outcome of an asynchronous request made through PostUtil.
 */
package com.dortemex.paysdk.net.http2;

import okhttp3.Call;
import okhttp3.Response;

public interface HttpCallback {
    void onSuccess(Call call, Response response);
    void onFailure(Call call, Exception e);
}
