/*
 * Contract for resolving a host request asynchronously, reporting the HostResponse or failure
 * through the callback.
 */
package com.alibaba.sdk.android.httpdns.cache;

import com.alibaba.sdk.android.httpdns.context.SdkContext;
import com.alibaba.sdk.android.httpdns.request.Callback;
import com.alibaba.sdk.android.httpdns.request.HostRequest;

public interface Lookup {
    void lookup(SdkContext context, HostRequest request, Callback<HostResponse> callback);
}
