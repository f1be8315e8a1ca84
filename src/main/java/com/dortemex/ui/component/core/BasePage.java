/*
 * Hosts a page built from server-described modules. The constructor creates a DataCenter from the
 * host's ViewModel store and registers the place-holder and pull-refresh module classes.
 * onPageCreate then builds a container suited to the root view type and a module manager fed by
 * buildModuleList. Module configs arrive through loadModulesWithCallback or fetchModules: they
 * request the page chain from UICompSdk's config provider, processModuleChain copies its configs,
 * and setModuleList pushes them to the module manager. Lifecycle callbacks go to the module
 * manager, the container's exposure checks and the SDK's statistics callback, and load durations
 * measured from construction go to the tracker.
 */
package com.dortemex.ui.component.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.dortemex.ui.component.core.bean.ModuleBusinessNetResponse;
import com.dortemex.ui.component.core.bean.ModuleChainInfo;
import com.dortemex.ui.component.core.bean.ModuleConfigGroup;
import com.dortemex.ui.component.exception.UICompException;
import com.dortemex.ui.component.placeholder.BaseLoadingStatusCellView;
import com.dortemex.ui.component.placeholder.PlaceHolderModule;
import com.dortemex.ui.component.refresh.PullRefreshModule;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import ui.registry.PageRegistry;

import app.pullrefresh.OnRefreshListener;

import app.registry.ModuleClassResolver;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.Observer;

import schedulers.RxSchedulers;

import app.imageutil.ErrorLogger;
import com.dortemex.ui.component.util.CallbackRegistry;

import uithread.MainScheduler;

/**
 * 基于 {@link DataCenter} 的模块容器
 */
public abstract class BasePage implements BasePageLifecycle, ModuleListener, RecyclerContainerManager.AdapterBindListener {
    public static final String TAG = "BasePage";

    /**
     * Set once in the constructor to the host activity or fragment; getLifecycleOwner and
     * getLifecycle both return it.
     */
    public final LifecycleOwner lifecycleOwner;

    /**
     * Set in initPage from the stored activity, so for a fragment page it is null when the
     * fragment was not yet attached; the container and the module manager are both built with this
     * value.
     */
    public Context context;

    // 页面 Module 管理
    public ModuleLoader moduleManager;

    // 页面布局控制
    public ContainerManager container;

    /**
     * Created lazily by getPageMetrics and stamped with the page start time on creation.
     */
    public IdRegistry pageMetrics;

    // 数据控制器
    public DataCenter dataCenter;

    // 展示加载状态
    public PlaceHolderModule placeHolderModule;

    // 刷新模块
    public PullRefreshModule pullRefreshModule;

    // 当前页面的模块配置
    public ArrayList<ModuleConfig> moduleConfigs;

    /**
     * Maps module keys to module classes for this page; filled through registerModuleWithName and
     * handed to the ModuleManager when createModuleManager builds it.
     */
    public ModuleClassResolver moduleRegistry;

    /**
     * The last merged list from processModuleChain; while it is non-empty, requestChain skips the
     * network and emits true.
     */
    public ArrayList<ModuleConfig> moduleList;

    /**
     * Kept together with loadingStatusHeight and loadingStatus so that setPlaceHolder can apply
     * them to a place-holder module bound after they were set.
     */
    public Class<? extends BaseLoadingStatusCellView> loadingStatusView;
    // 刷新模块配置
    public ModuleConfig pullRefreshConfig;
    // 加载占位模块配置
    public ModuleConfig placeHolderConfig;
    // 加载状态
    public Status.LoadingStatus loadingStatus = Status.LoadingStatus.UNKNOWN;
    /**
     * -1 is the height setLoadingStatusView passes when no height is given.
     */
    public int loadingStatusHeight = -1;
    /**
     * These four values are read only in createContainer for a RecyclerView root, so changing them
     * after the container exists does not reach it.
     */
    public boolean pullEnabled = true;
    public int pullOffset = 16;
    public boolean loadMoreEnabled = false;
    public int loadMoreOffset = 16;
    /**
     * Created on the first addListener; holds listeners in insertion order without duplicates and
     * gets every activity and permission result.
     */
    public List<ActivityResultListener> pageListeners;
    public PageScrollExposeManager scrollExpose;

    /**
     * Counts adapter binds since the last reset; onAdapterBound reports load time only when the
     * count reaches 1, and markPageStart and reportDrawTime reset it.
     */
    public int visitCount = 0;
    /**
     * uptimeMillis taken in initPage; every reported duration and the metrics' start time are
     * measured from it.
     */
    public long startTime;
    public String loadStep = ""; // 上报阶段：""、"T1"、"T2"
    /**
     * Set by markPageStart; until then reportDrawTime does nothing.
     */
    public boolean stepStarted = false;

    /**
     * Held so that a PullRefreshModule bound later through setPullRefreshModule still receives the
     * listener given to setRefreshEnabled.
     */
    public OnRefreshListener refreshListener;

