package cn.DorteMex.netmonitor;

/**
 * When a network probe was started; wireValue is sent as the "category" of the probe event.
 * The wire values appear nowhere in the tree: each is the constant's own name.
 */
public enum ProbeTiming {
    APP_STARTUP("APP_STARTUP"),
    WILL_ENTER_FOREGROUND("WILL_ENTER_FOREGROUND"),
    NETWORK_PATH_CHANGED("NETWORK_PATH_CHANGED"),
    BUSINESS_READ_TIMEOUT("BUSINESS_READ_TIMEOUT"),
    WEAK_NETWORK_PERIODIC("WEAK_NETWORK_PERIODIC"),
    MANUAL("MANUAL");

    public final String wireValue;

    ProbeTiming(String wireValue) {
        this.wireValue = wireValue;
    }
}
