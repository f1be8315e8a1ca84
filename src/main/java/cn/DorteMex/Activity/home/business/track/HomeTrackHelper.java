/*
 * Static helpers that turn home-screen user actions into analytics events. Two payload types are
 * used: org.json objects go to EventTracker, TuHuLog or trackOrderEvent, and fastjson objects go
 * to TrackingManager. Several methods send one event to each. Methods that read
 * HomeState.pageIndex or the static flags of ItemExposeHomeOneTimeTracker record whatever those
 * shared values hold at call time. Their output is therefore only as current as those fields when
 * the method runs.
 */
package cn.DorteMex.Activity.home.business.track;

import android.app.Activity;
import android.text.TextUtils;

import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.HomeState;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.EventTracker2;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import org.json.JSONException;
import org.json.JSONObject;

import tracking.TrackingManager;
import tracking.tool.ItemExposeHomeOneTimeTracker;
import cn.DorteMex.util.TuHuLog;

public class HomeTrackHelper {
    /**
     * Logs the search entry through TuHuLog as a serialized org.json string. Logging still runs if
     * a put throws, with whatever keys were already set.
     */
    public static void trackSearchEntry(Activity mContext, String city, String type) {
        JSONObject mEntryJson = new JSONObject();
        try {
            // 定位城市
            mEntryJson.put("city", city);
            mEntryJson.put("type", type);
        } catch (JSONException e1) {

        }
        TuHuLog.getInstance().logAction(mContext, "Welcome", "HomeSearchActivity", "city", mEntryJson.toString());
    }

    /**
     * Show and click share the event name home_pulldown_activity and differ only in the action
     * value. fastjson put throws no checked exception, so no try block is needed, unlike the
     * org.json methods.
     */
    public static void trackPulldownActivityShow() {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("action", "show");
        TrackingManager.getInstance().trackJsonEvent("home_pulldown_activity", jsonObject);
    }

    public static void trackPulldownActivityClick() {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("action", "click");
        TrackingManager.getInstance().trackJsonEvent("home_pulldown_activity", jsonObject);
    }

