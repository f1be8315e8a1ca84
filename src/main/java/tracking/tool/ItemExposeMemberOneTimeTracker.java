/*
 * Collects the keys of list entries that were on screen and reports each key once per batch.
 * attach or attachWithHelper stores the RecyclerView and an optional LayoutHelper, posts a first
 * scan, and rescans whenever scrolling goes idle; scanWhen posts extra scans on demand. Each scan
 * runs collectVisibleItems, which feeds addItem so that exposedItems holds no duplicates and stays
 * index-aligned with clickUrls. reportExposure sends the raw lists as a placeListing event, while
 * reportListing parses each key as JSON into a listing event. Each clears the lists only after a
 * successful send.
 */
package tracking.tool;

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

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.core.android.R;

import viewtool.ViewVisibleHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:列表item的一次曝光tracker
 */
public class ItemExposeMemberOneTimeTracker implements DefaultLifecycleObserver {
    static final String TAG = "ItemExposeMemberOneTimeBinder";
    private RecyclerView recyclerView = null;
    private List<String> exposedItems = new ArrayList<>();
    private List<String> clickUrls = new ArrayList<>();
    /**
     * Optional filter: when set, scans skip positions it reports as out of range; attach leaves it
     * null.
     */
    private LayoutHelper layoutHelper = null;

    /**
     * Skips null or empty content and content already collected, so each key is kept once.
     * clickUrl is added only together with its content, which keeps the two lists index-aligned.
     */
    private void addItem(String content, String clickUrl) {
        if (!TextUtils.isEmpty(content) && !exposedItems.contains(content)) {
            exposedItems.add(content);
            clickUrls.add(clickUrl);
        }
    }

    /**
     * Empties both lists in place; the recycler view and layout helper stay attached.
     */
    private void clearItems() {
        exposedItems.clear();
        clickUrls.clear();
    }

    private void scanView(RecyclerView rv) {
        collectVisibleItems(rv);
    }

    private void scanAttached() {
        collectVisibleItems(recyclerView);
    }

    /**
     * 收集一次可见区域的item
     */
    private void collectVisibleItems(RecyclerView rv) {
        // A null view, or an adapter of type PreloadedTopicAdapter, ends the pass with nothing
        // collected.
        if (rv == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        if (rv.getAdapter() instanceof PreloadedTopicAdapter) {
            return;
        }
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
            // Uses the last slot as the last visible position, so any span count works.
            secPos[0] = secPos[secPos.length - 1];
        } else if (layoutManager instanceof VirtualLayoutManager) {
            VirtualLayoutManager virtualLayoutManager = (VirtualLayoutManager) layoutManager;
            firstPos[0] = virtualLayoutManager.findFirstVisibleItemPosition();
            secPos[0] = virtualLayoutManager.findLastVisibleItemPosition();
        } else return;
        int count = layoutManager.getItemCount();
        regionLoop:
        for (int i = 0; i < count; i++) {
            // Positions outside the helper's range are skipped before any view lookup.
            if (layoutHelper != null && layoutHelper.isOutOfRange(i)) continue;
            View view = layoutManager.findViewByPosition(i);
            // isShown also rejects views that are hidden, or whose ancestor is hidden, even when
            // they are laid out.
            if (view != null && view.isShown()) {
                boolean doGo = false;
                // Edge rows need more than a third of their height visible, using integer
                // division: a 250 px view gives 83, so 84 px visible counts. Rows between the
                // edges always count and rows outside never do.
                if (i == firstPos[0] || i == secPos[0]) {
                    doGo = ViewVisibleHelper.getVisibleHeight(view) > view.getHeight() / 3;
                } else if (i >= firstPos[0] && i <= secPos[0]) {
                    doGo = true;
                }
                if (doGo) {
                    // A List tag carries several keys for one view, each paired with the rank_key
                    // entry at the same index, so rank_key must be a List at least as long.
                    if (view.getTag(R.id.item_key) instanceof List<?>) {
                        for (int doDex = 0; doDex < ((List<?>) view.getTag(R.id.item_key)).size(); doDex++) {
                            String s = "" + ((List<?>) view.getTag(R.id.item_key)).get(doDex);
                            String clickUrl = "" + ((List<?>) view.getTag(R.id.rank_key)).get(doDex);
                            addItem(s, clickUrl);
                        }
                        // Jumping to the next position skips the single-key path below, which
                        // would cast the List tag to String.
                        continue regionLoop;
                    }
                    // Otherwise both tags are taken as single Strings. A tag of another type
                    // throws ClassCastException, and addItem drops a null key.
                    addItem((String) view.getTag(R.id.item_key), (String) view.getTag(R.id.rank_key));
                }
            }
        }
    }

