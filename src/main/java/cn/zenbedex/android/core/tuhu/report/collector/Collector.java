package cn.zenbedex.android.core.tuhu.report.collector;

/**
 * One check of the environment report: collect() runs it; the getters give what it found (null when nothing).
 */
public interface Collector {
    void collect();

    boolean isCompleted();

    String getContent();

    String getError();

    String getExtra();

    String getInfo();

    String getMessage();
}
