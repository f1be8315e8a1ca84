/*
 * Records page views and events into the local TrackInfo store on RxJava io threads and uploads
 * them in batches to a collection endpoint. fetchCondition loads the batch size and upload
 * interval, either from the stored Condition or from the server, and then reaches multiple, which
 * reads the A/B test flag and calls scheduleFlush. In the test group each stored record and each
 * finished flush starts another flush at once; otherwise a repeating timer flushes every
 * divisionTime seconds. flushType reads a batch of one type, posts it as a JSON array and deletes
 * those rows only after an HTTP 200. onDestroy sets a flag that stops further scheduling until
 * fetchCondition runs again.
 */
package tracking.upload;

import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.TextUtils;

import app.core.support.ActivityDelegate;
import app.core.support.AppContextHolder;

import cn.DorteMex.abtest.ABTestCallback;
import cn.DorteMex.abtest.ABTestManager;
import cn.DorteMex.ui.HomeState;
import cn.DorteMex.util.DeviceUtil;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.NetworkUtil;

import com.alibaba.fastjson.JSON;
import com.core.android.CoreApplication;
import com.google.gson.Gson;

import cn.DorteMex.util.StringUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.device.ProductMapper;
import tracking.observer.DefaultLongObserver;

import net.tsz.afinal.http.OkHttpWrapper;
import net.tsz.afinal.http.OkhttpReqAgent;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import tracking.data.Condition;
import tracking.data.InitTrackInfo;
import tracking.data.TrackInfo;

/**
 * The recording methods only subscribe a one-shot job on an io thread that calls saveEvent or
 * savePageView, so the caller's thread does no database or parsing work.
 */
public class TrackingReporter implements TrackingService {

    /**
     * These tags serve two purposes: flushType uses them as the record type when querying the
     * store, and upload appends them as the last path segment of the upload address.
     */
    private static final String PV_TYPE = "pv";
    private static final String EVENT_TYPE = "event";
    private static final String TAG_PREFIX = "Tracking ";
    /**
     * upload appends "/" plus the tag, so page-view batches are posted to UPLOAD_URL + "/pv".
     */
    private static final String UPLOAD_URL = "https://analytics.example/collect";
    /**
     * Appended to UPLOAD_URL for the request that returns batch_size and division_time.
     */
    private static final String CONDITION_PATH = "/condition";
    /**
     * Created on first use by getReqAgent and reused for every later request.
     */
    private OkhttpReqAgent reqAgent;
    /**
     * Subscription of the repeating interval timer; multiple disposes it before scheduling again,
     * and onDestroy disposes it.
     */
    private Disposable flushDisposable;
    /**
     * Pending five-second retry after a failed condition request, kept so onDestroy can cancel it.
     */
    private Disposable conditionDisposable;
    /**
     * Per-type busy flags, checked and set under the instance lock in flushType, so a second flush
     * of the same type returns at once instead of reading and sending the same rows twice.
     */
    private boolean pvUploading = false;
    private boolean eventUploading = false;
    /**
     * 是否为测试组
     */
    private boolean isTester;
    /**
     * 批次大小
     */
    private static int batchSize;
    /**
     * 上传频率
     */
    private static int divisionTime;
    /**
     * 当前网络的状态
     */
    private boolean networkPaused;

    /**
     * Set by onDestroy. It stops multiple(), scheduleFlush() and scheduleInitialUpload();
     * fetchCondition() clears it again.
     */
    private boolean destroyed = false;

    /**
     * Builds an event record from the device id and the given JSON text, sets page, tag and action
     * as its category, and stores it locally; uploading happens later in flushType.
     */
    private void saveEvent(String json, String page, String tag, String action) {

        TrackInfo trackInfo = new TrackInfo(DeviceUtil.getInstance().getDeviceId(), null, json);
        trackInfo.init(null, page, tag);
        trackInfo.setEvent_category(action);
        TrackInfo.save(trackInfo);
        // Test group only: start a flush right away instead of waiting for the interval timer.
        if (isTester) {
            scheduleFlush();
        }
        logInfo("event " + page + "event_action=" + tag + "event_category=" + action + "data=" + trackInfo);

    }

