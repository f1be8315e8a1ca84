/*
 * Hosts React Native components inside a page module: it parses the module's extra config into
 * component and bundle maps, registers a cell type per component, and loads each bundle through
 * either a per-bundle engine or the shared SDK context. When a bundle is ready, every component
 * grouped under it is flagged as loaded and valid containers are asked to redraw. Cells reach this
 * host through RNCellHost for their component, event data and engine, and cells that arrive before
 * the common bundle has run are queued weakly and rebound later. Live-data channels feed cell
 * event data, React Native events and load-more status into the module, and lifecycle callbacks
 * are forwarded to the lifecycle emitter and the engine's React instance manager.
 */
package cn.DorteMex.Activity.Base.lego.rn.module;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.lego.rn.RNCell;
import cn.DorteMex.Activity.Base.lego.rn.RNCellView;
import cn.DorteMex.Activity.Base.lego.rn.RNConfig;
import cn.DorteMex.Activity.Base.lego.rn.RNCellHost;
import cn.DorteMex.Activity.Base.lego.rn.entity.RNCellEventEntity;
import cn.DorteMex.Activity.Base.lego.rn.event.RNEvent;
import cn.DorteMex.rn.RNInitUtils;
import cn.DorteMex.rn.RNReportUtils;
import cn.DorteMex.rn.excludebundle.ExcludeAssetBundleManager;
import cn.DorteMex.ui.DTReportAPI;
import cn.dortemex.util.Util;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.JsonElement;
import com.dortemex.rn.CommonBundleRunEndListener;
import com.dortemex.rn.THRNSDK;
import com.dortemex.rn.bundle.RNPackageInfo;
import com.dortemex.rn.bundle.THRNPackageLoadUtils;
import com.dortemex.rn.bundle.excludeAsset.ExcludeAssetResult;
import com.dortemex.rn.engine.IRNEngineer;
import com.dortemex.rn.engine.IRNEngineerCommonRunningCallbackListener;
import com.dortemex.rn.engine.RNEngineerManager;
import com.dortemex.rn.engine.RNEngineerStatus;
import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.error.ExceptionMessage;
import com.dortemex.rn.error.RNErrorMessageUtils;
import com.dortemex.rn.error.RNErrorType;
import com.dortemex.rn.hermes.RNBundlePathManager;
import com.dortemex.rn.monitor.PerformanceMarkerConstants;
import com.dortemex.rn.monitor.PerformanceMessage;
import com.dortemex.rn.monitor.PerformanceUtils;
import com.dortemex.rn.utils.RNLogUtils;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.core.Status;

import rn.bridge.RNLifecycleEmitter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.registry.CellRegistry;

import app.cell.ExtraData;

import app.imageutil.ErrorLogger;
import app.imageutil.JsonUtils;

/**
 * Base for modules that render React Native cells; a subclass supplies resetCellData, which runs
 * at the end of every config change that gets past the early returns, with "default" or null as
 * its argument.
 */
public abstract class BaseRNModule extends BaseModule implements RNCellHost {

    private static final String TAG = "BaseRNModule";
    private boolean mWaiting;
    /**
     * Weak references to cells waiting for the environment; waitRNEnvReady adds a cell only once
     * (by identity), and rnEnvChangeRetry empties the list after each retry.
     */
    private List<WeakReference> mCellList;

    /**
     * Last applied config; its toString is compared with the next one's so that an unchanged
     * config is not reprocessed.
     */
    private RNConfig rnConfig;
    /**
     * Cell type to (event key to event data), created lazily by the live-data observer; a later
     * entity with the same cell type and key overwrites the earlier value.
     */
    private Map<String, Map<String, String>> eventMap;
    /**
     * Bundle name to the components that use it, so one loaded bundle can flag all its components
     * at once and loadBundle can walk each bundle name once.
     */
    private Map<String, List<RNConfig.Component>> bundleMap;
    /**
     * Component type to component; if two components share a type, the later one in the config
     * wins.
     */
    private Map<String, RNConfig.Component> componentMap;
    /**
     * "default" once a default component is met in the config, otherwise null; handed to
     * resetCellData.
     */
    private String defaultCellType;
    /**
     * Engine used in the new-engine mode; set here only when that mode is on and may be fetched
     * later in doLoadBundle; while null, events and lifecycle calls fall back to or skip the
     * shared SDK path.
     */
    private IRNEngineer mRNEngineer;
    /**
     * Receives the engine as it is known at construction time, which is null when the new-engine
     * mode is off.
     */
    private final RNLifecycleEmitter lifecycleManager;
    private final CellRegistry cellBinderResolverRegistry;


