/*
 * Configures and starts the React Native engine for the app through the SDK singletons.
 * checkAndInit is the entry point: it keeps the Application in the static mApplication, resets
 * USE_LOCAL, loads the stored bundle list, and falls back to the public package in the assets when
 * none is present. It then calls initRN only when the environment is ready or local mode is off.
 * initRN builds the package config, registers bridges and view packages, and hands error,
 * performance and context-created listeners to the SDK before init. reInitRN tears everything down
 * and repeats checkAndInit; backToHomeAndReInit does this on the main thread after certain runtime
 * errors and then routes to the home page.
 */
package cn.DorteMex.rn;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import cn.DorteMex.Activity.Base.lego.rn.bridge.GetDataFromPageBridge;
import cn.DorteMex.Activity.Base.lego.rn.bridge.GetObserveDataFromPageBridge;
import cn.DorteMex.Activity.Base.lego.rn.bridge.LegoObserveDataFromPageBridge;
import cn.DorteMex.Activity.Base.lego.rn.bridge.SendObserveDataBridge;
import cn.DorteMex.rn.bridge.CommonBridgeWrapper;
import cn.DorteMex.rn.bridge.CommonInfoSyncBridge;
import cn.DorteMex.rn.bridge.EWBridgeWrapper;
import cn.DorteMex.rn.bridge.NetPrefetchAsyncBridge;
import cn.DorteMex.rn.bridge.OpenPageAsyncBridge;
import cn.DorteMex.rn.bridge.OpenPageWithResultBridge;
import cn.DorteMex.rn.bridge.RNNativeEnvInfoBridge;
import cn.DorteMex.rn.bridge.RNReportErrorBridge;
import cn.DorteMex.rn.bridge.RNReportFlowBridge;
import cn.DorteMex.rn.bridge.RNReportPerformanceBridge;
import cn.DorteMex.rn.bridge.RNSensorTrackerBridge;
import cn.DorteMex.rn.bridge.RNSetResultBridge;
import com.dortemex.rn.bridge.common.ReportErrorAsyncBridge;
import cn.DorteMex.rn.chargeScroll.ChargeBottomDragViewPackage;
import cn.DorteMex.rn.dimension.DimensionPackage;
import cn.DorteMex.rn.event.RNEventBusComponent;
import cn.DorteMex.rn.fastImage.FastImageViewPackage;
import cn.DorteMex.rn.tti.TtiWrapViewPackage;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.ActivityStack;
import cn.DorteMex.ui.ApiConfigCache;
import cn.DorteMex.ui.DTReportAPI;

import com.dortemex.rn.ReactContextCreatedListener;
import com.dortemex.rn.THRNPackageConfig;
import com.dortemex.rn.THRNSDK;
import com.dortemex.rn.bridge.RNBridgeManager;
import com.dortemex.rn.bundle.BundleManagerInterface;
import com.dortemex.rn.bundle.RNPackageInfo;
import com.dortemex.rn.config.BizLoadMode;
import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.engine.RNModuleMessageUtils;
import com.dortemex.rn.engine.message.RNFlowStep;
import com.dortemex.rn.engine.message.RNFlowStepMessage;
import com.dortemex.rn.error.RNErrorType;
import com.dortemex.rn.error.THRNErrorListener;
import com.dortemex.rn.hermes.RNBundlePathManager;
import com.dortemex.rn.host.THReactNativeHost;
import com.dortemex.rn.model.PackageItemBean;
import com.dortemex.rn.monitor.EventInfo;
import com.dortemex.rn.monitor.PerformanceListener;
import com.dortemex.rn.packages.ReactPackageList;

import app.router3.Router2;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * @package cn.DorteMex.rn
 * @format RN初始化工具类
 **/
public class RNInitUtils {

    //默认使用离线包
    public static boolean USE_LOCAL = true;

    //默认使用离线包
    private static final boolean DEFAULT_USE_LOCAL = true;

    //是否使用新引擎
    private static boolean USE_NEW = false;

    //是否初始化过 USE_LOCAL
    private static boolean isInitUseLocal = false;
    private static boolean isInitUseNew = false;
    /**
     * Key under which the debug server "host:port" string is written to the app's default shared
     * preferences.
     */
    private static final String RN_DEV_SERVER_HOST_KEY = "debug_http_host";
    /**
     * Port appended by formatRNDebugServerHost when the configured host has no colon.
     */
    private static final String RN_DEFAULT_DEBUG_SERVER_PORT = "8081";

