/*
 * Filters analytics events given as JSON and uploads each event that passes to a tracking service
 * as a separate request. init seeds the default allowed, excluded and reach event lists, then
 * loads a cached TATrackConfig from the local database on an IO thread; fetchConfig replaces the
 * config and lists from the server and rewrites the cached row. track decides per event: excluded
 * names are dropped, and reach events also store their logid and track_id locally. Allowed event
 * names or allowed track_ids are uploaded when tracking is open or no config is known; any other
 * event needs an open config and an isNRTU property. The config loaders hold the object's lock,
 * but track reads the shared lists and config without it.
 */
package app.albedor;

import android.text.TextUtils;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.TATrackConfig;
import cn.DorteMex.domain.TATrackEntity;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.SpUtil;

import cn.dortemex.baseutility.util.JsonUtil;

import app.database.AppDb;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.tsz.afinal.common.observable.CommonMaybeObserver;
import net.tsz.afinal.common.service.TATrackService;
import net.tsz.afinal.http.RetrofitManager;

import org.json.JSONException;
import org.json.JSONObject;

import app.scheduler.MainScheduler;

import thread.ThreadTasks;

import schedulers.RxSchedulers;

public class TrackManager {
    /**
     * Volatile for the double-checked locking in getInstance.
     */
    public volatile static TrackManager instance;
    public static final String TAG = TrackManager.class.getName();
    /**
     * Copied into excludedEvents by init; reachEventNames and defaultWhiteEvents are likewise
     * copied into their lists.
     */
    public final String[] excludedEventNames = new String[]{
            "performance_monitor", "networkReqErr"};//排除上报的埋点事件类型
    public final String[] defaultWhiteEvents = new String[]{
            "AppInstall", "$AppStart", "login", "signUp", "orderSubmit", "h5_OrderSubmit",
            "pageview", "appEnterFg", "pushOpen", "popup", "placeListing",
            "clickHomeEntry", "showPlaceOrderPage", "pushBanner"};
    public final String[] reachEventNames = new String[]{
            "deepLink", "pushOpen", "pushBanner", "appLinkOpen"};//获取logid 和 trackId 上报触达事件
    public final List<String> excludedEvents = new ArrayList<>();//排除上报的埋点事件类型
    /**
     * Starts empty and gets the defaults from init. loadConfig and fetchConfig replace the whole
     * list, so the defaults stop applying once a config has been loaded.
     */
    public List<String> whiteEvents = new ArrayList<>();//需要上报的event
    public List<String> whiteTrackIds = new ArrayList<>();//需要上报的trackId
    /**
     * Null until a cached or fetched config arrives. track treats null as open for allowed events
     * but blocks isNRTU-only events.
     */
    public TATrackConfig config;
    /**
     * Set by init; track drops every event until then.
     */
    public boolean initialized;
    public List<String> reachEvents = new ArrayList<>();//获取触达数据

    public static TrackManager getInstance() {
        if (instance == null) {
            synchronized (TrackManager.class) {
                if (instance == null) {
                    instance = new TrackManager();
                }
            }
        }
        return instance;
    }