    public BaseRNModule(Context context, @NonNull ModuleBridge moduleListener, @NonNull ModuleConfig moduleConfig) {
        super(context, moduleListener, moduleConfig);
        //当前App中使用最新引擎，初始化RNModule就获取到相应的引擎
        if (RNInitUtils.useNewEngineer()) {
            // The engine is keyed by the first non-empty bundle name in the config, parsed here
            // because onModuleConfigChanged has not run yet.
            this.mRNEngineer = RNEngineerManager.getInstance(getApplication()).getEngineer(getFirstComponentBiz());
        }
        this.lifecycleManager = new RNLifecycleEmitter(context);
        this.lifecycleManager.setEngine(mRNEngineer);
        mCellList = new LinkedList<>();
        RNReportUtils.reportFlow("创建RN业务模块",moduleConfig.getModuleCode());

        // Registry through which each component type is bound to the RNCell and RNCellView pair.
        this.cellBinderResolverRegistry = getService(CellRegistry.class);

        // The channel name carries this module's hash, so each instance receives only its own cell
        // events; items that are not RNCellEventEntity are ignored, e.g. an entity with cell type
        // "a", key "k", data "d" yields eventMap {"a": {"k": "d"}}.
        observeLiveData("RNModuleObserveData" + getModuleHash(), List.class, event -> {
            if (event != null && !event.isEmpty()) {
                Object object;
                RNCellEventEntity entity;
                boolean hasData = false;
                for (Object value : event) {
                    object = value;
                    if (object instanceof RNCellEventEntity) {
                        entity = (RNCellEventEntity) object;
                        if (eventMap == null) {
                            eventMap = new HashMap<>();
                        }
                        Map<String, String> bindMap = eventMap.get(entity.getCellType());
                        if (bindMap == null) {
                            bindMap = new HashMap<>();
                            eventMap.put(entity.getCellType(), bindMap);
                        }
                        bindMap.put(entity.getEventKey(), entity.getEventData());
                        hasData = true;
                    }
                }
                // Containers are redrawn only when at least one entity was stored, so they can
                // re-read the event map.
                if (hasData) {
                    Map<String, BaseContainer> containers = getContainerList();
                    if (!containers.isEmpty()) {
                        for (Map.Entry<String, BaseContainer> containerEntry : containers.entrySet()) {
                            if (containerEntry.getValue() != null && containerEntry.getValue().isValid()) {
                                containerEntry.getValue().notifyContainerChanged();
                            }
                        }
                    }
                }
            }
        });

        // This channel name has no module hash, so every module instance forwards the same event
        // to its own root views.
        observeLiveData("RNModuleObserveRNEvent", RNEvent.class, rnEvent -> {
            if (rnEvent != null) {
                sendRNEvent(rnEvent);
            }
        });

        //设置加载更多模式
        observeLiveData("setLoadingMoreViewStatus_RN", String.class, event -> {
            if (TextUtils.isEmpty(event)) {
                return;
            }
            ExtraData extraData = new ExtraData(event);
            // Drops events tagged with another module instance's id.
            if (!dealEvent(extraData)) {
                return;
            }
            // Maps the numeric status: 1 to LOADING, 2 to FAIL, 3 to DONE and anything else to
            // UNKNOWN; e.g. {"status":3} sets DONE.
            int status = extraData.getInt("status");
            Status.LoadingMoreStatus status2 = Status.LoadingMoreStatus.UNKNOWN;
            switch (status) {
                case 1:
                    status2 = Status.LoadingMoreStatus.LOADING;
                    break;
                case 2:
                    status2 = Status.LoadingMoreStatus.FAIL;
                    break;
                case 3:
                    status2 = Status.LoadingMoreStatus.DONE;
                    break;
                default:
                    break;
            }
            setLoadMoreStatus(status2);
        });
    }

