/*
 * Hosts React Native cells for one page module inside a single container whose cell types all bind
 * to RNCell and RNCellView. Each time the module config changes, the RN config is parsed, its
 * components are grouped by bundle and by component type, cell types are registered, the bundles
 * are loaded and the container and its cells are rebuilt. Bundles load through one of two paths:
 * the engineer manager when RNInitUtils.useNewEngineer() is on, or the THRNSDK and RNEnvMonitor
 * calls otherwise. Cells that bind before RN is ready are held weakly and rebound once the common
 * bundle has run. Lifecycle calls go to the emitter and the React instance manager. Live-data
 * observers collect per-cell event data, and sendRNEvent pushes events to JS as "nativeEvent".
 */
package cn.DorteMex.Activity.Base.lego.rn.module;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.lego.rn.RNCell;
import cn.DorteMex.Activity.Base.lego.rn.RNCellHost;
import cn.DorteMex.Activity.Base.lego.rn.RNCellView;
import cn.DorteMex.Activity.Base.lego.rn.RNConfig;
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
import com.google.gson.JsonObject;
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
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.IdRegistry;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.core.Status;
import com.dortemex.ui.component.support.ClickService;

import rn.bridge.RNLifecycleEmitter;
import app.cell.ExtraData;
import app.imageutil.ErrorLogger;
import app.imageutil.JsonUtils;
import com.dortemex.ui.component.binding.CellRegistry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 通用的模块，ui层为container-singel群，cell为容器单元，生命周期事件由外部控制
 */
public class RNSimpleModule extends BaseModule implements RNCellHost {
    /**
     * Weak references to cells waiting for the RN environment. waitRNEnvReady adds each cell once,
     * compared by identity, and rnEnvChangeRetry rebinds them and empties the list. Weak entries
     * do not keep a cell alive, and cleared entries are skipped.
     */
    private List<WeakReference> mCellList;
    /**
     * Cell type mapped to (event key to event data), filled lazily by the per-module
     * "RNModuleObserveData" observer; a repeated key for the same cell type overwrites the earlier
     * data.
     */
    private Map<String, Map<String, String>> eventMap;
    /**
     * Components keyed by component type, rebuilt on every applied config change; read by
     * getRNComponent and walked on destroy to drop component register listeners.
     */
    private Map<String, RNConfig.Component> componentMap;
    /**
     * Bundle name mapped to the components it contains; its keys drive loadBundle(), and
     * setBundleLoaded flags every component listed under a bundle.
     */
    private Map<String, List<RNConfig.Component>> bundleMap;
    private final RNLifecycleEmitter lifecycleManager;
    /**
     * 集合中是否有cell已经进行分类上报
     */
    public boolean hasUploadCellBindLog = false;
    /**
     * Last applied config; its string form is compared with the next one so an unchanged config is
     * skipped.
     */
    private RNConfig rnConfig;
    /**
     * Stays null on the old engine path unless doLoadBundle fetches it, which is why the lifecycle
     * calls and sendRNEvent check for null first.
     */
    private IRNEngineer mRNEngineer;
    /**
     * Only one listener is kept; it is told about each bundle that setBundleLoaded marks.
     */
    private BundleLoadedListener onBundleLoadedListener;
    /**
     * Set in initModule; onModuleConfigChanged registers cell types on it without a null check, so
     * initModule must run before a config is applied.
     */
    private CellRegistry cellBinderResolverRegistry;

