/*
 * Keeps process-wide state for network-quality probing. It tracks foreground and background
 * through an activity counter and watches changes of default-network transport. It turns those
 * events, plus business read timeouts and manual requests, into probes run by one shared
 * NetMonitor runner. Each finished probe is stored as the latest result and reported as a tracking
 * event. Its level then starts, advances or stops a ProbeScheduler that repeats urgent probes
 * while quality is L1. Configuration comes from ApiConfigManager into both config and
 * cachedConfig, and the scheduler reads the cached copy; probes only start once init has set
 * application.
 */
package app.netmonitor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import cn.DorteMex.netmonitor.NetQualityLevel;
import cn.DorteMex.netmonitor.ProbeAttribution;
import cn.DorteMex.netmonitor.ProbeTiming;
import cn.DorteMex.ui.ApiConfigManager;
import cn.DorteMex.ui.EventTracker;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class NetMonitor2 {

    public static final String TAG = "NetMonitor";

    /**
     * Last parsed configuration, null until loadConfig first runs; ProbeScheduler reads it through
     * getConfig, so a scheduler posts nothing before a config is loaded.
     */
    @Nullable
    public static volatile NetMonitorConfig cachedConfig;

    /**
     * Configuration used by every check and probe here; starts as the parser default and is
     * replaced on each loadConfig.
     */
    @NonNull
    public static NetMonitorConfig config = NetMonitorConfigParser.defaultConfig();

    @Nullable
    public static Application application;
    @Nullable
    public static ProbeScheduler scheduler;

    /**
     * Number of started but not yet stopped activities; the 0 to 1 and 1 to 0 transitions mark
     * foreground and background.
     */
    @NonNull
    public static final AtomicInteger activityCount = new AtomicInteger(0);

    /**
     * False until the first foreground event, which is treated as app startup rather than a return
     * from background.
     */
    public static boolean started;
    /**
     * Set by onBackground; onForeground probes for a return only when this was true.
     */
    public static boolean inBackground;

    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_CELL = 2;

    /**
     * Last seen transport class (TYPE_NONE, TYPE_WIFI or TYPE_CELL); -1 matches none of them, so
     * the first network callback always counts as a change.
     */
    public static volatile int currentNetworkType = -1;

    /**
     * Most recent result from any probe path, read by getCurrentAttribution and used as the
     * fallback answer in probeAsync.
     */
    @Nullable
    public static volatile ProbeResult latestResult;

    @NonNull
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Debounce runnable currently posted on mainHandler, kept so a newer transport change can
     * cancel it.
     */
    @Nullable
    public static Runnable pendingRefresh;

    @NonNull
    public static final ProbeThrottle throttle = new ProbeThrottle();

    public interface ProbeCallback {
        void onResult(@NonNull ProbeResult result);
    }

    /** Limits read-timeout probes to one per configured interval. */
    public static final class ProbeThrottle {
        /**
         * Elapsed-realtime millis of the last read-timeout probe; 0 means none yet, which
         * isThrottled treats as not throttled.
         */
        public volatile long lastProbeTime;

        /**
         * Example: with minDetectIntervalMs 60000, a last probe at 10000 and now at 40000, 30000 <
         * 60000 so the call is throttled; at 75000 the gap is 65000 and it passes.
         */
        public boolean isThrottled(@NonNull NetMonitorConfig config) {
            return lastProbeTime != 0 && SystemClock.elapsedRealtime() - lastProbeTime < config.minDetectIntervalMs;
        }

        public void markProbed() {
            lastProbeTime = SystemClock.elapsedRealtime();
        }
    }

    @NonNull
    public static final NetMonitor probeRunner = new NetMonitor();

    /**
     * Only the first Application is kept; later calls return before registering callbacks again.
     */
    public static void init(@NonNull Application application) {
        if (NetMonitor2.application != null) {
            return;
        }
        NetMonitor2.application = application;
        registerLifecycle();
    }

    public static void registerLifecycle() {
        Application app = NetMonitor2.application;
        if (app == null) {
            return;
        }
        // Config is loaded before any callback is registered, so the first foreground check sees
        // the current enable flag.
        loadConfig();
        started = false;
        inBackground = false;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Moving from activity A to B starts B (count 2) before A stops (count 1), so
                // switching screens raises no background/foreground pair.
                if (activityCount.incrementAndGet() == 1) {
                    onForegroundCallback();
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                if (activityCount.decrementAndGet() == 0) {
                    onBackgroundCallback();
                }
            }

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
        registerNetworkCallback(app);
    }

    /**
     * Every failure falls back to the default config: an exception from ApiConfigManager, a null
     * or blank value, or a value parseConfigOrNull rejects.
     */
    public static void loadConfig() {
        String json;
        try {
            json = ApiConfigManager.getInstance().getValueForKey("tuhuNetMonitorConfig", null);
        } catch (Exception ex) {
            json = null;
        }
        NetMonitorConfig parsed;
        if (json == null || json.trim().isEmpty()) {
            parsed = NetMonitorConfigParser.defaultConfig();
        } else {
            NetMonitorConfig candidate = NetMonitorConfigParser.parseConfigOrNull(json);
            parsed = candidate != null ? candidate : NetMonitorConfigParser.defaultConfig();
        }
        // Both fields are updated together so the scheduler's cached view matches the config used
        // here.
        config = parsed;
        cachedConfig = parsed;
        // Turning the feature off stops any periodic probing that is running.
        if (!parsed.weakNetCheckEnabled) {
            if (scheduler != null) {
                scheduler.stop();
            }
        }
    }

    /**
     * The first call after registerLifecycle counts as startup and probes with APP_STARTUP; later
     * calls act only after onBackground, resuming the scheduler before the enable check and then
     * probing with WILL_ENTER_FOREGROUND.
     */
    public static void onForeground() {
        if (!started) {
            started = true;
            inBackground = false;
            if (isEnabled()) {
                requestProbe(ProbeTiming.APP_STARTUP);
            }
            return;
        }
        if (!inBackground) {
            return;
        }
        inBackground = false;
        if (scheduler != null) {
            scheduler.resume();
        }
        if (!isEnabled()) {
            return;
        }
        requestProbe(ProbeTiming.WILL_ENTER_FOREGROUND);
    }

    /**
     * Only pauses the scheduler, freezing its elapsed time until onForeground resumes it.
     */
    public static void onBackground() {
        inBackground = true;
        if (scheduler != null) {
            scheduler.pause();
        }
    }

    public static void onNetworkPathChanged() {
        if (!isEnabled()) {
            return;
        }
        requestProbe(ProbeTiming.NETWORK_PATH_CHANGED);
    }

    /** Business-side read-timeout hook. */
    public static void onBusinessReadTimeout() {
        // Passes straight to requestProbe, which skips this timing while the scheduler runs and
        // throttles it to one per minDetectIntervalMs.
        requestProbe(ProbeTiming.BUSINESS_READ_TIMEOUT);
    }

    @VisibleForTesting
    public static void probeNow() {
        if (!isEnabled()) {
            return;
        }
        Application app = application;
        if (app == null) {
            return;
        }
        // Stores the result only; unlike requestProbe it reports no event and leaves the scheduler
        // alone.
        probeRunner.startDetect(app, config, result -> latestResult = result);
    }

    /**
     * Checks run in order: enabled, not superseded by a running scheduler, throttle for read
     * timeouts, then application present.
     */
    public static void requestProbe(@NonNull ProbeTiming timing) {
        if (!isEnabled()) {
            return;
        }
        if (shouldSkipProbe(timing)) {
            return;
        }
        if (timing == ProbeTiming.BUSINESS_READ_TIMEOUT && throttle.isThrottled(config)) {
            return;
        }
        // The throttle slot is taken only after the check passes, so a throttled call does not
        // push the window forward.
        if (timing == ProbeTiming.BUSINESS_READ_TIMEOUT) {
            throttle.markProbed();
        }
        Application app = application;
        if (app == null) {
            return;
        }
        // Urgent timings pass true as the third argument; completion goes through onTimedResult
        // with the original timing so the event carries it.
        boolean started = probeRunner.startDetectInternal(
                app,
                config,
                isUrgent(timing),
                result -> onTimedResult(timing, result)
        );
        if (!started && !isSchedulerActive()) {
        }
    }

    /**
     * Read timeouts and scheduler probes are urgent; startup, foreground, path-change and manual
     * probes are not.
     */
    public static boolean isUrgent(@NonNull ProbeTiming timing) {
        return timing == ProbeTiming.BUSINESS_READ_TIMEOUT || timing == ProbeTiming.WEAK_NETWORK_PERIODIC;
    }

    /**
     * While periodic probing runs, startup and read-timeout probes are skipped; foreground and
     * path-change probes still go through.
     */
    public static boolean shouldSkipProbe(@NonNull ProbeTiming timing) {
        return scheduler != null
                && scheduler.isRunning()
                && (timing == ProbeTiming.APP_STARTUP || timing == ProbeTiming.BUSINESS_READ_TIMEOUT);
    }

    public static boolean isSchedulerActive() {
        return scheduler != null && scheduler.isRunning();
    }

    /**
     * Shared completion for event-driven probes: record, report, then let the level drive the
     * scheduler.
     */
    public static void onTimedResult(@NonNull ProbeTiming timing, @NonNull ProbeResult result) {
        latestResult = result;
        reportEvent(timing, result);
        applyResultToScheduler(result);
    }

    /**
     * Completion for scheduler-run probes: only L1 posts the next interval and keeps the loop
     * alive; every other level ends periodic probing.
     */
    public static void onWeakNetworkPeriodic(@NonNull ProbeResult result) {
        latestResult = result;
        reportEvent(ProbeTiming.WEAK_NETWORK_PERIODIC, result);
        switch (result.level) {
            case L0:
                if (scheduler != null) {
                    scheduler.stop();
                }
                break;
            case L1:
                if (scheduler != null) {
                    scheduler.rescheduleNow();
                }
                break;
            case L2:
            case L3:
            default:
                if (scheduler != null) {
                    scheduler.stop();
                }
                break;
        }
    }

    public static void runScheduledProbe() {
        if (!isEnabled()) {
            return;
        }
        Application app = application;
        if (app == null) {
            return;
        }
        // Scheduled probes are always urgent; if the runner returns false, the next interval is
        // posted anyway so the loop does not stall.
        boolean started = probeRunner.startDetectInternal(app, config, true, NetMonitor2::onWeakNetworkPeriodic);
        if (!started && scheduler != null) {
            scheduler.rescheduleNow();
        }
    }

    /**
     * A non-null callback gets a snapshot on the main thread when disabled or not initialised, and
     * the latest result (or a snapshot) when the runner returns false; otherwise reportManualProbe
     * passes it the probe result.
     */
    public static void probeAsync(@Nullable ProbeCallback callback) {
        if (!isEnabled()) {
            if (callback != null) {
                mainHandler.post(() -> notifyCurrent(callback));
            }
            return;
        }
        Application app = application;
        if (app == null) {
            if (callback != null) {
                mainHandler.post(() -> notifyCurrent(callback));
            }
            return;
        }
        boolean started = probeRunner.startDetectInternal(
                app,
                config,
                false,
                result -> reportManualProbe(callback, result)
        );
        if (!started && callback != null) {
            ProbeResult last = latestResult;
            ProbeResult result = last != null ? last : buildSnapshot();
            mainHandler.post(() -> deliverResult(callback, result));
        }
    }

    public static void notifyCurrent(@NonNull ProbeCallback callback) {
        callback.onResult(buildSnapshot());
    }

    /**
     * Answers without probing: no application or no connectivity gives L0 with "none"; otherwise
     * L2 with zero duration, valid false and the current network label.
     */
    @NonNull
    public static ProbeResult buildSnapshot() {
        Context app = application != null ? application.getApplicationContext() : null;
        if (app == null || !NetworkUtils.isNetworkAvailable(app)) {
            return new ProbeResult(NetQualityLevel.L0, 0, false, "none");
        }
        return new ProbeResult(NetQualityLevel.L2, 0, false, NetworkUtils.currentNetworkType(app));
    }

    /**
     * Handled like any other completed probe, reported as MANUAL and applied to the scheduler
     * before the caller sees it.
     */
    public static void reportManualProbe(@Nullable ProbeCallback callback, @NonNull ProbeResult result) {
        latestResult = result;
        reportEvent(ProbeTiming.MANUAL, result);
        applyResultToScheduler(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public static void deliverResult(@NonNull ProbeCallback callback, @NonNull ProbeResult result) {
        callback.onResult(result);
    }

    /**
     * L0, L2 and L3 stop periodic probing. L1 starts it, creating the scheduler on first use, or
     * posts the next interval if it already runs; when config sets scheduleOverride, L1 stops it
     * instead.
     */
    public static void applyResultToScheduler(@NonNull ProbeResult result) {
        switch (result.level) {
            case L0:
                if (scheduler != null) {
                    scheduler.stop();
                }
                break;
            case L1:
                if (config.scheduleOverride != null) {
                    if (scheduler != null) {
                        scheduler.stop();
                    }
                } else if (scheduler == null || !scheduler.isRunning()) {
                    if (scheduler == null) {
                        scheduler = new ProbeScheduler(NetMonitor2::runScheduledProbe);
                    }
                    scheduler.start();
                } else {
                    scheduler.rescheduleNow();
                }
                break;
            case L2:
            case L3:
                if (scheduler != null) {
                    scheduler.stop();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps labels from NetworkUtils to the reported set; example: " WiFi " becomes "wifi", the
     * pre-M "cell" becomes "4g", and anything unrecognised becomes "none".
     */
    @NonNull
    public static String normalizeNetworkType(@NonNull String networkType) {
        String value = networkType.trim().toLowerCase(Locale.ROOT);
        switch (value) {
            case "wifi":
                return "wifi";
            case "cell":
            case "4g":
                return "4g";
            case "5g":
                return "5g";
            case "3g":
                return "3g";
            case "2g":
                return "2g";
            default:
                return "none";
        }
    }

    /**
     * Builds one performance_monitor event; loadEnd is added only when recorded (>= 0), and the
     * reference fields and derived attribution only when the result carries reference info.
     */
    public static void reportEvent(@NonNull ProbeTiming timing, @NonNull ProbeResult result) {
        // Any failure while building or sending the event is swallowed, so reporting cannot
        // interrupt result handling or scheduling.
        try {
            JSONObject payload = new JSONObject();
            String url = config.detectUrl;
            payload.put("pageUrl", url != null ? url : "");
            payload.put("bizName", "netWorkMonitor");
            payload.put("eventType", result.level.wireValue);
            payload.put("networkType", normalizeNetworkType(result.networkType));
            payload.put("duration", result.duration);
            payload.put("category", timing.wireValue);
            payload.put("isValid", result.valid);
            if (result.hasLoadEnd()) {
                payload.put("loadEnd", result.loadEnd);
            }
            if (result.attribution != null) {
                payload.put("refUrl", result.attribution.url);
                payload.put("refDuration", result.attribution.duration);
                payload.put("refValid", result.attribution.valid);
                payload.put("refHttpStatusCode", result.attribution.statusCode);
                ProbeAttribution attr = deriveAttribution(result);
                if (attr != null) {
                    payload.put("attribution", attr.wireValue);
                }
            }
            EventTracker.getInstance().track2("performance_monitor", payload);
        } catch (Throwable ignored) {
        }
    }

    @Nullable
    public static ProbeAttribution getCurrentAttribution() {
        ProbeResult result = latestResult;
        return result != null ? deriveAttribution(result) : null;
    }

    /**
     * Returns null without reference info; otherwise passes the level, the reference's validity
     * and duration, and the config's L2 delay threshold to ProbeAttribution.derive.
     */
    @Nullable
    public static ProbeAttribution deriveAttribution(@NonNull ProbeResult result) {
        if (result.attribution == null) {
            return null;
        }
        long delayThreshold = config.delayThresholds.l2DelayMs;
        boolean referenceValid = result.attribution.valid;
        long referenceDuration = result.attribution.duration;
        return ProbeAttribution.derive(
                result.level,
                true,
                referenceValid,
                referenceDuration,
                delayThreshold
        );
    }

    /**
     * registerDefaultNetworkCallback needs API 24; on older devices, or when registration throws,
     * transport changes are not observed.
     */
    public static void registerNetworkCallback(@NonNull Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return;
        }
        try {
            cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(@NonNull Network network) {
                    onNetworkChanged(cm, network);
                }

                @Override
                public void onCapabilitiesChanged(@NonNull Network network,
                                                  @NonNull NetworkCapabilities networkCapabilities) {
                    onNetworkChanged(cm, network);
                }

                @Override
                public void onLost(@NonNull Network network) {
                    // Losing the default network is passed as null, which transportType maps to
                    // TYPE_NONE.
                    onNetworkChanged(cm, null);
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Only a change of transport class triggers a probe; capability updates on the same Wi-Fi or
     * cellular network return here.
     */
    public static void onNetworkChanged(@NonNull ConnectivityManager cm, @Nullable Network network) {
        int transport = transportType(cm, network);
        if (transport == currentNetworkType) {
            return;
        }
        currentNetworkType = transport;
        scheduleRefresh();
    }

    /** Debounces transport changes before probing again. */
    public static void scheduleRefresh() {
        if (pendingRefresh != null) {
            mainHandler.removeCallbacks(pendingRefresh);
        }
        pendingRefresh = NetMonitor2::onNetworkPathChanged;
        mainHandler.postDelayed(pendingRefresh, 250L);
    }

    /**
     * While disabled, each call reloads the config, so a later change to the stored value takes
     * effect at the next check.
     */
    public static boolean isEnabled() {
        if (!config.weakNetCheckEnabled) {
            loadConfig();
        }
        return config.weakNetCheckEnabled;
    }

    public static boolean isMonitoringEnabled() {
        return isEnabled();
    }

    /**
     * Wi-Fi is tested before cellular, so a network with both counts as Wi-Fi; other transports
     * such as ethernet count as TYPE_NONE.
     */
    public static int transportType(@NonNull ConnectivityManager cm, @Nullable Network network) {
        if (network == null) {
            return TYPE_NONE;
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(network);
        if (caps == null) {
            return TYPE_NONE;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return TYPE_WIFI;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return TYPE_CELL;
        }
        return TYPE_NONE;
    }

    /**
     * Returns the cached copy, which is null before the first loadConfig.
     */
    @Nullable
    public static NetMonitorConfig getConfig() {
        return cachedConfig;
    }

    public static void setLatestResult(ProbeResult result) {
        NetMonitor2.latestResult = result;
    }

    public static AtomicInteger activityCounter() {
        return activityCount;
    }

    public static void onDefaultNetworkChanged(ConnectivityManager manager, Network network) {
        onNetworkChanged(manager, network);
    }

    public static void onForegroundCallback() {
        onForeground();
    }

    public static void onBackgroundCallback() {
        onBackground();
    }
}
