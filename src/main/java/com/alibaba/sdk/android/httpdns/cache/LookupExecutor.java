/*
 * Runs a host lookup asynchronously. Each request is wrapped with its hostname, bounded by a
 * timeout policy, executed by a LookupTask and retried. It is then submitted on the context's
 * executor with the callback attached.
 */
package com.alibaba.sdk.android.httpdns.cache;

import com.alibaba.sdk.android.httpdns.config.HttpDnsConfig;
import com.alibaba.sdk.android.httpdns.context.SdkContext;
import com.alibaba.sdk.android.httpdns.request.Callback;
import com.alibaba.sdk.android.httpdns.request.CallbackWrapper;
import com.alibaba.sdk.android.httpdns.request.ChainedRequest;
import com.alibaba.sdk.android.httpdns.request.HostRequest;
import com.alibaba.sdk.android.httpdns.request.RequestWrapper;
import com.alibaba.sdk.android.httpdns.request.RetryTask;
import com.alibaba.sdk.android.httpdns.request.TimeoutPolicy;

public class LookupExecutor implements Lookup {
    private final HttpDnsConfig settings;
    private final ModuleBridge controller;
    /**
     * Despite its name, this holds the SdkContext given at construction. Only its timeout config
     * is read; the executor and LookupTask use the context passed to each lookup.
     */
    private final SdkContext httpConfig;

    public LookupExecutor(SdkContext httpConfig, HttpDnsConfig settings, ModuleBridge controller) {
        this.settings = settings;
        this.controller = controller;
        this.httpConfig = httpConfig;
    }

    @Override
    public void lookup(SdkContext context, HostRequest request, final Callback<HostResponse> callback) {
        HostnameHolder holder = new HostnameHolder(request.getHostname());
        RequestWrapper wrappedRequest = new RequestWrapper<>(request, holder);

        // request -> timeout policy -> lookup task, retried once
        ChainedRequest timeoutRequest = new ChainedRequest<>(wrappedRequest, new TimeoutPolicy(httpConfig.getTimeoutConfig()));
        ChainedRequest realRequest = new ChainedRequest<>(timeoutRequest, new LookupTask(context, settings, controller));
        RetryTask retry = new RetryTask<>(realRequest, 1);
        try {
            context.getExecutor().execute(new CallbackWrapper<>(retry, callback));
        } catch (Throwable t) {
            callback.onFailure(t);
        }
    }
}
