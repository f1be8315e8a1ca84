/*
 * Gives a page module its own Android lifecycle, a per-module service lookup, and the set of list
 * containers it shows. The constructor registers the shared binding, data center and view-type
 * services and then runs initModule. Containers enter through addContainer or addContainerList,
 * are keyed by module name plus type and id, and go to the page through getContainerList. Two
 * lazily created placeholder containers can stand in for the whole module or trail it for
 * load-more. Page lifecycle callbacks drive the LifecycleRegistry that the DataCenter observers
 * are bound to, and onDestroy tears down containers, support objects and maps in that order.
 */
package com.dortemex.ui.component.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.binding.CellBinder;
import com.dortemex.ui.component.binding.CellRegistry;
import com.dortemex.ui.component.binding.CellResolver;
import com.dortemex.ui.component.binding.ClassRegistry;
import com.dortemex.ui.component.json.CustomCellDataParser;
import com.dortemex.ui.component.json.JsonDataParser;
import com.dortemex.ui.component.json.ParserKeys;
import com.dortemex.ui.component.service.ServiceManager;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.placeholder.PlaceHolderContainer;
import com.dortemex.ui.component.refresh.RefreshListener;
import com.dortemex.ui.component.refresh.PullRefreshContainer;
import com.dortemex.ui.component.support.ClickService;
import com.dortemex.ui.component.support.ExposeService;
import com.dortemex.ui.component.helper.Detachable;
import com.dortemex.ui.component.support.ExposeSupport;
import com.dortemex.ui.component.helper.GuessULikeView;
import com.dortemex.ui.component.util.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

/**
 * 基类模块，提供关于{@link BaseContainer}的增删改功能，并提供两个加载容器，一个用于整个Module加载，一个用于LoadMore模块加载<br/>
 * 提供{@link BaseContainer}解析的功能<br/>
 * 提供DataCenter的观察使用功能<br/>
 * 实现了{@link BaseModule#register(Class, Object)}接口，用于注册各种service<br/>
 */
abstract public class BaseModule implements ContainerUpdateListener, ServiceManager, LifecycleOwner {

    //标记该容器类当前是否可见
    private boolean mVisible = true;

    /**
     * Uptime in ms when the module was created (as BaseCell.cellInitTime for cells).
     */
    public long moduleInitTime = android.os.SystemClock.uptimeMillis();

    /**
     * Stored from the constructor, but getContext returns the bridge's context instead, so the two
     * can differ.
     */
    protected Context mContext;
    /**
     * json解析器
     */
    private JsonDataParser mDataParser;

    /**
     * Every refresh, scroll, back-press, activity-result and data center call is forwarded to this
     * bridge, so it must be non-null before any of them.
     */
    private final ModuleBridge mBridge;
    /**
     * 模块初始化配置信息
     */
    final protected ModuleConfig mModuleConfig;

    /**
     * Keyed by the exact Class passed to register; a lookup by a supertype or subtype finds
     * nothing. A second register with the same type replaces the first.
     */
    private final ConcurrentHashMap<Class<?>, Object> mServices = new ConcurrentHashMap<>();

    //保存包含的 {@link BaseContainer} 容器
    private final Map<String, BaseContainer> containerMap = new HashMap<>();

    //保存ID到Container的映射, 用于快速查找
    private final Map<String, BaseContainer> containerIdMap = new HashMap<>();

    /**
     * 用于初始化加载容器
     */
    private PlaceHolderContainer mModuleLoadingContainer;
    /**
     * 用于加载更多数据
     */
    private PlaceHolderContainer mLoadingMoreContainer;
    /**
     * Created on the first add; onDestroy detaches each entry and then clears the list.
     */
    private List<Detachable> supportReleaseList;
    /**
     * Kept apart from the service map so onResume and onPause can refresh and upload without a
     * lookup.
     */
    private ExposeSupport exposeSupport;
    /**
     * The placeholder-shown state at the last status change; setModuleStatus compares against it
     * so updateModule runs only when that state flips.
     */
    private boolean loadingShowStatus = false;

    /**
     * Created before anything else in the constructor, because register(LifecycleOwner) and any
     * observers added in initModule need getLifecycle to return it.
     */
    private LifecycleRegistry lifecycleRegistry;



