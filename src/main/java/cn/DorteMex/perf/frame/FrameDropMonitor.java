/*
 * Singleton that gates and coordinates frame-drop monitoring. init stops early, leaving monitoring
 * off, unless the API level, the on switch, a stage of 1–3 and a device-hash sample all pass.
 * Otherwise it builds the scene lists, a worker HandlerThread, the collector and reporter, and
 * registers lifecycle and settle callbacks, setting frameMonitorActive last. Page-change and
 * settle signals capture a timestamp on the caller's thread and post slice work to the worker,
 * where timingStats records the posting delay. Errors feed a breaker that turns monitoring off
 * after three failures.
 */
package cn.DorteMex.perf.frame;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.DorteMex.tti.TTIPerformanceMonitor;
import cn.DorteMex.ui.ActivityStack;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.DeviceIdentifier;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 卡顿监控核心类。
 * <p>
 * 监控深度由 API 配置 FrameDropStage（1–3）控制。
 * <p>
 * <strong>稳定性保证：</strong>
 * <ul>
 *   <li>总开关 {@link FrameDropConfig#isMonitorEnabled()} 必须为 true</li>
 *   <li>设备采样率门槛</li>
 *   <li>Handler.post() 异步执行业务逻辑</li>
 *   <li>try-catch 包裹回调 + 错误阈值熔断机制</li>
 * </ul>
 */
public class FrameDropMonitor {

    public static final String logTag = "FrameDropMonitor";

    /**
     * An eagerly created singleton, so all callers share this state.
     */
    public static final FrameDropMonitor INSTANCE = new FrameDropMonitor();

    public static FrameDropMonitor getInstance() {
        return INSTANCE;
    }

    // ===== 配置（volatile 保证多线程可见性）=====

    public volatile int stage;
    /**
     * Clamped to 0–1 in init; it stays 0 when init stops before that point.
     */
    public volatile float sampleRate;
    /**
     * Replaced wholesale in init, so readers see either the empty set or the built set.
     */
    public volatile Set<String> blackList = Collections.emptySet();
    public volatile Set<String> whiteList = Collections.emptySet();

    // ===== 生命周期 =====

    public boolean initialized;
    /**
     * Set once sampling passes, before the worker thread exists.
     */
    public volatile boolean running;
    /**
     * Read by every callback as the gate; it turns true only after the handler, collector and
     * reporter exist, and false again when the breaker trips.
     */
    public volatile boolean frameMonitorActive;

    // ===== 工作线程 =====

    public HandlerThread monitorThread;
    public Handler monitorHandler;

    /** 帧数据收集器 */
    public FrameDropCollector collector;

    /** 聚合上报器 */
    public FrameDropReporter reporter;

    // ===== 稳定性保护 =====

    /** 异常计数 */
    public final AtomicInteger errorCount = new AtomicInteger();

    /** 熔断阈值 */
    private static final int MAX_FAILURES = 3;

    // ===== 当前页面（onPageChanged 时设置）=====

    public volatile String currentPage;
    /**
     * Written by onPageChanged and read when identities are rebuilt elsewhere.
     */
    public volatile String currentSource;

    // ===== 耗时统计 =====
    public final FrameTimingStats timingStats = new FrameTimingStats();


    /**
     * 记录当前页面与来源；顶层为 TuHuTabActivity 时在工作线程切换或上报 slice。
     *
     * @param pageUrl 页面 URL（场景标识）
     * @param source  来源（可为 null）
     */
    public void onPageChanged(String pageUrl, @Nullable String source) {
        if (!isActive()) return;

        currentPage = pageUrl;
        currentSource = source;

        // Tab 页内部切换
        Activity top = ActivityStack.getInstance().getTopActivity();
        // Slices switch on page changes only while the top activity's simple class name equals
        // this exact string; other activities switch on resume and pause instead.
        if (top != null && top.getClass().getSimpleName().equals("TuHuTabActivity")) {
            PageUrlMatcher.PageIdentity identity =
                    PageUrlMatcher.buildPageIdentity(top, pageUrl, source);
            // A monitored identity only reports the current slice; any other identity also starts
            // a new one keyed by its url and page type.
            if (identity.monitored) {
                // 上报旧 slice，不建新 slice
                final long monitoredFlushNanos = timingStats.nowNanos();
                // The timestamp is taken before posting, so the worker can record how long the
                // post waited.
                getMonitorHandler().post(() -> flushSliceAt(monitoredFlushNanos));
            } else {
                // 切换 slice（上报旧 + 建新）
                final String tag = identity.url;
                final String src = identity.pageType;
                final long switchNanos = timingStats.nowNanos();
                getMonitorHandler().post(() -> switchSlice(switchNanos, tag, src));
            }
        }
    }

    /**
     * 页面渲染稳定回调：深度阶段下在工作线程标记当前 slice 的首帧。
     */
    public void onSettled(String pageName, boolean settled) {
        // First frames are marked only in stage 2+ and only for settled=true signals.
        if (!isActive() || !isDeepStage() || !settled) {
            return;
        }
        Activity top = ActivityStack.getInstance().getTopActivity();
        if (top == null) {
            return;
        }
        // 获取当前页面信息
        String currentUrl = getCurrentPage();
        String currentSrc = getCurrentSource();
        PageUrlMatcher.PageIdentity identity =
                PageUrlMatcher.buildPageIdentity(top, currentUrl, currentSrc);
        // Page names that match the ignore rules are skipped, along with identities flagged
        // monitored.
        if (identity.monitored || PageUrlMatcher.matchesIgnoreRules(pageName)) {
            return;
        }
        final long beginSliceNanos = timingStats.nowNanos();
        getMonitorHandler().post(() -> beginSliceFor(beginSliceNanos, identity));
    }

    /**
     * Static entry point, registered as the settle observer in init.
     */
    public static void onSettleObserved(String pageName, boolean settled) {
        FrameDropMonitor.getInstance().onSettled(pageName, settled);
    }

    /**
     * 在 worker 线程执行切换逻辑。
     * 上报旧 slice，创建新 slice。
     */
    private void switchSlice(long nowNanos, String tag, String src) {
        // Posting latency is recorded before any slice work.
        timingStats.recordStart(nowNanos);
        // The pending slice closes in every stage; the active-slice swap below needs stage 2.
        getCollector().closePendingSlice();
        if (!isDeepStage()) {
            return;
        }
        FrameDropCollector.DropSlice oldSlice = getCollector().takeActiveSlice();
        getReporter().report(oldSlice);
        // Slices started by page switches have null source and extra tags.
        getCollector().beginSlice(tag, src, null, null);
    }

    /**
     * 在 worker 线程执行 Tab 刷新逻辑。
     * 上报当前 activeSlice，不新建。
     */
    private void flushSliceAt(long nowNanos) {
        timingStats.recordStart(nowNanos);
        getCollector().closePendingSlice();
        if (!isDeepStage()) {
            return;
        }
        getReporter().report(getCollector().takeActiveSlice());
    }

    /**
     * Starts no slice; it only marks the first frame on the current active slice for the
     * identity's url.
     */
    private void beginSliceFor(long nowNanos, PageUrlMatcher.PageIdentity identity) {
        timingStats.recordStart(nowNanos);
        getCollector().markFirstFrame(identity.url);
    }

    // ===== 初始化 =====

    /**
     * 初始化卡顿监控。
     * <p>
     * 未开启、阶段不合法或设备未命中采样时仅标记为已初始化。
     */
    public synchronized void init(Application app) {
        // Once initialized is set, later calls return immediately; an API below 26 returns without
        // setting it, so the check repeats on each call.
        if (initialized) return;

        // 低版本跳过
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        FrameDropConfig config = FrameDropConfig.load();


        if (!config.isMonitorEnabled()) {
            initialized = true;
            return;
        }
        stage = config.getStage();
        // Stages outside 1–3 leave the monitor inactive.
        if (stage < 1 || stage > 3) {
            initialized = true;
            return;
        }

        // sampleRate 快速失败：设备 ID hash 不在采样率内直接跳过
        String deviceId = DeviceIdentifier.getInstance().getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            initialized = true;
            return;
        }

        sampleRate = Math.max(0f, Math.min(config.getSampleRate(), 1f));
        // Device hashes map to buckets 0–9999; with sampleRate 0.01 the threshold is 100, so
        // buckets 0–99 pass (about 1% of devices), and a given device id always lands in the same
        // bucket.
        int bucket = Math.floorMod(deviceId.hashCode(), 10_000);
        if (bucket >= sampleRate * 10_000) {
            initialized = true;
            return;
        }

        // 构建黑白名单
        blackList = config.buildBlackList();
        whiteList = config.buildWhiteList();
        running = true;

        // Handler 线程
        monitorThread = new HandlerThread("FrameDropMonitor");
        monitorThread.start();
        // All slice changes and frame callbacks run on this dedicated thread's looper.
        monitorHandler = new Handler(monitorThread.getLooper());

        collector = new FrameDropCollector();
        reporter = new FrameDropReporter();

        // 低版本注册 Display 监听
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // Before API 31 the frame budget comes from RefreshRateHelper, so display changes are
            // tracked.
            RefreshRateHelper.registerDisplayListener(app);
        }

        app.registerActivityLifecycleCallbacks(new FrameDropLifecycleCallback());

        if (isDeepStage()) {
            // 注册渲染稳定观察者
            TTIPerformanceMonitor.setSettleObserver(FrameDropMonitor::onSettleObserved);
        }

        // 注册滑动帧监听器
        ScrollFrameListener.getInstance().attach();

        // frameMonitorActive 放在最后——确保所有组件已初始化完毕
        frameMonitorActive = true;
        initialized = true;
    }

    // ===== 设置 + 过滤 =====

    /** 是否处于运行状态 */
    public boolean isRunning() {
        return running;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** 是否至少处于阶段 1 */
    public boolean isEnabled() {
        // Stage 1 enables pending slices; stage 2 adds active slices and first-frame marks.
        return stage >= 1;
    }

    public boolean isDeepStage() {
        return stage >= 2;
    }

    public boolean isFullStage() {
        return stage >= 3;
    }

    public int getStage() {
        return stage;
    }

    /** 帧监控是否处于激活状态 */
    public boolean isActive() {
        return frameMonitorActive;
    }

    // ===== 熔断 =====

    /**
     * 记录异常，累计 3 次后停止帧监控，并在工作线程清空收集器。
     */
    public void reportError(Throwable t) {
        // Counts 1 and 2 are only reported; the third also deactivates monitoring, and later
        // errors are dropped unreported.
        int count = errorCount.incrementAndGet();

        if (count > MAX_FAILURES) return;

        DTReportAPI.reportException(t, null);

        if (count == MAX_FAILURES) {
            // Callbacks stop at their next isActive check; the collector is cleared on the worker,
            // in order with the slice work already posted there.
            frameMonitorActive = false;
            Handler h = monitorHandler;
            FrameDropCollector coll = collector;
            if (h != null && coll != null) {
                h.post(this::clearCollector);
            }
        }
    }

    /**
     * 重置错误计数。
     */
    public void resetErrorCount() {
        // Resetting the count does not reactivate monitoring after the breaker tripped.
        errorCount.set(0);
    }

    // ===== 访问器 =====

    public FrameDropCollector getCollector() {
        return collector;
    }

    public Handler getMonitorHandler() {
        return monitorHandler;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public String getCurrentSource() {
        return currentSource;
    }

    public FrameDropReporter getReporter() {
        return reporter;
    }

    public float getSampleRate() {
        return sampleRate;
    }

    public Set<String> getBlackList() {
        return blackList;
    }

    public Set<String> getWhiteList() {
        return whiteList;
    }

    /**
     * Runs on the worker thread, posted from reportError.
     */
    private void clearCollector() {
        collector.reset();
    }

    public FrameTimingStats getTimingStats() {
        return timingStats;
    }

}
