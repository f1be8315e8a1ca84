/*
 * Owns the React Native engines as a lazily created singleton. It loads the native libraries once,
 * passes the result to each engine and hands out engines by business key. Shared engines live in
 * mEngineerList, capped at two, while the key "search" gets its own engine outside the cap;
 * mBizEngineerMap remembers which engine serves each key. getEngineer prunes failed engines,
 * reuses a running mapped engine, and otherwise creates an engine or returns the least loaded one.
 * The setters must run before engines are created, because createEngineer passes their current
 * values to each new engine.
 */
package com.dortemex.rn.engine;

import android.app.Application;
import android.util.ArrayMap;

import com.facebook.react.ReactPackage;
import com.facebook.soloader.SoLoader;
import com.dortemex.rn.ReactContextCreatedListener;
import com.dortemex.rn.bundle.BundleManagerInterface;
import com.dortemex.rn.config.RNPackageConfig;
import com.dortemex.rn.error.ExceptionMessage;
import com.dortemex.rn.error.RNErrorMessageUtils;
import com.dortemex.rn.error.RNErrorType;
import com.dortemex.rn.monitor.PerformanceListener;
import com.dortemex.rn.utils.RNEventEmitterUtil;
import com.dortemex.rn.utils.RNLogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.jetbrains.annotations.NotNull;

public class RNEngineerManager {

    private static final String TAG = "RNEngineerManager";

    /**
     * Cap on shared engines. At this size createEngineer and getEngineer stop making new shared
     * engines.
     */
    private static int ENGINEER_NUM_LIMIT = 2;

    private Application mApplication;

    private List<IRNEngineer> mEngineerList;
    /**
     * Holds the dedicated engines for the key "search", created outside the cap. getMinBizEngineer
     * never returns them and notifyAllEngineer never reaches them.
     */
    private List<IRNEngineer> mSingleBizEngineerList;
    /**
     * Maps each business key to the engine serving it. getEngineer fills it for new engines, and
     * loadBundle fills it after a successful load.
     */
    private Map<String, IRNEngineer> mBizEngineerMap;

    private List<ReactPackage> mBusinessReactPackageList;
    private Queue<IRNEngineerCommonRunningCallbackListener> mNextCallback;

    private PerformanceListener mPerformanceListener;
    private ReactContextCreatedListener mContextCreateFinishListener;
    private static volatile RNEngineerManager mInstance = null;
    private IReportErrorListener mReportErrorListener;
    private IReportFlowListener mReportFlowListener;

    private BundleManagerInterface mBundleManager;

    /**
     * Starts as true and becomes false only if loadSo fails. Each new engine receives this value
     * and becomes UNAVAILABLE when it is false.
     */
    private boolean loadSoSuccess = true;

    private boolean mNoSpaceLeft;

    private boolean mUseLocalBundle;

    private RNPackageConfig mPackageConfig;

    //当前状态，初始化为完成，意为可以创建引擎
    private RNEngineerCreateStatus mCurrentStatus = RNEngineerCreateStatus.ENGINEER_CREATE_FINISH;

    private RNEngineerManager(Application application) {
        this.mApplication = application;

        this.mEngineerList = new ArrayList<>();
        this.mSingleBizEngineerList = new ArrayList<>();
        this.mBizEngineerMap = new ArrayMap<>();
        this.mBusinessReactPackageList = new ArrayList<>();
        this.mNextCallback = new LinkedBlockingQueue<>();
        // Loads the native libraries once, when the singleton is built and before any engine
        // exists.
        loadSo();
    }

    /**
     * Returns null until getInstance(Application) has run once.
     */
    public static RNEngineerManager getInstance() {
        return mInstance;
    }

    /**
     * Uses double-checked locking on the volatile field. The application passed on the first call
     * is kept, and later arguments are ignored.
     */
    public static RNEngineerManager getInstance(Application application) {
        if (mInstance == null) {
            synchronized (RNEngineerManager.class) {
                if (mInstance == null) {
                    mInstance = new RNEngineerManager(application);
                }
            }
        }
        return mInstance;
    }