    /**
     * 构造方法，子类请注意不能直接实例化
     * @param bridge          属性{@link ModuleBridge}的值
     * @param moduleConfig  属性{@link ModuleConfig}的值
     */
    public BaseModule(Context context, @NonNull ModuleBridge bridge, @NonNull ModuleConfig moduleConfig) {
        // The bridge and config are assigned before the register calls, because getDataCenter and
        // the view-type registry are read through mBridge.
        lifecycleRegistry = new LifecycleRegistry(this);
        mContext = context;
        mBridge = bridge;
        mModuleConfig = moduleConfig;

        // The binder and the registry share one ClassRegistry, and the resolver registered below
        // comes from this same registry.
        final CellBinder cellBinder = new CellBinder(new ClassRegistry());
        final CellRegistry registry = new CellRegistry(cellBinder);


        // Every service is registered before initModule runs, so subclass setup can already use
        // getService. initModule runs inside this constructor, before any subclass field
        // initializers or constructor body have run.
        register(CellBinder.class, cellBinder);
        register(CellRegistry.class, registry);
        register(CellResolver.class, registry.getCellResolver());
        // The service map rejects null values, so a bridge returning a null data center makes this
        // constructor throw.
        register(DataCenter.class, getDataCenter());
        register(LifecycleOwner.class, getLifecycleOwner());
        register(CellTypeRegistry.class, mBridge.getRegistry());
        // The page's view-type table, which the module's container adapters and cells read: one
        // table for all modules of a page, as they share its list.
        if (mBridge instanceof ModuleListener) {
            register(IdRegistry.class, ((ModuleListener) mBridge).getPageMetrics());
        } else if (mBridge instanceof BaseModulePage) {
            register(IdRegistry.class, ((BaseModulePage) mBridge).getPageMetrics());
        }

        /** 初始化module */
        initModule(registry);
    }

    /**
     * Returns this module, so observers added through it follow the registry driven by the page
     * callbacks below.
     */
    private LifecycleOwner getLifecycleOwner() {
        return this;
    }


    /**
     * The list is created only when the first expose or load-more support is added.
     */
    private void addToSupportReleaseList(@NonNull Detachable exposeReleasable) {
        if (supportReleaseList == null) {
            supportReleaseList = new ArrayList<>();
        }

        supportReleaseList.add(exposeReleasable);
    }

    /**
     * 获取Context
     * @return {@link ModuleBridge#getContext()}
     */
    public Context getContext() {
        // Reads the context from the bridge on each call, not from mContext.
        return mBridge.getContext();
    }
    public FragmentActivity getActivity() {
        return mBridge.getActivity();
    }
    public Fragment getFragment() {
        return  mBridge.getFragment();
    }
    public Application getApplication() {
        return  mBridge.getApplication();
    }
    /**
     * 获取ModuleBridge引用
     * @return {@link ModuleBridge}
     */
    @NonNull
    public ModuleBridge getBridge() {
        return mBridge;
    }

    /**
     * 设置模块曝光listener的实现
     * @param listener 曝光的listener
     */
    protected void addClickExposeSupport(@NonNull ExposeService listener) {
        // Registering here after addExposeSupport replaces the expose service that
        // addExposeSupport registered.
        this.register(ExposeService.class, listener);
    }


    /**
     * 注册页面 onActivityResult 的回调；页面不支持监听时不注册
     */
    protected void registerResultCallBack(@NonNull ActivityResultListener listener) {
        if (mBridge instanceof ModuleListener) {
            ((ModuleListener) mBridge).addListener(listener);
        }
    }

    /**
     * 设置模块其他点击支持的实现
     */
    protected void addClickSupport(@NonNull ClickService listener) {
        this.register(ClickService.class, listener);
    }

    /**
     * 设置模块Expose支持的具体实现，未设置曝光listener时同时作为曝光listener注册
     *
     * @param exposeSupport expose的实现
     */
    protected void addExposeSupport(ExposeSupport exposeSupport) {
        // The field is set before registering so refreshExposeList and upLoadExposeList start
        // using it at once.
        this.exposeSupport = exposeSupport;
        addToSupportReleaseList(exposeSupport);
        this.register(ExposeSupport.class, exposeSupport);

        // Falls back to this support as the expose service only when none was registered before,
        // so an earlier addClickExposeSupport is kept.
        if (this.getService(ExposeService.class) == null) {
            this.register(ExposeService.class, exposeSupport);
        }
    }

