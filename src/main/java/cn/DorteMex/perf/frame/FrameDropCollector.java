/*
 * Turns each FrameMetrics callback into per-frame figures (jank against the frame budget, missed
 * frames, severe jank above 700 ms, a rounded millisecond bucket and the vsync timestamp) and adds
 * them to up to two DropSlice aggregates. One is an active slice started by beginSlice, the other
 * a pending slice created by openPendingSlice. Both are plain fields shared with the monitor's
 * posted tasks, which detach them through takeActiveSlice or closePendingSlice and hand them to
 * the reporter. markFirstFrame snapshots the active slice's counters once per slice. One static
 * counter numbers slices of both kinds.
 */
package cn.DorteMex.perf.frame;

import android.app.Activity;
import android.os.Build;
import android.os.SystemClock;
import android.util.SparseIntArray;
import android.view.FrameMetrics;
import android.view.Window;
import android.view.Window.OnFrameMetricsAvailableListener;

import cn.DorteMex.ui.ActivityStack;

/**
 * 帧数据收集器。
 * 接收 onFrameMetricsAvailable 回调，将帧数据累加到 activeSlice 与 pendingSlice。
 */
public class FrameDropCollector implements OnFrameMetricsAvailableListener {

    public static final String logTag = "FrameDropMonitor";

    /**
     * slice lifecycle state.
     * Ensures each DropSlice is reported exactly once — no double-reporting.
     */
    public enum SliceState {
        /** Frame data is being accumulated. */
        OPEN,
        /** Accumulation finished, waiting for report. */
        CLOSED,
        /** Already reported; cannot be reported again. */
        FLUSHED
    }

    // ---- 长帧阈值（700ms）----
    public static final long SLOW_FRAME_THRESHOLD_NS = 700_000_000L;

    // ---- 帧间隔超过刷新间隔的该倍数时计为超长间隔 ----
    public static final int LONG_INTERVAL_FACTOR = 3;

    // ---- 当前活跃聚合单元 ----
    public DropSlice activeSlice;

    // ---- pending 聚合单元 ----
    public DropSlice pendingSlice;

    /** 聚合单元计数器，用于同一 scene 多次进入统计 */
    public static int sliceSequence = 0;

    /**
     * 清空 activeSlice 与 pendingSlice。
     */
    public void reset() {
        // Drops both slices without reporting them, so any frames they held are discarded;
        // sliceSequence keeps counting.
        activeSlice = null;
        pendingSlice = null;
    }

    /**
     * 关闭当前 pending slice：记录 durationMs、标记 CLOSED→FLUSHED，并上报。
     */
    public void closePendingSlice() {
        DropSlice slice = pendingSlice;
        // Only an OPEN pending slice is closed, so a repeated call after the field was cleared
        // does nothing.
        if (slice == null || slice.state != SliceState.OPEN) return;

        // 状态迁移：OPEN → CLOSED（数据定型）
        slice.state = SliceState.CLOSED;
        // The field is cleared before reporting, so later frame callbacks stop adding to this
        // slice and openPendingSlice may create a fresh one.
        pendingSlice = null;

        // Measured on the uptime clock, the same clock startTimeMs was taken from at creation.
        slice.durationMs = SystemClock.uptimeMillis() - slice.startTimeMs;

        String jankRatioStr = String.format("%.2f%%", slice.getJankRatio() * 100);
        String fpsStr = String.format("%.1f", slice.getAverageFps());

        // 状态迁移：CLOSED → FLUSHED（报告触发）
        if (slice.state == SliceState.FLUSHED) return; // 已上报防回炉
        slice.state = SliceState.FLUSHED;
        // The reporter is created in init, so this call relies on init having run to completion.
        FrameDropMonitor.getInstance().getReporter().report(slice);
    }

    /**
     * Detaches the current active slice and records its duration.
     */
    public DropSlice takeActiveSlice() {
        DropSlice slice = activeSlice;
        // Clearing the field first means later frame callbacks no longer write into the returned
        // slice; null is returned when there is no active slice, and callers pass that straight to
        // the reporter.
        activeSlice = null;
        if (slice != null) {
            slice.durationMs = SystemClock.uptimeMillis() - slice.startTimeMs;
        }
        return slice;
    }

