package com.dortemex.android.lib.prism.report;

import android.app.Activity;
import android.app.Application;

import com.dortemex.android.lib.dt.core.ActivityMonitor;
import com.dortemex.android.lib.dt.core.InitParameter;
import com.dortemex.android.lib.dt.core.log.ThDtLog;
import com.dortemex.android.lib.dt.core.network.Api;

/**
 * The default {@link PrismHostProvider}: app id and app key from the {@link InitParameter}, the
 * server from {@link Api#HOST} (set by Api.initApi before the provider is built), the top page
 * and internal errors from the host's {@link PrismHostInject} when one is set.
 */
public class InitParameterPrismHostProvider implements PrismHostProvider {

    private static final String TAG = "PrismHostProvider";

    private final Application application;
    private final InitParameter parameter;
    private final PrismHostInject hostInject;

    public InitParameterPrismHostProvider(Application application, InitParameter parameter,
                                          PrismHostInject hostInject) {
        this.application = application;
        this.parameter = parameter;
        this.hostInject = hostInject;
    }

    @Override
    public String getTopActivityClassName() {
        if (hostInject != null) {
            String name = hostInject.getTopActivityClassName();
            if (name != null) {
                return name;
            }
        }
        Activity activity = ActivityMonitor.getInstance().getTopActivity();
        return activity == null ? null : activity.getClass().getName();
    }

    @Override
    public void onInternalError(Exception e) {
        if (hostInject != null) {
            hostInject.onInternalError(e);
        } else {
            ThDtLog.e(TAG, "prism internal error: " + (e == null ? "" : e.getMessage()));
        }
    }

    @Override
    public String getPrismAppId() {
        return parameter == null ? null : parameter.getAppId();
    }

    @Override
    public String getPrismAppKey() {
        return parameter == null ? null : parameter.getAppKey();
    }

    @Override
    public String getServerUrl() {
        String host = Api.HOST;
        return host != null && host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }
}