    /**
     * Only assigned when a non-null Application is passed to checkAndInit or initUseLocalConfig.
     * initBizBridge and reInitRN read this field rather than their own argument, so it must
     * already be set when initRN runs; checkAndInit guarantees that.
     */
    public static Application mApplication;

    /**
     * Returns the switch value kept in RN storage without caching it here.
     */
    public static boolean getRNSwitchFromAB() {
        return RNStorageUtils.getRNSwitch();
    }

    /**
     * True when the stored bundle config string is non-empty, which is the same condition
     * checkAndInit uses before passing that string to updateBundleList.
     */
    public static boolean checkBundleConfigHasContent() {
        return !TextUtils.isEmpty(RNStorageUtils.getBundleConfig());
    }

    /**
     * Maps each bridge name to a class name string for the bridge manager, then adds four view
     * packages to the package list of mApplication. initRN calls this before THRNSDK.init, so the
     * bridges and packages are registered before the engine starts. reInitRN destroys the package
     * list, and the next initRN adds the packages again.
     */
    private static void initBizBridge() {
        RNBridgeManager.getInstance()
                //  跳转到原生页面
                .addBridge(OpenPageAsyncBridge.bridgeName(), OpenPageAsyncBridge.class.getCanonicalName())
                // 跳转到原生页面，并关注返回结果
                .addBridge("openPageWithResult", OpenPageWithResultBridge.class.getCanonicalName())
                .addBridge("setResult", RNSetResultBridge.class.getCanonicalName())
                .addBridge(CommonInfoSyncBridge.bridgeName(), CommonInfoSyncBridge.class.getCanonicalName())
                .addBridge("ewCommonBridge", EWBridgeWrapper.class.getCanonicalName())
                .addBridge("CommonBridgeWrapper", CommonBridgeWrapper.class.getCanonicalName())
                //  RN性能统计上报
                .addBridge("reportRNPerformance", RNReportPerformanceBridge.class.getCanonicalName())
                //  RN错误信息上报
                .addBridge("reportRNError", RNReportErrorBridge.class.getCanonicalName())
                //  RN流程上报
                .addBridge("reportRNFlow", RNReportFlowBridge.class.getCanonicalName())
                //  神策tracker
                .addBridge("sensorAnalyticsTrack", RNSensorTrackerBridge.class.getCanonicalName())
                // 获取本地环境
                .addBridge("getNativeEnv", RNNativeEnvInfoBridge.class.getCanonicalName())
                // 从 react-native 端向 native 端指定页面取数据
                .addBridge("getDataFromPage", GetDataFromPageBridge.class.getCanonicalName())
                // 从 react-native 端向 native 端指定页面订阅数据
                .addBridge("getObserveDataFromPage", GetObserveDataFromPageBridge.class.getCanonicalName())
                // 从 一个 RN component 页面订阅另一个页面的数据
                .addBridge("observeDataFromPage", LegoObserveDataFromPageBridge.class.getCanonicalName())
                // 从 react-native 页面发送数据给 native 页面
                .addBridge("sendObserveData", SendObserveDataBridge.class.getCanonicalName())
                // 网络接口预请求
                .addBridge(NetPrefetchAsyncBridge.bridgeName(), NetPrefetchAsyncBridge.class.getCanonicalName())
                // 错误上报
                .addBridge("reportError", ReportErrorAsyncBridge.class.getCanonicalName());

        //注册RN组件包
        ReactPackageList.getInstance(mApplication)
                .addReactPackage(new FastImageViewPackage())
                .addReactPackage(new DimensionPackage())
                .addReactPackage(new ChargeBottomDragViewPackage())
                .addReactPackage(new TtiWrapViewPackage());
    }

    //根据配置平台设置需要加载的业务包
    private static void packageLoadFromConfig() {
        THRNPackageConfig config = THRNPackageConfig.getInstance();
        // initRN calls this after initPackageConfig, so CONFIG replaces the NEED mode set there
        // whether or not a package list is configured.
        config.setBizLoadMode(BizLoadMode.CONFIG);
        // Expects a comma-separated list such as "a,b", which becomes [a, b]. Entries are not
        // trimmed, so "a, b" yields " b". An empty middle entry is kept, so "a,,b" gives three
        // names.
        String packages = ApiConfigCache.getInstance().getValueOrDefault(APIConfigEnum.RN_PACKAGE_PRE_LOAD, "");
        if (!TextUtils.isEmpty(packages)) {
            String[] bizNames = packages.split(",");
            // String.split drops trailing empty strings, so a value such as "," or ",,," produces
            // a zero-length array and the biz list is left untouched.
            if (bizNames.length > 0) {
                config.setConfigBizList(new ArrayList<>(Arrays.asList(bizNames)));
            }
        }
    }


