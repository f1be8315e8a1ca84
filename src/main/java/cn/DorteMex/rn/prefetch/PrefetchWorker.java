/*
 * Runs one prefetch network request on a shared thread pool and holds its response for a list of
 * decorated keys until the response expires or every key is gone. The constructor leaves the
 * worker in waitLoad. doStartLoadWork moves it to loading and submits run, whose bridge callback
 * stores the serialized result and its time, then marks the worker loaded unless it was destroyed.
 * The query methods check key membership, state and age, and drop keys that no longer count.
 * removeCachedResponse destroys the worker once its key list is empty.
 */
package cn.DorteMex.rn.prefetch;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.bridge.jsbridge.entity.JSApiNetReqEntity;
import cn.DorteMex.bridge.jsbridge.entity.JSApiResEntity;
import cn.DorteMex.bridge.jsbridge.module.JBCallback;
import cn.DorteMex.bridge.jsbridge.module.WebModuleHelper;
import app.imageutil.JsonUtils;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class PrefetchWorker implements Runnable {
    private static final String TAG = "PrefetchWorker";

    private static final ThreadFactory FACTORY = r -> {
        Thread thread = new Thread(r);
        thread.setName("prefetch-pool-" + thread.getId());
        return thread;
    };

    /**
     * No core threads and a SynchronousQueue, so each submit goes to an idle thread or starts a
     * new one, and idle threads end after 60 seconds.
     */
    private static ExecutorService threadPoolExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
            60L, TimeUnit.SECONDS, new SynchronousQueue<>(), FACTORY);

    /**
     * Thirty seconds in milliseconds, used when the request gives no positive expiry.
     */
    private static final long DEFAULT_EXPIRE_TIME = 30 * 1000;

    /**
     * Decorated keys this worker answers for, held by reference. Every removal here changes the
     * caller's list, and an empty list lets removeCachedResponse destroy the worker.
     */
    private final List<String> workerPrefetchKeyList;

    public enum State {
        waitLoad, loading, loaded, destroyed
    }

    private final PrefetchApiNetRequestEntity prefetchApiNetRequest;

    private final JSONObject requestParams;

    private final IKeyDecorator keyDecorator;

    private final IResponseResolver responseResolver;

    private Future<?> future;

    /**
     * Volatile, like the response fields below, so query callers on other threads see writes made
     * by the request callback.
     */
    private volatile State state;

    private volatile String responseBody;

    /**
     * Stays 0 until a non-empty result is stored, so a loaded worker without a body fails every
     * age check.
     */
    private volatile long responseTime;

    private final long expirationPeriod;

    public PrefetchWorker(PrefetchApiNetRequestEntity prefetchApiNetRequest,
                          JSONObject requestParams,
                          List<String> workerPrefetchKeyList,
                          IKeyDecorator keyDecorator,
                          IResponseResolver responseResolver) {
        this.prefetchApiNetRequest = prefetchApiNetRequest;
        this.requestParams = requestParams;
        this.workerPrefetchKeyList = workerPrefetchKeyList;
        this.keyDecorator = keyDecorator;
        this.responseResolver = responseResolver;
        // expireTime is in seconds and is truncated to milliseconds: 1.5 gives 1500, while 0, a
        // negative value or 0.0004 (which truncates to 0) fall back to 30000.
        long tempTime = (long) (prefetchApiNetRequest.expireTime * 1000.0);
        expirationPeriod = tempTime > 0 ? tempTime : DEFAULT_EXPIRE_TIME;
        doWaitForLoadWork();
    }

    private void setState(State state) {
        this.state = state;
    }

    private void doDestroyWork() {
        if (future != null) {
            // Interrupts the running request; a callback that still arrives leaves the state
            // destroyed.
            future.cancel(true);
        }
    }

    /**
     * Synchronized with destroy, so a late callback cannot turn a destroyed worker back into
     * loaded.
     */
    private synchronized void doDataLoadFinishWork() {
        if (state != State.destroyed) {
            setState(State.loaded);
        }
    }

    private void doWaitForLoadWork() {
        setState(State.waitLoad);
    }

    public void doStartLoadWork() {
        // With no executor, the worker is marked loaded at once and never gets a response body.
        if (threadPoolExecutor != null) {
            // The state is set before submit, so a very fast callback that marks it loaded is
            // not overwritten with loading.
            setState(State.loading);
            future = threadPoolExecutor.submit(this);
        } else {
            doDataLoadFinishWork();
        }
    }

    @NonNull
    public IKeyDecorator getKeyDecorator() {
        return keyDecorator;
    }

    /**
     * Returns null until a body has arrived. With a resolver, rawKey selects what to return from
     * the stored body.
     */
    public String getResponse(String rawKey) {
        if (responseBody == null) {
            return null;
        }
        if (responseResolver != null) {
            return responseResolver.resolve(responseBody, rawKey);
        }
        return responseBody;
    }

    public boolean isDestroyed() {
        return state == State.destroyed;
    }

    /**
     * Pending states count as in effect so the pool does not request the same key twice. A loaded
     * worker counts only inside its expiry window. Any key that does not count, destroyed
     * included, is dropped from the list.
     */
    public boolean isInEffect(String uniqueKey) {
        if (TextUtils.isEmpty(uniqueKey)) {
            return false;
        }
        if (!workerPrefetchKeyList.contains(uniqueKey)) {
            return false;
        }
        boolean effect = false;
        switch (state) {
            case waitLoad:
            case loading:
                effect = true;
                break;
            case loaded:
                //判断最新获取到的响应数据是否在有效期内
                long interval = System.currentTimeMillis() - responseTime;
                effect = interval < expirationPeriod;
                break;
            case destroyed:
                break;
        }
        if (!effect) {
            loseEffect(uniqueKey);
        }
        return effect;
    }

    public boolean isInEffectResponse(String uniqueKey) {
        if (TextUtils.isEmpty(uniqueKey)) {
            return false;
        }
        if (!workerPrefetchKeyList.contains(uniqueKey)) {
            return false;
        }
        // Unlike isInEffect, only fresh loaded data counts. A key is dropped only when its data
        // has expired, so keys still waiting keep their place.
        boolean effect = state == State.loaded
                && System.currentTimeMillis() - responseTime < expirationPeriod;
        //满足关键字命中，状态为已加载，但因为时间问题响应数据已过期，则也要移除关键字。
        if (!effect && state == State.loaded) {
            loseEffect(uniqueKey);
        }
        return effect;
    }

    /**
     * hit is true for any listed key, even while loading. Data is returned only when loaded and
     * fresh. For example, with expiry 30000 and a response 31000 ms old, the result is hit, no
     * data, expired, and the key is removed.
     */
    public PrefetchQueryResult queryDetail(String uniqueKey, String rawKey) {
        if (TextUtils.isEmpty(uniqueKey) || !workerPrefetchKeyList.contains(uniqueKey)) {
            return new PrefetchQueryResult(false, null, false, 0L);
        }
        boolean isLoaded = state == State.loaded;
        boolean isExpired = isLoaded && (System.currentTimeMillis() - responseTime) >= expirationPeriod;
        String response = isLoaded && !isExpired ? getResponse(rawKey) : null;
        if (isExpired) {
            loseEffect(uniqueKey);
        }
        return new PrefetchQueryResult(true, response, isExpired, responseTime);
    }

    /**
     * 移除关键字，关键字全部移除后销毁worker
     *
     * @param uniqueKey 关键字
     */
    public void removeCachedResponse(String uniqueKey) {
        loseEffect(uniqueKey);
        if (workerPrefetchKeyList.isEmpty()) {
            destroy();
        }
    }

    private void loseEffect(String uniqueKey) {
        workerPrefetchKeyList.remove(uniqueKey);
    }

    public synchronized void destroy() {
        // The state is set before cancelling, inside the same lock as doDataLoadFinishWork.
        setState(State.destroyed);
        doDestroyWork();
    }

    @Override
    public void run() {
        // args[0] is expected to be the JSON of a JSApiResEntity. Its result field is serialized
        // again and stored. Unparseable, empty or non-string input keeps the old body, but the
        // worker is still marked loaded.
        doRequest(prefetchApiNetRequest, requestParams, args -> {
            if (args[0] instanceof String) {
                String temp = (String) args[0];
                JSApiResEntity resEntity = JsonUtils.fromJson(temp, JSApiResEntity.class);
                if (resEntity != null
                        && resEntity.result != null) {
                    String result = JsonUtils.toJson(resEntity.result);
                    if (!TextUtils.isEmpty(result)) {
                        responseBody = result;
                        responseTime = System.currentTimeMillis();
                    }
                }
            }
            doDataLoadFinishWork();
        });
    }

    private void doRequest(@NonNull PrefetchApiNetRequestEntity prefetchApiNetRequest,
                           @NonNull JSONObject requestParams,
                           JBCallback callback) {
        // Always a POST whose body is the JSON of requestParams. The request entity's own JSON
        // serves as the callback name.
        JSApiNetReqEntity jsApiNetReqEntity = new JSApiNetReqEntity();
        jsApiNetReqEntity.url = prefetchApiNetRequest.url;
        jsApiNetReqEntity.flag = 2;
        jsApiNetReqEntity.method = "POST";
        jsApiNetReqEntity.headers = prefetchApiNetRequest.headers;
        jsApiNetReqEntity.requestBody = requestParams.toString();
        JSApiResEntity resultBody = new JSApiResEntity();
        final String callbackName = JsonUtils.toJson(jsApiNetReqEntity);
        final String bridgeName = "NetPrefetchAsyncBridge";
        try {
            // A missing URL, or an exception from the bridge, is reported through
            // setNetworkRequestCallback with errorMessage set, and no request is sent.
            if (TextUtils.isEmpty(jsApiNetReqEntity.url)) {
                resultBody.errorMessage = "参数异常";
                WebModuleHelper.getInstance().setNetworkRequestCallback(callbackName, bridgeName, null, resultBody, callback);
                return;
            }
            WebModuleHelper.getInstance()
                    .apiNetworkRequestFormJson(callbackName, bridgeName,
                            jsApiNetReqEntity, resultBody, callback);
        } catch (Exception e) {
            e.printStackTrace();
            resultBody.errorMessage = e.getMessage();
            WebModuleHelper.getInstance()
                    .setNetworkRequestCallback(callbackName, bridgeName, null, resultBody, callback);
        }
    }
}
