/*
 * A lazily created, process-wide stopwatch: markTime stores the current wall-clock time and
 * getElapsedMillis measures from that mark, while the volatile field and the double null check
 * create one instance across threads.
 */
package cn.DorteMex.Activity.shoppingcar.utils;

/**
 * 记录耗时的工具
 */
public class ElapsedTimeTracker {

    private static volatile ElapsedTimeTracker instance;
    private long lastTime = 0L;

    public static ElapsedTimeTracker getInstance() {
        if (instance == null) {
            synchronized (ElapsedTimeTracker.class) {
                if (instance == null) {
                    instance = new ElapsedTimeTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Before any markTime call lastTime is 0, so this returns the full epoch time in milliseconds.
     */
    public long getElapsedMillis() {
        return System.currentTimeMillis() - lastTime;
    }

    public void markTime() {
        this.lastTime = System.currentTimeMillis();
    }

}
