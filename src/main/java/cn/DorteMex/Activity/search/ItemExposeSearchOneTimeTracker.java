/*
 * Records which search result rows have been on screen and later sends one listing exposure event
 * for them. bindRecyclerView adds a scroll listener, so each time scrolling settles (and once
 * right after binding) collectExposedItems walks the laid-out rows, reads their item key tags and
 * stores each newly seen key, adding its product index to exposedPositions. reportExposure maps
 * those indexes onto the products followed by the recommended tips, builds parallel JSON arrays,
 * tracks the event and calls reset, so each row is reported once per report. As a lifecycle
 * observer it rescans on resume and drops its record map on destroy.
 */
package cn.DorteMex.Activity.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.core.support.AppContextHolder;

import cn.DorteMex.Activity.search.bean.Product;
import cn.DorteMex.Activity.search.bean.SearchEasyMaintenanceBean;
import cn.DorteMex.domain.SearchRecommendResBean;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.view.tablayout.CommonTabLayout;
import cn.dortemex.kf.R;
import cn.DorteMex.util.DensityUtil;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.data.SearchExposeExtInfo;

public class ItemExposeSearchOneTimeTracker implements DefaultLifecycleObserver {

    /**
     * Holds the adapter position where a key was last seen; each later sighting overwrites it.
     */
    public static class ExposeRecord {
        public long position = 0;
    }

    static final String TAG = "ExposeTimeTrackBinder";
    /**
     * Keyed by item key. It is null until bindRecyclerView or reset creates it, and again after
     * onDestroy; while null, no row is recorded.
     */
    HashMap<String, ExposeRecord> exposeRecords;
    /**
     * Product indexes (adapter position minus headCount) in first-seen order; reportExposure uses
     * each one to index the combined product list, and every array it builds follows this order.
     */
    List<Integer> exposedPositions = new ArrayList<>();// 已经统计过的数据
    /**
     * Holds the touching_bottom tag value from the last scanned row that carried a Boolean one.
     */
    boolean touchingBottom = false;
    RecyclerView recyclerView = null;
    CommonTabLayout tabLayout;

    // Rows above the products (keyword hint, maintenance package); item positions are counted
    // from the first product.
    int headCount = 0;

    public ItemExposeSearchOneTimeTracker() {
        this(null);
    }

    public void setHeadCount(int headCount) {
        this.headCount = headCount;
    }

