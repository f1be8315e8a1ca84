/*
 * Creates a fresh PerformanceTracker for every OkHttp call, fixing at that moment whether the call
 * is sampled, plus the ratio, both listeners and the duration limit. Subclasses supply the device
 * id, listeners, debug flag and ratio.
 */
package net.veltetra;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import okhttp3.Call;
import okhttp3.EventListener;

import org.json.JSONObject;

public abstract class PerformanceTrackerFactory implements EventListener.Factory {

    /**
     * Milliseconds, matching the millisecond durations the tracker compares against it.
     */
    private static final long MAX_DURATION = 60 * 1000;

    @NonNull
    @Override
    public EventListener create(@NonNull Call call) {
        return new PerformanceTracker(isTrack(), getNetworkMonitorRate(), getTrackListener(), getRequestStatsListener(), getMaxDuration());
    }

    public abstract String getDeviceId();

    public abstract TrackListener getTrackListener();

    public abstract RequestStatsListener getRequestStatsListener();

    public abstract boolean isDebugMode();

    public abstract float getNetworkMonitorRate();

    public boolean isTrack() {
        String deviceId = getDeviceId();
        long curTime = System.currentTimeMillis();
        String key = (TextUtils.isEmpty(deviceId) ? "" : deviceId) + curTime;
        // A rate of 0.05 gives a threshold of 500, so keys whose absolute hash mod 10000 falls in
        // 0..499 are tracked; debug mode tracks every call.
        return isDebugMode() || Math.abs(key.hashCode()) % 10000 < getNetworkMonitorRate() * 10000.0F;
    }

    public long getMaxDuration() {
        return MAX_DURATION;
    }

    public interface RequestStatsListener {
        void onRequestStats(ApiPerformance apiPerformance);
    }

    public interface TrackListener {
        void track(JSONObject json);
    }

}