    /**
     * 添加Load More的实现
     * @param loadMoreListener loadMore的实现
     */
    protected void addLoadMoreSupport(@NonNull GuessULikeView loadMoreListener) {
        // Added to the release list, so onDestroy detaches it with the other supports.
        addToSupportReleaseList(loadMoreListener);
        this.register(GuessULikeView.class, loadMoreListener);

    }

    @Override
    public void onCreated() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onResume() {
        // The lifecycle event is handled first, then the expose list is refreshed for the newly
        // visible module.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        refreshExposeList();
    }

    @Override
    public void onPageRefresh() {}

    /**
     * Modules that override only the no-argument form are refreshed through it.
     */
    @Override
    public void onPageRefresh(boolean refreshState) {
        onPageRefresh();
    }

    /**
     * ModuleManager calls this after it created the module (true) or copied a changed config
     * into it (false); modules re-read mModuleConfig here.
     */
    @Override
    public void onModuleConfigChanged(boolean changed) {
    }

    @Override
    public void onPause() {
        // Exposure data is uploaded each time the page pauses, after the lifecycle has left
        // RESUMED.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        upLoadExposeList();

    }

    @Override
    public void onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    public void onDestroy() {
        // ON_DESTROY is sent before anything is torn down, so observers bound to this lifecycle
        // are ended first.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);

        // Only containers marked activated get removed(), which keeps the activation set in
        // addContainer paired with one removal.
        for (Map.Entry<String, BaseContainer> entry : containerMap.entrySet()) {
            if (entry.getValue().mIsActivated) {
                entry.getValue().removed();
            }
        }

        // The load-more container can also sit in containerMap after getContainerList, so its flag
        // is checked again here before removed() is called.
        if(mModuleLoadingContainer != null && mModuleLoadingContainer.mIsActivated) {
            mModuleLoadingContainer.removed();
        }
        if(mLoadingMoreContainer != null && mLoadingMoreContainer.mIsActivated) {
            mLoadingMoreContainer.removed();
        }

        // Null entries are skipped; after detaching, the list is emptied so a second onDestroy
        // detaches nothing.
        if (supportReleaseList != null && !supportReleaseList.isEmpty()) {
            for (Detachable releasable : supportReleaseList) {
                if (releasable != null) {
                    releasable.detach();
                }
            }
            supportReleaseList.clear();
        }


        // Both maps are cleared last, after every container they held has had its chance to be
        // removed.
        containerIdMap.clear();
        containerMap.clear();
    }

    /**
     * 刷新该module的expose list
     */
    public void refreshExposeList() {
        if (exposeSupport != null) {
            exposeSupport.refresh();
        }
    }
    protected void upLoadExposeList() {
        if (exposeSupport != null) {
            exposeSupport.upload();
        }
    }

    /**
     * 返回当前的lifecycle
     */
    @NotNull
    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * 返回一个特定的ID后缀，*/
    public String getHashKey(String tag) {
        // Appends this instance's hashCode; for example tag "banner" with hashCode 4711 gives
        // "banner_4711".
        return tag + "_" + hashCode();
    }
    /**
     * Identifies this module instance (its hashCode as text), e.g. to key view types and shared
     * data per instance.
     */
    public String getModuleHash() {
        return String.valueOf(hashCode());
    }

    /**
     * Identifies the page this module lives in (the data center's page instance id); RN events
     * carry it as pageInstanceId next to getModuleHash.
     */
    public String getPageHash() {
        return getDataCenter().getPageInstanceId();
    }

    /**
     * 获取模块名
     * @return 模块名
     */
    @Override
    public String getModuleName() {
        // The instance's hashCode makes names unique per instance; it is also the prefix of every
        // containerMap key.
        return getClass().getSimpleName()+"_"+hashCode();
    }

    /**
     * 获取模块Index
     * @return 模块Index
     */
    @Override
    public String getModuleIndex() {
        // The int index is turned into text; without a config the index is "0".
        if (mModuleConfig == null) {
            return "0";
        }
        return mModuleConfig.getIndex() + "";
    }

    @Override
    public String getPageUrl() {
        return getDataCenter().getPageUrl();
    }

