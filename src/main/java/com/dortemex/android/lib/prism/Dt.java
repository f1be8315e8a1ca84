/*
 * Static entry point that starts the monitoring SDK and holds the identity values other components
 * read back through its getters. Callers set the Prism report mode, host provider and host inject
 * first, then call init, which records the parameter fields and initializes core services. It then
 * starts crash, OOM and app-restart handling, and, only in the process
 * ContextUtils.isCurrentAppProcess accepts, also Prism reporting, trace, network, usability and
 * white-screen monitoring. Each monitor's switch is read from JSON cached in PreferenceUtil, and
 * getConfig refreshes that cache in the background. Most fetched values therefore take effect on
 * the next init rather than the current one.
 */
package com.dortemex.android.lib.prism;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.dortemex.android.lib.dt.core.ActivityMonitor;
import com.dortemex.android.lib.dt.core.ContextHolders;
import com.dortemex.android.lib.dt.core.DtCore;
import com.dortemex.android.lib.dt.core.DtVersion;
import com.dortemex.android.lib.dt.core.InitParameter;
import com.dortemex.android.lib.dt.core.callback.ThDtHandleCallBack;
import com.dortemex.android.lib.dt.core.log.DefaultLogger;
import com.dortemex.android.lib.dt.core.log.ThDtLog;
import com.dortemex.android.lib.dt.core.network.Api;
import com.dortemex.android.lib.dt.core.network.HttpCallback;
import com.dortemex.android.lib.dt.core.network.HttpMethod;
import com.dortemex.android.lib.dt.core.network.HttpTaskManager;
import com.dortemex.android.lib.dt.core.network.RequestHelper;
import com.dortemex.android.lib.dt.core.restart.DtAppRestartManager;
import com.dortemex.android.lib.dt.core.restart.ThAppRestartConfig;
import com.dortemex.android.lib.dt.core.util.ContextUtils;
import com.dortemex.android.lib.dt.core.util.DeviceUtils;
import com.dortemex.android.lib.dt.core.util.PreferenceUtil;
import com.dortemex.android.lib.dt.core.util.TraceSessionManager;
import com.dortemex.android.lib.prism.config.PrismInitConfig;
import com.dortemex.android.lib.dt.crash.ThCrash;
import com.dortemex.android.lib.dt.crash.ThDataActivityLifecycleCallbacks;
import com.dortemex.android.lib.prism.crash.pageview.ThPageView;
import com.dortemex.android.lib.dt.crash.whiteScreen.THWhiteScreenMonitor;
import com.dortemex.android.lib.dt.crash.whiteScreen.ThWhiteScreenMonitorConfig;
import com.dortemex.android.lib.prism.internal.PrismConfigMapper;
import com.dortemex.android.lib.dt.networkperformance.ThNetworkPerformance;
import com.dortemex.android.lib.dt.networkperformance.ThNetworkPerformanceConfig;
import com.dortemex.android.lib.dt.oom.ThOOM;
import com.dortemex.android.lib.dt.oom.ThOOMApi;
import com.dortemex.android.lib.dt.oom.ThOOMConfig;
import com.dortemex.android.lib.prism.report.InitParameterPrismHostProvider;
import com.dortemex.android.lib.prism.report.PrismHostInject;
import com.dortemex.android.lib.prism.report.PrismHostProvider;
import com.dortemex.android.lib.prism.report.PrismReportHandlerImpl;
import com.dortemex.android.lib.prism.report.PrismReportMode;
import com.dortemex.android.lib.prism.report.PrismReporter;
import com.dortemex.android.lib.dt.trace.ThTrace;
import com.dortemex.android.lib.dt.trace.ThTraceConfig;
import com.dortemex.android.lib.dt.usability.ThUsability;
import com.dortemex.android.lib.dt.usability.ThUsabilityConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import xcrash.ActionStepRecorder;

public class Dt {

    /**
     * Read only when ensureDefaultPrismHostProvider builds the default provider, so it must be set
     * before init to reach that provider.
     */
    private static PrismHostInject sPrismHostInject;
    private static PrismHostProvider sPrismHostProvider;
    /**
     * True only after setPrismHostProvider received a non-null provider; it stops init from
     * building a default provider over it.
     */
    private static boolean sPrismHostProviderExplicit;
    /**
     * LIVE by default. OFF skips provider creation and reporter init, and only LIVE triggers the
     * Prism remote config fetch.
     */
    private static PrismReportMode sPrismReportMode = PrismReportMode.LIVE;