    @Override
    public void onPageRefresh(boolean isNetWork) {
        super.onPageRefresh(isNetWork);
        // After the base refresh, JavaScript is told "pageRefresh" with no payload.
        sendRNEvent(new RNEvent("pageRefresh", null));
    }

    /**
     * Returns the first key of the HashMap's key set, whose order is not the config order, so
     * which type comes back is not defined by the config; null before any config is applied or
     * when no component is mapped.
     */
    public String getRandomComponentType() {
        if (componentMap != null && !componentMap.isEmpty()) {
            try {
                return (String) componentMap.keySet().toArray()[0];
            } catch (Exception ex) {
                DTReportAPI.reportException(ex, null);
                ex.getMessage();
            }
        }
        return null;
    }

    @Override
    public boolean isSendPageData(String pageType) {
        // This module never asks for page data.
        return false;
    }

    /**
     * Parses the extra config independently of onModuleConfigChanged; returns "" when the config
     * is not a JSON object, parses to null, or has no component with a non-empty bundle name, and
     * null components are skipped.
     */
    public String getFirstComponentBiz() {
        JsonElement config = mModuleConfig.getExtraConfig();
        if (config == null || !config.isJsonObject() || config.getAsJsonObject() == null) {
            return "";
        }

        RNConfig rnConfig;
        rnConfig = JsonUtils.fromJson(config.getAsJsonObject().toString(), RNConfig.class);

        if (rnConfig != null && rnConfig.getComponentList() != null) {
            for (RNConfig.Component component : rnConfig.getComponentList()) {
                if (component == null) {
                    continue;
                }
                String bundleName = component.getBundleName();
                if (!TextUtils.isEmpty(bundleName)) {
                    return bundleName;
                }
            }
        }

        return "";
    }

    @Override
    public boolean diffRnConfigChanged() {
        return true;
    }

