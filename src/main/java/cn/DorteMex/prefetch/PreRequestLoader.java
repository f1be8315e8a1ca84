/*
 * Singleton that holds prefetch configuration and state and starts prefetch HTTP requests. init
 * supplies the OkHttp client, cache map, extra URL params and excluded keys, and parses the global
 * route config; loadConfigAsync can later replace that global list from an asset. Lookups try
 * business configs added through addBizConfig before the global list. executePreRequest turns a
 * matched config into a request, skipping it when one for the same URL is in flight or a cached
 * record with the same body hash exists. Each dispatched call is kept in runningCalls, keyed by
 * URL, so cancelRequest can cancel it.
 */
package cn.DorteMex.prefetch;

import android.annotation.SuppressLint;
import android.content.res.AssetManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.prefetch.PrefetchMonitor;
import app.prefetch.PrefetchMonitors;

import cn.dortemex.baseutility.util.AssetReader;
import cn.dortemex.baseutility.util.JsonUtil;

import filter.IPreRequestFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.scheduler.MainScheduler;

import okhttp3.OkHttpClient;
import okhttp3.Call;

import org.json.JSONObject;

import abtest.AbTestProvider;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import schedulers.RxSchedulers;

public class PreRequestLoader {

    public final static String LOG_TAG = "PreRequestLoader";

    // 单例相关变量
    public static volatile PreRequestLoader INSTANCE;
    // 正在执行的请求
    public Map<String, Call> runningCalls = new HashMap<>();
    // 全局预请求的配置，每次请求都会实时的进行匹配操作
    public List<PrefetchConfig> globalConfigList;
    // 业务自己配置的动态预请求的配置
    public List<PrefetchConfig> bizConfigs = new ArrayList<>();
    // 预请求请求框架的外壳,都是通过该容器进行网络请求的
    public PrefetchRequester requester;
    // 全局的缓存的 Map
    public Map<String, CachedResponse> cacheMap = new HashMap();
    // 全局的管控缓存的机制类
    public PrefetchRecordCacheManager recordCacheManager = new PrefetchRecordCacheManager();
    // 额外参数
    public Map<String, String> extraParams = new HashMap<>();
    // 动态参数处理器
    public Map<String, AbTestProvider> processors = new HashMap<>();
    // 预请求耗时采集配置
    public Map<String, PrefetchRequestDurationConfig> durationConfigs = new HashMap<>();
    // 车型、定位、城市等参数的提供者
    public PrefetchLocationInfo params = new DefaultPrefetchParams();
    // 网络请求客户端
    public OkHttpClient httpClient;
    // 预请求过滤器
    public IPreRequestFilter preRequestFilter;
    // 需要排除的 key
    public String[] excludedKeys;
    // 预请求钩子
    public PrefetchGate hookListener;
    // 预请求的监控
    public PrefetchMonitor monitor;