    /**
     * 获取基础包信息，初始化基础包加载
     * 设置业务bundle的加载模式
     */
    private static void initPackageConfig() {
        THRNPackageConfig config = THRNPackageConfig.getInstance();
        RNPackageInfo pubRNBundleConfig = RNEnvMonitor.getInstance().getPubPackageInfo();
        // A missing public package is only reported, so the mode stays unchanged and the common
        // package name is never set.
        if (pubRNBundleConfig != null) {
            //设置公共包名字
            config.setCommonPackageName(pubRNBundleConfig.getPath());
            //需要加载公共的业务bundle
            config.setBizLoadMode(BizLoadMode.NEED);
        } else {
            //公共包错误本地没有
            RNReportUtils.reportError("RN原生异常", new Exception("基础包为空"));
        }
    }

    /**
     * 初始化rn
     */
    public static void initRN(Application application, boolean useHermes) {
        // Maps each SDK error type to a description. Some types also send a DT report with the
        // stack trace, and RUNTIME_ERROR and JS_UNKNOWN_TAG_ERROR additionally try to return to
        // the home page. Every type, including unlisted ones, ends in reportError. The application
        // argument of initRN is captured for the back-to-home path.
        THRNErrorListener localErrorListener = new THRNErrorListener() {
            @Override
            public void onError(RNErrorType type, Exception e) {
                String errorDesc = null;
                String exceptionMessage = e.getMessage();
                switch (type) {
                    //引擎异常
                    case ENGINE_ERROR:
                        errorDesc = "引擎异常";
                        RNReportUtils.reportDT("rn-init-error", DTReportAPI.getErrorStack(e), exceptionMessage);
                        break;
                    //包解压异常
                    case PACKAGE_UNZIP:
                        errorDesc = "包解压异常";
                        break;
                    //包加载异常
                    case PACKAGE_LOAD:
                        errorDesc = "包加载异常";
                        RNReportUtils.reportDT("rn-load-bundle-error", DTReportAPI.getErrorStack(e), exceptionMessage);
                        break;
                    //RN原生运行异常
                    case RUNTIME_ERROR:
                        errorDesc = "RN原生运行错误";
                        RNReportUtils.reportDT("rn-engine-error", DTReportAPI.getErrorStack(e), exceptionMessage);
                        // backToHomeOnError returns without action in dev mode or unless the
                        // remote switch equals "1", so reporting happens either way.
                        backToHomeOnError(application, errorDesc);
                        break;
                    case JS_ERROR:
                        //js执行错误
                        errorDesc = "JS错误";
                        break;
                    case JS_UNKNOWN_TAG_ERROR:
                        errorDesc = "RN原生创建组件错误";
                        RNReportUtils.reportDT("rn-engine-error-unknown-tag", DTReportAPI.getErrorStack(e), exceptionMessage);
                        backToHomeOnError(application, errorDesc);
                        break;
                    case BRIDGE_EXCEPTION:
                        errorDesc = "桥功能异常";
                        break;
                    case RUNTIME_EXCEPTION:
                        errorDesc = "RN原生异常";
                        RNReportUtils.reportDT("rn-java-exception", DTReportAPI.getErrorStack(e), exceptionMessage);
                        break;

                    // An unlisted type leaves errorDesc null, and it is still passed to
                    // reportError below.
                    default:
                        break;
                }
                RNReportUtils.reportError(errorDesc, e);
            }
        };

        // Converts SDK timing events into metric names from RNPerformanceConstants and reports the
        // elapsed time together with the package info looked up by the event's key. A null event
        // is ignored.
        PerformanceListener localPerformanceListener = new PerformanceListener() {
            @Override
            public void report(EventInfo eventInfo) {
                if (eventInfo != null) {
                    long totalTime = eventInfo.getUseTime();

                    String eventName = null;
                    switch (eventInfo.getType()) {
                        //RN 引擎初始时间
                        case ENGINE_INIT:
                            eventName = RNPerformanceConstants.RN_PERFORMANCE_ENGINE_INIT;
                            break;
                        case ENGINE_START:
                            eventName = RNPerformanceConstants.RN_PERFORMANCE_ENGINE_START_INIT;
                            break;
                        case ENGINE_END:
                            eventName = RNPerformanceConstants.RN_PERFORMANCE_ENGINE_END_INIT;
                            break;
                        //RN Bundle 加载耗时
                        case BUNDLE_LOAD:
                            eventName = RNPerformanceConstants.RN_PERFORMANCE_BUNDLE_LOAD;
                            break;
                        //RN 页面渲染耗时
                        case PAGE_APPEARANCE:
                            eventName = RNPerformanceConstants.RN_PERFORMANCE_PAGE_RENDER;
                            break;
                        // An unmapped event type leaves eventName null, and the duration is still
                        // reported with that null name.
                        default:
                            break;
                    }

                    RNReportUtils.reportPerformanceForPackage(eventName, totalTime, RNEnvMonitor.getInstance().getRNPackageInfo(eventInfo.getKey()));
                }
            }
        };


        //组装配置
        initPackageConfig();
        //配置中加载的包
        packageLoadFromConfig();
        //注册桥接业务
        initBizBridge();
        // Called by the SDK once the React context exists; it reports the flow and broadcasts the
        // RN_REACT_CREATED step to modules.
        ReactContextCreatedListener contextCreatedListener = new ReactContextCreatedListener() {
            @Override
            public void createFinish() {
                RNReportUtils.reportFlow("RN引擎初始化完成", "");
                RNModuleMessageUtils.sendRNFlowStepMessage(new RNFlowStepMessage(RNFlowStep.RN_REACT_CREATED));
            }
        };
        RNReportUtils.reportFlow("RN引擎开始初始化", "");
        // USE_LOCAL reaches the SDK twice, in the host constructor and in setLocalBundle below, so
        // both see the value that checkAndInit reset just before.
        THReactNativeHost host = new THReactNativeHost(application, THRNPackageConfig.getInstance(),USE_LOCAL);
        host.setUseHermes(useHermes);
        // All setters run before init(), so the listeners, config and host are in place when the
        // engine starts. The engine version flag comes from USE_NEW through useNewEngineer.
        THRNSDK.getInstance(application)
                .addErrorListener(localErrorListener)
                .addPerformanceListener(localPerformanceListener)
                .setConfig(THRNPackageConfig.getInstance())
                .setReactContextCreatedListener(contextCreatedListener)
                .setHost(host)
                .setLocalBundle(USE_LOCAL)
                .setEngineerVersion(useNewEngineer())
                .init();

        //注册RN业务事件监听
        RNEventBusComponent.getInstance().init();
    }

