package com.dortemex.ui.component.core;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.imageutil.JsonUtils;

import com.dortemex.ui.component.core.bean.ModuleChainInfo;
import com.dortemex.ui.component.livedata.SafeLiveData;
import com.dortemex.ui.component.livedata.SingleLiveEvent;

import java.util.HashMap;

/**
 * 页面下的数据中心，主要存储页面级别共享的数据
 * 在页面以及页面下挂的模块之间共享，主要职能包括
 *
 * <p> 1、当页面中的模块之间需要共享数据的时候，进行数据存储
 * <p> 2、对外提供一些原子的页面数据，包括 pageName, businessChannel 等
 * <p> 3、为 SmartUI 提供页面级数据存储能力
 */
public class DataCenter {

    public static final String DATA_CENTER_KEY = "data_center";
    public static final String INTENT_BUNDLE_KEY = "intent_bundle";
    public static final String SEPARATOR = "/";

    public static final String PAGE_URL_KEY = "ui_pageUrl";
    public static final String PAGE_INSTANCE_ID_KEY = "ui_pageInstanceId";
    public static final String BUSINESS_SCENE_KEY = "ui_businessScene";
    public static final String BUSINESS_CHANNEL_KEY = "ui_businessChanel";
    public static final String EXTEND_INFO_KEY = "ui_extendInfo";
    public String pageName;


    /**
     * 模块容器数据（数据总线）
     */
    public Bundle dataBundle;
    public final HashMap<String, SafeLiveData> liveDataMap;
    public final HashMap<String, SingleLiveEvent> eventMap;


    /**
     * 页面扩展信息
     * 用于存放一些非通用的参数
     */
    public final HashMap<String, String> extraMap;
    public ModuleChainInfo moduleChainInfo;
    public DataCenterViewModel viewModel;

    /**
     * 页面业务渠道
     */
    public String businessChannel;
    /**
     * 页面业务类型
     */
    public String businessScene;
    /**
     * 页面入参据
     */
    public String pageUrl;
    /**
     * 页面扩展信息
     */
    public com.google.gson.JsonObject extendInfo;
    /**
     * 页面实例标识
     */
    public String pageInstanceId;
    /**
     * Request id of the page's latest data request.
     */
    public String requestId;


    /**
     * Everything here lives for one page. Maps and the bundle start empty; the view model comes
     * from the given provider, so it is shared by every DataCenter built on the same provider and
     * can outlive this object.
     */
    public DataCenter(ViewModelProvider provider, Bundle bundle) {
        dataBundle = new Bundle();

        liveDataMap = new HashMap<>();
        eventMap = new HashMap<>();
        extraMap = new HashMap<>();
        viewModel = provider.get(DataCenterViewModel.class);

        // 将原始的 Intent Bundle 进行存储，供模块进行使用
        if (bundle != null) {
            // The raw intent bundle is kept inside dataBundle, so saveState persists it and
            // restoreState brings it back with the rest.
            dataBundle.putBundle(INTENT_BUNDLE_KEY, bundle);
            this.pageUrl = bundle.getString(PAGE_URL_KEY);
            this.pageInstanceId = bundle.getString(PAGE_INSTANCE_ID_KEY);
            this.businessScene = bundle.getString(BUSINESS_SCENE_KEY);
            this.businessChannel = bundle.getString(BUSINESS_CHANNEL_KEY);
            String extendInfo = bundle.getString(EXTEND_INFO_KEY);
            // extendInfo is parsed only for a non-empty string and otherwise stays null; callers
            // of getExtendInfo must handle null.
            if (!TextUtils.isEmpty(extendInfo)) {
                this.extendInfo = JsonUtils.fromJson(extendInfo, com.google.gson.JsonObject.class);
            }
        }
    }

    public void setModuleChainInfo(ModuleChainInfo moduleChainInfo) {
        this.moduleChainInfo = moduleChainInfo;
    }