    /**
     * With the new engine, the engineer is keyed by the first non-empty bundle name in the config,
     * or by "" when there is none. The emitter receives the engineer even when it is null.
     */
    public RNSimpleModule(Context context, @NonNull ModuleBridge moduleListener, @NonNull ModuleConfig builder) {
        super(context, moduleListener, builder);
        if (RNInitUtils.useNewEngineer()) {
            mRNEngineer = RNEngineerManager.getInstance(getApplication()).getEngineer(getFirstComponentBiz());
        }
        lifecycleManager = new RNLifecycleEmitter(context);
        lifecycleManager.setEngine(mRNEngineer);
        mCellList = new LinkedList<>();
        // Page metrics exist only when the bridge is a ModuleListener; otherwise no creation time
        // is reported.
        IdRegistry idRegistry = moduleListener instanceof com.dortemex.ui.component.core.ModuleListener
                ? ((com.dortemex.ui.component.core.ModuleListener) moduleListener).getPageMetrics() : null;
        // A start time above zero means the page recorded one, e.g. started at 1000 ms uptime and
        // now at 1350 ms reports 350 ms.
        if (idRegistry != null && idRegistry.pageStartLoadTime > 0) {
            long time = SystemClock.uptimeMillis() - idRegistry.pageStartLoadTime;
            RNReportUtils.reportPerformance("RN纯模块创建耗时", time, getConfigInfo()
                    .getModuleCode());
        }
        RNReportUtils.reportFlow("创建RN通用模块", builder.getModuleCode());
    }

    /**
     * 校验指定的bundle是否存在
     *
     * @param bundleName bundle name
     * @return bundle 是否存在
     */
    private boolean checkBundleExist(String bundleName) {
        // An empty name, or a name with no package info, counts as missing; otherwise the package
        // file check decides.
        if (TextUtils.isEmpty(bundleName)) {
            return false;
        }
        RNPackageInfo rnPackageInfo = RNEnvMonitor.getInstance().getRNPackageInfo(bundleName);
        if (rnPackageInfo == null) {
            return false;
        }
        return RNEnvMonitor.getInstance().checkPackageFile(rnPackageInfo);
    }

    /**
     * Loads one bundle whose package info is known; a missing package info is reported and nothing
     * else happens.
     */
    private void doLoadBundle(String bundleName) {
        RNPackageInfo rnPackageInfo = RNEnvMonitor.getInstance().getRNPackageInfo(bundleName);
        if (rnPackageInfo == null) {
            RNReportUtils.reportFlow("RN模块PackageInfo为空", "package " + bundleName + " isNull");
            return;
        }
        if (RNInitUtils.useNewEngineer()) {
            RNLogUtils.dLog("RNSimpleModule", "use new engineer");
            //新的管理方式
            if (!RNInitUtils.checkIsInit(getApplication())) {
                RNInitUtils.checkAndInit(getApplication());
            }
            // Falls back to an engineer keyed by this bundle when the constructor got none.
            if (mRNEngineer == null) {
                RNLogUtils.dLog("RNSimpleModule", "mRNEngineer is null");
                mRNEngineer = RNEngineerManager.getInstance(getApplication()).getEngineer(bundleName);
                RNLogUtils.dLog("RNSimpleModule", "mRNEngineer is null" + mRNEngineer);
            }
            // A READY engineer defers the load to its running callback, which then loads the
            // bundle and re-notifies every valid container so cells bind again.
            if (mRNEngineer.engineerStatus() == RNEngineerStatus.READY) {
                RNLogUtils.dLog("RNSimpleModule", "mRNEngineer status is ready");
                mRNEngineer.addRunningCallback(new IRNEngineerCommonRunningCallbackListener() {
                    @Override
                    public void callback() {
                        RNLogUtils.dLog("RNSimpleModule", "mRNEngineer running call back");
                        loadBundle(bundleName);
                        Map<String, BaseContainer> containerListHashMap = getContainerList();
                        if (!containerListHashMap.isEmpty()) {
                            for (Map.Entry<String, BaseContainer> containerListEntry :
                                    containerListHashMap.entrySet()) {
                                if (containerListEntry.getValue() != null && containerListEntry.getValue().isValid()) {
                                    containerListEntry.getValue().notifyContainerChanged();
                                }
                            }
                        }
                    }
                });
            } else if (mRNEngineer.engineerStatus() != RNEngineerStatus.UNAVAILABLE) {
                // Any status other than READY and UNAVAILABLE loads at once; UNAVAILABLE loads
                // nothing.
                RNLogUtils.dLog("RNSimpleModule", "mRNEngineer status is running or error");
                loadBundle(bundleName);
            }
        } else {
            // The old path hands the package to the SDK only when a React context exists. Under
            // Hermes the bundle is flagged loaded in advance when its package was already loaded
            // or in dev mode.
            RNLogUtils.dLog("RNSimpleModule", "use old engineer");
            if (THRNSDK.getInstance(getApplication()).hasReactContext()) {
                // 加载 bundle
                if (RNBundlePathManager.getInstance().isHermes()) {
                    if (RNEnvMonitor.getInstance().hasLoadPackage(bundleName) || RNInitUtils.checkIsDev()) {
                        setBundleLoaded(bundleName);
                    }
                }
                loadBundleWithPackageInfo(rnPackageInfo);
            }
            // Without Hermes, the flag depends only on the package having been loaded or
            // USE_LOCAL, whether or not a React context exists.
            if (!RNBundlePathManager.getInstance().isHermes()) {
                if (RNEnvMonitor.getInstance().hasLoadPackage(bundleName) || RNInitUtils.USE_LOCAL) {
                    setBundleLoaded(bundleName);
                }
            }
        }
    }

