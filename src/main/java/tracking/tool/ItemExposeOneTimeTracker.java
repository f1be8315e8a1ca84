/*
 * Collects the keys of list items that become visible on screen and sends them as analytics
 * listing events. bindRecycleView or bindScrollView hooks a RecyclerView, alone or inside a
 * YDistanceNestedScrollView, so that a scan runs after the first layout and whenever scrolling
 * stops. The scan reads tag values off each attached item view. For each key seen for the first
 * time, it appends that key and its tag values at the same index to a set of parallel lists, and
 * mRecordCache keeps a key from being added twice. Each exposure or sensor method turns those
 * lists into one JSON payload for EventTracker and then calls cleanCache, so the next report holds
 * only items seen after it. As a lifecycle observer, onResume rescans the current screen and
 * onDestroy drops the key cache.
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

import cn.DorteMex.Activity.Preloaded.adapter.ColorBlockAdapter;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.tire.TireSensorParams;
import cn.DorteMex.domain.tire.TireTopRecommendTrack;
import cn.DorteMex.domain.tire.TireTrackData;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.widget.YDistanceNestedScrollView;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.util.Util;
import cn.dortemex.util.DisplayUtil;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.core.android.R;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.location.LocationPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cell.ExtraData;

import app.core.support.AppContextHolder;

import app.imageutil.ErrorLogger;

public class ItemExposeOneTimeTracker implements DefaultLifecycleObserver {

    public static final String TAG = "ExposeTimeTrackBinder";
    /**
     * Maps each exposed key to its CacheRecord; while a key stays in this map, later scans do not
     * append it to the lists again. It is null until a bind call or cleanCache creates it, and
     * again after onDestroy. While it is null, the scan records nothing.
     */
    public HashMap<String, CacheRecord> mRecordCache;
    /**
     * Parallel lists filled by the scan. Every accepted key adds exactly one entry to each of
     * these and to the lists below, so index k in any list describes the same item as
     * shenceList.get(k).
     */
    public List<String> shenceList = new ArrayList<>(),
            couponGUIDList = new ArrayList<>(), activityIds = new ArrayList<>(),
            objidlist = new ArrayList<>(), userauthtypeList = new ArrayList<>(),
            rankList = new ArrayList<>(), extsList = new ArrayList<>(),
            sellPriceList = new ArrayList<>(), recommendPidsList = new ArrayList<>(),
            itemTypeList = new ArrayList<>(), riderCircleIdList = new ArrayList<>(),
            shortageStatusList = new ArrayList<>(), selectedList = new ArrayList<>(),
            shortTagList = new ArrayList<>(), ljyxList = new ArrayList<>();
    /**
     * These lists belong to the same parallel set as the lists above and are grown and reset
     * together with them.
     */
    public List<String> productInstallList = new ArrayList<>(),
            productLevelList = new ArrayList<>(), renderByRNList = new ArrayList<>(), dataSourcesList = new ArrayList<>(), propertyValueList = new ArrayList<>();
    /**
     * Adapter position of the view each key came from. A view carrying a list of keys gives the
     * same position to each of its keys: keys at j = 0 and j = 1 of the view at position 4 both
     * store 4.
     */
    public List<Integer> positionList = new ArrayList<>();

    /**
     * Holds each item's index_key tag as text, unlike positionList, which holds the adapter
     * position.
     */
    public List<String> tireIndexList = new ArrayList<>();
    /**
     * Last Boolean touching_bottom tag met during a scan. Each view with such a tag overwrites it,
     * so the view scanned last wins. cleanCache leaves it unchanged, so it carries over from one
     * report to the next.
     */
    public boolean touchingBottom = false;
    /**
     * RecyclerView from the most recent bind call; refreshPage and logNoScrollData rescan this
     * view.
     */
    public RecyclerView mRecycleView = null;
    /**
     * Set only by bindScrollView. While it is non-null, the single-key branch of the scan uses the
     * 62dp height test instead of the first/last item checks, and refreshPage posts through this
     * view.
     */
    public YDistanceNestedScrollView mScrollView = null;

    /**
     * Tests whether target lies within a screen-sized rect. As a side effect it stores the view's
     * window y coordinate, plus dip, as the view's plain tag. The context must be an Activity, or the cast
     * throws.
     */
    public static boolean getLocalVisibleRect(Context context, View target, int dip) {
        boolean localVisibleRect;
        Point point = new Point();
        ((Activity) context).getWindowManager().getDefaultDisplay().getSize(point); // 获取屏幕宽高用
        int screenWidth = point.x;
        int screenHeight = point.y;
        Rect rect = new Rect(0, 0, screenWidth, screenHeight); // 得到新的矩形范围
        int[] loc = new int[2];
        target.getLocationInWindow(loc);
        // The dip offset is added to the window y coordinate before it is stored as the tag.
        loc[1] = loc[1] + DisplayUtil.dpToPx(context, dip);
        target.setTag(loc[1]);
        // View.getLocalVisibleRect overwrites rect with the visible part of target, in target's
        // own coordinates, and returns false when no part of it is visible.
        localVisibleRect = target.getLocalVisibleRect(rect);
        if (localVisibleRect) {
            return true;
        }
        return false;
    }

    /**
     * Runs one exposure scan over the attached views. It takes the visible position range from the
     * layout manager and then walks every adapter position. For each item it reads the tags,
     * decides whether the view is visible enough, and records the key if it is new. Keys seen in
     * an earlier scan only get their lastPosition updated, so calling this often adds no
     * duplicates. A return inside the loop ends the whole scan and leaves later items for the next
     * one.
     */
    private void onScrollChanged(RecyclerView mRV) {
        if (mRV == null) return;
        RecyclerView.LayoutManager manager = mRV.getLayoutManager();
        // Lists whose adapter is a ColorBlockAdapter never produce exposures through this tracker.
        if (mRV.getAdapter() instanceof ColorBlockAdapter) return;
        // One-element arrays, so the staggered branch can swap in per-span arrays while every
        // branch is still read the same way, through index 0.
        int[] firstPos = new int[1], secPos = new int[1];
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) manager;
            firstPos[0] = lm.findFirstVisibleItemPosition();
            secPos[0] = lm.findLastVisibleItemPosition();
        } else if (manager instanceof GridLayoutManager) {
            GridLayoutManager lm = (GridLayoutManager) manager;
            firstPos[0] = lm.findFirstVisibleItemPosition();
            secPos[0] = lm.findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) manager;
            int[] spanCount = new int[lm.getSpanCount()];
            lm.findFirstVisibleItemPositions(spanCount);
            firstPos = spanCount;
            int[] spanCount2 = new int[lm.getSpanCount()];
            lm.findLastVisibleItemPositions(spanCount2);
            // With several spans, the upper bound is the largest last position over all spans. For
            // example, spans ending at 7 and 8 give secPos[0] = 8, so the item in the right column
            // still counts as the last visible one.
            if (spanCount2.length > 1) {
                for (int s = 1; s < spanCount2.length; s++) {
                    spanCount2[0] = Math.max(spanCount2[0], spanCount2[s]);
                }
            }
            secPos = spanCount2;
        } else if (manager instanceof VirtualLayoutManager) {
            VirtualLayoutManager lm = (VirtualLayoutManager) manager;
            firstPos[0] = lm.findFirstVisibleItemPosition();
            secPos[0] = lm.findLastVisibleItemPosition();
        } else {
            // Any other layout manager gives no visible range, so nothing is recorded.
            return;
        }
        trackerLog(new StringBuilder("firstPos[0]/secPos[0]").append(firstPos[0]).append(" - ")
                .append(secPos[0]).toString());
        // Walks every adapter position, but findViewByPosition returns null for positions that
        // have no laid-out view, so only attached views are checked. The work still grows with the
        // full item count, not just the visible rows.
        int itemCount = manager.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            View viewByPosition = manager.findViewByPosition(i);
            if (null == viewByPosition) continue;
            // Each of these tags must hold a String or nothing. A tag of another type makes the
            // cast throw ClassCastException and aborts the scan.
            String activityId1 = (String) viewByPosition.getTag(R.id.activityId);
            String shortageStatus = (String) viewByPosition.getTag(R.id.shortage_status_key);
            String ext = (String) viewByPosition.getTag(R.id.ext);
            String sellPrice = (String) viewByPosition.getTag(R.id.sellPrice);
            String recommendPids = (String) viewByPosition.getTag(R.id.recommendPids);
            String ljy = (String) viewByPosition.getTag(R.id.selectedList);
            String shortTag = (String) viewByPosition.getTag(R.id.shortTagList);
            String lyyx_tag = (String) viewByPosition.getTag(R.id.ljyxList);
            String productInstallTags = (String) viewByPosition.getTag(R.id.productInstallTags);
            String productLevelTags = (String) viewByPosition.getTag(R.id.productLevelTags);
            String propertyValues = (String) viewByPosition.getTag(R.id.propertyValues);
            String dataSourcesTag = (String) viewByPosition.getTag(R.id.dataSourcesTag);
            String indexTag = (String) viewByPosition.getTag(R.id.index_key);
            String renderByRnViewTag = null;
            // renderByRn is read only when it is a String, so a tag of another type counts as
            // absent instead of throwing.
            if (null != viewByPosition.getTag(R.id.renderByRn) && viewByPosition.getTag(R.id.renderByRn) instanceof String) {
                renderByRnViewTag = (String) viewByPosition.getTag(R.id.renderByRn);
            }
            // This is read before any key check, so views without a key still update
            // touchingBottom.
            if (viewByPosition.getTag(R.id.touching_bottom) instanceof Boolean) {
                touchingBottom = (boolean) viewByPosition.getTag(R.id.touching_bottom);
            }
            // A List under item_key means one view shows several items. Each element is one key,
            // and the other list-valued tags are read at the same index j.
            if (viewByPosition.getTag(R.id.item_key) instanceof List) {
                String itemType = "";
                String riderCircleId = "";
                String bbsUserId = "";
                String bbsUserAuthType = "";
                String couponGUID = "";
                if (null != viewByPosition.getTag(R.id.item_key)) {
                    // rank_key must hold a List at least as long as the item_key list, because it
                    // is indexed without a null or size check. The optional list tags below are
                    // indexed only when present, and they also need enough elements.
                    for (int j = 0; j < ((List<?>) viewByPosition.getTag(R.id.item_key)).size(); j++) {
                        String key = new StringBuilder("").append(((List<?>) viewByPosition.getTag(R.id.item_key)).get(j)).toString();
                        String rankKey = new StringBuilder("").append(((List<?>) viewByPosition.getTag(R.id.rank_key)).get(j)).toString();
                        // When an optional tag is absent, its value stays the empty string for
                        // every j. When it is present, the value is replaced for each index, so
                        // index j always reads element j.
                        if (viewByPosition.getTag(R.id.item_type) != null) {
                            itemType = new StringBuilder("").append(((List<?>) viewByPosition.getTag(R.id.item_type)).get(j)).toString();
                        }
                        if (viewByPosition.getTag(R.id.rider_circle_id) != null) {
                            riderCircleId = new StringBuilder("").append(((List<?>) viewByPosition.getTag(R.id.rider_circle_id)).get(j)).toString();
                        }
                        if (viewByPosition.getTag(R.id.bbs_user_id) != null) {
                            bbsUserId = new StringBuilder("").append(((List<?>) viewByPosition.getTag(R.id.bbs_user_id)).get(j)).toString();
                        }
                        if (viewByPosition.getTag(R.id.bbs_user_auth_type) != null) {
                            bbsUserAuthType = new StringBuilder("").append(((List<?>) viewByPosition.getTag(R.id.bbs_user_auth_type)).get(j)).toString();
                        }
                        if (viewByPosition.getTag(R.id.beauty_store_coupon_id) != null) {
                            couponGUID = new StringBuilder("").append(((List<?>) viewByPosition.getTag(R.id.beauty_store_coupon_id)).get(j)).toString();
                        }
                        boolean onceTracker = false;
                        // Empty keys go to the next element through the continue below, so they
                        // are never recorded.
                        if (!TextUtils.isEmpty(key)) {
                            // This break leaves only the loop over keys. The outer loop moves on
                            // to later positions, and each of those also stops at this check,
                            // because its position is greater than secPos[0] too.
                            if (i > secPos[0]) {
                                break;
                            }
                            //首尾两项可见高度超过三分之一才算曝光
                            if (i == firstPos[0] || i == secPos[0]) {
                                Rect localRect = new Rect();
                                viewByPosition.getLocalVisibleRect(localRect);
                                onceTracker = localRect.height() > viewByPosition.getHeight() / 3;
                            } else if (i >= firstPos[0] && i <= secPos[0]) {
                                onceTracker = true;
                            }
                        } else continue;
                        // An item that is not visible enough now is skipped. A later scan can
                        // still record it, since nothing is stored for it here.
                        if (onceTracker) {
                            // With no cache, as after onDestroy, the item is neither recorded nor
                            // remembered.
                            if (null != mRecordCache) {
                                if (!mRecordCache.containsKey(key)) {
                                    trackerLog("New record for " + key);
                                    ItemExposeHomeOneTimeTracker.ExposeRecord record = new ItemExposeHomeOneTimeTracker.ExposeRecord();
                                    record.position = i;
                                    CacheRecord cacheRecord = new CacheRecord();
                                    // lastPosition keeps the latest adapter position at which this
                                    // key was seen visible.
                                    cacheRecord.lastPosition = i;
                                    mRecordCache.put(key, cacheRecord);
                                    trackerLog("ffffffinal Count " + key + " ");

                                    // The key is cached before this check. If shenceList already
                                    // holds it, for example when a bind call recreated the cache
                                    // after onDestroy while the lists kept their entries, nothing
                                    // is appended and the whole scan stops here.
                                    if (shenceList.contains(key)) {
                                        return;
                                    }
                                    // From here every parallel list gets one entry in the same
                                    // order, so all of them stay aligned with shenceList. A new
                                    // list must be appended to in both branches and reset in
                                    // cleanCache.
                                    shenceList.add(key);
                                    positionList.add(i);
                                    rankList.add(TextUtil.nullToEmpty(rankKey));
                                    extsList.add(TextUtil.nullToEmpty(ext));
                                    sellPriceList.add(sellPrice);
                                    recommendPidsList.add(TextUtil.nullToEmpty(recommendPids));

                                    itemTypeList.add(TextUtil.nullToEmpty(itemType));
                                    riderCircleIdList.add(TextUtil.nullToEmpty(riderCircleId));
                                    objidlist.add(TextUtil.nullToEmpty(bbsUserId));
                                    userauthtypeList.add(TextUtil.nullToEmpty(bbsUserAuthType));
                                    couponGUIDList.add(couponGUID);
                                    activityIds.add(TextUtil.nullToEmpty(activityId1));
                                    shortageStatusList.add(TextUtil.nullToEmpty(shortageStatus));
                                    selectedList.add(TextUtil.nullToEmpty(ljy));
                                    shortTagList.add(TextUtil.nullToEmpty(shortTag));
                                    productInstallList.add(TextUtil.nullToEmpty(productInstallTags));
                                    productLevelList.add(TextUtil.nullToEmpty(productLevelTags));
                                    ljyxList.add(TextUtil.nullToEmpty(lyyx_tag));
                                    dataSourcesList.add(TextUtil.nullToEmpty(dataSourcesTag));
                                    propertyValueList.add(TextUtil.nullToEmpty(propertyValues));
                                    renderByRNList.add(TextUtil.nullToEmpty(renderByRnViewTag));
                                    tireIndexList.add(TextUtil.nullToEmpty(indexTag));
                                } else {
                                    // A repeat sighting only moves lastPosition. Nothing is
                                    // appended, so each key appears once per report.
                                    mRecordCache.get(key).lastPosition = i;
                                }
                            }
                        }
                    }
                }
            } else {
                // A non-List item_key must be a String or null, and the same holds for rank_key
                // and the optional tags below.
                String key = (String) viewByPosition.getTag(R.id.item_key);
                String rankKey = (String) viewByPosition.getTag(R.id.rank_key);
                String itemType = "";
                if (null != viewByPosition.getTag(R.id.item_type)) {
                    itemType = (String) viewByPosition.getTag(R.id.item_type);
                }
                String riderCircleId = "";
                if (null != viewByPosition.getTag(R.id.rider_circle_id)) {
                    riderCircleId = (String) viewByPosition.getTag(R.id.rider_circle_id);
                }
                String bbsUserId = "";
                if (null != viewByPosition.getTag(R.id.bbs_user_id)) {
                    bbsUserId = (String) viewByPosition.getTag(R.id.bbs_user_id);
                }
                String bbsUserAuthType = "";
                if (null != viewByPosition.getTag(R.id.bbs_user_auth_type)) {
                    bbsUserAuthType = (String) viewByPosition.getTag(R.id.bbs_user_auth_type);
                }

                String couponGUID = "";
                if (null != viewByPosition.getTag(R.id.beauty_store_coupon_id)) {
                    couponGUID = (String) viewByPosition.getTag(R.id.beauty_store_coupon_id);
                }
                boolean onceTracker = false;
                // Unlike the list branch, only null is skipped here, so an empty-string key is
                // recorded like any other key.
                if (null != key) {
                    // This break ends the whole scan, not just one item, because positions only
                    // grow from here.
                    if (i > secPos[0]) {
                        break;
                    }
                    //嵌套滚动时可见高度需超过62dp，否则首尾两项可见高度需超过五分之一
                    if (null != mScrollView) {
                        // In nested mode the first/last checks do not apply. Any view up to
                        // secPos[0], even one before firstPos[0], counts if its visible rect is
                        // taller than 62dp in pixels, for example more than 186 px where one dp is
                        // 3 px. A fully clipped view makes getLocalVisibleRect return false.
                        Rect localRect = new Rect();
                        if (viewByPosition.getLocalVisibleRect(localRect)) {
                            if (localRect.height() > DisplayUtil.dpToPxStatic(62.0F)) {
                                onceTracker = true;
                            }
                        }
                    } else {
                        if (i == firstPos[0] || i == secPos[0]) {
                            Rect localRect = new Rect();
                            viewByPosition.getLocalVisibleRect(localRect);
                            // Integer division again: a 250 px tall edge item needs more than 50
                            // px visible.
                            onceTracker = localRect.height() > viewByPosition.getHeight() / 5;
                        } else if (i >= firstPos[0] && i <= secPos[0]) {
                            onceTracker = true;
                        }
                    }
                } else {
                    continue;
                }
                if (onceTracker) {
                    if (null != mRecordCache) {
                        // First sighting of this key. It is cached, then appended to the lists
                        // below unless shenceList already has it.
                        if (!mRecordCache.containsKey(key)) {
                            trackerLog("New record for " + key);
                            CacheRecord record = new CacheRecord();
                            record.lastPosition = i;
                            mRecordCache.put(key, record);
                            trackerLog("ffffffinal Count " + key + " ");
                            if (shenceList.contains(key)) {
                                return;
                            }
                            shenceList.add(key);
                            positionList.add(i);
                            rankList.add(TextUtil.nullToEmpty(rankKey));
                            extsList.add(TextUtil.nullToEmpty(ext));
                            recommendPidsList.add(recommendPids);
                            sellPriceList.add(sellPrice);

                            itemTypeList.add(TextUtil.nullToEmpty(itemType));
                            riderCircleIdList.add(TextUtil.nullToEmpty(riderCircleId));
                            objidlist.add(TextUtil.nullToEmpty(bbsUserId));
                            userauthtypeList.add(TextUtil.nullToEmpty(bbsUserAuthType));
                            couponGUIDList.add(couponGUID);
                            activityIds.add(TextUtil.nullToEmpty(activityId1));
                            shortageStatusList.add(TextUtil.nullToEmpty(shortageStatus));
                            selectedList.add(TextUtil.nullToEmpty(ljy));
                            shortTagList.add(TextUtil.nullToEmpty(shortTag));
                            productInstallList.add(TextUtil.nullToEmpty(productInstallTags));
                            productLevelList.add(TextUtil.nullToEmpty(productLevelTags));
                            ljyxList.add(TextUtil.nullToEmpty(lyyx_tag));
                            renderByRNList.add(TextUtil.nullToEmpty(renderByRnViewTag));
                            dataSourcesList.add(TextUtil.nullToEmpty(dataSourcesTag));
                            // propertyValueList gets one entry per item in both branches, so it
                            // stays as long as shenceList.
                            propertyValueList.add(TextUtil.nullToEmpty(propertyValues));
                            tireIndexList.add(TextUtil.nullToEmpty(indexTag));
                        } else {
                            // As in the list branch, a known key only updates its position.
                            mRecordCache.get(key).lastPosition = i;
                        }
                    }
                }
            }
        }
    }

    /**
     * Attaches the scan to a RecyclerView that is not inside a nested scroll view. Each call adds
     * one more scroll listener and keeps the earlier ones, so binding the same view twice runs the
     * scan twice per stop. The key cache keeps the second run from adding duplicates.
     */
    public void bindRecycleView(RecyclerView mRV) {
        if (mRecordCache == null) {
            mRecordCache = new HashMap<>();
        }
        mRecycleView = mRV;
        mRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The scan runs only when scrolling settles to idle, not on every frame. Items
                // that pass through the screen during a fling and are gone at rest are not
                // counted.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onScrollChanged(mRV);
                }
            }
        });
        // Posted so the scan runs after the pending layout pass. Without it, items visible before
        // any scroll would not be recorded until the user scrolls.
        mRV.post(() -> {
            onScrollChanged(mRV);
        });
    }

    /**
     * Binds a RecyclerView that scrolls inside a YDistanceNestedScrollView. Setting mScrollView
     * switches the single-key visibility rule to the 62dp height test for every later scan.
     */
    public void bindScrollView(YDistanceNestedScrollView mSV, RecyclerView mRV) {
        if (mRecordCache == null) {
            mRecordCache = new HashMap<>();
        }
        mRecycleView = mRV;
        mScrollView = mSV;
        mSV.setStateChangedListener(new YDistanceNestedScrollView.OnStateChangedListener() {
            @Override
            public void onScrollStateChanged(int state) {
                trackerLog("onStateChanged:" + state);
                // Only a reported state of 0 triggers a scan, and the scan always walks mRV, not
                // the scroll view itself.
                if (state == 0) {
                    onScrollChanged(mRV);
                }
            }
        });
        // Initial scan, posted on the scroll view, that covers the items shown before any scroll.
        mSV.post(() -> {
            onScrollChanged(mRV);
        });

    }

    /**
     * Starts a fresh collection period. Every parallel list and the key cache are replaced with
     * new empty objects, so keys already reported can be recorded again. Because the lists are
     * replaced rather than cleared, a list reference taken earlier keeps its old contents.
     * touchingBottom and the bound views are kept.
     */
    public void cleanCache() {
        mRecordCache = new HashMap<>();
        shenceList = new ArrayList<>();
        couponGUIDList = new ArrayList<>();
        activityIds = new ArrayList<>();
        rankList = new ArrayList<>();
        extsList = new ArrayList<>();
        sellPriceList = new ArrayList<>();
        recommendPidsList = new ArrayList<>();
        itemTypeList = new ArrayList<>();
        riderCircleIdList = new ArrayList<>();
        objidlist = new ArrayList<>();
        userauthtypeList = new ArrayList<>();
        shortageStatusList = new ArrayList<>();
        selectedList = new ArrayList<>();
        shortTagList = new ArrayList<>();
        ljyxList = new ArrayList<>();
        tireIndexList = new ArrayList<>();
        productInstallList = new ArrayList<>();
        productLevelList = new ArrayList<>();
        renderByRNList = new ArrayList<>();
        positionList = new ArrayList<>();
        dataSourcesList = new ArrayList<>();
        propertyValueList = new ArrayList<>();
    }

    /**
     * Sends the collected keys as a feed listing event. feedCardType 0 adds dataSources, 2 adds
     * the feed module fields, and other values send only the common fields. Optional fields come
     * from obj through ExtraData and are added only when non-empty. With nothing collected, no
     * event is sent.
     */
    public void exposureBBSFeedListing(int feedCardType, String pageUrl, JsonObject obj) {

        if (shenceList == null || shenceList.isEmpty()) {
            return;
        }

        JSONArray items = new JSONArray();
        for (String each : shenceList) {
            JsonArrayAppender.appendConcatenated(each, "", items);
        }

        // dataSources stays null when dataSourcesList is empty, and in that case the field is
        // omitted even for type 0.
        JSONArray dataSources = null;
        if (dataSourcesList != null && dataSourcesList.size() > 0) {
            dataSources = new JSONArray();
            for (String each : dataSourcesList) {
                JsonArrayAppender.appendConcatenated(each, "", dataSources);
            }
        }


        // clickUrls is built from rankList, so it lines up with items entry for entry.
        JSONArray clickUrlList = new JSONArray();
        for (String each : rankList) {
            JsonArrayAppender.appendConcatenated(each, "", clickUrlList);
        }

        JSONArray propertyValues = new JSONArray();
        if (propertyValueList != null && !propertyValueList.isEmpty()) {
            for (String each : propertyValueList) {
                propertyValues.put(each);
            }
        }

        JSONArray riderCircleIdJsonArray = new JSONArray();
        for (String each : riderCircleIdList) {
            JsonArrayAppender.appendConcatenated(each, "", riderCircleIdJsonArray);
        }
        JSONArray itemTypeJsonArray = new JSONArray();
        for (String each : itemTypeList) {
            JsonArrayAppender.appendConcatenated(each, "", itemTypeJsonArray);
        }

        try {
            JSONObject reportData = new JSONObject();
            reportData.put("items", items);
            reportData.put("itemCount", shenceList.size());

            reportData.put("pageUrl", pageUrl);
            ExtraData extra = new ExtraData(obj);
            if (!TextUtils.isEmpty(extra.getString("sort"))) {
                reportData.put("sort", extra.getStringOrDefault("sort", ""));
            }

            if (!TextUtils.isEmpty(extra.getString("algorithmRankId"))) {
                reportData.put("algorithmRankId", extra.getString("algorithmRankId"));
            }
            if (!TextUtils.isEmpty(extra.getString("tab"))) {
                reportData.put("tab", extra.getString("tab"));
            }

            if (feedCardType == 0 && dataSources != null) {
                reportData.put("dataSources", dataSources);
            }
            // propertyValues is always sent, as an empty array when nothing was collected for it.
            reportData.put("propertyValues", propertyValues);

            if (!TextUtils.isEmpty(extra.getString("vehicleId"))) {
                reportData.put("vehicleId", extra.getString("vehicleId"));
            }
            reportData.put("clickUrls", clickUrlList);

            if (!TextUtils.isEmpty(extra.getString("province"))) {
                reportData.put("province", extra.getString("province"));
            }
            // pageIndexs repeats the single pageIndexs extra once per collected key. With three
            // keys and the value "2", it becomes ["2","2","2"].
            if (!TextUtils.isEmpty(extra.getString("pageIndexs"))) {
                String pageIndex = extra.getString("pageIndexs");
                JSONArray pageIndexs = new JSONArray();
                if (shenceList != null) {
                    for (int i = 0; i < shenceList.size(); i++) {
                        pageIndexs.put(pageIndex);
                    }
                }
                reportData.put("pageIndexs", pageIndexs);
            }

            // Type 2 adds a fixed track_id and module name, plus per-item module types and rider
            // circle ids, both aligned with items.
            if (feedCardType == 2) {
                reportData.put("track_id", "a1.b299.c326.listing");
                reportData.put("modulesName", "Feed卡片");
                reportData.put("moduleTypes", itemTypeJsonArray);
                reportData.put("riderCircleIdList", riderCircleIdJsonArray);
            }

            // cleanCache runs only after track2 returns. If building the payload throws
            // JSONException, the error is reported and the collected keys are kept, so they go out
            // again with the next call.
            EventTracker.getInstance().track2("listing", reportData);
            cleanCache();

        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            String err = e.getMessage();
        }
    }

    /**
     * Sends the collected keys with their rank values as a placeListing event; this is the only
     * method here that uses that event name.
     */
    public void exposureCategoryListing(String pageUrl) {
        if (shenceList == null || shenceList.isEmpty()) {
            return;
        }
        JSONArray items = new JSONArray();

        for (String each : shenceList) {
            JsonArrayAppender.appendConcatenated(each, "", items);
        }

        JSONArray jsonArray = new JSONArray();
        for (String each : rankList) {
            JsonArrayAppender.appendConcatenated(each, "", jsonArray);
        }

        try {
            JSONObject reportData = new JSONObject();
            reportData.put("pageUrl", pageUrl);
            reportData.put("items", items);
            reportData.put("itemCount", shenceList.size());
            reportData.put("clickUrlList", jsonArray);
            EventTracker.getInstance().track2("placeListing", reportData);
            cleanCache();

        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            String err = e.getMessage();
        }
    }

    /**
     * Plain listing event with sort and page; vehicleId is added only when non-empty.
     */
    public void exposureListing(String pageUrl, String sort, String vehicleId) {
        if (shenceList == null || shenceList.isEmpty()) {
            return;
        }

        JSONArray items = new JSONArray();
        for (String each : shenceList) {
            JsonArrayAppender.appendConcatenated(each, "", items);
        }

        try {
            JSONObject reportData = new JSONObject();
            reportData.put("items", items);
            reportData.put("sort", sort);
            reportData.put("itemCount", shenceList.size());
            reportData.put("pageUrl", pageUrl);
            if (!TextUtils.isEmpty(vehicleId)) {
                reportData.put("vehicleId", vehicleId);
            }
            EventTracker.getInstance().track2("listing", reportData);
            cleanCache();

        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            String err = e.getMessage();
        }
    }

    /**
     * Page and module saved by startTrack for postExpose. Both are null until startTrack runs.
     */
    private String replyPageUrl;
    private String replyModuleType;

    /**
     * Starts a new session of reply exposures: what was collected so far is dropped, and the
     * page and module given label the next postExpose.
     */
    public void startTrack(String pageUrl, String modulesType) {
        cleanCache();
        replyPageUrl = pageUrl;
        replyModuleType = modulesType;
    }

    /**
     * Posts the reply exposures collected since startTrack (exposureListingReply); clear drops them
     * once posted, which exposureListingReply always does.
     */
    public void postExpose(boolean clear) {
        exposureListingReply(replyPageUrl, replyModuleType);
    }

    /**
     * Sends reply exposures with each key's adapter position and its bbs_user_id and
     * bbs_user_auth_type tag values, in the same order as items.
     */
    public void exposureListingReply(String pageUrl, String modulesType) {

        if (shenceList == null || shenceList.isEmpty()) {
            return;
        }
        String pageInstanceId = Util.generateUniqueName(pageUrl);

        JSONArray items = new JSONArray();
        for (String each : shenceList) {
            JsonArrayAppender.appendConcatenated(each, "", items);
        }

        JSONArray objidlistJsonArray = new JSONArray();
        if (objidlist != null && !objidlist.isEmpty()) {
            for (String each : objidlist) {
                objidlistJsonArray.put(each);
            }
        }

        JSONArray userauthtypesJsonArray = new JSONArray();
        if (userauthtypeList != null && !userauthtypeList.isEmpty()) {
            for (String each : userauthtypeList) {
                userauthtypesJsonArray.put(each);
            }
        }

        // itemIndexs holds adapter positions as strings. Keys found at positions 0 and 3 give
        // ["0","3"].
        JSONArray indexs = new JSONArray();
        if (positionList != null && !positionList.isEmpty()) {
            for (int each : positionList) {
                indexs.put("" + each);
            }
        }

        try {
            JSONObject reportData = new JSONObject();
            reportData.put("items", items);
            reportData.put("itemCount", shenceList.size());
            reportData.put("itemIndexs", indexs);
            reportData.put("pageUrl", pageUrl);
            reportData.put("moduleType", modulesType);
            reportData.put("objidlist", objidlistJsonArray);
            reportData.put("userauthtypes", userauthtypesJsonArray);
            reportData.put("pageInstanceId", pageInstanceId);
            reportData.put("track_id", "a1.b229.c385.listing");
            EventTracker.getInstance().track2("listing", reportData);
            cleanCache();
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            String err = e.getMessage();
        }
    }

    /**
     * Listing event for a topic detail list; it adds sort and listType to the common fields.
     */
    public void exposureListingTopicDetail(String pageUrl, String sort, String listType) {

        if (shenceList == null || shenceList.isEmpty()) {
            return;
        }
        JSONArray items = new JSONArray();
        for (String each : shenceList) {
            JsonArrayAppender.appendConcatenated(each, "", items);
        }

        try {
            JSONObject reportData = new JSONObject();
            reportData.put("items", items);
            reportData.put("sort", sort);
            reportData.put("itemCount", shenceList.size());
            reportData.put("pageUrl", pageUrl);
            reportData.put("listType", listType);
            EventTracker.getInstance().track2("listing", reportData);
            cleanCache();
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            String err = e.getMessage();
        }
    }

    /**
     * Same payload as exposureListing without vehicleId, plus the tab.
     */
    public void exposureListingWithSortAndTab(String pageUrl, String sort, String tab) {

        if (shenceList == null || shenceList.isEmpty()) {
            return;
        }

        JSONArray items = new JSONArray();
        for (String each : shenceList) {
            JsonArrayAppender.appendConcatenated(each, "", items);
        }

        try {
            JSONObject reportData = new JSONObject();
            reportData.put("items", items);
            reportData.put("sort", sort);
            reportData.put("itemCount", shenceList.size());
            reportData.put("pageUrl", pageUrl);
            reportData.put("tab", tab);
            EventTracker.getInstance().track2("listing", reportData);
            cleanCache();
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            String err = e.getMessage();
        }
    }

    /**
     * 数据上报不丢失的情况
     */
    public void logNoScrollData(boolean hasData) {
        // Rescans only when the caller reports data and a RecyclerView has been bound. The post
        // lets the new rows lay out first, so they are seen without any scroll.
        if (hasData && null != mRecycleView) {
            mRecycleView.post(() -> {
                onScrollChanged(mRecycleView);
            });
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (null != mRecordCache) {
            mRecordCache.clear();
        }
        mRecordCache = null;
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        refreshPage();
    }

    /**
     * Posts a scan of mRecycleView, through the scroll view when one is bound and through the
     * RecyclerView otherwise. With neither bound it does nothing.
     */
    public void refreshPage() {
        if (null != mScrollView) {
            mScrollView.post(() -> onScrollChanged(mRecycleView));
        } else if (null != mRecycleView) {
            mRecycleView.post(() -> onScrollChanged(mRecycleView));
        }
    }

    /**
     * Reports the items collected on the order page with their ext tags, under a fixed page and
     * track id.
     */
    public void senChePinServiceList() {

        if (shenceList == null || shenceList.isEmpty()) {
            return;
        }
        JSONArray items = new JSONArray(shenceList);
        JSONArray exts = extsList != null ? new JSONArray(extsList) : new JSONArray();

        // These itemIndexs are 0 to n-1 in collection order, not adapter positions: three keys
        // give ["0","1","2"].
        JSONArray indexs = new JSONArray();
        if (shenceList != null && !shenceList.isEmpty()) {
            for (int i = 0; i < shenceList.size(); i++) {
                indexs.put("" + i);
            }
        }

        try {
            JSONObject reportData = new JSONObject();
            reportData.put("itemCount", shenceList.size());
            reportData.put("items", items);
            reportData.put("itemIndexs", indexs);
            reportData.put("exts", exts);
            reportData.put("pageUrl", "/placeOrder");
            reportData.put("track_id", "a1.b423.c429.listing");
            EventTracker.getInstance().track2("listing", reportData);
            cleanCache();

        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Reports comment exposures for one product. The keys become both commentList and items, and
     * itemIndexs follows collection order from 0.
     */
    public void sensorAutoComments(String track_id, String pageUrl, String PID) {
        if (shenceList == null || shenceList.isEmpty()) {
            return;
        }
        JSONArray items = new JSONArray();
        JSONArray indexs = new JSONArray();
        for (int j = 0; j < shenceList.size(); j++) {
            items.put("" + shenceList.get(j));
            indexs.put("" + j);
        }

        try {
            JSONObject reportData = new JSONObject();
            reportData.put("PID", TextUtil.nullToEmpty(PID));
            // commentList and items refer to the same JSONArray object, so both fields serialize
            // identically.
            reportData.put("commentList", items);
            reportData.put("items", items);
            reportData.put("itemCount", shenceList.size());
            reportData.put("pageUrl", pageUrl);
            reportData.put("itemIndexs", indexs);
            reportData.put("track_id", TextUtil.nullToEmpty(track_id));


            EventTracker.getInstance().track2("listing", reportData);
            cleanCache();

        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            String err = e.getMessage();

        }

    }

    /**
     * Reports shop exposures. shopIdList is the collected keys, and pidList is built from each
     * item's shortage_status tag. Province and city come from stored location values.
     */
    public void sensorBeautyShopList(Context context, String pca, String sort, String serviceType, boolean isCurrentLocation, int lastItem, String page) {

        if (shenceList == null || shenceList.isEmpty()) {
            return;
        }

        JSONArray shopIdList = new JSONArray();
        for (String each : shenceList) {
            shopIdList.put(each);
        }

        JSONArray pidList = new JSONArray();
        if (shortageStatusList != null && !shortageStatusList.isEmpty()) {
            for (String each : shortageStatusList) {
                // Each shortage status must look like shopId#goods1;goods2 with both halves
                // non-empty, and anything else is skipped. For "12#a;b" the loop adds two entries:
                // shop 12 joined to a, and shop 12 joined to b, each time by the two characters
                // backslash and vertical bar.
                String[] splitOne = each.split("#");
                if (splitOne.length != 2) continue;
                if (TextUtils.isEmpty(splitOne[0]) || TextUtils.isEmpty(splitOne[1])) continue;
                String shopId = splitOne[0];
                String[] goods = splitOne[1].split(";");
                if (goods.length < 1) continue;
                List<String> goodsList = Arrays.asList(goods);
                if (goodsList == null || goodsList.isEmpty()) continue;
                for (String goodsId : goodsList) {
                    pidList.put(new StringBuilder().append(shopId).append("\\|").append(goodsId));
                }
            }
        }

        try {
            JSONObject reportData = new JSONObject();
            reportData.put("shopIdList", shopIdList);
            reportData.put("pidList", pidList);
            reportData.put("province", LocationPrefs.getPp(context, LocationHelper.getProvince()));
            reportData.put("city", LocationPrefs.getPc(context, LocationHelper.city));
            // district prefers the pca argument and falls back to the stored value only when pca
            // is empty.
            reportData.put("district", TextUtils.isEmpty(pca) ? LocationPrefs.getPd(context, LocationHelper.address) : pca);
            reportData.put("isCurrentLocation", isCurrentLocation);
            reportData.put("shopServiceType", TextUtils.isEmpty(serviceType) ? "全部" : serviceType);
            reportData.put("sort", sort);
            // True when the string form of lastItem is one of the collected keys: lastItem 42 and
            // a key "42" give true.
            reportData.put("isTouchingBottom", shenceList.contains("" + lastItem));
            reportData.put("pageUrl", page);
            EventTracker.getInstance().track2("listing", reportData);
            cleanCache();

        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            String err = e.getMessage();
        }
    }

    /**
     * Reports comment exposures together with the active filter.
     */
    public void sensorComments(String pageUrl, String filter) {

        if (shenceList == null || shenceList.isEmpty()) {
            return;
        }

        JSONArray items = new JSONArray();
        for (String each : shenceList) {
            JsonArrayAppender.appendConcatenated(each, "", items);
        }

        try {
            JSONObject reportData = new JSONObject();
            reportData.put("items", items);
            reportData.put("filter", filter);
            reportData.put("itemCount", shenceList.size());
            reportData.put("pageUrl", pageUrl);
            EventTracker.getInstance().track2("listing", reportData);
            cleanCache();

        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            String err = e.getMessage();
        }
    }

    /**
     * Reports each collected key as its own TrackUtil.reportShowQuickFilter call instead of one
     * batched event. There is no try block, so an exception from that call also skips cleanCache.
     */
    public void sensorFastFilterList() {
        if (shenceList == null || shenceList.isEmpty()) {
            return;
        }

        for (String each : shenceList) {
            TrackUtil.reportShowQuickFilter(each);
        }
        cleanCache();
        // The host calls this on pause and has no resume hook, so the chips still shown are
        // collected again for the next report.
        refreshPage();

    }

    /**
     * Completes a payload built by the caller with page, positions and the saved search query id,
     * then sends it. Unlike the other methods it does not check shenceList, so it sends even when
     * no item was collected. It changes the caller's JSONObject in place.
     */
    public void sensorSearchList(String page, JSONObject reportData) {
        if (null == reportData) {
            return;
        }
        try {
            reportData.put("pageUrl", page);
            JSONArray indexs = new JSONArray();
            if (positionList != null && !positionList.isEmpty()) {
                for (int each : positionList) {
                    indexs.put("" + each);
                }
            }
            reportData.put("itemIndexs", indexs);
            // algorithmRankId is the SEARCH_QUERY_ID preference, or an empty string when nothing
            // was stored under that key.
            String serachQueryid = PreferenceUtil.getString(AppContextHolder.getContext(), "SEARCH_QUERY_ID", "", PreferenceUtil.SP_KEY.SP_NAME);
            reportData.put("algorithmRankId", serachQueryid);
            EventTracker.getInstance().track2("listing", reportData);
            cleanCache();

        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            String err = e.getMessage();
        }
    }

    /**
     * Builds the tire list event from every parallel list plus fields supplied by sensorParams,
     * which must not be null. When everShowRenderByRnItem is true, the event is sent even with no
     * collected keys, and items stays empty while itemCount still reports the collected count.
     */
    public void shenceTireList(TireSensorParams sensorParams, int times, boolean everShowRenderByRnItem) {
        if (!everShowRenderByRnItem && (shenceList == null || shenceList.isEmpty())) {
            return;
        }
        JSONArray items = new JSONArray();
        if (!everShowRenderByRnItem) {
            for (String each : shenceList) {
                JsonArrayAppender.appendConcatenated(each, "", items);
            }
        }

        // Each array below mirrors one parallel list in collection order, so element k of every
        // array refers to the same item.
        JSONArray ranks = new JSONArray();
        if (rankList != null && !rankList.isEmpty()) {
            for (String each : rankList) {
                JsonArrayAppender.appendConcatenated(each, "", ranks);
            }
        }

        JSONArray exts = new JSONArray();
        for (String each : extsList) {
            JsonArrayAppender.appendConcatenated(each, "", exts);
        }
        JSONArray sellPrice = new JSONArray();
        for (String each : sellPriceList) {
            JsonArrayAppender.appendConcatenated(each, "", sellPrice);
        }

        JSONArray recommendpids = new JSONArray();
        for (String each : recommendPidsList) {
            JsonArrayAppender.appendConcatenated(each, "", recommendpids);
        }

        JSONArray dataSources = new JSONArray();
        for (String each : dataSourcesList) {
            JsonArrayAppender.appendConcatenated(each, "", dataSources);
        }

        JSONArray shortageStatusArray = new JSONArray();
        if (shortageStatusList != null && !shortageStatusList.isEmpty()) {
            for (String each : shortageStatusList) {
                JsonArrayAppender.appendConcatenated(each, "", shortageStatusArray);
            }
        }

        JSONArray selectedArray = new JSONArray();
        if (selectedList != null && !selectedList.isEmpty()) {
            for (String each : selectedList) {
                JsonArrayAppender.appendConcatenated(each, "", selectedArray);
            }
        }
        JSONArray shortTagArray = new JSONArray();
        if (shortTagList != null && !shortTagList.isEmpty()) {
            for (String each : shortTagList) {
                JsonArrayAppender.appendConcatenated(each, "", shortTagArray);
            }
        }
        JSONArray lyyxs_jsonArray = new JSONArray();
        if (ljyxList != null && !ljyxList.isEmpty()) {
            for (String each : ljyxList) {
                lyyxs_jsonArray.put(each);
            }
        }

        JSONArray productInstallTagsList = new JSONArray();

        if (productInstallList != null && !productInstallList.isEmpty()) {
            for (String each : productInstallList) {
                productInstallTagsList.put(each);
            }
        }

        JSONArray productLevelTagsList = new JSONArray();
        if (productLevelList != null && !productLevelList.isEmpty()) {
            for (String each : productLevelList) {
                productLevelTagsList.put(each);
            }
        }

        JSONArray renderByRNs = new JSONArray();
        if (renderByRNList != null && !renderByRNList.isEmpty()) {
            for (String each : renderByRNList) {
                renderByRNs.put(each);
            }
        }

        JSONArray propertyValues = new JSONArray();
        if (propertyValueList != null && !propertyValueList.isEmpty()) {
            for (String each : propertyValueList) {
                propertyValues.put(each);
            }
        }


        JSONArray indexs = new JSONArray();
        if (tireIndexList != null && !tireIndexList.isEmpty()) {
            for (String each : tireIndexList) {
                indexs.put(each);
            }
        }
        try {
            JSONObject reportData = new JSONObject();
            reportData.put("items", items);
            reportData.put("ranks", ranks);
            reportData.put("exts", exts);
            reportData.put("recommendpids", recommendpids);
            reportData.put("dataSources", dataSources);
            reportData.put("sellPriceList", sellPrice);
            reportData.put("shortageStatusList", shortageStatusArray);
            reportData.put("selectedList", selectedArray);
            reportData.put("shortTagList", shortTagArray);
            reportData.put("isLJYXs", lyyxs_jsonArray);
            reportData.put("itemCount", shenceList.size());
            reportData.put("pageUrl", "/tire");

            reportData.put("isTouchingBottom", touchingBottom);
            reportData.put("productInstallTags", productInstallTagsList);
            reportData.put("productLevelTags", productLevelTagsList);
            reportData.put("renderRNItemTimes", times);
            reportData.put("renderByRNList", renderByRNs);
            reportData.put("propertyValues", propertyValues);
            reportData.put("itemIndexs", indexs);
            reportData.put("track_id", "a1.b16.c14.listing194");
            // Guide zone fields are added one at a time, each only when its value is non-null.
            if (null != sensorParams.getGuideZoneInfo()) {
                if (null != sensorParams.getGuideZoneInfo().getZoneType()) {
                    reportData.put("listType", String.valueOf(sensorParams.getGuideZoneInfo().getZoneType()));
                }
                if (null != sensorParams.getGuideZoneInfo().getZoneId()) {
                    reportData.put("moduleType", String.valueOf(sensorParams.getGuideZoneInfo().getZoneId()));
                }
                if (null != sensorParams.getGuideZoneInfo().getOriginalZone()) {
                    reportData.put("isOriginal", sensorParams.getGuideZoneInfo().getOriginalZone());
                }
            }

            reportData.put("isNRTU", true);
            // This couponGUIDList comes from sensorParams and holds at most one id; it is not the
            // per-item couponGUIDList collected by the scan.
            String couponGUID = sensorParams.getCouponGuid();
            JSONArray couponGUIDs = new JSONArray();
            if (couponGUID != null) {
                couponGUIDs.put(couponGUID);
            }
            reportData.put("couponGUIDList", couponGUIDs);
            sensorParams.getData(reportData);
            // Once at least one key was collected, unFilter on sensorParams is set to an empty
            // string.
            if (!shenceList.isEmpty()) {
                sensorParams.setUnFilter("");
            }

            // algorithmRankId and the top-recommend entries are added only when sensorParams has
            // tire track data. Null entries in that list are skipped.
            TireTrackData tireTrackData = sensorParams.getTireTrackData();
            JSONArray itemExtJsonArray = new JSONArray();
            if (null != tireTrackData) {
                List<TireTopRecommendTrack> tireTopRecommendTrackList = tireTrackData.getTireTopRecommendTrack();
                if (null != tireTopRecommendTrackList && !tireTopRecommendTrackList.isEmpty()) {
                    for (TireTopRecommendTrack each : tireTopRecommendTrackList) {
                        if (null != each) {
                            JSONObject ext = new JSONObject();
                            ext.put("pid", each.getPid());
                            ext.put("ruleId", each.getRuleId());
                            itemExtJsonArray.put(ext);
                        }
                    }
                }
                reportData.put("algorithmRankId", tireTrackData.getRankId());
            }

            // itemExt is stored as the JSON text of the array, not as a nested array. One entry
            // gives a string such as [{"pid":"P1","ruleId":"R1"}].
            reportData.put("itemExt", itemExtJsonArray.toString());
            EventTracker.getInstance().track2("listing", reportData);
            cleanCache();

        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            String err = e.getMessage();
        }

    }

    /**
     * Reports the service items shown on a shop page. Car details are added when
     * priviRaDetailModel is non-null, along with the shop id, tab and track id.
     */
    public void upLoadStoreDetailServiceList(PriviRaDetailModel priviRaDetailModel, String tab, String shopId, String track_id) {

        if (shenceList == null || shenceList.isEmpty()) {
            return;
        }


        JSONArray items = new JSONArray(shenceList);

        JSONArray exts = new JSONArray();
        // mealCardList keeps only the non-empty shortTag values, so it can be shorter than items
        // and is not aligned with it.
        for (String e : shortTagList) {
            if (!TextUtils.isEmpty(e)) {
                exts.put(e);
            }
        }

        JSONArray indexs = new JSONArray();
        if (positionList != null && !positionList.isEmpty()) {
            for (int each : positionList) {
                indexs.put("" + each);
            }
        }

        try {
            JSONObject reportData = new JSONObject();
            reportData.put("items", items);
            reportData.put("itemIndexs", indexs);
            reportData.put("isTouchingBottom", touchingBottom);
            reportData.put("itemCount", shenceList.size());
            reportData.put("tab", tab);
            reportData.put("pageUrl", "/shop");
            reportData.put("mealCardList", exts);
            reportData.put("couponGUIDList", new JSONArray(couponGUIDList));
            reportData.put("activityIds", new JSONArray(activityIds));
            reportData.put("exts", new JSONArray(extsList));
            if (null != priviRaDetailModel) {

                reportData.put("vehicleId", TextUtil.nullToEmpty(priviRaDetailModel.getVehicleID()));
                reportData.put("carID", TextUtil.nullToEmpty(priviRaDetailModel.getPKID()));
                String carBrand = "", carSeries = "";
                // carBrand starts as "brand-name" when a brand exists and as the vehicle name
                // otherwise. An empty or bare "-" result also falls back to the vehicle name. An
                // exception here is reported and logged, and reporting goes on with the value
                // reached so far.
                try {
                    if (priviRaDetailModel.getCarBrand() == null) {
                        carBrand = priviRaDetailModel.getVehicleName();
                    } else {
                        carBrand = priviRaDetailModel.getCarBrand() + "-" + priviRaDetailModel.getCarName();
                    }

                    if (TextUtils.isEmpty(carBrand) || TextUtils.equals("-", carBrand)) {
                        carBrand = priviRaDetailModel.getVehicleName();
                    }
                } catch (Exception e) {
                    DTReportAPI.reportError(e, null);
                    String message = e.getMessage();
                    ErrorLogger.log(e);
                }

                // A value with exactly one dash is split into brand and series: "Alpha-Beta" gives
                // carBrand Alpha and carSeries Beta. A value with more dashes, such as "A-B-C",
                // stays whole in carBrand with an empty series.
                if (!TextUtils.isEmpty(carBrand) && carBrand.contains("-")) {
                    String[] carInfo = carBrand.split("-");
                    if (carInfo.length == 2) {
                        carBrand = carInfo[0];
                        carSeries = carInfo[1];
                    }
                }

                reportData.put("carBrand", TextUtil.nullToEmpty(carBrand));
                reportData.put("carSeries", TextUtil.nullToEmpty(carSeries));
                reportData.put("carDisplacement", TextUtil.nullToEmpty(priviRaDetailModel.getPaiLiang()));
                reportData.put("carYear", TextUtil.nullToEmpty(priviRaDetailModel.getNian()));
                reportData.put("carEnginType", TextUtil.nullToEmpty(priviRaDetailModel.getLiYangName()));
                reportData.put("tid", TextUtil.nullToEmpty(priviRaDetailModel.getTID()));
                reportData.put("tireSpec", TextUtil.nullToEmpty(priviRaDetailModel.getSpecialPeltaVik()));
                reportData.put("mileage", TextUtil.nullToEmpty(priviRaDetailModel.getTripDistance()));
            }
            reportData.put("shopId", TextUtil.nullToEmpty(shopId));
            reportData.put("track_id", TextUtil.nullToEmpty(track_id));
            EventTracker.getInstance().track2("listing", reportData);
            cleanCache();
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            String err = e.getMessage();
        }
    }

    public void trackerLog(String text) {
    }

    /**
     * Entry stored in mRecordCache for each exposed key. Having the key in the map is what blocks
     * duplicates, and lastPosition records where the key was last seen.
     */
    public static class CacheRecord {

        /**
         * 最后一次位置
         */
        public long lastPosition = 0;
    }

}