    public static PreRequestLoader getInstance() {
        if (INSTANCE == null) {
            synchronized (PreRequestLoader.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PreRequestLoader();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Null or empty JSON leaves globalConfigList unchanged, and a parse failure propagates to the
     * caller.
     */
    private void parseConfigJson(String configJson) throws Exception {
        try {
            if (TextUtils.isEmpty(configJson)) {
                return;
            }
            globalConfigList = JsonUtil.parseList(configJson, PrefetchConfig.class);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 发起预请求
     */
    public void executePreRequest(PrefetchConfig config, JSONObject jsonParams, String ttiTrackId, String vehicleClass, Map<String, Object> obj) {
        PrefetchInfo info = new PrefetchInfoBuilder(config, jsonParams, obj).build();
        info.setTtiTrackId(ttiTrackId);
        info.setVehicleClass(vehicleClass);
        info.setPreRequestSource(config.getPreRequestSource());
        // A record for this URL still in START status means the same request is in flight, so
        // nothing more is done.
        PrefetchRecord prefetchRecord = PrefetchLogger.findRecord(info.getUrl());
        if (prefetchRecord != null && prefetchRecord.getStatus() == PrefetchRecord.PREFETCH_STATUS.START) {
            return;
        }
        // 预请求的缓存时间
        int globalConfigDurationTime = config.getGlobalConfigDuration();
        // A business duration above zero wins; otherwise the global one is used. For example,
        // business 0 and global 30 gives 30, while business 10 gives 10.
        int bizCustomDurationTime = config.getBizCustomDuration() > 0 ? config.getBizCustomDuration() : globalConfigDurationTime;
        PrefetchRecord record = PrefetchLogger.createRecord(config.getRouter(), info, bizCustomDurationTime, config.isRequestParamNeedSort(), config.getQueryIgnoredKeys());
        // When RecordSkipChecker rejects the record, the method returns before any request is sent
        // or any record is saved.
        if (RecordSkipChecker.shouldSkip(config.getRouter(), record)) return;
        // 读取内存中是否存在日志记录 如果存在日志记录 就会忽略本次请求
        PrefetchRecord cachedRecord = PreRequestLoader.getInstance().getRecordCacheManager().getRecord(record.getBodyHash());
        // The existing record is marked cancelled, a monitor event is reported, and this request
        // is not sent.
        if (cachedRecord != null) {
            cachedRecord.setCancelled(true);
            PrefetchMonitors.reportPreRequest("预请求发起时，存在缓存数据", config, "");
            return;
        }
        // The same body hash keys the cached-record lookup above and is set as the request id.
        info.setRequestId(record.getBodyHash());
        Call call = requester.dispatch(info);
        // A null call is not tracked, so cancelRequest cannot reach it, but the record is still
        // saved and the start is still reported. A later dispatch for the same URL replaces the
        // earlier call in runningCalls.
        if (call != null) {
            runningCalls.put(info.getUrl(), call);
        }
        PrefetchLogger.saveRecord(config.getRouter(), record);
        PrefetchMonitors.reportPreRequest("预请求开始", config, "");
    }

    /**
     * 移除对应的 config
     *
     * @param router
     */
    public void removeBizConfig(String router) {
        // Nothing happens if the list is empty or holds no config for router; otherwise only the
        // first match is removed.
        if (bizConfigs == null || bizConfigs.size() <= 0) {
            return;
        }
        PrefetchConfig config = findConfigByRouter(bizConfigs, router);
        if (config == null) {
            return;
        }
        bizConfigs.remove(config);
    }

    /**
     * 添加业务配置
     *
     * @param config
     */
    public void addBizConfig(@NonNull PrefetchConfig config) {
        // A config whose router is already present replaces that entry at the same index;
        // otherwise it is appended. The list therefore keeps insertion order with one entry per
        // router.
        if (config == null) return;
        if (bizConfigs == null) {
            bizConfigs = new ArrayList<>();
        }
        if (bizConfigs.size() > 0) {
            int index = -1;
            for (int i = 0; i < bizConfigs.size(); i++) {
                PrefetchConfig bizConfig = bizConfigs.get(i);
                if (bizConfig != null && TextUtils.equals(bizConfig.getRouter(), config.getRouter())) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                bizConfigs.set(index, config);
            } else {
                bizConfigs.add(config);
            }
        } else {
            bizConfigs.add(config);
        }
    }

    /**
     * 注册参数处理器
     *
     * @param processors 相关参数类
     */
    public void setProcessors(Map<String, AbTestProvider> processors) {
        this.processors = processors;
    }

    /**
     * 设置注入参数
     *
     * @param params 入参 {@link PrefetchLocationInfo}
     */
    public PreRequestLoader setParams(PrefetchLocationInfo params) {
        this.params = params;
        return this;
    }

    /**
     * 注册按路由提供预请求参数的 provider，与 init 传入的参数集合合并
     *
     * @param registry 参数 provider 注册表 {@link PrefetchParamRegistry}
     */
    public PreRequestLoader setParamRegistry(PrefetchParamRegistry registry) {
        // Copies the registry's providers into cacheMap, which after init is the caller's own map.
        cacheMap.putAll(registry.getProviders());
        return this;
    }

    /**
     * 设置预请求过滤器
     *
     * @param filter 过滤器 {@link IPreRequestFilter}
     */
    public PreRequestLoader setPreRequestFilter(IPreRequestFilter filter) {
        this.preRequestFilter = filter;
        return this;
    }

    /**
     * 设置预请求排除的 key
     *
     * @param keys 需要排除的key
     */
    public void setExcludedKeys(String[] keys) {
        // Stored as given; a later init overwrites it.
        excludedKeys = keys;
    }

    /**
     * 设置预请求钩子
     *
     * @param listener {@link PrefetchGate}
     */
    public PreRequestLoader setHookListener(PrefetchGate listener) {
        this.hookListener = listener;
        return this;
    }

    /**
     * 设置外部监控
     *
     * @param preRequestMonitor {@link PrefetchMonitor}
     */
    public PreRequestLoader setMonitor(PrefetchMonitor preRequestMonitor) {
        this.monitor = preRequestMonitor;
        return this;
    }

    /**
     * 设置耗时采集的站点
     *
     * @param durationConfigs 耗时采集的站点相关配置 {@link PrefetchRequestDurationConfig}
     */
    public void setDurationConfigs(Map<String, PrefetchRequestDurationConfig> durationConfigs) {
        this.durationConfigs = durationConfigs;
    }

    /**
     * 注册处理器
     *
     * @param key       item
     * @param provider 对应的实际类 {@link AbTestProvider};
     * @return this
     */
    public PreRequestLoader registerProcessor(String key, AbTestProvider provider) {
        processors.put(key, provider);
        return this;
    }

    /**
     * 取消相关预请求
     *
     * @param key url
     */
    public void cancelRequest(String key) {
        Call call = runningCalls.get(key);
        if (call != null) {
            // Does nothing for a URL with no tracked call.
            call.cancel();
        }
    }

    /**
     * 获取 PrefetchRecordCacheManager
     *
     * @return {@link PrefetchRecordCacheManager}
     */
    public PrefetchRecordCacheManager getRecordCacheManager() {
        return recordCacheManager;
    }

    /**
     * 获取 PrefetchConfig list
     *
     * @return PrefetchConfig list 动态配置相关类
     * @see PrefetchConfig
     */
    public List<PrefetchConfig> getBizConfigs() {
        return bizConfigs;
    }

    /**
     * 获取动态参数处理类
     *
     * @return map {@link AbTestProvider}
     */
    public Map<String, AbTestProvider> getProcessors() {
        return processors;
    }


    /**
     * 获取 PrefetchLocationInfo
     *
     * @return {@link PrefetchLocationInfo}
     */
    public PrefetchLocationInfo getParams() {
        return params;
    }

    /**
     * 获取网络请求客户端
     *
     * @return {@link b0}
     */
    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * 获取预请求过滤器
     *
     * @return {@link IPreRequestFilter}
     */
    public IPreRequestFilter getPreRequestFilter() {
        return preRequestFilter;
    }

    /**
     * 获取需要排除的 key
     *
     * @return String[] list
     */
    public String[] getExcludedKeys() {
        return excludedKeys;
    }

    /**
     * 获取 PrefetchGate
     *
     * @return {@link PrefetchGate}
     */
    public PrefetchGate getHookListener() {
        return hookListener;
    }

    /**
     * 获取 PrefetchMonitor 用于内部监控使用
     *
     * @return {@link PrefetchMonitor};
     */
    public PrefetchMonitor getMonitor() {
        return monitor;
    }

    /**
     * Scans all business configs and keeps the last one whose router matches, then falls back to
     * the first global match. An empty router skips the business scan, but the global lookup still
     * compares against it.
     */
    public PrefetchConfig findBizConfig(String router) {
        PrefetchConfig config = null;
        if (!TextUtils.isEmpty(router) && bizConfigs.size() > 0) {
            for (PrefetchConfig prefetchConfig : bizConfigs) {
                if (prefetchConfig != null && TextUtils.equals(prefetchConfig.getRouter(), router)) {
                    config = prefetchConfig;
                }
            }
        }
        if (config == null) {
            // 业务侧没有匹配的采用全局的匹配方案
            config = findConfigByRouter(globalConfigList, router);
        }
        return config;
    }

    /**
     * 查找router
     *
     * @param router 匹配的router
     * @return 对应 router 的预请求 config
     */
    public final PrefetchConfig findConfigByRouter(List<PrefetchConfig> configs, String router) {
        // Returns the first non-null config with an equal router. A null list, an empty list or no
        // match gives null.
        if (configs == null || configs.size() == 0) {
            return null;
        }
        for (PrefetchConfig config : configs) {
            if (config == null) {
                continue;
            }
            if (TextUtils.equals(config.getRouter(), router)) {
                return config;
            }
        }
        return null;
    }

    /**
     * Makes two passes. The first looks for a config whose urlPath equals or is contained in url
     * and whose router equals router; the second takes the first config whose urlPath alone
     * matches. For example, urlPath "/api/list" matches url "/v2/api/list/detail", and with router
     * "/home" a config for "/home" is preferred over an earlier one for "/shop". Configs with an
     * empty urlPath never match.
     */
    public final PrefetchConfig findConfigByUrl(List<PrefetchConfig> configs, String url, String router) {
        if (configs == null || configs.size() == 0 || TextUtils.isEmpty(url)) {
            return null;
        }
        for (PrefetchConfig config : configs) {
            if (config == null || TextUtils.isEmpty(config.getUrlPath())) {
                continue;
            }
            // router 与 urlPath 同时匹配
            if ((TextUtils.equals(config.getUrlPath(), url) || url.contains(config.getUrlPath()))
                    && TextUtils.equals(router, config.getRouter())
            ) {
                return config;
            }
        }
        for (PrefetchConfig config : configs) {
            if (config == null || TextUtils.isEmpty(config.getUrlPath())) {
                continue;
            }
            // urlPath 匹配
            if (TextUtils.equals(config.getUrlPath(), url) || url.contains(config.getUrlPath())) {
                return config;
            }
        }
        return null;
    }

    /**
     * 获取全局预请求配置
     *
     * @return List<PrefetchConfig> 返回全局预请求配置 如果请求的时候 业务侧没有配置相关的动态信息 则采用这里的配置，否则采用业务配置
     */
    public List<PrefetchConfig> getGlobalConfigList() {
        return globalConfigList;
    }

    /**
     * 获取用于采集站点耗时的配置相关类
     *
     * @return Map<String, PrefetchRequestDurationConfig>
     */
    public Map<String, PrefetchRequestDurationConfig> getDurationConfigs() {
        return durationConfigs;
    }

    /**
     * 获取额外参数
     *
     * @return Map<String, String>
     */
    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    /**
     * 获取 cache 用于预请求结果的缓存
     *
     * @return Map<String, CachedResponse>
     */
    public Map<String, CachedResponse> getCacheMap() {
        return cacheMap;
    }

    public PrefetchConfig findConfig(String router, String url) {
        PrefetchConfig config = null;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String urlString = uri.getPath();
                if (!TextUtils.isEmpty(urlString)) {
                    config = findConfigByUrl(bizConfigs, urlString, router);
                    if (config == null) {
                        config = findConfigByUrl(globalConfigList, urlString, router);
                    }
                }
            }
        }
        if (config == null) {
            // 没有命中 url 的采用全局的匹配方案
            config = findConfigByRouter(globalConfigList, router);
        }

        return config;
    }

    /**
     * Must run before executePreRequest, which uses requester. The excluded keys are comma-separated:
     * "a,b" gives ["a","b"], and an empty string gives an empty array rather than null. The global
     * list is taken from RouteConfigHolder here; assetManager is not used.
     */
    public PreRequestLoader init(OkHttpClient client, Map<String, CachedResponse> cacheMap,
                                 Map<String, String> urlParams,
                                 String excludedStringPath, AssetManager assetManager) {
        this.httpClient = client;
        // Keeps the caller's map itself and replaces the existing one, so anything
        // setParamRegistry added before this point is not in the new map.
        this.cacheMap = cacheMap;
        this.extraParams = urlParams;
        if (!TextUtils.isEmpty(excludedStringPath)) {
            excludedKeys = excludedStringPath.split(",");
        } else {
            excludedKeys = new String[0];
        }
        requester = new PrefetchRequester(client);
        // loadConfigAsync may later replace the list parsed here.
        RouteConfigHolder.Companion companion = RouteConfigHolder.Companion;
        String routeConfigJson = companion.getRouteConfigJson();
        globalConfigList = JsonUtil.parseList(routeConfigJson, PrefetchConfig.class);
        return this;
    }


    /**
     * Reads pre_request_config.json on an IO thread and parses it on the main thread, replacing
     * globalConfigList. Empty content keeps the current list, and the error handler swallows read
     * or parse failures.
     */
    @SuppressLint("CheckResult")
    public final void loadConfigAsync(AssetManager assetManager) {
        Observable.<String>create(emitter -> readConfigAsset(assetManager, emitter))
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(data -> parseConfigJson(data), throwable -> {
                    // 读取或解析失败时保留 init 时解析的全局配置
                });
    }

    private static void readConfigAsset(AssetManager assetManager, ObservableEmitter<String> emitter) throws Exception {
        String data = AssetReader.readAssetFile("pre_request_config.json", assetManager);
        emitter.onNext(data);
    }
}
