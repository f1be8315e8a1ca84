/*
 * Tracks which list entries were shown on screen and reports them as a batch. attachTo hooks a
 * RecyclerView, and each idle scroll, scanWhen, resume or scheduleScan posts a pass of
 * collectVisibleItems. That pass reads the item_key and rank_key list tags of laid-out views and
 * appends unseen keys to exposedItems, with their rank strings in clickUrls at matching indices.
 * reportExposure sends both lists as a placeListing event and then reset empties them; reportAll
 * hands each key to TrackUtil.record instead. Collection needs recordMap to be non-null, so it
 * stops after onDestroy until attachTo or reset creates a new map.
 */
package tracking.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.DorteMex.Activity.Preloaded.adapter.PreloadedTopicAdapter;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.widget.YDistanceNestedScrollView;
import cn.DorteMex.util.DensityUtil;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.core.android.R;

import viewtool.ViewVisibleHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:列表item的一次曝光tracker
 */
public class ItemExposeCmsModuleOneTimeTracker implements DefaultLifecycleObserver {
    static final String TAG = "ExposeTimeTrackBinder";

    /**
     * Needs an Activity context, because it casts it to read the display size into the starting
     * rect. The view's window y position is stored as its plain tag, replacing any earlier tag.
     * The result comes from getLocalVisibleRect: true when any part of the view is visible, which
     * also overwrites the rect with that visible part.
     */
    public static boolean isViewVisible(Context context, View view, int space) {
        Point point = new Point();
        ((Activity) context).getWindowManager().getDefaultDisplay().getSize(point);
        int screenWidth = point.x;
        int screenHeight = point.y;
        Rect rect = new Rect(0, 0, screenWidth, screenHeight);
        int[] location = new int[2];

        location[1] += DensityUtil.dp2px(context, space);

        view.getLocationInWindow(location);
        view.setTag(location[1]);
        if (view.getLocalVisibleRect(rect)) return true;
        return false;
    }

    /**
     * Keys counted as exposed, in first-seen order and without duplicates; kept index-aligned with
     * clickUrls.
     */
    List<String> exposedItems = new ArrayList<>();

    /**
     * Rank string for the exposedItems entry at the same index, passed through
     * StringUtils.safeString before it is stored.
     */
    List<String> clickUrls = new ArrayList<>();

    /**
     * Null until attachTo or reset creates it, and null again after onDestroy; while it is null,
     * scans add nothing. Keys already present only get their position refreshed.
     */
    HashMap<String, ExposeRecord> recordMap;

    RecyclerView recyclerView = null;

    /**
     * When set, scheduleScan posts its scan through this view's queue; the scan itself still reads
     * recyclerView.
     */
    YDistanceNestedScrollView scrollView = null;

    private void scanVisibleItems(RecyclerView rv) {
        collectVisibleItems(rv);
    }

    private void scanRecyclerView() {
        collectVisibleItems(recyclerView);
    }

    private void scanScrollView() {
        collectVisibleItems(recyclerView);
    }

    private void scanOnResume() {
        collectVisibleItems(recyclerView);
    }



