/*
 * Collects analytics events and page views and uploads stored batches of them to a server on a
 * schedule. Each public track method moves its work onto a background scheduler, turns a Bundle,
 * fastjson or org.json payload into a JSON string, and passes it to send for events or to
 * recordPageView for page views; recordPageView builds an enriched page-view object and hands it
 * to the activity delegate. initialize gets batch size and interval from a stored Condition, or
 * from the server with a 5-second retry, and multiple then starts the flush loop. scheduleFlush
 * drives uploadTracks for both event types, and uploadTracks deletes stored rows only after an
 * HTTP 200. onDestroy disposes the timers and sets destroyed, which stops new scheduling until
 * initialize runs again.
 */
package tracking;

import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.abtest.ABTestCallback;
import cn.DorteMex.abtest.ABTestManager;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.StartupFlags;
import cn.DorteMex.util.NetworkUtil;

import com.alibaba.fastjson.JSON;
import com.core.android.CoreApplication;
import com.google.gson.Gson;

import app.core.support.AppContextHolder;
import app.core.support.ActivityDelegate;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import app.device.ProductMapper;
import app.device.TrackIdManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.rx.observer.LongObserver;

import io.reactivex.Observable;
import io.reactivex.Observer;

import net.tsz.afinal.http.OkHttpWrapper;
import net.tsz.afinal.http.OkhttpReqAgent;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.functions.Consumer;

import tracking.data.Condition;
import tracking.data.InitTrackInfo;
import tracking.data.TrackInfo;

import schedulers.RxSchedulers;

import vehicle.classes.PriviRaDetailLookup;

/**
 * 埋点上报
 *
 */

public class TrackReporter implements TrackSender {
    public static final String TAG_PREFIX = "Tracking ";
    /**
     * EMPTY_TYPE and EVENT_TYPE are the two types each flush round uploads; uploadTracks uses them
     * to pick which in-flight flag to guard.
     */
    public static final String EMPTY_TYPE = "";
    public static final String EVENT_TYPE = "event";
    public static final String EMPTY_SOURCE = "";
    public static final String CONDITION_PATH = "/condition";

    /**
     * Created lazily by getAgent; upload and initialize call getAgent first and then use this
     * field directly.
     */
    public OkhttpReqAgent agent;

    /**
     * Static, so shared by every instance: the most rows read for one upload, set from the stored
     * Condition or the server response.
     */
    public static int batchSize;
    /**
     * Seconds between polls for the non-tester path; a configured value of 30 is replaced by 1.
     */
    public static int divisionTime;

    /**
     * Holds the interval subscription received in onSubscribe; multiple and onDestroy dispose it
     * so two polling loops do not run at once.
     */
    public Disposable flushDisposable;
    /**
     * Timer that retries initialize after a failed condition fetch; onDestroy disposes it.
     */
    public Disposable conditionDisposable;
    /**
     * Per-type in-flight flags, read and written only inside synchronized(this), so a type already
     * uploading is skipped rather than uploaded twice.
     */
    public boolean flushingDefault = false;
    public boolean flushingEvent = false;
    /**
     * Once true, multiple, scheduleFlush and scheduleInitialUpload return without scheduling;
     * initialize clears it.
     */
    public boolean destroyed = false;
    /**
     * Set when uploadTracks finds no network and cleared by multiple; reported through
     * isUploadPaused.
     */
    public boolean uploadPaused;

    /**
     * Chosen by the "TrackUpload" AB test: testers poll again right after each upload instead of
     * on the fixed interval.
     */
    public boolean isTester;

    @Override
    public void trackBundle(final String event_type, final String action_name, final Bundle data, final String original_id) {
        Observable.just(0L).subscribeOn(RxSchedulers.background()).observeOn(RxSchedulers.background())
                .subscribe(new LongObserver() {
                    @Override
                    public void onNext(Long aLong) {
                        org.json.JSONObject object = new org.json.JSONObject();
                        if (data != null) {
                            Set<String> keySet = data.keySet();
                            if (keySet != null) {
                                for (String key : keySet) {
                                    try {
                                        object.put(key, org.json.JSONObject.wrap(data.get(key)));
                                    } catch (JSONException e) {
                                        DTReportAPI.reportException(e, null);
                                    }
                                }
                            }
                        }
                        send(object.toString(), event_type, action_name, original_id);
                    }
                });
    }

