package com.dortemex.android.lib.prism.report;

import android.app.Application;

import com.dortemex.android.lib.dt.core.log.ThDtLog;
import com.dortemex.android.lib.dt.core.network.HttpCallback;
import com.dortemex.android.lib.dt.core.network.HttpMethod;
import com.dortemex.android.lib.dt.core.network.HttpTaskManager;
import com.dortemex.android.lib.dt.core.network.RequestHelper;
import com.dortemex.android.lib.dt.core.util.ContextUtils;
import com.dortemex.android.lib.dt.core.util.PreferenceUtil;
import com.dortemex.android.lib.dt.oom.ThOOMApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The Prism reporter: holds the host provider and the report mode, passes the provider on to
 * {@link PrismDataReporter} and {@link PrismEventReporter}, sends monitor data in LIVE mode and
 * fetches the Prism part of the remote config into the "prism" preference.
 */
public final class PrismReporter {

    private static final String TAG = "PrismReporter";
    private static final String PREF_PRISM_CONFIG = "prism";

    private static volatile PrismReporter sInstance;
    private static volatile PrismHostProvider sProvider;
    private static volatile PrismReportMode sMode = PrismReportMode.LIVE;

    private final Application application;
    private volatile boolean inited;

    private PrismReporter(Application application) {
        this.application = application;
    }

    /**
     * @return the reporter, or null until {@link #init} has run
     */
    public static PrismReporter getInstance() {
        return sInstance;
    }

    public static void setPrismHostProvider(PrismHostProvider provider) {
        sProvider = provider;
        PrismDataReporter.setPrismHostProvider(provider);
        PrismEventReporter.bindProvider(provider);
    }

    public static void setPrismReportMode(PrismReportMode mode) {
        sMode = mode == null ? PrismReportMode.OFF : mode;
    }

    /**
     * Builds the reporter once; with mode OFF or without a provider it stays uninitialised.
     */
    public static synchronized void init(Application application, PrismHostProvider provider, PrismReportMode mode) {
        setPrismReportMode(mode);
        if (provider != null) {
            setPrismHostProvider(provider);
        }
        if (sInstance == null) {
            sInstance = new PrismReporter(application);
        }
        sInstance.inited = application != null && sProvider != null && sMode != PrismReportMode.OFF;
    }

    public boolean isInited() {
        return inited;
    }

    /**
     * Sends one monitor event in LIVE mode; does nothing otherwise.
     */
    public void sendMonitor(JSONObject event, JSONObject attributes, String monitorId, String[] tags,
                            String traceId, String spanId, long timestamp) {
        if (!inited || sMode != PrismReportMode.LIVE) {
            return;
        }
        PrismDataReporter.getInstance().sendMonitor(event, attributes, monitorId, tags, traceId, spanId, timestamp);
    }

    /**
     * Fetches the Prism config of this app from the config endpoint and keeps it in the "prism"
     * preference; only in LIVE mode and after init.
     */
    public void fetchAndApplyRemoteConfig() {
        if (!inited || sMode != PrismReportMode.LIVE) {
            return;
        }
        HttpTaskManager.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("configType", PREF_PRISM_CONFIG);
                map.put("appVersion", ContextUtils.getAppVersion(application));
                map.put("appId", PrismDataReporter.getInstance().getPrismAppId());
                new RequestHelper.Builder(HttpMethod.GET, ThOOMApi.API_CONFIG)
                        .params(map)
                        .callback(new HttpCallback.JsonCallback() {
                            @Override
                            public void onFailure(int code, String errorMessage) {
                                ThDtLog.v(TAG, "prism config onFailure :" + errorMessage);
                            }

                            @Override
                            public void onResponse(JSONObject jsonObject) {
                                if (!PrismDataReporter.isSuccessResponse(jsonObject)) {
                                    return;
                                }
                                JSONObject data = jsonObject.optJSONObject("data");
                                JSONObject config = data == null ? null : data.optJSONObject("config");
                                JSONObject prism = config == null ? null : config.optJSONObject(PREF_PRISM_CONFIG);
                                if (prism != null) {
                                    PreferenceUtil.setString(application, PREF_PRISM_CONFIG, prism.toString());
                                }
                            }
                        }).execute();
            }
        });
    }
}