    /**
     * 获取模块在页面中的位置，未提供config时为0
     */
    @Override
    public int getIndex() {
        if (mModuleConfig == null) {
            return 0;
        }
        return mModuleConfig.getIndex();
    }

    /**
     * 模块曝光事件名，取模块的moduleCode
     */
    @Override
    public String getExposeEventName() {
        if (mModuleConfig == null) {
            return null;
        }
        return mModuleConfig.getModuleCode();
    }

    @NonNull
    @Override
    public ModuleConfig getConfigInfo() {
        return mModuleConfig;
    }

    /**
     * 尝试查找指定ID的Container
     * @param containerId 定位id
     */
    @Override
    public BaseContainer findContainerById(@NonNull String containerId) {
        // The id map holds one container per id; a later container with the same id but a
        // different type replaces the earlier entry.
        return containerIdMap.get(containerId);
    }

    /**
     * 将容器添加到该module中，并按开关确定是否更新该模块
     * @param container  CellContainer容器
     * @param autoUpdate 是否立刻更新
     */
    @Override
    public void addContainer(BaseContainer container, boolean autoUpdate) {
        // Null containers and containers whose isValid check fails are ignored without any
        // refresh.
        if (container == null || !container.isValid()) {
            return;
        }
        final String containerType = container.type+container.getId();
        // For a container of type "grid" and id "7" in module "FooModule_42", the key is
        // "FooModule_42grid7"; adding that pair again is a no-op.
        String containerName = getModuleName()+containerType;
        if (containerMap.containsKey(containerName)) {
            return;
        }
        // The tag is the map size before insertion, so with two containers already present the new
        // one gets tag "2".
        container.tag = containerMap.size()+"";
        container.parentModule = this;
        containerMap.put(containerName, container);
        containerIdMap.put(container.getId(), container);
        // New containers take the module's current visibility, so a hidden module stays hidden.
        container.setVisible(mVisible);
        // The container is attached here, which activates its cells (their onAdded observers);
        // nothing else called added(), though onDestroy removes the activated ones.
        if (!container.mIsActivated) {
            container.added();
        }

        // With autoUpdate false the caller must call updateModule itself, as addContainerList does
        // after its loop.
        if (autoUpdate) {
            updateModule();
        }
    }

    @Override
    public void addContainerList(List<BaseContainer> belowContainerList, boolean autoUpdate) {
        // With autoUpdate the list replaces the current containers; without it the new containers
        // are appended to them.
        if (autoUpdate) {
            for (BaseContainer old : containerMap.values()) {
                // Old containers that appear again in the new list keep their activation, so
                // addContainer will not call added() on them a second time.
                if (old != null && old != mLoadingMoreContainer && old.mIsActivated
                        && (belowContainerList == null || !belowContainerList.contains(old))) {
                    old.removed();
                }
            }
            // The load-more container leaves the map here as well, but getContainerList puts it
            // back on its next call.
            containerMap.clear();
            containerIdMap.clear();
        }

        // An empty or null list with autoUpdate still refreshes, so the cleared module disappears;
        // without autoUpdate nothing changes.
        if (belowContainerList == null || belowContainerList.isEmpty()) {
            if (autoUpdate)
                updateModule();
            return ;
        }
        //addContainer 如果要自动刷新，此处直接设为false, 然后再update
        for (int i = 0; i < belowContainerList.size(); i++) {
            // Each container is added with autoUpdate false, so the whole batch causes only one
            // updateModule below.
            addContainer(belowContainerList.get(i), false);
        }

        // Runs for a non-empty list even when autoUpdate was false.
        updateModule();

    }

    /**
     * 刷新指定的容器
     */
    @Override
    public void updateContainer(CellContainer container) {
        if (container == null) {
            return;
        }
        mBridge.updateContainer(container);
    }

    /**
     * 刷新该模块
     */
    @Override
    public void updateModule() {
        // The bridge rebuilds this module's part of the page, normally by calling getContainerList
        // again.
        mBridge.updateModule(this);
    }

    /**
     * 刷新指定的容器
     *
     * @param container 容器
     * @param refreshRange 刷新范围
     */
    @Override
    public void updateContainer(CellContainer container, int refreshRange) {
        if (container == null) {
            return;
        }
        mBridge.updateContainer(container, refreshRange);
    }

