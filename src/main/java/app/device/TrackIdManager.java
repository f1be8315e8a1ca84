/*
 * Maps page routes and web links to trackId strings, kept in an in-memory ConcurrentHashMap backed
 * by the TRACK_ID_MAP preference store. The constructor loads a bundled trackIds.json asset into
 * the map on an IO thread; netStatusChanged then starts one fetchTrackIds request on the first
 * basic-type network event. That request downloads a diff since the stored version and writes each
 * added or updated entry both to preferences and to the map. getTrackId normalises the route,
 * looks in memory and falls back to preferences, caching what it finds there.
 */
package app.device;

import android.text.TextUtils;

import app.address.RetrofitServiceHelper;
import app.model.TypedLabel;

import app.core.support.AppContextHolder;

import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.TrackIdInfo;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ObjectRegistrar;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.baseutility.util.AssetReader;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.DorteMex.util.NetworkUtil;

import com.core.android.CoreApplication;

import com.google.gson.Gson;

import events.EventDispatcher;

import io.reactivex.annotations.Nullable;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.TrackService;
import net.tsz.afinal.observable.RetryWhenNetworkException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import reflection.TypeHolder;

import schedulers.RxSchedulers;

import thread.ThreadTasks;

public class TrackIdManager {
    public static TrackIdManager instance;

    public final String TAG = "TrackIdUtil";

    /**
     * trackId数据版本号 key
     */
    public final String VERSION_KEY = "trackIdVersion";

    /**
     * A concurrent map because the IO-thread asset load and the response callback write to it
     * while getTrackId reads it.
     */
    public final Map<String, String> trackIdMap = new ConcurrentHashMap<>();

    /**
     * Set just before a request is sent, so netStatusChanged skips fetching once fetchTrackIds has
     * gone out while online.
     */
    public boolean requested = false;

    public TrackIdManager() {
        ObjectRegistrar.registerIfAbsent(this);
        // The asset loads asynchronously, so an early getTrackId can miss in memory and fall back
        // to preferences.
        ThreadTasks.executeIoTask(this::loadBundledTrackIds);
    }