    /**
     * Every pageView method except trackPageViewAsync reaches savePageView through here.
     */
    private void addPageView(String jsonString, String referPage, String page) {
        //添加Pageview
        savePageView(jsonString, referPage, page, false);

    }

    /**
     * Handles one page view in two steps: it builds a JSONObject of URL fields and copied
     * parameters and hands it to the app delegate's onTrackEvent, then stores a TrackInfo for
     * upload. The second step runs even if the first throws one of the caught exceptions, because
     * the catch only prints the trace.
     */
    private void savePageView(String jsonString, String referPage, String page,
                              boolean global) {

        // Written before any parsing, so these HomeState fields hold the latest page and referrer
        // even when the steps below fail.
        HomeState.carModel = page;
        HomeState.carSeries = referPage;
        try {
            JSONObject jsonObject = new JSONObject();
            // Besides copying parameters, this call updates HomeState.userId from the originUrl
            // found in jsonString.
            putExtraParams(jsonObject, jsonString);
            jsonObject.put("url", "" + page);
            // URLDecoder.decode throws IllegalArgumentException on a malformed escape such as
            // "%zz", caught below; decodedUrl is added only when decoding changed the text, e.g.
            // "a%20b" gives "a b".
            String urlDecode = URLDecoder.decode(page, "UTF-8");
            if (!TextUtils.equals(urlDecode, page)) {
                jsonObject.put("decodedUrl", "" + urlDecode);
            }
            String urlToUpload;
            // urlPath drops the query: "p/list?id=3" splits into "p/list" and "id=3" and keeps
            // "p/list"; "?id=3" keeps the empty string; "p/list?" splits into one element because
            // trailing empty strings are removed, so the whole string, question mark included, is
            // kept.
            if (!TextUtils.isEmpty(page) && page.contains("?")) {
                String[] split = page.split("\\?");
                if (split.length > 1) {
                    urlToUpload = split[0];
                } else {
                    urlToUpload = page;
                }
            } else {
                urlToUpload = page;
            }
            jsonObject.put("urlPath", urlToUpload);
            jsonObject.put("refer_url", "" + referPage);
            // The referrer gets the same decoding and query stripping as the page.
            String referUrlDecode = URLDecoder.decode(referPage, "UTF-8");
            if (!TextUtils.equals(referUrlDecode, referPage)) {
                jsonObject.put("decodedReferUrl", "" + referUrlDecode);
            }
            String referUrlToUpload;
            if (!TextUtils.isEmpty(referPage) && referPage.contains("?")) {
                String[] split = referPage.split("\\?");
                if (split.length > 1) {
                    referUrlToUpload = split[0];
                } else {
                    referUrlToUpload = referPage;
                }
            } else {
                referUrlToUpload = referPage;
            }
            jsonObject.put("referUrlPath", referUrlToUpload);
            jsonObject.put("jsonString", "" + jsonString);
            // referJsonString takes the data saved from the previous page view, and the line after
            // the delegate call replaces it with this jsonString, so each page view carries its
            // predecessor's data.
            jsonObject.put("referJsonString", "" + HomeState.userPhone);
            ActivityDelegate mAccountService = AppContextHolder.getDelegate();
            // Without a delegate only the local record below is kept.
            if (mAccountService != null) {
                mAccountService.onTrackEvent("pageview", jsonObject);
            }
            // Reached only when every put above succeeded, since an exception jumps past it to the
            // catch.
            HomeState.userPhone = jsonString;
        } catch (JSONException | UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        // The stored record holds the raw jsonString, not the enriched JSONObject built above.
        TrackInfo trackInfo = new TrackInfo(DeviceUtil.getInstance().getDeviceId(), null, jsonString);
        trackInfo.init(referPage, page);
        TrackInfo.save(trackInfo);

        if (isTester) {
            scheduleFlush();
        }
        logInfo("pv " + page + ":[" + jsonString + "]:" + referPage);
    }

    /**
     * Builds the agent on the client from OkHttpWrapper.getResClient the first time it is needed
     * and returns the same instance afterwards.
     */
    private OkhttpReqAgent getReqAgent() {
        if (reqAgent == null) {
            reqAgent = new OkhttpReqAgent(OkHttpWrapper.getResClient());
        }
        return reqAgent;
    }

    /**
     * Copies known keys from the JSON text into jsonObject under fixed output names; matching
     * ignores case, several aliases map to one output, and unknown keys are dropped, e.g.
     * "productId" or "pid" both become "PID". Malformed text makes JSON.parseObject throw
     * fastjson's own runtime exception, which the org.json catch here does not handle, so it
     * reaches the caller.
     */
    private void putExtraParams(JSONObject jsonObject, String content) {
        try {
            // Adds the originUrl remembered from the previous call's content as referOriginUrl.
            if (!TextUtils.isEmpty(HomeState.userId)) {
                jsonObject.put("referOriginUrl", HomeState.userId);
            }

            if (!TextUtils.isEmpty(content)) {//content有值才有 pid vid aid homeState
                com.alibaba.fastjson.JSONObject jsonObject1 = JSON.parseObject(content);
                if (jsonObject1 != null) {
                    Set<String> keys = jsonObject1.keySet();
                    for (String key : keys) {
                        // When two aliases of one output are present, the later key in iteration
                        // order overwrites the earlier value.
                        if (key.equalsIgnoreCase("sourceElement")) {
                            jsonObject.put("sourceElement", jsonObject1.getString(key));
                        } else if ((key.equalsIgnoreCase("pid")
                                || key.equalsIgnoreCase("productid"))) {
                            jsonObject.put("PID", jsonObject1.get(key));
                        } else if (key.equalsIgnoreCase("vid")
                                || key.equalsIgnoreCase("variantid")) {
                            jsonObject.put("vid", jsonObject1.get(key));
                        } else if (key.equalsIgnoreCase("aid")
                                || key.equalsIgnoreCase("activity")
                                || key.equalsIgnoreCase("activityid")) {
                            jsonObject.put("aid", jsonObject1.get(key));
                        } else if (key.equalsIgnoreCase("carid")) {
                            jsonObject.put("carID", jsonObject1.get(key));
                        } else if (key.equalsIgnoreCase("orderid")
                                || key.equalsIgnoreCase("OrderID")) {
                            jsonObject.put("orderid", jsonObject1.get(key));
                        } else if (key.equalsIgnoreCase("shopid")) {
                            jsonObject.put("shopId", jsonObject1.get(key));
                        } else if (key.equalsIgnoreCase("id")) {//id
                            // id values are stored as text, e.g. 12 becomes "12"; a null value
                            // becomes "null".
                            jsonObject.put("paramid", String.valueOf(jsonObject1.get(key)));
                        } else if (key.equalsIgnoreCase("tab")) {//tab
                            jsonObject.put("tab", jsonObject1.get(key));
                        } else if (key.equalsIgnoreCase("topicId")) {//topicId
                            jsonObject.put("topicId", jsonObject1.get(key));
                        } else if (key.equalsIgnoreCase("boardId")) {//boardId
                            jsonObject.put("boardId", jsonObject1.get(key));
                        } else if (key.equalsIgnoreCase("objId")) {//objId
                            jsonObject.put("objId", jsonObject1.get(key));
                        } else if (key.equalsIgnoreCase("defaultMainLine")) {//defaultMainLine
                            // A null or empty value becomes "", so the output key is present
                            // whenever the input key is.
                            jsonObject.put("defaultMainLine", TextUtils.isEmpty(jsonObject1.getString(key)) ? "" : jsonObject1.getString(key));
                        } else if (key.equalsIgnoreCase("reason")) {//reason
                            jsonObject.put("reason", TextUtils.isEmpty(jsonObject1.getString(key)) ? "" : jsonObject1.getString(key));
                        } else if (key.equalsIgnoreCase("isFirstAppear")) {//isFirstAppear
                            // getBooleanValue gives false for a null value instead of leaving the
                            // key out.
                            jsonObject.put("isFirstAppear", jsonObject1.getBooleanValue(key));
                        } else if (key.equalsIgnoreCase("h5Url")) {//h5Url
                            jsonObject.put("h5Url", jsonObject1.getString(key));
                        } else if (key.equalsIgnoreCase("h5ZipRemoteUrl")) {//h5ZipRemoteUrl
                            jsonObject.put("h5ZipRemoteUrl", jsonObject1.getString(key));
                        } else if (key.equalsIgnoreCase("h5UnzipedSize")) {//h5UnzipedSize
                            jsonObject.put("h5UnzipedSize", jsonObject1.getString(key));
                        } else if (key.equalsIgnoreCase("h5ZipMD5")) {//h5ZipMD5
                            jsonObject.put("h5ZipMD5", jsonObject1.getString(key));
                        } else if (key.equalsIgnoreCase("orderType") || key.equalsIgnoreCase("orderInfoType")) {//orderType
                            String value = jsonObject1.getString(key);
                            if (key.equalsIgnoreCase("orderType")) {
                                value = ProductMapper.getProductName(jsonObject1.getString(key));
                            }
                            jsonObject.put("orderType", value);
                        } else if (key.equalsIgnoreCase("h5ResIsDefault")) {//是否是默认资源
                            jsonObject.put("h5ResIsDefault", jsonObject1.getString(key));
                        } else if (key.equalsIgnoreCase("originUrl")) {//originUrl
                            jsonObject.put("originUrl", jsonObject1.getString(key));
                        } else if (key.equalsIgnoreCase("roomId")) {//roomId
                            jsonObject.put("roomId", jsonObject1.get(key));
                        } else if (key.equalsIgnoreCase("placeIdStr")) {
                            jsonObject.put("placeIdStr", jsonObject1.get(key));
                        } else if (key.equalsIgnoreCase("pageInstanceId")) {//页面实例id
                            jsonObject.put("pageInstanceId", jsonObject1.get(key));
                        } else if (key.equalsIgnoreCase("sourcePageInstanceId")) {//来源页面实例id
                            jsonObject.put("sourcePageInstanceId", jsonObject1.get(key));
                        } else if (key.equalsIgnoreCase("clickInstanceId")) {//点击事件实例id
                            jsonObject.put("clickInstanceId", jsonObject1.get(key));
                        } else if (key.equalsIgnoreCase("isByNewUser")) {
                            jsonObject.put("isByNewUser", jsonObject1.get(key));
                        } else if (key.equalsIgnoreCase("riderCircleId") || key.equalsIgnoreCase("circleId")) {//圈子id

                            jsonObject.put("riderCircleId", jsonObject1.get(key));
                        }
                    }
                    // 设置originUrl
                    HomeState.userId = jsonObject.optString("originUrl");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads one batch of the given type in a fixed order: network check, claim the type's busy
     * flag, read rows, stamp flush_time on each, send clones as a JSON array, delete the originals
     * only when upload reports success, release the flag. Rows from a failed batch stay stored for
     * a later flush.
     */
    private void flushType(String tag) {

        // Without network the flush is skipped and networkPaused stays true, so isNetworkPaused
        // reports it until multiple clears the flag.
        if (!NetworkUtil.isNetworkAvailable(CoreApplication.getInstance())) {//检查网络
            logInfo("网络连接中断暂时停止上传埋点");
            networkPaused = true;
            return;
        }
        synchronized (this) {
            if (PV_TYPE.equals(tag)) {
                if (pvUploading) {
                    return;
                } else {//等同于开启锁
                    pvUploading = true;
                }
            } else if (EVENT_TYPE.equals(tag)) {
                if (eventUploading) {
                    return;
                } else {//等同于开启锁
                    eventUploading = true;
                }
            }
        }

        // batchSize, set by fetchCondition, is passed as the row limit for this type.
        List<TrackInfo> localTrackInfos = TrackInfo.selectAllTrackInfoByOther(tag, batchSize);
        if (localTrackInfos != null && localTrackInfos.size() > 0) {
            List<Object> trackInfos = new ArrayList<>();
            for (int i = 0; i < localTrackInfos.size(); i++) {
                localTrackInfos.get(i).setFlush_time(System.currentTimeMillis());
                // Clones are serialized while the originals are kept for TrackInfo.delete after
                // success.
                trackInfos.add(localTrackInfos.get(i).clone());
            }
            Gson gsonSerializer = new Gson();
            boolean isok = upload(tag, gsonSerializer.toJson(trackInfos));
            // On failure nothing is deleted, so the same rows are read again by a later flush.
            if (isok) {
                TrackInfo.delete(localTrackInfos);
            }
        }
        // The flag is released whether or not the upload succeeded.
        synchronized (this) {
            if (PV_TYPE.equals(tag)) {
                pvUploading = false;
            } else if (EVENT_TYPE.equals(tag)) {
                eventUploading = false;
            }
        }
        // Reached only when this call passed the network check and the busy flag; those early
        // returns end the test-group chain until another call to scheduleFlush starts it again.
        if (isTester) {
            scheduleFlush();
        }
    }

    private void logInfo(String content) {
        StringUtils.log(TAG_PREFIX, content);
    }

    /**
     * Takes the referrer first and the page second, then calls savePageView directly with global
     * set to true instead of going through addPageView.
     */
    public void trackPageViewAsync(
            final String refererURLString,
            final String originURLString,
            final String jsonString) {
        //添加PV
        Observable.just(0L)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new DefaultLongObserver() {
                    @Override
                    public void onNext(@NonNull Long aLong) {

                        savePageView(jsonString, refererURLString, originURLString, true);

                    }

                });
    }

    /**
     * 上传启动的pv
     */
    public void scheduleInitialUpload() {
        if (destroyed) {
            return;
        }
        // Five seconds after a condition arrives from the server, posts one start-up InitTrackInfo
        // as a pv batch and then starts the regular cycle through multiple; the upload result is
        // only logged.
        List<Object> initTrackInfos = new ArrayList<>();
        InitTrackInfo initTrackInfo = new InitTrackInfo("");
        Gson gsonSerializer = new Gson();
        // The list is still empty when logged here; the record is added only when the timer fires.
        logInfo("pv data=" + gsonSerializer.toJson(initTrackInfos));
        // This timer's subscription is not kept; if onDestroy runs within the five seconds, the
        // upload below still happens but multiple returns at once.
        Observable.timer(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new DefaultLongObserver() {
                    @Override
                    public void onNext(Long aLong) {
                        logInfo("initmultiple aLong=" + aLong);
                        initTrackInfo.setFlush_time(System.currentTimeMillis());
                        // flush_time is stamped at send time and one clone is added, so the
                        // uploaded array holds a single record.
                        initTrackInfos.add(initTrackInfo.clone());
                        Gson gsonSerializer = new Gson();
                        boolean isok = upload(PV_TYPE, gsonSerializer.toJson(initTrackInfos));
                        logInfo("pv isok=" + isok);
                        // Starts the regular flush cycle whatever the upload result was.
                        multiple();

                    }


                });

    }

    /**
     * 进行定时
     */
    public void scheduleFlush() {

        if (destroyed) {
            return;
        }

        // In the test group there is no interval: one flush runs now, and flushType calls
        // scheduleFlush again at its end, so flushing repeats back to back while isTester stays
        // true and onDestroy has not been called.
        if (isTester) {
            Observable.just(0L)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new DefaultLongObserver() {
                        @Override
                        public void onNext(@NonNull Long aLong) {
                            flushType(PV_TYPE);
                            flushType(EVENT_TYPE);
                        }

                    });
        } else {
            // The first tick comes after divisionTime seconds and then every divisionTime seconds,
            // e.g. 60 flushes at 60 s, 120 s and so on; a server value of 30 has already been
            // mapped to 1, giving a flush every second.
            Observable.interval(divisionTime, divisionTime, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // Kept so multiple and onDestroy can stop this timer; each new
                            // schedule overwrites the field.
                            flushDisposable = d;
                        }

                        @Override
                        public void onNext(@NonNull Long aLong) {
                            // Page views are flushed before events, one after the other on the
                            // same io thread.
                            flushType(PV_TYPE);
                            flushType(EVENT_TYPE);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }

    }


    @Override
    public void eventWithBundle(String page, String tag, Bundle bundle, String action) {
        // Bundle values go through JSONObject.wrap, so collections and arrays become JSON arrays
        // and values it cannot convert are left out; a key whose put fails is skipped without
        // logging.
        Observable.just(0L)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new DefaultLongObserver() {
                    @Override
                    public void onNext(@NonNull Long aLong) {
                        JSONObject jsonObject = new JSONObject();
                        if (bundle != null) {
                            final Set<String> set = bundle.keySet();
                            if (set != null) {
                                for (String key : set) {
                                    try {
                                        jsonObject.put(key, JSONObject.wrap(bundle.get(key)));
                                    } catch (JSONException e) {
                                    }
                                }
                            }
                        }
                        // A null or empty bundle is stored as "{}".
                        saveEvent(jsonObject.toString(), page, tag, action);
                    }

                });

    }

    @Override
    public void pageViewWithJson(@NonNull String referPage, @NonNull String page, @Nullable JSONObject json) {
        Observable.just(0L)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new DefaultLongObserver() {
                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // A null json is stored as the empty string.
                        addPageView(json == null ? "" : json.toString(), referPage, page);
                    }
                });
    }

    @Override
    public void pageView(@NonNull String referPage, @NonNull String page) {
        // Forwards with empty data, so the work still ends up in addPageView on an io thread.
        pageViewWithString(referPage, page, "");
    }

    @Override
    public void eventWithFastJson(@NonNull String page, @NonNull String tag, @Nullable com.alibaba.fastjson.JSONObject json, @Nullable String action) {
        Observable.just(0L)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new DefaultLongObserver() {
                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // A null json is stored as the empty string.
                        saveEvent(json != null ? json.toJSONString() : "", page, tag, action);
                    }
                });

    }

    @Override
    public void pageViewWithString(@NonNull String referPage, @NonNull String page,
                                   @Nullable String data) {
        Observable.just(0L)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new DefaultLongObserver() {
                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // data may be null; savePageView then puts "null" for jsonString and
                        // copies no parameters, since TextUtils.isEmpty(null) is true.
                        addPageView(data, referPage, page);
                    }
                });
    }

    @Override
    public void pageViewWithBundle(@NonNull String referPage, @NonNull String page,
                                   @Nullable Bundle bundle) {

        Observable.just(0L)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new DefaultLongObserver() {
                    @Override
                    public void onNext(@NonNull Long aLong) {
                        JSONObject jsonObject = new JSONObject();
                        if (bundle != null) {
                            final Set<String> set = bundle.keySet();
                            if (set != null) {
                                for (String key : set) {
                                    try {
                                        jsonObject.put(key, JSONObject.wrap(bundle.get(key)));
                                    } catch (JSONException e) {
                                        // Unlike eventWithBundle, a key whose put fails is logged.
                                        LogUtil2.infoWithThrowable("addPV", e);
                                    }
                                }
                            }
                        }
                        addPageView(jsonObject.toString(), referPage, page);
                    }
                });
    }

    @Override
    public void pageViewWithFastJson(@NonNull String referPage, @NonNull String page,
                                     @Nullable com.alibaba.fastjson.JSONObject json) {

        Observable.just(0L)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new DefaultLongObserver() {
                    @Override
                    public void onNext(@NonNull Long aLong) {
                        addPageView(json == null ? "" : json.toJSONString(), referPage, page);
                    }
                });
    }

    @Override
    public void eventWithFastJsonSimple(@NonNull String page, @NonNull String tag, @NonNull com.alibaba.fastjson.JSONObject json) {
        // Forwards with a null action, so the stored event category is null.
        eventWithFastJson(page, tag, json, null);
    }

    @Override
    public void eventWithBundleSimple(@NonNull String page, @NonNull String tag, @Nullable Bundle bundle) {
        eventWithBundle(page, tag, bundle, null);
    }

    @Override
    public boolean upload(@NonNull String tag, @NonNull String content) {
        // Synchronous POST of content to UPLOAD_URL + "/" + tag on the calling thread; returns
        // true only for status 200, and false for any other status, a null response or an
        // IOException.
        OkhttpReqAgent reqAgent = getReqAgent();
        try {
            Response response = reqAgent.postJson(UPLOAD_URL + "/" + tag, content);
            if (response != null) {
                int code = response.code();
                logInfo("statusCode=" + code);
                if (code == 200) {
                    // Reading the body can throw IOException; then the result is false even though
                    // the status was 200, and flushType keeps the rows.
                    logInfo(tag + "上传成功" + response.body().string());
                    return true;
                }
                // Only non-200 responses are closed here; on 200 the body has been read through
                // string().
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            logInfo(tag + "上传失败" + e.getMessage());
        }
        return false;
    }

    @Override
    public void eventWithJson(@NonNull String page, @NonNull String tag, @Nullable JSONObject json) {
        // Forwards with a null action.
        eventWithJsonExtra(page, tag, json, null);
    }

    @Override
    public void eventWithJsonExtra(@NonNull String page, @NonNull String tag, @Nullable JSONObject json, @Nullable String action) {
        Observable.just(0L)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new DefaultLongObserver() {
                    @Override
                    public void onNext(@NonNull Long aLong) {
                        saveEvent(json != null ? json.toString() : "", page, tag, action);
                    }
                });
    }

    @Override
    public void fetchCondition() {

        // After onDestroy, calling this again runs onDestroy once more to cancel any timers and
        // then clears the flag, so the whole flow can restart.
        if (destroyed) {
            onDestroy();
            destroyed = false;
        }

        // A database error while reading the stored condition is treated like having none.
        Condition condition = null;
        try {
            condition = Condition.selectConditionORDERBYID();
        } catch (SQLiteException ignored) {
        }

        // A stored condition with a positive interval is used directly: flushing starts through
        // multiple, with no server request and no start-up upload; otherwise the server is asked.
        if (condition != null && condition.getDivisiontime() > 0) {
            logInfo("no init");
            batchSize = condition.getBatchsize();
            divisionTime = condition.getDivisiontime();
            // An interval of 30 is replaced with 1 here and in the server path; other values are
            // used unchanged.
            divisionTime = divisionTime == 30 ? 1 : divisionTime;
            multiple();

        } else {
            logInfo("init");
            OkhttpReqAgent reqAgent = getReqAgent();
            // Asynchronous GET; the reply or the failure comes back through the callback below.
            reqAgent.get(UPLOAD_URL + CONDITION_PATH, null, new OkhttpReqAgent.AjaxCallBack() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(int errorNo, Object t) {
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {

                    logInfo("condition onFailure");
                    // 5 秒后重新获取
                    conditionDisposable = Observable.timer(5L, TimeUnit.SECONDS)
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(@NonNull Long aLong) {
                                    logInfo("condition 重新 condition " + aLong);
                                    fetchCondition();
                                }

                            });

                }

                @Override
                public void onSuccess(Object o) {
                    logInfo("condition onSuccess " + o);
                    // A null or empty reply counts as a failure and schedules a retry.
                    if (o != null && o.toString().length() > 0) {
                        try {
                            JSONObject jsonObject = new JSONObject(o.toString());
                            // A missing or non-integer batch_size or division_time throws
                            // JSONException, handled as a failure with retry; when only
                            // division_time fails, batchSize has already been updated.
                            batchSize = jsonObject.getInt("batch_size");
                            divisionTime = jsonObject.getInt("division_time");
                            divisionTime = divisionTime == 30 ? 1 : divisionTime;//30需要转成1
                            try {
                                // Replacing the stored condition lets the next fetchCondition take
                                // the local path; a storage error is ignored and the values still
                                // apply for this run.
                                Condition.deleteAndsaveCondition(new Condition(batchSize, divisionTime));
                            } catch (Exception e) {
                            }
                            logInfo("condition batch_size=" + batchSize + " division_time=" + divisionTime);
                            // In the server path the start-up upload runs first and then calls
                            // multiple itself.
                            scheduleInitialUpload();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parsing errors go through onFailure, so they also retry after five
                            // seconds.
                            onFailure(-200, "数据解析失败");
                        }

                    } else {
                        onFailure(-100, "获取数据失败");
                    }

                }
            });
        }
    }


    @Override
    public void multiple() {

        if (destroyed) {
            return;
        }

        // Cancels the running interval timer before scheduling again, so repeated calls to
        // multiple do not leave extra interval timers running.
        if (flushDisposable != null && !flushDisposable.isDisposed()) {
            flushDisposable.dispose();
        }
        // If the callback answers after this method returns, scheduleFlush below still sees the
        // previous isTester value, which is false before any answer.
        ABTestManager.getInstance(CoreApplication.getInstance()).notifyResultOnce("TrackUpload", new ABTestCallback() {

            @Override
            public void onResult(String key, int result) {
                isTester = result == 1;

            }
        });
        logInfo("isTester" + isTester);
        // Clears the pause set by flushType when the network was down; the next flush without
        // network sets it again.
        networkPaused = false;
        scheduleFlush();
    }

    @Override
    public boolean isNetworkPaused() {
        return networkPaused;
    }

    @Override
    public void eventWithString(@NonNull String page, @NonNull String tag, @Nullable String action) {
        // Stored with empty data.
        eventWithStringExtra(page, tag, "", action);
    }

    @Override
    public void onDestroy() {
        // Only the timers are cancelled; one-shot jobs already subscribed still run and store
        // their records, but their calls to scheduleFlush return at once once destroyed is set.
        if (flushDisposable != null && !flushDisposable.isDisposed()) {
            flushDisposable.dispose();
        }
        if (conditionDisposable != null && !conditionDisposable.isDisposed()) {
            conditionDisposable.dispose();
        }
        destroyed = true;
    }

    @Override
    public void eventWithStringExtra(@NonNull String page, @NonNull String tag,
                                     @Nullable String data, @Nullable String action) {

        Observable.just(0L)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new DefaultLongObserver() {
                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // data may be null; saveEvent passes it straight into the TrackInfo.
                        saveEvent(data, page, tag, action);
                    }
                });

    }

    @Override
    public void eventWithName(@NonNull String page, @NonNull String tag) {
        // Passes an empty action, so the event is stored with empty data and an empty category,
        // unlike the Simple methods, which pass null.
        eventWithString(page, tag, "");
    }
}