    public static boolean useNewEngineer() {
        return USE_NEW;
    }

    //初始化USE、LOCAL配置
    public static void initUseLocalConfig() {
        // Passing null keeps whatever Application is already stored in mApplication.
        initUseLocalConfig(null);
    }

    /**
     * Each call sets USE_LOCAL back to DEFAULT_USE_LOCAL, which is true. Because checkAndInit
     * calls this every time, any earlier assignment to the public USE_LOCAL field is overwritten
     * before the engine is checked.
     */
    public static void initUseLocalConfig(Application application) {
        if (null != application) {
            mApplication = application;
        }
        USE_LOCAL = DEFAULT_USE_LOCAL;
    }

    /**
     * Returns false for a null Application instead of fetching the SDK instance with it.
     */
    public static boolean checkIsInit(Application application) {
        if (null == application) {
            return false;
        }
        return THRNSDK.getInstance(application).isInit();
    }

    /**
     * Dev mode is defined purely as USE_LOCAL being false.
     */
    public static boolean checkIsDev() {
        return !USE_LOCAL;
    }


    /**
     * Order matters here: the engine and environment are destroyed first, then the bundle manager
     * is handed back to the monitor, and the package list of mApplication is destroyed.
     * checkAndInit then finds the SDK uninitialised and rebuilds everything, including the view
     * packages in initBizBridge.
     */
    public static void reInitRN(Application application, BundleManagerInterface bundleManager) {
        THRNSDK.getInstance(application).destroyEngine();
        RNEnvMonitor.getInstance().destroyEnv();
        RNEnvMonitor.getInstance().setBundleManager(bundleManager);
        ReactPackageList.getInstance(mApplication).destroy();
        checkAndInit(application);
    }