    /**
     * Read from the DataCenter in initPage; an empty pageUrl turns off every load-time report and
     * the visit counting in onAdapterBound.
     */
    public String pageId, pageUrl;

    public FragmentActivity activity;
    public Fragment fragment;

    /**
     * Copied into the metrics on every getPageMetrics call; stays 0 for fragment pages and when
     * reading the display metrics fails.
     */
    public int screenHeight;

    public CellTypeRegistry cellTypeRegistry;

    /**
     * The DataCenter is built from this activity's ViewModel store and given the saved bundle
     * before initPage, which reads the page id and url from it.
     */
    public BasePage(FragmentActivity activity, Bundle saveInstanceState) {
        this.activity = activity;
        this.lifecycleOwner = activity;

        // A failure here is reported and leaves screenHeight at 0 rather than aborting
        // construction.
        try {
            screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        } catch (Exception e) {
            ErrorLogger.report(e);
        }
        dataCenter = new DataCenter(ViewModelProviders.of(activity), saveInstanceState);
        initPage(activity);
    }

    public BasePage(Fragment fragment, Bundle saveInstanceState) {
        this.fragment = fragment;
        // getActivity() can be null if the fragment is not attached yet. In that case activity and
        // context are null, and getApplication and startActivityForResult would throw later.
        this.activity = fragment.getActivity();
        this.lifecycleOwner = fragment;
        // Uses the fragment's ViewModel store, so the DataCenter is scoped to the fragment rather
        // than to its activity.
        dataCenter = new DataCenter(ViewModelProviders.of(fragment), saveInstanceState);
        initPage(activity);
    }

    /**
     * Registers the page under getPageTag, the same tag onDestroy unregisters. The two built-in
     * module classes are registered under their simple class names, the same names
     * buildModuleList's place-holder and pull-refresh configs are created with.
     */
    private void initPage(Context context) {
        PageRegistry.getInstance().register(this, getPageTag());
        startTime = SystemClock.uptimeMillis();
        this.context = context;
        moduleRegistry = new ModuleClassResolver();
        pageId = dataCenter.getPageInstanceId();
        pageUrl = dataCenter.getPageUrl();
        registerModule(PlaceHolderModule.class);
        registerModule(PullRefreshModule.class);
    }

    @Override
    public IdRegistry getPageMetrics() {
        // Double-checked lazy creation: the start time is set only when the metrics are created,
        // while screenHeight is overwritten on every call.
        if (pageMetrics == null) {
            synchronized (this) {
                if (pageMetrics == null) {
                    pageMetrics = new IdRegistry();
                    pageMetrics.pageStartLoadTime = startTime;
                }
            }
        }
        pageMetrics.screenHeight = screenHeight;
        return pageMetrics;
    }

    @Override
    public void saveState(Bundle outState) {
        dataCenter.saveState(outState);
    }

    @Override
    public void setPullRefreshModule(PullRefreshModule pullRefreshModule) {
        this.pullRefreshModule = pullRefreshModule;
        // The listener is wrapped in a method reference; null is passed when setRefreshEnabled has
        // not supplied one.
        pullRefreshModule.setRefreshListener(refreshListener == null ? null : refreshListener::onRefresh);
    }

    /**
     * 手动触发自动刷新
     */
    public void triggerRefresh() {
        if (pullRefreshModule != null) {
            pullRefreshModule.autoRefresh();
        }
    }

    /**
     * 绑定UpdateModuleInfo的数据到本地moduleConfigs中 moduleConfigs继续绑定到contains中
     */
    public void updateModuleInfos(List<ModuleConfig> moduleInfos) {
        // Both lists must be non-empty; otherwise nothing changes and setModuleList is not called.
        if (moduleInfos == null || moduleInfos.isEmpty()) {
            return;
        }
        if (moduleConfigs == null || moduleConfigs.isEmpty()) {
            return;
        }
        // Indexes updates by module key, and with a duplicate key the later entry wins. Example:
        // updates A(x) then A(y) leave content y for config A.
        Map<String, ModuleConfig> updateModuleInfoMap = new HashMap<>();
        for (ModuleConfig updateInfo : moduleInfos) {
            if (updateInfo == null) {
                continue;
            }
            String key = updateInfo.getModuleKey();
            updateModuleInfoMap.put(key, updateInfo);
        }

        // Only the content of configs whose key appears among the updates is replaced; other
        // fields and unmatched configs stay. The whole list is then resent to the module manager.
        for (ModuleConfig moduleInfo : moduleConfigs) {
            if (moduleInfo == null) {
                continue;
            }
            String key = moduleInfo.getModuleKey();
            ModuleConfig updateModuleInfo = updateModuleInfoMap.get(key);
            if (updateModuleInfo != null) {
                moduleInfo.setContent(updateModuleInfo.getContent());
            }
        }
        setModuleList(moduleConfigs);
    }

    /**
     * Takes effect only if called before createContainer builds a recycler container.
     */
    public void setPullRefreshConfig(boolean enabled, int pullOffset) {
        this.pullEnabled = enabled;
        this.pullOffset = pullOffset;
    }

