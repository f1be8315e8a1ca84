package cn.DorteMex.ui;

/**
 * Names of the tracking events that screens pass to the trackers.
 */
public final class TrackConfig {

    /**
     * Event of the traffic-source analysis (which page a screen was entered from).
     * Value not in the tree: declared with its own name.
     */
    public static final String EVENT_TARGET = "EVENT_TARGET";

    private TrackConfig() {
    }
}