    /**
     * Builds a provider from the InitParameter and the current host inject, only when reporting is
     * not OFF and no provider exists yet, and hands the same instance to PrismReporter.
     */
    private static void ensureDefaultPrismHostProvider(Application application, InitParameter parameter) {
        if (sPrismReportMode == PrismReportMode.OFF) {
            return;
        }
        if (!sPrismHostProviderExplicit && sPrismHostProvider == null) {
            sPrismHostProvider = new InitParameterPrismHostProvider(application, parameter, sPrismHostInject);
            PrismReporter.setPrismHostProvider(sPrismHostProvider);
        }
    }

    /**
     * Needs an initialized reporter, so it has to run after initPrismReporterIfNeeded. In init it
     * is the last step of the app-process block.
     */
    private static void fetchAndApplyPrismRemoteConfigIfNeeded() {
        if (sPrismReportMode != PrismReportMode.LIVE) {
            return;
        }
        PrismReporter reporter = PrismReporter.getInstance();
        if (reporter != null && reporter.isInited()) {
            reporter.fetchAndApplyRemoteConfig();
        }
    }

    /**
     * Taken from the InitParameter in init; getUserId delegates to it and returns null while it is
     * unset.
     */
    private static ThDtHandleCallBack dTHandleCallBack;
    /**
     * These identity fields stay null until init assigns them; appKey and deviceId are read only
     * when page-view logging is turned on by the remote config.
     */
    private static String deviceId;
    private static String appKey;

    private static String appId;

    private static String channel;

    private static String buildCode;

