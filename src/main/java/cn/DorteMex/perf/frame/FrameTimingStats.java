/*
 * Keeps microsecond timing samples about the monitor itself in three 64-slot rings. These record
 * how long posted worker tasks waited (recordStart), how long sampled frame callbacks ran
 * (recordFrameDuration), and gaps supplied by callers (recordGap). Durations also keep a running
 * total, sample count and maximum. Timestamps come from elapsedRealtimeNanos, so the start values
 * passed in must come from nowNanos or nanosIfSampled.
 */
package cn.DorteMex.perf.frame;

import android.os.SystemClock;

import java.util.Arrays;

public final class FrameTimingStats {

    public static final String logTag = "FrameDropMonitor";

    public static final int RING_SIZE = 64;
    public static final int SAMPLE_MODULO = 8;

    public final long[] frameDurations = new long[RING_SIZE];
    public int sampleCount;

    public final long[] startTimes = new long[RING_SIZE];
    public int startCount;

    public final long[] gapTimes = new long[RING_SIZE];
    public int gapCount;

    public int durationIndex;
    public long durationTotalUs;
    public int durationSamples;
    public long durationMaxUs;

    public long nowNanos() {
        return SystemClock.elapsedRealtimeNanos();
    }

    public long nanosIfSampled(int frameCount) {
        // Samples one frame in eight: frameCount 0, 8, 16 return a timestamp and others return -1,
        // which recordFrameDuration ignores.
        return frameCount % SAMPLE_MODULO != 0 ? -1L : nowNanos();
    }

    public void recordStart(long startTimeNanos) {
        // Non-positive start times are ignored.
        if (startTimeNanos <= 0) return;
        long deltaUs = (nowNanos() - startTimeNanos) / 1_000L;
        // After 64 entries writes wrap around: startCount 70 writes slot 6, while the counter
        // itself keeps growing.
        int index = startCount < RING_SIZE ? startCount : startCount % RING_SIZE;
        if (startCount < RING_SIZE) {
            startTimes[startCount++] = deltaUs;
        } else {
            startTimes[index] = deltaUs;
            startCount++;
        }
    }

    public void recordGap(long gapUs) {
        int index = gapCount < RING_SIZE ? gapCount : gapCount % RING_SIZE;
        if (gapCount < RING_SIZE) {
            gapTimes[gapCount++] = gapUs;
        } else {
            gapTimes[index] = gapUs;
            gapCount++;
        }
    }

    public void recordFrameDuration(long nanos) {
        if (nanos < 0) return;
        long us = (nowNanos() - nanos) / 1_000L;
        durationTotalUs += us;
        durationSamples++;
        if (us > durationMaxUs) durationMaxUs = us;
        // Total and max cover every sample, but the ring keeps only the last 64, and sampleCount
        // stops at 64.
        frameDurations[durationIndex % RING_SIZE] = us;
        durationIndex++;
        if (sampleCount < RING_SIZE) sampleCount++;
    }

    public void recordSceneStat(String sceneKey, int total, int janky) {
        // The arguments are ignored; the call only clears all statistics.
        reset();
    }

    public void recordSceneStatus(String sceneKey, int total, int janky, boolean summary) {
        reset();
    }

    /**
     * Counters are zeroed but array contents stay, so the counts decide which slots are valid.
     */
    public void reset() {
        sampleCount = 0;
        startCount = 0;
        gapCount = 0;
        durationIndex = 0;
        durationTotalUs = 0;
        durationSamples = 0;
        durationMaxUs = 0;
    }

    public static long percentile(long[] sorted, int count, float pct) {
        if (count <= 0) return 0;
        long[] arr = Arrays.copyOf(sorted, count);
        Arrays.sort(arr);
        // Nearest-rank percentile over the first count entries, sorted on a copy so the input is
        // untouched: count 10 with pct 0.5 gives index ceil(5) − 1 = 4, the fifth smallest.
        int idx = Math.max(0, Math.min(count - 1, (int) Math.ceil(count * pct) - 1));
        return arr[idx];
    }

}
