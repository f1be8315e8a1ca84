/*
 * Decides which analytics events get uploaded, based on a switch read from a remote config. init
 * loads the last cached config from AppDb, then asks the server for a fresh one; the reply
 * replaces the cached row and the in-memory copy on the main thread. track turns a JSON object
 * into an entity and uploads it only when init has run, the config is present and open, the
 * event's properties carry isNRTU true, and the event is not in the ignore list. init must
 * therefore run before track, or every event is dropped.
 */
package tracking;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.TATrackConfig;
import cn.DorteMex.domain.TATrackEntity;

import cn.dortemex.baseutility.util.JsonUtil;

import app.database.AppDb;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.tsz.afinal.common.observable.CommonMaybeObserver;
import net.tsz.afinal.common.service.TATrackService;
import net.tsz.afinal.http.RetrofitManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;

public class TATrackManager {


    /**
     * Event names that are never uploaded, even when every other check passes.
     */
    private final String[] ignoredEvents = new String[] {"performance_monitor", "networkReqErr"};

    /**
     * Filled by init; a second init call appends the names again, which does not change what
     * contains returns.
     */
    private List<String> ignoredEventList = new ArrayList<>();

    /**
     * Set at the end of init, so track drops every event before init runs.
     */
    private boolean initialized;

    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile TATrackManager instance;

    /**
     * First loaded from the database in init, then overwritten by the network reply on the main
     * thread.
     */
    private TATrackConfig trackConfig;

    public static TATrackManager getInstance() {
        if (instance == null) {
            synchronized (TATrackManager.class) {
                if (instance == null) {
                    instance = new TATrackManager();
                }
            }
        }
        return instance;
    }

    /**
     * The request runs on an io thread and the reply is handled on the Android main thread.
     */
    private void fetchTrackConfig() {
        RetrofitManager.getInstance(13).createService(TATrackService.class)
                .getTATrackConfig()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CommonMaybeObserver<Response<TATrackConfig>>() {

                    @Override
                    public void onResponse(@Nullable Response<TATrackConfig> response) {
                        if (response != null) {
                            JsonUtil.toJson(response);
                        }
                        // A null response clears the config, which stops uploads until a later
                        // fetch succeeds.
                        trackConfig = response != null
                                ? response.getData()
                                : null;
                        try {
                            if (AppDb.getDb() != null) {
                                // Deletes all stored configs before saving, so findFirst in init
                                // sees at most the latest one; a null config leaves the table
                                // empty.
                                AppDb.getDb().delete(TATrackConfig.class);
                                if (trackConfig != null) {
                                    AppDb.getDb().save(trackConfig);
                                }
                            }
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Serializes the entity as a JSON request body; the reply is not used to retry or change
     * state.
     */
    private void uploadEntity(TATrackEntity entity) {
        RetrofitManager.getInstance(13).createService(TATrackService.class)
                .trackUpload(JsonUtil.toJsonBody(entity))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CommonMaybeObserver<Response<String>>() {
                    @Override
                    public void onResponse(@Nullable Response<String> response) {
                        entity.getEvent();
                        if (response != null) {
                            JsonUtil.toJson(response);
                        }
                    }
                });
    }

    public void init() {

        Collections.addAll(ignoredEventList, ignoredEvents);

        try {
            if (AppDb.getDb() != null) {
                trackConfig = AppDb.getDb().selector(TATrackConfig.class).findFirst();
                JsonUtil.toJson(trackConfig);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        // Runs after the local load, so the cached config gates uploads until the server reply
        // arrives.
        fetchTrackConfig();

        // Set right after the fetch starts, not when it finishes.
        initialized = true;
    }

    public void track(JSONObject data) {

        if (data == null) {
            return;
        }

        // The object goes through a string round trip into the entity; an unparsable result stops
        // here.
        TATrackEntity taTrackEntity = JsonUtil.fromJson(data.toString(), TATrackEntity.class);
        if (taTrackEntity == null) {
            return;
        }

        // The properties are needed to read the isNRTU flag below.
        if (taTrackEntity.getProperties() == null) {
            return;
        }

        try {
            JSONObject pro = new JSONObject(JsonUtil.toJson(taTrackEntity.getProperties()));
            // optBoolean gives false when the key is missing, so events without the flag are never
            // uploaded.
            boolean isNRTU = pro.optBoolean("isNRTU");

            taTrackEntity.getEvent();

            if (trackConfig != null) {
                trackConfig.isOpenTrack();
            }

            if (initialized
                    && trackConfig != null
                    && trackConfig.isOpenTrack()
                    && isNRTU
                    && !ignoredEventList.contains(taTrackEntity.getEvent())) {
                // The report time is the upload moment in epoch milliseconds, not the time the
                // event was created.
                taTrackEntity.setReport_time(System.currentTimeMillis());
                uploadEntity(taTrackEntity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
