/*
 * Immutable settings that NetMonitorConfigParser builds and that NetMonitor and
 * NetQualityEvaluator read. The constructors chain from fewer to more arguments, filling
 * referenceUrl and then scheduleOverride with null. The no-arg form turns weak-network checking
 * off and uses default thresholds, default steps, and timings of 3000, 15000 and 60000 ms.
 */
package app.netmonitor;

import androidx.annotation.Nullable;

public final class NetMonitorConfig {
    public final boolean weakNetCheckEnabled;
    /**
     * The URL that detectDirect requests on every probe; the parser stores an empty string when
     * none is configured.
     */
    public final String detectUrl;
    public final DelayThresholds delayThresholds;
    public final IntervalStepConfig intervalStep;
    /**
     * Sets OkHttp's connect, write and read timeouts for each probe, and twice this value, with a
     * 30s floor, bounds the wait for the reference thread. The parser keeps it at 1000 or more.
     */
    public final long detectTimeoutMs;
    /**
     * The parser keeps this value and minDetectIntervalMs at 1000 or more.
     */
    public final long businessTimeoutMs;
    public final long minDetectIntervalMs;
    /**
     * Used to time a reference address when a probe result is weak, and as the reference address
     * of a forced check; null skips both.
     */
    @Nullable
    public final DetectUrl referenceUrl;
    /**
     * Interval steps that replace intervalStep for weak-network re-probing; null when not
     * configured. Its config key ("scheduleOverride") is not in the tree: named as the field.
     */
    @Nullable
    public final IntervalStepConfig scheduleOverride;

    public NetMonitorConfig() {
        this(false, "https://probe.example/", new DelayThresholds(),
                new IntervalStepConfig(), 3000L, 15000L, 60000L);
    }

    public NetMonitorConfig(boolean weakNetCheckEnabled, String detectUrl, DelayThresholds delayThresholds,
                     IntervalStepConfig intervalStep, long detectTimeoutMs, long businessTimeoutMs,
                     long minDetectIntervalMs) {
        this(weakNetCheckEnabled, detectUrl, delayThresholds, intervalStep, detectTimeoutMs,
                businessTimeoutMs, minDetectIntervalMs, null);
    }

    public NetMonitorConfig(boolean weakNetCheckEnabled, String detectUrl, DelayThresholds delayThresholds,
                     IntervalStepConfig intervalStep, long detectTimeoutMs, long businessTimeoutMs,
                     long minDetectIntervalMs, @Nullable DetectUrl referenceUrl) {
        this(weakNetCheckEnabled, detectUrl, delayThresholds, intervalStep, detectTimeoutMs,
                businessTimeoutMs, minDetectIntervalMs, referenceUrl, null);
    }

    public NetMonitorConfig(boolean weakNetCheckEnabled, String detectUrl, DelayThresholds delayThresholds,
                     IntervalStepConfig intervalStep, long detectTimeoutMs, long businessTimeoutMs,
                     long minDetectIntervalMs, @Nullable DetectUrl referenceUrl,
                     @Nullable IntervalStepConfig scheduleOverride) {
        this.weakNetCheckEnabled = weakNetCheckEnabled;
        this.detectUrl = detectUrl;
        this.delayThresholds = delayThresholds;
        this.intervalStep = intervalStep;
        this.detectTimeoutMs = detectTimeoutMs;
        this.businessTimeoutMs = businessTimeoutMs;
        this.minDetectIntervalMs = minDetectIntervalMs;
        this.referenceUrl = referenceUrl;
        this.scheduleOverride = scheduleOverride;
    }
}