    /**
     * Attaches without a LayoutHelper, so no position is filtered by range.
     */
    public void attach(final RecyclerView view) {
        attachWithHelper(view, null);
    }

    /**
     * Replaces any earlier view and helper, and each call adds another scroll listener. The
     * listener scans only when scrolling settles to idle, and the first scan is posted rather than
     * run inline.
     */
    public void attachWithHelper(final RecyclerView view, LayoutHelper layoutHelper) {
        this.recyclerView = view;
        this.layoutHelper = layoutHelper;
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                 if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                     scanFromListener(ItemExposeMemberOneTimeTracker.this, recyclerView);
				 }
            }
        });
        view.post(() -> scanView(view));
    }

    /**
     * Sends the page id, the count and both lists in one placeListing event, then clears them.
     * Nothing is sent when the lists are empty. On JSONException the error is reported and the
     * lists are kept.
     */
    public void reportExposure(@NonNull String view_id) {
        if (exposedItems.isEmpty()) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put("pageUrl", view_id);
            properties.put("itemCount", exposedItems.size());
            properties.put("items", new JSONArray(exposedItems));
            properties.put("clickUrlList", new JSONArray(clickUrls));
            EventTracker.getInstance().track("placeListing", properties);
            clearItems();
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Posts a scan only when isReady is true and a recycler view has been attached.
     */
    public void scanWhen(boolean isReady) {
        if (isReady && recyclerView != null) {
            recyclerView.post(() -> scanAttached());
        }
    }

    @Override
    public void onCreate(LifecycleOwner owner) {

    }



    @Override
    public void onResume(@NonNull LifecycleOwner owner) {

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
     * Only clears the collected items; the view and listener stay attached, so later scans can
     * fill the lists again.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        clearItems();
    }

    /**
     * Static bridge the scroll listener uses to scan the view that scrolled on behalf of the given
     * tracker.
     */
    static void scanFromListener(ItemExposeMemberOneTimeTracker tracker, RecyclerView rv) {
        tracker.scanView(rv);
    }

    /**
     * Each collected key must be JSON object text. Its content field goes to contents, and its
     * taskid and status are packed into a new object stored as a string in items; missing fields
     * become empty strings. For two keys, itemIndexs is ["0","1"] and itemCount is 2. A key that
     * is not valid JSON throws JSONException, so nothing is sent and the lists are kept.
     */
    public void reportListing(@NonNull String view_id) {
        if (exposedItems.isEmpty()) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            JSONArray itemIndexs = new JSONArray();
            JSONArray items = new JSONArray();
            JSONArray contents = new JSONArray();
            for (int i = 0; i < exposedItems.size(); i++) {
                itemIndexs.put("" + i);
                JSONObject item = new JSONObject(exposedItems.get(i));
                contents.put(item.optString("content"));
                JSONObject itemRes = new JSONObject();
                itemRes.put("taskid", item.optString("taskid"));
                itemRes.put("status", item.optString("status"));
                items.put(itemRes.toString());
            }
            properties.put("itemIndexs", itemIndexs);
            properties.put("itemCount", exposedItems.size());
            properties.put("items", items);
            properties.put("clickUrls", new JSONArray(clickUrls));
            properties.put("contents", contents);
            properties.put("track_id", "a1.b450.c314.listing");
            EventTracker.getInstance().track("listing", properties);
            clearItems();
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }
}
