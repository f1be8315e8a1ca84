/*
 * Builds a new TrackingEventListener for every OkHttp call, passing it a sampling decision made at
 * that moment, the monitor rate, both listeners and the duration limit, all read from hooks a
 * subclass supplies.
 */
package app.track;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import okhttp3.Call;
import okhttp3.EventListener;

import org.json.JSONObject;

public abstract class TrackingListenerFactory implements EventListener.Factory {

    /**
     * Sixty seconds in milliseconds, the unit performanceTrack uses when comparing call durations.
     */
    private static final long MAX_DURATION = 60 * 1000;

    @NonNull
    @Override
    public EventListener create(@NonNull Call call) {
        return new TrackingEventListener(isTrack(), getNetworkMonitorRate(), getTrackListener(), getRequestStatsListener(), getMaxDuration());
    }

    // Samples calls by hashing device id plus current time against the monitor rate
    public boolean isTrack() {
        String deviceId = getDeviceId();
        long currentTimeMillis = System.currentTimeMillis();
        String uniqueIdStr = (!TextUtils.isEmpty(deviceId) ? deviceId : "") + currentTimeMillis;
        // Example: rate 0.05 gives a threshold of 500, so only hash buckets 0 to 499 out of 0 to
        // 9999 pass, about one call in twenty; debug mode passes every call.
        return isDebugMode() || Math.abs(uniqueIdStr.hashCode()) % 10000 < getNetworkMonitorRate() * 10000;
    }

    public abstract boolean isDebugMode();

    public abstract float getNetworkMonitorRate();

    public abstract String getDeviceId();

    public abstract TrackListener getTrackListener();

    public abstract StatsListener getRequestStatsListener();

    public long getMaxDuration() {
        return MAX_DURATION;
    }

    public interface TrackListener {

        void track(JSONObject data);
    }

    public interface StatsListener {

        void setStats(RequestStats requestStats);

    }
}
