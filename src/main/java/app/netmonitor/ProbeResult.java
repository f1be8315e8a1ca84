/*
 * Holds one immutable probe outcome: quality level, duration, validity, network label, optional
 * reference page info and an optional load-end time. The reference accessors return null, 0 or
 * false when no reference info is attached.
 */
package app.netmonitor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.netmonitor.NetQualityLevel;

public final class ProbeResult {
    @NonNull
    public final NetQualityLevel level;
    public final long duration;
    public final boolean valid;
    @NonNull
    public final String networkType;
    @Nullable
    public final RefPageInfo attribution;
    /**
     * -1 when not recorded; hasLoadEnd tests for >= 0, so 0 counts as recorded.
     */
    public final long loadEnd;

    /**
     * Shared no-network result: L0, zero duration, invalid, labelled "none".
     */
    public static final ProbeResult EMPTY = new ProbeResult(NetQualityLevel.L0, 0, false, "none");

    public ProbeResult(@NonNull NetQualityLevel level, long duration, boolean valid, @NonNull String networkType) {
        this(level, duration, valid, networkType, null);
    }

    public ProbeResult(@NonNull NetQualityLevel level, long duration, boolean valid, @NonNull String networkType,
                       @Nullable RefPageInfo attribution) {
        this(level, duration, valid, networkType, attribution, -1L);
    }

    public ProbeResult(@NonNull NetQualityLevel level, long duration, boolean valid, @NonNull String networkType,
                       @Nullable RefPageInfo attribution, long loadEnd) {
        this.level = level;
        this.duration = duration;
        this.valid = valid;
        this.networkType = networkType;
        this.attribution = attribution;
        this.loadEnd = loadEnd;
    }

    /**
     * Only L1 counts as weak; L0, L2 and L3 all return false.
     */
    public boolean isWeak() {
        return level == NetQualityLevel.L1;
    }

    public boolean hasReference() {
        return attribution != null;
    }

    @Nullable
    public String referenceUrl() {
        return attribution != null ? attribution.url : null;
    }

    public long referenceDuration() {
        return attribution != null ? attribution.duration : 0;
    }

    public int referenceStatusCode() {
        return attribution != null ? attribution.statusCode : 0;
    }

    public boolean referenceValid() {
        return attribution != null && attribution.valid;
    }

    public boolean hasLoadEnd() {
        return loadEnd >= 0;
    }

    /**
     * Returns a copy with only loadEnd replaced, leaving the receiver unchanged.
     */
    @NonNull
    public ProbeResult withLoadEnd(long loadEnd) {
        return new ProbeResult(level, duration, valid, networkType, attribution, loadEnd);
    }
}
