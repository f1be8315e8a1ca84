/*
 * Callback that receives a response body as text together with the OkHttp Response.
 */
package com.android.tuhukefu;

import okhttp3.Response;

public interface StringResponseCallback {
    void onStringResponse(String response, Response call);
}
