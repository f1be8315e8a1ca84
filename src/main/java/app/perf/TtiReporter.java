/*
 * Callback a TTIMetrics tracker is started with; it receives the tracker plus its progress, track
 * id and end time.
 */
package app.perf;

public interface TtiReporter {
    void onPhaseReport(TTIMetrics ttiMetrics, boolean timeoutReached, double progress, String rnTrackId, long endTime);


}
