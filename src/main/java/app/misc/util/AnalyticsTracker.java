/*
 * Static helpers that build tracking payloads and send them to PageTracker, EventTracker or
 * SensorsDataAPI. Page-entry calls pass fastjson objects to PageTracker. Click and show events
 * pass org.json objects to EventTracker.track2 under the event name clickElement or showElement.
 * Methods that wrap their work in try report exceptions through DTReportAPI, print them and
 * swallow them, so those failures do not reach the calling screen. bindSensorsViewProperties only
 * prints its JSONException.
 */
package app.misc.util;

import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.core.android.CoreApplication;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.dortemex.android.models.ModelsManager;

import app.core.support.AppContextHolder;

import app.location.LocationPrefs;

import app.albedor.PageTracker;

public class AnalyticsTracker {

    /**
     * 埋点代码:订单页面埋点
     *
     * @param orderType 订单类型
     */
    public static void trackOrderType(String orderType) {
        JSONObject params = new JSONObject();
        try {
            // The same path is stored under ru_key and used as the page name.
            params.put("ru_key", "/orders");
            params.put("type", orderType);
            PageTracker.getInstance().enterPageWithFastJson("/orders", params);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 埋点代码:页面扭转的地方（仅打开页面）
     *
     * @param pageName 页面名
     */
    public static void trackScreen(String pageName) {
        // No parameters are attached; only the page name is recorded.
        PageTracker.getInstance().enterPage(pageName);
    }

    /**
     * 埋点代码:页面带参数扭转的地方
     */
    public static void trackWithParam(String pageName, String values) {
        JSONObject params = new JSONObject();
        try {
            params.put("", values);
            PageTracker.getInstance().enterPageWithFastJson(pageName, params);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 埋点代码:带商品和地区信息的点击事件
     */
    public static void trackClickElement(String elementId, String trackId, String pid,
                                         String province, String city, String district) {
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("elementId", elementId);
            jsonObject.put("track_id", trackId);
            jsonObject.put("PID", pid);
            jsonObject.put("province", province);
            jsonObject.put("city", city);
            jsonObject.put("district", district);
            // All six values are put even when null; org.json's put with a null value removes the
            // key, so a null argument just leaves that field out.
            EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    public static void trackClickElementDefault(String elementId) {
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            // nullToEmpty keeps the elementId key present even when null is passed; the track id
            // is fixed.
            jsonObject.put("elementId", TextUtil.nullToEmpty(elementId));
            jsonObject.put("track_id", "a1.b563.c1218.d499.clickElement");
            EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Same payload shape as trackClickElement without the product and location fields.
     */
    public static void trackClickWithTrack(String elementId, String trackId) {
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("elementId", elementId);
            jsonObject.put("track_id", trackId);
            EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    public static void trackEventName(String eventName) {
        // Delegates to TrackUtil with every extra argument null.
        TrackUtil.reportClickElementExtra(eventName, null, null, null);
    }

    /**
     * 订单按钮点击埋点
     *
     * @param elementId //元素ID
     * @param tab       //标签，可为空
     * @param orderType //订单类型
     */
    public static void trackTireOrderClick(String elementId, String tab, String orderType) {
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("elementId", elementId);
            // Branches are tested in order and the first match wins. When orderType matches none
            // of them, neither orderType nor track_id is added and the event goes out with
            // elementId, plus tab if given.
            if (TextUtils.equals("Tires", orderType)) {
                jsonObject.put("orderType", "");
                jsonObject.put("track_id", "a1.b430.c345.d80.clickElement");
            } else if (TextUtils.equals("", orderType)) {
                jsonObject.put("orderType", "");
                jsonObject.put("track_id", "a1.b423.c346.d75.clickElement");
            } else if (TextUtils.equals("", orderType)) {
                jsonObject.put("orderType", "");
                jsonObject.put("track_id", "a1.b561.c416.clickElement");
            } else if (TextUtils.equals("", orderType)) {
                jsonObject.put("orderType", "");
                jsonObject.put("track_id", "a1.b642.c668.d185.clickElement");
            }

            // tab is added only when non-empty.
            if (!TextUtils.isEmpty(tab)) {
                jsonObject.put("tab", tab);
            }
            EventTracker.getInstance().track2("clickElement", jsonObject);

        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    public static void trackNotificationHintOpen() {
        // Reports a show event rather than a click for a fixed element id.
        TrackUtil.reportShowElementExtra("common_open_notification_hint", null, null);
    }


    public static void bindSensorsViewProperties(View view, String elementId, String orderStatus, String orderType, String trackId) {
        // Nothing is sent here; the properties and the view ID are attached to the view through
        // SensorsDataAPI.
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            // orderType is added only when non-empty.
            if (!TextUtils.isEmpty(orderType)) {
                jsonObject.put("orderType", orderType);
            }
            jsonObject.put("track_id", trackId);
            jsonObject.put("url", "/placeOrder");
            SensorsDataAPI.sharedInstance().setViewProperties(view, jsonObject);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        // This call sits outside the try, so the view ID is set even when building the properties
        // failed.
        SensorsDataAPI.sharedInstance().setViewID(view, elementId);
    }

    public static void setSensorsViewProperties(View view, String elementId, org.json.JSONObject properties) {
        // The properties object is passed as given, including null.
        SensorsDataAPI.sharedInstance().setViewProperties(view, properties);
        SensorsDataAPI.sharedInstance().setViewID(view, elementId);
    }


    public static void trackShowPlaceOrderElement(String pid) {
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            // Location is read from LocationPrefs at send time, each field with a fallback value
            // when none is stored.
            jsonObject.put("province", LocationPrefs.getPp(AppContextHolder.getContext(), ""));
            jsonObject.put("city", LocationPrefs.getPc(CoreApplication.getInstance(), ""));
            jsonObject.put("district", LocationPrefs.getPd(CoreApplication.getInstance(), ""));
            jsonObject.put("url", "/placeOrder");
            jsonObject.put("elementId", "");
            jsonObject.put("track_id", "a1.b563.c360.showElement");
            jsonObject.put("PID", pid);
            // The current car's TID is added only when ModelsManager has a current car.
            PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
            if (priviRaDetailModel != null) {
                jsonObject.put("", priviRaDetailModel.getTID());
            }
            EventTracker.getInstance().track2("showElement", jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }
}
