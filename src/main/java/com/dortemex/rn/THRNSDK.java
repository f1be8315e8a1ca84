/*
 * Process-wide singleton that wires up the React Native engine. Callers configure it through
 * chained setters (engine choice, config, host, local bundle, extra packages, listeners) and then
 * call init. On the old-engine path, init loads native libraries through SoLoader and starts
 * building a ReactContext in the background. Once that context exists it goes to RNEnvMonitor and
 * the optional created-listener, and when the common bundle callback fires, the configured
 * business bundles are loaded on the main thread. Start, end and total init times go to the
 * performance monitor, and destroyEngine removes the listeners, tears down the monitors and clears
 * the singleton so a later getInstance builds a new one.
 */
package com.dortemex.rn;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.react.ReactInstanceEventListener;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;
import com.facebook.soloader.SoLoader;
import com.dortemex.rn.bundle.RNPackageInfo;
import com.dortemex.rn.bundle.THRNPackageLoadUtils;
import com.dortemex.rn.config.BizLoadMode;
import com.dortemex.rn.config.RNPackageConfig;
import com.dortemex.rn.engine.RNEngineerManager;
import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.engine.RNModuleMessageUtils;
import com.dortemex.rn.engine.message.RNFlowStep;
import com.dortemex.rn.engine.message.RNFlowStepMessage;
import com.dortemex.rn.error.ExceptionMessage;
import com.dortemex.rn.error.RNErrorMessageUtils;
import com.dortemex.rn.error.RNErrorType;
import com.dortemex.rn.error.THRNErrorListener;
import com.dortemex.rn.error.THRNErrorMonitor;
import com.dortemex.rn.hermes.RNBundlePathManager;
import com.dortemex.rn.host.THReactNativeHost;
import com.dortemex.rn.monitor.EventInfo;
import com.dortemex.rn.monitor.PerformanceListener;
import com.dortemex.rn.monitor.PerformanceMarkerConstants;
import com.dortemex.rn.monitor.PerformanceMessage;
import com.dortemex.rn.monitor.PerformanceType;
import com.dortemex.rn.monitor.PerformanceUtils;
import com.dortemex.rn.monitor.RNABTestManager;
import com.dortemex.rn.monitor.RNPerformanceMonitor;

import java.util.ArrayList;
import java.util.List;

import com.google.common.base.Preconditions;

/**
 * RN的SDK
 */
public class THRNSDK {

    private static final String TAG = "THRNSDK";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance to another thread.
     */
    private static volatile THRNSDK mInstance;
    /**
     * Static, so it outlives a single instance until destroyEngine clears it; every engine step
     * (SoLoader, bizLoad, new engine cast) reads it.
     */
    private static Context mContext;
    private boolean mUseNewEngineer;
    private THReactNativeHost mRNHost;
    private boolean mUseLocal;

    private final RNPerformanceMonitor mPerformanceMonitor;
    private final THRNErrorMonitor mErrorManager;
    /**
     * Set before any engine work starts and reset only when the old-engine setup throws, so a
     * repeated init call returns early instead of loading twice.
     */
    private boolean mIsInit;
    private ReactInstanceEventListener mReactInstanceEventListener;
    private ReactMarker.MarkerListener mMarkerListener;
    private long mUseTime = 0;
    private ReactContextCreatedListener mReactContextCreatedListener;
    private RNPackageConfig mConfig;
    private List<ReactPackage> mBusinessReactPackageList;
    private RNABTestManager ABTestResult;

    private THRNSDK(Context context) {
        Preconditions.checkNotNull(context, "初始化RN的context不能为null");
        mContext = context;
        mPerformanceMonitor = new RNPerformanceMonitor();
        mErrorManager = new THRNErrorMonitor();
        mBusinessReactPackageList = new ArrayList<>();
    }

