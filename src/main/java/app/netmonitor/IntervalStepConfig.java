/*
 * Maps elapsed time in milliseconds to the delay before the next probe, using four bands that end
 * at 10s, 30s, 60s and 300s, with defaults of 3s, 5s, 10s and 30s.
 */
package app.netmonitor;

import androidx.annotation.Nullable;

public final class IntervalStepConfig {
    public final long delay0To10s;
    public final long delay10To30s;
    public final long delay30To60s;
    public final long delay60To300s;
    public final boolean stopAfterMax;

    public IntervalStepConfig() {
        this(3000L, 5000L, 10000L, 30000L, true);
    }

    public IntervalStepConfig(long delay0To10s, long delay10To30s, long delay30To60s,
                       long delay60To300s, boolean stopAfterMax) {
        this.delay0To10s = delay0To10s;
        this.delay10To30s = delay10To30s;
        this.delay30To60s = delay30To60s;
        this.delay60To300s = delay60To300s;
        this.stopAfterMax = stopAfterMax;
    }

    // 按已持续时长返回下一次检测的间隔
    @Nullable
    public Long intervalFor(long elapsedMs) {
        // Each bound is an exclusive upper limit, so 10000 already falls in the second band: with
        // defaults, 9999 gives 3000 and 10000 gives 5000.
        if (elapsedMs < 10_000L) {
            return delay0To10s;
        }
        if (elapsedMs < 30_000L) {
            return delay10To30s;
        }
        if (elapsedMs < 60_000L) {
            return delay30To60s;
        }
        if (elapsedMs < 300_000L) {
            return delay60To300s;
        }
        // 当stopAfterMax=true时，持续超过5min后暂停检测；false时继续沿用最后一档的间隔。
        return stopAfterMax ? null : delay60To300s;
    }
}