    /**
     * Marks the current scene's first frame by snapshotting the lightweight
     * cumulative frame counters.
     */
    public void markFirstFrame(String sceneKey) {
        DropSlice current = activeSlice;
        // Only the first call per slice counts, and only for the active slice's own scene key; a
        // repeat or a signal for another scene is ignored.
        if (current == null || current.firstFrameMarked || !current.sceneKey.equals(sceneKey)) {
            return;
        }
        // Freezes frameCount and missedFrames at this moment while the live counters keep growing;
        // firstFrameTimeMs is the milliseconds since the slice began.
        current.firstFrameCount = current.frameCount;
        current.firstMissedFrames = current.missedFrames;
        current.firstFrameTimeMs = SystemClock.uptimeMillis() - current.startTimeMs;
        current.firstFrameMarked = true;
    }

    /**
     * 以当前 activeSlice 或顶层页面的身份创建 pending slice（已存在时忽略）。
     */
    public void openPendingSlice() {
        // Pending slices require stage 1 or higher.
        if (!FrameDropMonitor.getInstance().isEnabled()) {
            return;
        }

        // At most one pending slice exists; an existing one keeps its start time and identity.
        if (pendingSlice != null) {
            return;
        }

        String sceneKey, pageName, sourceTag, extraTag;
        // Copying the active slice's identity makes both slices describe the same scene.
        if (activeSlice != null) {
            // 有活跃 slice，直接用它的数据
            sceneKey = activeSlice.sceneKey;
            pageName = activeSlice.pageName;
            sourceTag = activeSlice.sourceTag;
            extraTag = activeSlice.extraTag;
        } else {
            // 无活跃 slice，从当前 Activity 重建身份
            Activity top = ActivityStack.getInstance().getTopActivity();
            // Without a top activity no identity can be built, so nothing is opened.
            if (top == null) {
                return;
            }

            FrameDropMonitor m = FrameDropMonitor.getInstance();
            PageUrlMatcher.PageIdentity identity =
                    PageUrlMatcher.buildPageIdentity(top, m.getCurrentPage(), m.getCurrentSource());

            // 重建后的 identity 也需要经过 PageUrlMatcher 过滤
            if (!PageUrlMatcher.isMonitoredPage(identity.url)) {
                return;
            }
            // The rebuilt identity maps url to sceneKey, pageType to pageName, biz to sourceTag
            // and module to extraTag.
            sceneKey = identity.url;
            pageName = identity.pageType;
            sourceTag = identity.biz;
            extraTag = identity.module;
        }

        // 被跳过的页面不创建 pending slice
        if (!PageUrlMatcher.isMonitoredPage(sceneKey)) {
            // This check covers both branches, so an active slice whose scene is not monitored
            // still yields no pending slice.
            return;
        }

        // 创建 pending slice
        pendingSlice = new DropSlice(sceneKey, pageName, sourceTag, extraTag,
                SystemClock.uptimeMillis(), ++sliceSequence);
        // The pre-increment above makes the first sequence 1, and the static counter is shared
        // with beginSlice.
        pendingSlice.pending = true;
    }

    /**
     * 开始一个新的聚合单元，替换当前 activeSlice。
     */
    public void beginSlice(String sceneKey, String pageName, String sourceTag, String extraTag) {
        // Replaces any existing active slice without reporting it, so callers report the old one
        // first through takeActiveSlice when its data should be kept.
        activeSlice = new DropSlice(sceneKey, pageName, sourceTag, extraTag,
                SystemClock.uptimeMillis(), ++sliceSequence);
    }

