/*
 * Reports clicks on recommendation feed items, super-jump page events and API aggregation
 * failures. A feed click goes to EventTracker as dradeRexClick and, for home URLs, also goes to
 * PageTracker as a click under CouponTrackHelper's shared GUESS_YOU_LIKE label. The other methods
 * each send one event.
 */
package app.home.track;

import android.text.TextUtils;

import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import app.albedor.PageTracker;

import org.json.JSONException;
import org.json.JSONObject;

import tracking.tool.ItemExposeHomeOneTimeTracker;

public class DradeRexTracker {

    /**
     * For callers without instance ids; the two nulls make trackDradeRexClickFull leave out
     * pageInstanceId and clickInstanceId.
     */
    public static void trackDradeRexClick(RecommendFeedBean recommendFeedBean, int index, String urlString, String algorithmRankId) {
        trackDradeRexClickFull(recommendFeedBean, index, urlString, algorithmRankId,null,null);
    }

    /**
     * A null bean sends nothing. clickUrl is set only when the bean has element info, and the
     * instance ids only when they are not empty.
     */
    public static void trackDradeRexClickFull(RecommendFeedBean recommendFeedBean, int index, String urlString, String algorithmRankId,String pageInstanceId,String clickInstanceId) {
        if (recommendFeedBean != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                ElementInfoBean elementInfoBean = recommendFeedBean.getElementInfoBean();
                jsonObject.put("action", "点击");
                jsonObject.put("type", recommendFeedBean.getElementType());
                jsonObject.put("itemIdStr", recommendFeedBean.getElementId());
                if (elementInfoBean != null) {
                    jsonObject.put("clickUrl", elementInfoBean.getLinkUrl());
                }
                jsonObject.put("itemIndex", index);
                jsonObject.put("pageUrl", urlString);
                jsonObject.put("pageIndex", recommendFeedBean.getPageIndex());
                jsonObject.put("algorithmRankId", algorithmRankId);
                if(!TextUtils.isEmpty(pageInstanceId)){
                    jsonObject.put("pageInstanceId",pageInstanceId);
                }
                if(!TextUtils.isEmpty(clickInstanceId)){
                    jsonObject.put("clickInstanceId",clickInstanceId);
                }
                // listStyle needs urlString to equal the home route exactly and uses
                // exposeHomeStyle. The PageTracker click below fires for any urlString that merely
                // contains /home.
                if (TextUtils.equals(urlString, FilterRouterAtivityEnums.home.getFormat())) {
                    jsonObject.put("listStyle", ItemExposeHomeOneTimeTracker.exposeHomeStyle);
                }
                EventTracker.getInstance().track2("dradeRexClick", jsonObject);


                if (urlString.contains("/home")) {
                    com.alibaba.fastjson.JSONObject fastjson = new com.alibaba.fastjson.JSONObject();
                    fastjson.put("placeURI", CouponTrackHelper.GUESS_YOU_LIKE);
                    PageTracker.getInstance().reportJsonEvent("click", fastjson);
                }
            } catch (JSONException e) {
                DTReportAPI.reportException(e,null);
                e.printStackTrace();
            }
        }
    }

    /**
     * Null or empty URLs become empty strings, and the object is sent as a JSON string through
     * reportPageEvent.
     */
    public static void trackSuperJump(String url, String jumpUrl) {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();

        jsonObject.put("webviewUrl", TextUtils.isEmpty(url) ? "" : url);
        jsonObject.put("absoluteString", TextUtils.isEmpty(jumpUrl) ? "" : jumpUrl);
        PageTracker.getInstance().reportPageEvent("superjump", jsonObject.toJSONString());
    }

    /**
     * Uses /home as the page URL.
     */
    public static void reportApiAggregationError(String msg, String detail) {
        reportApiAggregationErrorDetail(msg, detail, "/home");
    }

    /**
     * String.valueOf turns a null url into the text "null". The catch takes any Exception, so a
     * failure inside track2 is reported rather than thrown.
     */
    public static void reportApiAggregationErrorDetail(String msg, String detail,String url) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("category", "apiAggregation");
            jsonObject.put("reason", msg);
            jsonObject.put("detailInfo", detail);
            jsonObject.put("pageUrl", String.valueOf(url));
            EventTracker.getInstance().track2("performance_monitor", jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }
}
