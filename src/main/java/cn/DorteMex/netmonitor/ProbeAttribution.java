package cn.DorteMex.netmonitor;

import androidx.annotation.Nullable;

/**
 * Where a weak probe result is put down to, judged by the reference address measured next to
 * the probe: a reference that answered in time means the probed service is slow, a reference
 * that also failed or was slow means the device's own network is weak. wireValue is sent as the
 * "attribution" of the probe event; the wire values appear nowhere in the tree: each is the
 * constant's own name.
 */
public enum ProbeAttribution {
    NONE("NONE"),
    LOCAL_NETWORK("LOCAL_NETWORK"),
    SERVICE("SERVICE");

    public final String wireValue;

    ProbeAttribution(String wireValue) {
        this.wireValue = wireValue;
    }

    /**
     * Null when no reference was measured. A probe that is not weak (L2, L3) gets NONE.
     */
    @Nullable
    public static ProbeAttribution derive(NetQualityLevel level, boolean hasReference,
                                          boolean referenceValid, long referenceDuration,
                                          long delayThresholdMs) {
        if (!hasReference) {
            return null;
        }
        if (level != NetQualityLevel.L0 && level != NetQualityLevel.L1) {
            return NONE;
        }
        if (referenceValid && referenceDuration <= delayThresholdMs) {
            return SERVICE;
        }
        return LOCAL_NETWORK;
    }
}
