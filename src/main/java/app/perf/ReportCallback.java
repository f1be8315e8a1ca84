/*
 * Single-method callback through which a TTI analysis hands back its result as a string.
 */
package app.perf;

public interface ReportCallback {
    void onResult(String data);
}