    /**
     * Safe to call repeatedly: once the SDK reports isInit, only the USE_LOCAL reset and the
     * mApplication update take place.
     */
    public static void checkAndInit(Application application) {
        if (null != application) {
            mApplication = application;
        }
        //本地配置
        initUseLocalConfig(mApplication);

        //初始化未完成，创建rn实例并初始化
        if (null != mApplication && !checkIsInit(mApplication)) {
            // An empty stored config is skipped, so the monitor keeps the bundle list it already
            // has.
            String rnBundleConfig = RNStorageUtils.getBundleConfig();
            if (!TextUtils.isEmpty(rnBundleConfig)) {
                RNEnvMonitor.getInstance().updateBundleList(rnBundleConfig);
            }
            // check pub 包
            if (!RNEnvMonitor.getInstance().hasPub()) {
                //本地公共包的判断以及加载
                //本地的兜底版本
                String localPublicVersion = RNStorageUtils.getBizNewPackageVersion("public");
                // Registers a default "public" package item that points at the bundle path in the
                // assets, with the locally stored version, so the engine has a fallback public
                // package.
                RNEnvMonitor.getInstance().updateBundle(PackageItemBean.createDefaultBeanWithBiz("public"), RNBundlePathManager.getInstance().getAssetsBundlePath("public"), localPublicVersion, true);
                RNReportUtils.reportFlow("RN引擎使用本地兜底公共包", "");
            }


            // check RN环境
            if (!RNEnvMonitor.getInstance().hasEnvReady() && USE_LOCAL) {
                // Reached only in local mode with the environment not ready; the engine is not
                // started here and only a flow report is made.
                if (!RNEnvMonitor.getInstance().hasEnvReady()) {
                    RNReportUtils.reportFlow("RN环境未就绪", "");
                }
            } else {
                //环境就绪或者非离线包模式时初始化引擎
                RNReportUtils.reportFlow("RN引擎检查并初始化", "");
                // Reached when the environment is ready or USE_LOCAL is false. Whether Hermes is
                // used comes from the bundle path manager.
                initRN(mApplication, RNBundlePathManager.getInstance().isHermes());
            }

        }

    }

    public static void setUseLocal(boolean use_local) {
    }

    /**
     * When the by-IP switch is on and the formatted host is non-empty, the host is stored;
     * otherwise the key is removed. apply() writes the preferences asynchronously.
     */
    private static void applyRNDebugServerHost(final Application application) {
        if (application == null) {
            return;
        }
        SharedPreferences.Editor devSettingsEditor = PreferenceManager.getDefaultSharedPreferences(application).edit();
        String hostString = formatRNDebugServerHost(RNStorageUtils.getRNDebugServerIp());
        if (RNStorageUtils.getRNDebugServerByIp() && !TextUtils.isEmpty(hostString)) {
            devSettingsEditor.putString(RN_DEV_SERVER_HOST_KEY, hostString);
        } else {
            devSettingsEditor.remove(RN_DEV_SERVER_HOST_KEY);
        }
        devSettingsEditor.apply();
    }

    public static void setRNDebugServerConfig(Application application, boolean useIp, String configValue) {
    }

    private static String formatRNDebugServerHost(String hostString) {
        if (TextUtils.isEmpty(hostString)) {
            return "";
        }
        hostString = hostString.trim();
        if (hostString.contains(":")) {
            return hostString;
        } else {
            return hostString + ":" + RN_DEFAULT_DEBUG_SERVER_PORT;
        }
    }

    /**
     * rn 错误回退到首页
     */
    public static void backToHomeOnError(Application application, String message) {
        // Public entry used by the error listener; all checks happen in backToHomeAndReInit.
        backToHomeAndReInit(application, message);
    }

    /**
     * 重启引擎，回到首页
     */
    private static void backToHomeAndReInit(final Application application, final String message) {
        // Nothing is done in dev mode, so an error there does not restart the engine.
        if (RNInitUtils.checkIsDev()) {
            return;
        }
        // Proceeds only when the remote config value is exactly "1"; a missing value defaults to
        // "0", which skips the restart.
        if (!TextUtils.equals("1", ApiConfigCache.getInstance().getValueOrDefault(APIConfigEnum.RN_NATIVE_ERROR_BACK_HOME, "0"))) {
            return;
        }
        // 回退到首页
        Handler uiHandler = new Handler(Looper.getMainLooper());
        // Posting to the main looper runs the teardown, reinit and navigation on the UI thread
        // even when the error is raised on another thread.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                String flowName = "RN异常场景返回首页";
                RNReportUtils.reportFlow(flowName, message);

                //重新加载引擎，重新加载环境
                RNInitUtils.reInitRN(application, RNEnvMonitor.getInstance().getBundleManager());
                // After reinit, the environment's current activity is set to the tab activity
                // found in the activity stack.
                RNEnvMonitor.getInstance().setCurrentActivity(ActivityStack.getInstance().findTuHuTabActivity());
                Activity topActivity = ActivityStack.getInstance().getTopActivityRef();
                if (topActivity != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("key", 102);
                    bundle.putBoolean("restartHome", true);
                    // Navigates to the home route from the top activity with the extras above; the
                    // navigation is skipped when the stack has no top activity.
                    Router2.fromUrl("tuhu:///home").withExtras(bundle).navigate(topActivity);
                }
            }
        });
    }
}