    /**
     * 收集一次可见区域的item
     */
    private void collectVisibleItems(RecyclerView rv) {
        // A null view, or an adapter of type PreloadedTopicAdapter, ends the pass without
        // collecting anything.
        if (rv == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        if (rv.getAdapter() instanceof PreloadedTopicAdapter) {
            return;
        }
        // One-slot arrays, so that the staggered branch can swap in the per-span arrays it gets
        // back.
        int[] firstPos = new int[1];
        int[] secPos = new int[1];
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            firstPos[0] = linearLayoutManager.findFirstVisibleItemPosition();
            secPos[0] = linearLayoutManager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            firstPos[0] = gridLayoutManager.findFirstVisibleItemPosition();
            secPos[0] = gridLayoutManager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            firstPos = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
            secPos = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
            // Uses the last span's slot as the last visible position.
            secPos[0] = secPos[secPos.length - 1];
        } else if (layoutManager instanceof VirtualLayoutManager) {
            VirtualLayoutManager virtualLayoutManager = (VirtualLayoutManager) layoutManager;
            firstPos[0] = virtualLayoutManager.findFirstVisibleItemPosition();
            secPos[0] = virtualLayoutManager.findLastVisibleItemPosition();
        } else return;
        log("firstPos[0]/secPos[0]" + firstPos[0] + " - " + secPos[0]);
        int count = layoutManager.getItemCount();
        // Starts at position 0, so every item can be counted.
        for (int i = 0; i < count; i++) {
            // findViewByPosition gives null for positions with no attached view, so those
            // positions add nothing.
            View view = layoutManager.findViewByPosition(i);
            // Only views whose item_key tag is a List take part. The rank_key tag must then also
            // be a List at least as long, since it is read at the same index.
            if (view != null && view.getTag(R.id.item_key) instanceof List<?>) {
                for (int doDex = 0; doDex < ((List<?>) view.getTag(R.id.item_key)).size(); doDex++) {
                    String s = "" + ((List<?>) view.getTag(R.id.item_key)).get(doDex);
                    String rankingStr = "" + ((List<?>) view.getTag(R.id.rank_key)).get(doDex);
                    if (!TextUtils.isEmpty(s)) {
                        // Past the last visible position, this leaves only this view's tag loop;
                        // the outer loop still visits later positions.
                        if (i > secPos[0]) {
                            break;
                        }
                        boolean doGo = false;
                        // The first and last visible rows count only when more than a third of
                        // their height shows: a 300 px view needs over 100 px, so 120 counts and
                        // 90 does not. Rows strictly between them always count, and rows outside
                        // never do.
                        if (i == firstPos[0] || i == secPos[0]) {
                            doGo = ViewVisibleHelper.getVisibleHeight(view) > view.getHeight() / 3;
                        } else if (i >= firstPos[0] && i <= secPos[0]) {
                            doGo = true;
                        }
                        if (doGo) {
                            if (recordMap != null) {
                                // Keys missing from recordMap go on to the exposedItems check
                                // below; keys present in it only have their stored position
                                // updated.
                                if (!recordMap.containsKey(s)) {
                                    log("New record for " + s);
                                    ItemExposeHomeOneTimeTracker.ExposeRecord record = new ItemExposeHomeOneTimeTracker.ExposeRecord();
                                    record.position = i;
                                    log("ffffffinal Count " + s + " ");
                                    // Skips only this already exposed item; later items are still
                                    // checked in this pass.
                                    if (exposedItems.contains(s)) continue;
                                    exposedItems.add(s);
                                    //处理单个item的Rank关联参数
                                    clickUrls.add(StringUtils.safeString(rankingStr));
                                } else {
                                    recordMap.get(s).position = i;
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Discards every message, so the log calls in the scan produce no output.
     */
    void log(String msg) {
    }

    /**
     * Creates recordMap only if it is missing, so earlier entries survive a repeated attach. The
     * listener rescans each time scrolling settles to idle, and the first scan is posted to the
     * view's queue instead of running inline.
     */
    public void attachTo(final RecyclerView view) {
        if (this.recordMap == null) {
            this.recordMap = new HashMap<>();
        }
        this.recyclerView = view;
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                 if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					 scanFromListener(ItemExposeCmsModuleOneTimeTracker.this, recyclerView);
				 }
            }
        });
        view.post(() -> scanVisibleItems(view));
    }
    /**
     * Posts a scan only when isReady is true and a recycler view has been attached; otherwise it
     * does nothing.
     */
    public void scanWhen(boolean isReady){
        if(isReady && this.recyclerView!=null){
            this.recyclerView.post(()->scanRecyclerView());
        }
    }

    @Override
    public void onCreate(LifecycleOwner owner) {

    }

    /**
     * Replaces all three collections with new empty ones. This also restores recordMap after
     * onDestroy and so turns collection back on.
     */
    public void reset() {
        this.recordMap = new HashMap<>();
        this.exposedItems = new ArrayList<>();
        this.clickUrls = new ArrayList<>();
    }

    /**
     * Sends the page id, the item count and both lists as arrays in one placeListing event, then
     * resets. A null or empty list sends nothing. On JSONException the error is reported and the
     * lists are kept for a later call.
     */
    public void reportExposure(String view_id) {
        if (exposedItems == null || exposedItems.isEmpty()) {
            return;
        }
        JSONArray items= new JSONArray();
        JSONArray clickUrlList= new JSONArray();
        for (String content : exposedItems) {
            items.put(content + "");
        }
        for (String clickUrl : clickUrls) {
            clickUrlList.put(clickUrl + "");
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put("pageUrl", view_id);
            properties.put("items", items);
            properties.put("itemCount",exposedItems.size());
            properties.put("clickUrlList",clickUrlList);
            EventTracker.getInstance().track("placeListing", properties);
            reset();
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
    }

    /**
     * Each resume schedules a new scan, so entries visible when the screen returns are picked up.
     */
    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        scheduleScan();
    }

    /**
     * Uses the scroll view's queue when one is set, otherwise the recycler view's; with neither,
     * no scan is scheduled.
     */
    public void scheduleScan() {
        if (scrollView != null) {
            scrollView.post(() -> scanScrollView());
        } else if (recyclerView != null) {
            recyclerView.post(() -> scanOnResume());
        }
    }

    @Override
    public void onPause(LifecycleOwner owner) {

    }

    @Override
    public void onStart(LifecycleOwner owner) {

    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {

    }

    /**
     * Passes every collected key to TrackUtil.record one at a time. Unlike reportExposure it
     * leaves the lists in place, so calling it again repeats the same keys.
     */
    public void reportAll() {
        if (exposedItems == null || exposedItems.isEmpty()) {
            return;
        }
        for (String content : exposedItems) {
            TrackUtil.record(content);
        }
    }

    /**
     * Clears and drops recordMap, which stops further collection until attachTo or reset runs;
     * exposedItems and clickUrls are left as they are.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (recordMap != null) {
            recordMap.clear();
        }
        recordMap = null;
    }

    /**
     * Static bridge the scroll listener uses to run a scan on the given tracker with the view that
     * scrolled.
     */
    static void scanFromListener(ItemExposeCmsModuleOneTimeTracker tracker, RecyclerView rv) {
        tracker.scanVisibleItems(rv);
    }

    /**
     * Holds the adapter position last seen for a key; position stays 0 until a scan sets it.
     */
    public static class ExposeRecord {
        public long position = 0;
    }
}
