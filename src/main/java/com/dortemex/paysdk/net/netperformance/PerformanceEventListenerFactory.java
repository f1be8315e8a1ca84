/*
 * Creates a new PerformanceEventListener for each OkHttp Call, fixing at that moment whether the
 * call is sampled for reporting, the sampling rate and both listeners. Subclasses supply the debug
 * flag, device id, rate and listeners. Sampling hashes the device id together with the current
 * time into one of 10,000 buckets.
 */
package com.dortemex.paysdk.net.netperformance;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import okhttp3.Call;
import okhttp3.EventListener;

import org.json.JSONObject;

public abstract class PerformanceEventListenerFactory implements EventListener.Factory {

    @NonNull
    @Override
    public EventListener create(@NonNull Call call) {
        PerformanceEventListener eventListener = new PerformanceEventListener(isTrack(), getNetworkMonitorRate(), getTrackListener(), getRequestStatsListener());
        return eventListener;
    }

    public boolean isTrack() {
        String deviceId = getDeviceId();
        deviceId = TextUtils.isEmpty(deviceId) ? "" : deviceId;
        String id = new StringBuilder().append(deviceId).append(System.currentTimeMillis()).toString();
        // Debug mode always tracks; otherwise, for example, a rate of 0.05 tracks buckets 0
        // through 499 of 0–9999.
        return (isDebugMode()) ? true : Math.abs(id.hashCode()) % 10000 < getNetworkMonitorRate() * 10000;
    }

    public abstract boolean isDebugMode();

    public abstract String getDeviceId();

    public abstract float getNetworkMonitorRate();

    public abstract TrackListener getTrackListener();

    public abstract RequestStatsListener getRequestStatsListener();

    public interface TrackListener {
        void track(JSONObject jsonObject);
    }

    public interface RequestStatsListener {
        void setStats(Performance performance);
    }

}