    public ItemExposeSearchOneTimeTracker(CommonTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    /**
     * The cast requires an Activity context. The y location shifted by diffDp is only stored in
     * the view's tag; the result comes from getLocalVisibleRect alone.
     */
    public static boolean isViewVisible(Context context, View view, int diffDp) {
        Point point = new Point();
        WindowManager windowManager = ((Activity) context).getWindowManager();
        windowManager.getDefaultDisplay().getSize(point);
        int screenWidth = point.x;
        int screenHeight = point.y;
        Rect rect = new Rect(0, 0, screenWidth, screenHeight);
        int[] location = new int[2];
        // 获取控件在窗体的位置
        view.getLocationInWindow(location);
        location[1] = location[1] + DensityUtil.dp2px(context, diffDp);
        view.setTag(location[1]);
        boolean visibility = view.getLocalVisibleRect(rect);
        if (visibility) {//该view是否在屏幕的内部
            return true;
        }
        return false;
    }

    // Debug logging is disabled.
    void log(String logStr) {
    }

    private void trackExposure(final RecyclerView recyclerView) {
        collectExposedItems(recyclerView);
    }

    private void trackCurrentExposure() {
        collectExposedItems(recyclerView);
    }

    /**
     * Finds the first and last visible positions for the supported layout managers, then checks
     * every laid-out row and records the keys of the rows that count as visible.
     */
    private void collectExposedItems(RecyclerView rv) {
        if (rv == null) {
            return;
        }
        // One-element arrays let single-position managers and the per-span arrays of a staggered
        // grid share the checks below.
        int firstPos[] = new int[1];
        int secPos[] = new int[1];
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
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
            // These arrays have one entry per span, and firstPos[0] is the first span's value; for
            // span last positions [7, 9], the loop below leaves secPos[0] at 9.
            firstPos = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
            secPos = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
            // The largest value over all spans is taken as the last visible position.
            for (int p : secPos) {
                secPos[0] = Math.max(secPos[0], p);
            }
        } else if (layoutManager instanceof VirtualLayoutManager) {
            VirtualLayoutManager layoutHelper = (VirtualLayoutManager) layoutManager;
            firstPos[0] = layoutHelper.findFirstVisibleItemPosition();
            secPos[0] = layoutHelper.findLastVisibleItemPosition();
        } else {
            // Any other layout manager records nothing.
            return;
        }
        log("firstPos[0]/secPos[0]" + firstPos[0] + " - " + secPos[0]);
        // Positions that are not laid out give a null view from findViewByPosition, so only
        // attached rows are examined.
        int childCount = layoutManager.getItemCount();
        for (int i = 0; i < childCount; i++) {
            View view = layoutManager.findViewByPosition(i);
            if (view != null) {
                Object isTouchingBottom = view.getTag(R.id.touching_bottom);
                if (isTouchingBottom instanceof Boolean) {
                    touchingBottom = (boolean) isTouchingBottom;
                }
                // A row can carry a list of keys; each non-empty key is recorded on its own with
                // the same position i.
                if (view.getTag(R.id.item_key) instanceof List) {
                    List<?> keyList = (List<?>) view.getTag(R.id.item_key);
                    boolean visible;
                    for (int k = 0; k < keyList.size(); k++) {
                        String key = "" + keyList.get(k);
                        //从上往下
                        if (!TextUtils.isEmpty(key)) {
                            // A row past the last visible position stops this row's key loop; in
                            // the single-key branch below the same check ends the whole scan.
                            if (i > secPos[0]) {
                                break;
                            }
                            // Edge items count once more than a third of them is visible.
                            Rect visibleRect = new Rect();
                            view.getLocalVisibleRect(visibleRect);
                            // For an edge row 300 px high, more than 100 px must be visible; rows
                            // strictly between the edges always count.
                            boolean partVisible = (i == firstPos[0] || i == secPos[0]) ? (visibleRect.height() > view.getHeight() / 3) :
                                    (i >= firstPos[0] && i <= secPos[0]);

                            visible = partVisible;
                            if (visible) {
                                if (exposeRecords != null) {
                                    // Only the first sighting adds to exposedPositions; repeats
                                    // just update the stored position, so a key is reported once
                                    // until reset.
                                    if (!exposeRecords.containsKey(key)) {
                                        log("New record for " + key);
                                        ExposeRecord exposeRecord = new ExposeRecord();
                                        exposeRecord.position = i;
                                        exposeRecords.put(key, exposeRecord);
                                        log("ffffffinal Count " + key + " ");
                                        // With headCount 2, adapter position 5 becomes product
                                        // index 3.
                                        exposedPositions.add(i - headCount);
                                    } else {
                                        exposeRecords.get(key).position = i;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // When the tag is not a List, it must be a String or null.
                    String itemKey = (String) view.getTag(R.id.item_key);

                    if (itemKey != null) {
                        boolean fullVisible;
                        if (i > secPos[0]) {
                            break;
                        }
                        // Edge items count once more than a fifth of them is visible.
                        Rect visibleRect = new Rect();
                        view.getLocalVisibleRect(visibleRect);
                        // For an edge row 300 px high, more than 60 px must be visible.
                        boolean partVisible = (i == firstPos[0] || i == secPos[0]) ? (visibleRect.height() > view.getHeight() / 5) :
                                (i >= firstPos[0] && i <= secPos[0]);
                        fullVisible = partVisible;
                        if (fullVisible) {
                            if (exposeRecords != null) {
                                if (!exposeRecords.containsKey(itemKey)) {
                                    log("New record for " + itemKey);
                                    ExposeRecord exposeRecord = new ExposeRecord();
                                    exposeRecord.position = i;

                                    exposeRecords.put(itemKey, exposeRecord);
                                    log("ffffffinal Count " + itemKey + " ");
                                    exposedPositions.add(i - headCount);
                                } else {
                                    exposeRecords.get(itemKey).position = i;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates the record map if missing. Each call adds another scroll listener, and both the
     * listener and the posted scan use the view passed here.
     */
    public void bindRecyclerView(final RecyclerView recyclerView) {
        if (exposeRecords == null) {
            exposeRecords = new HashMap<>();
        }
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView scrolledView, int newState) {
                super.onScrollStateChanged(scrolledView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ItemExposeSearchOneTimeTracker.this.collectExposedItems(recyclerView);
                }
            }
        });
        // Posting runs the first scan after layout, so rows shown before any scrolling are also
        // recorded.
        recyclerView.post(() -> ItemExposeSearchOneTimeTracker.this.collectExposedItems(recyclerView));
    }

    /**
     * Replaces both collections rather than clearing them, and recreates the record map after
     * onDestroy nulled it.
     */
    public void reset() {
        exposeRecords = new HashMap<>();
        exposedPositions = new ArrayList<>();
    }

    public void trackCurrentTab() {
        // Rescans only while the first tab is selected.
        if (recyclerView != null && tabLayout != null && tabLayout.getCurrentTab() == 0) {
            recyclerView.post(() -> collectExposedItems(recyclerView));
        }
    }

    /**
     * Listing exposure of the search result page: the products, then the recommended products
     * shown below them as the tips part; the page's god coupon id goes with the properties.
     */
    public void reportListingExposure(String pageName, JSONObject propertys, List<Product> productList,
                                      SearchEasyMaintenanceBean easyMaintenance,
                                      SearchRecommendResBean<List<Product>, List<SearchEasyMaintenanceBean>> recommendData,
                                      boolean isRecall, int godCouponId, String source) {
        try {
            // The coupon id is written into the caller's properties even when reportExposure later
            // returns without sending.
            propertys.put("godCouponId", godCouponId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only recommendData's getData list goes on as tips; a null recommendData sends none.
        reportExposure(pageName, propertys, productList, recommendData != null ? recommendData.getData() : null, isRecall, source);
    }

    /**
     * Sends one listing event for the recorded exposures, with every array ordered like
     * exposedPositions, then resets so the next report holds only newly seen rows.
     */
    public void reportExposure(String pageName, JSONObject propertys, List<Product> productList, List<Product> tipsData, boolean isRecall, String source) {
        try {
            JSONArray jsonArrayModule = new JSONArray();
            JSONArray jsonArrayYI = new JSONArray();
            JSONArray extJSONArray = new JSONArray();
            JSONArray requestJSONArray = new JSONArray();
            JSONArray originalPriceArray = new JSONArray();
            JSONArray marketingPriceArray = new JSONArray();
            JSONArray sellPriceArray = new JSONArray();
            JSONArray compatibleArray = new JSONArray();
            JSONArray rankListIdsArray = new JSONArray();
            JSONArray rankIndexesArray = new JSONArray();
            List<Product> list = new ArrayList<>();

            if (productList != null && !productList.isEmpty()) {
                list.addAll(productList);
            }
            // A marker product takes one index right before the tips, so a recorded index lands on
            // the marker or on the tip that follows it.
            if (tipsData != null && !tipsData.isEmpty()) {
                Product productTips = new Product();
                productTips.setTag("\u66f4\u591a\u63a8\u8350\u63d0\u793a");
                productTips.setProductID("");
                list.add(productTips);
                list.addAll(tipsData);
            }
            if (list.isEmpty()) return;
            // With nothing recorded, nothing is sent and the state is kept.
            if (exposedPositions == null || exposedPositions.isEmpty()) return;
            for (Integer integer : exposedPositions) {
                // If there are more exposures than items, or any index is past the end, the report
                // is dropped with nothing sent and no reset; for list size 10 and positions [2,
                // 12], the loop stops at 12.
                if (exposedPositions.size() > list.size()) return;
                if (integer >= list.size()) return;
                Product productData = list.get(integer);
                // Yields "productID|variantID", or "productID|" when the variant is empty.
                String pid = productData.getProductID() + "|";
                if (!TextUtils.isEmpty(productData.getVariantID())) pid += productData.getVariantID();
                jsonArrayYI.put(pid);
                SearchExposeExtInfo searchExposeExtInfo = new SearchExposeExtInfo(productData.isRecall());
                extJSONArray.put(new Gson().toJson(searchExposeExtInfo));
                requestJSONArray.put(StringUtil.nullToEmpty(productData.getLocalRequestId()));

                // Show types 1007 and 1010 get a module type built from a fixed prefix plus the
                // show template; other items get the tips marker text or the product text.
                if (productData.getItemShowType() != 1007 && productData.getItemShowType() != 1010) {
                    if (TextUtils.equals(productData.getTag(), "\u66f4\u591a\u63a8\u8350\u63d0\u793a")) {
                        jsonArrayModule.put("\u66f4\u591a\u63a8\u8350\u63d0\u793a");
                    } else {
                        jsonArrayModule.put("\u5546\u54c1");
                    }
                } else {
                    jsonArrayModule.put("\u5bfc\u8d2d" + productData.getShowTemplate());
                }
                originalPriceArray.put(StringUtil.nullToEmpty(productData.getPrice()));
                marketingPriceArray.put(StringUtil.nullToEmpty(productData.getMarketingPrice()));
                sellPriceArray.put(StringUtil.nullToEmpty(productData.getPrice()));

                // Adds the first first-level label's long tab, or an empty string when there are
                // no labels.
                if (productData.getNewAllTab() != null && productData.getNewAllTab().getTagOneLevelList() != null &&
                        !productData.getNewAllTab().getTagOneLevelList().isEmpty()) {
                    List<Label> tagOneLevelList = productData.getNewAllTab().getTagOneLevelList();
                    if (tagOneLevelList != null && !tagOneLevelList.isEmpty()) {
                        compatibleArray.put(StringUtil.nullToEmpty(tagOneLevelList.get(0).getLongTab()));
                    }
                } else {
                    compatibleArray.put("");
                }
                Product.RankInfo rankInfo = productData.getRankInfo();
                if (rankInfo != null) {
                    // Items without rank info add empty strings, so these arrays keep one entry
                    // per item.
                    rankListIdsArray.put(rankInfo.getRankId() + "");
                    rankIndexesArray.put(rankInfo.getRankValue() + "");
                } else {
                    rankListIdsArray.put("");
                    rankIndexesArray.put("");
                }
            }

            // At this point every array holds one entry per recorded position.
            if (jsonArrayYI.length() <= 0) return;
            propertys.put("track_id", "a1.b11.c9.listing133");
            propertys.put("pidList", jsonArrayYI);
            propertys.put("exts", extJSONArray);
            propertys.put("request_ids", requestJSONArray);
            propertys.put("moduleTypes", jsonArrayModule);
            propertys.put("originalPriceList", originalPriceArray);
            propertys.put("marketingPriceList", marketingPriceArray);
            propertys.put("sellPriceList", sellPriceArray);
            propertys.put("compatibleList", compatibleArray);
            propertys.put("isRecall", isRecall);
            propertys.put("rankListIds", rankListIdsArray);
            propertys.put("rankIndexs", rankIndexesArray);
            propertys.put("source", source);
            propertys.put("pageUrl", pageName);
            // Repeats the recorded indexes as strings, in the same order as pidList.
            JSONArray itemIndexsArray = new JSONArray();
            if (exposedPositions != null && !exposedPositions.isEmpty()) {
                Iterator iterator = exposedPositions.iterator();
                while (iterator.hasNext()) {
                    Integer p = (Integer) iterator.next();
                    itemIndexsArray.put("" + p);
                }
            }
            propertys.put("itemIndexs", itemIndexsArray);
            // Reads the stored search query id, defaulting to an empty string.
            propertys.put("algorithmRankId", PreferenceUtil.getString(AppContextHolder.getContext(), "SEARCH_QUERY_ID", "", PreferenceUtil.SP_KEY.SP_NAME));
            EventTracker.getInstance().track("listing", propertys);
            // Reset happens only after a successful send.
            reset();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Once the map is null, scans record nothing until bindRecyclerView or reset creates a new
        // one.
        if (exposeRecords != null) {
            exposeRecords.clear();
        }
        exposeRecords = null;
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // Rescans on resume, so rows already shown when the page returns are recorded without
        // scrolling.
        trackCurrentTab();
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }


}
