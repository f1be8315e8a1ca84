/*
 * Holds three inclusive upper delay limits in milliseconds that NetQualityEvaluator checks in
 * order, L3 then L2 then L1; defaults are 150, 300 and 600.
 */
package app.netmonitor;

public final class DelayThresholds {
    public final long l3DelayMs;
    public final long l2DelayMs;
    public final long l1DelayMs;

    public DelayThresholds() {
        this(150L, 300L, 600L);
    }

    public DelayThresholds(long l3DelayMs, long l2DelayMs, long l1DelayMs) {
        this.l3DelayMs = l3DelayMs;
        this.l2DelayMs = l2DelayMs;
        this.l1DelayMs = l1DelayMs;
    }
}
