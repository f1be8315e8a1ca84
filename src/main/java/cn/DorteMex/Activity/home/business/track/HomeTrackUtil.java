/*
 * Builds analytics payloads for home-screen interactions and sends them through Tracking.track,
 * EventTracker.trackEvent or TuHuLog.logAction. Methods that use org.json must catch JSONException
 * from put, while fastjson's JSONObject puts without checked exceptions. The only shared state is
 * the pending "guess you like" exposure in guessShowState and guessShowJson; prepareGuessShow
 * fills it and flushGuessShow may send it later. Exposure lists encode each item as a type prefix
 * (SP, GG or WZ) followed by a pid or a title.
 */
package cn.DorteMex.Activity.home.business.track;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.DorteMex.Activity.home.entity.WaterfallData;
import cn.DorteMex.Activity.home.util.MyHomeCache;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.ModuleContentBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.domain.home.ZoneInfoBean;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TuHuLog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import tracking.Tracking;
import tracking.tool.ItemExposeHomeOneTimeTracker;

public class HomeTrackUtil {

    /**
     * Holds the page index from the last prepareGuessShow call. A value of 1 means a first-page
     * exposure is waiting for flushGuessShow, and -1 marks it as already flushed.
     */
    private static int guessShowState = 0;

    /**
     * Payload built by the last prepareGuessShow call and read by flushGuessShow; because it is
     * static, one pending payload is shared by every caller.
     */
    private static JSONObject guessShowJson;

    /**
     * 首页下拉活动点击
     * */
    public static void trackPulldownClick(){
        JSONObject data = new JSONObject();
        data.put("action","click");
        Tracking.track("home_pulldown_activity",data);
    }

    public static void trackPulldownShow(){
        JSONObject data = new JSONObject();
        data.put("action","show");
        Tracking.track("home_pulldown_activity",data);
    }

    /**
     * 猜你喜欢：待曝光埋点刷新
     */
    public static void flushGuessShow(){
        // Sends only a first-page payload that is still pending. Setting the state to -1 first
        // makes any later flush do nothing until prepareGuessShow runs again; for example,
        // prepareGuessShow(list, 1) followed by two flushes sends one event.
        if (guessShowState == 1 && guessShowJson != null){
            guessShowState = -1;
            Tracking.track("home_guess_show",guessShowJson);
        }
    }

    /**
     * 首页点击埋点
     */
    public static void trackHomeClick(Activity context, String position, String category) {
        org.json.JSONObject mJson = new org.json.JSONObject();
        // Put failures are swallowed, so the log entry is still written with whatever fields were
        // added.
        try {
            mJson.put("position", position);
            mJson.put("category", category);
        } catch (Exception e) {
        }

        TuHuLog.getInstance().logAction(context, "Welcome", "HomeActivity", "homeclick", mJson.toString());
    }

    /**
     * 首页基础action,通用
     */
    public static void trackHomeContentClick(Activity context, String content, String action) {
        // Unlike trackHomeClick, the caller chooses the action name and only the content field is
        // sent.
        org.json.JSONObject mJson = new org.json.JSONObject();
        try {
            mJson.put("content", content);
        } catch (Exception e) {
        }

        TuHuLog.getInstance().logAction(context, "Welcome", "HomeActivity", action, mJson.toString());
    }

    /**
     * 点击位置埋点标准
     */
    public static void trackClickPosition(String content) {
        JSONObject data = new JSONObject();
        data.put("cl_pos", content);
        Tracking.track("click", data);
    }

    /**
     * 点击位置跳转标准埋点
     */
    public static void trackHomeEntry(String content, String clickUrl) {
        // Always reports the entry as non-default data.
        trackHomeEntryDetail(content, clickUrl, "false");
    }

    /**
     * 首页点击埋点，分类为空时不上报
     */
    public static void trackHomeClickIfCategory(Activity context, String position, String category) {
        // TextUtils.isEmpty treats null and empty alike, so both skip the log entry.
        if (!TextUtils.isEmpty(category)) {
            org.json.JSONObject mJson = new org.json.JSONObject();
            try {
                mJson.put("position", position);
                mJson.put("category", category);
            } catch (Exception e) {
            }

            TuHuLog.getInstance().logAction(context, "Welcome", "HomeActivity", "homeclick", mJson.toString());
        }
    }