    /**
     * 帧回调入口。
     * 同时将帧数据累加到 activeSlice 和 pendingSlice（如果存在）。
     */
    @Override
    public void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics,
                                         int dropCountSinceLastInvocation) {
        // -1 means this frame is not sampled for cost timing; the finally block records a cost
        // only when a timestamp was taken, including after the early returns below.
        long frameCostNanos = -1L;
        try {
            FrameDropMonitor monitor = FrameDropMonitor.getInstance();
            // Frames are ignored before init finishes and after the error breaker trips.
            if (!monitor.isActive()) return;

            DropSlice active = activeSlice;
            DropSlice pending = pendingSlice;
            if (active == null && pending == null) return;
            // Cost sampling and dropped-callback counts use the active slice when present, else
            // the pending one, so metricEvents grows on only one of the two.
            DropSlice current = active != null ? active : pending;
            // A timestamp is taken when that slice's frameCount, read before this frame is
            // recorded, is 0, 8, 16 and so on.
            frameCostNanos = monitor.getTimingStats().nanosIfSampled(current.frameCount);

            // Dropped callbacks are counted even for frames skipped below.
            current.metricEvents += dropCountSinceLastInvocation;

            // 跳过首帧
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && frameMetrics.getMetric(FrameMetrics.FIRST_DRAW_FRAME) == 1L) {
                // The first draw of a window is kept out of all statistics.
                return;
            }

            // 总耗时无效则跳过
            long totalFrameTimeNanos = frameMetrics.getMetric(FrameMetrics.TOTAL_DURATION);
            if (totalFrameTimeNanos <= 0) return;

            // 刷新间隔：API 31+ 取 DEADLINE，否则按刷新率计算
            long refreshIntervalNanos;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // On API 31+ the frame's own deadline is the budget, which follows the rate the
                // frame was actually scheduled for.
                refreshIntervalNanos = frameMetrics.getMetric(FrameMetrics.DEADLINE);
            } else {
                float refreshRate = RefreshRateHelper.getRefreshRate();
                if (refreshRate <= 0) {
                    // An unknown refresh rate falls back to 60 Hz, a budget of about 16.67 ms.
                    refreshRate = 60f;
                }
                refreshIntervalNanos = (long) (1_000_000_000.0f / refreshRate);
            }
            // A non-positive budget would divide by zero below, so such frames are skipped.
            if (refreshIntervalNanos <= 0) return;

            // 帧时间戳（INTENDED_VSYNC，缺失时回退 VSYNC）
            long frameDeltaNanos = frameDurationNanos(frameMetrics);
            boolean isJank = totalFrameTimeNanos > refreshIntervalNanos;
            int missedFrames = 0;
            if (isJank) {
                long droppedIntervals = (totalFrameTimeNanos - refreshIntervalNanos) / refreshIntervalNanos;
                // Whole budgets exceeded plus one, capped at 60: with a 16.67 ms budget a 40 ms
                // frame gives (40 − 16.67) / 16.67 = 1 after integer division, so 2 missed frames.
                missedFrames = (int) Math.min(droppedIntervals + 1, 60);
            }
            // Severe needs both jank and a total above 700 ms, so severe frames are a subset of
            // jank frames.
            boolean isSevere = isJank && (totalFrameTimeNanos > SLOW_FRAME_THRESHOLD_NS);
            // Rounds to the nearest millisecond for the histogram key: 16.6 ms becomes (16,600,000
            // + 500,000) / 1,000,000 = 17.
            int bucket = (int) ((totalFrameTimeNanos + 500_000L) / 1_000_000);

            // 同时写入 active 和 pending slice
            if (active != null) {
                active.onFrameInterval(frameDeltaNanos, refreshIntervalNanos);
                active.recordFrame(bucket, isJank, missedFrames, isSevere);
            }
            // Both slices receive identical data, so a frame counted while both exist appears in
            // each report.
            if (pending != null) {
                pending.onFrameInterval(frameDeltaNanos, refreshIntervalNanos);
                pending.recordFrame(bucket, isJank, missedFrames, isSevere);
            }

        } catch (Throwable t) {
            // Any failure here, including from RefreshRateHelper or the slices, counts toward the
            // monitor's error breaker instead of escaping the callback.
            FrameDropMonitor.getInstance().reportError(t);
        } finally {
            if (frameCostNanos >= 0) {
                FrameDropMonitor.getInstance().getTimingStats().recordFrameDuration(frameCostNanos);
            }
        }
    }

    /**
     * Returns the intended vsync timestamp, falling back to the actual vsync timestamp on API 24+
     * when it is not positive; the result is a point in time and can still be non-positive, which
     * onFrameInterval ignores.
     */
    public static long frameDurationNanos(FrameMetrics frameMetrics) {
        long drawmetric = frameMetrics.getMetric(FrameMetrics.INTENDED_VSYNC_TIMESTAMP);
        if(drawmetric<=0&&Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            drawmetric  = frameMetrics.getMetric(FrameMetrics.VSYNC_TIMESTAMP);
        }
        return drawmetric;
    }

    /** 将 pageTag（URL key）转为可读场景标签 */
    public static String toSceneLabel(String pageTag) {
        // Three fixed page tags map to display labels; any other tag is returned unchanged and
        // null yields a fallback label.
        if ("native_tab".equals(pageTag))  return "首页Tab";
        if ("rn".equals(pageTag))           return "RN页";
        if ("native".equals(pageTag))       return "原生页";
        return pageTag != null ? pageTag : "未知";
    }

    /**
     * 单次聚合单元：记录一段连续帧的聚合数据。
     */
    public static class DropSlice {
        // ---- scene 标识 ----
        public final String sceneKey;     // 页面 URL
        public final String pageName;
        public final String sourceTag;
        public final String extraTag;

        // ---- 开始时间（uptimeMillis）----
        public final long startTimeMs;

        // ---- 序号 ----
        public final int sequence;

        // ---- 本段流逝的时间 ----
        public long durationMs;

        // ---- 累计帧数 ----
        public int frameCount;

        // ---- 首帧标记时的快照 ----
        public boolean firstFrameMarked;
        /**
         * Set by markFirstFrame at most once and zero until then.
         */
        public int firstFrameCount;
        public int firstMissedFrames;
        public long firstFrameTimeMs;

        // ---- 是否为 pending slice ----
        public boolean pending;

        // ---- 累计丢失的 FrameMetrics 回调数 ----
        public int metricEvents;

        // ---- 基于 Display 刷新节拍的帧间隔统计 ----
        public long lastFrameNanos = -1L;
        /**
         * -1 means no interval has been measured yet.
         */
        public long lastIntervalNanos = -1L;
        /**
         * Holds only intervals up to three budgets; longer gaps go to longIntervalNanos, so they
         * stay out of the FPS denominator.
         */
        public long totalIntervalNanos;
        /**
         * Counts every accepted timestamp, including the first, which adds no interval.
         */
        public int intervalCount;
        public int longIntervalCount;
        public long longIntervalNanos;

        // 1ms 级 histogram
        public final SparseIntArray histogram = new SparseIntArray();

        // ---- 卡顿统计 ----
        public int jankCount;
        public int severeJankCount;
        /**
         * Sum of per-frame missed estimates from janky frames, each at most 60.
         */
        public int missedFrames;

        /**
         * Slices start OPEN; closePendingSlice moves pending slices to CLOSED and then FLUSHED.
         */
        public SliceState state = SliceState.OPEN;

        public DropSlice(String sceneKey, String pageName,
                              String sourceTag, String extraTag,
                              long startTimeMs, int sequence) {
            this.sceneKey = sceneKey;
            this.pageName = pageName;
            this.sourceTag = sourceTag;
            this.extraTag = extraTag;
            this.startTimeMs = startTimeMs;
            this.sequence = sequence;
        }

        /**
         * 记录一帧数据。
         */
        public void recordFrame(int durationMs, boolean isJank, int missedFrames, boolean severe) {
            // Every frame that reaches here is counted, janky or not.
            frameCount++;

            // SparseIntArray.get returns 0 for an absent key, so the first frame at a millisecond
            // value stores 1.
            histogram.put(durationMs, histogram.get(durationMs) + 1);

            if (isJank) {
                this.jankCount++;
                this.missedFrames += missedFrames;
                if (severe) this.severeJankCount++;
            }
        }

        /** 获取累计正常帧间隔时长（ms）**/
        public long getTotalIntervalMs() {
            return totalIntervalNanos / 1_000_000L;
        }

        /** 丢帧占比 **/
        public float getJankRatio() {
            // Missed frames over frames shown plus missed: 90 frames with 10 missed give 10 / 100
            // = 0.1; max(1, …) keeps an empty slice at 0.
            return (float) missedFrames * 1f / Math.max(1, frameCount + missedFrames);
        }

        /**
         * 基于正常帧间隔的平均 FPS。
         */
        public float getAverageFps() {
            // Intervals per second of normal interval time: 60 intervals totalling 1,000,000,000
            // ns give 60 FPS; 0 until a normal interval exists.
            return totalIntervalNanos > 0 ? intervalCount * 1_000_000_000.0f / totalIntervalNanos : 0;
        }

        public void onFrameInterval(long frameNanos, long intervalNanos) {
            // Non-positive timestamps are ignored and leave lastFrameNanos untouched.
            if (frameNanos <= 0) return;
            if (lastFrameNanos > 0) {
                long delta = frameNanos - lastFrameNanos;
                // With a 16.67 ms budget the threshold is 50 ms, so an 80 ms gap counts as one
                // long interval.
                if (delta > intervalNanos * LONG_INTERVAL_FACTOR) {
                    longIntervalCount++;
                    longIntervalNanos += delta;
                } else {
                    totalIntervalNanos += delta;
                }
                lastIntervalNanos = delta;
            } else {
                // With no earlier timestamp there is no interval to report.
                lastIntervalNanos = -1L;
            }
            lastFrameNanos = frameNanos;
            intervalCount++;
        }

        /** 最近一次帧间隔（ms），无则为 -1 **/
        public float getLastIntervalMs() {
            return lastIntervalNanos < 0 ? -1f : lastIntervalNanos / 1_000_000f;
        }

        /** 获取累计超长间隔时长（ms） */
        public long getLongIntervalMs() {
            return longIntervalNanos / 1_000_000L;
        }

        /** 卡顿帧占比 */
        public float getMissRatio() {
            // Fraction of counted frames that were janky: 12 out of 120 gives 0.1.
            return (float) jankCount * 1f / Math.max(1, frameCount);
        }
    }

}
