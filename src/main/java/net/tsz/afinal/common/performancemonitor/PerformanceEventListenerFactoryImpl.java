/*
 * Supplies a PerformanceTrackerFactory with settings given once at construction: two listeners, a
 * slow-request threshold, a monitor rate and a device id. Each overridden getter returns the
 * matching field, and debug mode is always reported as off.
 */
package net.tsz.afinal.common.performancemonitor;

import net.veltetra.PerformanceTrackerFactory;

/**
 * 性能监控工厂
 */
public class PerformanceEventListenerFactoryImpl extends PerformanceTrackerFactory {

    /**
     * These fields are public and not final, so reassigning one after construction changes what
     * its getter returns on the next call.
     */
    public TrackListener trackListener;

    public RequestStatsListener requestStatsListener;

    /**
     * 慢请求阀值
     */
    public int maxDuration;

    /**
     * 监控率
     */
    public float monitorRate;

    public String deviceId;

    public PerformanceEventListenerFactoryImpl(TrackListener trackListener,
                                               RequestStatsListener requestStatsListener,
                                               int maxDuration,
                                               float monitorRate,
                                               String deviceId) {
        this.trackListener = trackListener;
        this.requestStatsListener = requestStatsListener;
        this.maxDuration = maxDuration;
        this.monitorRate = monitorRate;
        this.deviceId = deviceId;
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public long getMaxDuration() {
        // The int threshold widens to long without loss, for example 3000 comes back as 3000L.
        return maxDuration;
    }

    @Override
    public float getNetworkMonitorRate() {
        return monitorRate;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public TrackListener getTrackListener() {
        return trackListener;
    }

    @Override
    public RequestStatsListener getRequestStatsListener() {
        return requestStatsListener;
    }
}
