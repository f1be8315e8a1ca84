package com.dortemex.android.lib.track.exposure;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.ui.EventTracker;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Exposure tracking of a RecyclerView: while started, each time the list comes to rest (and on
 * start, refresh and handleExposure) the rows that are ExposureTrackable, enabled and on screen and
 * were not yet sent are sent as one event: the fixed properties plus "items" (ids), "itemIndexs"
 * (positions), "itemCount" and the list parameters, as the app's other listing events.
 * stop pauses; refresh forgets what was sent (new data); release detaches from the list.
 */
public class RVExposureHelper {

    private final ExposureHelperBuilder config;
    private final Set<String> exposedIds = new HashSet<>();
    private boolean started;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                handleExposure();
            }
        }
    };

    RVExposureHelper(ExposureHelperBuilder config) {
        this.config = config;
        if (config.recyclerView != null) {
            config.recyclerView.addOnScrollListener(scrollListener);
        }
    }

    public void start() {
        started = true;
        if (config.recyclerView != null) {
            config.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    handleExposure();
                }
            });
        }
    }

    public void stop() {
        started = false;
    }

    public void refresh() {
        exposedIds.clear();
        start();
    }

    public void release() {
        started = false;
        if (config.recyclerView != null) {
            config.recyclerView.removeOnScrollListener(scrollListener);
        }
    }

    public void handleExposure() {
        RecyclerView recyclerView = config.recyclerView;
        if (!started || !config.trackEnabled || recyclerView == null || config.params == null) {
            return;
        }
        if (!config.exposeOnce) {
            exposedIds.clear();
        }
        JSONArray items = new JSONArray();
        JSONArray itemIndexs = new JSONArray();
        Map<String, String> listParams = config.params.getListParams();
        JSONObject lists = new JSONObject();
        try {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                if (!(holder instanceof ExposureTrackable)) {
                    continue;
                }
                ExposureTrackable row = (ExposureTrackable) holder;
                String id = row.getExposureId();
                if (!row.isExposureEnabled() || id == null || exposedIds.contains(id)) {
                    continue;
                }
                if (config.visibleCheckEnabled && !child.getGlobalVisibleRect(new Rect())) {
                    continue;
                }
                exposedIds.add(id);
                items.put(id);
                itemIndexs.put(row.getExposurePosition());
                Map<String, Object> rowParams = row.getExposureParams();
                for (Map.Entry<String, String> entry : listParams.entrySet()) {
                    JSONArray list = lists.optJSONArray(entry.getValue());
                    if (list == null) {
                        list = new JSONArray();
                        lists.put(entry.getValue(), list);
                    }
                    list.put(rowParams == null || rowParams.get(entry.getKey()) == null ? "" : rowParams.get(entry.getKey()));
                }
            }
            if (items.length() == 0) {
                return;
            }
            JSONObject properties = new JSONObject();
            for (Map.Entry<String, Object> entry : config.params.getParams().entrySet()) {
                properties.put(entry.getKey(), entry.getValue());
            }
            properties.put("items", items);
            properties.put("itemIndexs", itemIndexs);
            properties.put("itemCount", items.length());
            JSONArray names = lists.names();
            if (names != null) {
                for (int i = 0; i < names.length(); i++) {
                    properties.put(names.getString(i), lists.get(names.getString(i)));
                }
            }
            EventTracker.getInstance().track(config.params.getEventName(), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
