package cn.DorteMex.netmonitor;

/**
 * Network quality found by the probe: L0 no network, L1 poor (or the probe failed), L2 normal,
 * L3 good. wireValue is the number reported to pages and in tracking.
 */
public enum NetQualityLevel {
    L0(0),
    L1(1),
    L2(2),
    L3(3);

    public final int wireValue;

    NetQualityLevel(int wireValue) {
        this.wireValue = wireValue;
    }
}