    @Override
    public void onModuleConfigChanged(boolean forceUpdate) {
        super.onModuleConfigChanged(forceUpdate);

        // Each early return up to the assignment below leaves the previous maps, listeners and
        // default type untouched.
        JsonElement config = mModuleConfig.getExtraConfig();
        if (config == null || !config.isJsonObject() || config.getAsJsonObject() == null) {
            return;
        }

        RNConfig rnConfig;
        rnConfig = JsonUtils.fromJson(config.getAsJsonObject().toString(), RNConfig.class);


        if (rnConfig == null || rnConfig.getComponentList() == null) {
            return;
        }
        if (diffRnConfigChanged() && this.rnConfig != null && TextUtils.equals(rnConfig.toString(), this.rnConfig.toString())) {
            return;
        }

        this.rnConfig = rnConfig;
        // Listeners of the previous components are removed before the maps are replaced, so they
        // no longer fire for components that this module stops tracking.
        defaultCellType = null;
        if (componentMap != null) {
            for (RNConfig.Component oldComponent : componentMap.values()) {
                if (oldComponent != null && !TextUtils.isEmpty(oldComponent.getComponentName())) {
                    RNEnvMonitor.getInstance().removeComponentRegisterListener(oldComponent.getComponentName());
                }
            }
        }
        componentMap = new HashMap<>();
        bundleMap = new HashMap<>();

        // Groups components by bundle, e.g. A and B both using bundle "x" give bundleMap {"x": [A,
        // B]} and componentMap {A's type: A, B's type: B}.
        for (RNConfig.Component component : rnConfig.getComponentList()) {
            if (component == null) {
                continue;
            }
            String bundleName = component.getBundleName();
            List<RNConfig.Component> componentList = bundleMap.get(bundleName);
            if (componentList == null) {
                componentList = new ArrayList<>();
                bundleMap.put(bundleName, componentList);
            }
            componentList.add(component);

            componentMap.put(component.getComponentType(), component);

            //校验是否需要添加bundle加载前的监听
            if (RNBundlePathManager.getInstance().isHermes()) {
                //添加加载组件结束的判断逻辑
                RNEnvMonitor.getInstance().addComponentRegisterListener(component.getComponentName(), event -> {
                    // Runs when the component registers: the performance marker is always sent,
                    // but marking the bundle loaded and redrawing happen on the UI thread only
                    // while an activity exists, and the redraw also needs the context to be
                    // unfinished.
                    PerformanceUtils.sendMessage(new PerformanceMessage(PerformanceMarkerConstants.BUNDLE_LOAD_END, component.getBundleName()));
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            setBundleLoaded(component.getBundleName());
                            if (!Util.isContextFinished(getContext())) {
                                Map<String, BaseContainer> containers = getContainerList();
                                if (!containers.isEmpty()) {
                                    for (Map.Entry<String, BaseContainer> containerEntry : containers.entrySet()) {
                                        if (containerEntry.getValue() != null && containerEntry.getValue().isValid()) {
                                            containerEntry.getValue().notifyContainerChanged();
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
            }

            // A default component is registered under "default" and ends the loop, so components
            // listed after it are neither mapped nor registered; for [A, D(default), C], A is
            // registered under its own type, D under "default", and C is ignored.
            if (component.isDefaultComponent()) {
                defaultCellType = "default";
                cellBinderResolverRegistry.registerCellType(defaultCellType, RNCell.class, RNCellView.class);
                break;
            }
            cellBinderResolverRegistry.registerCellType(component.getComponentType(), RNCell.class, RNCellView.class);
        }

        // In the old-engine mode, bundles cannot load before the common bundle has run, so loading
        // is deferred to its end callback, which also rebinds the cells queued while waiting.
        if (!RNInitUtils.useNewEngineer()) {
            //公共包未执行完时，等待执行结束后再加载bundle
            if (!RNEnvMonitor.getInstance().getCommonBundleHasRun()) {
                RNReportUtils.reportFlow("RN模块等待引擎初始化", "");
                RNEnvMonitor.getInstance().addCommonBundlerCallBack(new CommonBundleRunEndListener() {
                    @Override
                    public void runCommonBundleEnd() {
                        // This callback runs getActivity().runOnUiThread only when the module
                        // still has an activity when the common bundle finishes.
                        b();
                    }

                    // Without an activity nothing is scheduled, so neither loading nor the cell
                    // retry happens for this config change.
                    private void b() {
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(() -> {
                            loadBundle();
                            rnEnvChangeRetry();
                        });
                    }
                });

            } else {
                //CommonBundle 先执行，再执行的当前Bundle。如果引擎已经加载bundle了，那么现在就可以加载
                loadBundle();
            }
        } else {
            loadBundle();
        }

        // Runs right away even when loading was deferred, so cell data is reset before the bundles
        // may be loaded.
        resetCellData(defaultCellType);
    }

    /**
     * 重置CellData
     *在RN更新以后对CellData做重置
     */
    public abstract void resetCellData(String defaultCellType);

    /**
     * Iterates a copy of the bundle names; for each one the fallback-package check decides, and
     * only its success callback loads the bundle and redraws valid containers while the context is
     * unfinished.
     */
    private void loadBundle() {
        if (bundleMap != null && !bundleMap.isEmpty()) {
            List<String> bundleNameList = new ArrayList<>(bundleMap.keySet());
            for (String bundleName : bundleNameList) {
                //检查是否需要使用外部兜底包，成功后在回调中加载bundle
                ExcludeAssetResult syncExcludeAssetResult = ExcludeAssetBundleManager.excludeAssetBundle(getContext(), bundleName, false, new ExcludeAssetResult.ExcludeAssetResultListener() {
                    @Override
                    public void onSuccess() {
                        doLoadBundle(bundleName);

                        if (!Util.isContextFinished(getContext())) {
                            Map<String, BaseContainer> containers = getContainerList();
                            if (!containers.isEmpty()) {
                                for (Map.Entry<String, BaseContainer> containerEntry : containers.entrySet()) {
                                    if (containerEntry.getValue() != null && containerEntry.getValue().isValid()) {
                                        containerEntry.getValue().notifyContainerChanged();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String exception) {

                    }

                });

                //同步获取兜底包失败时上报
                if (syncExcludeAssetResult == ExcludeAssetResult.SyncExcludeAssetResult.RESULT_FAIL) {
                    RNReportUtils.reportFlow("RN使用兜底包异常", "同步获取兜底包异常 " + bundleName);
                }
            }
        }
    }

    /**
     * Delegates to the engine manager and flags the bundle loaded only when that call returns
     * true.
     */
    private void loadBundle(String bundleName) {
        //如果加载成功，设置对应的Bundle也加载完成了
        if (RNEngineerManager.getInstance(getApplication()).loadBundle(mRNEngineer, bundleName)) {
            setBundleLoaded(bundleName);
        }
    }

    private void doLoadBundle(String bundleName) {
        // When USE_LOCAL is off, the bundle is flagged loaded up front, before any engine work
        // below.
        if (!RNInitUtils.USE_LOCAL) {
            setBundleLoaded(bundleName);
        }

        RNPackageInfo packageInfo = RNEnvMonitor.getInstance().getRNPackageInfo(bundleName);
        // Missing package info only stops loading when USE_LOCAL is on; otherwise the old-engine
        // path goes on with a null package info.
        if (packageInfo == null && RNInitUtils.USE_LOCAL) {
            RNReportUtils.reportFlow("RN模块PackageInfo为空","package "+bundleName+" isNull");
            return;
        }

        // New-engine mode: initialisation is ensured first, and an engine keyed by this bundle
        // name is fetched when the constructor did not get one.
        if (RNInitUtils.useNewEngineer()) {
            RNLogUtils.dLog(TAG,"use new engineer");
            // 检查是否初始化
            if(!RNInitUtils.checkIsInit(getApplication())){
                RNInitUtils.checkAndInit(getApplication());
            }
            // 这里重新现场获取RN引擎
            if(mRNEngineer == null){
                RNLogUtils.dLog(TAG,"mRNEngineer is null");
                mRNEngineer = RNEngineerManager.getInstance(getApplication()).getEngineer(bundleName);
                RNLogUtils.dLog(TAG,"mRNEngineer is null"+mRNEngineer);
            }
            // A READY engine defers loading until its running callback, which then loads and
            // redraws; any status other than READY or UNAVAILABLE loads at once, and UNAVAILABLE
            // loads nothing.
            if (mRNEngineer.engineerStatus() == RNEngineerStatus.READY) {
                RNLogUtils.dLog(TAG,"mRNEngineer status is ready");
                mRNEngineer.addRunningCallback(new IRNEngineerCommonRunningCallbackListener() {
                    @Override
                    public void callback() {
                        RNLogUtils.dLog(TAG,"mRNEngineer running call back");
                        loadBundle(bundleName);
                        Map<String, BaseContainer> containers = getContainerList();
                        if (!containers.isEmpty()) {
                            for (Map.Entry<String, BaseContainer> containerEntry : containers.entrySet()) {
                                if (containerEntry.getValue() != null && containerEntry.getValue().isValid()) {
                                    containerEntry.getValue().notifyContainerChanged();
                                }
                            }
                        }
                    }
                });
            } else if (mRNEngineer.engineerStatus() != RNEngineerStatus.UNAVAILABLE) {
                // 引擎运行中的状态，初始化失败后这里也有可能进入
                RNLogUtils.dLog(TAG,"mRNEngineer status is running or error");
                loadBundle(bundleName);
            }
        } else {
            // Old-engine mode works only once the shared SDK has a React context; in Hermes mode
            // the bundle is flagged loaded up front when its package was already loaded or in dev
            // mode, then loaded from package info.
            RNLogUtils.dLog(TAG,"use old engineer");
            if(THRNSDK.getInstance(getApplication()).hasReactContext()){
                RNEnvMonitor.getInstance().toString();
                if(RNBundlePathManager.getInstance().isHermes()){
                    if (RNEnvMonitor.getInstance().hasLoadPackage(bundleName)  || RNInitUtils.checkIsDev()) {
                        setBundleLoaded(bundleName);
                    }
                }
                loadBundleWithPackageInfo(packageInfo);

                RNEnvMonitor.getInstance().toString();
            }
            // Outside Hermes mode the flag is set when the package is already loaded or USE_LOCAL
            // is on, whether or not a React context existed.
            if (!RNBundlePathManager.getInstance().isHermes()) {
                if (RNEnvMonitor.getInstance().hasLoadPackage(bundleName) || RNInitUtils.USE_LOCAL) {
                    setBundleLoaded(bundleName);
                }
            }
        }
    }

    private void loadBundleWithPackageInfo(RNPackageInfo packageInfo) {
        // Loads through the package loader using the module's application context.
        THRNPackageLoadUtils.loadBundleCheckRepeat(getApplication(), packageInfo);
    }

    /**
     * Flags every component grouped under the name; an unknown name, or a call before any config
     * is applied, changes nothing.
     */
    private void setBundleLoaded(String bundleName) {
        if (bundleMap != null) {
            List<RNConfig.Component> componentList = bundleMap.get(bundleName);
            if (componentList != null && componentList.size() > 0) {
                for (RNConfig.Component component : componentList) {
                    if (component != null) {
                        component.setBundleLoaded(true);
                    }
                }
            }
        }
    }

    /**
     * Compares by identity; references whose cell was collected never match.
     */
    private boolean waitReadyCellListHasCell(RNCell cell) {
        for (WeakReference weakReference : mCellList) {
            if (weakReference.get() == cell) {
                return true;
            }
        }
        return false;
    }

    /**
     * 校验是否消费掉本次Event
     *
     * @param extraData Event原始数据
     */
    public boolean dealEvent(@NonNull ExtraData extraData) {
        //只有moduleInstanceId为本Module时才消费
        return !extraData.has("moduleInstanceId") || TextUtils.equals(extraData.getString("moduleInstanceId"), getModuleHash());
    }

    /**
     * Returns the stored inner map itself, so later events for the same cell type show up in it;
     * null when nothing was received for that type.
     */
    @Override
    public Map<String, String> getRNCellEventMap(String cellType) {
        if (eventMap != null && eventMap.get(cellType) != null) {
            return eventMap.get(cellType);
        }
        return null;
    }

    /**
     * Null before any config is applied or when the type is not mapped, including types after a
     * default component.
     */
    @Override
    public RNConfig.Component getRNComponent(String componentType) {
        if (componentMap != null && componentMap.get(componentType) != null) {
            return componentMap.get(componentType);
        }
        return null;
    }

    @Override
    public IRNEngineer getRNEngineer() {
        return mRNEngineer;
    }

    @Override
    @NonNull
    public RNLifecycleEmitter getRNModuleLifecycleManager() {
        return lifecycleManager;
    }

    /**
     * The emitter is paused before the engine; an AssertionError from host pause is reported
     * instead of propagating, so super.onPause still runs.
     */
    @Override
    public void onPause() {
        lifecycleManager.onPause();
        try {
            if (mRNEngineer != null && mRNEngineer.getReactInstanceManager() != null) {
                mRNEngineer.getReactInstanceManager().onHostPause(getActivity());
            }
        } catch (AssertionError e) {
            DTReportAPI.reportException(e, null);
            RNErrorMessageUtils.sendMessage(new ExceptionMessage(RNErrorType.RUNTIME_EXCEPTION, new Exception("BaseRNModule onPause error " + e.getMessage())));
        }
        super.onPause();
    }

    /**
     * An absent activity is reported, and onHostResume is then still called with that value.
     */
    @Override
    public void onResume() {
        lifecycleManager.onResume();
        if (mRNEngineer != null && mRNEngineer.getReactInstanceManager() != null) {
            if (getActivity() == null) {
                RNReportUtils.reportError("RN原生异常", new Exception("BaseRNModule onResume activity is null"));
            }
            mRNEngineer.getReactInstanceManager().onHostResume(getActivity());
        }
        super.onResume();
    }

    /**
     * Besides host destroy, removes the component listeners added in onModuleConfigChanged for the
     * currently mapped components.
     */
    @Override
    public void onDestroy() {
        lifecycleManager.onDestroy();
        if (mRNEngineer != null && mRNEngineer.getReactInstanceManager() != null) {
            mRNEngineer.getReactInstanceManager().onHostDestroy(getActivity());
        }
        if (componentMap != null && componentMap.size() > 0) {
            for (Map.Entry<String, RNConfig.Component> componentEntry : componentMap.entrySet()) {
                if (componentEntry != null && componentEntry.getValue() != null && !TextUtils.isEmpty(componentEntry.getValue().getComponentName())) {
                    RNEnvMonitor.getInstance().removeComponentRegisterListener(componentEntry.getValue().getComponentName());
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean rnEnvReady() {
        return RNEnvMonitor.getInstance().getCommonBundleHasRun();
    }

    /**
     * Cells are held weakly, so a queued cell that is collected is simply skipped by
     * rnEnvChangeRetry.
     */
    @Override
    public void waitRNEnvReady(RNCell cell) {
        if (!waitReadyCellListHasCell(cell)) {
            WeakReference weakReference = new WeakReference(cell);
            mCellList.add(weakReference);
        }
    }

    /**
     * Rebinds each still-alive cell that has a view, then clears the whole list, including cells
     * that were collected or had no view.
     */
    @Override
    public void rnEnvChangeRetry() {
        for (WeakReference ref : mCellList) {
            if (ref.get() != null) {
                RNCell rnCell = ((RNCell) ref.get());
                if (rnCell.getCellView() != null) {
                    rnCell.bindView(rnCell.getCellView());
                }

            }
        }
        mCellList.clear();
    }

    @Override
    public void onCreated() {
        // The emitter is notified before the base module's creation logic.
        lifecycleManager.onCreate();
        super.onCreated();
    }

    /**
     * Sends nothing when no root view is registered with the emitter or the event name is empty;
     * the shared SDK's context is read first and replaced by the engine's when an engine exists,
     * and a null context sends nothing.
     */
    public void sendRNEvent(@NonNull RNEvent event) {
        List<String> rootViewTags = getRNModuleLifecycleManager().getRootViewTags();
        if (rootViewTags.isEmpty()) {
            return;
        }
        String eventName = event.getEventName();
        String eventData = event.getEventJsonData();
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        try {
            ReactContext reactContext;
            reactContext = THRNSDK.getInstance(getContext()).getRNHost().getReactInstanceManager().getCurrentReactContext();
            if (mRNEngineer != null) {
                reactContext = mRNEngineer.getReactInstanceManager().getCurrentReactContext();
            }
            if (reactContext != null) {
                for (String rootTag : rootViewTags) {
                    // One "nativeEvent" is emitted per root tag, e.g. two root tags give two emits
                    // that differ only in reactTag, each carrying the page and module hashes so
                    // JavaScript can match the instance.
                    WritableMap eventMap = new WritableNativeMap();
                    eventMap.putString("eventName", eventName);
                    if (!TextUtils.isEmpty(eventData)) {
                        eventMap.putString("eventData", eventData);
                    }
                    eventMap.putString("reactTag", rootTag);
                    //添加唯一标识
                    eventMap.putString("pageInstanceId", getPageHash());
                    eventMap.putString("moduleInstanceId", getModuleHash());
                    //发送消息
                    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("nativeEvent", eventMap);
                }

            }
        } catch (Exception e) {
            // Any failure while reaching the context or emitting is reported and logged instead of
            // propagating to the caller.
            DTReportAPI.reportException(e, null);
            ErrorLogger.log(e);
        }

    }

}