    public void setLoadMoreConfig(boolean enabled, int loadMoreOffet) {
        this.loadMoreEnabled = enabled;
        this.loadMoreOffset = loadMoreOffet;
    }

    /**
     * 设置是否启用刷新
     *
     * @param enable  是否具备下拉过程
     * @param refresh 刷新后触发的监听事件
     */
    public void setRefreshEnabled(boolean enable, OnRefreshListener refresh) {
        // The pull-refresh config is created once with Integer.MIN_VALUE as its last argument.
        // buildModuleList puts it at index 0, so enabling changes the module list only at the next
        // setModuleList or onPageCreate.
        if (enable) {
            if (pullRefreshConfig == null) {
                pullRefreshConfig = new ModuleConfig("PullRefreshModule", "", "",
                        Integer.MIN_VALUE);
            }
            refreshListener = refresh;
            if (pullRefreshModule != null) {
                pullRefreshModule.setRefreshListener(refresh == null ? null : refresh::onRefresh);
            }
        } else {
            // Disabling finishes any running refresh and drops the module, the config and the
            // listener; the list already given to the module manager is not rebuilt here.
            if (pullRefreshModule != null) {
                pullRefreshModule.finishRefresh();
                pullRefreshModule = null;
            }
            pullRefreshConfig = null;
            refreshListener = null;
        }

    }

    /**
     * 结束刷新
     */
    public void finishRefresh() {
        if (pullRefreshModule != null) {
            pullRefreshModule.finishRefresh();
        }
    }

    /**
     * Same as finishRefresh but passes the data to the module's finishRefresh overload.
     */
    public void finishRefreshWithData(com.google.gson.JsonObject data) {
        if (pullRefreshModule != null) {
            pullRefreshModule.finishRefresh(data);
        }
    }

    /**
     * 初始化页面控制器
     *
     * @param rootView 页面的根布局
     */
    public final ContainerManager createContainer(ViewGroup rootView) {
        // Built only once. The container type follows the root view: a RecyclerView gets a
        // RecyclerContainerManager, a LinearLayout gets a LinearContainerManager, and any other
        // view, null included, gets a CellViewManager.
        if (container == null) {
            if (rootView instanceof RecyclerView) {
                RecyclerContainerManager manager = new RecyclerContainerManager(
                        context, true);
                manager.setScrollExpose(scrollExpose);
                manager.setCacheConfig(pullEnabled, pullOffset);
                manager.setPrefetchConfig(loadMoreEnabled, loadMoreOffset);
                // Makes the manager call onAdapterBound, which drives the first load-time report.
                manager.setBindListener(this);
                this.container = manager;

            } else if (rootView instanceof LinearLayout) {
                this.container = new LinearContainerManager(context);
            } else {
                this.container = new CellViewManager(context);
            }
            this.container.attachView(rootView);
        }
        return container;
    }


    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /**
     * 初始化页面 Module 管理器。
     *
     * @return {@link ModuleLoader}
     */
    @NonNull
    public final ModuleLoader createModuleManager() {
        // Created once with this page as its listener and the page's class resolver; later calls
        // return the same manager.
        if (moduleManager == null) {
            moduleManager = new ModuleManager(context, this, moduleRegistry);
        }
        return moduleManager;
    }

    public String getPageId() {
        return pageId;
    }

    /**
     * requestChain uses this to decide whether the chain must still be fetched.
     */
    public boolean isModuleListEmpty() {
        return moduleList == null || moduleList.isEmpty();
    }

    /**
     * Whether the page's last data load failed, as the page recorded it.
     */
    private boolean loadFailed;

