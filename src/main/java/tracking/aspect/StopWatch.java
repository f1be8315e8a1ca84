/*
 * Measures one interval with System.nanoTime: start clears all fields and records the start time,
 * and stop records the stop time and the elapsed span. Until a start is followed by a stop, both
 * getters return 0.
 */
package tracking.aspect;

import java.util.concurrent.TimeUnit;

/**
 * StopWatch
 * 统计时间
 */
public class StopWatch {

    private long startTime;
    private long stopTime;
    private long elapsedNanos;
    /**
     * The value 1 makes getElapsed return milliseconds.
     */
    public static int defaultMode = 1;

    private void reset() {
        startTime = 0;
        stopTime = 0;
        elapsedNanos = 0;
    }

    // mode 1 returns milliseconds, any other mode microseconds
    public double getElapsed(int mode) {
        return mode == 1 ?
                (getElapsedMillis()) :
                (getElapsedMicros());
    }

    public double getElapsedMillis() {
        // The span is truncated to whole microseconds before dividing, so 2,345,678 ns gives 2345
        // µs and then 2.345 ms.
        return elapsedNanos != 0 ? (TimeUnit.NANOSECONDS.toMicros(stopTime - startTime)) / 1000.0 : 0;
    }

    public double getElapsedMicros() {
        // No truncation here, so 2,345,678 ns gives 2345.678 µs.
        return elapsedNanos != 0 ? (stopTime - startTime) / 1000.0 : 0;
    }

    public void start() {
        reset();
        startTime = System.nanoTime();
    }

    public void stop() {
        // A startTime of 0 means start was never called, so stop clears the fields instead.
        if (startTime != 0) {
            stopTime = System.nanoTime();
            elapsedNanos = stopTime - startTime;
        } else reset();
    }
}