    public static TrackIdManager getInstance() {
        if (null == instance) {
            instance = new TrackIdManager();
        }
        return instance;
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void netStatusChanged(TypedLabel typedLabel) {
        // Only basic-type events count; any other leaves the subscription in place for a later
        // event.
        if (typedLabel == null || !typedLabel.isBasicType()) {
            return;
        }
        if (!requested) {
            fetchTrackIds();
        }
        // Unsubscribes after the first qualifying event even if fetchTrackIds returned early for
        // lack of a connection.
        EventDispatcher.getInstance().unregister(this);
    }

    /**
     * 初始化 trackIds
     */
    private void loadBundledTrackIds() {
        try {
            String json = AssetReader.readAsString("trackIds.json", CoreApplication.getInstance().getAssets());

            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                Type mapType = new TypeHolder<Map<String, String>>() {
                }.getType();
                Map<String, String> map = gson.fromJson(json, mapType);
                if (map != null) {
                    // Entries are added without clearing the map, so a key already present takes
                    // the asset's value.
                    trackIdMap.putAll(map);
                }
                int size = trackIdMap.size();

            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
    }

    /**
     * 获取trackId
     *
     * @param url 路由：/mine/orderlist； ELM路由：/enhancedWebView/？url=****；h5链接：https/http://xxxxxx
     * @return trackId，没有时为空字符串
     */
    public String getTrackId(String url) {

        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // For ELM routes and http or https links the query is cut at the first '?', so
        // "/enhancedWebView/?url=abc" becomes "/enhancedWebView/"; other routes are looked up with
        // any query intact.
        if (url.startsWith("/enhancedWebView/")) {
            if (url.contains("?")) {
                url = url.substring(0, url.indexOf("?"));
            }
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            if (url.contains("?")) {
                url = url.substring(0, url.indexOf("?"));
            }
        }

        if (trackIdMap.containsKey(url)) {
            return trackIdMap.get(url);
        } else {
            // On a memory miss the route itself is the preference key; only a non-empty value is
            // cached, so a missing route is looked up in preferences every time.
            String magHas = PreferenceUtil.getString(AppContextHolder.getContext(), url, "", PreferenceUtil.SP_KEY.TRACK_ID_MAP);
            if (!TextUtils.isEmpty(magHas)) {
                trackIdMap.put(url, magHas);
            }
            return magHas;
        }
    }

    /**
     * 获取 TrackIds
     */
    public void fetchTrackIds() {
        if (!NetworkUtil.isConnected(CoreApplication.getInstance().getApplicationContext())) {
            return;
        }
        requested = true;
        HashMap<String, Object> map = new HashMap<>();
        // -1 means no version was ever stored, and the request then omits the version field.
        int trackIdVersion = PreferenceUtil.getInt(AppContextHolder.getContext(), VERSION_KEY, -1, PreferenceUtil.SP_KEY.TRACK_ID_MAP);
        if (trackIdVersion != -1) {
            map.put("version", trackIdVersion);
        }
        // 平台:安卓：app
        map.put("terminal", "app");

        // The same parameter map is passed to createServiceWith and sent as the JSON body.
        TrackService trackService = RetrofitServiceHelper.createServiceWith(map, "appSign", "a1", 9, TrackService.class);
        trackService.getTrackIdInfo(JsonUtil.toRequestBody(map))
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.io())
                .retryWhen(new RetryWhenNetworkException(3))
                .subscribe(new BaseObserver<Response<TrackIdInfo>>() {
                    @Override
                    public void onResponse(boolean cache, Response<TrackIdInfo> response) {
                        // This diff is merged into the in-memory map, so bundled and earlier
                        // entries stay.
                        Map<String, String> map = new ConcurrentHashMap<>();
                        if (response != null && response.getData() != null && response.getData().getDiffData() != null) {
                            TrackIdInfo.DiffData diffData = response.getData().getDiffData();

                            // Added and updated entries are handled alike: each with a non-empty
                            // url is persisted and queued for the memory map, and null or url-less
                            // entries are skipped.
                            if (diffData.getAdd() != null && !diffData.getAdd().isEmpty()) {
                                for (TrackIdInfo.TrackIdMap trackIdMap : diffData.getAdd()) {
                                    if (trackIdMap == null || TextUtils.isEmpty(trackIdMap.getUrl())) {
                                        continue;
                                    }
                                    saveTrackId(trackIdMap.getUrl(), trackIdMap.getSign());
                                    map.put(trackIdMap.getUrl(), trackIdMap.getSign());
                                }
                            }
                            if (diffData.getUpdate() != null && !diffData.getUpdate().isEmpty()) {
                                for (TrackIdInfo.TrackIdMap trackIdMap : diffData.getUpdate()) {
                                    if (trackIdMap == null || TextUtils.isEmpty(trackIdMap.getUrl())) {
                                        continue;
                                    }
                                    saveTrackId(trackIdMap.getUrl(), trackIdMap.getSign());
                                    map.put(trackIdMap.getUrl(), trackIdMap.getSign());
                                }
                            }
                            // The new version is stored whenever a diff arrives, even an empty
                            // one, so the next request asks only for later changes.
                            PreferenceUtil.putInt(AppContextHolder.getContext(), VERSION_KEY, diffData.getNewVersion(), PreferenceUtil.SP_KEY.TRACK_ID_MAP);
                        }
                        trackIdMap.putAll(map);
                    }
                });
    }

    /**
     * 保存 trackId
     */
    public final void saveTrackId(@Nullable String url, String trackId) {
        // Writes with the url itself as key in TRACK_ID_MAP, the store getTrackId falls back to
        // and the one that also holds VERSION_KEY.
        PreferenceUtil.putString(AppContextHolder.getContext(), url, trackId, PreferenceUtil.SP_KEY.TRACK_ID_MAP);
    }
}
