/*
 * Records page views and custom events as TrackInfo rows on an RxJava io thread, then uploads them
 * in batches to the collect endpoint. fetchCondition must run first. It loads the batch size and
 * interval from the stored Condition, or fetches them over HTTP and retries every 5 seconds on
 * failure. The HTTP path then posts one initial record before starting the periodic timer. Each
 * timer tick calls uploadPending for "pv" and then "event"; rows are deleted only when postData
 * sees HTTP 200. Page views also update static fields in TuHuStateManager and send a flattened
 * copy to EventTracker. onDestroy cancels the timer and any pending retry, and sets destroyed,
 * which startUploadTimer and uploadInitialData check.
 */
package tracking.dao;

import app.shared.util.helper.ApiHelper;

import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.UuidUtil;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import net.tsz.afinal.http.OkHttpWrapper;
import net.tsz.afinal.http.OkhttpReqAgent;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import tracking.base.BaseObserver;
import tracking.data.Condition;
import tracking.data.InitTrackInfo;
import tracking.data.TrackInfo;
import tracking.util.OrderUtil;

public class TrackDaoImpl implements TrackDao {
    /**
     * Created on first use by getHttpWrapper; fetchCondition and postData call that method and
     * then read this field directly.
     */
    private OkhttpReqAgent httpWrapper;
    private static final String PV_TYPE = "pv";
    private static final String EVENT_TYPE = "event";
    private final String logPrefix = "Tracking ";
    /**
     * Base endpoint: conditionPath is appended for the configuration GET, and "/pv" or "/event"
     * for uploads.
     */
    private static final String COLLECT_URL = "https://track.example/collect";

    /**
     * Builds the agent once around the shared OkHttpWrapper instance and returns the same object
     * on later calls.
     */
    private OkhttpReqAgent getHttpWrapper() {
        if (httpWrapper == null) {
            httpWrapper = new OkhttpReqAgent(OkHttpWrapper.getInstance());
        }
        return httpWrapper;
    }


    /**
     * Handle of the running upload interval, set in onSubscribe so that onDestroy or the next
     * startUploadTimer call can cancel it.
     */
    private Disposable timerDisposable;
    /**
     * Static, so shared by every instance; zero until fetchCondition loads a condition, then used
     * as the row limit for each upload.
     */
    private static int batchSize = 0;
    /**
     * Upload period in seconds, also static and set only by fetchCondition.
     */
    private static int divisionTime = 0;
    /**
     * Handle of the 5-second retry scheduled after a failed condition fetch.
     */
    private Disposable conditionDisposable;

    /**
     * Despite the name, this records an event, not a page view: eventName becomes the group,
     * eventPage the event, and eventParam the order id, which saveEvent stores as the event
     * category.
     */
    @Override
    public void trackPageWithReferrer(String eventName,String eventPage, String eventParam) {
        trackEventRaw(eventName, eventPage,"", eventParam);
    }

    @Override
    public void trackPage(String eventName,String eventPage) {
        // Page view with an empty JSON payload.
        trackPageRaw(eventName, eventPage, "");
    }

    @Override
    public void trackEventDefault(String eventName, String eventPage) {
        // Goes through trackPageWithReferrer to trackEventRaw, so the result is an event row with
        // empty JSON and an empty category.
        trackPageWithReferrer(eventName, eventPage, "");
    }

