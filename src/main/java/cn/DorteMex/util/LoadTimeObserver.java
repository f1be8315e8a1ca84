/*
 * Measures how long a group of overlapping loads takes. Each started request raises a counter and
 * each finished one lowers it, and when the counter returns to zero the time since construction
 * goes once to the listener. After that every call is ignored.
 */
package cn.DorteMex.util;

import android.os.SystemClock;

/**
 * 加载耗时统计
 */
public class LoadTimeObserver {

    /**
     * 标志位
     */
    public int count = 0;

    /**
     * 开始时间
     */
    public long startTime;

    /**
     * 是否仍在统计耗时，结束后不再统计
     */
    public boolean running= true;

    public LoadTimeObserver() {
        // Timing starts here rather than at the first increment, so time before any request
        // counts.
        startTime = SystemClock.uptimeMillis();
    }

    public void increment() {
        if (!running) {
            return;
        }
        count++;
    }

    public void decrement() {
        if (!running) {
            return;
        }
        count--;
        // Only a decrement that lands exactly on 0 finishes; an end before any start takes count
        // below zero.
        if (count == 0) {
            running = false;
            // With no listener, counting still stops and the measured time is dropped.
            if (listener == null) {
                return;
            }
            long endTime = SystemClock.uptimeMillis();
            listener.onFinished(endTime - startTime);
        }
    }

    // ---- the names the pages use: a request or task starts (increment) and ends (decrement) ----

    public void start() {
        increment();
    }

    public void startRequest() {
        increment();
    }

    public void end() {
        decrement();
    }

    public void finishRequest() {
        decrement();
    }

    public TimerListener listener;

    public void setListener(TimerListener listener) {
        this.listener = listener;
    }

    public interface TimerListener {
        /**
         * 耗时结束回调，毫秒
         *
         * @param time
         */
        void onFinished(long time);
    }
}
