/*
 * Wraps one React Native host and its environment as an engine that runs a common bundle first and
 * then loads business bundles into the same instance. The constructor builds the host and
 * environment, and marks the engine UNAVAILABLE when the native libraries failed to load, so that
 * init does nothing. init registers a global ReactMarker listener and then starts building the
 * React context in the background. The first matching marker calls commonBundleRun, which posts
 * the switch to RUNNING and drains the queued running callbacks. loadBundle succeeds only after
 * that point, and each loaded package is recorded in the environment.
 */
package com.dortemex.rn.engine;

import android.app.Application;
import android.os.Handler;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;
import com.dortemex.rn.ReactContextCreatedListener;
import com.dortemex.rn.bundle.BundleManagerInterface;
import com.dortemex.rn.bundle.RNPackageInfo;
import com.dortemex.rn.bundle.RNPackageUtils;
import com.dortemex.rn.config.RNPackageConfig;
import com.dortemex.rn.engine.message.RNFlowStep;
import com.dortemex.rn.engine.message.RNFlowStepMessage;
import com.dortemex.rn.host.THBaseRNHost;
import com.dortemex.rn.host.THReactNativeHost;
import com.dortemex.rn.monitor.PerformanceListener;
import com.dortemex.rn.monitor.PerformanceUtils;
import com.dortemex.rn.utils.RNLogUtils;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class RNEngineer implements IRNEngineer {

    private static final String TAG = "RNEngineer";
    private Application mApplication;
    private BundleManagerInterface mBundleManager;
    //引擎持有的host
    private THBaseRNHost mHost;
    //引擎持有的环境
    private RNEnv mEnv;
    /**
     * Starts as READY. The constructor can set UNAVAILABLE, the common bundle finishing sets
     * RUNNING, and handleException sets ERROR. isError treats both ERROR and UNAVAILABLE as
     * unusable.
     */
    private RNEngineerStatus mEngineerStatus = RNEngineerStatus.READY;

    /**
     * Holds the names passed to a successful loadBundle. Only toString reads it; the
     * loaded-package queries go through mEnv instead.
     */
    private Set<String> mAllBiz = new HashSet<>();

    /**
     * Callbacks waiting for the common bundle to finish. handleRunningCallback runs them and then
     * clears the list.
     */
    private List<IRNEngineerCommonRunningCallbackListener> mCallbackListeners;

    private PerformanceListener mPerformanceListener;

    private ReactMarker.MarkerListener mMarkerListener;

    private ReactContextCreatedListener mReactContextCreatedListener;

    private boolean mLoadAll = false;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the engine. commonBundleRun uses it so that status changes and callbacks run on
     * that thread rather than on the thread reporting the marker.
     */
    private Handler mHandler = new Handler();

    private IReportErrorListener mReportErrorListener;
    private IReportFlowListener mReportFlowListener;

    private Thread mUiThread;

    private boolean mUseLocalBundle;


    public RNEngineer(Application application, boolean useLocalBundle, RNPackageConfig packageConfig, boolean soFlag) {
        //初始化host
        mHost = new THReactNativeHost(application, packageConfig, useLocalBundle);
        mHost.setRNEngineer(this);

        //初始化环境
        mEnv = new RNEnv(application, mHost);

        mCallbackListeners = new LinkedList<>();

        // Records the thread that built the engine, which is also the thread whose looper mHandler
        // uses.
        mUiThread = Thread.currentThread();

        // soFlag is the manager's result from loading the native libraries. When it is false, the
        // engine stays UNAVAILABLE and init returns at once.
        if (!soFlag){
            mEngineerStatus = RNEngineerStatus.UNAVAILABLE;
        }

    }

    /**
     * Marks the common bundle as run right away, so later markers skip this method. The status
     * change, the callbacks and the flow message run afterwards on mHandler's thread. The listener
     * is then removed from the global ReactMarker list.
     */
    private void commonBundleRun() {
        RNLogUtils.dLog(TAG, "common bundle run " + this);
        mEnv.setCommonBundleRun(true);
        mHandler.post(() -> {
            setEngineerStatus(RNEngineerStatus.RUNNING);
            handleRunningCallback();
            RNModuleMessageUtils.sendRNFlowStepMessage(new RNFlowStepMessage(RNFlowStep.RN_RUN_JS_BUNDLE_END));
        });
        ReactMarker.removeListener(mMarkerListener);
    }

    private long getCurrentTime() {
        return PerformanceUtils.getCurrentTime();
    }

    /**
     * Runs the queued callbacks in insertion order and then empties the list, so each callback
     * fires at most once. Only commonBundleRun calls this method, so a callback added after that
     * point is never run by this class.
     */
    private void handleRunningCallback() {
        if (mCallbackListeners.size() > 0) {
            for (IRNEngineerCommonRunningCallbackListener listener : mCallbackListeners) {
                listener.callback();
            }
            mCallbackListeners.clear();
        }
    }

    /**
     * Attaches the context-created listener before the background build starts, so the first
     * creation is not missed. The field is read when the event fires, so a listener set later
     * still takes effect.
     */
    private void initReactContext() {
        ReactInstanceManager instanceManager = mHost.getReactInstanceManager();
        instanceManager.addReactInstanceEventListener(
                context -> {
                    if (mReactContextCreatedListener != null) {
                        mReactContextCreatedListener.createFinish();
                    }
                }
        );
        instanceManager.createReactContextInBackground();
    }

    /**
     * Detects the end of the common bundle from React Native markers. It acts on either
     * RUN_JS_BUNDLE_END, or CHANGE_THREAD_PRIORITY tagged "js_default", whichever arrives first
     * while the environment reports that the common bundle has not run.
     */
    private void registerCommonRunCallback() {
        ReactMarker.MarkerListener listener = new ReactMarker.MarkerListener() {

            @Override
            public void logMarker(ReactMarkerConstants name, String tag, int instanceKey) {

                // Every marker except CONTENT_APPEARED reaches the inner check, and of those only
                // RUN_JS_BUNDLE_END acts here.
                if (name != ReactMarkerConstants.CONTENT_APPEARED) {
                    if (name == ReactMarkerConstants.RUN_JS_BUNDLE_END && !mEnv.getCommonBundleHasRun()) {
                        commonBundleRun();
                    }

                }

                if (ReactMarkerConstants.CHANGE_THREAD_PRIORITY == name) {
                    if ("js_default".equals(tag)) {
                        if (!mEnv.getCommonBundleHasRun()) {
                            commonBundleRun();
                        }
                    }
                }

            }
        };

        // Kept in mMarkerListener so that commonBundleRun can remove this exact instance.
        ReactMarker.addListener(mMarkerListener = listener);

    }

    @Override
    public IRNEngineer addRunningCallback(IRNEngineerCommonRunningCallbackListener callback) {
        mCallbackListeners.add(callback);
        return this;
    }

    @Override
    public boolean componentIsRegister(String name) {
        return mEnv.componentIsRegister(name);
    }

    @Override
    public RNEngineerStatus engineerStatus() {
        return mEngineerStatus;
    }

    @Override
    public Set<String> getAllLoadedBiz() {
        return mEnv.getAllLoadedBiz();
    }

    @Override
    public CatalystInstance getCatalystInstance() {
        // Returns null until the React context exists. loadBundle relies on this to refuse loads
        // that come too early.
        if (mHost.getReactInstanceManager().getCurrentReactContext() != null) {
            return mHost.getReactInstanceManager().getCurrentReactContext().getCatalystInstance();
        }
        return null;
    }

    @Override
    public RNEnv getEnv() {
        return mEnv;
    }

    @Override
    public THBaseRNHost getHost() {
        return mHost;
    }

    @Override
    public ReactInstanceManager getReactInstanceManager() {
        return mHost.getReactInstanceManager();
    }

    @Override
    public void handleException(Exception exception) {
        // Any call, even one with a null exception, puts the engine in ERROR. The manager drops
        // ERROR engines on its next getEngineer call.
        setEngineerStatus(RNEngineerStatus.ERROR);
        if (exception != null) {
            RNLogUtils.dLog(TAG, this + " " + exception.getMessage());
        }

    }

    @Override
    public boolean hasLoadedBundle(String bizKey) {
        return mEnv.hasLoadPackage(bizKey);
    }

    @Override
    public void init() {
        // An UNAVAILABLE or ERROR engine never registers the marker listener or builds a context,
        // so it never reaches RUNNING.
        if (isError()){
            return;
        }
        registerCommonRunCallback();
        initReactContext();
    }

    @Override
    public boolean isError() {
        return mEngineerStatus == RNEngineerStatus.ERROR || mEngineerStatus == RNEngineerStatus.UNAVAILABLE;
    }

    @Override
    public boolean isRunBiz(String packageName) {
        return mEnv.getAllLoadedBiz().contains(packageName);
    }

    @Override
    public boolean loadBundle(String packageName) {
        RNPackageInfo packageInfo = mEnv.getRNPackageInfo(packageName);

        // Fails when the package is unknown or the React context has not been created yet.
        if (!RNPackageUtils.checkPackageExist(packageInfo) || getCatalystInstance() == null) {
            return false;
        }

        // A package that is already loaded returns true without being loaded again.
        if (hasLoadedBundle(packageInfo.getKey())) {
            return true;
        }

        // Business bundles load only after the common bundle has run. The short-circuit skips the
        // load attempt until then.
        if (!mEnv.getCommonBundleHasRun() || !RNPackageUtils.loadBundleWithPackageInfo(mEnv.getContext(), getCatalystInstance(), packageInfo)) {
            return false;
        }
        // The bundle manager is optional, and it is notified only after a successful load.
        if (mBundleManager != null) {
            mBundleManager.bundleLoaded(packageInfo);
        }
        mAllBiz.add(packageName);
        mEnv.loadPackage(packageInfo);
        return true;
    }

    @Override
    public void registerComponent(String name) {
        RNLogUtils.dLog(TAG, "register component " + name);
        mEnv.registerComponent(name);
    }

    @Override
    public IRNEngineer setBundleManager(BundleManagerInterface bundleManager) {
        this.mBundleManager = bundleManager;
        return this;
    }

    public void setEngineerStatus(RNEngineerStatus engineerStatus) {
        this.mEngineerStatus = engineerStatus;
    }

    public RNEngineer setPerformanceListener(PerformanceListener performanceListener) {
        this.mPerformanceListener = performanceListener;
        return this;
    }

    public RNEngineer setReactContextCreatedFinishListener(ReactContextCreatedListener listener) {
        this.mReactContextCreatedListener = listener;
        return this;
    }

    public RNEngineer setReportErrorListener(IReportErrorListener reportErrorListener) {
        this.mReportErrorListener = reportErrorListener;
        return this;
    }

    public RNEngineer setReportFlowListener(IReportFlowListener reportFlowListener) {
        this.mReportFlowListener = reportFlowListener;
        return this;
    }


    @Override
    public String toString() {
        return "RNEngineer{" +
                "\nmEnv=" + mEnv +
                ",\n mEngineerStatus=" + mEngineerStatus +
                ",\n mAllBiz=" + mAllBiz +
                '}';
    }
}