    @Override
    public void trackPageJson(final String eventName, final String eventPage, final com.alibaba.fastjson.JSONObject json) {
        // The single dummy emission only moves the work onto an io thread, so the caller returns
        // at once; the emitted value is ignored.
        Observable.just(0l)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Long aLong) {
                        // A null object is stored as an empty string rather than "null".
                        String jsonString = "";
                        if (json != null) {
                            jsonString = json.toJSONString();
                        }
                        trackPageSync(jsonString, eventName, eventPage);
                    }
                });
    }

    @Override
    public void trackPageBundle(final String eventName, final String eventPage, final Bundle bundle) {
        Observable.just(0l)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Long aLong) {
                        // Converts each Bundle entry with JSONObject.wrap; below KITKAT the loop
                        // adds nothing, so "{}" is saved, and a key whose put fails is skipped.
                        JSONObject obj = new JSONObject();
                        if (bundle != null) {
                            Set<String> keys = bundle.keySet();
                            if (keys != null) {
                                for (String key : keys) {
                                    try {
                                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                            obj.put(key, JSONObject.wrap(bundle.get(key)));
                                        }
                                    } catch (JSONException ignored) {
                                    }
                                }
                            }
                        }
                        savePageView(obj.toString(), eventName, eventPage, false);
                    }
                });

    }

    @Override
    public void trackPageFastjson(final String eventName, final String eventPage, final org.json.JSONObject json) {
        Observable.just(0l)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Long aLong) {
                        // Takes an org.json object; null becomes an empty payload.
                        savePageView(json==null?"":json.toString(), eventName, eventPage, false);
                    }
                });

    }

    /**
     * The referer is passed where the other page methods pass eventName, so it becomes the refer
     * URL in savePageView.
     */
    public void trackPageViewAsync(final String referer, final String eventPage, final String json) {
        Observable.just(0l)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Long aLong) {
                        savePageView(json, referer, eventPage, true);
                    }
                });
    }

    @Override
    public void trackPageViewDefault(String referer, String eventPage) {
        // Page view with an empty JSON payload.
        trackPageViewAsync(referer, eventPage, "");
    }

    @Override
    public void trackPageRaw(final String eventName, final String eventPage, final String json) {
        Observable.just(0l)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Long aLong) {
                        savePageView(json, eventName, eventPage, false);
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        if (conditionDisposable != null && !conditionDisposable.isDisposed()) {
            conditionDisposable.dispose();
        }
        destroyed = true;
    }

    /**
     * Does nothing after onDestroy; otherwise it cancels any earlier timer so repeated calls do
     * not stack intervals.
     */
    private void startUploadTimer() {
        if (destroyed) {
            return;
        }
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        // The first tick comes after one full period, then one per period; for divisionTime 60,
        // uploads run at 60 s, 120 s and so on.
        Observable.interval(divisionTime, divisionTime, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        // Both types are uploaded one after the other on the same thread within a
                        // tick.
                        uploadPending(PV_TYPE);
                        uploadPending(EVENT_TYPE);
                    }

                    // Errors from the interval are dropped without logging.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void logDebug(String message) {
        ApiHelper.logValue(logPrefix, message);
    }

    /**
     * Per-type guards so a second call for the same type returns while an upload is in progress;
     * other type strings are not guarded.
     */
    private boolean pvUploading = false;
    private boolean eventUploading = false;

    private void uploadPending(String type) {
        if (PV_TYPE.equals(type)) {
            if (pvUploading) {
                return;
            }
            pvUploading = true;
        } else if (EVENT_TYPE.equals(type)) {
            if (eventUploading) {
                return;
            }
            eventUploading = true;
        }
        // Fetches at most batchSize stored rows of the given type.
        List<TrackInfo> infos = TrackInfo.selectAllTrackInfoByOther(type, batchSize);//获取trackinfo表中待上报的打点信息
        if (infos != null && infos.size() > 0) {
            List<Object> clones = new ArrayList<>();
            for (int i = 0; i < infos.size(); i++) {
                // Clones of the rows, not the rows themselves, are serialized with Gson for the
                // request body.
                clones.add(infos.get(i).clone());
            }
            //上报数据
            if (postData(type, new Gson().toJson(clones))) {
                // Rows are removed only after a successful post, so a failed batch stays stored
                // and is sent again on a later tick.
                TrackInfo.delete(infos);//上报成功后，清除此数据
            }
        }
        // Clears the guard so the next tick can upload this type again.
        if (PV_TYPE.equals(type)) {
            pvUploading = false;
        } else if (EVENT_TYPE.equals(type)) {
            eventUploading = false;
        }
    }

    /**
     * Forwards to savePageView with the flag set to false.
     */
    private void trackPageSync(String json, String eventName, String eventPage) {
        savePageView(json, eventName, eventPage, false);
    }

    private void savePageView(String json, String eventName, String eventPage, boolean isSetValue) {
        // Publishes the current page to shared static state: four fields receive eventPage and
        // referUrl receives eventName.
        TuHuStateManager.currentUrl=eventPage;
        TuHuStateManager.referUrl=eventName;
        TuHuStateManager.sourceUrl=eventPage;
        TuHuStateManager.sourceInfo=eventPage;
        TuHuStateManager.appSource=eventPage;
        try {
            // fillTrackParams first copies recognised keys from the payload; the page and refer
            // URLs with and without query strings follow, then the raw payload under jsonString.
            JSONObject jsonObject=new JSONObject();
            fillTrackParams(jsonObject,json);
            // The "" + prefix turns a null page into the text "null".
            jsonObject.put("url",""+eventPage);
            String url=eventPage;
            if(!TextUtils.isEmpty(url)&&url.contains("?")){
                // Keeps the text before the first '?': "home?tab=2" gives "home", "?a=1" gives "",
                // and "home?" stays "home?" because split drops the trailing empty string and
                // leaves one element.
                String[] strs=url.split("\\?");
                if(strs.length>1){
                    url=strs[0];
                }
            }
            jsonObject.put("urlPath",url);
            jsonObject.put("refer_url",""+eventName);
            String refer_url=eventName;
            if(!TextUtils.isEmpty(refer_url)&&refer_url.contains("?")){
                String[] strs=refer_url.split("\\?");
                if(strs.length>1){
                    refer_url=strs[0];
                }
            }
            jsonObject.put("referUrlPath",refer_url);
            jsonObject.put("jsonString",""+json);
            // A JSONException while building the object skips only this call; the row below is
            // saved either way.
            EventTracker.getInstance().trackEvent("pageview", jsonObject);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Stores the payload with the device id; init receives the refer and page names before the
        // row is saved.
        TrackInfo trackInfo = new TrackInfo(UuidUtil.getInstance().getDeviceId(), null, json);//将设备id和json信息包装到TrackInfo类中
        trackInfo.init(eventName, eventPage);
        TrackInfo.save(trackInfo);
        logDebug("pv " + eventPage + ":[" + json + "]:" + eventName);
    }

    @Override
    public void fetchCondition() {
        // After a destroy, calls onDestroy again to cancel any leftover handles, then clears the
        // flag so the timer may start.
        if (destroyed) {
            onDestroy();
            destroyed = false;
        }
        Condition condition = null;
        try {
            // A database error is ignored and handled like having no cached condition, which leads
            // to the network fetch.
            condition = Condition.selectConditionORDERBYID();//查询condition表
        } catch (SQLiteException exception) {
        }
        //已有缓存的上报配置时，直接开启定时上传
        if (condition != null && condition.getDivisiontime() > 0) {
            // Cached path: a stored condition with a positive interval starts the timer without
            // any network call.
            logDebug("no init");
            batchSize = condition.getBatchsize();
            divisionTime = condition.getDivisiontime();
            // Exactly 30 is replaced by 1, giving one-second ticks; any other value is used
            // unchanged.
            divisionTime = divisionTime == 30 ? 1 : divisionTime;
            startUploadTimer();
        } else {
            logDebug("init");
            getHttpWrapper();
            // Requests COLLECT_URL followed by "/condition".
            String url = new StringBuilder(COLLECT_URL).append(conditionPath).toString();
            httpWrapper.get(url, null, new OkhttpReqAgent.AjaxCallBack() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(Object result) {
                    logDebug("condition onSuccess " + result);
                    // A null or empty body goes to onFailure and is retried in 5 seconds.
                    if (result != null && result.toString().length() > 0) {
                        try {
                            JSONObject jsonObject = new JSONObject(result.toString());
                            // getInt throws when a key is missing or not numeric; batchSize may
                            // already be updated when division_time fails.
                            batchSize = jsonObject.getInt("batch_size");
                            divisionTime = jsonObject.getInt("division_time");
                            divisionTime = divisionTime == 30 ? 1 : divisionTime;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parsing failures also go through the retry path, and the return
                            // skips saving and uploading.
                            onFailure(-200, "数据解析失败");
                            return;
                        }
                        try {
                            // Replaces the stored condition; a save error is ignored, so uploading
                            // still starts, and the next launch fetches again.
                            Condition.deleteAndsaveCondition(new Condition(batchSize, divisionTime));
                        } catch (Exception e) {
                        }
                        logDebug("condition batch_size=" + batchSize + " division_time=" + divisionTime);
                        // uploadInitialData starts the periodic timer after its own post.
                        uploadInitialData();
                    } else {
                        onFailure(-100, "获取数据失败");
                    }
                }

                @Override
                public void onSuccess(int code, Object result) {
                }

                @Override
                public void onFailure(int errorCod, String errorMsg) {
                    logDebug("condition " + "onFailure");
                    // Retries fetchCondition after 5 seconds with no limit on attempts; each
                    // failure replaces the stored handle, and the timer runs on RxJava's default
                    // computation scheduler because no scheduler is given.
                    conditionDisposable = Observable.timer(5, TimeUnit.SECONDS)
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(@NonNull Long aLong) {
                                    logDebug("condition " + "重新" + " condition " + aLong);
                                    fetchCondition();
                                }
                            });
                }
            });
        }
    }

    /**
     * Posts one initial record as "pv" after a 5-second delay, then starts the timer whatever the
     * post returned; a failed initial post is not retried.
     */
    public void uploadInitialData() {
        if (destroyed) {
            return;
        }
        final List<Object> infos = new ArrayList<>();
        // The list is built before the delay and serialized again inside onNext for the actual
        // post.
        infos.add(new InitTrackInfo("").clone());
        logDebug("pv data=" + new Gson().toJson(infos));
        Observable.timer(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Long aLong) {
                        logDebug("initmultiple aLong=" + aLong);
                        boolean isOk = postData(PV_TYPE, new Gson().toJson(infos));
                        logDebug(PV_TYPE + " isok=" + isOk);
                        startUploadTimer();//开启定时上传任务
                    }
                });
    }


    @Override
    public boolean postData(String eventType, String data) {
        getHttpWrapper();
        try {
            Response response = httpWrapper.postJson(new StringBuilder(COLLECT_URL)
                            .append("/")
                            .append(eventType)
                            .toString(),
                    data);
            if (response != null) {
                int code = response.code();
                logDebug("statusCode=" + code);
                if (code == 200) {
                    // Reading the body as a string consumes it for the log message.
                    logDebug(eventType + "上传成功" + response.body().string());
                    return true;
                }
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            logDebug(eventType + "上传失败" + e.getMessage());
        }
        return false;
    }

    @Override
    public void trackEventJson(String group, String event, com.alibaba.fastjson.JSONObject json) {
        // A null order id leaves the stored event category null.
        trackEventJsonWithCategory(group, event, json,null);
    }

    @Override
    public void trackEventFastjsonDefault(String group, String event, org.json.JSONObject json) {
        trackEventFastjson(group, event, json,null);
    }

    @Override
    public void trackEventBundleDefault(String group, String event, Bundle bundle) {
        trackEventBundle(group, event, bundle,null);
    }

    /**
     * Set by onDestroy, checked by startUploadTimer and uploadInitialData, and cleared again by
     * fetchCondition.
     */
    private boolean destroyed = false;
    /**
     * Appended to COLLECT_URL when requesting the upload condition.
     */
    private String conditionPath = "/condition";

    @Override
    public void trackEventFastjson(final String group, final String event, final org.json.JSONObject json, final String orderId) {
        Observable.just(0l)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Long aLong) {
                        String jsonString = "";
                        if (json != null) {
                            jsonString = json.toString();
                        }
                        saveEvent(jsonString, group, event,orderId);
                    }
                });
    }

    @Override
    public void trackEventBundle(final String group, final String event, final Bundle bundle, final String orderId) {
        Observable.just(0l)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Long aLong) {
                        // Same Bundle conversion as trackPageBundle, including the empty result
                        // below KITKAT.
                        JSONObject obj = new JSONObject();
                        if (bundle != null) {
                            Set<String> keys = bundle.keySet();
                            if (keys != null) {
                                for (String key : keys) {
                                    try {
                                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                            obj.put(key, JSONObject.wrap(bundle.get(key)));
                                        }
                                    } catch (JSONException ignored) {
                                    }
                                }
                            }
                        }
                        saveEvent(obj.toString(), group, event,orderId);
                    }
                });
    }

    @Override
    public void trackEventJsonWithCategory(final String group, final String event, final com.alibaba.fastjson.JSONObject json, final String orderId) {
        // Serializes a fastjson object, or uses "" when it is null, before saving on an io thread.
        Observable.just(0l)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Long aLong) {
                        String jsonString = "";
                        if (json != null) {
                            jsonString = json.toJSONString();
                        }
                        saveEvent(jsonString, group, event,orderId);
                    }
                });
    }

    @Override
    public void trackEventRaw(final String group, final String event, final String json, final String orderId) {
        Observable.just(0l)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Long aLong) {
                        saveEvent(json, group, event,orderId);
                    }
                });
    }

    /**
     * Builds the row with the device id, passes null and the group and action to init, stores the
     * order id as the category, then saves.
     */
    private void saveEvent(String json, String group, String event, String orderId) {
        TrackInfo trackInfo = new TrackInfo(UuidUtil.getInstance().getDeviceId(), null, json);//将设备id和json信息包装到TrackInfo类中
        trackInfo.init(null, group, event);
        trackInfo.setEvent_category(orderId);
        TrackInfo.save(trackInfo);//将用户类容数据保存
        StringBuilder builder = new StringBuilder();
        // The parts are joined without separators: group "cart", action "add" and a null order id
        // log "event cartevent_action=addevent_category=nulldata=" followed by the row's text.
        builder.append(EVENT_TYPE).append(" ").append(group).append("event_action=");
        builder.append(event).append("event_category=");
        builder.append(orderId).append("data=");
        builder.append(trackInfo);
        logDebug(builder.toString());
    }

    /**
     * Adds referOriginUrl from shared state even when the payload is empty. Then it parses the
     * payload with fastjson and copies the known keys. Matching ignores case, and several aliases
     * map to one output name, such as productid to PID. Unknown keys are dropped.
     */
    private void fillTrackParams(JSONObject jsonObject,String json){
        try{
            if(!TextUtils.isEmpty(TuHuStateManager.referOriginUrl)) {
                jsonObject.put("referOriginUrl", TuHuStateManager.referOriginUrl);
            }
            if(TextUtils.isEmpty(json)){
                return;
            }
            com.alibaba.fastjson.JSONObject jsondata=JSON.parseObject(json);
            if(jsondata!=null){
                for(String key:jsondata.keySet()){
                    if(key.equalsIgnoreCase("sourceElement")){
                        jsonObject.put("sourceElement",jsondata.getString(key));
                    }else if(key.equalsIgnoreCase("pid")||key.equalsIgnoreCase("productid")){
                        jsonObject.put("PID",jsondata.get(key));
                    }else if(key.equalsIgnoreCase("vid")||key.equalsIgnoreCase("variantid")){
                        jsonObject.put("vid",jsondata.get(key));
                    }else if(key.equalsIgnoreCase("aid")||key.equalsIgnoreCase("activity") || key.equalsIgnoreCase("activityid")){
                        jsonObject.put("aid",jsondata.get(key));
                    }else if(key.equalsIgnoreCase("carid")){
                        jsonObject.put("carID",jsondata.get(key));
                    }else if(key.equalsIgnoreCase("orderid")){
                        jsonObject.put("orderid",jsondata.get(key));
                    }else if(key.equalsIgnoreCase("shopid")){
                        jsonObject.put("shopId",jsondata.get(key));
                    }else if(key.equalsIgnoreCase("id")){
                        // String.valueOf stores the id as text, so 42 becomes "42" and null
                        // becomes "null".
                        jsonObject.put("paramid", String.valueOf(jsondata.get(key)));
                    }else if(key.equalsIgnoreCase("tab")){
                        jsonObject.put("tab",jsondata.get(key));
                    }else if(key.equalsIgnoreCase("topicId")){
                        jsonObject.put("topicId",jsondata.get(key));
                    }else if(key.equalsIgnoreCase("boardId")){
                        jsonObject.put("boardId",jsondata.get(key));
                    }else if(key.equalsIgnoreCase("objId")){
                        jsonObject.put("objId",jsondata.get(key));
                    }else if(key.equalsIgnoreCase("defaultMainLine")){
                        // Null or empty values are stored as an empty string.
                        jsonObject.put("defaultMainLine",TextUtils.isEmpty(jsondata.getString(key)) ? "" : jsondata.getString(key));
                    }else if(key.equalsIgnoreCase("reason")){
                        jsonObject.put("reason",TextUtils.isEmpty(jsondata.getString(key)) ? "" : jsondata.getString(key));
                    }else if(key.equalsIgnoreCase("isByNewUser")){
                        // getBooleanValue yields false when the value is null.
                        jsonObject.put("isByNewUser",jsondata.getBooleanValue(key));

                    }else if(key.equalsIgnoreCase("isFirstAppear")){
                        jsonObject.put("isFirstAppear",jsondata.getBooleanValue(key));
                    }else if(key.equalsIgnoreCase("h5Url")){
                        jsonObject.put("h5Url",jsondata.getString(key));
                    }else if(key.equalsIgnoreCase("h5ZipRemoteUrl")){
                        jsonObject.put("h5ZipRemoteUrl",jsondata.getString(key));
                    }else if(key.equalsIgnoreCase("h5UnzipedSize")){
                        jsonObject.put("h5UnzipedSize",jsondata.getString(key));
                    }else if(key.equalsIgnoreCase("h5ZipMD5")){
                        jsonObject.put("h5ZipMD5",jsondata.getString(key));
                    }else if(key.equalsIgnoreCase("orderType")) {

                            // The raw value goes through OrderUtil, and a blank mapped name means
                            // no orderType key is added.
                            String orderType = OrderUtil.getOrderTypeName(jsondata.getString(key));
                            if(!StringUtil.isBlank(orderType)){
                                jsonObject.put("orderType",orderType);
                            }

                    }else if(key.equalsIgnoreCase("h5ResIsDefault")){
                        jsonObject.put("h5ResIsDefault",jsondata.getString(key));
                    }else if(key.equalsIgnoreCase("originUrl")){
                        jsonObject.put("originUrl",jsondata.getString(key));
                    }
                }
                // Runs only for a parsed, non-empty payload; optString gives "" when no originUrl
                // was copied, which clears the shared value so the next page view adds no
                // referOriginUrl.
                TuHuStateManager.referOriginUrl=jsonObject.optString("originUrl");
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