    public static void trackFloatingButtonShow(String pageUrl, String placeId, String clickUrl) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageUrl", CarTextUtils.emptyIfBlank(pageUrl));
            jsonObject.put("clickUrl", CarTextUtils.emptyIfBlank(clickUrl));
            jsonObject.put("placeId", CarTextUtils.emptyIfBlank(placeId));
            // listStyle is attached only on the home page: the current HomeState.pageIndex is
            // added only when pageUrl equals the home route format. Any other pageUrl leaves the
            // key out.
            if (TextUtils.equals(pageUrl, FilterRouterAtivityEnums.home.getFormat())) {
                jsonObject.put("listStyle", HomeState.pageIndex);
            }
            EventTracker.getInstance().trackEvent("showFloatingActionButton", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackFloatingButtonClick(String pageUrl, String placeId, String clickUrl, String action) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", CarTextUtils.emptyIfBlank(action));
            jsonObject.put("pageUrl", CarTextUtils.emptyIfBlank(pageUrl));
            jsonObject.put("clickUrl", CarTextUtils.emptyIfBlank(clickUrl));
            jsonObject.put("placeId", CarTextUtils.emptyIfBlank(placeId));
            if (TextUtils.equals(pageUrl, FilterRouterAtivityEnums.home.getFormat())) {
                jsonObject.put("listStyle", HomeState.pageIndex);
            }
            // Only the open action also sends a TrackingManager click event with a fixed placeURI
            // label, and it goes out before clickFloatingActionButton. Other actions produce just
            // the one event.
            if ("open".equals(action)) {
                com.alibaba.fastjson.JSONObject alpJsonObject = new com.alibaba.fastjson.JSONObject();
                alpJsonObject.put("placeURI", "右下角悬浮窗");
                TrackingManager.getInstance().trackJsonEvent("click", alpJsonObject);
            }
            EventTracker.getInstance().trackEvent("clickFloatingActionButton", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 猜你喜欢点击
     *
     * @param recommendFeedBean    实体类
     * @param itemPositionInParent 子cell位置
     * @param pageUrl              当前位置
     * @param algorithmRankId      算法id
     */
    public static void trackDradeRexClick(RecommendFeedBean recommendFeedBean, int itemPositionInParent, String pageUrl, String algorithmRankId) {
        // Passes null for both instance ids. Since TextUtils.isEmpty(null) is true, the detailed
        // method omits those keys.
        trackDradeRexClickDetailed(recommendFeedBean, itemPositionInParent, pageUrl, algorithmRankId, null, null);
    }

    public static void trackDradeRexClickDetailed(RecommendFeedBean recommendFeedBean, int itemPositionInParent, String pageUrl, String algorithmRankId,
                                                      String pageInstanceId, String clickInstanceId) {
        // A null bean produces no event at all.
        if (recommendFeedBean == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            ElementInfoBean elementInfoBean = recommendFeedBean.getElementInfoBean();
            jsonObject.put("action", "点击");
            jsonObject.put("type", recommendFeedBean.getElementType());
            jsonObject.put("itemIdStr", recommendFeedBean.getElementId());
            // clickUrl comes from the bean's element info, so the key is missing when that info is
            // null.
            if (elementInfoBean != null) {
                jsonObject.put("clickUrl", elementInfoBean.getLinkUrl());
            }
            jsonObject.put("itemIndex", itemPositionInParent);
            jsonObject.put("pageUrl", pageUrl);
            jsonObject.put("pageIndex", recommendFeedBean.getPageIndex());
            jsonObject.put("algorithmRankId", algorithmRankId);
            if (!TextUtils.isEmpty(pageInstanceId)) {
                jsonObject.put("pageInstanceId", pageInstanceId);
            }
            if (!TextUtils.isEmpty(clickInstanceId)) {
                jsonObject.put("clickInstanceId", clickInstanceId);
            }
            if (TextUtils.equals(pageUrl, FilterRouterAtivityEnums.home.getFormat())) {
                jsonObject.put("listStyle", HomeState.pageIndex);
            }
            EventTracker.getInstance().trackEvent("dradeRexClick", jsonObject);

            // The second click event fires for any pageUrl containing /home, a looser test than
            // the exact match that gates listStyle. A pageUrl that contains /home without equaling
            // the home route format gets this event but no listStyle.
            if (pageUrl.contains("/home")) {
                com.alibaba.fastjson.JSONObject alpJsonObject = new com.alibaba.fastjson.JSONObject();
                alpJsonObject.put("placeURI", HomeTracker.guessLikeLabel);
                TrackingManager.getInstance().trackJsonEvent("click", alpJsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹窗
     *
     * @param id        具体哪个弹窗
     * @param targetUrl 跳转链接
     */
    public static void trackHomePopup(int id, String targetUrl) {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        // Concatenating with an empty string sends the id as text, so 3 is tracked as "3".
        jsonObject.put("id", "" + id);
        jsonObject.put("targeturl", targetUrl);
        TrackingManager.getInstance().trackJsonEvent("home_popup", jsonObject);
    }

    /**
     * @param webviewUrl     现在的url
     * @param absoluteString 将要跳转的URL
     */
    public static void trackSuperJump(String webviewUrl, String absoluteString) {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        // Null or empty URLs become empty strings, so both keys are always present in the
        // serialized JSON passed to trackClick.
        jsonObject.put("webviewUrl", TextUtils.isEmpty(webviewUrl) ? "" : webviewUrl);
        jsonObject.put("absoluteString", TextUtils.isEmpty(absoluteString) ? "" : absoluteString);
        TrackingManager.getInstance().trackClick("superjump", jsonObject.toJSONString());
    }

    /**
     * @param errorInfo 错误信息
     */
    public static void trackErrorInfo(String errorInfo) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error_str", errorInfo);
            // Error reports go through trackOrderEvent with an org.json payload rather than the
            // fastjson TrackingManager calls used elsewhere.
            TrackingManager.getInstance().trackOrderEvent("error_info", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击首页事件
     *
     * @param placeId  placeId
     * @param clickUrl clickUrl
     */
    public static void trackHomeEntryClick(String placeId, String clickUrl) {
        // Delegates with placeValid "false", so the click is never treated as the default item.
        trackHomeEntryClickDetailed(placeId, clickUrl, "false");
    }

    /**
     * 点击首页事件
     *
     * @param placeId    placeId
     * @param clickUrl   clickUrl
     * @param placeValid 是否命中默认item
     */
    public static void trackHomeEntryClickDetailed(String placeId, String clickUrl, String placeValid) {
        try {
            //是否命中默认item
            boolean isDefault = TextUtils.equals(placeValid, "true");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("placeId", CarTextUtils.emptyIfBlank(placeId));
            jsonObject.put("clickUrl", CarTextUtils.emptyIfBlank(clickUrl));
            // With placeValid "true", the values are dataSource default, isCacheData false and
            // isValid false, whatever the flags hold. Otherwise isExposeHomeNet decides. When true
            // it gives net, isCacheData false and isValid true. When false it gives cache,
            // isCacheData true, and isValid equal to isHomeDataValid.
            jsonObject.put("isCacheData", !ItemExposeHomeOneTimeTracker.isExposeHomeNet && !isDefault);//默认item 非缓存
            jsonObject.put("dataSource", isDefault ? "default" : ItemExposeHomeOneTimeTracker.isExposeHomeNet ? "net" : "cache");
            jsonObject.put("isValid", !isDefault && (ItemExposeHomeOneTimeTracker.isExposeHomeNet || ItemExposeHomeOneTimeTracker.isHomeDataValid));//非默认item 接口是否成功 接口返回是否成功
            // Unlike the other methods, listStyle is added here without checking pageUrl.
            jsonObject.put("listStyle", HomeState.pageIndex);
            EventTracker.getInstance().trackEvent("clickHomeEntry", jsonObject);

            com.alibaba.fastjson.JSONObject alpJsonObject = new com.alibaba.fastjson.JSONObject();
            // cl_pos carries the raw placeId, not the emptyIfBlank value sent in the first event.
            alpJsonObject.put("cl_pos", placeId);
            TrackingManager.getInstance().trackJsonEvent("click", alpJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