    /**
     * Loads business bundles only in CONFIG mode, outside developer support, and with a config
     * set. Each listed name is resolved through RNEnvMonitor; a missing "preRequest" entry is
     * built from its assets path, with the default version used for both version fields. The
     * parameter shadows the static context field.
     */
    private void bizLoad(Context mContext) {
        if (mRNHost != null && !mRNHost.getUseDeveloperSupport() && mConfig != null) {
            if (mConfig.getBizLoadMode() == BizLoadMode.CONFIG) {
                List<String> configBizList = mConfig.getConfigBizList();
                if (configBizList != null) {
                    for (int i = 0; i < configBizList.size(); i++) {
                        RNPackageInfo info = RNEnvMonitor.getInstance().getRNPackageInfo(configBizList.get(i));
                        if (info == null && TextUtils.equals(configBizList.get(i), "preRequest")) {
                            info = new RNPackageInfo("preRequest", RNBundlePathManager.getInstance().getAssetsBundlePath("preRequest")
                                    , RNEnvMonitor.getInstance().getBizDefaultVersion("preRequest"), RNEnvMonitor.getInstance().getBizDefaultVersion("preRequest"), false);
                        }
                        // Bundles load synchronously only while the host holds a ReactContext;
                        // when there is none, that name is skipped rather than queued.
                        if (getInstance(mContext).getRNHost().getReactInstanceManager().getCurrentReactContext() != null) {
                            THRNPackageLoadUtils.loadBundleSyncCheckRepeat(mContext, info, true);
                        }
                    }
                }
            }
        }
    }

    private void delayInit(){
        // Runs initReactContext on the main looper after 10 * 1000 ms, that is ten seconds.
        new Handler(Looper.getMainLooper()).postDelayed(this::initReactContext, 10 * 1000);
    }

    public RNABTestManager getABTestResult() {
        return ABTestResult;
    }

    private void dLog(String log) {
    }

    /**
     * 获取当前时间,用于计算使用时间
     */
    private long getCurrentTime() {
        return PerformanceUtils.getCurrentTime();
    }