    public void setPageInstanceId(String pageInstanceId) {
        this.pageInstanceId = pageInstanceId;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getBusinessChannel() {
        return businessChannel;
    }

    public String getBusinessScene() {
        return businessScene;
    }

    public com.google.gson.JsonObject getExtendInfo() {
        return extendInfo;
    }

    /**
     * 生成 key 的通用方法
     *
     * @param name  键
     * @param clazz 类类型
     * @param <T>   泛型
     * @return key
     */
    public final <T> String buildKey(String name, Class<T> clazz) {
        // Key is name, "/", then the lower-cased simple class name: "price" with Integer gives
        // "price/integer". Classes with the same simple name in different packages therefore share
        // one entry.
        return new StringBuilder().append(name).append(SEPARATOR).append(clazz.getSimpleName().toLowerCase()).toString();
    }

    /**
     * 获取指定的特殊事件总线用于时间分发
     * 这个事件总线能够防止数据粘性
     *
     * @param name  数据名字
     * @param clazz 类型
     * @param <T>   类
     * @return 返回可观测数据
     */
    @SuppressWarnings("unchecked")
    public <T> SingleLiveEvent<T> getOrCreateEvent(String name, Class<T> clazz) {

        // The first caller for a key creates the event and later callers get that same instance,
        // so all modules using one name and type observe one stream.
        String key = buildKey(name, clazz);
        SingleLiveEvent<T> liveData;
        if (eventMap.containsKey(key)) {
            liveData = eventMap.get(key);
        } else {
            liveData = new SingleLiveEvent<>();
            eventMap.put(key, liveData);
        }
        return liveData;
    }

    @NonNull
    public Bundle getIntentBundle() {
        // Never returns null. Without a stored intent bundle a fresh empty Bundle is returned, and
        // writes to it are not kept.
        Bundle intentBundle = dataBundle.getBundle(INTENT_BUNDLE_KEY);
        if (intentBundle != null) {
            return intentBundle;
        }
        return new Bundle();
    }


    /**
     * The page arguments: the bundle of the intent that opened the page, as getIntentBundle returns it.
     */
    @NonNull
    public Bundle getArguments() {
        return getIntentBundle();
    }

    /**
     * The page bundle the modules read their start parameters from: the same intent bundle as
     * getArguments.
     */
    @NonNull
    public Bundle getBundle() {
        return getIntentBundle();
    }

    /**
     * Request id of the page's latest data request, as the page stored it; null before one is set.
     */
    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Same data bus as getOrCreateLiveData: the live data stored under name and type, created on
     * first use.
     */
    public <T> SafeLiveData<T> getLiveData(String name, Class<T> clazz) {
        return getOrCreateLiveData(name, clazz);
    }

    /**
     * 获取指定的数据总线
     *
     * @param name  数据名字
     * @param clazz 类型
     * @param <T>   类
     * @return 返回可观测数据
     */
    @SuppressWarnings("unchecked")
    public <T> SafeLiveData<T> getOrCreateLiveData(String name, Class<T> clazz) {
        String key = buildKey(name, clazz);
        SafeLiveData<T> liveData;
        // Same get-or-create rule as events. The entry stays in liveDataMap until clear(); a null
        // stored value would be returned as null.
        if (liveDataMap.containsKey(key)) {
            liveData = liveDataMap.get(key);
        } else {
            liveData = new SafeLiveData<>();
            liveDataMap.put(key, liveData);
        }
        return liveData;
    }

    /**
     * Does nothing with the key.
     */
    public final void ignore(String key) {
    }

    private StatusEvents statusEvents;

    /**
     * The page status events (start load, network error, all loaded, no data) of named loads.
     */
    @NonNull
    public StatusEvents status() {
        if (statusEvents == null) {
            statusEvents = new StatusEvents();
        }
        return statusEvents;
    }

    /**
     * One non-sticky Boolean event per load name and status, kept in the event map of this
     * DataCenter under "name/status".
     */
    public final class StatusEvents {

        public SingleLiveEvent<Boolean> startLoad(String name) {
            return getOrCreateEvent(name + SEPARATOR + "startLoad", Boolean.class);
        }

        public SingleLiveEvent<Boolean> networkError(String name) {
            return getOrCreateEvent(name + SEPARATOR + "networkError", Boolean.class);
        }

        public SingleLiveEvent<Boolean> loadAll(String name) {
            return getOrCreateEvent(name + SEPARATOR + "loadAll", Boolean.class);
        }

        public SingleLiveEvent<Boolean> noData(String name) {
            return getOrCreateEvent(name + SEPARATOR + "noData", Boolean.class);
        }
    }

    public ModuleChainInfo getModuleChainInfo() {
        return moduleChainInfo;
    }

    @NonNull
    public Bundle getDataBundle() {
        // Returns the live bundle, not a copy. restoreState may replace it, so a reference held
        // from before a restore goes stale.
        return dataBundle;
    }

    public String getExtra(final @NonNull String key) {
        // A missing key yields "" rather than null.
        return getExtra(key, "");
    }

    public String getExtra(final @NonNull String key, String defValue) {
        // containsKey is checked rather than the value, so a key stored with null returns null,
        // not defValue.
        if (extraMap.containsKey(key)) {
            return extraMap.get(key);
        } else {
            return defValue;
        }
    }

    @NonNull
    public HashMap<String, String> getExtras() {
        return extraMap;
    }

    public String getPageInstanceId() {
        return this.pageInstanceId;
    }

    public String getPageUrl() {
        return this.pageUrl;
    }

    public String getPageName() {
        return pageName;
    }

    // ---- the data bus (dataBundle) under the names the modules use ----
    // The page writes its shared values (pageInstanceId, request_id, locationRefreshed, the car
    // level, ...) into dataBundle and the modules read them back, so all of these are that bundle.

    @NonNull
    public Bundle getSharedBundle() {
        return getDataBundle();
    }

    @NonNull
    public Bundle getPageData() {
        return getDataBundle();
    }

    @NonNull
    public Bundle getSharedParams() {
        return getDataBundle();
    }

    @NonNull
    public Bundle getPageBundle() {
        return getDataBundle();
    }

    @NonNull
    public Bundle getPageParams() {
        return getDataBundle();
    }

    @NonNull
    public Bundle getPageArgs() {
        return getDataBundle();
    }

    @NonNull
    public Bundle getCarBundle() {
        return getDataBundle();
    }

    @NonNull
    public Bundle getGlobalParams() {
        return getDataBundle();
    }

    // ---- replies kept for a page handed on to RN: the source data and each reply by api path ----

    public String sourceData;
    public final HashMap<String, String> apiResponseMap = new HashMap<>();

    public void setSourceData(String sourceData) {
        this.sourceData = sourceData;
    }

    public void putApiResponse(String apiPath, String response) {
        apiResponseMap.put(apiPath, response);
    }

    // ---- the page url, which the exposure and click trackers take as their page ----

    public String getPageInfo() {
        return getPageUrl();
    }

    public String getExposeHost() {
        return getPageUrl();
    }

    public String getExposeOwner() {
        return getPageUrl();
    }

    public String getExposeSource() {
        return getPageUrl();
    }

    /**
     * 获取 事件
     *
     * @param name  数据名字
     * @param clazz 类型
     * @param <T>   类
     * @return 返回可观测数据
     */
    @SuppressWarnings("unchecked")
    public <T> SingleLiveEvent<T> getViewModelEvent(String name, Class<T> clazz) {
        // Unlike getOrCreateEvent, this goes through the view model's map, so the event survives
        // as long as that view model does rather than this object.
        return viewModel.getEventData(name, clazz);
    }

    /**
     * 获取 liveData
     *
     * @param name  数据名字
     * @param clazz 类型
     * @param <T>   类
     * @return 返回可观测数据
     */
    @SuppressWarnings("unchecked")
    public <T> SafeLiveData<T> getViewModelLiveData(String name, Class<T> clazz) {
        return viewModel.getLiveData(name, clazz);
    }


    /**
     * 从保存的状态中复原数据
     */
    public void restoreState(Bundle savedInstanceState) {
        // The whole bundle is replaced, not merged, and only when the saved state holds
        // DATA_CENTER_KEY. Anything put into dataBundle before this call is dropped.
        if (savedInstanceState != null && savedInstanceState.containsKey(DATA_CENTER_KEY)) {
            dataBundle = savedInstanceState.getBundle(DATA_CENTER_KEY);
        }
    }

    /**
     * 清除时
     */
    public void clear() {
        // extraMap, the page fields and the view model maps are left untouched.
        dataBundle.clear();
        liveDataMap.clear();
        eventMap.clear();
    }

    /**
     * 将数据存储到状态中
     */
    public void saveState(Bundle outState) {
        if (outState != null) {
            // A shallow copy is stored, so later changes to dataBundle's top-level keys do not
            // reach the saved state.
            outState.putBundle(DATA_CENTER_KEY, new Bundle(dataBundle));
        }
    }

    /**
     * 移除指定的事件数据
     *
     * @param name  数据名
     * @param clazz 数据类型
     * @param <T>   类
     */
    public <T> void removeEvent(String name, Class<T> clazz) {
        // Builds the same key as buildKey, so removal must use the same name and class that
        // created the event. An unknown key is a no-op.
        String key = new StringBuilder().append(name).append(SEPARATOR).append(clazz.getSimpleName().toLowerCase()).toString();
        if (eventMap.containsKey(key)) {
            eventMap.remove(key);
        }
    }

    /**
     * 存放额外的数据
     *
     * @param key   存放数据的 key
     * @param value 存放数据的值
     */
    public void putExtra(final @NonNull String key, String value) {
        extraMap.put(key, value);
    }

    public void setBusinessChannel(String businessChannel) {
        this.businessChannel = businessChannel;
    }

    public void setBusinessScene(String businessScene) {
        this.businessScene = businessScene;
    }

    public void setExtendInfo(com.google.gson.JsonObject extendInfo) {
        this.extendInfo = extendInfo;
    }

    /**
     * 基于 ViewModel 的数据存储
     */
    public static class DataCenterViewModel extends AndroidViewModel {

        /**
         * Same name/type key scheme as DataCenter, but a separate store that lives as long as the
         * view model.
         */
        public HashMap<String, SafeLiveData> liveDataMap = new HashMap<>();
        public HashMap<String, SingleLiveEvent> eventDataMap = new HashMap<>();

        public DataCenterViewModel(@NonNull Application application) {
            super(application);
        }

        private <T> String getDataCenterKey(String name, Class<T> clazz) {
            return new StringBuilder().append(name).append(SEPARATOR).append(clazz.getSimpleName().toLowerCase()).toString();
        }

        /**
         * 获取 ViewModel 中的 Event
         *
         * @param name        event 的名字
         * @param <T>         事件对象的类类型
         * @param kotlinClass event 对应的类型
         * @return 返回相应的 event
         */
        @SuppressWarnings("unchecked")
        public <T> SingleLiveEvent<T> getEventData(String name, Class<T> kotlinClass) {
            SingleLiveEvent<T> data;
            String key = getDataCenterKey(name, kotlinClass);
            if (eventDataMap.containsKey(key)) {
                data = eventDataMap.get(key);
            } else {
                // 创建 Data
                data = new SingleLiveEvent<>();
                eventDataMap.put(key, data);
            }
            return data;
        }

        /**
         * 获取 ViewModel 中的 LiveData
         *
         * @param name        LiveData 的名字
         * @param <T>         数据对象的类类型
         * @param kotlinClass LiveData 对应的类型
         * @return 返回相应的 LiveData
         */
        @SuppressWarnings("unchecked")
        public <T> SafeLiveData<T> getLiveData(String name, Class<T> kotlinClass) {
            SafeLiveData<T> data;
            String key = getDataCenterKey(name, kotlinClass);
            if (liveDataMap.containsKey(key)) {
                data = liveDataMap.get(key);
            } else {
                // 创建 Data
                data = new SafeLiveData<>();
                liveDataMap.put(key, data);
            }
            return data;

        }

    }

}