    /**
     * Shares the object's lock with the update block in fetchConfig. The cached row is adopted
     * only while no config is in memory, so a fetched config that arrives first wins.
     */
    private synchronized void loadConfig() {
        try {
            if (AppDb.getDb() != null) {
                TATrackConfig config = AppDb.getDb().selector(TATrackConfig.class).findFirst();
                JsonUtil.toJson(config);
                if (config != null && this.config == null) {
                    TrackManager.this.config = config;
                    if (!TextUtils.isEmpty(config.getWhiteEvents())) {
                        // These strings are written by fetchConfig with a trailing comma. Events
                        // [login, signUp] are stored as "login,signUp,", which split turns back
                        // into [login, signUp] because trailing empty strings are dropped. A
                        // one-entry list stored as "login," still contains a comma.
                        if (config.getWhiteEvents().contains(",")) {
                            whiteEvents = Arrays.asList(config.getWhiteEvents().split(","));
                        } else {
                            whiteEvents = new ArrayList<>();
                        }
                    } else {
                        whiteEvents = new ArrayList<>();
                    }
                    if (!TextUtils.isEmpty(config.getWhiteTrackIds())) {
                        if (config.getWhiteTrackIds().contains(",")) {
                            whiteTrackIds = Arrays.asList(config.getWhiteTrackIds().split(","));
                        } else {
                            whiteTrackIds = new ArrayList<>();
                        }
                    } else {
                        whiteTrackIds = new ArrayList<>();
                    }
                }
            }
        } catch (org.xutils.ex.DbException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }


    public void fetchConfig() {
        RetrofitManager.getInstance(21)
                .createService(TATrackService.class)
                .getTATrackConfig()
                .subscribeOn(RxSchedulers.background())
                .observeOn(RxSchedulers.background())
                .subscribe(new CommonMaybeObserver<Response<TATrackConfig>>() {
                    @Override
                    public void onResponse(@Nullable Response<TATrackConfig> response) {
                        if (response != null) {
                            JsonUtil.toJson(response);
                        }
                        synchronized (TrackManager.this) {
                        // A null response sets config to null; the cached row is still deleted
                        // below and nothing is saved.
                        TrackManager.this.config = response != null ? response.getData() : null;
                        try {
                            if (AppDb.getDb() != null) {
                                // The table is cleared before saving, so after a save it holds
                                // only the newest config.
                                AppDb.getDb().delete(TATrackConfig.class);
                                if (TrackManager.this.config != null) {
                                    // getEvents may return null, which leaves whiteEvents null;
                                    // track checks for null before using it.
                                    whiteEvents = TrackManager.this.config.getEvents();
                                    boolean isNeedToAdd = false;
                                    if (whiteEvents != null) {
                                        isNeedToAdd = true;
                                        StringBuilder eventBuilder = new StringBuilder();
                                        for (String event : whiteEvents) {
                                            eventBuilder.append(event);
                                            eventBuilder.append(",");
                                        }
                                        // Each entry is followed by a comma, which is the format
                                        // loadConfig splits on.
                                        TrackManager.this.config.setWhiteEvents(eventBuilder.toString());
                                    }
                                    TATrackConfig.TrackIds trackIds = TrackManager.this.config.getTrackIds();
                                    if (trackIds != null) {
                                        if (trackIds.getWhitelist() != null) {
                                            // Only the whitelist's add list is used as the allowed
                                            // track_ids.
                                            whiteTrackIds = trackIds.getWhitelist().getAdd();
                                            if (whiteTrackIds != null) {
                                                isNeedToAdd = true;
                                                StringBuilder trackIdBuilder = new StringBuilder();
                                                for (String trackId : whiteTrackIds) {
                                                    trackIdBuilder.append(trackId);
                                                    trackIdBuilder.append(",");
                                                }
                                                TrackManager.this.config.setWhiteTrackIds(trackIdBuilder.toString());
                                            }
                                        }
                                    }
                                    // Saved only if the events list or the track id list was
                                    // present.
                                    if (isNeedToAdd) {
                                        AppDb.getDb().save(TrackManager.this.config);
                                    }
                                }
                            }
                        } catch (org.xutils.ex.DbException e) {
                            DTReportAPI.reportError(e, null);
                            e.printStackTrace();
                        }
                        }
                    }
                });
    }

    /**
     * The lists are filled synchronously, but loadConfig runs later on an IO thread, so track can
     * run with the defaults before the cached config has been applied.
     */
    public void init() {

        Collections.addAll(whiteEvents, defaultWhiteEvents);
        Collections.addAll(excludedEvents, excludedEventNames);
        Collections.addAll(reachEvents, reachEventNames);
        ThreadTasks.executeIoTask(() -> loadConfig());
        initialized = true;
    }

    public void track(JSONObject object) {
        if (object == null) {
            return;
        }
        if (!initialized) {
            return;
        }
        // A null entity ends processing.
        TATrackEntity entity = JsonUtil.fromJson(object.toString(), TATrackEntity.class);
        if (entity == null) {
            return;
        }
        // Exclusion is checked before every other list.
        if (excludedEvents.contains(entity.getEvent())) {
            return;
        }
        // Reach handling does not end processing. For example, pushOpen is both a reach event and
        // a default allowed event, so it is stored and then uploaded.
        if (reachEvents != null && reachEvents.contains(entity.getEvent())) {
            handleReachEntity(entity);
        }
        if (whiteEvents != null && whiteEvents.contains(entity.getEvent())) {
            // With no config yet, allowed events upload; a config with openTrack false blocks
            // them.
            if (config == null || config.isOpenTrack()) {
                upload(entity);
            }
            return;
        }
        if (entity.getProperties() == null) {
            return;
        }
        try {
            JSONObject properties = new JSONObject(JsonUtil.toJson(entity.getProperties()));
            // optString gives an empty string when track_id is absent, and the isEmpty check below
            // then skips the whitelist.
            String trackId = properties.optString("track_id");
            if (whiteTrackIds != null && !TextUtils.isEmpty(trackId) && whiteTrackIds.contains(trackId)) {
                if (config == null || config.isOpenTrack()) {
                    upload(entity);
                }
                return;
            }

            // Events that match neither list need a loaded config with tracking open.
            if (config == null || !config.isOpenTrack()) {
                return;
            }
            // optBoolean gives false when the key is absent, so such events are not uploaded.
            boolean isNRTU = properties.optBoolean("isNRTU");

            if (isNRTU) {
                upload(entity);
            }
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    //获取logId和trackId 上报触达数据
    public final void handleReachEntity(TATrackEntity entity) {
        try {
            JSONObject properties = new JSONObject(JsonUtil.toJson(entity.getProperties()));
            // A deepLink counts only when its targetUrl contains "pushsource"; other reach events
            // are always stored.
            if (TextUtils.equals("deepLink", entity.getEvent())) {//判断 deeplink事件 是否为推送来源的deeplink
                String targetUrl = properties.optString("targetUrl");
                if (TextUtils.isEmpty(targetUrl) || !targetUrl.contains("pushsource")) {
                    return;
                }
            }
            //logId
            String logid = properties.optString("logid");
            SpUtil.putString("reachLogId", logid);
            SpUtil.putString("reachTrackId", properties.optString("track_id"));
            // Stores the current time under the logid value itself as the key.
            SpUtil.putLong(logid, System.currentTimeMillis());
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    public final void upload(TATrackEntity entity) {
        // The report time is set just before serialization, so it reflects when the event was
        // sent, not when it was tracked.
        entity.setReport_time(System.currentTimeMillis());
        RetrofitManager.getInstance(21)
                .createService(TATrackService.class)
                .trackUpload(JsonUtil.toRequestBody(entity))
                .subscribeOn(RxSchedulers.background())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new CommonMaybeObserver<Response<String>>() {
                    @Override
                    public void onResponse(@Nullable Response<String> response) {
                        if (response != null) {
                            JsonUtil.toJson(response);
                        }
                    }
                });
    }
}