    public static String getAppId() {
        return appId;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getBuildCode() {
        return buildCode;
    }

    @Deprecated
    public static ThDtHandleCallBack getDtHandleCallBack() {
        return dTHandleCallBack;
    }

    /**
     * Delegates to ActivityMonitor, which init starts before any module that relies on foreground
     * state.
     */
    public static boolean isApplicationForeground() {
        return ActivityMonitor.getInstance().isApplicationForeground();
    }

    public static Activity getTopActivity() {
        return ActivityMonitor.getInstance().getTopActivity();
    }

    /**
     * PrismHostProvider（上报标识与远端开关）；与 {@link PrismReportMode} 无关。装配自 {@link InitParameter} 请用 {@link #init(Application, InitParameter)}；已自实现 {@link PrismHostProvider} 请显式注入后 {@link #init(Application, PrismInitConfig)}。
     */
    public static void setPrismHostProvider(PrismHostProvider provider) {
        // Passing null also clears the explicit flag, so the next init builds a default provider
        // again unless the mode is OFF.
        sPrismHostProvider = provider;
        sPrismHostProviderExplicit = provider != null;
        PrismReporter.setPrismHostProvider(provider);
    }

    /**
     * Prism 上报模式；须在 {@link #init(Application, PrismInitConfig)} 之前调用。{@code null} 视为 {@link PrismReportMode#OFF}。
     */
    public static void setPrismReportMode(PrismReportMode mode) {
        // The mode is pushed to PrismReporter here and again by init inside the app process, so
        // both sides agree even if the reporter read it earlier.
        PrismReportMode m = mode == null ? PrismReportMode.OFF : mode;
        sPrismReportMode = m;
        PrismReporter.setPrismReportMode(m);
    }

    public static String getUserId() {
        // Null before init, or when the parameter carried no callback.
        return dTHandleCallBack != null ? dTHandleCallBack.getUserId() : null;
    }

    public static void init(Application application, PrismInitConfig prismInitConfig) {
        // All behaviour lives in the InitParameter overload; this only converts the config through
        // PrismConfigMapper.
        init(application, PrismConfigMapper.toInitParameter(prismInitConfig));
    }

    /**
     * 须在已设置non-null {@link PrismHostProvider} 后调用。
     */
    private static void initPrismReporterIfNeeded(Application application) {
        if (sPrismReportMode == PrismReportMode.OFF) {
            return;
        }
        // With no provider the reporter is silently not initialized, and
        // registerPrismReportHandlerIfNeeded then skips too.
        if (sPrismHostProvider != null) {
            PrismReporter.init(application, sPrismHostProvider, sPrismReportMode);
        }
    }

    private static void registerPrismReportHandlerIfNeeded() {
        PrismReporter reporter = PrismReporter.getInstance();
        // Handlers are attached only to an initialized reporter, and this runs before ThCrash.init
        // so crash capture starts with the handler in place.
        if (reporter == null || !reporter.isInited()) {
            return;
        }
        ThCrash.setPrismReportHandler(PrismReportHandlerImpl.getInstance());
        ThPageView.setPrismReportHandler(PrismReportHandlerImpl.getInstance());
    }


    /**
     * 设置 Prism 宿主信息注入回调。
     *
     * @param prismHostInject 宿主信息注入回调；传入 {@code null} 表示清除已注册的注入回调。
     */
    public static void setPrismHostInject(PrismHostInject prismHostInject) {
        // Affects only a default provider built afterwards; a provider that already exists keeps
        // the inject it was created with.
        sPrismHostInject = prismHostInject;
    }

    /**
     * @see InitParameter
     * @deprecated Use {@link #init(Application, PrismInitConfig)}
     */
    @Deprecated
    public static void init(Application application, InitParameter parameter) {
        // A null argument returns without initializing anything, so every getter keeps returning
        // null.
        if (parameter == null || application == null) {
            return;
        }
        if (TextUtils.isEmpty(parameter.getBuildCode())) {
            // Fills the build code before it is copied into buildCode and handed to the subsystems
            // below.
            parameter.setBuildCode(ContextUtils.getAppVersionCode(application));
        }
        //1. init sdk core
        DtCore.getInstance().initialize(application);
        //2. init trace session
        TraceSessionManager.initialize();
        //3. assignment
        appId = parameter.getAppId();
        channel = parameter.getChannel();
        buildCode = parameter.getBuildCode();
        dTHandleCallBack = parameter.getdTHandleCallBack();
        appKey = parameter.getAppKey();
        deviceId = parameter.getDeviceId();
        // Publishes the SDK version string from Version to the core module.
        DtVersion.version = Version.version;
        DefaultLogger.isDebug = parameter.isDebug();
        DeviceUtils.androidID = parameter.getUuid();
        // Must precede the config readers below, which all obtain their Context from
        // ContextHolders.
        ContextHolders.init(application);
        Api.initApi(parameter.isWork(), parameter.is86());
        //4. init ActivityMonitor
        ActivityMonitor.getInstance().initialize(application);
        // The process name is computed once and used for both the app-process check and the
        // heap_analysis check.
        java.lang.String processName = ContextUtils.getProcessName(application);
        boolean p = ContextUtils.isCurrentAppProcess(application, processName);
        // Other processes skip Prism reporting, trace, network, usability, white screen, lifecycle
        // callbacks and the remote fetch, but still get crash, OOM and restart handling.
        if (p) {
            PrismReporter.setPrismReportMode(sPrismReportMode);
            ensureDefaultPrismHostProvider(application, parameter);
            initPrismReporterIfNeeded(application);
            registerPrismReportHandlerIfNeeded();
        }
        // Crash capture starts after the Prism handler registration above, so it can report
        // through Prism when the reporter is initialized.
        if (parameter.isEnableException()) {
            ThCrash.init(application, parameter);
        }
        //5. init THOOM，主进程开关打开或 heap_analysis 进程时初始化
        ThOOMConfig thOOMConfig = getOOMConfig(parameter);
        // A name such as "app:heap_analysis" matches, so OOM starts there even when its config is
        // off. A null name never matches.
        boolean isHeapAnalysis = processName != null && processName.endsWith(":heap_analysis");
        if (thOOMConfig.isOn || isHeapAnalysis) {
            ThDtLog.i("thOOMConfig.isOn = " + thOOMConfig.isOn + " processName = " + processName);
            ThOOM.init(application, parameter, thOOMConfig);
        } else {
            ThDtLog.i("thOOMConfig is false and is not heap_analysis process");
        }
        //6. init THTRACE  PROCESS
        if (p) {
            // Trace is always initialized in the app process; the isOn flag travels inside the
            // config instead of gating the call.
            ThTraceConfig thTraceConfig = getTraceConfig();
            ThDtLog.i("thTraceConfig.isOn = " + thTraceConfig.isOn);
            ThTrace.init(application, parameter, thTraceConfig);

            //7. init THNetworkPerformance
            ThNetworkPerformanceConfig thNetworkPerformanceConfig = getNetworkConfig();
            // On a first launch the cache is empty, so isOn keeps the config's default and this
            // module waits for a fetched config.
            if (thNetworkPerformanceConfig.isOn) {
                ThNetworkPerformance.init(parameter, thNetworkPerformanceConfig);
            }
            //9. init THUsability
            ThUsabilityConfig thUsabilityConfig = getUsabilityConfig();
            if (thUsabilityConfig.isOn) {
                // Only the isOn flag is used here; the parsed usability thresholds are not passed
                // to ThUsability.init.
                ThUsability.init(application, parameter);
            }
            // 白屏监控，按采样率决定是否初始化
            ThWhiteScreenMonitorConfig whiteScreenMonitorConfig = getWhiteScreenMonitorConfig();
            if (whiteScreenMonitorConfig.isOn) {
                // Even with the switch on, sampling decides per init whether the monitor starts.
                if (THWhiteScreenMonitor.shouldEnableWhiteScreenSampling(whiteScreenMonitorConfig)) {
                    THWhiteScreenMonitor.init(application, parameter, whiteScreenMonitorConfig);
                } else {
                    ThDtLog.d("Dt", "白屏监控采样率过滤，跳过初始化");
                }
            }
            // 注册 Activity 生命周期回调
            application.registerActivityLifecycleCallbacks(new ThDataActivityLifecycleCallbacks());
            // xCrash tombstone directory
            ActionStepRecorder.getInstance().init(application.getFilesDir() + "/tombstoneses", 500);
            // Runs asynchronously, so it cannot change the modules started above in this launch;
            // its results are cached for the next init.
            getConfig();
            fetchAndApplyPrismRemoteConfigIfNeeded();
        }
        // app restart
        DtAppRestartManager.getInstance().init(getAppRestartConfig());
    }

    /**
     * An InitParameter with OOM enabled wins outright. Otherwise the cached "memory" JSON is used,
     * and with no cache a default ThOOMConfig is returned.
     */
    private static ThOOMConfig getOOMConfig(InitParameter initParameter) {
        Context context = ContextHolders.getContext();
        String memoryStr = PreferenceUtil.getString(context, "memory", "");
        ThOOMConfig thOOMConfig = new ThOOMConfig();
        // When OOM is not enabled locally, the branch falls through to the cache, so a fetched
        // config can still switch OOM on.
        if (initParameter != null && initParameter.isEnableOOM()) {
            thOOMConfig.isOn = initParameter.isEnableOOM();
            thOOMConfig.FDThreshold = initParameter.getFDThreshold();
            thOOMConfig.heapRatio = initParameter.getHeapRatio();
            thOOMConfig.interval = initParameter.getInterval();
            thOOMConfig.FDThreshold = initParameter.getFDThreshold();
            thOOMConfig.VSSThreshold = initParameter.getVSSThreshold();
            thOOMConfig.threadThreshold = initParameter.getThreadThreshold();
        } else if (!TextUtils.isEmpty(memoryStr)) {
            try {
                JSONObject memoryObj = new JSONObject(memoryStr);
                thOOMConfig.FDThreshold = memoryObj.optInt("FDThreshold");
                thOOMConfig.interval = memoryObj.optLong("interval");
                // Missing keys fall back to org.json defaults: 0, false, and NaN for heapRatio.
                thOOMConfig.isOn = memoryObj.optBoolean("isOn");
                thOOMConfig.VSSThreshold = memoryObj.optInt("VSSThreshold");
                thOOMConfig.threadThreshold = memoryObj.optInt("threadThreshold");
                thOOMConfig.heapRatio = memoryObj.optDouble("heapRatio");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return thOOMConfig;
    }

    private static ThTraceConfig getTraceConfig() {
        Context context = ContextHolders.getContext();
        String traceStr = PreferenceUtil.getString(context, "fpsAndSlowFunction", "");
        ThTraceConfig thTraceConfig = new ThTraceConfig();
        if (!TextUtils.isEmpty(traceStr)) {
            try {
                JSONObject traceObj = new JSONObject(traceStr);
                thTraceConfig.isOn = traceObj.optBoolean("isOn");
                thTraceConfig.slowFunction = traceObj.optInt("slowFunction");
                // sampleRate is overwritten only when present, so an absent key keeps
                // ThTraceConfig's own default instead of optDouble's NaN.
                if (traceObj.has("sampleRate")) {
                    thTraceConfig.sampleRate = traceObj.optDouble("sampleRate");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return thTraceConfig;
    }

    private static ThNetworkPerformanceConfig getNetworkConfig() {
        Context context = ContextHolders.getContext();
        String networkStr = PreferenceUtil.getString(context, "networkPerformance", "");
        ThNetworkPerformanceConfig thConfig = new ThNetworkPerformanceConfig();
        if (!TextUtils.isEmpty(networkStr)) {
            try {
                JSONObject traceObj = new JSONObject(networkStr);
                thConfig.isOn = traceObj.optBoolean("isOn");
                // A missing networkMonitorRate becomes NaN through optDouble.
                thConfig.networkMonitorRate = traceObj.optDouble("networkMonitorRate");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return thConfig;
    }

    private static void getConfig() {
        // Runs on HttpTaskManager and issues a GET to the OOM config API with configType,
        // appVersion and appId. appId is read when the task runs, after init has assigned it.
        HttpTaskManager.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("configType", "all");
                map.put("appVersion", ContextUtils.getAppVersion(ContextHolders.getContext()));
                map.put("appId", appId);
                new RequestHelper.Builder(HttpMethod.GET, ThOOMApi.API_CONFIG)
                        .params(map)
                        .callback(new HttpCallback.JsonCallback() {
                            @Override
                            public void onFailure(int code, String errorMessage) {
                                // Failure is only logged; the cached config from earlier launches
                                // stays in use.
                                ThDtLog.v("onFailure :" + errorMessage);
                            }

                            @Override
                            public void onResponse(JSONObject jsonObject) {
                                ThDtLog.v("api config onResponse = " + jsonObject.toString());
                                try {
                                    // Only code 10000 is treated as success; any other code leaves
                                    // every cached entry unchanged.
                                    if (jsonObject.optInt("code") == 10000) {
                                        JSONObject data = jsonObject.optJSONObject("data");
                                        if (data != null) {
                                            JSONObject config = data.optJSONObject("config");
                                            if (config != null) {
                                                // Each section present in the response overwrites
                                                // its cache key with the raw JSON text, and absent
                                                // sections keep their previous value.
                                                JSONObject memoryJsonObj = config.optJSONObject("memory");
                                                if (memoryJsonObj != null) {
                                                    PreferenceUtil.setString(ContextHolders.getContext(),
                                                            "memory", memoryJsonObj.toString());

                                                }
                                                JSONObject thTTIJsonObj = config.optJSONObject("tti");
                                                if (thTTIJsonObj != null) {
                                                    // tti is stored as a plain boolean under
                                                    // "ttiSwitch", unlike the other sections; a missing
                                                    // isOn stores false.
                                                    boolean isOn = thTTIJsonObj.optBoolean("isOn", false);
                                                    PreferenceUtil.setBoolean(ContextHolders.getContext(),
                                                            "ttiSwitch", isOn);

                                                }
                                                JSONObject traceJsonObj = config.optJSONObject("fpsAndSlowFunction");
                                                if (traceJsonObj != null) {
                                                    PreferenceUtil.setString(ContextHolders.getContext(),
                                                            "fpsAndSlowFunction", traceJsonObj.toString());

                                                }

                                                JSONObject usabilityJsonObj = config.optJSONObject("usabilityMonitor");
                                                if (usabilityJsonObj != null) {
                                                    PreferenceUtil.setString(ContextHolders.getContext(),
                                                            "usabilityMonitor", usabilityJsonObj.toString());
                                                }

                                                JSONObject restartJson = config.optJSONObject("appRestart");
                                                if (restartJson != null) {
                                                    PreferenceUtil.setString(ContextHolders.getContext(),
                                                            "appRestart", restartJson.toString());
                                                }

                                                // 网络监控
                                                JSONObject networkJsonObj = config.optJSONObject("networkPerformance");
                                                if (networkJsonObj != null) {
                                                    PreferenceUtil.setString(ContextHolders.getContext(), "networkPerformance", networkJsonObj.toString());
                                                }

                                                // 白屏监控配置
                                                JSONObject whiteScreenMonitorJsonObj = config.optJSONObject("whiteScreenMonitor");
                                                if (whiteScreenMonitorJsonObj != null) {
                                                    PreferenceUtil.setString(ContextHolders.getContext(), "whiteScreenMonitor", whiteScreenMonitorJsonObj.toString());
                                                }

                                                // 页面访问日志配置
                                                JSONObject pageViewLogJsonObj = config.optJSONObject("appPageViewLog");
                                                if (pageViewLogJsonObj != null) {
                                                    // 保存配置到 SharedPreferences
                                                    PreferenceUtil.setString(ContextHolders.getContext(), "appPageViewLog", pageViewLogJsonObj.toString());
                                                    // 开关打开时回调页面访问日志配置
                                                    if (pageViewLogJsonObj.optBoolean("isOn", false)) {
                                                        ThPageView.onConfigReceived(pageViewLogJsonObj, appId, appKey, channel, buildCode, getUserId(), deviceId);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // An exception part-way through keeps the sections already
                                    // written and drops the rest.
                                    e.printStackTrace();
                                }
                            }
                        }).execute();
            }
        });
    }

    private static ThUsabilityConfig getUsabilityConfig() {
        Context context = ContextHolders.getContext();
        String usabilityStr = PreferenceUtil.getString(context, "usabilityMonitor", "");
        ThUsabilityConfig thUsabilityConfig = new ThUsabilityConfig();
        if (!TextUtils.isEmpty(usabilityStr)) {
            try {
                JSONObject usabilityObj = new JSONObject(usabilityStr);
                thUsabilityConfig.isOn = usabilityObj.optBoolean("isOn");
                thUsabilityConfig.lengthOfStay = usabilityObj.optLong("lengthOfStay");
                thUsabilityConfig.repeatOperationCount = usabilityObj.optInt("repeatOperationCount");
                // repeatOperationTime is set only when present, so the config's default survives
                // an absent key; the other fields fall back to 0 or false.
                if (usabilityObj.has("repeatOperationTime")) {
                    thUsabilityConfig.repeatOperationTime = usabilityObj.optLong("repeatOperationTime");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return thUsabilityConfig;
    }

    private static ThAppRestartConfig getAppRestartConfig() {
        Context context = ContextHolders.getContext();
        String usabilityStr = PreferenceUtil.getString(context, "appRestart", "");
        ThAppRestartConfig thAppRestartConfig = new ThAppRestartConfig();
        if (!TextUtils.isEmpty(usabilityStr)) {
            try {
                JSONObject restartObj = new JSONObject(usabilityStr);
                // isOn defaults to false, and both time thresholds become 0 when their keys are
                // missing.
                thAppRestartConfig.isOn = restartObj.optBoolean("isOn", false);
                thAppRestartConfig.backGroundTime = restartObj.optInt("backGroundTime");
                thAppRestartConfig.lowMenoryAndBackGroundTime = restartObj.optInt("lowMenoryAndBackGroundTime");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return thAppRestartConfig;
    }

    private static ThWhiteScreenMonitorConfig getWhiteScreenMonitorConfig() {
        Context context = ContextHolders.getContext();
        String whiteScreenStr = PreferenceUtil.getString(context, "whiteScreenMonitor", "");
        ThWhiteScreenMonitorConfig config = new ThWhiteScreenMonitorConfig();
        if (!TextUtils.isEmpty(whiteScreenStr)) {
            try {
                JSONObject whiteScreenObj = new JSONObject(whiteScreenStr);
                // Defaults such as samplingRate 0.1, std 5 and waitingTime 3000 apply only when
                // the cached JSON exists but lacks the key; an empty cache keeps the config
                // class's own defaults.
                config.isOn = whiteScreenObj.optBoolean("isOn", false);
                config.samplingRate = whiteScreenObj.optDouble("samplingRate", 0.1f);
                config.std = whiteScreenObj.optInt("std", 5);
                config.waitingTime = whiteScreenObj.optLong("waitingTime", 3000L);

                // 解析 subConfigList
                JSONArray subConfigArray = whiteScreenObj.optJSONArray("subConfigList");
                // An empty or missing array leaves the config's sub-config list untouched.
                if (subConfigArray != null && subConfigArray.length() > 0) {
                    java.util.List<ThWhiteScreenMonitorConfig.SubConfig> subConfigList = new ArrayList<>();
                    for (int i = 0; i < subConfigArray.length(); i++) {
                        JSONObject subConfigObj = subConfigArray.optJSONObject(i);
                        // Entries that are not JSON objects are skipped, so the list can be
                        // shorter than the array.
                        if (subConfigObj != null) {
                            ThWhiteScreenMonitorConfig.SubConfig subConfig = new ThWhiteScreenMonitorConfig.SubConfig();
                            subConfig.setSubConfigName(subConfigObj.optString("subConfigName", ""));
                            subConfig.setSubConfigDesc(subConfigObj.optString("subConfigDesc", ""));
                            subConfig.setSubConfigMatcher(subConfigObj.optString("subConfigMatcher", ""));

                            // 解析 customConfig（容错处理，避免单个字段解析失败导致整个配置中断）
                            JSONObject customConfigObj = subConfigObj.optJSONObject("customConfig");
                            if (customConfigObj != null) {
                                ThWhiteScreenMonitorConfig.CustomConfig customConfig = new ThWhiteScreenMonitorConfig.CustomConfig();
                                
                                // Values are read as strings and parsed, so both 0.5 and "0.5" are
                                // accepted. A value like "abc" throws at its field, later fields
                                // stay unset and earlier ones are kept.
                                try {
                                    // 某个数值字段格式错误时，其后的字段不再解析，已解析的字段保留
                                    if (customConfigObj.has("isOn")) {
                                        // Only the text "true", in any case, turns this on; a JSON
                                        // true works because optString yields "true", but "1"
                                        // gives false.
                                        customConfig.setOn("true".equalsIgnoreCase(customConfigObj.optString("isOn")));
                                    } else {
                                        // 如果子配置中没有isOn，使用外层配置的isOn作为默认值
                                        customConfig.setOn(config.isOn);
                                    }
                                    if (customConfigObj.has("samplingRate")) {
                                        customConfig.setSamplingRate(Float.parseFloat(customConfigObj.optString("samplingRate")));
                                    }
                                    if (customConfigObj.has("std")) {
                                        customConfig.setStd(Double.parseDouble(customConfigObj.optString("std")));
                                    }
                                    if (customConfigObj.has("waitingTime")) {
                                        customConfig.setWaitingTime(Float.parseFloat(customConfigObj.optString("waitingTime")));
                                    }
                                    if (customConfigObj.has("topInset")) {
                                        customConfig.setTopInset(Float.parseFloat(customConfigObj.optString("topInset")));
                                    }
                                    if (customConfigObj.has("bottomInset")) {
                                        customConfig.setBottomInset(Float.parseFloat(customConfigObj.optString("bottomInset")));
                                    }
                                    if (customConfigObj.has("isNeedSafeArea")) {
                                        customConfig.setNeedSafeArea("true".equalsIgnoreCase(customConfigObj.optString("isNeedSafeArea")));
                                    }
                                    if (customConfigObj.has("singleLineDetectionHeight")) {
                                        customConfig.setSingleLineDetectionHeight(Float.parseFloat(customConfigObj.optString("singleLineDetectionHeight")));
                                    }
                                } catch (NumberFormatException e) {
                                    ThDtLog.e("Dt", "解析CustomConfig数值字段失败: " + e.getMessage());
                                }
                                
                                // The custom config is attached even when parsing stopped early,
                                // carrying whatever fields were set before the failure.
                                subConfig.setCustomConfig(customConfig);
                            }

                            subConfigList.add(subConfig);
                        }
                    }
                    config.setSubConfigList(subConfigList);
                }
            } catch (Exception e) {
                // Mainly catches malformed top-level JSON, which leaves the config with its
                // default values.
                e.printStackTrace();
            }
        }
        return config;
    }

    /**
     * 生成 traceId
     */
    public static String getTraceId() {
        // Each call returns a fresh random UUID as 32 hex characters without hyphens.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 当前session
     */
    public static String getSessionId() {
        // Reads the session started by TraceSessionManager during init.
        return TraceSessionManager.getTraceSessionId();
    }

    public static void onTrimMemory(int level) {
        // The host has to forward its own onTrimMemory level here; the restart manager records it
        // as a memory warning.
        DtAppRestartManager.getInstance().setWarnMenory(level);
    }
}