    private void initEngineerPool() {
        createEngineer(null);

    }

    public RNEngineerManager addBusinessPackage(ReactPackage reactPackage) {
        this.mBusinessReactPackageList.add(reactPackage);
        return this;
    }

    public IRNEngineer createEngineer(IRNEngineerCommonRunningCallbackListener callback) {
        return createEngineer(callback, false);
    }

    /**
     * When ignoreLimit is false and two shared engines are already listed, this returns the first
     * one without creating anything, and the callback is never called. A new engine is not added
     * to any list here; the callers do that.
     */
    private IRNEngineer createEngineer(IRNEngineerCommonRunningCallbackListener callback, boolean ignoreLimit) {

        //创建引擎的通用逻辑放到这
        if (!ignoreLimit && mEngineerList.size() >= ENGINEER_NUM_LIMIT) {
            return mEngineerList.get(0);
        }

        // Returns to ENGINEER_CREATE_FINISH only once the new engine's common bundle has run.
        mCurrentStatus = RNEngineerCreateStatus.ENGINEER_CREATING;

        RNEngineer engineer = new RNEngineer(
                mApplication, mUseLocalBundle, mPackageConfig,loadSoSuccess
        );

        engineer.setPerformanceListener(mPerformanceListener)
                .setReportErrorListener(mReportErrorListener)
                .setReportFlowListener(mReportFlowListener)
                .setReactContextCreatedFinishListener(mContextCreateFinishListener)
                .setBundleManager(mBundleManager)
                .addRunningCallback(() -> {
                    mCurrentStatus = RNEngineerCreateStatus.ENGINEER_CREATE_FINISH;
                    if (callback != null) {
                        callback.callback();
                    }
                })
                .init();


        return engineer;
    }

    public boolean engineerAvailable(){
        return loadSoSuccess;
    }

    public Application getApplication() {
        return mApplication;
    }

    public IRNEngineer getEngineer(@NotNull String bizKey) {
        // The key "search" always gets a dedicated engine that does not count toward the cap.
        boolean singleBiz = "search".equals(bizKey);

        //发现引擎出错，则从列表中移除
        for (Iterator<IRNEngineer> iterator = mEngineerList.iterator(); iterator.hasNext(); ) {
            // Only ERROR engines are pruned; an UNAVAILABLE engine stays in the list.
            if (iterator.next().engineerStatus() == RNEngineerStatus.ERROR) {
                iterator.remove();
            }
        }

        for (Iterator<IRNEngineer> iterator = mSingleBizEngineerList.iterator(); iterator.hasNext(); ) {
            if (iterator.next().engineerStatus() == RNEngineerStatus.ERROR) {
                iterator.remove();
            }
        }

        //业务是否运行过，存在则直接返回
        if (mBizEngineerMap.containsKey(bizKey)) {
            IRNEngineer engineer = mBizEngineerMap.get(bizKey);
            if (engineer != null) {
                // Only a RUNNING engine is reused. A mapped engine that is still READY falls
                // through, and a new engine is created for the key.
                if (engineer.engineerStatus() == RNEngineerStatus.RUNNING) {
                    return engineer;
                } else if (engineer.engineerStatus() == RNEngineerStatus.ERROR) {
                    mBizEngineerMap.remove(bizKey);
                }
            }
        }

        IRNEngineer engineer;
        if (singleBiz) {
            engineer = createEngineer(null, true);
            mSingleBizEngineerList.add(engineer);
            mBizEngineerMap.put(bizKey, engineer);
        } else {
            // At the cap, this returns the least loaded shared engine without mapping the key.
            // loadBundle adds the mapping once the bundle loads.
            if (mEngineerList.size() >= ENGINEER_NUM_LIMIT) {
                return getMinBizEngineer();
            }

            engineer = createEngineer(null);
            mEngineerList.add(engineer);
            mBizEngineerMap.put(bizKey, engineer);
        }

        return engineer;
    }

