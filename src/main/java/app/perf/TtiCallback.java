/*
 * Single-method listener handed a TTIMetrics instance through onPhase.
 */
package app.perf;

public interface TtiCallback {
    void onPhase(TTIMetrics metrics);
}