    /**
     * 加载bundle
     */
    private void loadBundle() {
        // Walks every bundle in bundleMap. doLoadBundle runs only from the onSuccess callback,
        // which also refreshes valid containers while the context is still valid. A synchronous
        // RESULT_FAIL is reported, while asynchronous errors are reported from onError.
        if (bundleMap == null || bundleMap.isEmpty()) {
            return;
        }
        // A snapshot of the keys, also used as the label of the timing report, e.g. "[a, b]".
        ArrayList<String> bundleNames = new ArrayList<>(bundleMap.keySet());
        //加载Bundle
        long start = PerformanceUtils.getCurrentTime();
        for (String bundleName : bundleNames) {
            //排除asset中的bundle
            if (ExcludeAssetBundleManager.excludeAssetBundle(getContext(), bundleName, false, new ExcludeAssetResult.ExcludeAssetResultListener() {
                @Override
                public void onSuccess() {
                    RNSimpleModule.this.doLoadBundle(bundleName);
                    if (Util.isContextInvalid(getContext())) {
                        return;
                    }
                    Map<String, BaseContainer> containerList = getContainerList();
                    if (containerList.isEmpty()) {
                        return;
                    }
                    for (Map.Entry<String, BaseContainer> containerListEntry : containerList.entrySet()) {
                        if (containerListEntry.getValue() != null && containerListEntry.getValue().isValid()) {
                            containerListEntry.getValue().notifyContainerChanged();
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    RNReportUtils.reportFlow("RN使用兜底包异常", "异步获取兜底包异常 " + bundleName + " " + message);
                }
            }) == ExcludeAssetResult.SyncExcludeAssetResult.RESULT_FAIL) {
                RNReportUtils.reportFlow("RN使用兜底包异常", "同步获取兜底包异常 " + bundleName);
            }
        }
        // The timing covers only the synchronous part of the loop, not work done later in
        // callbacks.
        long time = PerformanceUtils.getCurrentTime() - start;
        RNReportUtils.reportPerformance("RN纯模块加载bundle耗时", time, bundleNames.toString());
    }

    private void loadBundleWithPackageInfo(RNPackageInfo rnPackageInfo) {
        THRNPackageLoadUtils.loadBundleCheckRepeat(getApplication(), rnPackageInfo);
    }

    /**
     * 设置bundle已经加载
     *
     * @param bundle bundle name
     */
    private void setBundleLoaded(String bundle) {
        // Flags every non-null component of the bundle as loaded. The listener is still notified
        // when bundleMap is null or the bundle is unknown.
        if (bundleMap != null) {
            List<RNConfig.Component> componentList = bundleMap.get(bundle);
            if (componentList != null && componentList.size() > 0) {
                for (RNConfig.Component component : componentList) {
                    if (component != null) {
                        component.setBundleLoaded(true);
                    }
                }
            }
        }
        if (onBundleLoadedListener != null) {
            onBundleLoadedListener.onBundleLoaded(bundle);
        }
    }

    /**
     * Compares by identity; a cleared reference never matches, so a recreated cell is added as a
     * new entry.
     */
    private boolean waitReadyCellListHasCell(RNCell rnCell) {
        for (WeakReference reference : mCellList) {
            if (reference.get() == rnCell) {
                return true;
            }
        }
        return false;
    }

    /**
     * 自定义处理事件
     */
    public boolean dealEvent(@NonNull ExtraData extraData) {
        // An event that names a module instance applies only when that id equals this module's
        // hash; an event without the key applies to every module.
        if (extraData.has("moduleInstanceId")) {
            return TextUtils.equals(extraData.optString("moduleInstanceId"), getModuleHash());
        }
        return true;
    }

    /**
     * 取出rnconfig里的第一个component的bizcode
     */
    public String getFirstComponentBiz() {
        // Parses the config anew on each call and returns the first non-empty bundle name, not a
        // biz code, or "" when the config is absent, not an object or has no such component.
        JsonElement configObj = mModuleConfig.getExtraConfig();
        //解析RNConfig
        if (configObj != null) {
            if (configObj.isJsonObject() && configObj.getAsJsonObject() != null) {
                RNConfig rnConfig = JsonUtils.fromJson(configObj.getAsJsonObject().toString(), RNConfig.class);
                if (rnConfig != null && rnConfig.getComponentList() != null) {
                    for (RNConfig.Component component : rnConfig.getComponentList()) {
                        if (component == null) {
                            continue;
                        }
                        String bundle = component.getBundleName();
                        if (!TextUtils.isEmpty(bundle)) {
                            return bundle;
                        }
                    }
                }
            }
        }
        return "";
    }

    @Override
    public void initModule(CellRegistry cardBinderResolverRegistry) {
        // Must be stored before any config change, since cell types are registered on it there.
        this.cellBinderResolverRegistry = cardBinderResolverRegistry;
        // The key includes the module hash, so only data posted for this module instance arrives
        // here. Entries that are not RNCellEventEntity are ignored.
        observeLiveData("RNModuleObserveData" + getModuleHash(), List.class, o -> {
            if (o == null || o.isEmpty()) {
                return;
            }
            boolean hasData = false;
            for (Object obj : o) {
                if (obj instanceof RNCellEventEntity) {
                    RNCellEventEntity entity = (RNCellEventEntity) obj;
                    if (eventMap == null) {
                        eventMap = new HashMap<>();
                    }
                    Map<String, String> dataMap = eventMap.get(entity.getCellType());
                    if (dataMap == null) {
                        dataMap = new HashMap<>();
                        eventMap.put(entity.getCellType(), dataMap);
                    }
                    dataMap.put(entity.getEventKey(), entity.getEventData());
                    hasData = true;
                }
            }
            // Containers are re-notified only when at least one entity was merged, so cells can
            // read the updated event map.
            if (hasData) {
                Map<String, BaseContainer> containerListHashMap = getContainerList();
                if (!containerListHashMap.isEmpty()) {
                    for (Map.Entry<String, BaseContainer> containerListEntry :
                            containerListHashMap.entrySet()) {
                        if (containerListEntry.getValue() != null && containerListEntry.getValue().isValid()) {
                            containerListEntry.getValue().notifyContainerChanged();
                        }
                    }
                }
            }
        });
        // Unlike the observer above, this key carries no module hash; every RNEvent posted on it
        // is forwarded to JS through sendRNEvent.
        observeLiveData("RNModuleObserveRNEvent", RNEvent.class, rnEvent -> {
            if (rnEvent != null) {
                sendRNEvent(rnEvent);
            }
        });
        /**
         *     设置加载更多页面的状态
         *         参数：
         *     int：status：状态码
         *          - 0：没有状态
         *          - 1：远程调用中
         *          - 2：加载失败
         *          - 3：无更多数据
         */
        observeLiveData("setLoadingMoreViewStatus_RN", String.class, s -> {
            if (TextUtils.isEmpty(s)) {
                return;
            }
            // Events aimed at another module are dropped by dealEvent before the status is read.
            ExtraData extraData = new ExtraData(s);
            if (!dealEvent(extraData)) {
                return;
            }
            // Any value other than 1, 2 or 3, for example 0, leaves the status UNKNOWN.
            int o = extraData.optInt("status");
            Status.LoadingMoreStatus status = Status.LoadingMoreStatus.UNKNOWN;
            switch (o) {
                case 1:
                    status = Status.LoadingMoreStatus.LOADING;
                    break;
                case 2:
                    status = Status.LoadingMoreStatus.FAIL;
                    break;
                case 3:
                    status = Status.LoadingMoreStatus.DONE;
                    break;
                default:
                    break;
            }
            setLoadMoreStatus(status);
        });

        addClickSupport(new ClickService() {
            @Override
            public void onClick(View view, BaseCell baseCell, int i) {
                // Only click code 2000 is forwarded, as a "loadFailRetry" event to JS.
                if (i == 2000) {
                    sendRNEvent(new RNEvent("loadFailRetry", null));
                }
            }
        });
    }

    /**
     * 模块是否需要根据 resid 来判断是否刷新内部数据
     *
     * @param resId 当前数据的唯一标识Id
     */
    @Override
    public boolean isSendPageData(String resId) {
        // Always true, so page data is sent whatever the resource id.
        return true;
    }

    /**
     * 是否需要判断 RNConfig 变更
     */
    @Override
    public boolean diffRnConfigChanged() {
        // Always true, so onModuleConfigChanged skips a config whose string form equals the last
        // applied one.
        return true;
    }

    @Override
    public void onCreated() {
        // The emitter hears onCreate before the base class runs its own handling.
        lifecycleManager.onCreate();
        super.onCreated();
    }

    @Override
    public void onDestroy() {
        // The emitter and the React host are told first. Then the register listeners added for
        // Hermes are removed by component name, and the base class is destroyed last.
        lifecycleManager.onDestroy();
        if (mRNEngineer != null && mRNEngineer.getReactInstanceManager() != null) {
            mRNEngineer.getReactInstanceManager().onHostDestroy(getActivity());
        }
        // 模块销毁，删除监听
        if (componentMap != null && componentMap.size() > 0) {
            for (Map.Entry<String, RNConfig.Component> entry : componentMap.entrySet()) {
                if (entry == null || entry.getValue() == null || TextUtils.isEmpty(entry.getValue().getComponentName())) {
                    continue;
                }
                RNEnvMonitor.getInstance().removeComponentRegisterListener(entry.getValue().getComponentName());
            }
        }
        super.onDestroy();
    }

    @Override
    public void onModuleConfigChanged(boolean isPullDownRealod) {
        // Invalid or component-less configs return early and leave the previous maps, containers
        // and listeners untouched.
        super.onModuleConfigChanged(isPullDownRealod);
        JsonElement contentObj = mModuleConfig.getExtraConfig();
        //解析RNConfig
        if (contentObj == null) {
            return;
        }
        if (!contentObj.isJsonObject() || contentObj.getAsJsonObject() == null) {
            return;
        }
        RNConfig rnConfig = JsonUtils.fromJson(contentObj.getAsJsonObject().toString(), RNConfig.class);
        if (rnConfig == null || rnConfig.getComponentList() == null) {
            return;
        }
        if (diffRnConfigChanged()) {
            if (this.rnConfig != null && TextUtils.equals(rnConfig.toString(), this.rnConfig.toString())) {
                //数据没变化，不处理
                return;
            }
        }
        this.rnConfig = rnConfig;
        List<RNConfig.Component> componentList = rnConfig.getComponentList();
        if (componentMap != null) {
            // Listeners added for the previous config are removed by component name before both
            // maps are replaced.
            for (RNConfig.Component oldComponent : componentMap.values()) {
                if (oldComponent != null && !TextUtils.isEmpty(oldComponent.getComponentName())) {
                    RNEnvMonitor.getInstance().removeComponentRegisterListener(oldComponent.getComponentName());
                }
            }
        }
        componentMap = new HashMap<>();
        bundleMap = new HashMap<>();
        String defaultComponent = null;
        // Null components are skipped. A component with a null bundle name is still grouped under
        // the null key.
        for (RNConfig.Component component : componentList) {
            if (component == null) {
                continue;
            }
            String bundle = component.getBundleName();
            List<RNConfig.Component> componentsOfBundle = bundleMap.get(bundle);
            if (componentsOfBundle == null) {
                componentsOfBundle = new ArrayList<>();
                bundleMap.put(bundle, componentsOfBundle);
            }
            componentsOfBundle.add(component);
            componentMap.put(component.getComponentType(), component);
            // Under Hermes, registration of the component's name reports a bundle-load-end marker.
            // On the UI thread it then flags the bundle loaded and refreshes valid containers;
            // nothing happens if the activity is gone.
            if (RNBundlePathManager.getInstance().isHermes()) {
                // 注册节点监听
                RNEnvMonitor.getInstance().addComponentRegisterListener(component.getComponentName(), componentName -> {
                    PerformanceUtils.sendMessage(new PerformanceMessage(
                            PerformanceMarkerConstants.BUNDLE_LOAD_END,
                            component.getBundleName()
                    ));
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(() -> {
                        setBundleLoaded(component.getBundleName());
                        if (Util.isContextInvalid(getContext())) {
                            return;
                        }
                        Map<String, BaseContainer> map = getContainerList();
                        if (map.isEmpty()) {
                            return;
                        }
                        for (Map.Entry<String, BaseContainer> entry : map.entrySet()) {
                            if (entry.getValue() != null && entry.getValue().isValid()) {
                                entry.getValue().notifyContainerChanged();
                            }
                        }
                    });
                });
            }
            // The first default component registers the "default" type and stops the loop.
            // Components after it are never grouped, mapped or registered, and the default one is
            // not registered under its own type.
            if (component.isDefaultComponent()) {
                defaultComponent = "default";
                //注册 type 为 default
                cellBinderResolverRegistry.registerCellType("default", RNCell.class
                        , RNCellView.class);
                break;
            }
            cellBinderResolverRegistry.registerCellType(component.getComponentType(), RNCell.class
                    , RNCellView.class);
        }
        // On the old path, loading waits for the common bundle. If that bundle has not run yet, a
        // callback later reloads the bundles on the UI thread and rebinds the waiting cells.
        if (!RNInitUtils.useNewEngineer()) {
            // 判断 RN 是否执行过公共 Bundle
            if (RNEnvMonitor.getInstance().getCommonBundleHasRun()) {
                loadBundle();
            } else {
                RNReportUtils.reportFlow("RN模块等待引擎初始化", "");
                RNEnvMonitor.getInstance().addCommonBundlerCallBack(new CommonBundleRunEndListener() {
                    private void retry() {
                        RNSimpleModule.this.loadBundle();
                        // 加载数据
                        rnEnvChangeRetry();
                    }

                    @Override
                    public void runCommonBundleEnd() {
                        // The callback may come off the main thread; it is skipped when the
                        // activity is gone.
                        android.app.Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(() -> retry());
                    }
                });
            }
        } else {
            //先加载bundle
            loadBundle();
        }
        // Uses the first container parsed from contentList, or else a new "container-single"
        // container with id "1".
        BaseContainer singleContainer = null;
        JsonElement contentListObj = rnConfig.getContentList();
        if (contentListObj != null && contentListObj.isJsonArray()) {
            List<BaseContainer> containers = parseDataFromJson(contentListObj.getAsJsonArray());
            if (containers != null && containers.size() > 0) {
                singleContainer = containers.get(0);
            }
        }
        if (singleContainer == null) {
            singleContainer = new BaseContainer.ContainerBuilder("container-single", this, "1").build();
        }
        this.addContainerList(new ArrayList<>(Collections.singletonList(singleContainer)), true);


        // A JSON object yields one cell and an array yields a list that replaces the container's
        // cells. A null or JSON-null content parses an empty object, so one cell is still built
        // with the default type, if any. Every parsed cell has exposure turned off.
        JsonElement cellObj = mModuleConfig.getContent();
        if (cellObj != null && !cellObj.isJsonNull()) {
            if (cellObj.isJsonObject()) {
                BaseCell cell = parseCellFromJson(cellObj.getAsJsonObject(), defaultComponent, singleContainer, false);
                cell.setExpose(false);
            } else if (cellObj.isJsonArray()) {
                List<BaseCell> cellArrayList = parseCellListFromJson(cellObj.getAsJsonArray(), defaultComponent);

                if (cellArrayList != null && !cellArrayList.isEmpty()) {
                    for (BaseCell baseCell : cellArrayList) {
                        if (baseCell == null) {
                            continue;
                        }
                        baseCell.setExpose(false);
                    }
                }
                singleContainer.updateCells(cellArrayList);
            }
        } else {
            BaseCell cell = parseCellFromJson(new JsonObject(), defaultComponent, singleContainer, false);
            cell.setExpose(false);
        }
        //刷新view
        singleContainer.notifyContainerChanged();

    }

    @Override
    public void onPageRefresh(boolean onlyRequest) {
        // After the base refresh, JS receives a "pageRefresh" event with no data.
        super.onPageRefresh(onlyRequest);
        //刷新页面
        sendRNEvent(new RNEvent("pageRefresh", null));
    }

    @Override
    public void onResume() {
        // A missing activity is reported, but onHostResume is still called with it.
        this.lifecycleManager.onResume();
        if (mRNEngineer != null && mRNEngineer.getReactInstanceManager() != null) {
            if (getActivity() == null) {
                RNReportUtils.reportError("RN原生异常", new Exception("RNSimpleModule onResume activity is null"));
            }
            mRNEngineer.getReactInstanceManager().onHostResume(getActivity());
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        this.lifecycleManager.onPause();
        // An AssertionError from onHostPause is reported twice and swallowed, so super.onPause()
        // still runs.
        try {
            if (mRNEngineer != null && mRNEngineer.getReactInstanceManager() != null) {
                mRNEngineer.getReactInstanceManager().onHostPause(getActivity());
            }
        } catch (AssertionError error) {
            DTReportAPI.reportException(error, null);
            RNErrorMessageUtils.sendMessage(new ExceptionMessage(RNErrorType.RUNTIME_EXCEPTION, new Exception("RNSimpleModule onPause error " + error.getMessage())));
        }
        super.onPause();
    }

    @Override
    public void onRNCellException(String type, String msg) {

    }

    @Override
    public RNLifecycleEmitter getRNModuleLifecycleManager() {
        return lifecycleManager;
    }

    @Override
    public RNConfig.Component getRNComponent(String componentName) {
        // Looks up by component type, the key the map is built with, and returns null before the
        // first config or for an unknown type.
        if (componentMap != null && componentMap.get(componentName) != null) {
            return componentMap.get(componentName);
        }
        return null;
    }

    @Override
    public Map<String, String> getRNCellEventMap(String cellType) {
        // Returns null before any event data arrives or for a cell type without data.
        if (this.eventMap != null && eventMap.get(cellType) != null) {
            return eventMap.get(cellType);
        }
        return null;
    }

    @Override
    public IRNEngineer getRNEngineer() {
        return mRNEngineer;
    }

    @Override
    public void rnEnvChangeRetry() {
        // 重新绑定等待 RN 环境就绪的 cell
        for (WeakReference weakReference : mCellList) {
            // Each live cell is rebound with its current view; cells without a view are skipped.
            if (weakReference.get() == null) {
                continue;
            }
            RNCell rnCell = (RNCell) weakReference.get();
            if (rnCell.getCellView() != null) {
                rnCell.bindView(rnCell.getCellView());
            }
        }
        // The whole list is cleared, including skipped cells, so such a cell must call
        // waitRNEnvReady again to be retried.
        mCellList.clear();
    }

    @Override
    public boolean rnEnvReady() {
        // Readiness depends only on the common bundle having run, not on the engineer's status.
        return RNEnvMonitor.getInstance().getCommonBundleHasRun();
    }

    /**
     * 发送事件给RN
     */
    public void sendRNEvent(@NonNull RNEvent rnEvent) {
        // Nothing is sent when no root views are tracked or the event name is empty. The SDK's
        // React context is replaced by the engineer's when an engineer exists, and a null context
        // stops the send. One "nativeEvent" is emitted per root view tag, carrying the event name,
        // the optional data, the tag and the page and module hashes. Exceptions are reported and
        // swallowed.
        List<String> rootViewTags = getRNModuleLifecycleManager().getRootViewTags();
        if (rootViewTags.isEmpty()) {
            return;
        }
        String eventName = rnEvent.getEventName();
        String eventJsonData = rnEvent.getEventJsonData();
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        try {
            ReactContext reactContext =
                    THRNSDK.getInstance(getContext()).getRNHost().getReactInstanceManager().getCurrentReactContext();
            if (mRNEngineer != null) {
                reactContext = mRNEngineer.getReactInstanceManager().getCurrentReactContext();
            }
            if (reactContext == null) {
                return;
            }
            for (String reactTag : rootViewTags) {
                WritableMap map = new WritableNativeMap();
                map.putString("eventName", eventName);
                if (!TextUtils.isEmpty(eventJsonData)) {
                    map.putString("eventData", eventJsonData);
                }
                map.putString("reactTag", reactTag);
                map.putString("pageInstanceId", getPageHash());
                map.putString("moduleInstanceId", getModuleHash());
                reactContext
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("nativeEvent", map);
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            ErrorLogger.log(e);
        }
    }

    /**
     * bundle 加载完成回调
     */
    public interface BundleLoadedListener {
        /**
         * 加载组件后的回调
         *
         * @param bundle 组件 bundle
         */
        void onBundleLoaded(String bundle);
    }

    /**
     * 设置 bundle 加载成功回调监听
     *
     * @param listener 监听
     */
    public void setOnBundleLoadedListener(BundleLoadedListener listener) {
        // Replaces any earlier listener; passing null stops notifications.
        onBundleLoadedListener = listener;
    }

    @Override
    public void waitRNEnvReady(RNCell rnCell) {
        // Adds the cell only when it is not already queued, compared by identity.
        if (!waitReadyCellListHasCell(rnCell)) {
            WeakReference<RNCell> weakReference = new WeakReference<>(rnCell);
            mCellList.add(weakReference);
        }
    }

    private void loadBundle(String bundleName) {
        // The bundle is flagged loaded only when the engineer manager reports a successful load.
        if (RNEngineerManager.getInstance(getApplication()).loadBundle(mRNEngineer, bundleName)) {
            setBundleLoaded(bundleName);
        }
    }
}
