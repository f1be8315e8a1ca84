package cn.zenbedex.android.core.tuhu.report.collector;

/**
 * Told when a collector of the environment report has a result.
 */
public interface ResultCallback2 {
    void onResult(Collector collector);
}