    /**
     * 刷新指定容器中新插入的一段
     *
     * @param container 容器
     * @param startPosition 起始位置
     * @param count 数量
     */
    @Override
    public void updateContainer(CellContainer container, int startPosition, int count) {
        if (container == null) {
            return;
        }
        mBridge.updateContainer(container, startPosition, count);
    }

    public void smoothScrollToPosition(int position) {
        mBridge.smoothScrollToPosition(position);
    }

    public void scrollToPosition(int position) {
        mBridge.scrollToPosition(position);
    }

    public boolean isViewShowInWindow(int position) {
        return mBridge.isContainerVisible(position);
    }

    /**
     * 返回该模块的容器列表；整个模块显示占位图时只返回{@link PlaceHolderContainer}，
     * 否则在存在load more容器时将其加入列表
     */
    @Override
    final public Map<String, BaseContainer> getContainerList() {
        Map<String, BaseContainer> tmpMap;
        // While the whole-module placeholder is needed it is the only entry returned; the real
        // containers stay in containerMap and return once it is no longer needed.
        if (mModuleLoadingContainer != null && mModuleLoadingContainer.isPlaceHolderNeeded()) {
            tmpMap = new HashMap<>();
            tmpMap.put(getModuleName() + mModuleLoadingContainer.type + mModuleLoadingContainer.getId(), mModuleLoadingContainer);
            return tmpMap;
        }
        //显示数据时，显示load more占位图
        else if (mLoadingMoreContainer != null) {
            // The load-more container is put into containerMap itself, not only into the returned
            // map, so it stays there until the map is cleared.
            final String loadMoreHash = getModuleName() + mLoadingMoreContainer.type + mLoadingMoreContainer.getId();
            if (!containerMap.containsKey(loadMoreHash)) {
                containerMap.put(loadMoreHash, mLoadingMoreContainer);
            }
        }
        // A copy is returned, so callers can change it without touching containerMap.
        tmpMap = new HashMap<>(containerMap);
        return tmpMap;
    }

    /**
     * 模块是否可见
     */
    public boolean getVisible() {
        return mVisible;
    }

    /**
     * 设置模块可见
     */
    public void setVisible(boolean mVisible) {
        // XOR is false when old and new values match, so setting the current value returns at once
        // without touching any container.
        if(!(this.mVisible^mVisible)) {
            return;
        }
        this.mVisible = mVisible;
        // Uses getContainerList, so only the placeholder is updated while it stands in for the
        // module, and the load-more container is included otherwise.
        Map<String, BaseContainer> tmp = getContainerList();
        if (!tmp.isEmpty()) {
            for (Map.Entry<String, BaseContainer> entry : tmp.entrySet()) {
                if (entry.getValue() != null) {
                    entry.getValue().setVisible(mVisible);
                }
            }
        }
    }

    /**
     * 获取DataCenter引用
     * @return {@link DataCenter}引用
     */
    public DataCenter getDataCenter() {
        return mBridge.getDataCenter();
    }

    /**
     * 获取{@link #getJsonDataParser()}内部实例中支持的Key
     */
    protected ParserKeys getJsonDataParserParamKey() {
        return getJsonDataParser().getKeys();
    }

    /**
     * 设置模块支持的ParserKey
     *
     * @param keys 支持的Parser Key
     */
    protected void setJsonDataParserParamKey(@NonNull ParserKeys keys) {
        getJsonDataParser().setKeys(keys);
    }

    /**
     * 获取json解析器。一个模块仅支持一个,
     */
    @NonNull
    protected JsonDataParser getJsonDataParser() {
        // Created on first use and kept afterwards, so parser keys set through
        // setJsonDataParserParamKey stay for all later parses.
        if (mDataParser == null) {
            mDataParser = new JsonDataParser(this);
        }
        return mDataParser;
    }

    /**
     * 注册一个Service到当前模块
     */
    @Override
    public <T> void register(Class<T> type, T service) {
        // type.cast throws if the service is not an instance of type, and the ConcurrentHashMap
        // rejects a null service with a NullPointerException.
        Preconditions.checkArgument(type != null, "type is null");
        mServices.put(type, type.cast(service));
    }