    public void setLoadFailed(boolean loadFailed) {
        this.loadFailed = loadFailed;
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    @Override
    public void onViewCreated(View rootView) {
        hashCode();
    }

    public void reportDrawTime(boolean force) {
        // Runs at most once per markPageStart. It returns until stepStarted is set, and again once
        // loadStep is T2. Without force, visitCount stays 0, so the next adapter bind makes it 1
        // and reports a T2 load time. With force, the T2 report is sent now and visitCount becomes
        // 1, so the next bind does not report. reportLoadComplete is sent in both cases.
        if (!stepStarted) {
            return;
        }
        if (TextUtils.equals(loadStep, "T2")) {
            return;
        }
        visitCount = 0;
        loadStep = "T2";
        if (force) {
            visitCount++;
            reportLoadTime();
        }
        reportLoadComplete();
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    public void markPageStart() {
        // After this, the next adapter bind reports with step T1, and because loadStep is no
        // longer empty its category is 渲染时间.
        stepStarted = true;
        visitCount = 0;
        loadStep = "T1";
    }

    @NonNull
    private List<ModuleConfig> buildModuleList() {
        // Always returns a new list, so the module manager never holds moduleConfigs itself. With
        // no configs, the page gets only the place-holder config; otherwise the pull-refresh
        // config, when present, comes first. Example: configs [A, B] with refresh enabled give
        // [PullRefresh, A, B].
        if (moduleConfigs == null || moduleConfigs.isEmpty()) {
            if (placeHolderConfig == null) {
                // 当数据返回为空的时候，需要初始PlaceHolder管理。
                placeHolderConfig = new ModuleConfig("PlaceHolderModule", "",
                        "", Integer.MIN_VALUE);
            }
            return new ArrayList<>(Collections.singletonList(placeHolderConfig));
        } else {
            List<ModuleConfig> configs = new ArrayList<>(
                    moduleConfigs);
            if (pullRefreshConfig != null) {
                configs.add(0, pullRefreshConfig);
            }
            return configs;
        }
    }

    /**
     * Closes the page by finishing its host activity (the fragment's activity for a fragment page).
     */
    public void closePage() {
        // Prefers the fragment's current activity, because the activity stored at construction may
        // have been null.
        FragmentActivity host = fragment != null && fragment.getActivity() != null ? fragment.getActivity() : activity;
        if (host != null) {
            host.finish();
        }
    }

    @Override
    public void handleBackPress() {
        // A subclass returning true from isInterceptBack swallows the press; otherwise it goes to
        // the fragment's current activity, or else to the stored one.
        if (isInterceptBack()) {
            return;
        }
        if (fragment != null && fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        } else if (activity != null) {
            activity.onBackPressed();
        }
    }

    public final void reportLoadTime() {
        // Subclasses add fields through buildExtra, and a pageUrl they put there is kept. The
        // duration runs from construction, and the category is 加载时间 only while no step has
        // started, that is while loadStep is empty.
        if (TextUtils.isEmpty(pageUrl)) {
            return;
        }
        long duration = SystemClock.uptimeMillis() - startTime;
        try {
            JSONObject message = buildExtra();
            if (message == null) {
                message = new JSONObject();
            }
            if (!message.has("pageUrl")) {
                message.put("pageUrl", pageUrl);
            }
            message.put("step", loadStep);
            message.put("duration", duration);
            message.put("structure", "uiComponent");
            message.put("category", TextUtils.equals(loadStep, "") ? "加载时间" : "渲染时间");
            CallbackRegistry.track("performance_monitor", message);
        } catch (JSONException e) {
            ErrorLogger.report(e);
        }
    }

    @Override
    public void updateModule(BaseModule listener) {
        if (moduleManager != null) {
            moduleManager.updateModuleContainers(listener);
        }
    }

    /**
     * Unlike reportLoadTime, this always sends step T1 and category 加载时间, whatever loadStep holds.
     */
    public final void reportLoadComplete() {
        if (TextUtils.isEmpty(pageUrl)) {
            return;
        }
        long duration = SystemClock.uptimeMillis() - startTime;
        try {
            JSONObject message = buildExtra();
            if (message == null) {
                message = new JSONObject();
            }
            if (!message.has("pageUrl")) {
                message.put("pageUrl", pageUrl);
            }
            message.put("step", "T1");
            message.put("duration", duration);
            message.put("structure", "uiComponent");
            message.put("category", "加载时间");
            CallbackRegistry.track("performance_monitor", message);
        } catch (JSONException e) {
            ErrorLogger.report(e);
        }
    }

    @Override
    public void onSizeChanged(int w, int h) {
        if (container != null) {
            container.scrollToPositionWithOffset(w, h);
        }
    }

    /**
     * Returning null makes both reports start from an empty JSONObject.
     */
    public JSONObject buildExtra() {
        return null;
    }

    /**
     * 以类名注册模块
     *
     * @param moduleClazz 要注册的模块类型
     */
    public void registerModule(Class<? extends BaseModule> moduleClazz) {
        // The key is the class's simple name, without its package.
        registerModuleWithName(moduleClazz.getSimpleName(), moduleClazz);
    }

    @Override
    public void updateContainers(ArrayList<CellContainer> addItems,
                                     ArrayList<CellContainer> deleteItems,
                                     ArrayList<CellContainer> updateItems) {
        if (container != null) {
            container.updateCells(addItems, deleteItems, updateItems);
        }
    }

    /**
     * @param moduleKey   模块标识
     * @param moduleClazz 模块类型
     */
    public void registerModuleWithName(@NonNull String moduleKey, Class<? extends BaseModule> moduleClazz) {
        moduleRegistry.register(moduleKey, moduleClazz);
    }

    @Override
    public void onAdapterBound() {
        // With no pageUrl, nothing is counted either. Otherwise only the bind that brings the
        // count to 1 reports. Example: after markPageStart, binds 1, 2 and 3 give visitCount 1, 2
        // and 3 and a single report.
        if (TextUtils.isEmpty(pageUrl)) {
            return;
        }
        visitCount++;
        if (visitCount <= 1) {
            reportLoadTime();
        }
    }

    public Observable<ModuleBusinessNetResponse> bindNetworkSource(@NonNull Observable<ModuleBusinessNetResponse> observable) {
        // Same as fetchModules with update set to true, so successful responses refresh the module
        // content.
        return fetchModules(observable, true);
    }

    @Override
    public Application getApplication() {
        return activity.getApplication();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public DataCenter getDataCenter() {
        return dataCenter;
    }


    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // A fragment page starts the activity through the fragment, so the result comes back to
        // that fragment.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public Observable<ModuleBusinessNetResponse> fetchModules(@NonNull Observable<ModuleBusinessNetResponse> observable,
                                                               boolean update) {
        // Scene, channel and extend info come from the DataCenter. If the config provider is
        // missing or scene or channel is empty, it logs and emits an empty response without
        // subscribing to the caller's observable.
        final com.google.gson.JsonObject extendInfo = dataCenter.getExtendInfo();
        final String scene = dataCenter.getBusinessScene();
        final String channel = dataCenter.getBusinessChannel();
        if (UICompSdk.getInstance().getModuleConfigManager() == null) {
            ErrorLogger.report(new UICompException("UICompSDK.getInstance().getModuleConfigManager()为空"));
            return Observable.just(new ModuleBusinessNetResponse());
        }
        if (TextUtils.isEmpty(scene) || TextUtils.isEmpty(channel)) {
            ErrorLogger.report(new UICompException("businessScene&businessChanel不能为空"));
            return Observable.just(new ModuleBusinessNetResponse());
        }
        // zip pairs items in order, so a business response is applied only once the chain source
        // has emitted its matching flag; the work is subscribed on the background scheduler and
        // delivered on the main thread.
        return Observable.zip(requestChain(scene, channel, extendInfo),
                observable, (flag, response) -> applyNetResponse(update, flag, response))
                .subscribeOn(RxSchedulers.background())
                .observeOn(MainScheduler.main());
    }

    private ModuleBusinessNetResponse applyNetResponse(
            boolean update, Boolean isNoChainChanged,
            ModuleBusinessNetResponse response) throws Exception {
        // Content is updated only when update is requested, the chain flag is true and the
        // response succeeded with data; the response is returned unchanged in every case.
        if (update && isNoChainChanged && response.isSuccessful()
                && response.getData() != null) {
            updateModuleInfos(response.getData().getModuleInfos());
        }
        return response;
    }

    @Override
    public void updateModuleStatus(@NonNull String moduleKey, boolean show, int displayType) {
        if (container != null) {
            container.scrollToModule(moduleKey, show, displayType);
        }
    }

    // 网络请求页面结构
    public final Observable<Boolean> requestChain(final String scene,
                                                   final String channel, com.google.gson.JsonObject extendInfo) {
        // A page that already has modules skips the fetch and emits true; otherwise the flag is
        // true only when the fetched chain yields at least one config.
        if (!isModuleListEmpty()) {
            return Observable.just(true);
        }
        return UICompSdk.getInstance().getModuleConfigManager()
                .fetchChain(scene, channel, extendInfo)
                .flatMap(this::handleChainInfo)
                .subscribeOn(RxSchedulers.background())
                .observeOn(MainScheduler.main());
    }

    /**
     * 处理页面结构返回的结果
     *
     * @return 页面结构不为空时发射 true
     */
    private ObservableSource<Boolean> handleChainInfo(ModuleChainInfo moduleChainInfo) throws Exception {
        dataCenter.setModuleChainInfo(moduleChainInfo);
        // processModuleChain returns true for an empty result, so the emitted flag is its
        // negation.
        boolean isListEmpty = processModuleChain(moduleChainInfo);
        if (!isListEmpty) {
            dataCenter.setModuleChainInfo(moduleChainInfo);
        }
        return Observable.just(!isListEmpty);
    }

    @Override
    public void removeListener(ActivityResultListener listener) {
        if (null != pageListeners && null != listener) {
            pageListeners.remove(listener);
        }
    }

    public void loadModules(ConfigCategoryItems callback) {
        // Uses fetchChain rather than fetchChainForced.
        loadModulesWithCallback(false, callback);
    }

    @Override
    public void setScrollState(int newState) {
        if (container != null) {
            container.setScrollState(newState);
        }
    }

    /**
     * 拉取页面结构并回调结果
     */
    public void loadModulesWithCallback(boolean replaceAll, @NonNull ConfigCategoryItems callback) {
        // The callback is told about a setup failure with false and about a network error with
        // true. replaceAll chooses fetchChainForced over fetchChain.
        final com.google.gson.JsonObject extendInfo = dataCenter.getExtendInfo();
        final String scene = dataCenter.getBusinessScene();
        final String channel = dataCenter.getBusinessChannel();
        if (UICompSdk.getInstance().getModuleConfigManager() == null) {
            callback.onChainFailed(false);
            ErrorLogger.report(new UICompException("UICompSDK.getInstance().getModuleConfigManager()为空"));
            return;
        }
        if (TextUtils.isEmpty(scene) || TextUtils.isEmpty(channel)) {
            callback.onChainFailed(false);
            ErrorLogger.report(new UICompException("businessScene&businessChanel不能为空"));
            return;
        }
        Observable<ModuleChainInfo> observable = replaceAll ?
                UICompSdk.getInstance().getModuleConfigManager().fetchChainForced(scene, channel, extendInfo) :
                UICompSdk.getInstance().getModuleConfigManager().fetchChain(scene, channel, extendInfo);
        // No subscribeOn or observeOn is applied here, so onNext and the callbacks run on the
        // thread where the provider's observable emits.
        observable.subscribe(new Observer<ModuleChainInfo>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull ModuleChainInfo moduleChainInfo) {
                // The chain is stored before processing, and onChainLoaded receives true when it
                // produced no configs.
                dataCenter.setModuleChainInfo(moduleChainInfo);

                // 页面结构返回
                boolean isListEmpty = processModuleChain(moduleChainInfo);
                callback.onChainLoaded(isListEmpty);
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                callback.onChainFailed(true);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public boolean processModuleChain(ModuleChainInfo moduleChainInfo) {
        // A null or empty group list returns true and leaves moduleConfigs and moduleList
        // untouched.
        List<ModuleConfigGroup> groups = moduleChainInfo.getModuleConfigs();
        if (groups == null || groups.isEmpty()) {
            return true;
        }
        // Removes null groups, and below removes null configs, from the chain's own lists, so
        // those lists must be mutable.
        Iterator<ModuleConfigGroup> groupIterator = groups.iterator();
        while (groupIterator.hasNext()) {
            ModuleConfigGroup group = groupIterator.next();
            if (group == null) {
                groupIterator.remove();
            }
        }

        // Configs of every group are merged in group order. Example: groups [null, G1{A, null},
        // G2{}] leave G1 holding [A], skip G2, and give merged [copy of A] with a result of false.
        ArrayList<ModuleConfig> merged = new ArrayList<>();
        for (ModuleConfigGroup group : groups) {
            List<ModuleConfig> moduleConfigs = group.getModuleInfos();
            if (moduleConfigs == null || moduleConfigs.isEmpty()) {
                continue;
            }
            Iterator<ModuleConfig> configIterator = moduleConfigs.iterator();
            while (configIterator.hasNext()) {
                ModuleConfig config = configIterator.next();
                if (config == null) {
                    configIterator.remove();
                }
            }
            // The chain is the config manager's cached one, shared by every page of that scene and
            // channel: the page takes its own copies, as its modules and updateModuleInfos write
            // this page's content into them.
            for (ModuleConfig config : moduleConfigs) {
                ModuleConfig own = new ModuleConfig();
                own.copyModuleConfig(config);
                merged.add(own);
            }
        }

        // setModuleList pushes the list to the module manager before moduleList is set, and
        // afterwards both fields reference the same merged list.
        setModuleList(merged);
        moduleList = merged;
        return merged.isEmpty();
    }

    /**
     * 更新模块配置并同步给模块管理器
     *
     * @param modules 为 null 时按空列表处理
     */
    public void setModuleList(ArrayList<ModuleConfig> modules) {
        // The given list itself becomes moduleConfigs, not a copy. Before onPageCreate creates the
        // module manager, the configs are only stored, and onPageCreate uses them.
        moduleConfigs = modules == null ? new ArrayList<>()
                : modules;
        if (moduleManager != null) {
            moduleManager.updateModules(buildModuleList());
        }

    }

    @Override
    public void onDataChanged() {
        if (container != null) {
            container.resetAdapter();
        }
    }

    /**
     * The status is kept even when no place-holder module is bound yet. setPlaceHolder applies it
     * when the module arrives.
     */
    public void setLoadingStatus(Status.LoadingStatus loadingStatus) {
        this.loadingStatus = loadingStatus;
        Objects.toString(loadingStatus);
        if (placeHolderModule != null) {
            placeHolderModule.setModuleStatus(loadingStatus);
        }
    }

    public void setLoadingStatusView(
            Class<? extends BaseLoadingStatusCellView> holderView) {
        setLoadingStatusViewAndHeight(holderView, -1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every registered listener gets every result; filtering by requestCode is left to each
        // listener.
        if (null != pageListeners && !pageListeners.isEmpty()) {
            for (ActivityResultListener listener : pageListeners) {
                listener.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The recycler's adapter is cleared first. The page then leaves the registry under the tag
        // it registered with, the DataCenter is cleared and the modules are destroyed. container
        // and moduleConfigs are set to null, so later container calls do nothing; the statistics
        // callback is told last.
        hashCode();
        if (getContainerView() instanceof RecyclerView) {
            ((RecyclerView) getContainerView()).setAdapter(null);
        }
        PageRegistry.getInstance().unregister(getPageTag());
        dataCenter.clear();

        if (moduleManager != null) {
            moduleManager.destroyModules();
            moduleManager = null;
        }
        container = null;
        if (moduleConfigs != null) {
            moduleConfigs.clear();
            moduleConfigs = null;
        }
        if (UICompSdk.getInstance().getStatisticsManager() != null && isMonitorEnabled()) {
            UICompSdk.getInstance().getStatisticsManager().onDetach(this);
        }
    }

    /**
     * Final and always true, so statistics calls depend only on a statistics manager being set on
     * UICompSdk.
     */
    public final boolean isMonitorEnabled() {
        // 默认都开启
        return true;
    }

    // Page flags set by subclasses before initPageConfig(); read back through isFeatureEnabled / isOptionEnabled.
    public int featureFlags;
    public int optionFlags;
    public boolean pageConfigInitialized;

    /**
     * Sets or clears the given bits. Example: flags 0b0101 with enable false and feature 0b0100
     * give 0b0001.
     */
    public void enableFeature(boolean enable, int feature) {
        featureFlags = enable ? (featureFlags | feature) : (featureFlags & ~feature);
    }

    public void enableOption(boolean enable, int option) {
        optionFlags = enable ? (optionFlags | option) : (optionFlags & ~option);
    }

    /**
     * Only records that the page was configured; the flags are not read here.
     */
    public void initPageConfig() {
        pageConfigInitialized = true;
    }

    /**
     * True only when every bit of feature is set, so a feature of 0 always returns true.
     */
    public boolean isFeatureEnabled(int feature) {
        return (featureFlags & feature) == feature;
    }

    public boolean isOptionEnabled(int option) {
        return (optionFlags & option) == option;
    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onPageRefresh(boolean showLoading) {
        // Exposure is touched only when a scroll exposure manager is set. With showLoading, the
        // recorded exposure is reset at once, and the check is posted to the container view so it
        // runs later on the main thread. The posted check tests container again because onDestroy
        // may have cleared it by then.
        if (scrollExpose != null && container != null) {
            if (showLoading)
                container.resetExpose();
            if (getContainerView() != null)
                getContainerView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (container != null) {
                            container.checkExpose();
                        }
                    }
                });
        }
        if (moduleManager != null) {
            moduleManager.onPageRefresh(showLoading);
        }
    }

    @Override
    public void onPause() {
        hashCode();
        // Exposure is reset on pause, and onResume posts a new check, so items on screen after
        // resuming are checked again.
        if (scrollExpose != null) {
            if (container != null) {
                container.resetExpose();
            }
        }

        if (moduleManager != null) {
            moduleManager.pauseModules();
        }

        if (UICompSdk.getInstance().getStatisticsManager() != null && isMonitorEnabled()) {
            UICompSdk.getInstance().getStatisticsManager().onPause(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (null != pageListeners && !pageListeners.isEmpty()) {
            for (ActivityResultListener listener : pageListeners) {
                // ActivityResultListener is a one-method interface (Kotlin modules pass lambdas);
                // listeners that also take permission results implement PermissionResultListener.
                if (listener instanceof PermissionResultListener) {
                    ((PermissionResultListener) listener).onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }

    @Override
    public void onResume() {
        hashCode();
        if (moduleManager != null) {
            moduleManager.resumeModules();
        }
        // Like onPageRefresh, the exposure check is posted and re-checks container before running.
        if (scrollExpose != null) {
            if (getContainerView() != null)
                getContainerView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (container != null) {
                            container.checkExpose();
                        }
                    }
                });
        }

        if (UICompSdk.getInstance().getStatisticsManager() != null && isMonitorEnabled()) {
            UICompSdk.getInstance().getStatisticsManager().onResume(this);
        }
    }

    @Override
    public void onStart() {
        hashCode();
        if (moduleManager != null) {
            moduleManager.startModules();
        }
    }

    @Override
    public void onStop() {
        hashCode();
        if (moduleManager != null) {
            moduleManager.stopModules();
        }
        if (UICompSdk.getInstance().getStatisticsManager() != null && isMonitorEnabled()) {
            UICompSdk.getInstance().getStatisticsManager().onStop(this);
        }
    }

    /**
     * @param holderViewClass 指定loading 效果的view，使用方应该继承自{@link BaseLoadingStatusCellView }
     * @param viewHeight      loading 效果的显示高度
     */
    public void setLoadingStatusViewAndHeight(Class<? extends BaseLoadingStatusCellView> holderViewClass, int viewHeight) {
        // Stored even without a place-holder module, so that setPlaceHolder applies them later.
        loadingStatusView = holderViewClass;
        loadingStatusHeight = viewHeight;
        if (placeHolderModule != null) {
            placeHolderModule.setLoadingStatusView(holderViewClass);
            placeHolderModule.setViewHeight(viewHeight);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        hashCode();
    }

    public void setRecyclerScrollExpose(PageScrollExposeManager expose) {
        // If called before createContainer, the field is picked up when a recycler container is
        // built; after that, it is pushed only to a RecyclerContainerManager. A null argument
        // clears the field but not the container's manager.
        this.scrollExpose = expose;
        if (expose != null) {
            if (container instanceof RecyclerContainerManager) {
                ((RecyclerContainerManager) container).setScrollExpose(expose);
            }
        }
    }

    @Override
    public void addListener(ActivityResultListener listener) {
        if (pageListeners == null) {
            pageListeners = new ArrayList<>();
        }
        // Null listeners and listeners already present, as judged by equals, are ignored.
        if (null != listener && !pageListeners.contains(listener)) {
            pageListeners.add(listener);
        }
    }

    @Override
    public String getPageTag() {
        // Joins the simple class name and hashCode, e.g. class MyPage with hash 42 gives
        // MyPage_42; initPage registers and onDestroy unregisters under this value.
        return getClass().getSimpleName() + "_" + hashCode();
    }

    /**
     * Called by a hosting tab fragment once its activity is created; pages needing it override.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
    }

    /**
     * Called by a hosting tab fragment on a configuration change; pages needing it override.
     */
    public void onConfigurationChanged() {
    }

    // 默认不拦截返回
    @Override
    public boolean isInterceptBack() {
        return false;
    }

    @Override
    public void onPageCreate(Bundle saveInstanceState) {
        // The container is built from getContainerView, so the subclass must be able to return its
        // root view here. The module manager then receives buildModuleList's list, which is the
        // place-holder alone if no configs were set before.
        if (UICompSdk.getInstance().getStatisticsManager() != null && isMonitorEnabled()) {
            UICompSdk.getInstance().getStatisticsManager().onCreate(this, saveInstanceState);
        }
        hashCode();
        dataCenter.restoreState(saveInstanceState);

        // 页面管理
        ViewGroup rootView = getContainerView();
        container = createContainer(rootView);

        // Module管理器
        moduleManager = createModuleManager();
        moduleManager.addModules(buildModuleList());
    }

    @Override
    public FragmentActivity getActivity() {
        return activity;
    }

    @Override
    public LifecycleOwner getLifecycle() {
        return lifecycleOwner;
    }

    @Override
    public CellTypeRegistry getRegistry() {
        // Double-checked lazy creation; every later call returns the same registry.
        if (cellTypeRegistry == null) {
            synchronized (this) {
                if (cellTypeRegistry == null) {
                    cellTypeRegistry = new CellTypeRegistry();
                }
            }
        }
        return cellTypeRegistry;
    }

    @Override
    public void scrollTo(int position, int offset) {
        if (container != null) {
            container.scrollToPositionWithOffset(position, offset);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        if (container != null) {
            container.scrollToPosition(position);
        }
    }

    @Override
    public void smoothScrollToPosition(int position) {
        // Only a RecyclerView root scrolls here; other container views ignore the call.
        if (getContainerView() instanceof RecyclerView) {
            ((RecyclerView) getContainerView()).smoothScrollToPosition(position);
        }
    }

    @Override
    public void addModule(ContainerUpdateListener module) {
        if (moduleManager != null) {
            moduleManager.updateModuleContainers(module);
        }
    }

    /**
     * The retry on the failed loading status view refreshes the modules with the loading shown.
     */
    @Override
    public void reload() {
        onPageRefresh(true);
    }

    @Override
    public void removeContainer(CellContainer cell) {
        if (container != null) {
            container.updateCells(null, null, new ArrayList<>(Collections.singletonList(cell)));
        }
    }

    /**
     * Drops every module config, which leaves only the place-holder module on the page.
     */
    @Override
    public void clearContainers() {
        setModuleList(null);
    }

    @Override
    public void setPageIndex(int index) {
        removeItem(index);
    }

    @Override
    public void onReady() {

    }

    @Override
    public void updateContainer(CellContainer container) {
        if (this.container != null) {
            this.container.notifyCellChanged(container);
        }
    }

    @Override
    public boolean isContainerVisible(int position) {
        if (container != null) {
            return container.isPositionVisible(position);
        }
        return false;
    }

    @Override
    public void removeItem(int position) {
        if (container != null) {
            container.removeItem(position);
        }
    }

    @Override
    public void updateModule(@NonNull ModuleConfig config, boolean autoScroll, int animType) {
        if (container != null) {
            container.scrollToModuleConfig(config, autoScroll, animType);
        }
    }

    @Override
    public void setPlaceHolder(PlaceHolderModule module) {
        // Applies the stored view class, height and status, so settings made before the module was
        // bound take effect now.
        placeHolderModule = module;
        placeHolderModule.setLoadingStatusView(loadingStatusView);
        placeHolderModule.setViewHeight(loadingStatusHeight);
        placeHolderModule.setModuleStatus(loadingStatus);
    }

    @Override
    public void updateContainer(CellContainer container, int position) {
        if (this.container != null) {
            this.container.notifyCellItemChanged(container, position);
        }
    }

    @Override
    public void updateContainer(CellContainer container, int position, int itemInnerPosition) {
        if (this.container != null) {
            this.container.notifyCellItemRangeInserted(container, position, itemInnerPosition);
        }
    }
}