    /**
     * 首页猜你喜欢：列表曝光数据
     */
    public static void trackDradeRexExposure(List<WaterfallData> result, int index) {
        if (result == null) {
            return;
        }

        try {
            org.json.JSONObject recommendedObject = new org.json.JSONObject();

            JSONArray items = new JSONArray();
            JSONArray relateTags = new JSONArray();
            // 获取商品信息
            for (int i = 0; i < result.size(); i++) {
                WaterfallData product = result.get(i);
                int type = product.getType();
                // Types other than 1, 2 or 3 are skipped, so the two arrays stay the same length
                // but can be shorter than result. Type 1 is keyed by pid and types 2 and 3 by
                // title; for example, types [1,5,2] give items [SP<pid>, GG<title>].
                if (type == 1 || type == 2 || type == 3) {
                    String prefix;
                    if (type == 1) {
                        prefix = "SP";
                        items.put(prefix + product.getPid());
                        relateTags.put("" + product.getRelateTag());
                    } else {
                        prefix = type == 2 ? "GG" : "WZ";
                        items.put(prefix + product.getTitle());
                        relateTags.put("" + product.getRelateTag());
                    }
                }
            }

            recommendedObject.put("pageIndex", "" + index);
            recommendedObject.put("relateTagList", relateTags);
            recommendedObject.put("items", items);
            // The payload is built for any index, but only pages above 0 are reported.
            if (index > 0) {
                EventTracker.getInstance().trackEvent("showHomeDradeRex", recommendedObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击位置跳转标准埋点
     */
    public static void trackHomeEntryDetail(String content, String clickUrl, String isDefaultDataStr) {
        try {
            //是否首页默认数据
            boolean isDefaultData = TextUtils.equals(isDefaultDataStr, "true");
            org.json.JSONObject properties = new org.json.JSONObject();
            properties.put("placeId", StringUtil.safeString(content));
            properties.put("clickUrl", StringUtil.safeString(clickUrl));
            properties.put("isDefaultData", isDefaultData);
            properties.put("cacheABGroupStr", MyHomeCache.getAbGroupString());
            properties.put("currentABGroupStr", MyHomeCache.getGroupIndexString());
            //不是网络数据，并且不是默认数据，那就定义是缓存数据了
            properties.put("isCacheData", !ItemExposeHomeOneTimeTracker.isExposeHomeNet && !isDefaultData);
            // Default data takes priority; otherwise the net flag chooses between net and cache.
            // For example, "false" with isExposeHomeNet false and isHomeDataValid true gives
            // dataSource cache, isCacheData true and isValid true.
            properties.put("dataSource", isDefaultData ? "default" : ItemExposeHomeOneTimeTracker.isExposeHomeNet ? "net" : "cache");
            //非默认数据，且是网络数据或有效数据时，认为是有效数据
            properties.put("isValid", !isDefaultData && (ItemExposeHomeOneTimeTracker.isExposeHomeNet || ItemExposeHomeOneTimeTracker.isHomeDataValid));
            EventTracker.getInstance().trackEvent("clickHomeEntry", properties);

            // A second, separate click event carries only the place id, the same payload
            // trackClickPosition sends.
            JSONObject data = new JSONObject();
            data.put("cl_pos", content);
            Tracking.track("click", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保养提醒曝光
     */
    /**
     * Element click: reports clickElement with the element id and its content.
     */
    public static void trackElementClick(Context context, String elementId, String content) {
        try {
            org.json.JSONObject params = new org.json.JSONObject();
            params.put("elementId", elementId);
            params.put("content", content);
            EventTracker.getInstance().trackEvent("clickElement", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses fastjson, so no exception is caught; the map is serialized to a string and logged under
     * the NewCarMaintenance page with an empty first label.
     */
    public static void trackMaintenanceReminder(Context mainActivity, String content) {
        JSONObject map = new JSONObject();
        map.put("首页保养提醒", content);
        TuHuLog.getInstance().logAction(mainActivity, "", "NewCarMaintenance", "home_maintenance_reminder", JSON.toJSONString(map));
    }

    /**
     * 猜你喜欢：点击数据埋点神策
     */
    public static void trackDradeRexItemClick(WaterfallData waterfallData, int index) {
        try {
            org.json.JSONObject recommendedObject = new org.json.JSONObject();
            recommendedObject.put("action", "click");
            int type = waterfallData.getType();
            // Any type other than 1 or 2, including unknown ones, is labelled WZ, whereas the
            // exposure lists drop unknown types.
            String prefix = type == 1 ? "SP" : (type == 2 ? "GG" : "WZ");
            recommendedObject.put("type", prefix);
            recommendedObject.put("PID", waterfallData.getPid());
            recommendedObject.put("clickUrl", waterfallData.getContentUrl());
            // The index and relateTag are sent as strings here, while trackGuessClick sends the
            // index as a number.
            recommendedObject.put("itemIndex", "" + index);
            recommendedObject.put("relateTag", "" + waterfallData.getRelateTag());
            EventTracker.getInstance().trackEvent("clickHomeDradeRex", recommendedObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void trackGuessClick(WaterfallData waterfallData, int index) {
        JSONObject data = new JSONObject();
        data.put("action", "click");
        int type = waterfallData.getType();
        // Uses the same type-to-prefix mapping as trackDradeRexItemClick, so both click events
        // label an item the same way.
        String prefix = type == 1 ? "SP" : (type == 2 ? "GG" : "WZ");
        data.put("type", prefix);
        data.put("pid", waterfallData.getPid());
        data.put("name", waterfallData.getTitle());
        data.put("img", waterfallData.getImage());
        data.put("url", waterfallData.getContentUrl());
        // The index goes in as a number, unlike the string index in trackDradeRexItemClick.
        data.put("index", index);
        data.put("relateTags", waterfallData.getRelateTag());
        Tracking.track("home_guess_click", data);
    }

    /**
     * 智能推荐模块点击埋点
     */
    public static void trackFeedItemClick(RecommendFeedBean recommendFeedBean, int index, String tabName, String algorithmRankId) {
        try {
            // The null check sits inside the try, so a null bean returns without sending any
            // event.
            if (recommendFeedBean == null) {
                return;
            }
            org.json.JSONObject recommendedObject = new org.json.JSONObject();
            ElementInfoBean elementInfoBean = recommendFeedBean.getElementInfoBean();
            recommendedObject.put("action", "点击");
            recommendedObject.put("type", recommendFeedBean.getElementType()); //类型
            recommendedObject.put("itemIdStr", recommendFeedBean.getElementId());
            // clickUrl is left out of the payload when the bean has no element info.
            if (elementInfoBean != null) {
                recommendedObject.put("clickUrl", elementInfoBean.getLinkUrl());
            }
            recommendedObject.put("tab", recommendFeedBean.getTab());
            recommendedObject.put("itemIndex", index);
            recommendedObject.put("pageUrl", tabName);
            recommendedObject.put("pageIndex", recommendFeedBean.getPageIndex());
            recommendedObject.put("algorithmRankId", algorithmRankId);
            EventTracker.getInstance().trackEvent("dradeRexClick", recommendedObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 首页搜索城市埋点
     */
    public static void trackCitySearch(Activity context, String city, String type) {

        org.json.JSONObject mJson = new org.json.JSONObject();
        try {
            mJson.put("city", city);
            mJson.put("type", type);

        } catch (JSONException e) {
        }

        // Logged under HomeSearchActivity with the fixed action "city", unlike the HomeActivity
        // entries above.
        TuHuLog.getInstance().logAction(context, "Welcome", "HomeSearchActivity", "city", mJson.toString());
    }


    public static void trackMaintenanceTypeClick(Activity context, String type) {
        org.json.JSONObject mJson = new org.json.JSONObject();
        try {
            mJson.put("type", "保养提醒");
        } catch (Exception e) {
        }
        TuHuLog.getInstance().logAction(context, "Welcome", "HomeActivity", "homeclick", mJson.toString());
    }

    public static void trackFloatingButtonShow(String content, String floatingId, String pageUrl, String clickUrl) {
        try {
            org.json.JSONObject properties = new org.json.JSONObject();
            properties.put("content", StringUtil.safeString(content));
            properties.put("floatingId", StringUtil.safeString(floatingId));
            properties.put("pageUrl", StringUtil.safeString(pageUrl));
            properties.put("clickUrl", StringUtil.safeString(clickUrl));
            EventTracker.getInstance().trackEvent("showFloatingActionButton", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same fields as trackFloatingButtonShow plus the caller's action, under
     * clickFloatingActionButton.
     */
    public static void trackFloatingButtonClick(String content, String floatingId, String pageUrl, String clickUrl, String action) {
        try {
            org.json.JSONObject properties = new org.json.JSONObject();
            properties.put("content", StringUtil.safeString(content));
            properties.put("action", StringUtil.safeString(action));
            properties.put("floatingId", StringUtil.safeString(floatingId));
            properties.put("pageUrl", StringUtil.safeString(pageUrl));
            properties.put("clickUrl", StringUtil.safeString(clickUrl));
            EventTracker.getInstance().trackEvent("clickFloatingActionButton", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 首页保养提醒 点击
     */
    public static void trackMaintenanceReminderClick(Context context, String content) {
        JSONObject map = new JSONObject();
        map.put("首页保养提醒点击", content);
        TuHuLog.getInstance().logAction(context, "", "NewCarMaintenance", "home_maintenance_reminder_click", JSON.toJSONString(map));
    }

    /**
     * 首页保养提醒点击
     */
    public static void trackMaintenanceEntry(Context context) {
        JSONObject map = new JSONObject();
        map.put("类名名称", "保养提醒");
        map.put("首页保养提醒点击", "进入");
        TuHuLog.getInstance().logAction(context, "", "NewCarMaintenance", "click/homeclick", JSON.toJSONString(map));
    }

    /**
     * 弹窗曝光
     */
    public static void trackPopupShow(int activityId, String target) {
        JSONObject data = new JSONObject();
        // The numeric activity id is sent as a string.
        data.put("id", activityId + "");
        data.put("targeturl", target);
        Tracking.track("home_popup", data);
    }

    /**
     * 首页猜你喜欢待曝光埋点
     */
    public static void prepareGuessShow(List<WaterfallData> result, int index) {
        // A null list leaves the previous pending payload and state untouched.
        if (result == null) {
            return;
        }
        // Storing the index is what lets flushGuessShow find a pending first page. Each call
        // replaces the previous pending payload, so an unflushed one is lost.
        guessShowState = index;
        guessShowJson = new JSONObject();
        // The arrays are sized to the full list and filled by position, so entries for types
        // outside 1 to 3 stay null, unlike the compacted arrays in trackDradeRexExposure. For
        // example, types [1,5] give items [SP<pid>, null].
        String[] relateTags = new String[result.size()];
        String[] items = new String[result.size()];
        // 获取商品信息
        for (int i = 0; i < result.size(); i++) {
            WaterfallData product = result.get(i);
            int type = product.getType();
            if (type == 1 || type == 2 || type == 3) {
                String prefix;
                if (type == 1) {
                    prefix = "SP";
                    items[i] = prefix + product.getPid();
                    relateTags[i] = "" + product.getRelateTag();
                } else {
                    prefix = type == 2 ? "GG" : "WZ";
                    items[i] = prefix + product.getTitle();
                    relateTags[i] = "" + product.getRelateTag();
                }
            }
        }

        guessShowJson.put("pageIndex", "" + index);
        guessShowJson.put("relateTags", relateTags);
        guessShowJson.put("items", items);
        // Pages above 1 are sent at once and page 1 waits for flushGuessShow. An index of 0 or
        // lower is stored but never sent, because flush requires exactly 1.
        if (guessShowState > 1) {
            Tracking.track("home_guess_show", guessShowJson);
        }
    }

    /**
     * 大分类点击
     */
    public static void trackCategoryClick(Activity context, String category) {
        // Null or empty categories produce no log entry at all.
        if (TextUtils.isEmpty(category)) {
            return;
        }
        org.json.JSONObject mJson = new org.json.JSONObject();
        try {
            mJson.put("category", category);
        } catch (Exception e) {
        }

        TuHuLog.getInstance().logAction(context, "Welcome", "HomeActivity", "homeclick", mJson.toString());
    }

    /**
     * 更多点击埋点
     */
    public static void trackMoreClick(Activity mainActivity, String position, String less) {
        org.json.JSONObject mJson = new org.json.JSONObject();
        try {
            mJson.put("position", position);
            // The less argument is sent under the category key.
            mJson.put("category", less);
        } catch (JSONException e) {
        }

        TuHuLog.getInstance().logAction(mainActivity, "Welcome", "HomeActivity", "more_click", mJson.toString());
    }

    public static void trackSuperJump(String url, String absoluteString) {
        JSONObject map = new JSONObject();
        // Null or empty values become empty strings, so both keys are always present.
        map.put("webviewUrl", TextUtils.isEmpty(url) ? "" : url);
        map.put("absoluteString", TextUtils.isEmpty(absoluteString) ? "" : absoluteString);
        // Passes the serialized string, not the object, to Tracking.track.
        Tracking.track("superjump", map.toJSONString());
    }

    public static void trackBannerClick(String placeId, String bannerId, String imageUrl, String clickUrl, int itemIndex) {
        try {
            org.json.JSONObject properties = new org.json.JSONObject();
            // pageUrl is fixed to /home for every banner click.
            properties.put("pageUrl", "/home");
            properties.put("placeId", StringUtil.safeString(placeId));
            properties.put("bannerId", StringUtil.safeString(bannerId));
            properties.put("imageUrl", StringUtil.safeString(imageUrl));
            properties.put("clickUrl", StringUtil.safeString(clickUrl));
            properties.put("itemIndex", itemIndex);
            EventTracker.getInstance().trackEvent("clickBannerListing", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackBannerListing(String placeId, SparseArray<ModuleContentBean> bannerMap) {
        try {

            // Without a place id nothing is reported; the return inside the try simply exits.
            if (StringUtil.isNullOrEmpty(placeId)) return;

            org.json.JSONObject properties = new org.json.JSONObject();
            properties.put("pageUrl", "/home");
            properties.put("placeId", StringUtil.safeString(placeId));

            JSONArray bannerIds = new JSONArray();
            JSONArray imageUrls = new JSONArray();
            JSONArray clickUrls = new JSONArray();
            JSONArray itemIndexs = new JSONArray();
            if (bannerMap != null) {
                for (int i = 0; i < bannerMap.size(); i++) {
                    // The SparseArray is walked by position, but the key, not i, is reported as
                    // the item index. For example, keys 0 and 3 give itemIndexs ["0","3"].
                    int key = bannerMap.keyAt(i);
                    ModuleContentBean moduleContentBean = bannerMap.get(key);
                    if (moduleContentBean == null)
                        continue;

                    // Entries with no module or no zones are skipped. Only the first zone supplies
                    // the banner id and link, while the image comes from the module itself.
                    if (moduleContentBean.getModuleZoneList() == null ||
                            moduleContentBean.getModuleZoneList().isEmpty())
                        continue;

                    ZoneInfoBean zoneInfoBean = moduleContentBean.getModuleZoneList().get(0);
                    if (zoneInfoBean == null)
                        continue;

                    // The four arrays are appended together, so they stay parallel by position.
                    bannerIds.put(StringUtil.safeString(zoneInfoBean.getUri()));
                    imageUrls.put(StringUtil.safeString(moduleContentBean.getBgImageUrl()));
                    clickUrls.put(StringUtil.safeString(zoneInfoBean.getLinkUrl()));
                    itemIndexs.put(key + "");
                }
            }
            // No event is sent when the map is null or empty, or when every entry was skipped.
            if (bannerIds.length() == 0)
                return;
            properties.put("bannerIds", bannerIds);
            properties.put("imageUrls", imageUrls);
            properties.put("clickUrls", clickUrls);
            properties.put("itemIndexs", itemIndexs);

            EventTracker.getInstance().trackEvent("bannerListing", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