    @Override
    public <T> T getService(Class<T> type) {
        // Returns null for a type that was never registered; callers must check before use.
        Object object = mServices.get(type);
        if (object != null) {
            return type.cast(object);
        }

        return null;
    }
    /**********************************DataCenter使用提供********************************************************/
    /**
     * Event data : 用于观察DataCenter里的Event变化
     * @param observer 用于event的监听
     */

    public<T> void observeEventData(String name, Class<T> type, Observer<T> observer) {
        // The observer is bound to this module's lifecycle, which onDestroy moves to DESTROYED.
        getDataCenter().getOrCreateEvent(name, type).observe(getLifecycleOwner(), observer);
    }
    /**
     * Live data : 用于观察DataCenter里的LiveData变化
     * @param observer 用于liveData的监听
     */

    public<T> void observeLiveData(String name, Class<T> type, Observer<T> observer) {
        getDataCenter().getOrCreateLiveData(name, type).observe(getLifecycleOwner(), observer);
    }
    /**
     * 用于监听和使用 EventData
     */
    public <T> void postEventData(String name, Class<T> type, T data) {
        // The post variants call postValue and the set variants call setValue on the same named
        // entry, creating it if it does not exist yet.
        getDataCenter().getOrCreateEvent(name, type).postValue(data);
    }
    /**
     * 用于监听和使用{@link LiveData}
     */
    public <T> void postLiveData(String name, Class<T> type, T data) {
        getDataCenter().getOrCreateLiveData(name, type).postValue(data);
    }
    /**
     * 用于监听和使用 EventData
     */
    public <T> void setEventData(String name, Class<T> type, T data) {
        getDataCenter().getOrCreateEvent(name, type).setValue(data);
    }
    /**
     * 用于监听和使用{@link LiveData}
     */
    public <T> void setLiveData(String name, Class<T> type, T data) {
        getDataCenter().getOrCreateLiveData(name, type).setValue(data);
    }

    /**
     * 通知页面显示加载中
     */
    public void observeShowStartLoadEvent(String name, Observer<Boolean> observer) {
        // Each status observer is tied to a status name, so modules that use different names watch
        // separate streams.
        getDataCenter().status().startLoad(name).observe(getLifecycleOwner(), observer);
    }
    /**
     * 通知页面显示网络错误，提示用户重试
     */
    public void observeShowNetWorkErrEvent(String name, Observer<Boolean> observer) {
        getDataCenter().status().networkError(name).observe(getLifecycleOwner(), observer);

    }

    /**
     * 通知页面显示全部加载完成
     */
    public void observeShowLoadAllEvent(String name, Observer<Boolean> observer) {
        getDataCenter().status().loadAll(name).observe(getLifecycleOwner(), observer);
    }
    /**
     * 通知页面显示无数据
     */
    public void observeShowNoDataEvent(String name, Observer<Boolean> observer) {
        getDataCenter().status().noData(name).observe(getLifecycleOwner(), observer);
    }
    /******************************Json parser 能力包装*****************************/

    /**
     * 解析容器列表数据接口
     */
    public List<BaseContainer> parseDataFromJson(JsonArray list) {
        // Parsing uses this module's lazily created parser and its current ParserKeys.
        return getJsonDataParser().parseContainers(list);
    }

    /**
     * 解析单个BaseCell数据，指定cell的Type
     */
    public<T> BaseCell parseCellFromT(@NonNull CustomCellDataParser<T> module, T info, String type) {
        // Passes no container with bindContainer true, so the parser decides the binding for a
        // cell that has no container.
        return parseCellFromT(module, info, type, null, true);
    }

    /**
     * 解析单个BaseCell数据，并绑定到指定容器
     */
    public<T> BaseCell parseCellFromT(@NonNull CustomCellDataParser<T> module, T info, BaseContainer container, boolean bindContainer) {
        return parseCellFromT(module, info, null, container, bindContainer);
    }

    /**
     * 解析单个BaseCell数据
     */
    public<T> BaseCell parseCellFromT(@NonNull CustomCellDataParser<T> module, T info, String type, BaseContainer container, boolean bindContainer) {
        // Each of these overloads ends here and is handled entirely by the given parser, not by
        // the module's JSON parser.
        return module.parseCell(info, type, container, bindContainer);
    }