    @Override
    public void trackSimple(String fromUrl, String uri) {
        // An empty JSON string means fillParams copies no fields, so only the URL-derived fields
        // are sent.
        trackString(fromUrl, uri, "");
    }

    /**
     * @param url     页面url
     */
    @Override
    public void trackString(final String fromUrl, final String url, final String json) {
        Observable.just(0L).subscribeOn(RxSchedulers.background()).observeOn(RxSchedulers.background())
                .subscribe(new LongObserver() {
                    @Override
                    public void onNext(Long aLong) {
                        trackPageView(json, fromUrl, url);
                    }
                });
    }

    @Override
    public void trackFastJson(final String fromUrl, final String url, final com.alibaba.fastjson.JSONObject json) {
        Observable.just(0L).subscribeOn(RxSchedulers.background()).observeOn(RxSchedulers.background())
                .subscribe(new LongObserver() {
                    @Override
                    public void onNext(Long aLong) {
                        // A null payload becomes "", which fillParams treats as nothing to copy.
                        trackPageView(json == null ? "" : json.toJSONString(), fromUrl, url);
                    }
                });

    }

    @Override
    public void trackFastJsonDefault(String event_type, String action_name, com.alibaba.fastjson.JSONObject oriJson) {
        // The *Default and plain variants pass a null original id, while trackLabel passes "".
        trackFastJsonSource(event_type, action_name, oriJson, null);
    }

    @Override
    public void trackBundleDefault(String event_type, String action_name, Bundle data) {
        trackBundle(event_type, action_name,  data, null);
    }

    @Override
    public void trackOrgJson(String event_type, String action_name, org.json.JSONObject json) {
        trackOrgJsonWithSource(event_type, action_name, json, null);
    }

    @Override
    public void trackOrgJsonWithSource(final String event_type, final String action_name, final org.json.JSONObject json, final String original_id) {
        Observable.just(0L).subscribeOn(RxSchedulers.background()).observeOn(RxSchedulers.background())
                .subscribe(new LongObserver() {
                    @Override
                    public void onNext(Long aLong) {
                        send(json != null ? json.toString() : "", event_type, action_name, original_id);
                    }
                });

    }

    @Override
    public void trackStringWithSource(final String event_type, final String action_name, final String original_id) {
        // Sends an empty params string through trackRaw, which itself switches to the background
        // scheduler.
        trackRaw(event_type, action_name, "", original_id);
    }

    @Override
    public void trackLabel(final String event_type, final String action_name) {
        trackStringWithSource(event_type, action_name, "");
    }

    @Override
    public void trackOrgJsonPage(final String fromUrl, final String url, final org.json.JSONObject json) {
        Observable.just(0L).subscribeOn(RxSchedulers.background()).observeOn(RxSchedulers.background())
                .subscribe(new LongObserver() {
                    @Override
                    public void onNext(Long aLong) {
                        trackPageView(json == null ? "" : json.toString(), fromUrl, url);
                    }
                });

    }

    @Override
    public void trackFastJsonSource(final String event_type, final String action_name, final com.alibaba.fastjson.JSONObject json,
                                    final String original_id) {
        Observable.just(0L).subscribeOn(RxSchedulers.background()).observeOn(RxSchedulers.background())
                .subscribe(new LongObserver() {
                    @Override
                    public void onNext(Long aLong) {
                        // The fastjson payload is serialized on the background thread; null
                        // becomes "".
                        send(json != null ? json.toJSONString() : "", event_type, action_name, original_id);
                    }
                });

    }

    @Override
    public void trackBundlePage(final String fromUrl, final String url, final Bundle data) {
        Observable.just(0L).subscribeOn(RxSchedulers.background()).observeOn(RxSchedulers.background())
                .subscribe(new LongObserver() {
                    @Override
                    public void onNext(Long aLong) {
                        // Same Bundle conversion as trackBundle, but the result goes to the
                        // page-view path instead of send.
                        org.json.JSONObject object = new org.json.JSONObject();
                        if (data != null) {
                            Set<String> keySet = data.keySet();
                            if (keySet != null) {
                                for (String key : keySet) {
                                    try {
                                        object.put(key, org.json.JSONObject.wrap(data.get(key)));
                                    } catch (JSONException e) {
                                        DTReportAPI.reportException(e, null);
                                    }
                                }
                            }
                        }
                        trackPageView(object.toString(), fromUrl, url);
                    }
                });
    }


