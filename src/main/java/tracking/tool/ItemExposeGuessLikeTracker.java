/*
 * Records which RecyclerView items have been at least partly seen and sends them as one
 * listing-exposure event. bindRecycleView attaches a scroll listener, and every idle state or
 * posted refresh runs onScrollChanged. onScrollChanged reads each visible item's tag values and,
 * the first time an item counts as exposed, appends its id, link and index to three parallel
 * lists. One of the sensor* methods later turns those lists into JSON arrays, sends them through
 * EventTracker and calls cleanCache, so the next report holds only items exposed after that point.
 * onDestroy nulls the record cache, which stops recording until bindRecycleView or cleanCache
 * creates a new one.
 */
package tracking.tool;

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
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TextUtil;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.core.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemExposeGuessLikeTracker implements DefaultLifecycleObserver {
    public static final String TAG = "ExposeTracker";

    /**
     * Holds the adapter position at which an item was last seen exposed. It is updated on every
     * pass.
     */
    public static class ExposeRecord {
        public long position = 0L;
    }

    /**
     * Keyed by the view's item_key tag. It is null before the first bind and after onDestroy.
     * While it is null, onScrollChanged counts nothing.
     */
    public HashMap<String, ExposeRecord> mRecordCache;

    /**
     * The three lists are parallel: entry n of each belongs to the same item, with missing links
     * or indexes stored as "". shenceList also keeps an item from being added twice within one
     * report.
     */
    public List<String> shenceList = new ArrayList<>();
    public List<String> linkList = new ArrayList<>();
    public List<String> indexList = new ArrayList<>();

    public RecyclerView mRecycleView = null;
    /**
     * When set, positions it reports as out of range are skipped, so only that section of a
     * delegating adapter is tracked.
     */
    public LayoutHelper mDelegateAdapterHelper = null;

    public ItemExposeGuessLikeTracker() {

    }

    public void bindRecycleView(RecyclerView recyclerView) {
        bindRecycleView(recyclerView, null);
    }

    /**
     * Each call adds one more scroll listener to the given view. It keeps an existing cache rather
     * than replacing it.
     */
    public void bindRecycleView(RecyclerView recyclerView, LayoutHelper logHelper) {
        if (mRecordCache == null) {
            mRecordCache = new HashMap<>();
        }

        mRecycleView = recyclerView;
        mDelegateAdapterHelper = logHelper;

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onScrollChanged(recyclerView);
                }
            }
        });

        // Posting runs the first pass after the pending layout, so items visible without any
        // scrolling are also recorded.
        recyclerView.post(() -> onScrollChanged(recyclerView));
    }

    /**
     * With needLog false, nothing happens. Otherwise it behaves like refreshPage.
     */
    public void logNoScrollData(boolean needLog) {
        if (needLog) {
            if (mRecycleView != null) {
                mRecycleView.post(() -> onScrollChanged(mRecycleView));
            }
        }
    }

    public void refreshPage() {
        if (mRecycleView != null) {
            mRecycleView.post(() -> onScrollChanged(mRecycleView));
        }
    }

    /**
     * Replaces the cache and lists with new objects instead of clearing them. Code still holding
     * the old lists keeps their contents. Items seen before the call can be recorded again.
     */
    public void cleanCache() {
        mRecordCache = new HashMap<>();
        shenceList = new ArrayList<>();
        linkList = new ArrayList<>();
        indexList = new ArrayList<>();
    }

    // 记录当前可见并已曝光的条目
    private void onScrollChanged(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Lists backed by ColorBlockAdapter are never recorded.
        if (adapter instanceof ColorBlockAdapter) {
            return;
        }
        // Single-element arrays hold the first and last visible positions found by whichever
        // layout-manager branch matches.
        int[] firstPos = new int[1];
        int[] secPos = new int[1];
        if (layoutManager instanceof LinearLayoutManager) {
            firstPos[0] = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            secPos[0] = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            firstPos[0] = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            secPos[0] = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // With several spans, the first position is taken from the first span and the last
            // from the final span. Example: first positions {0, 1} and last positions {8, 9} give
            // the range 0 to 9.
            StaggeredGridLayoutManager tLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] maxPos = tLayoutManager.findFirstVisibleItemPositions(null);
            int[] lastMaxPos = tLayoutManager.findLastVisibleItemPositions(null);
            firstPos[0] = maxPos[0];
            secPos[0] = lastMaxPos[lastMaxPos.length - 1];
        } else if (layoutManager instanceof VirtualLayoutManager) {
            firstPos[0] = ((VirtualLayoutManager) layoutManager).findFirstVisibleItemPosition();
            secPos[0] = ((VirtualLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else {
            return;
        }
        trackerLog("firstPos[0]/secPos[0]" + firstPos[0] + " - " + secPos[0]);
        // Walks every adapter position from 0. Views that are not laid out return null and are
        // skipped, and the loop stops at the first tagged item past the last visible position.
        int cnt = layoutManager.getItemCount();
        for (int i = 0; i < cnt; i++) {
            if (mDelegateAdapterHelper != null && mDelegateAdapterHelper.isOutOfRange(i)) {
                continue;
            }
            boolean isExposed = false;
            View view = layoutManager.findViewByPosition(i);
            if (view == null || !view.isShown()) {
                continue;
            }
            String item = (String) view.getTag(R.id.item_key);
            String link = (String) view.getTag(R.id.rank_key);
            String index = (String) view.getTag(R.id.index_key);
            // Views without an item_key tag are never counted, so only views that set that tag are
            // reported.
            if (item == null) {
                continue;
            }
            if (i > secPos[0]) {
                break;
            }
            //首尾两项按可见高度判断是否曝光
            if (i == firstPos[0] || i == secPos[0]) {
                Rect rect = new Rect();
                view.getLocalVisibleRect(rect);
                if (rect.height() > (view.getHeight() / 5)) {
                    isExposed = true;
                }
            } else if (i >= firstPos[0] && i <= secPos[0]) {
                isExposed = true;
            }

            if (isExposed) {
                if (mRecordCache != null) {
                    //第一次触发
                    if (!mRecordCache.containsKey(item)) {
                        trackerLog("New record for " + item);
                        ExposeRecord newRecord = new ExposeRecord();
                        newRecord.position = i;
                        //cache
                        mRecordCache.put(item, newRecord);
                        trackerLog("ffffffinal Count " + item + " ");
                        // Items re-added after cleanCache, or present in the lists but not the
                        // cache, are not appended twice. The continue happens after the cache
                        // entry is written.
                        if (shenceList.contains(item)) {
                            continue;
                        }
                        shenceList.add(item);
                        linkList.add(TextUtil.nullToEmpty(link));
                        indexList.add(TextUtil.nullToEmpty(index));

                    } else {
                        // An already recorded item only gets its position refreshed and is not
                        // appended to the lists again.
                        mRecordCache.get(item).position = i; //update
                    }
                }
            }
        }
    }

    public void trackerLog(final String msg) {

    }

    //神策统计  推荐把猜你喜欢元素
    public void sensorGuessLikeList(String pageUrl, String algorithmRankId, String pageInstanceId) {//pageUrl页面链接; algorithmRankId算法排序id
        // Does nothing when no item has been exposed since the last report. Otherwise it sends the
        // ids, links and indexes collected by onScrollChanged as three arrays of equal length, in
        // the order the items were first exposed.
        try {
            if (shenceList == null || shenceList.isEmpty()) {
                return;
            }
            JSONArray items = new JSONArray();//商品id
            if (shenceList != null && !shenceList.isEmpty()) {
                for (String item : shenceList) {
                    items.put(item);
                }
            }

            JSONArray clickUrls = new JSONArray();//商品链接
            if (linkList != null && !linkList.isEmpty()) {
                for (String link : linkList) {
                    clickUrls.put(link);
                }
            }

            JSONArray itemIndexs = new JSONArray();//商品位置
            if (indexList != null && !indexList.isEmpty()) {
                for (String index : indexList) {
                    itemIndexs.put(index);
                }
            }

            JSONObject properties = new JSONObject();
            properties.put("items", items);
            properties.put("clickUrlList", clickUrls);
            properties.put("itemIndexs", itemIndexs);
            properties.put("pageUrl", pageUrl);
            properties.put("algorithmRankId", algorithmRankId);

            // listStyle is always sent as 0. pageInstanceId is added only when it is neither null
            // nor empty.
            properties.put("listStyle", 0);
            if(!TextUtils.isEmpty(pageInstanceId)){
                properties.put("pageInstanceId", pageInstanceId);
            }

            EventTracker.getInstance().track2("dradeRexListing", properties);
            // Clearing only after track2 succeeds means a JSONException leaves the collected items
            // in place for the next call.
            cleanCache();
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    //神策统计(导购) 推荐把猜你喜欢元素
    public void sensorAutoMotiveGuessLikeList(String pageUrl, String algorithmRankId, String categoryLevel1, String pid) {//pageUrl页面链接; algorithmRankId算法排序id
        // Same collected arrays and event name as sensorGuessLikeList, but with category, PID and
        // a fixed tab string instead of listStyle and pageInstanceId.
        try {
            if (shenceList == null || shenceList.isEmpty()) {
                return;
            }

            JSONArray items = new JSONArray();//商品id
            if (shenceList != null && !shenceList.isEmpty()) {
                for (String item : shenceList) {
                    items.put(item);
                }
            }

            JSONArray clickUrls = new JSONArray();//商品链接
            if (linkList != null && !linkList.isEmpty()) {
                for (String link : linkList) {
                    clickUrls.put(link);
                }
            }

            JSONArray itemIndexs = new JSONArray();//商品位置
            if (indexList != null && !indexList.isEmpty()) {
                for (String index : indexList) {
                    itemIndexs.put(index);
                }
            }

            JSONObject properties = new JSONObject();

            properties.put("items", items);
            properties.put("clickUrlList", clickUrls);
            properties.put("itemIndexs", itemIndexs);
            properties.put("pageUrl", pageUrl);

            properties.put("algorithmRankId", algorithmRankId);
            properties.put("categoryLevel1", categoryLevel1);
            properties.put("PID", pid);

            // A fixed escaped string constant. The two listing methods below send different
            // constants under the same key.
            properties.put("tab", "\u4e3a\u60a8\u63a8\u8350");

            EventTracker.getInstance().track2("dradeRexListing", properties);
            cleanCache();
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    //神策统计(导购) 推荐把Listing-精选案例元素
    public void sensorAutoMotiveCaseStudyList(String pageUrl, String pid, String productCode, String brand,
                                              String categoryLevel1, String categoryLevel2, String categoryLevel3) {//pageUrl页面链接
        // Sends the collected arrays under the event name "listing", with product and three
        // category levels, and then clears the collected state.
        try {
            if (shenceList == null || shenceList.isEmpty()) {
                return;
            }

            JSONArray items = new JSONArray();//商品id
            if (shenceList != null && !shenceList.isEmpty()) {
                for (String item : shenceList) {
                    items.put(item);
                }
            }

            JSONArray clickUrls = new JSONArray();//商品链接
            if (linkList != null && !linkList.isEmpty()) {
                for (String link : linkList) {
                    clickUrls.put(link);
                }
            }

            JSONArray itemIndexs = new JSONArray();//商品位置
            if (indexList != null && !indexList.isEmpty()) {
                for (String index : indexList) {
                    itemIndexs.put(index);
                }
            }

            JSONObject properties = new JSONObject();
            properties.put("items", items);
            properties.put("clickUrlList", clickUrls);
            properties.put("itemIndexs", itemIndexs);
            properties.put("pageUrl", pageUrl);
            properties.put("PID", pid);

            //tab标记
            properties.put("tab", "\u7cbe\u9009\u6848\u4f8b");

            properties.put("productCode", productCode);
            properties.put("brand", brand);
            properties.put("categoryLevel1", categoryLevel1);
            properties.put("categoryLevel2", categoryLevel2);
            properties.put("categoryLevel3", categoryLevel3);

            EventTracker.getInstance().track2("listing", properties);
            cleanCache();
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    //神策统计(导购) 推荐把Listing-关键参数元素
    public void sensorAutoMotiveParameterList(String pageUrl, String pid, String productCode, String brand,
                                              String categoryLevel1, String categoryLevel2, String categoryLevel3) {//pageUrl页面链接
        // Like sensorAutoMotiveCaseStudyList, but the properties carry items and itemIndexs with
        // no clickUrlList key, and a different fixed tab string.
        try {
            if (shenceList == null || shenceList.isEmpty()) {
                return;
            }

            JSONArray items = new JSONArray();//商品id
            if (shenceList != null && !shenceList.isEmpty()) {
                for (String item : shenceList) {
                    items.put(item);
                }
            }

            JSONArray clickUrls = new JSONArray();//商品链接
            if (linkList != null && !linkList.isEmpty()) {
                for (String link : linkList) {
                    clickUrls.put(link);
                }
            }

            JSONArray itemIndexs = new JSONArray();//商品位置
            if (indexList != null && !indexList.isEmpty()) {
                for (String index : indexList) {
                    itemIndexs.put(index);
                }
            }

            JSONObject properties = new JSONObject();
            properties.put("items", items);
            properties.put("itemIndexs", itemIndexs);
            properties.put("pageUrl", pageUrl);
            properties.put("PID", pid);
            //tab标记
            properties.put("tab", "\u5173\u952e\u53c2\u6570");
            properties.put("productCode", productCode);
            properties.put("brand", brand);
            properties.put("categoryLevel1", categoryLevel1);
            properties.put("categoryLevel2", categoryLevel2);
            properties.put("categoryLevel3", categoryLevel3);

            EventTracker.getInstance().track2("listing", properties);
            cleanCache();
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    /**
     * Empty overrides add nothing when the owner resumes or stops.
     */
    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {

    }

    /**
     * After this the cache is null, so later scroll passes record nothing until bindRecycleView or
     * cleanCache creates a new map. The three lists are left as they are.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (mRecordCache != null) {
            mRecordCache.clear();
        }
        mRecordCache = null;
    }

}
