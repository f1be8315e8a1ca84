/*
 * Sends click analytics events for the shop list screen. Each method builds a JSON payload holding
 * the page url "/tab/shopList" and a fixed track_id, and two of them also add a filter or sort
 * text. It passes the payload with a module name to TrackUtil.reportClickElementObject. A
 * JSONException while filling the payload is reported through DTReportAPI and printed, and the
 * event is still sent with whatever fields were already added.
 */
package cn.DorteMex.Activity.stores.list;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopListTrackUtils {
    /*
       moduleName = address_shoplist_click
     */
    public static void trackAddressShopListClick() {
        // A fresh payload is built on every call, so events never share or carry over fields.
        JSONObject jsonObject = new JSONObject();
        try {
            // Every event in this class reports the same url, so only the track_id and the module
            // name tell them apart.
            jsonObject.put("url","/tab/shopList");
            jsonObject.put("track_id", "a1.b301.c855.clickElement");
        } catch (JSONException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
        TrackUtil.reportClickElementObject("address_shoplist_click",jsonObject);
    }

    /**
     * moduleName = gongchang_shoplist_click
     */
    public static void trackFactoryShopListClick() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("url","/tab/shopList");
            jsonObject.put("track_id", "a1.b301.c312.d317.clickElement");
        } catch (JSONException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
        TrackUtil.reportClickElementObject("gongchang_shoplist_click",jsonObject);
    }
    /**
     * moduleName = car_shoplist_click
     */
    public static void trackCarShopListClick() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("url","/tab/shopList");
            jsonObject.put("track_id","a1.b301.c854.clickElement");
        } catch (JSONException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
        TrackUtil.reportClickElementObject("car_shoplist_click",jsonObject);
    }
    /**
     *moduleName = filter_shoplis_click
     * @param content 筛选内容
     */
    public static void trackFilterShopListClick(String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The filter text goes under the key "filter", and the argument is passed through
            // TextUtil.nullToEmpty before it is stored.
            jsonObject.put("filter",TextUtil.nullToEmpty(content));
            jsonObject.put("url","/tab/shopList");
            jsonObject.put("track_id","a1.b301.c858.d316.clickElement");
        } catch (JSONException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
        TrackUtil.reportClickElementObject("filter_shoplis_click",jsonObject);
    }
    /**
     * moduleName = sort_shoplist_click
     * @param content 排序内容
     */
    public static void trackSortShopListClick(String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The sort event stores its text under "content", not "filter" as the filter event
            // does, so anyone reading the two events must look for different keys.
            jsonObject.put("content",TextUtil.nullToEmpty(content));
            jsonObject.put("url","/tab/shopList");
            jsonObject.put("track_id","a1.b301.c858.clickElement");
        } catch (JSONException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
        TrackUtil.reportClickElementObject("sort_shoplist_click",jsonObject);
    }
    /**
     * moduleName = search_shoplist_click
     */
    public static void trackSearchShopListClick() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("url","/tab/shopList");
            jsonObject.put("track_id","a1.b301.c853.clickElement");
        } catch (JSONException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
        TrackUtil.reportClickElementObject("search_shoplist_click",jsonObject);
    }
}
