/*
 * Deduplicates and runs prefetch requests, with workers grouped by biz in a static concurrent map.
 * prefetchApiNet reads the query value as one object or an array of objects holding a prefetchKey.
 * It decorates each key, skips keys a worker already covers, places the rest into the params at a
 * dotted path, and starts a worker that owns those keys. The query methods scan a biz's workers,
 * decorating the raw key with each worker's own decorator, and return the first fresh data.
 * removePrefetchResponse drops a key, prunes destroyed workers and removes empty groups, while the
 * destroy methods cancel workers and clear lists.
 */
package cn.DorteMex.rn.prefetch;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.util.TextUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrefetchWorkerPool {
    /**
     * Maps each biz, passed through TextUtil.safeString, to its workers; every lookup shown
     * applies the same normalization.
     */
    private static final ConcurrentHashMap<String, List<PrefetchWorker>> workerGroupMap = new ConcurrentHashMap<>();

    private static final String PREFETCH_KEY = "prefetchKey";
    /**
     * Escaped because String.split takes a regex, and a bare dot would match every character.
     */
    private static final String SEPARATE_DOT = "\\.";

    private static volatile PrefetchWorkerPool instance;

    /** Workers live in the shared static group map, so one pool instance serves every caller. */
    public static PrefetchWorkerPool getInstance() {
        if (instance == null) {
            synchronized (PrefetchWorkerPool.class) {
                if (instance == null) {
                    instance = new PrefetchWorkerPool();
                }
            }
        }
        return instance;
    }

    private PrefetchWorker createPrefetchWorker(PrefetchApiNetRequestEntity prefetchApiNetRequest,
                                                JSONObject requestParams,
                                                List<String> workerPrefetchKeyList,
                                                IKeyDecorator keyDecorator,
                                                IResponseResolver responseResolver) {
        // The worker is registered before the caller starts it. Since it starts in waitLoad,
        // concurrent duplicate checks already treat its keys as in effect.
        PrefetchWorker prefetchWorker = new PrefetchWorker(prefetchApiNetRequest,
                requestParams,
                workerPrefetchKeyList,
                keyDecorator,
                responseResolver);
        String biz = TextUtil.safeString(prefetchApiNetRequest.biz);
        // The per-biz list is a copy-on-write list, so concurrent adds and removes on the same biz
        // are safe.
        List<PrefetchWorker> prefetchWorkerList = getPrefetchWorkerList(biz);
        prefetchWorkerList.add(prefetchWorker);
        return prefetchWorker;
    }

    /**
     * 查询是否存在有效的预请求缓存
     *
     * @param uniqueKey 预请求关键字
     * @return true = 存在有效的预请求缓存
     */
    private boolean existEffectPrefetchCache(String biz, String uniqueKey) {
        // Asking about a biz with no group creates an empty group as a side effect.
        List<PrefetchWorker> prefetchWorkerList = getPrefetchWorkerList(biz);
        if (prefetchWorkerList.isEmpty()) {
            return false;
        }
        for (PrefetchWorker prefetchWorker : prefetchWorkerList) {
            // isInEffect removes the key from a worker when it no longer counts, so this scan also
            // prunes stale keys.
            if (prefetchWorker != null && prefetchWorker.isInEffect(uniqueKey)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 批量预请求查询参数
     *
     * @param queryParamValue 查询参数
     * @return [ { "prefetchKey":"three" } ]
     */
    private Object getBatchPrefectQueryParam(@NonNull IKeyDecorator keyDecorator,
                                             String biz,
                                             @NonNull List<String> workerPrefetchKeyList,
                                             @NonNull String queryParamValue) {
        JSONArray queryParamArray = null;
        try {
            queryParamArray = new JSONArray(queryParamValue);
            if (queryParamArray.length() > 0) {
                // Walks backwards so remove(i) shifts only entries already visited. For
                // [{"prefetchKey":"a"}, 5, {"x":1}], indexes 2 and 1 are removed, and "a" stays
                // unless a worker already covers it.
                for (int i = queryParamArray.length() - 1; i >= 0; i--) {
                    Object arrayEntity = queryParamArray.get(i);
                    if (arrayEntity instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) arrayEntity;
                        if (jsonObject.has(PREFETCH_KEY)) {
                            String uniqueKey = jsonObject.getString(PREFETCH_KEY);
                            String storageKey = keyDecorator.decorateKey(uniqueKey);
                            if (existEffectPrefetchCache(biz, storageKey)) {
                                queryParamArray.remove(i);
                            } else {
                                //将uniqueKey缓存起来，防止重复请求网络
                                workerPrefetchKeyList.add(storageKey);
                            }
                        } else {
                            queryParamArray.remove(i);
                        }
                    } else {
                        queryParamArray.remove(i);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null when parsing fails or no entry is left, and the caller then skips the request.
        return queryParamArray == null || queryParamArray.length() <= 0 ? null : queryParamArray;
    }

    /**
     * Creates and stores an empty group when none exists, so callers always get a list.
     */
    @NonNull
    private List<PrefetchWorker> getPrefetchWorkerList(String biz) {
        String workerBiz = TextUtil.safeString(biz);
        // putIfAbsent keeps one list per biz when two threads create the same biz at once.
        List<PrefetchWorker> prefetchWorkerList = workerGroupMap.get(workerBiz);
        if (prefetchWorkerList == null) {
            prefetchWorkerList = new CopyOnWriteArrayList<>();
            List<PrefetchWorker> existingList = workerGroupMap.putIfAbsent(workerBiz, prefetchWorkerList);
            if (existingList != null) {
                prefetchWorkerList = existingList;
            }
        }
        return prefetchWorkerList;
    }

    /**
     * 预请求查询参数
     *
     * @param queryParamValue 查询参数 { "prefetchKey":"three" }
     * @return { "prefetchKey":"three" }
     */
    @Nullable
    private Object getSinglePrefectQueryParam(@NonNull IKeyDecorator keyDecorator,
                                              String biz,
                                              @NonNull List<String> workerPrefetchKeyList,
                                              @NonNull String queryParamValue) {
        // If parsing fails, the result is null. If reading the key fails after parsing, the object
        // is returned with no key added, and the caller rejects it because the key list is empty.
        JSONObject queryParamObj = null;
        try {
            queryParamObj = new JSONObject(queryParamValue);
            if (!queryParamObj.has(PREFETCH_KEY)) {
                return null;
            }
            String uniqueKey = queryParamObj.getString(PREFETCH_KEY);
            String storageKey = keyDecorator.decorateKey(uniqueKey);
            if (existEffectPrefetchCache(biz, storageKey)) {
                return null;
            }
            //将uniqueKey缓存起来，防止重复请求网络
            workerPrefetchKeyList.add(storageKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return queryParamObj;
    }

    /**
     * 按队列参数更新到查询参数
     */
    @NonNull
    private JSONObject insertQueryParams(@Nullable String params,
                                         @NonNull String queryParamKey,
                                         @NonNull Object queryParamObj) throws JSONException {
        // For example, key "data.query" and params {"data":{"a":1}} give
        // {"data":{"a":1,"query":obj}}. A non-object value on the path is replaced by a new
        // object, and the last segment overwrites any existing value.
        String[] keyArray = queryParamKey.split(SEPARATE_DOT);
        JSONObject paramsObj;
        if (TextUtils.isEmpty(params)) {
            paramsObj = new JSONObject();
        } else {
            paramsObj = new JSONObject(params);
        }
        JSONObject currentParams = paramsObj;
        for (int keyIndex = 0; keyIndex < keyArray.length; keyIndex++) {
            String key = keyArray[keyIndex];
            if (keyIndex == keyArray.length - 1) {
                currentParams.put(key, queryParamObj);
            } else {
                if (currentParams.has(key)) {
                    Object entity = currentParams.get(key);
                    if (entity instanceof JSONObject) {
                        currentParams = (JSONObject) entity;
                    } else {
                        JSONObject newParams = new JSONObject();
                        currentParams.put(key, newParams);
                        currentParams = newParams;
                    }
                } else {
                    JSONObject childJsonObj = new JSONObject();
                    currentParams.put(key, childJsonObj);
                    currentParams = childJsonObj;
                }
            }
        }
        return paramsObj;
    }

    /**
     * 销毁预请求
     */
    public void destroy(String biz) {
        // Unlike removePrefetchResponse, the emptied group stays in the map.
        List<PrefetchWorker> prefetchWorkerList = getPrefetchWorkerList(biz);
        if (prefetchWorkerList.isEmpty()) {
            return;
        }
        for (PrefetchWorker prefetchWorker : prefetchWorkerList) {
            if (prefetchWorker != null) {
                prefetchWorker.destroy();
            }
        }
        prefetchWorkerList.clear();
    }

    /**
     * 预请求API网络请求。
     *
     * @param prefetchApiNetRequest 预请求实体
     * @param responseResolver      预请求返回参数解析器
     * @param keyDecorator          预请求关键字装饰器
     */
    public void prefetchApiNet(@NonNull PrefetchApiNetRequestEntity prefetchApiNetRequest,
                               @Nullable IResponseResolver responseResolver,
                               @Nullable IKeyDecorator keyDecorator) {
        String url = prefetchApiNetRequest.url;
        String params = prefetchApiNetRequest.params;
        String queryParamKey = prefetchApiNetRequest.queryParamKey;
        String queryParamValue = prefetchApiNetRequest.queryParamValue;
        String biz = prefetchApiNetRequest.biz;

        // Without a URL, query key and query value, nothing is prefetched.
        if (TextUtils.isEmpty(url)
                || TextUtils.isEmpty(queryParamKey)
                || TextUtils.isEmpty(queryParamValue)) {
            return;
        }
        // The decorator is stored in the worker, so later lookups decorate raw keys the same way.
        if (keyDecorator == null) {
            keyDecorator = new PrefetchKeyDecorator(prefetchApiNetRequest.requireUser,
                    prefetchApiNetRequest.requireCar,
                    prefetchApiNetRequest.requireLocation);
        }
        // Filled by the helpers with keys not yet covered, then handed to the worker as its own
        // key list.
        List<String> workerPrefetchKeyList = new ArrayList<>();
        Object queryParamObj = null;
        // A value starting with "[" is treated as a batch array; a single object is expected
        // otherwise.
        if (!queryParamValue.trim().startsWith("[")) {
            queryParamObj = getSinglePrefectQueryParam(keyDecorator, biz, workerPrefetchKeyList, queryParamValue);
        } else {
            queryParamObj = getBatchPrefectQueryParam(keyDecorator, biz, workerPrefetchKeyList, queryParamValue);
        }
        //假如没有预约 不创建ApiPrefetch 直接走正常逻辑
        if (queryParamObj == null || workerPrefetchKeyList.size() == 0) {
            return;
        }
        try {
            JSONObject jsonObject = insertQueryParams(params, queryParamKey, queryParamObj);
            // The top-level "_homePrefetch" entry is stripped before the params become the request
            // body.
            if (jsonObject.has("_homePrefetch")) {
                jsonObject.remove("_homePrefetch");
            }
            PrefetchWorker prefetchWorker = createPrefetchWorker(prefetchApiNetRequest,
                    jsonObject,
                    workerPrefetchKeyList,
                    keyDecorator,
                    responseResolver);
            prefetchWorker.doStartLoadWork();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询预请求详情，包含是否命中和数据，并且告知是否过期。
     *
     * @param biz      预请求种类
     * @param rawKey   预请求关键字
     * @return 预请求查询详情
     */
    @NonNull
    public PrefetchQueryResult queryPrefetchDetail(String biz, String rawKey) {
        PrefetchQueryResult notMatchedDetail = new PrefetchQueryResult(false, null, false, 0L);
        List<PrefetchWorker> prefetchWorkerList = getPrefetchWorkerList(biz);
        if (prefetchWorkerList.isEmpty()) {
            return notMatchedDetail;
        }
        // Scans a snapshot, so workers added or removed during the scan do not change it.
        List<PrefetchWorker> copyList = new ArrayList<>(prefetchWorkerList);
        PrefetchQueryResult detail = null;
        /*
        1.遍历所有PrefetchWorker
        2.找到所有命中的PrefetchWorker
        3.优先返回第一个命中且有数据的详情
         */
        for (PrefetchWorker prefetchWorker : copyList) {
            if (prefetchWorker == null) {
                continue;
            }
            IKeyDecorator keyDecorator = prefetchWorker.getKeyDecorator();
            String storageKey = keyDecorator.decorateKey(rawKey);
            PrefetchQueryResult queryDetail = prefetchWorker.queryDetail(storageKey, rawKey);
            if (!queryDetail.hit) {
                continue;
            }
            if (queryDetail.data != null) {
                return queryDetail;
            }
            if (detail == null) {
                detail = queryDetail;
            }
        }
        return detail != null ? detail : notMatchedDetail;
    }

    /**
     * 查询预请求响应数据，没找到返回null。
     * 只返回第一个数据。
     *
     * @param biz    预请求种类
     * @param rawKey 预请求关键字
     * @return 响应数据
     */
    @Nullable
    public String queryPrefetchResponse(String biz, String rawKey) {
        List<PrefetchWorker> prefetchWorkerList = getPrefetchWorkerList(biz);
        if (prefetchWorkerList.isEmpty()) {
            return null;
        }
        List<PrefetchWorker> copyList = new ArrayList<>(prefetchWorkerList);
        for (PrefetchWorker prefetchWorker : copyList) {
            if (prefetchWorker == null) {
                continue;
            }
            IKeyDecorator keyDecorator = prefetchWorker.getKeyDecorator();
            String storageKey = keyDecorator.decorateKey(rawKey);
            // Loading workers are passed over here, so only fresh data is returned.
            if (prefetchWorker.isInEffectResponse(storageKey)) {
                return prefetchWorker.getResponse(rawKey);
            }
        }
        return null;
    }

    /**
     * 移除预请求生成的一个缓存响应，并且和预请求种类关联销毁。
     *
     * @param biz    预请求种类
     * @param rawKey 预请求关键字
     */
    public void removePrefetchResponse(String biz, String rawKey) {
        List<PrefetchWorker> prefetchWorkerList = getPrefetchWorkerList(biz);
        if (prefetchWorkerList.isEmpty()) {
            return;
        }
        List<PrefetchWorker> copyList = new ArrayList<>(prefetchWorkerList);
        for (PrefetchWorker prefetchWorker : copyList) {
            if (prefetchWorker == null) {
                continue;
            }
            IKeyDecorator keyDecorator = prefetchWorker.getKeyDecorator();
            String storageKey = keyDecorator.decorateKey(rawKey);
            // A worker destroys itself once its last key is removed, including a worker whose list
            // was already empty. Destroyed workers are then taken out of the group.
            prefetchWorker.removeCachedResponse(storageKey);
            if (prefetchWorker.isDestroyed()) {
                prefetchWorkerList.remove(prefetchWorker);
            }
        }
        // The group is removed from the map only when no workers are left.
        if (prefetchWorkerList.isEmpty()) {
            workerGroupMap.remove(TextUtil.safeString(biz));
        }
    }

    /**
     * 销毁所有预请求任务。
     */
    public void destroy() {
        // Every worker is destroyed and every list cleared before the map itself is emptied.
        if (workerGroupMap.isEmpty()) {
            return;
        }
        for (Map.Entry<String, List<PrefetchWorker>> entry : workerGroupMap.entrySet()) {
            List<PrefetchWorker> prefetchWorkerList = entry.getValue();
            if (prefetchWorkerList == null || prefetchWorkerList.isEmpty()) {
                continue;
            }
            for (PrefetchWorker prefetchWorker : prefetchWorkerList) {
                if (prefetchWorker != null) {
                    prefetchWorker.destroy();
                }
            }
            prefetchWorkerList.clear();
        }
        workerGroupMap.clear();
    }
}