    /**
     * Synchronous variant: recordPageView runs on the calling thread with isDelayed false.
     */
    public final void trackPageView(final String jsonString, final String fromUrl, final String url) {
        recordPageView(jsonString, fromUrl, url,false);
    }

    /**
     * Note the argument order (fromUrl, url, json) differs from trackPageView (json, fromUrl,
     * url); this one runs in the background and passes isDelayed true.
     */
    public void trackPageViewDelayed(final String fromUrl, final String url, final String jsonString) {
        Observable.just(0L).subscribeOn(RxSchedulers.background()).observeOn(RxSchedulers.background())
                .subscribe(new LongObserver() {
                    @Override
                    public void onNext(final Long along) {
                       recordPageView(jsonString, fromUrl, url,true);
                    }
                });
    }

    public final void recordPageView(final String jsonString, final String fromUrl, final String url, boolean isDelayed) {
        // Shared state is overwritten before any JSON is built, so it changes even when building
        // fails below.
        TuHuStateManager.currentUrl = url;
        TuHuStateManager.referUrl = fromUrl;
        TuHuStateManager.sourceUrl = url;
        TuHuStateManager.sourceInfo = url;
        TuHuStateManager.appSource = url;
        try {
            JSONObject jsonObject1 = new JSONObject();
            // fillParams runs first, so the fixed keys put afterwards (url, refer_url and others)
            // overwrite any field of the same name it copied.
            fillParams(jsonObject1, jsonString);
            jsonObject1.put("url", url + "");
            // decodedUrl is added only when decoding changes the string, e.g. "a%20b" decodes to
            // "a b"; a malformed escape such as "%zz" throws IllegalArgumentException, caught
            // below.
            String dUrl = URLDecoder.decode(url, "UTF-8");
            if (!TextUtils.equals(dUrl, url)) {
                jsonObject1.put("decodedUrl", "" + dUrl);
            }

            String uHostPath="";
            // urlPath is the part before the first '?', e.g. "page/detail?id=3" gives
            // "page/detail"; "page?" splits to one element, so the whole URL is kept.
            if(!TextUtils.isEmpty(url) && url.contains("?")){
                String[] split = url.split("\\?");
                uHostPath = split.length>1?split[0]:url;
            } else {
                uHostPath = url;
            }
            jsonObject1.put("urlPath", uHostPath);

            jsonObject1.put("refer_url", fromUrl + "");
            String dRUrl = URLDecoder.decode(fromUrl, "UTF-8");
            if (!TextUtils.equals(dRUrl, fromUrl)) {
                jsonObject1.put("decodedReferUrl", "" + dRUrl);
            }
            // Same path extraction for the referring URL; this value is compared with urlPath to
            // choose pvscene.
            String rHostPath="";
            if(!TextUtils.isEmpty(fromUrl) && fromUrl.contains("?")){
                String[] split = fromUrl.split("\\?");
                rHostPath = split.length>1?split[0]:fromUrl;
            } else {
                rHostPath = fromUrl;
            }
            jsonObject1.put("referUrlPath", rHostPath);

            jsonObject1.put("jsonString", jsonString + "");
            jsonObject1.put("referJsonString", TuHuStateManager.referJsonString + "");

            // Both instance-id keys are always present, empty when the payload did not supply
            // them.
            if (!jsonObject1.has("pageInstanceId")) {
                jsonObject1.put("pageInstanceId", "");
            }

            if (!jsonObject1.has("sourcePageInstanceId")) {
                jsonObject1.put("sourcePageInstanceId", "");
            }

            // 区分回退与跳转的pvscene
            if (!TextUtils.equals(rHostPath,uHostPath) && Arrays.asList(StartupFlags.CLICK_SCENE_PATHS).contains(rHostPath)) {
                jsonObject1.put("pvscene", "click");
            } else {
                jsonObject1.put("pvscene", jsonObject1.optBoolean("isFirstAppear") ? "click" : "back");
            }

            // A non-empty track id gets a ".pageview" suffix, e.g. "abc" becomes "abc.pageview".
            String trackId = TrackIdManager.getInstance().getTrackId(url);
            if(!TextUtils.isEmpty(trackId)) {
                jsonObject1.put("track_id",trackId+".pageview");
            }


            // The page view is delivered only when a delegate is registered; otherwise the built
            // object is discarded.
            ActivityDelegate appContextHolder=AppContextHolder.getDelegate();
            if(null!=appContextHolder) {
                appContextHolder.onTrackEvent("pageview", jsonObject1);
            }

            // Updated only after a successful build, so the next page view reports this payload as
            // referJsonString; on an exception the previous value stays.
            TuHuStateManager.referJsonString = jsonString;
        } catch (JSONException | UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        log(new StringBuilder("").append(url).append("").append(jsonString).append("").append(fromUrl).toString());
    }

    /**
     * Lazy creation with no locking; the agent wraps the shared resource client from
     * OkHttpWrapper.
     */
    public final OkhttpReqAgent getAgent() {
        if (agent == null) {
            agent = new OkhttpReqAgent(OkHttpWrapper.getResClient());
        }
        return agent;
    }

    @Override
    public void multiple() {
        if (destroyed) {
            return;
        }
        if (flushDisposable != null && !flushDisposable.isDisposed()) {
            flushDisposable.dispose();
        }

        ABTestManager.getInstance(CoreApplication.getInstance())
                .notifyResultOnce("TrackUpload", new ABTestCallback() {
                    @Override
                    public void onResult(String panelTestName, int status) {
                        isTester = (status == 1);
                    }
                });
        log("isTester" + isTester);

        uploadPaused = false;
        scheduleFlush();
    }

    /**
     * Testers get a one-shot upload round, and uploadTracks calls scheduleFlush again at its end
     * to continue. Others get an interval whose first tick comes after divisionTime seconds, e.g.
     * 10 gives ticks at 10 s, 20 s and so on.
     */
    public void scheduleFlush() {
        if (destroyed) {
            return;
        }
        // 测试组上传完成后立即再次轮询，对照组每 [divisionTime] 秒轮询一次
        if (isTester) {
            Observable.just(0L).subscribeOn(RxSchedulers.background()).observeOn(RxSchedulers.background())
                    .subscribe(new LongObserver() {
                        @Override
                        public void onNext(Long aLong) {
                            // When uploadTracks returns early, because there is no network or the
                            // type is already uploading, it does not reschedule, so the tester
                            // loop waits for the next multiple.
                            uploadTracks(EMPTY_TYPE);
                            uploadTracks(EVENT_TYPE);
                        }
                    });
        } else {
            Observable.interval(divisionTime, divisionTime, TimeUnit.SECONDS).subscribeOn(RxSchedulers.background())
                    .observeOn(RxSchedulers.background()).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    flushDisposable = d;
                }

                @Override
                public void onNext(Long aLong) {
                    uploadTracks(EMPTY_TYPE);
                    uploadTracks(EVENT_TYPE);
                }

                // Errors from the interval are ignored; the loop only restarts through multiple.
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });

        }
    }

    /**
     * Copies whitelisted payload keys, matched case-insensitively, into the result under canonical
     * names, e.g. "pid" or "productId" become "PID" and "circleId" becomes "riderCircleId"; keys
     * that are not listed are dropped. It also carries over referOriginUrl from the previous page
     * view.
     */
    public final void fillParams(JSONObject resultJson, String jsonString) {
        try {
            if (!TextUtils.isEmpty(TuHuStateManager.referOriginUrl)) {
                resultJson.put("referOriginUrl", TuHuStateManager.referOriginUrl);
            }
            if (!TextUtils.isEmpty(jsonString)) {
                com.alibaba.fastjson.JSONObject json = JSON.parseObject(jsonString);
                if (json != null) {
                    Set<String> sets = json.keySet();
                    // sourceElement 需要单独放一个字段上传 防止被丢失
                    for (String key : sets) {
                        // sourceElement gets its own field so it is not lost.
                        if (key.equalsIgnoreCase("sourceElement")) {
                            resultJson.put("sourceElement", json.getString(key));
                        } else if (key.equalsIgnoreCase("pid") || key.equalsIgnoreCase("productid")) {
                            resultJson.put("PID", json.get(key));
                        } else if (key.equalsIgnoreCase("") || key.equalsIgnoreCase("variantid")) {
                            resultJson.put("", json.get(key));
                        } else if (key.equalsIgnoreCase("") || key.equalsIgnoreCase("activity") || key.equalsIgnoreCase("activityid")) {
                            resultJson.put("", json.get(key));
                        } else if (key.equalsIgnoreCase("carid")) {
                            resultJson.put("", json.get(key));
                        } else if (key.equalsIgnoreCase("orderid") || key.equalsIgnoreCase("OrderID")) {
                            resultJson.put("orderid", json.get(key));
                        } else if (key.equalsIgnoreCase("shopid")) {
                            resultJson.put("shopId", json.get(key));
                        } else if (key.equalsIgnoreCase("")) {
                            resultJson.put("paramid", String.valueOf(json.get(key)));
                        } else if (key.equalsIgnoreCase("tab")) {
                            resultJson.put("tab", json.get(key));
                        } else if (key.equalsIgnoreCase("topicId")) {
                            resultJson.put("topicId", json.get(key));
                        } else if (key.equalsIgnoreCase("boardId")) {
                            resultJson.put("boardId", json.get(key));
                        } else if (key.equalsIgnoreCase("objId")) {
                            resultJson.put("objId", json.get(key));
                        } else if (key.equalsIgnoreCase("defaultMainLine")) {
                            // A null or empty value is stored as "" rather than omitted.
                            resultJson.put("defaultMainLine", TextUtils.isEmpty(json.getString(key)) ? "" : json.getString(key));
                        } else if (key.equalsIgnoreCase("reason")) {
                            resultJson.put("reason", TextUtils.isEmpty(json.getString(key)) ? "" : json.getString(key));
                        } else if (key.equalsIgnoreCase("isFirstAppear")) {
                            resultJson.put("isFirstAppear", json.getBooleanValue(key));
                        } else if (key.equalsIgnoreCase("")) {
                            resultJson.put("", json.getString(key));
                        } else if (key.equalsIgnoreCase("")) {
                            resultJson.put("", json.getString(key));
                        } else if (key.equalsIgnoreCase("h5UnzipedSize")) {
                            resultJson.put("h5UnzipedSize", json.getString(key));
                        } else if (key.equalsIgnoreCase("")) {
                            resultJson.put("", json.getString(key));
                        } else if (key.equalsIgnoreCase("orderType") || key.equalsIgnoreCase("orderInfoType")) {
                            String orderTypeVal = json.getString(key);
                            if (key.equalsIgnoreCase("orderType")) {
                                orderTypeVal = ProductMapper.getProductName(json.getString(key));
                            }
                            resultJson.put("orderType", orderTypeVal);
                        } else if (key.equalsIgnoreCase("")) {
                            resultJson.put("", json.getString(key));
                        } else if (key.equalsIgnoreCase("originUrl")) {
                            resultJson.put("originUrl", json.getString(key));
                        } else if (key.equalsIgnoreCase("roomId")) {
                            resultJson.put("roomId", json.get(key));
                        } else if (key.equalsIgnoreCase("placeIdStr")){
                            resultJson.put("placeIdStr", json.get(key));
                        }else if (key.equalsIgnoreCase("pageInstanceId")) {
                            resultJson.put("pageInstanceId", json.get(key));
                        } else if (key.equalsIgnoreCase("sourcePageInstanceId")) {
                            resultJson.put("sourcePageInstanceId", json.get(key));
                        } else if (key.equalsIgnoreCase("clickInstanceId")) {
                            resultJson.put("clickInstanceId", json.get(key));
                        } else if (key.equalsIgnoreCase("isByNewUser")) {
                            resultJson.put("isByNewUser", json.get(key));
                        } else if (key.equalsIgnoreCase("riderCircleId")||key.equalsIgnoreCase("circleId")) {
                            resultJson.put("riderCircleId", json.get(key));
                        } else   if (key.equalsIgnoreCase("circletype")){
                            resultJson.put("circletype", json.get(key)==null?"":json.get(key).toString());
                        } else if (key.equalsIgnoreCase("listStyle")){
                            resultJson.put("listStyle",json.get(key));
                        }  else if (key.equalsIgnoreCase("sourceTrackId")){
                            resultJson.put("sourceTrackId", json.get(key)==null?"":json.get(key).toString());
                        } else if (key.equalsIgnoreCase(PriviRaDetailLookup.VEHICLE_CLASS_KEY)){
                            resultJson.put(PriviRaDetailLookup.VEHICLE_CLASS_KEY, json.get(key)==null?"":json.get(key).toString());
                        }
                    }
                    // optString returns "" when originUrl is absent, so a payload without it
                    // clears referOriginUrl for the next page view; an empty jsonString leaves it
                    // unchanged.
                    TuHuStateManager.referOriginUrl = resultJson.optString("originUrl");
                }
            }
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

    }

    /**
     * 上传数据
     */
    public final void uploadTracks(String event_type) {
        // With no network the round is skipped and marked paused; rows stay stored for a later
        // round.
        if (!NetworkUtil.isNetworkConnected(CoreApplication.getInstance())) {
            log("网络连接中断暂时停止上传埋点");
            uploadPaused = true;
            return;
        }
        // Claims the per-type flag under the lock; a type other than the two constants takes no
        // flag.
        synchronized (this) {
            if (EMPTY_TYPE.equals(event_type)) {
                if (flushingDefault) {      //避免重复上传
                    return;
                }
                flushingDefault = true;
            } else if (EVENT_TYPE.equals(event_type)) {
                if (flushingEvent) {      //避免重复上传
                    return;
                }
                flushingEvent = true;
            }
        }
        // Reads at most batchSize stored rows of this type.
        List<TrackInfo> infoList = TrackInfo.selectAllTrackInfoByOther(event_type, batchSize);
        if (infoList != null && infoList.size() > 0) {
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < infoList.size(); i++) {
                // The flush time is stamped on each stored row before it is cloned, so the
                // uploaded copies carry it.
                infoList.get(i).setFlush_time(System.currentTimeMillis());
                list.add(infoList.get(i).clone());
            }
            Gson gson = new Gson();
            // Rows are deleted only when upload reports success; on failure they remain and are
            // sent again in a later round.
            boolean isok = upload(event_type, gson.toJson(list));
            if (isok) {
                TrackInfo.delete(infoList);
            }
        }
        synchronized (this) {
            if (EMPTY_TYPE.equals(event_type)) {
                flushingDefault = false;
            } else if (EVENT_TYPE.equals(event_type)) {
                flushingEvent = false;
            }
        }

        // 测试组再次轮询
        if (isTester) {
            // Tester path: each finished call schedules the next round immediately instead of
            // waiting for the interval.
            scheduleFlush();
        }
    }

    @Override
    public boolean upload(String type, String input) {
        getAgent();
        boolean isok = false;
        try {
            Response response = agent.postJson("" + type, input);
            if (response != null) {
                int statusCode = response.code();
                log("statusCode=" + statusCode);
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    log(type + "" + response.body().string());
                    isok = true;
                }
                response.close();
            }
        } catch (IOException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            log(type + "" + e.getMessage());
        }
        return isok;
    }

    public static int getBatchSize() {
        return batchSize;
    }

    public static int getDivisionTime() {
        return divisionTime;
    }

    /**
     * Static setters change the values used by every instance on its next flush round.
     */
    public static void setBatchSize(int newBatchSize) {
        batchSize = newBatchSize;
    }

    public static void setDivisionTime(int newDivisionTime) {
        divisionTime = newDivisionTime;
    }

    @Override
    public void initialize() {
        if (destroyed) {
            onDestroy();
            destroyed = false;
        }
        Condition condition = null;
        try {
            condition = Condition.selectConditionORDERBYID();
        } catch (SQLiteException e) {
            DTReportAPI.reportException(e, null);
            condition = null;
        }
        // A stored condition with a positive interval avoids the network fetch and starts
        // uploading at once.
        if (condition != null && condition.getDivisiontime() > 0) {
            log("no init");
            batchSize = condition.getBatchsize();
            divisionTime = condition.getDivisiontime();
            // Example: a stored 30 becomes a 1-second poll; any other value is kept.
            divisionTime = (divisionTime == 30) ? 1 : divisionTime;
            multiple();
        } else {
            log("init");
            getAgent();
            // No usable stored condition, so batch size and interval are fetched from the
            // condition endpoint.
            agent.get("https://stats.example/collect/condition", null, new OkhttpReqAgent.AjaxCallBack() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(Object t) {
                    log("condition onSuccess " + t);
                    if (t != null && t.toString().length() > 0) {
                        try {
                            JSONObject result = new JSONObject(t.toString());
                            // A missing or non-integer field throws JSONException, which leads to
                            // onFailure(-200) and a retry.
                            batchSize = result.getInt("batch_size");
                            divisionTime = result.getInt("division_time");
                            divisionTime = (divisionTime == 30) ? 1 : divisionTime;
                            try {
                                // Persisting lets the next initialize skip the fetch; a save error
                                // is reported but does not stop the upload start.
                                Condition.deleteAndsaveCondition(
                                        new Condition(batchSize, divisionTime));
                            } catch (Exception e) {
                                DTReportAPI.reportException(e, null);
                            }
                            log("condition batch_size=" + batchSize + " division_time=" + divisionTime);
                            // After a fetch, the first upload goes through scheduleInitialUpload,
                            // which then calls multiple.
                            scheduleInitialUpload();
                        } catch (JSONException e) {
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                            onFailure(-200, "");
                        }
                    } else {
                        // An empty or null body counts as a failure and is retried.
                        onFailure(-100, "");
                    }
                }

                @Override
                public void onSuccess(int statusCode, Object t) {
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    log("condition onFailure");
                    // Retries initialize after 5 seconds. Observable.timer emits on RxJava's
                    // computation scheduler here, and each failure replaces the stored disposable.
                    conditionDisposable = Observable.timer(5, TimeUnit.SECONDS)
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(@NonNull
                                        Long aLong)
                                        throws Exception {
                                    log("condition 重新 condition " + aLong);
                                    initialize();

                                }
                            });
                }

            });
        }
    }

    /**
     * 首次调用服务器接口
     */
    public void scheduleInitialUpload() {
        // Waits 5 seconds, posts a single InitTrackInfo stamped with its flush time, then starts
        // the regular loop through multiple whatever the upload result.
        if (destroyed) {
            return;
        }
        final List<Object> list = new ArrayList<>();
        final InitTrackInfo info = new InitTrackInfo("");
        log("pv" + " data=" + new Gson().toJson(list));
        Observable.timer(5, TimeUnit.SECONDS).subscribeOn(RxSchedulers.background()).observeOn(RxSchedulers.background())
                .subscribe(new LongObserver() {
                    @Override
                    public void onNext(Long aLong) {
                        log("initmultiple aLong=" + aLong);
                        info.setFlush_time(System.currentTimeMillis());
                        list.add(info.clone());
                        boolean isok = upload("", new Gson().toJson(list));
                        log("pv isok=" + isok);
                        multiple();
                    }

                });
    }

    @Override
    public void onDestroy() {
        if (flushDisposable != null && !flushDisposable.isDisposed()) {
            flushDisposable.dispose();
        }

        if (conditionDisposable != null && !conditionDisposable.isDisposed()) {
            conditionDisposable.dispose();
        }

        destroyed = true;
    }

    @Override
    public boolean isUploadPaused() {
        return uploadPaused;
    }

    @Override
    public void trackRaw(final String eventType, final String actionName, final String paramsJson,
            final String originId) {
        Observable.just(0L).subscribeOn(RxSchedulers.background()).observeOn(RxSchedulers.background())
                .subscribe(new LongObserver() {
                    @Override
                    public void onNext(Long aLong) {
                        send(paramsJson, eventType, actionName, originId);
                    }
                });
    }

    public final void log(String msg) {
        // 空实现，不输出日志
    }

    public final void send(String json, String event_type, String action_name, String original_id) {
        // 空实现
    }
}
