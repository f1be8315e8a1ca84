/*
 * Fetches A/B test assignments from a server, keeps them in a local store, and answers group
 * lookups from that store. fetchFromServer posts area info, plus one test code when fetchAsync set
 * it. A successful general fetch replaces the store, reports results in batches, and reschedules
 * the periodic refreshTask. A request tied to a callback instead hands that callback the matching
 * group id. updateStatus records each request's state and releases waiters queued by
 * getGroupIdAsync and addEndCallback once a general fetch ends. A network-status subscriber
 * retries a failed fetch, and every lookup hit is reported through trackShunt.
 */
package com.dortemex.ab;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.netstatus.NetStatusSubscriber;

import cn.DorteMex.abtest.ABAppResultDao;
import cn.DorteMex.abtest.ABSceneCode;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.domain.ABAppResultEntity;
import cn.DorteMex.domain.ABResultResponse;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.ApiConfigManager;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ListSplitter;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.NetworkUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import app.core.support.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;

import net.tsz.afinal.common.service.AppStartService;
import net.tsz.afinal.http.RetrofitManager;
import net.tsz.afinal.observable.RetryWhenNetworkException;

import app.location.LocationPrefs;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import app.scheduler.MainScheduler;
import schedulers.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class ABTuhuManager {

    public static final String TAG = ABTuhuManager.class.getName();

    public static final String LAST_TIME_KEY = "abAppTestingLastTime";

    public static final String CACHE_SECONDS_KEY = "ABCacheSeconds";

    /**
     * Declared volatile so the double-checked locking in getInstance never hands out a partly
     * constructed object.
     */
    public static volatile ABTuhuManager instance;

    /**
     * One-shot callback set by fetchAsync. fetchFromServer captures it at the start of a request
     * and the field is cleared when that request ends.
     */
    public ResultCallback2 resultCallback;

    public static boolean enabled = true;

    /**
     * While non-empty, the request asks the server for this code only, and updateStatus leaves
     * lastNetStatus and the waiters untouched. It is reset to "" when a request ends, before the
     * final updateStatus on success or error, but after it on the offline path.
     */
    public String testCode;

    /**
     * Refresh interval in seconds, 1800 by default. It is replaced by the server's value when that
     * value differs from the stored one.
     */
    public long cacheSeconds = 30 * 60;//ABTest数据缓存请求时间

    /**
     * Makes fetchFromServer return early while a request is in flight. fetchAsync clears it to
     * force a new request.
     */
    public boolean requesting = false;//是否在请求数据

    /**
     * Single slot, so a second getGroupIdAsync call before the fetch ends overwrites the first
     * caller, which is then never answered.
     */
    public ResultCallback2 pendingCallback;

    public String pendingTestCode;

    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Reposts itself after each run, so once startRefresh is called it refetches every
     * cacheSeconds seconds (1800 → 1,800,000 ms) until stopRefresh removes it.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            fetchFromServer(0);
            handler.postDelayed(this, cacheSeconds * 1000);
        }
    };

    /**
     * Scans every stored entry and keeps those whose test code starts with "EW_" + sceneCode; for
     * sceneCode "X", the code "EW_X1" is kept and "X1" is not. Returns an empty list when the
     * store has nothing.
     */
    public static List<ABAppResultEntity> getResultsByScene(Context context, @NonNull String sceneCode) {
        List<ABAppResultEntity> results = new ArrayList<>();
        List<ABAppResultEntity> allResults = ABAppResultDao.getInstance().queryAll();
        if (null == allResults || allResults.isEmpty()) {
            return results;
        }
        for (ABAppResultEntity entity : allResults) {
            if (null != entity && !TextUtils.isEmpty(entity.getTestCode()) && entity.getTestCode().startsWith("EW_" + sceneCode)) {
                results.add(entity);
            }
        }
        return results;
    }

    /**
     * ING is set when a request subscribes; SUCCESS or FAILURE is set when it ends.
     */
    public enum ABNetReqStatus {
        ING, SUCCESS, FAILURE
    }

    /**
     * State of the latest request of any kind, including single-code ones; onStatusChange reads
     * it.
     */
    public ABNetReqStatus netStatus;

    /**
     * Updated only while testCode is empty and null until then. getGroupIdAsync and addEndCallback
     * answer immediately only once it is SUCCESS or FAILURE.
     */
    public ABNetReqStatus lastNetStatus;

    public static ABTuhuManager getInstance() {
        if (null == instance) {
            synchronized (ABTuhuManager.class) {
                if (null == instance) {
                    instance = new ABTuhuManager();
                }
            }
        }
        return instance;
    }

    public NetStatusSubscriber statusHandler;

    public void initStatusHandler() {
        // Created by the constructor, so the singleton listens for network changes from the moment
        // it is first obtained.
        statusHandler = new NetStatusSubscriber(this::onStatusChange);
    }


    public ABTuhuManager() {
        initStatusHandler();
    }


    /**
     * On status 4, a failed last request is retried once without extra retries, and after a
     * success the subscriber unregisters, which stops any further retries.
     */
    private void onStatusChange(int NetStatus) {
        if (NetStatus == 4) {
            if (netStatus == ABNetReqStatus.FAILURE) {
                fetchFromServer(0);
            }
            if (netStatus == ABNetReqStatus.SUCCESS) {
                statusHandler.unregister();
            }
        }
    }

    public void saveResults(List<ABAppResultEntity> data) {
        ABAppResultDao.getInstance().replaceAll(data);
    }

    /**
     * Once a general request ends, the pending async caller gets its group id from the store, and
     * every queued end callback runs once before the list is dropped. On failure, that id comes
     * from whatever the store already held, or is -1.
     */
    public void updateStatus(ABNetReqStatus netReqStatus) {
        netStatus = netReqStatus;
        if (TextUtils.isEmpty(testCode)) {
            lastNetStatus = netStatus;
            if (netStatus == ABNetReqStatus.SUCCESS || netStatus == ABNetReqStatus.FAILURE) {
                if (null != pendingCallback) {
                    pendingCallback.onResult(getInstance().getGroupId(pendingTestCode));
                    pendingCallback = null;
                    pendingTestCode = null;
                }

                if (null != endCallbacks && !endCallbacks.isEmpty()) {
                    for (EndCallback endCallback : endCallbacks) {
                        endCallback.end();
                    }
                    endCallbacks.clear();
                    endCallbacks = null;
                }
            }
        }
    }

    /**
     * Answers at once from the store if a general fetch has already ended; otherwise the call is
     * parked until updateStatus releases it.
     */
    public void getGroupIdAsync(String testCode, ResultCallback2 callback) {
        if (null != lastNetStatus && lastNetStatus != ABNetReqStatus.ING) {
            callback.onResult(getInstance().getGroupId(testCode));
        } else {
            this.pendingCallback = callback;
            this.pendingTestCode = testCode;
        }
    }

    /**
     * Start-up fetch of the A/B results, retried up to retryCount times on network errors.
     */
    public void init(int retryCount) {
        // Does nothing if a fetch is already running, since fetchFromServer returns early while
        // requesting is true.
        fetchFromServer(retryCount);
    }

    public void startRefresh() {
        // Calling this twice queues the task twice; stopRefresh removes every queued copy.
        handler.postDelayed(refreshTask, cacheSeconds * 1000);
    }

    public void stopRefresh() {
        handler.removeCallbacks(refreshTask);
        // Also deletes the stored interval, so the next successful general fetch compares the
        // server value against a missing entry.
        SpUtil.remove(CACHE_SECONDS_KEY);
    }

    public void trackResult(String result) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", result);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        String defaultvalue;
        // The event is sent only when the AB_TESTING_SW config is "1", which is also the value
        // used when the config is absent. A JSON error is reported, and the event is still sent
        // with whatever was put.
        defaultvalue = ApiConfigManager.getInstance().getValueOrDefault(APIConfigEnum.AB_TESTING_SW, "1");
        if (TextUtils.equals(defaultvalue, "1")) {
            EventTracker.getInstance().track2("abtesting", jsonObject);
        }
    }

    /**
     * Unlike trackResult, this sends the event without checking the config switch.
     */
    public void trackShunt(String result, int shuntType, String shuntId, String sdkVersion) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", result);
            jsonObject.put("type", "进场景分流");
            jsonObject.put("shuntType", shuntType);
            jsonObject.put("shuntId", shuntId);
            jsonObject.put("sdkVersion", TextUtil.nullToEmpty(sdkVersion));
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        EventTracker.getInstance().track2("abtesting", jsonObject);
    }

    /**
     * Created lazily by addEndCallback and set back to null after updateStatus has run its
     * contents.
     */
    public List<EndCallback> endCallbacks;

    /**
     * Runs the callback right away if a general fetch has already ended; otherwise it is queued
     * until one does.
     */
    public void addEndCallback(EndCallback c) {
        if (null != lastNetStatus && lastNetStatus != ABNetReqStatus.ING) {
            c.end();
        } else {
            if (null == endCallbacks) {
                endCallbacks = new ArrayList<>();
            }
            endCallbacks.add(c);
        }
    }

    /**
     * Picks the first stored entry whose test code equals the argument exactly, reports it, and
     * returns its group id. Returns -1 for an empty code or when no entry matches.
     */
    public int getGroupId(String testCode) {
        if (TextUtils.isEmpty(testCode)) {
            return -1;
        }
        List<ABAppResultEntity> list = queryByTestCode(testCode);

        ABAppResultEntity result = null;
        if (null != list && !list.isEmpty()) {
            int n = list.size();
            for (int i = 0; i < n; i++) {
                ABAppResultEntity item = list.get(i);
                if (item != null && TextUtils.equals(item.getTestCode(), testCode)) {
                    result = item;
                    break;
                }
            }

            // The reported result is the pre-check result when it exists and preCheckStatus is 1,
            // and the plain result otherwise. Nothing is reported when the plain result is null.
            if (null != result && result.getResults() != null) {
                trackShunt(result.getPreCheckResults() != null && result.getPreCheckStatus() == 1 ?
                        result.getPreCheckResults() :
                        result.getResults(), result.getShuntType(), result.getShuntId(), result.getSdkVersion());
            }

        }

        return result != null ? result.getGroupId() : -1;
    }

    /**
     * Same matching and reporting as getGroupId, but it returns the group name and uses null for a
     * blank code or no match.
     */
    public String getGroupName(String testCode) {
        if (TextUtil.isBlankText(testCode)) return null;
        List<ABAppResultEntity> datas = queryByTestCode(testCode);

        ABAppResultEntity result = null;
        if (null != datas && !datas.isEmpty()) {
            int n = datas.size();
            for (int i = 0; i < n; i++) {
                ABAppResultEntity item = datas.get(i);
                if (item != null && TextUtils.equals(item.getTestCode(), testCode)) {
                    result = item;
                    break;
                }
            }

            if (null != result && result.getResults() != null) {
                trackShunt(result.getPreCheckResults() != null && result.getPreCheckStatus() == 1 ?
                        result.getPreCheckResults() :
                        result.getResults(), result.getShuntType(), result.getShuntId(), result.getSdkVersion());
            }

        }

        return result != null ? result.getGroupName() : null;
    }

    /**
     * Narrows the candidates by scene before matching the test code; both arguments must be
     * non-null because getValue is called on them.
     */
    public int getGroupIdForScene(ABSceneCode sceneCode, ABTestCode testCode) {
        if (TextUtil.isBlankText(sceneCode.getValue()) || TextUtil.isBlankText(testCode.getValue())) {
            return -1;
        }
        List<ABAppResultEntity> list = queryByScene(sceneCode);

        ABAppResultEntity result = null;
        if (null != list && !list.isEmpty()) {
            int n = list.size();
            for (int i = 0; i < n; i++) {
                ABAppResultEntity item = list.get(i);
                if (item != null && TextUtils.equals(item.getTestCode(), testCode.getValue())) {
                    result = item;
                    break;
                }
            }

            if (null != result && result.getResults() != null) {
                trackShunt(result.getPreCheckResults() != null && result.getPreCheckStatus() == 1 ?
                        result.getPreCheckResults() :
                        result.getResults(), result.getShuntType(), result.getShuntId(), result.getSdkVersion());
            }

        }

        return result != null ? result.getGroupId() : -1;
    }

    /**
     * Same as getGroupIdForScene without the scene filter, using the enum-typed query.
     */
    public int getGroupIdForTest(ABTestCode testCode) {
        if (TextUtil.isBlankText(testCode.getValue())) {
            return -1;
        }
        List<ABAppResultEntity> list = queryByTest(testCode);

        ABAppResultEntity result = null;
        if (null != list && !list.isEmpty()) {
            int n = list.size();
            for (int i = 0; i < n; i++) {
                ABAppResultEntity item = list.get(i);
                if (item != null && TextUtils.equals(item.getTestCode(), testCode.getValue())) {
                    result = item;
                    break;
                }
            }

            if (null != result && result.getResults() != null) {
                trackShunt(result.getPreCheckResults() != null && result.getPreCheckStatus() == 1 ?
                        result.getPreCheckResults() :
                        result.getResults(), result.getShuntType(), result.getShuntId(), result.getSdkVersion());
            }

        }

        return result != null ? result.getGroupId() : -1;
    }

    public final List<ABAppResultEntity> queryByScene(ABSceneCode sceneCode) {
        return ABAppResultDao.getInstance().queryBySceneCode(sceneCode);
    }

    public final List<ABAppResultEntity> queryByTestCode(String testCode) {
        return ABAppResultDao.getInstance().queryByTestCodeValue(testCode);
    }

    public final List<ABAppResultEntity> queryByTest(ABTestCode testCode) {
        return ABAppResultDao.getInstance().queryByTestCode(testCode);
    }

    /**
     * retryCount is passed to the retry operator. Every exit from this method or from its observer
     * clears requesting, except the early return taken while a request is already in flight.
     */
    public void fetchFromServer(final int retryCount) {
        if (requesting) {
            return;
        }
        requesting = true;
        final Context context = AppContextHolder.getContext();
        // Captured so that the observer answers the callback and code of this request, even if
        // fetchAsync overwrites the fields meanwhile.
        final ResultCallback2 requestCallback = resultCallback;
        final String requestCode = testCode;
        // Offline: fails at once with -1 to the callback. Because updateStatus runs before
        // testCode is cleared, a single-code request leaves lastNetStatus unchanged here.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            requesting = false;
            updateStatus(ABNetReqStatus.FAILURE);
            resultCallback = null;
            testCode = "";
            if (null != requestCallback) {
                requestCallback.onResult(-1);
            }
            return;
        }

        // Province and city names are always sent, as "" when unknown. Their ids are added only
        // when the stored string is non-empty, after being parsed to an integer.
        com.alibaba.fastjson.JSONObject areaInfo = new com.alibaba.fastjson.JSONObject();
        areaInfo.put("province", LocationPrefs.getPp(context, ""));

        String provinceIdStr = LocationPrefs.getProvinceId(context, "");
        if (!TextUtils.isEmpty(provinceIdStr)) {
            areaInfo.put("provinceId", TextUtil.parseIntegerSafe(provinceIdStr));
        }

        areaInfo.put("city", LocationPrefs.getPc(context, ""));

        String cityIdStr = LocationPrefs.getCityId(context, "");
        if (!TextUtils.isEmpty(cityIdStr)) {
            areaInfo.put("cityId", TextUtil.parseIntegerSafe(cityIdStr));
        }
        com.alibaba.fastjson.JSONObject paramJsonObject = new com.alibaba.fastjson.JSONObject();
        paramJsonObject.put("areaInfo", areaInfo);

        if (!TextUtils.isEmpty(testCode)) {
            List<String> codes = new ArrayList<>();
            codes.add(testCode);
            paramJsonObject.put("codes", codes);
        }
        paramJsonObject.put("type", 1);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                paramJsonObject.toString());
        // The request runs on the io scheduler and its results arrive on the main thread, which is
        // also where the refresh handler runs. Network errors are retried as
        // RetryWhenNetworkException(retryCount) decides.
        RetrofitManager.getInstance(9)
                .createService(AppStartService.class)
                .getABAppTestResult(SensorsDataAPI.sharedInstance().getDistinctId(), body)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .retryWhen(new RetryWhenNetworkException(retryCount))
                .subscribe(new Observer<Response<ABResultResponse>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        updateStatus(ABNetReqStatus.ING);
                    }

                    @Override
                    public void onNext(@NotNull Response<ABResultResponse> value) {
                        // An empty or missing result list answers the callback with -1 and leaves
                        // the store and refresh schedule untouched.
                        if (null == value.getData() || null == value.getData().getResult() || value.getData().getResult()
                                .isEmpty()) {
                            if (null != requestCallback) {
                                requestCallback.onResult(-1);
                            }
                        } else {
                            if (null != requestCallback) {
                                // Defaults to 0 rather than -1 when the response holds no entry
                                // for the requested code.
                                int groupId = 0;
                                for (ABAppResultEntity entity : value.getData().getResult()) {
                                    if (TextUtils.equals(entity.getTestCode(), requestCode)) {
                                        groupId = entity.getGroupId();
                                        break;
                                    }
                                }
                                requestCallback.onResult(groupId);
                            } else {
                                // A general fetch with no callback updates the store; a
                                // callback-driven fetch never saves.
                                List<ABAppResultEntity> results = value.getData().getResult();
                                for (ABAppResultEntity exResult : results) {
                                    // Copies the router factor to the entity's own field before
                                    // saving, which is where getRouterFactor reads it.
                                    if (exResult.getFactors() != null && !TextUtils.isEmpty(exResult.getFactors().getAbtestRouterFactor())) {
                                        exResult.setAbtestRouterFactor(exResult.getFactors().getAbtestRouterFactor());
                                    }
                                }
                                saveResults(results);
                                // Reports results in batches of ten. For example, 23 entries give
                                // batches of 10, 10 and 3, so trackResult fires three times, each
                                // string ending in a comma.
                                List<List<ABAppResultEntity>> totalResultLists = new ListSplitter<ABAppResultEntity>().partitionBySize(results, 10);
                                if (totalResultLists != null && totalResultLists.size() > 0) {
                                    for (int i = 0; i < totalResultLists.size(); i++) {
                                        List<ABAppResultEntity> resultItem = totalResultLists.get(i);
                                        if (null != resultItem && resultItem.size() > 0) {
                                            StringBuilder total = new StringBuilder();
                                            for (int j = 0; j < resultItem.size(); j++) {
                                                total.append(resultItem.get(j).getResults()).append(",");
                                            }
                                            trackResult(total.toString());
                                        }
                                    }
                                }
                                // The refresh is restarted only when the server interval differs
                                // from the stored one; stopping first keeps a single refresh
                                // chain.
                                if (value.getData().getCacheSeconds() != SpUtil.getLong(context, CACHE_SECONDS_KEY)) {
                                    stopRefresh();
                                    SpUtil.putLong(context, CACHE_SECONDS_KEY, value.getData().getCacheSeconds());
                                    cacheSeconds = value.getData().getCacheSeconds();
                                    startRefresh();
                                }
                            }
                        }
                        // testCode is cleared before updateStatus, so even a single-code request
                        // releases lastNetStatus and the queued waiters on success.
                        resultCallback = null;
                        testCode = "";
                        requesting = false;
                        updateStatus(ABNetReqStatus.SUCCESS);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Same cleanup as a success, but reports FAILURE, which onStatusChange
                        // later uses to retry.
                        if (null != requestCallback) {
                            requestCallback.onResult(-1);
                        }
                        resultCallback = null;
                        testCode = "";
                        requesting = false;

                        updateStatus(ABNetReqStatus.FAILURE);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Forcing requesting to false starts a new request even while another is in flight. The older
     * request's observer still clears the fields when it ends.
     */
    public void fetchAsync(String factor, ResultCallback2 callback) {
        requesting = false;
        resultCallback = callback;
        testCode = factor;
        fetchFromServer(0);
    }

    /**
     * Returns "" for an empty code, no matching entry, or an entry with no router factor.
     */
    public String getRouterFactor(String testCode) {
        if (TextUtils.isEmpty(testCode)) return "";
        List<ABAppResultEntity> datas = queryByTestCode(testCode);

        ABAppResultEntity result = null;
        if (null != datas && !datas.isEmpty()) {
            int n = datas.size();
            for (int i = 0; i < n; i++) {
                ABAppResultEntity item = datas.get(i);
                if (item != null && TextUtils.equals(item.getTestCode(), testCode)) {
                    result = item;
                    break;
                }
            }
            if (result != null && !TextUtils.isEmpty(result.getAbtestRouterFactor())) {
                return result.getAbtestRouterFactor();
            }
        }
        return "";
    }

    /**
     * Only group id 1 counts as being in the group; -1 and every other id give false.
     */
    public boolean isInGroupForScene(ABSceneCode sceneCode, ABTestCode testCode) {
        return getGroupIdForScene(sceneCode, testCode) == 1;
    }

    /**
     * Same rule as isInGroupForScene, without the scene filter.
     */
    public boolean isInGroup(ABTestCode testCode) {
        return getGroupIdForTest(testCode) == 1;
    }

}
