/*
 * Collects the keys of item views inside a DetailsScrollView that show enough of themselves, and
 * sends them as one productDetailModuleListing event along with product, shop, price and service
 * details held in fields. attach registers a scroll-state listener and posts a first collection.
 * onResume, scheduleCollect and exposeVisibleItems collect again, while onPause,
 * onFragmentInvisible and a pid change in updatePageInfo send the event. Collected keys live in
 * exposedItems, which is emptied after each successful send, so a key appears at most once per
 * event. The setters only store values that the next reportItems reads, and
 * setExposeEnabled(false) stops both collecting and sending.
 */
package tracking.tool;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.widget.DetailsScrollView;

import com.core.android.CoreApplication;
import com.core.android.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemExposeScrollTracker implements DefaultLifecycleObserver {
    private static final String TAG = "ItemExposeScrollTracker";
    private DetailsScrollView scrollView;
    private String pid;
    private String serviceId;
    private String productLine;
    private String activityId;
    private String categoryLevel1;
    private String categoryLevel2;
    private String categoryLevel3;
    /**
     * Keys kept in the order first seen, without duplicates. clearItems sets this to null, and
     * collectVisibleItems creates a fresh list when the next view qualifies.
     */
    private List<String> exposedItems = new ArrayList<>();
    private String shopId;
    private String defaultShopId;
    private String shopName;
    private String price;
    private String activityPrice;
    private String activityType;
    /**
     * Views watched for exposure. Only those with an R.id.item_key tag are counted, and that tag
     * must be a String or the cast in collectVisibleItems fails.
     */
    private List<View> views;
    /**
     * Height in pixels at the top of the screen that counts as covered. A view whose visible top
     * lies above it only counts the part below it.
     */
    private int topOffset;
    private JSONArray bottomBtns;
    private double distance;
    private List<String> pidTags;
    private List<String> servicePids;
    private boolean storeMode;
    private boolean ljyx;
    private boolean seckill;
    private String rankListId;
    private String rankInfo;
    private List<String> shopIdList;
    private double defaultShopDistance;
    private String pageUrl;
    private String source;
    private int selectCount;
    private List<String> couponGuidList;
    private String priceTag;
    private String marketingPrice;


    public ItemExposeScrollTracker(String pageUrl, String productLine, String pid) {
        this.pageUrl = pageUrl;
        this.productLine = productLine;
        this.pid = pid;
    }

    /**
     * Scroll-state callback that collects only when the state is 0, so a change to any other state
     * does nothing.
     */
    private void collectOnIdle(DetailsScrollView scrollView, List<View> views, int state) {
        if (state == 0) {
            collectItemsNow(scrollView, views);
        }
    }

    private void collectOnResume() {
        collectItemsNow(scrollView, views);
    }

    private void collectAfterLayout() {
        collectItemsNow(scrollView, views);
    }

    private void collectItemsNow(DetailsScrollView scrollView, List<View> views) {
        collectVisibleItems(scrollView, views);
    }

    /**
     * Adds the key of each watched view that shows more than 20% of its height. Returns early when
     * exposure is disabled, when nothing is attached, or when the view list is null or empty.
     */
    private void collectVisibleItems(DetailsScrollView scrollView, List<View> views) {
        if (!exposeEnabled) {
            return;
        }
        String tag = "0";
        if (views != null) {
            tag = String.valueOf(views.size());
        }
        if (scrollView == null) {
            return;
        }
        if (views == null) {
            return;
        }
        if (views.isEmpty()) {
            return;
        }
        for (View targetView : views) {
            if (targetView == null) continue;
            if (targetView.getTag(R.id.item_key) == null) continue;

            final String key = (String) targetView.getTag(R.id.item_key);
            final Rect parentBounds = new Rect();
            scrollView.getHitRect(parentBounds);
            // getGlobalVisibleRect writes the view's visible area in screen coordinates into
            // parentBounds, replacing the hit rect just stored there, and returns false when no
            // part is on screen. Such views, and views that are not shown, are skipped.
            if (!targetView.isShown() || !targetView.getGlobalVisibleRect(parentBounds)) {
                continue;
            }
            // 顶部被遮挡时只计算 topOffset 以下的可见高度
            int visibleHeight = parentBounds.top < topOffset ?
                    parentBounds.bottom - topOffset : parentBounds.bottom - parentBounds.top;

            // Example: with topOffset 200 and visible bounds 150..500, visibleHeight is 500 - 200
            // = 300. A 1000-pixel view needs more than 200, so it counts. Bounds 600..700 on the
            // same view give 100, so it does not.
            if (visibleHeight > (targetView.getHeight() * 0.2f)) {
                targetView.getHeight();

                // Recreated here because clearItems leaves the field null after a send or after
                // onDestroy.
                if (exposedItems == null) {
                    exposedItems = new ArrayList<>();
                }

                // A key already collected is not added again, even if another view carries the
                // same key.
                if (!exposedItems.contains(key)) {
                    exposedItems.add(key);
                }
            }
        }
    }

    /**
     * Builds one event from all collected keys and the stored fields, sends it, and then empties
     * the collection. Nothing is sent when no key has been collected or exposure is disabled.
     */
    private void reportItems() {
        if (exposedItems == null || exposedItems.isEmpty()) return;
        if (!exposeEnabled) return;

        try {
            JSONArray array = new JSONArray();
            for (String item : exposedItems) {
                array.put(item + "");
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("items", array);
            jsonObject.put("itemCount", exposedItems.size());
            jsonObject.put("pageUrl", StringUtils.safeString(pageUrl));
            jsonObject.put("productLine", StringUtils.safeString(productLine));
            jsonObject.put("PID", StringUtils.safeString(pid));
            jsonObject.put("activityId", StringUtils.safeString(activityId));
            jsonObject.put("categoryLevel1", StringUtils.safeString(categoryLevel1));
            jsonObject.put("categoryLevel2", StringUtils.safeString(categoryLevel2));
            jsonObject.put("categoryLevel3", StringUtils.safeString(categoryLevel3));
            // isLJYX is added only for the /tire/item page.
            if (TextUtils.equals(pageUrl, "/tire/item")) {
                jsonObject.put("isLJYX", ljyx);
            }
            jsonObject.put("rankListId", StringUtils.safeString(rankListId));
            jsonObject.put("rankInfo", StringUtils.safeString(rankInfo));
            jsonObject.put("isSeckill", seckill);

            // A positive distance is multiplied by 1000, so 2.5 becomes 2500.0. Zero or a negative
            // value, including the unset default, is sent as -1. defaultShopDistance below follows
            // the same rule.
            jsonObject.put("distance", distance > 0 ? distance * 1000 : -1);

            //距默认门店位置
            jsonObject.put("defaultShopDistance", defaultShopDistance > 0 ? defaultShopDistance * 1000 : -1);

            // latLng joins the two location lookups with a comma, each lookup given an empty
            // default.
            String latLng = TuhuLocationSenario.getLat(CoreApplication.getInstance(), "") + "," + TuhuLocationSenario.getLng(CoreApplication.getInstance(), "");
            jsonObject.put("latLng", latLng);

            jsonObject.put("shopId", StringUtils.safeString(shopId));

            jsonObject.put("defaultShopId", StringUtils.safeString(defaultShopId));

            jsonObject.put("price", StringUtils.safeString(price));

            jsonObject.put("activityPrice", StringUtils.safeString(activityPrice));

            jsonObject.put("activityType", StringUtils.safeString(activityType));

            // shopIdList is sent even when empty but left out when null. The arrays that follow
            // are left out when they are null or empty.
            if (shopIdList != null) {
                JSONArray jsonArray = new JSONArray();
                for (String id : shopIdList) {
                    jsonArray.put(id);
                }
                jsonObject.put("shopIdList", jsonArray);
            }

            if (pidTags != null && pidTags.size() > 0) {
                JSONArray pidTagArr = new JSONArray();
                for (int i = 0; i < pidTags.size(); i++) {
                    pidTagArr.put(pidTags.get(i));
                }
                jsonObject.put("pidTags", pidTagArr);
            }

            // The service fields are sent only when servicePids has at least one entry, which also
            // keeps get(0) in range. defaultServiceId falls back to "-1" when the first pid is
            // empty. distributionMode is 到家 when serviceId is "-1" or storeMode is off, and 到店
            // otherwise.
            if (servicePids != null && servicePids.size() > 0) {
                JSONArray servicePidArr = new JSONArray();
                for (int i = 0; i < servicePids.size(); i++) {
                    servicePidArr.put(servicePids.get(i));
                }
                jsonObject.put("servicePids", servicePidArr);

                //默认配送服务的ServiceID，取服务pid数组中的第一个  传字符串
                jsonObject.put("defaultServiceId", TextUtils.isEmpty(servicePids.get(0)) ? "-1" : servicePids.get(0));
                jsonObject.put("serviceId", StringUtils.safeString(serviceId));

                //默认服务配送方式  到店 到家
                jsonObject.put("defaultDistributionMode", storeMode ? "到店" : "到家");
                //当前服务配送方式  到店 到家
                jsonObject.put("distributionMode", TextUtils.equals(serviceId, "-1") || !storeMode ? "到家" : "到店");
            }

            jsonObject.put("isNRTU", true);
            jsonObject.put("source", StringUtils.safeString(source));
            // A selectCount of 0, the unset default, is sent as 1.
            jsonObject.put("selectCount", selectCount == 0 ? 1 : selectCount);
            jsonObject.put("count", 1);

            // priceTag (价格标签)
            if (!TextUtils.isEmpty(priceTag)) {
                jsonObject.put("priceTag", StringUtils.safeString(priceTag));
            }
            if (!TextUtils.isEmpty(marketingPrice)) {
                // marketingPrice is sent as a number. A value that Double.valueOf cannot parse
                // is left out of the event.
                try {
                    jsonObject.put("marketingPrice", Double.valueOf(marketingPrice ));
                } catch (NumberFormatException e) {
                    ignore(marketingPrice);
                }
            }

            if (null != couponGuidList && couponGuidList.size() > 0) {
                JSONArray guidArr = new JSONArray();
                for (int i = 0; i < couponGuidList.size(); i++) {
                    guidArr.put(couponGuidList.get(i));
                }
                jsonObject.put("couponGUIDList", guidArr);
            }
            if (null != bottomBtns) {
                jsonObject.put("bottomBtns", bottomBtns);
            }
            if (null != tagTypes && tagTypes.size() > 0) {
                JSONArray tagTypeArr = new JSONArray();
                for (int i = 0; i < tagTypes.size(); i++) {
                    tagTypeArr.put(tagTypes.get(i));
                }
                jsonObject.put("tagTypes", tagTypeArr);
            }
            if (!TextUtils.isEmpty(tagName)) {
                jsonObject.put("tagName", tagName);
            }
            jsonObject.put("hasTirePlus", hasTirePlus);
            if (!TextUtils.isEmpty(location)) {
                jsonObject.put("location", location);
            }

            jsonObject.put("track_id", "a1.b6.c4.productDetailModuleListing40");
            EventTracker.getInstance().trackEvent("productDetailModuleListing", jsonObject);

            // Reached only after trackEvent returns. If a JSONException is thrown earlier, the
            // keys stay and go out with the next report.
            clearItems();

        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            String msg = e.getMessage();
        }

    }

    /**
     * Optional extras read by reportItems. tagTypes, tagName and location are left out of the
     * event when empty, while hasTirePlus is always sent.
     */
    private List<String> tagTypes;
    private String tagName;
    private boolean hasTirePlus;
    private String location;

    public void setTagTypes(List<String> tagTypes) {
        this.tagTypes = tagTypes;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setHasTirePlus(boolean hasTirePlus) {
        this.hasTirePlus = hasTirePlus;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * The page went out of sight without a pause (e.g. another tab was selected): sends what has
     * been collected, as a pause does.
     */
    public void onFragmentInvisible(LifecycleOwner owner) {
        onPause(owner);
    }

    public void setBottomBtns(JSONArray bottomBtns) {
        this.bottomBtns = bottomBtns;
    }

    public void setCouponGuidList(List<String> couponGuidList) {
        this.couponGuidList = couponGuidList;
    }

    /**
     * Sets both default-shop values at once. The two setters below set them one at a time.
     */
    public void setDefaultShop(String defaultShopId, double defaultShopDistance) {
        this.defaultShopId = defaultShopId;
        this.defaultShopDistance = defaultShopDistance;
    }

    public void setDefaultShopDistance(double defaultShopDistance) {
        this.defaultShopDistance = defaultShopDistance;
    }

    public void setDefaultShopId(String defaultShopId) {
        this.defaultShopId = defaultShopId;
    }

    public void setStoreMode(boolean storeMode) {
        this.storeMode = storeMode;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setServicePids(List<String> servicePids) {
        this.servicePids = servicePids;
    }

    public void setLjyx(boolean ljyx) {
        this.ljyx = ljyx;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setMarketingPrice(String marketingPrice) {
        this.marketingPrice = marketingPrice;
    }

    public void setPidTags(List<String> pidTags) {
        this.pidTags = pidTags;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceTag(String priceTag) {
        this.priceTag = priceTag;
    }

    /**
     * Stores new page details. When a pid was already set and the new one differs, the keys
     * collected so far are sent first, still under the old pid and categories because those are
     * assigned only afterwards, and then a new collection is posted. That posted collection runs
     * after this method returns, so it sees the new values. A null previous pid never triggers a
     * send.
     */
    public void updatePageInfo(String pid, String activityId,
                               String categoryLevel1,
                               String categoryLevel2,
                               String categoryLevel3, List<String> pidTags) {
        boolean parameterChanged = false;
        if (this.pid != null) {
            boolean pidChanged = !TextUtils.equals(this.pid, pid);
            if (pidChanged) {
                parameterChanged = true;
            }
        }
        if (parameterChanged) {
            reportItems();
            scheduleCollect();
        }
        this.pid = pid;
        this.activityId = activityId;
        this.categoryLevel1 = categoryLevel1;
        this.categoryLevel2 = categoryLevel2;
        this.categoryLevel3 = categoryLevel3;
        this.pidTags = pidTags;
    }

    public void setPriceInfo(String price, String activityPrice, String activityType) {
        this.price = price;
        this.activityPrice = activityPrice;
        this.activityType = activityType;
    }

    public void setRankListId(String rankListId) {
        this.rankListId = rankListId;
    }

    public void setRankInfo(String rankInfo) {
        this.rankInfo = rankInfo;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSeckill(boolean seckill) {
        this.seckill = seckill;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopIdList(List<String> shopIdList) {
        this.shopIdList = shopIdList;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    private void ignore(String value) {
    }

    /**
     * Starts watching. The scroll view and views are kept for later collections, a state listener
     * collects whenever the state becomes 0, and a first collection is posted so it runs after the
     * pending layout pass. The listener uses the arguments passed here rather than the fields, so
     * onDestroy clearing the fields leaves it in place.
     */
    public void attach(DetailsScrollView scrollView, List<View> views) {
        this.scrollView = scrollView;
        this.views = views;

        this.scrollView.setStateChangedListener(state -> collectOnIdle(scrollView, views, state));

        this.scrollView.post(() -> collectVisibleItems(scrollView, views));
    }

    /**
     * Empties the key list and drops it. The next collected key creates a new one.
     */
    public void clearItems() {
        if (exposedItems != null) {
            exposedItems.clear();
            exposedItems = null;
        }
    }

    public double getDefaultShopDistance() {
        return defaultShopDistance;
    }

    public String getDefaultShopId() {
        return defaultShopId;
    }

    public double getDistance() {
        return distance;
    }

    public String getShopName() {
        return shopName;
    }

    public List<String> getPidTags() {
        return pidTags;
    }

    public String getRankListId() {
        return rankListId;
    }

    public String getRankInfo() {
        return rankInfo;
    }

    public String getShopId() {
        return shopId;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // Posted so that collection runs after the resumed layout. It is skipped before attach and
        // after onDestroy.
        if (scrollView != null) {
            scrollView.post(this::collectOnResume);
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // Every pause sends the collected keys. No collection happens on pause.
        reportItems();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Dropping these references makes later onResume and scheduleCollect calls do nothing.
        // Collected keys are discarded without being sent.
        scrollView = null;
        views = null;
        clearItems();
    }

    public List<String> getShopIdList() {
        return shopIdList;
    }

    public boolean isLjyx() {
        return ljyx;
    }

    public boolean isSeckill() {
        return seckill;
    }

    /**
     * Posts a collection onto the scroll view's message queue, so it runs after pending layout.
     * Does nothing when nothing is attached.
     */
    public void scheduleCollect() {
        if (scrollView != null) scrollView.post(this::collectAfterLayout);
    }

    private String flagText;
    /**
     * Checked by collectVisibleItems and reportItems. It starts as true.
     */
    private boolean exposeEnabled = true;

    /**
     * The item views moved (e.g. after an animation): collect again once layout has settled.
     */
    public void refreshPositions() {
        scheduleCollect();
    }

    /**
     * Collects the items visible right now. Has no effect before attach or after onDestroy.
     */
    public void exposeVisibleItems() {
        if (exposeEnabled && scrollView != null) {
            collectItemsNow(scrollView, views);
        }
    }

    public void setFlagText(String flagText) {
        this.flagText = flagText;
    }

    /**
     * While disabled (e.g. the page is covered) nothing is collected or reported.
     */
    public void setExposeEnabled(boolean exposeEnabled) {
        this.exposeEnabled = exposeEnabled;
    }

    /**
     * The double is stored as text, so 99.0 becomes "99.0". activityType keeps its previous value.
     */
    public void setPriceInfo(String price, double activityPrice) {
        this.price = price;
        this.activityPrice = String.valueOf(activityPrice);
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }
}