    /**
     * 获取单例
     */
    public static THRNSDK getInstance(Context context) {
        // The context argument is only used on first creation; later calls return the existing
        // instance and ignore it until destroyEngine clears it.
        if (mInstance == null) {
            synchronized (THRNSDK.class) {
                if (mInstance == null) {
                    mInstance = new THRNSDK(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化一些东西,获取React Context等,此方法可以在loadSo()之后被调用,不阻塞当前流程
     */
    private void initReactContext() {
        // 记录初始化环境需要用到的时间
        mUseTime = getCurrentTime();
        // 初始化ReactContext,此方法会在子线程执行JS和生成RootView,所以JS的耗时不会计算在此方法执行里面
        // 产品执行上不会有阻塞
        ReactInstanceManager reactInstanceManager = mRNHost.getReactInstanceManager();
        // 增加ReactInstanceManager生命周期的监听
        reactInstanceManager.addReactInstanceEventListener(mReactInstanceEventListener = context -> {
            // 此方法通知包含执行JS和初始生成RootView,执行耗时可以用个通知的监听获取到
            RNEnvMonitor.getInstance().setReactContext(context);
            // Fires from the ReactInstanceEventListener above, after RNEnvMonitor has received the
            // new context.
            if (mReactContextCreatedListener != null) {
                mReactContextCreatedListener.createFinish();
            }
        });
        // bizLoad is posted to the main looper rather than run inline on whatever thread fires the
        // common bundle callback.
        RNEnvMonitor.getInstance().addCommonBundlerCallBack(() -> new Handler(Looper.getMainLooper()).post(() -> bizLoad(mContext)));
        // Both listeners are registered before this call, so the context-created event and the
        // bundle callback cannot be missed.
        reactInstanceManager.createReactContextInBackground();
    }

    /**
     * 发送性能信息
     */
    private void sendPerformanceMessage(PerformanceMessage message) {
        PerformanceUtils.sendMessage(message);
    }

    /**
     * 添加一个异常监听
     */
    public THRNSDK addErrorListener(THRNErrorListener errorListener) {
        mErrorManager.addErrorListener(errorListener);
        return this;
    }

    /**
     * 添加一个性能监听
     */
    public THRNSDK addPerformanceListener(PerformanceListener performanceListener) {
        mPerformanceMonitor.addPerformanceListener(performanceListener);
        return this;
    }


    /**
     * 销毁引擎
     */
    public void destroyEngine() {
        // 取消响应的监听
        if (mMarkerListener != null) {
            ReactMarker.removeListener(mMarkerListener);
        }
        // This listener exists only after initReactContext ran on the old-engine path; with the
        // new engine or before init this step is skipped.
        if (mReactInstanceEventListener != null && mRNHost.getReactInstanceManager() != null) {
            mRNHost.getReactInstanceManager().removeReactInstanceEventListener(mReactInstanceEventListener);
        }
        if (mErrorManager != null) {
            mErrorManager.destroy();
        }
        if (mPerformanceMonitor != null) {
            mPerformanceMonitor.destroy();
        }
        // 置空引用防止内存泄露
        mContext = null;
        // 全局单例引用置空,等待二次被初始化使用
        mInstance = null;
    }

    /**
     * 获取异常的管理类,用于监听各种异常问题
     */
    public THRNErrorMonitor getErrorManager() {
        return mErrorManager;
    }

    /**
     * 获取性能监控的管理类
     */
    public RNPerformanceMonitor getPerformanceMonitor() {
        return mPerformanceMonitor;
    }

    /**
     * 获取RN的Host
     */
    public THReactNativeHost getRNHost() {
        // Throws rather than returning null, so anything that needs the host (bizLoad,
        // initReactContext through init) fails fast when setHost was never called.
        if (mRNHost == null) {
            throw new IllegalStateException("RN SDK has not initialize");
        }
        return mRNHost;
    }

    /**
     * 判断是否已经有一个React Context
     */
    public boolean hasReactContext() {
        // The new-engine path sets mIsInit without creating a context through mRNHost, so this can
        // be false even after a successful init.
        return mIsInit && mRNHost != null && mRNHost.getReactInstanceManager().getCurrentReactContext() != null;
    }

    /**
     * 开始初始化RN的环境
     *
     * @return 返回当前SDK实例
     */
    public THRNSDK init() {
        // 如果已经初始化了,不再重复调用
        if (mIsInit) {
            return this;
        }

        // Marked before the engine starts so that re-entrant calls during setup return at the
        // check above.
        mIsInit = true;

        // 当前引擎初始化的时间
        long startTime = getCurrentTime();

        // 当前RN引擎开始初始化的事件
        EventInfo startEvent = new EventInfo(PerformanceType.ENGINE_START, 0);
        // ENGINE_START and ENGINE_END carry absolute timestamps in useTime, while ENGINE_INIT
        // below carries a duration.
        startEvent.setUseTime(startTime);
        mPerformanceMonitor.report(startEvent);
        if (mUseNewEngineer) {
            // mContext must be an Application here; the cast sits outside the try, so a failure
            // reaches the caller instead of the error monitor.
            RNEngineerManager.getInstance((Application) mContext).setRNPackageConfig(mConfig)
                    .setUseLocalBundle(mUseLocal).setBundleManager(RNEnvMonitor.getInstance().getBundleManager());
        } else {
            try {
                // 加载so
                loadSo();
                // 初始化ReactContext
                initReactContext();
            } catch (Exception e) {
                // Resetting the flag lets a later init retry. A missing host or a SoLoader failure
                // lands here, is reported as ENGINE_ERROR, and skips the end events and package
                // info loading.
                mIsInit = false;
                RNErrorMessageUtils.sendMessage(new ExceptionMessage(RNErrorType.ENGINE_ERROR, e));
                return this;
            }
        }
        // 当前RN引擎初始化结束
        long endTime = getCurrentTime();

        EventInfo endEvent = new EventInfo(PerformanceType.ENGINE_END, 0);
        endEvent.setUseTime(endTime);
        mPerformanceMonitor.report(endEvent);

        // 整个RN的初始化的时间
        long initUseTime = endTime - startTime;
        // For example, a start of 1000 and an end of 1250 give an ENGINE_INIT use time of 250, in
        // the unit PerformanceUtils.getCurrentTime returns.
        EventInfo initEvent = new EventInfo(PerformanceType.ENGINE_INIT, 0);
        initEvent.setUseTime(initUseTime);
        mPerformanceMonitor.report(initEvent);

        // Reached on both engine paths, but only when the old-engine setup did not throw.
        RNEnvMonitor.getInstance().loadPubPackageInfo();

        return this;
    }

    /**
     * 判断是否已经初始化
     */
    public boolean isInit() {
        return mIsInit;
    }

    /**
     * 加载RN的一些加载动作,包括初始化SoLoader,加载相应的SO等
     */
    public void loadSo() {
        // 记录下当前时间
        mUseTime = getCurrentTime();
        // 初始化SoLoader
        SoLoader.init(mContext, false);
    }

    public void setABTestResult(RNABTestManager ABTestResult) {
        this.ABTestResult = ABTestResult;
    }

    /**
     * 自定义或者需要重写RNPackage,需要增加的React Native的包
     */
    public THRNSDK setBusinessReactPackage(ReactPackage aPackage) {
        // Duplicates are kept. setHost passes this list to the host, so packages added before
        // setHost are in the list the host receives.
        mBusinessReactPackageList.add(aPackage);
        return this;
    }

    public THRNSDK setConfig(RNPackageConfig config) {
        mConfig = config;
        return this;
    }

    /**
     * 是否使用新版的引擎
     */
    public THRNSDK setEngineerVersion(boolean useNew) {
        // Must be set before init, which branches on it; only the old engine registers the
        // ReactMarker listener.
        mUseNewEngineer = useNew;

        if (!mUseNewEngineer) {
            // 加载RN的响应监听
            ReactMarker.addListener(mMarkerListener = (name, tag, instanceKey) -> {
                // CONTENT_APPEARED means a root view rendered; its tag is forwarded in a
                // PAGE_APPEARANCE performance message.
                if (name == ReactMarkerConstants.CONTENT_APPEARED) {
                    // 页面显示出来了
                    sendPerformanceMessage(new PerformanceMessage(PerformanceMarkerConstants.PAGE_APPEARANCE, tag));
                } else if (name == ReactMarkerConstants.RUN_JS_BUNDLE_END) {
                    // The common bundle counts as run on whichever comes first: RUN_JS_BUNDLE_END
                    // or a CHANGE_THREAD_PRIORITY marker tagged "js_default". The flag check makes
                    // RN_RUN_JS_BUNDLE_END go out at most once.
                    if (!RNEnvMonitor.getInstance().getCommonBundleHasRun()) {
                        RNEnvMonitor.getInstance().setCommonBundleRun();
                        RNModuleMessageUtils.sendRNFlowStepMessage(new RNFlowStepMessage(RNFlowStep.RN_RUN_JS_BUNDLE_END));
                    }
                }
                if (ReactMarkerConstants.CHANGE_THREAD_PRIORITY == name && "js_default".equals(tag)) {
                    if (!RNEnvMonitor.getInstance().getCommonBundleHasRun()) {
                        RNEnvMonitor.getInstance().setCommonBundleRun();
                        RNModuleMessageUtils.sendRNFlowStepMessage(new RNFlowStepMessage(RNFlowStep.RN_RUN_JS_BUNDLE_END));
                    }
                }
            });
        }

        return this;
    }

    /**
     * 设置RN的Host
     */
    public THRNSDK setHost(THReactNativeHost host) {
        // A null host is accepted and simply clears the field, after which getRNHost throws.
        mRNHost = host;
        if (host != null) {
            host.setExtraPackageList(mBusinessReactPackageList);
        }
        return this;
    }

    /**
     * 是否使用本地的Bundle去运行RN
     */
    public THRNSDK setLocalBundle(boolean useLocal) {
        this.mUseLocal = useLocal;
        return this;
    }

    /**
     * Called each time the old-engine ReactInstanceManager reports a created context; a listener
     * set after that event only sees later ones.
     */
    public THRNSDK setReactContextCreatedListener(ReactContextCreatedListener listener) {
        mReactContextCreatedListener = listener;
        return this;
    }
}