    /**
     * 批量解析BaseCell
     */
    public <T> List<BaseCell> parseCellListFromT(@NonNull CustomCellDataParser<T> module, List<T> info, String type) {
        return module.parseCells(info, type);
    }

    /**
     * 解析单个BaseCell数据，指定cell的Type
     */
    public BaseCell parseCellFromJson(JsonObject item, String type) {
        return parseCellFromJson(item, type, null, true);
    }

    /**
     * 解析单个BaseCell数据，并绑定到指定容器
     */
    public BaseCell parseCellFromJson(JsonObject item, BaseContainer container, boolean bindContainer) {
        return parseCellFromJson(item, null, container, bindContainer);
    }


    /**
     * 解析单个BaseCell数据
     */
    public BaseCell parseCellFromJson(JsonObject item, String type, BaseContainer container, boolean bindContainer) {
        return getJsonDataParser().parseCell(item, type, container,bindContainer);
    }

    /**
     * 批量解析BaseCell
     */
    public List<BaseCell> parseCellListFromJson(JsonArray itemList, String type) {
        return getJsonDataParser().parseCells(itemList, type);
    }

    /**
     * 更新模块加载状态，该状态影响是否显示整个模块
     */
    protected void setModuleStatus(Status.LoadingStatus status) {

        // The module placeholder is created on the first status change and reused afterwards.
        if (mModuleLoadingContainer == null) {
            mModuleLoadingContainer = createPlaceHolderContainer();
        }
        // Nothing is refreshed when setLoadingStatus reports no change.
        if (mModuleLoadingContainer.setLoadingStatus(status, true)) {
            updateContainer(mModuleLoadingContainer);

            boolean isShow = mModuleLoadingContainer.isPlaceHolderNeeded();
            // updateModule runs only when the placeholder-needed state flips, for example from
            // false to true while loading starts, because getContainerList then returns a
            // different set.
            if (loadingShowStatus ^ isShow) {
                updateModule();
            }
            loadingShowStatus = isShow;
        }
    }

    /**
     * 更新加载更多状态，该状态影响是否显示LoadMore的UI。
     */
    protected void setLoadMoreStatus(Status.LoadingMoreStatus status) {

        // Created on the first status change; later calls only update its status.
        if (mLoadingMoreContainer == null) {
            mLoadingMoreContainer = createLoadingMoreContainer();
            // The tag is set to the same text as its container id.
            mLoadingMoreContainer.tag = "2147483647";
            // The module is refreshed once so the page calls getContainerList, which inserts this
            // container into containerMap.
            updateModule();
        }
        mLoadingMoreContainer.setLoadMoreStatus(status);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {

    }

    /**
     * for startActivityForResult
     * @param intent
     * @param requestCode
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        // Results come back through onActivityResult only if the page delivers them to this
        // module.
        mBridge.startActivityForResult(intent, requestCode);
    }

    public void onBackPress() {
        mBridge.handleBackPress();
    }

    /**
     * Module Container的Placeholder界面, 初始化loading.
     * @return {@link PlaceHolderContainer}
     */
    protected PlaceHolderContainer createPlaceHolderContainer() {
        // The whole-module placeholder uses container id "0" and passes false where the load-more
        // builder below passes true.
        return new PlaceHolderContainer.PlaceHolderBuilder(this, this, false)
                .setContainerId("0").build();
    }
    /**
     * Module Container的Placeholder界面, 一般用于load more模块
     * @return {@link PlaceHolderContainer}
     */
    protected PlaceHolderContainer createLoadingMoreContainer() {
        // The load-more container gets fixed id "2147483647" plus its own loading and empty texts;
        // getContainerList uses the id in its map key.
        return new PlaceHolderContainer.PlaceHolderBuilder(this, this, true)
                .setContainerId("2147483647")
                .setLoadingText("正在加载更多...")
                .setEmptyText("没有更多数据了")
                .build();
    }

    protected PullRefreshContainer createPullRefreshHeader(RefreshListener refreshConfig){
         // The pull-refresh header gets fixed id "-2147483648" and forwards refresh events to the
         // given listener.
         return  new PullRefreshContainer.PullRefreshBuilder(this,this)
                .setContainerId("-2147483648")
                 .setRefreshListener(refreshConfig)
                .build();

    }
}