    public String getEnvInfo() {
        StringBuilder builder = new StringBuilder();
        // Lists the shared engines and then the dedicated ones, each group preceded by its count.
        builder.append("引擎个数：").append(mEngineerList.size()).append("\n");
        for (IRNEngineer engineer : mEngineerList) {
            builder.append(engineer.toString());
        }
        builder.append(" 单独业务引擎个数：").append(mSingleBizEngineerList.size()).append("\n");
        for (IRNEngineer engineer : mSingleBizEngineerList) {
            builder.append(engineer.toString());
        }
        return builder.toString();
    }

    /**
     * Picks the shared engine with the fewest loaded packages and keeps the earlier engine on a
     * tie. For example, counts 3, 1, 1 pick index 1. It throws if the list is empty.
     */
    public IRNEngineer getMinBizEngineer() {
        IRNEngineer engineer = mEngineerList.get(0);
        for (int i = 1; i < mEngineerList.size(); i++) {
            if (engineer.getAllLoadedBiz().size() > mEngineerList.get(i).getAllLoadedBiz().size()) {
                engineer = mEngineerList.get(i);
            }
        }
        return engineer;
    }

    public boolean isNoSpaceLeft() {
        return mNoSpaceLeft;
    }

    public boolean loadBundle(IRNEngineer engineer, String bizKey) {
        if (engineer == null) {
            return false;
        }
        // The mapping is recorded only on success, so a failed load leaves the key's previous
        // mapping, or lack of one, unchanged.
        boolean loaded = engineer.loadBundle(bizKey);
        if (loaded) {
            mBizEngineerMap.put(bizKey, engineer);
        }
        return loaded;
    }

    public void loadSo() {
        try {
            RNLogUtils.dLog(TAG, "start load react native so file");
            // Any exception here is reported as ENGINE_ERROR, and every engine created afterwards
            // becomes UNAVAILABLE.
            SoLoader.init(mApplication, false);
        } catch (Exception e) {
            RNLogUtils.dLog(TAG, "fail load react native so file");
            //发送rn错误消息
            RNErrorMessageUtils.sendMessage(
                    new ExceptionMessage(RNErrorType.ENGINE_ERROR, e)
            );
            // A message containing "No space left" sets the flag that isNoSpaceLeft returns.
            if (e.getMessage() != null && e.getMessage().contains("No space left")) {
                mNoSpaceLeft = true;
            }
            loadSoSuccess =  false;
        }
    }

    public void notifyAllEngineer(String eventName, String data) {
        // Sends the event only to shared engines whose React context exists; dedicated search
        // engines are not notified.
        for (IRNEngineer engineer : mEngineerList) {
            if (engineer.getReactInstanceManager().getCurrentReactContext() != null) {
                RNEventEmitterUtil.sendEvent(
                        engineer.getReactInstanceManager().getCurrentReactContext(), eventName, data
                );
            }
        }
    }

    public void setApplication(Application application) {
        mApplication = application;
    }

    public RNEngineerManager setBundleManager(BundleManagerInterface bundleManager) {
        this.mBundleManager = bundleManager;
        return this;
    }

    public void setPerformanceListener(PerformanceListener listener) {
        this.mPerformanceListener = listener;
    }

    public RNEngineerManager setRNPackageConfig(RNPackageConfig packageConfig) {
        this.mPackageConfig = packageConfig;
        return this;
    }

    public void setReportErrorListener(IReportErrorListener reportErrorListener) {
        this.mReportErrorListener = reportErrorListener;
    }

    public void setReportFlowListener(IReportFlowListener reportFlowListener) {
        this.mReportFlowListener = reportFlowListener;
    }

    public RNEngineerManager setUseLocalBundle(boolean useLocalBundle) {
        this.mUseLocalBundle = useLocalBundle;
        return this;
    }
}
