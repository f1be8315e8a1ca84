/*
 * Turns order, checkout, payment and page-element actions into analytics events. Most methods fill
 * an org.json JSONObject under fixed key names and do one of three things with it: pass it to
 * EventTracker.track2 with an event name such as orderSubmit, keyNode, showElement or
 * checkoutWithoutShop; hand it to TrackUtil as a show or click element report; or attach it to a
 * View through SensorsDataAPI. Order submit payloads are built by buildOrderSubmitJson, sent, and
 * followed by flushSync. The many trackPlaceOrder and OrderSubmit wrappers only re-route their
 * positional arguments into trackPlaceOrder, trackOrderSubmit or buildOrderSubmitJson. Location is
 * read from LocationHelper at call time, with LocationPrefs as the stored fallback for province,
 * city and district.
 */
package app.track3;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.List;

import app.location.LocationPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields and only static methods, so nothing carries over between calls. Each call builds a
 * fresh payload from its arguments and, for several methods, from the location LocationHelper
 * holds at that moment. Exceptions raised while filling a payload are caught inside the method
 * that fills it.
 */
public class OrderTrackReporter {

    /**
     * Sends orderSubmit with string prices passed through unparsed and the shop distance scaled to
     * meters. Keys follow position, not parameter names: activityValue goes out as couponid,
     * activityCutPrice as cutPrice, price as payPrice, payType as payTypestr and couponPrice as
     * couponCutPrice. The event is tracked after the catch block, so if a put throws, the partly
     * filled object is still sent.
     */
    public static void trackOrderSubmitWithDistance(String orderId, String orderType, String activityCutPrice,
            String activityValue, String price, String shopId, String couponPrice, String payType, String trackId,
            double distance) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("orderid", orderId);
            obj.put("orderType", orderType);
            // latLng is latitude first, then longitude: "31.2" and "121.4" give "31.2,121.4". When
            // either coordinate is empty the key is still sent, as an empty string, so the payload
            // always carries latLng.
            if (!TextUtil.isEmpty(LocationHelper.getLongitude()) && !TextUtil.isEmpty(LocationHelper.getLatitude()))
                obj.put("latLng", LocationHelper.getLatitude() + "," + LocationHelper.getLongitude());
            else
                obj.put("latLng", "");
            // The distance is scaled by 1000: 2.5 gives 2500.0. Zero, negative and NaN inputs all
            // fail the > 0 test (NaN compares false) and become -1.0. This also keeps NaN away
            // from put(String, double), which rejects it with a JSONException.
            double meters = distance * 1000.0;
            obj.put("distance", !(meters > 0.0) ? -1.0 : meters);
            obj.put("couponid", TextUtil.safeString(activityValue));
            obj.put("shopId", TextUtil.safeString(shopId));
            obj.put("cutPrice", activityCutPrice);
            obj.put("payPrice", price);
            obj.put("payTypestr", payType);
            obj.put("couponCutPrice", couponPrice);
            // track_id is added only for a non-empty trackId; null or "" leave the key out instead
            // of sending an empty value.
            if (!TextUtils.isEmpty(trackId))
                obj.put("track_id", trackId);
            obj.put("isNRTU", true);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        // track2 runs after the catch, so a payload is sent whether or not every put succeeded.
        // flushSync then asks the Sensors SDK to upload its queued events now rather than at its
        // next batch.
        EventTracker.getInstance().track2("orderSubmit", obj);
        //上传
        SensorsDataAPI.sharedInstance().flushSync();
    }

    /**
     * Same orderSubmit shape as trackOrderSubmitWithDistance, without distance but with the full
     * price breakdown as strings. Here each price parameter lands in the key matching its name,
     * with couponPrice as couponCutPrice. pageInstanceId, like track_id, is sent only when
     * non-empty.
     */
    public static void trackOrderSubmitWithPrices(String orderId, String orderType, String cutPrice,
            String productPrice, String activityCutPrice, String expressPrice, String couponId, String payPrice,
            String servicePrice, String shopId, String couponPrice, String payType, String pageInstanceId,
            String trackId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("orderid", orderId);
            obj.put("orderType", orderType);
            if (!TextUtil.isEmpty(LocationHelper.getLongitude()) && !TextUtil.isEmpty(LocationHelper.getLatitude()))
                obj.put("latLng", LocationHelper.getLatitude() + "," + LocationHelper.getLongitude());
            else
                obj.put("latLng", "");
            obj.put("couponid", TextUtil.safeString(couponId));
            obj.put("shopId", TextUtil.safeString(shopId));
            obj.put("productPrice", productPrice);
            obj.put("servicePrice", servicePrice);
            obj.put("expressPrice", expressPrice);
            obj.put("cutPrice", cutPrice);
            obj.put("payPrice", payPrice);
            obj.put("payTypestr", payType);
            obj.put("activityCutPrice", activityCutPrice);
            obj.put("couponCutPrice", couponPrice);
            if (!TextUtils.isEmpty(trackId))
                obj.put("track_id", trackId);
            if (!TextUtils.isEmpty(pageInstanceId))
                obj.put("pageInstanceId", pageInstanceId);
            obj.put("isNRTU", true);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        EventTracker.getInstance().track2("orderSubmit", obj);
        //上传
        SensorsDataAPI.sharedInstance().flushSync();
    }

    /**
     * Builds the payload through buildOrderSubmitJson, sends it as orderSubmit, then flushes. Most
     * OrderSubmit wrappers below end here, and many adjacent parameters share a type. Reordering
     * these parameters would therefore still compile in every wrapper while silently moving values
     * into other keys.
     */
    public static void trackOrderSubmit(String orderId, String orderType, String shopId, String combineType,
                         double productPrice, double servicePrice, double expressPrice, double
                                 activityCutPrice, double couponProductCut, double couponExpressCut, double
                                 remitPrice, String maintTireType, boolean isDoor2door, JSONArray maintPackageIds,
                         String coupon, String activityValue, String vehicleId, String TID,
                         String pageInstanceId, String trackId) {
        JSONObject obj = buildOrderSubmitJson(orderId, orderType, shopId, combineType,
                productPrice, servicePrice, expressPrice, activityCutPrice, couponProductCut, couponExpressCut,
                remitPrice, maintTireType, isDoor2door, maintPackageIds, coupon, activityValue, vehicleId, TID,
                pageInstanceId, trackId);
        EventTracker.getInstance().track2("orderSubmit", obj);
        //上传
        SensorsDataAPI.sharedInstance().flushSync();
    }

    /**
     * Returns the payload without sending it, so callers can add keys such as exts, serviceTimeStr
     * or shopTags before tracking. The double arguments are written by position, not by name:
     * activityCutPrice goes out as cutPrice, couponProductCut as activityCutPrice,
     * couponExpressCut as couponCutPrice and remitPrice as payPrice. If a put throws, filling
     * stops at that key and the partial object is still returned.
     */
    public static JSONObject buildOrderSubmitJson(String orderId, String orderType, String shopId, String combineType,
                               double productPrice, double servicePrice, double expressPrice, double
                                       activityCutPrice, double couponProductCut, double couponExpressCut, double
                                       remitPrice, String maintTireType, boolean isDoor2door, JSONArray
                                       maintPackageIds,
                               String coupon, String activityValue, String vehicleId, String TID,
                               String pageInstanceId, String trackId) {
        JSONObject obj = new JSONObject();
        try {
            // track_id goes first and only when non-empty; callers passing "" get no track_id key,
            // which lets trackOrderSubmitWithShopTags add its own later.
            if (!TextUtils.isEmpty(trackId))
                obj.put("track_id", trackId);
            obj.put("orderid", orderId);
            obj.put("orderType", orderType);
            // MaintTireType, with this capitalised key, is added only for a non-empty value.
            if (!TextUtil.isEmpty(maintTireType))
                obj.put("MaintTireType", maintTireType);
            if (!TextUtil.isEmpty(LocationHelper.getLongitude()) && !TextUtil.isEmpty(LocationHelper.getLatitude()))
                obj.put("latLng", LocationHelper.getLatitude() + "," + LocationHelper.getLongitude());
            else
                obj.put("latLng", "");
            // maintPackageIds is added only when non-null; the wrappers that pass null send no
            // such key.
            if (maintPackageIds != null)
                obj.put("maintPackageIds", maintPackageIds);
            // vehicleId and tid are put as given. Android's org.json removes a key whose value is
            // null, so a null here leaves the key out instead of sending a JSON null.
            obj.put("vehicleId", vehicleId);
            obj.put("tid", TID);
            obj.put("couponid", TextUtil.safeString(coupon));
            obj.put("activityId", TextUtil.safeString(activityValue));
            obj.put("shopId", TextUtil.safeString(shopId));
            obj.put("combineType", combineType);
            // The boolean goes out as isDoor2doorPickup; the wrappers without a door flag pass
            // false.
            obj.put("isDoor2doorPickup", isDoor2door);
            // These doubles go through put(String, double), which throws on NaN or infinity. A NaN
            // price would skip every later key, including isNRTU.
            obj.put("productPrice", productPrice);
            obj.put("servicePrice", servicePrice);
            obj.put("expressPrice", expressPrice);
            obj.put("cutPrice", activityCutPrice);
            obj.put("payPrice", remitPrice);
            obj.put("activityCutPrice", couponProductCut);
            obj.put("couponCutPrice", couponExpressCut);
            if (!TextUtils.isEmpty(pageInstanceId))
                obj.put("pageInstanceId", pageInstanceId);
            obj.put("isNRTU", true);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Reports payToken for one order, with the other three strings written by position as
     * platformCode, reason and message. An order id that TextUtil.isEmpty treats as empty sends
     * nothing. There is no flush, and track2 sits inside the try, so a failing put drops the
     * event.
     */
    public static void trackPayToken(String orderId, String activityCutPrice, String activityValue, String combineType) {
        if (TextUtil.isEmpty(orderId))//订单号为空
            return;
        try {
            JSONObject obj = new JSONObject();
            obj.put("orderid", orderId);
            obj.put("platformCode", TextUtil.safeString(activityCutPrice));
            obj.put("reason", TextUtil.safeString(activityValue));
            obj.put("message", TextUtil.safeString(combineType));
            EventTracker.getInstance().track2("payToken", obj);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * keyNode for the cashier token request with a fixed nodeName. shopId is written as result,
     * activityFvalue as type and activitySvalue as errorMessage.
     */
    public static void trackPayTokenKeyNode(String shopId, String activityFvalue, String activitySvalue) {
        try {
            JSONObject obj = new JSONObject();

            obj.put("result", TextUtil.safeString(shopId));
            obj.put("type", TextUtil.safeString(activityFvalue));
            obj.put("nodeName", "收银台token接口请求成功率");
            obj.put("errorMessage", TextUtil.safeString(activitySvalue));

            EventTracker.getInstance().track2("keyNode", obj);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Generic keyNode where shopId is the node name, activityValue the result, activityFvalue the
     * type and orderId the error message. Its catch only prints the stack trace; unlike the other
     * key-node methods, nothing goes to DTReportAPI.
     */
    public static void trackKeyNode(String shopId, String activityValue, String activityFvalue, String orderId) {
        try {
            JSONObject obj = new JSONObject();

            obj.put("result", TextUtil.safeString(activityValue));
            obj.put("type", TextUtil.safeString(activityFvalue));
            obj.put("nodeName", TextUtil.safeString(shopId));
            obj.put("errorMessage", TextUtil.safeString(orderId));

            EventTracker.getInstance().track2("keyNode", obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches track_id and an optional action to the view through setViewProperties, then sets
     * the view's ID. setViewID runs after the catch, so the ID is still set when building the
     * properties fails; in that case only setViewProperties is skipped.
     */
    public static void setViewTrackAction(View view, String viewID, String trackId, String action) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("track_id", trackId);
            if (!TextUtils.isEmpty(action))
                obj.put("action", action);
            SensorsDataAPI.sharedInstance().setViewProperties(view, obj);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().setViewID(view, viewID);
    }

    /**
     * Reports eventId as a click carrying only track_id. The report happens after the catch, so it
     * goes out even if the put failed.
     */
    public static void trackClickWithTrackId(String eventId, String trackId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("track_id", trackId);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        TrackUtil.reportClickElementObject(eventId, obj);
    }

    /**
     * Keys follow position, not parameter names: step becomes track_id, trackId becomes url and
     * shopId becomes orderType. eventId is the element TrackUtil reports as clicked.
     */
    public static void trackClickWithUrl(String eventId, String step, String trackId, String shopId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("track_id", step);
            obj.put("url", trackId);
            obj.put("orderType", shopId);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        TrackUtil.reportClickElementObject(eventId, obj);
    }


    /**
     * Also positional: shopId is written as track_id, track_id as url, orderType as orderType and
     * url as content. The result is reported as a click on eventId.
     */
    public static void trackClickWithContent(String eventId, String shopId, String track_id, String orderType,
            String url) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("track_id", shopId);
            obj.put("url", track_id);
            obj.put("orderType", orderType);
            obj.put("content", url);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        TrackUtil.reportClickElementObject(eventId, obj);
    }

    /**
     * View-side counterpart of trackUrlEvent: the same track_id, url and optional orderType are
     * attached to the view. viewId is set after the catch whether or not the properties were
     * attached.
     */
    public static void setViewTrackUrl(View addBlogLabelTv, String viewId, String trackId, String orderType,
            String url) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("track_id", trackId);
            if (!TextUtils.isEmpty(orderType))
                obj.put("orderType", orderType);
            obj.put("url", url);
            SensorsDataAPI.sharedInstance().setViewProperties(addBlogLabelTv, obj);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().setViewID(addBlogLabelTv, viewId);
    }

    /**
     * Puts content under the SDK-style $element_content key and elementId twice: as the property
     * named elmentId, spelled as written, and as the view ID set after the catch.
     */
    public static void setViewTrackContent(View addBlogLabelTv, String elementId, String trackId, String url,
            String content) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("track_id", trackId);
            obj.put("$element_content", content);
            obj.put("elmentId", elementId);
            obj.put("url", url);
            SensorsDataAPI.sharedInstance().setViewProperties(addBlogLabelTv, obj);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().setViewID(addBlogLabelTv, elementId);
    }

    /**
     * Minimal orderSubmit with track id, order id, order type and distance: content is written as
     * orderid and from as orderType. Distance follows the same rule as
     * trackOrderSubmitWithDistance: 0.8 gives 800.0 and 0 gives -1.0. No latLng or isNRTU is
     * added.
     */
    public static void trackOrderSubmitDistance(String trackId, String content, String from, double newdistance) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("track_id", trackId);
            obj.put("orderid", content);
            obj.put("orderType", from);
            double meters = newdistance * 1000.0;
            obj.put("distance", !(meters > 0.0) ? -1.0 : meters);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

        EventTracker.getInstance().track2("orderSubmit", obj);
        //上传
        SensorsDataAPI.sharedInstance().flushSync();
    }

    /**
     * Reports elementId with track_id, url and orderType. The event follows the kind the track id
     * names: a "showElement" id goes out as showElement, any other as clickElement.
     */
    public static void trackUrlEvent(String elementId, String trackId, String url, String orderType) {
        // Null content makes trackUrlContentEvent leave the content key out, so only track_id, url
        // and a non-empty orderType go out.
        trackUrlContentEvent(elementId, trackId, url, orderType, null);
    }

    /**
     * The invoice entry click of the order page, in the argument order of setViewTrackUrl when no
     * view is at hand; reported as trackUrlEvent.
     */
    public static void trackPlaceOrderInvoice(String elementId, String trackId, String orderType, String url) {
        // orderType and url trade places in this call, so the caller's url still reaches the url
        // key and orderType the orderType key.
        trackUrlEvent(elementId, trackId, url, orderType);
    }

    /**
     * Same as trackUrlEvent, with content added when it is non-empty.
     */
    public static void trackUrlContentEvent(String elementId, String trackId, String url, String orderType,
            String content) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("track_id", trackId);
            obj.put("url", url);
            // orderType and content are optional and dropped when empty or null, while track_id
            // and url are always put.
            if (!TextUtils.isEmpty(orderType))
                obj.put("orderType", orderType);
            if (!TextUtils.isEmpty(content))
                obj.put("content", content);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        // The event kind is chosen by substring: a trackId containing showElement, such as
        // "a1.b2.showElement", becomes a show report. A null trackId or any other text falls
        // through to a click report.
        if (trackId != null && trackId.contains("showElement"))
            TrackUtil.reportShowElementObject(elementId, obj);
        else
            TrackUtil.reportClickElementObject(elementId, obj);
    }

    /**
     * Reports page_ID as a shown element with only track_id attached; the report runs after the
     * catch, so a failed put still sends an empty object.
     */
    public static void trackShowWithTrackId(String page_ID, String trackId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("track_id", trackId);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        TrackUtil.reportShowElementObject(page_ID, obj);
    }

    /**
     * Positional: content goes out as track_id and trackId as content.
     */
    public static void trackShowWithContent(String eventId, String content, String trackId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("track_id", content);
            obj.put("content", trackId);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        TrackUtil.reportShowElementObject(eventId, obj);
    }

    /**
     * Show-side counterpart of trackClickWithUrl with the same positional mapping: step as
     * track_id, cxt as url and trackId as orderType.
     */
    public static void trackShowWithUrl(String page_ID, String step, String cxt, String trackId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("track_id", step);
            obj.put("url", cxt);
            obj.put("orderType", trackId);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        TrackUtil.reportShowElementObject(page_ID, obj);
    }

    /**
     * Sends $AppClick straight through EventTracker rather than TrackUtil. pageId goes under
     * $element_id, action under url, and content under orderType only when non-empty.
     */
    public static void trackAppClick(String pageId, String trackId, String content, String action) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("track_id", trackId);
            if (!TextUtils.isEmpty(content))
                obj.put("orderType", content);
            obj.put("url", action);
            obj.put("$element_id", pageId);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        EventTracker.getInstance().track2("$AppClick", obj);

    }

    /**
     * Click report on eventId with browser as the action. It is reported inside the try, so a
     * failing put drops the report.
     */
    public static void trackClickAction(String eventId, String browser) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("action", browser);
            TrackUtil.reportClickElementObject(eventId, obj);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Thin pass-through to EventTracker.track2 with no catch and no flush; the place-order and
     * checkout builders send through here.
     */
    public static void track(String eventName, JSONObject object) {
        EventTracker.getInstance().track2(eventName, object);
    }

    /**
     * data.toString() is passed on as the JSON object text. The helper receives the arguments in
     * the order four, three, OrderType.
     */
    public static void reportEvent(Context context, com.alibaba.fastjson.JSONObject data, String OrderType, String four,
                         String three) {
        TuHuLog.getInstance().logEvent(context, four, three, OrderType, data.toString());
    }

    /**
     * clickElement with elementId, action and the isRequired flag. The boolean parameter
     * remitPrice is that flag and reason is the action.
     */
    public static void trackRequiredElementClick(String activityid, boolean remitPrice, String reason) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("elementId", activityid);
            obj.put("action", reason);
            obj.put("isRequired", remitPrice);
            EventTracker.getInstance().track2("clickElement", obj);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * showElement counterpart of trackRequiredElementClick: client_id is the elementId and the
     * boolean client_eventid is the isRequired flag.
     */
    public static void trackRequiredElementShow(String client_id, boolean client_eventid) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("elementId", client_id);
            obj.put("isRequired", client_eventid);
            EventTracker.getInstance().track2("showElement", obj);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * A tap on a tire "chaozhigou" (value) service option. No body in the tree: reported as a
     * clickElement with properties named as the parameters.
     */
    public static void trackTireChaozhigouClick(String content, String action) {
        // No elementId is set here, unlike trackValueBuyClick, so the event carries only content
        // and action.
        try {
            JSONObject obj = new JSONObject();
            obj.put("content", content);
            obj.put("action", action);
            EventTracker.getInstance().track2("clickElement", obj);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * A tire "chaozhigou" (value) service option shown. No body in the tree: reported as a
     * showElement with properties named as the parameters.
     */
    public static void trackTireChaozhigouShow(String content) {
        // Carries content alone; trackValueBuyShow is the variant that adds a fixed elementId.
        try {
            JSONObject obj = new JSONObject();
            obj.put("content", content);
            EventTracker.getInstance().track2("showElement", obj);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * content is dropped when empty, while type always goes out as elementId.
     */
    public static void trackElementShow(String type, String content) {
        try {
            JSONObject obj = new JSONObject();
            if (!TextUtil.isEmpty(content))
                obj.put("content", content);
            obj.put("elementId", type);
            EventTracker.getInstance().track2("showElement", obj);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Reports the notice bar as element by_noticebar with a fixed show track_id. distance is sent
     * as given, not scaled, and only when non-null and above zero. Zero, negatives and NaN leave
     * it out, since NaN > 0 is false.
     */
    public static void trackNoticeBarShow(String type, String content, Double newdistance) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", type);
            obj.put("content", content);
            if (newdistance != null && newdistance.doubleValue() > 0)
                obj.put("distance", newdistance);
            obj.put("track_id", "a1.b9.c2163.showElement");
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        TrackUtil.reportShowElementObject("by_noticebar", obj);
    }

    /**
     * Show report for the placeOrder_location_init element with the order type;
     * trackLocationInitClick reports clicks on the same element.
     */
    public static void trackLocationInitShow(String type) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("orderType", type);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        TrackUtil.reportShowElementObject("placeOrder_location_init", obj);
    }

    /**
     * Sets view properties only, with no view ID. An empty type attaches an empty object, which
     * still goes through setViewProperties.
     */
    public static void setViewOrderType(View view, String type) {
        try {
            JSONObject obj = new JSONObject();
            if (!TextUtil.isEmpty(type))
                obj.put("orderType", type);
            SensorsDataAPI.sharedInstance().setViewProperties(view, obj);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Takes no arguments, so every call reports the same element with the same fixed track_id.
     */
    public static void trackGpsOpenedShow() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("track_id", "a1.b561.c2269.showElement");
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        TrackUtil.reportShowElementObject("placeorder_open_GPS_succeed", obj);
    }

    /**
     * Like setViewOrderType with an optional content key. Both keys are skipped when empty, so
     * this can attach an empty object.
     */
    public static void setViewOrderTypeContent(View addBlogLabelTv, String type, String text) {
        try {
            JSONObject obj = new JSONObject();
            if (!TextUtil.isEmpty(type))
                obj.put("orderType", type);
            if (!TextUtil.isEmpty(text))
                obj.put("content", text);
            SensorsDataAPI.sharedInstance().setViewProperties(addBlogLabelTv, obj);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Central place-order reporter: eventName is the event sent, and every other argument becomes
     * a key. A null mContext returns at once. A null orderType throws on equals inside the try, so
     * the exception is reported and no event goes out. Arrays are added only when non-null and
     * most strings only when non-empty. latLng, express_time and shopTags are always present,
     * possibly empty.
     */
    public static void trackPlaceOrder(BaseRxActivity mContext, String reason, String subType, String eventName,
                          String orderType, String combineType, String defaultShopId, String shopId, double distance,
                          double defaultShopDistance, String province, String city, JSONArray optionalServicePids,
                          JSONArray optionalPids, JSONArray servicePids, JSONArray pids, JSONArray pidTags,
                          JSONArray activityPidPrices, JSONArray pidPrices, JSONArray servicePidPrices,
                          String itemCount, String trackId, String orderId, String expressTime, List<String> shopTags,
                          String payPrice, String selectCount, String couponId, String activityType,
                          String activityId) {
        if (mContext == null)
            return;
        try {
            JSONObject obj = new JSONObject();

            // Known order type codes are replaced by Chinese labels before sending. Tires becomes
            // the wheel label when subType equals LunGu ignoring case, for example "lungu", and
            // the tire label otherwise. Any code not listed is sent unchanged.
            if (orderType.equals("BaoYangPackages"))
                orderType = "保养套餐";
            else if (orderType.equals("fastRepair"))
                orderType = "快修";
            else if (orderType.equals("BaoYang"))
                orderType = "保养";
            else if (orderType.equals("ChePing"))
                orderType = "车品";
            else if (orderType.equals("Battery"))
                orderType = "蓄电池";
            else if (orderType.equals("Tires"))
                if (!"LunGu".equalsIgnoreCase(subType))
                    orderType = "轮胎";
                else
                    orderType = "轮毂";
            else if (orderType.equals("LunGu"))
                orderType = "轮毂";
            else if (orderType.equals("painting"))
                orderType = "喷漆";
            else if (orderType.equals("TiresPreSale"))
                orderType = "轮胎预售";
            else if (orderType.equals("ChePinPreSale"))
                orderType = "车品预售";
            else if (TextUtils.equals("Glass", orderType))
                orderType = "汽车玻璃";
            obj.put("orderType", orderType);
            if (!TextUtil.isEmpty(LocationHelper.getLongitude()) && !TextUtil.isEmpty(LocationHelper.getLatitude()))
                obj.put("latLng", LocationHelper.getLatitude() + "," + LocationHelper.getLongitude());
            else
                obj.put("latLng", "");
            obj.put("defaultShopId", TextUtil.safeString(defaultShopId));
            // shopId is kept only when TextUtil.parseInt reads it as nonzero; "0", or anything
            // parsed as zero, is sent as an empty string.
            obj.put("shopId", TextUtil.parseInt(shopId) != 0 ? TextUtil.safeString(shopId) : "");
            // Both distances use the same scaling, written as two differently shaped but
            // equivalent ternaries: 1.2 gives 1200.0, while zero, negative and NaN become -1.0.
            double defaultShopMeters = defaultShopDistance * 1000.0;
            obj.put("defaultShopDistance", defaultShopMeters > 0.0 ? defaultShopMeters : -1.0);
            double meters = 1000.0 * distance;
            obj.put("distance", !(meters > 0.0) ? -1.0 : meters);
            // An empty province or city falls back to the value stored in LocationPrefs, read with
            // an empty default, so the key is always put but may be empty.
            obj.put("province", TextUtil.isEmpty
                    (province) ? LocationPrefs.getProvince(mContext, "") : province);
            obj.put("city", TextUtil.isEmpty(city) ? LocationPrefs
                    .getCity(mContext, "") : city);
            obj.put("combineType", TextUtil.safeString(combineType));
            if (optionalServicePids != null)
                obj.put("optionalServicePids", optionalServicePids);
            if (optionalPids != null)
                obj.put("optionalPids", optionalPids);
            if (servicePids != null)
                obj.put("servicePids", servicePids);
            if (pids != null)
                obj.put("pids", pids);
            if (pidTags != null)
                obj.put("pidTags", pidTags);
            if (activityPidPrices != null)
                obj.put("activityPidPrices", activityPidPrices);
            if (pidPrices != null)
                obj.put("pidPrices", pidPrices);
            if (servicePidPrices != null)
                obj.put("servicePidPrices", servicePidPrices);
            if (!TextUtils.isEmpty(itemCount))
                obj.put("itemCount", itemCount);
            if (!TextUtils.isEmpty(trackId))
                obj.put("track_id", trackId);
            if (!TextUtils.isEmpty(orderId))
                obj.put("orderid", orderId);
            if (!TextUtils.isEmpty(couponId))
                obj.put("couponid", couponId);
            if (!TextUtils.isEmpty(expressTime))
                obj.put("express_time", expressTime);
            else
                obj.put("express_time", "");
            // shopTags is always an array: a null or empty list gives [], and otherwise the list
            // is copied in order into a new JSONArray.
            if (shopTags != null && shopTags.size() > 0)
                obj.put("shopTags", new JSONArray(shopTags));
            else
                obj.put("shopTags", new JSONArray());
            // payPrice and selectCount are turned into numbers by TextUtil before sending, unlike
            // the other string fields; each is skipped when empty.
            if (!TextUtil.isEmpty(payPrice))
                obj.put("payPrice", TextUtil.parseDouble(payPrice));
            if (!TextUtil.isEmpty(selectCount))
                obj.put("selectCount", TextUtil.parseInt(selectCount));
            // activityId and activityType are put unconditionally. Wrappers that pass null leave
            // these keys out, while wrappers that pass "" send them empty.
            obj.put("activityId", activityId);
            obj.put("activityType", activityType);
            if (!TextUtils.isEmpty(reason))
                obj.put("reason", reason);
            obj.put("isNRTU", true);
            // Sent through track without a flush and inside the try, so any earlier failure means
            // no event at all.
            track(eventName, obj);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Click counterpart of trackNoticeBarShow: same element, same unscaled distance rule, with a
     * fixed click track_id.
     */
    public static void trackNoticeBarClick(String type, String content, Double newdistance) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", type);
            obj.put("content", content);
            if (newdistance != null && newdistance.doubleValue() > 0)
                obj.put("distance", newdistance);
            obj.put("track_id", "a1.b9.c2163.clickElement");
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        TrackUtil.reportClickElementObject("by_noticebar", obj);
    }

    /**
     * Show report for the placeOrder_switch_city element; trackSwitchCityClick reports clicks on
     * it with an action.
     */
    public static void trackSwitchCityShow(String orderType) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("orderType", orderType);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        TrackUtil.reportShowElementObject("placeOrder_switch_city", obj);
    }

    /**
     * Click on placeOrder_location_init with the order type and the chosen action.
     */
    public static void trackLocationInitClick(String type, String action) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("orderType", type);
            obj.put("action", action);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        TrackUtil.reportClickElementObject("placeOrder_location_init", obj);
    }

    /**
     * showElement for the fixed placeOrder_tire_chaozhigou element with cxt as content.
     */
    public static void trackValueBuyShow(String cxt) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("content", cxt);
            obj.put("elementId", "placeOrder_tire_chaozhigou");
            EventTracker.getInstance().track2("showElement", obj);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Click on placeOrder_switch_city; type is the order type and action the chosen option.
     */
    public static void trackSwitchCityClick(String type, String action) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("orderType", type);
            obj.put("action", action);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        TrackUtil.reportClickElementObject("placeOrder_switch_city", obj);
    }

    /**
     * Same as trackValueBuyShow plus a count: the int parameter named content is written under
     * count, while cxt stays content.
     */
    public static void trackValueBuyShowCount(String cxt, int content) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("content", cxt);
            obj.put("count", content);
            obj.put("elementId", "placeOrder_tire_chaozhigou");
            EventTracker.getInstance().track2("showElement", obj);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Click on the same fixed element, with postion sent as action.
     */
    public static void trackValueBuyClick(String cxt, String postion) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("content", cxt);
            obj.put("action", postion);
            obj.put("elementId", "placeOrder_tire_chaozhigou");
            EventTracker.getInstance().track2("clickElement", obj);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * keyNode for place-order failures with location, distances and product arrays. The arrays are
     * written by position into the keys trackPlaceOrder uses: dates as optionalServicePids,
     * selectUseDates as optionalPids, isNeedRegisterDate as servicePids, fastSelectUseDates as
     * pids, duplicateFitting as pidTags, useParkingDates as pidPrices and needRegisterTire as
     * servicePidPrices. isNeedRegisterDate1 becomes couponid. shopId and both distances follow the
     * trackPlaceOrder rules.
     */
    public static void trackPlaceOrderKeyNode(Context mContext, String type, String name, String errMessage,
                          String defaultShopId, String shopId, double distance, double defaultShopDistance,
                          String province, String city, String district, JSONArray dates, JSONArray selectUseDates,
                          JSONArray isNeedRegisterDate, JSONArray fastSelectUseDates, JSONArray duplicateFitting,
                          JSONArray useParkingDates, JSONArray needRegisterTire, String isNeedRegisterDate1) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("orderType", type);
            obj.put("nodeName", name);
            obj.put("errMessage", errMessage);
            if (!TextUtil.isEmpty(LocationHelper.getLongitude()) && !TextUtil.isEmpty(LocationHelper.getLatitude()))
                obj.put("latLng", LocationHelper.getLatitude() + "," + LocationHelper.getLongitude());
            else
                obj.put("latLng", "");
            obj.put("defaultShopId", TextUtil.safeString(defaultShopId));
            obj.put("shopId", TextUtil.parseInt(shopId) != 0 ? TextUtil.safeString(shopId) : "");
            double defaultShopMeters = defaultShopDistance * 1000.0;
            obj.put("defaultShopDistance", !(defaultShopMeters > 0.0) ? -1.0 : defaultShopMeters);
            double meters = 1000.0 * distance;
            obj.put("distance", !(meters > 0.0) ? -1.0 : meters);
            obj.put("province", TextUtil.isEmpty(province) ? LocationPrefs
                    .getProvince(mContext, "") : province);
            obj.put("city", TextUtil.isEmpty(city) ? LocationPrefs.getCity(mContext,
                    "") : city);
            // district also falls back to LocationPrefs here; trackPlaceOrder sends no district.
            obj.put("district", TextUtil.isEmpty(district) ? LocationPrefs
                    .getDistrict(mContext, "") : district);
            if (dates != null)
                obj.put("optionalServicePids", dates);
            if (selectUseDates != null)
                obj.put("optionalPids", selectUseDates);
            if (isNeedRegisterDate != null)
                obj.put("servicePids", isNeedRegisterDate);
            if (fastSelectUseDates != null)
                obj.put("pids", fastSelectUseDates);
            if (duplicateFitting != null)
                obj.put("pidTags", duplicateFitting);
            if (useParkingDates != null)
                obj.put("pidPrices", useParkingDates);
            if (needRegisterTire != null)
                obj.put("servicePidPrices", needRegisterTire);
            obj.put("couponid", isNeedRegisterDate1);
            EventTracker.getInstance().track2("keyNode", obj);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Sends checkoutWithoutShop with an order type label, product and service id arrays,
     * activityId taken from content, and location. A null type throws on equals inside the try, so
     * the event is dropped and the exception reported.
     */
    public static void trackCheckoutWithoutShop(Context mContext, List<GoodsInfo> goodsinfo, String moreListenerType,
            String type, String content, List<String> appointCode) {
        try {
            JSONObject obj = new JSONObject();
            String province = LocationPrefs.getProvince(mContext, "");
            String city = LocationPrefs.getCity(mContext, "");
            // Stored province and city are used only as a pair. If either is empty, both are
            // replaced by LocationHelper's current values, so the two never come from different
            // sources.
            if (TextUtil.isEmpty(province) || TextUtil.isEmpty(city)) {
                province = LocationHelper.getProvince();
                city = LocationHelper.city;
            }
            obj.put("pageUrl", "/placeOrder");
            // Same label mapping as trackPlaceOrder, with moreListenerType deciding between tire
            // and wheel for Tires. fastRepair is not listed here, so it passes through unchanged.
            if (type.equals("BaoYangPackages")) {
                type = "保养套餐";
            } else if (type.equals("BaoYang")) {
                type = "保养";
            } else if (type.equals("ChePing")) {
                type = "车品";
            } else if (type.equals("Battery")) {
                type = "蓄电池";
            } else if (type.equals("Tires")) {
                if (!"LunGu".equalsIgnoreCase(moreListenerType)) {
                    type = "轮胎";
                } else {
                    type = "轮毂";
                }
            } else if (type.equals("LunGu")) {
                type = "轮毂";
            } else if (type.equals("painting")) {
                type = "喷漆";
            } else if (type.equals("TiresPreSale")) {
                type = "轮胎预售";
            } else if (type.equals("ChePinPreSale")) {
                type = "车品预售";
            } else if (TextUtils.equals("Glass", type)) {
                type = "汽车玻璃";
            }
            obj.put("orderType", type);
            // Each product with a variant becomes product and variant joined by "|". "TR1" with
            // variant "2" gives "TR1|2", and a product id already containing "|", such as "TR1|",
            // is joined directly to give "TR1|2". Without a variant the product id is sent alone,
            // and a null or empty list gives [].
            JSONArray pids = new JSONArray();
            if (goodsinfo != null && !goodsinfo.isEmpty()) {
                for (int i = 0, size = goodsinfo.size(); i < size; i++) {
                    if (!TextUtil.isEmpty(goodsinfo.get(i).getVariantID())) {
                        if (goodsinfo.get(i).getProductID().indexOf("|") != -1)
                            pids.put(goodsinfo.get(i).getProductID() + goodsinfo.get(i).getVariantID());
                        else
                            pids.put(goodsinfo.get(i).getProductID() + "|" + goodsinfo.get(i).getVariantID());
                    } else
                        pids.put(goodsinfo.get(i).getProductID());
                }
            }
            obj.put("pids", pids);
            // appointCode is copied item by item; null or empty gives [], so pids and servicePids
            // are both always present.
            JSONArray servicePids = new JSONArray();
            if (appointCode != null && !appointCode.isEmpty()) {
                for (int i = 0, size = appointCode.size(); i < size; i++) {
                    servicePids.put(appointCode.get(i));
                }
            }

            obj.put("servicePids", servicePids);
            obj.put("activityId", TextUtil.safeString(content));
            obj.put("province", TextUtil.safeString(province));
            obj.put("city", TextUtil.safeString(city));
            if (!TextUtil.isEmpty(LocationHelper.getLongitude()) && !TextUtil.isEmpty(LocationHelper.getLatitude()))
                obj.put("latLng", LocationHelper.getLatitude() + "," + LocationHelper.getLongitude());
            else
                obj.put("latLng", "");
            track("checkoutWithoutShop", obj);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Positional keyNode: city is written as shopId, currentCity as province, distance as city and
     * selectCouponCode as district. dates and duplicateFitting become servicePids and pids when
     * non-null. There is no location fallback and no latLng.
     */
    public static void trackShopKeyNode(String type, String name, String errMessage, String city, String
            currentCity, String distance, String
                                  selectCouponCode, JSONArray dates,
                          JSONArray duplicateFitting
    ) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("orderType", type);
            obj.put("nodeName", name);
            obj.put("errMessage", errMessage);
            obj.put("shopId", city);
            obj.put("province", currentCity);
            obj.put("city", distance);
            obj.put("district", selectCouponCode);
            if (dates != null)
                obj.put("servicePids", dates);
            if (duplicateFitting != null)
                obj.put("pids", duplicateFitting);
            EventTracker.getInstance().track2("keyNode", obj);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Variant of trackCheckoutWithoutShop that takes a ready-made pids array and explicit province
     * and city, with no LocationPrefs fallback. It adds an optional track_id and has no
     * servicePids or activityId.
     */
    public static void trackCheckoutWithoutShopPids(Context mContext, JSONArray goodsinfo, String moreListenerType,
            String type, String city, String province, String trackId) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("pageUrl", "/placeOrder");
            if (type.equals("BaoYangPackages")) {
                type = "保养套餐";
            } else if (type.equals("BaoYang")) {
                type = "保养";
            } else if (type.equals("ChePing")) {
                type = "车品";
            } else if (type.equals("Battery")) {
                type = "蓄电池";
            } else if (type.equals("Tires")) {
                if (!"LunGu".equalsIgnoreCase(moreListenerType)) {
                    type = "轮胎";
                } else {
                    type = "轮毂";
                }
            } else if (type.equals("LunGu")) {
                type = "轮毂";
            } else if (type.equals("painting")) {
                type = "喷漆";
            } else if (type.equals("TiresPreSale")) {
                type = "轮胎预售";
            } else if (type.equals("ChePinPreSale")) {
                type = "车品预售";
            } else if (TextUtils.equals("Glass", type)) {
                type = "汽车玻璃";
            }

            obj.put("orderType", type);
            obj.put("pids", goodsinfo);
            obj.put("province", province);
            obj.put("city", city);
            if (!TextUtil.isEmpty(LocationHelper.getLongitude()) && !TextUtil.isEmpty(LocationHelper.getLatitude()))
                obj.put("latLng", LocationHelper.getLatitude() + "," + LocationHelper.getLongitude());
            else
                obj.put("latLng", "");
            if (!TextUtils.isEmpty(trackId))
                obj.put("track_id", trackId);
            track("checkoutWithoutShop", obj);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Key node of a pay-method flow (credit pay, pay score): the node, its result, the pay way and
     * a description, sent as the keyNode event.
     */
    public static void trackKeyNodeResult(String nodeName, String result, String payWay, String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nodeName", nodeName);
            jsonObject.put("result", result);
            jsonObject.put("payWay", payWay);
            jsonObject.put("content", content);
            EventTracker.getInstance().track2("keyNode", jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * nodeName is fixed to a constant label. The nodeName parameter goes out as errMessage and
     * success as isFirstAppear.
     */
    public static void trackOrderNoDataKeyNode(String orderType, String nodeName, boolean success, String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderType", orderType);
            jsonObject.put("nodeName", "订单主接口无数据");
            jsonObject.put("errMessage", nodeName);
            jsonObject.put("isFirstAppear", success);
            jsonObject.put("content", content);

            EventTracker.getInstance().track2("keyNode", jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Reports the submitted order through reportEvent and logEvent rather than track2, using a
     * fastjson object. distance is written as YouhuiQuan when non-empty, paytype as an int
     * PayType, and orderTime is always empty. Latitude and Longitude are the raw LocationHelper
     * strings even when empty. rank and vInfo reach reportEvent with OrderSubmit as its OrderType
     * argument.
     */
    public static void reportOrderSubmit(BaseRxActivity mContext, String ordetid, String orderno, int paytype,
            String shopid, String ordertype, String price, String distance, String
                                  AddressType, String MaintTireType, String rank, String vInfo) {
        try {
            com.alibaba.fastjson.JSONObject para = new com.alibaba.fastjson.JSONObject();
            para.put("orderId", ordetid);
            para.put("orderNO", orderno);
            para.put("PayType", paytype);
            para.put("ShopId", shopid);
            para.put("OrderType", ordertype);
            para.put("Price", price);
            para.put("Latitude", LocationHelper.getLatitude());
            para.put("Longitude", LocationHelper.getLongitude());
            if (!TextUtil.isEmpty(distance))
                para.put("YouhuiQuan", distance);
            if (!TextUtil.isEmpty(MaintTireType))
                para.put("MaintTireType", MaintTireType);
            para.put("orderTime", "");
            para.put("AddressType", AddressType);
            // Sets the shared AppState.isAgreementAccepted flag to true before logging. Other code
            // reading that flag sees it set even if logging then fails.
            AppState.isAgreementAccepted = true;

            reportEvent(mContext, para, "OrderSubmit", rank, vInfo);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Routes arguments into trackPlaceOrder by position. fetch is the subType, ordertype the event
     * name and moreListenerType the order type. url becomes defaultShopId, activityId the shopId,
     * presentedTotal and couponTotal the two distances, and distance1 the province. The four
     * arrays fill servicePids, pids, pidPrices and servicePidPrices. couponSign becomes itemCount
     * and specialCarAppointCodes the track_id.
     */
    public static void trackPlaceOrderWithTrack(BaseRxActivity mContext, String fetch, String ordertype,
            String moreListenerType, String url, String activityId, double presentedTotal, double couponTotal,
            String distance1, String city, JSONArray tireProductId, JSONArray fastTireProductId,
            JSONArray weixiuProductId, JSONArray dates, String couponSign, String specialCarAppointCodes,
            String params) {
        trackPlaceOrder(mContext, "", fetch, ordertype, moreListenerType, "", url, activityId, presentedTotal,
                couponTotal, distance1, city, null, null, tireProductId, fastTireProductId, null, null,
                weixiuProductId, dates, couponSign, specialCarAppointCodes, null, "", null, null, null, "", "", "");
    }

    /**
     * Same routing pattern: ordertype is the event name, moreListenerType the order type and url
     * the combineType. activityId becomes defaultShopId, couponPrice the shopId, and distance1 and
     * addressState the province and city. Only two arrays are sent, tireProductId as pidPrices and
     * fastTireProductId as servicePidPrices; most other optional keys are left out.
     */
    public static void trackPlaceOrderPrices(BaseRxActivity mContext, String subType, String ordertype,
            String moreListenerType, String url, String activityId, String couponPrice, double presentedTotal,
            double couponTotal, String distance1, String addressState, JSONArray tireProductId,
            JSONArray fastTireProductId) {
        trackPlaceOrder(mContext, "", subType, ordertype, moreListenerType, url, activityId, couponPrice,
                presentedTotal, couponTotal, distance1, addressState, null, null, null, null, null, null,
                tireProductId, fastTireProductId, null, null, null, "", null, null, null, "", null, null);
    }

    /**
     * Like trackPlaceOrderPrices, but tireProductId, fastTireProductId, weixiuProductId and dates
     * fill optionalServicePids, optionalPids, servicePids and pids. isNeedRegisterDate and
     * needRegisterTire fill pidPrices and servicePidPrices.
     */
    public static void trackPlaceOrderOptional(BaseRxActivity mContext, String subType, String ordertype,
            String moreListenerType, String url, String activityId, String couponPrice, double presentedTotal,
            double couponTotal, String distance1, String addressState, JSONArray tireProductId,
            JSONArray fastTireProductId, JSONArray weixiuProductId, JSONArray dates, JSONArray isNeedRegisterDate,
            JSONArray needRegisterTire) {
        trackPlaceOrder(mContext, "", subType, ordertype, moreListenerType, url, activityId, couponPrice,
                presentedTotal, couponTotal, distance1, addressState, tireProductId, fastTireProductId,
                weixiuProductId, dates, null, null, isNeedRegisterDate, needRegisterTire, null, null, null, "",
                null, null, null, "", null, null);
    }

    /**
     * Arrays go to optionalServicePids, optionalPids, servicePids and pids in the order dates,
     * tireProductId, fastTireProductId, weixiuProductId, then useParkingDates to pidPrices and
     * needRegisterTire to servicePidPrices. param is sent as orderid and selectCouponAmount as
     * couponid.
     */
    public static void trackPlaceOrderWithOrderId(BaseRxActivity mContext, String fetch, String ordertype,
            String moreListenerType, String url, String activityId, String couponPrice, double presentedTotal,
            double couponTotal, String distance1, String addressState, JSONArray dates, JSONArray tireProductId,
            JSONArray fastTireProductId, JSONArray weixiuProductId, JSONArray useParkingDates,
            JSONArray needRegisterTire, String param, String selectCouponAmount) {
        trackPlaceOrder(mContext, "", fetch, ordertype, moreListenerType, url, activityId, couponPrice,
                presentedTotal, couponTotal, distance1, addressState, dates, tireProductId, fastTireProductId,
                weixiuProductId, null, null, useParkingDates, needRegisterTire, null, null, param, "", null, null,
                null, selectCouponAmount, null, null);
    }

    /**
     * Same arrays as trackPlaceOrderWithOrderId but no order id. params is sent as express_time,
     * and appointCode becomes the shopTags array, which is empty when appointCode is null or
     * empty.
     */
    public static void trackPlaceOrderWithShopTags(BaseRxActivity mContext, String fetch, String ordertype,
            String moreListenerType, String url, String activityId, String couponPrice, double presentedTotal,
            double couponTotal, String distance1, String addressState, JSONArray dates, JSONArray tireProductId,
            JSONArray fastTireProductId, JSONArray weixiuProductId, JSONArray useParkingDates,
            JSONArray needRegisterTire, String params, List<String> appointCode) {
        trackPlaceOrder(mContext, "", fetch, ordertype, moreListenerType, url, activityId, couponPrice,
                presentedTotal, couponTotal, distance1, addressState, dates, tireProductId, fastTireProductId,
                weixiuProductId, null, null, useParkingDates, needRegisterTire, null, null, null, params,
                appointCode, null, null, "", null, null);
    }

    /**
     * Adds useParkingDates as pidTags and moves needRegisterTire and needRegisterFastTire to
     * pidPrices and servicePidPrices. extra becomes track_id, param express_time and appointCode
     * shopTags. activityType and activityId are sent as empty strings rather than left out.
     */
    public static void trackPlaceOrderWithPidTags(BaseRxActivity mContext, String fetch, String ordertype,
            String moreListenerType, String url, String activityId, String couponPrice, double presentedTotal,
            double couponTotal, String distance1, String addressState, JSONArray dates, JSONArray tireProductId,
            JSONArray fastTireProductId, JSONArray weixiuProductId, JSONArray useParkingDates,
            JSONArray needRegisterTire, JSONArray needRegisterFastTire, String param, List<String> appointCode,
            String extra) {
        trackPlaceOrder(mContext, "", fetch, ordertype, moreListenerType, url, activityId, couponPrice,
                presentedTotal, couponTotal, distance1, addressState, dates, tireProductId, fastTireProductId,
                weixiuProductId, useParkingDates, null, needRegisterTire, needRegisterFastTire, null, extra, null,
                param, appointCode, null, null, "", "", "");
    }

    /**
     * Fills every array slot. After the four slots shared with trackPlaceOrderWithOrderId come
     * useParkingDates as pidTags, needRegisterTire as activityPidPrices, type as pidPrices and
     * needRegisterFastTire as servicePidPrices. base becomes express_time and appointCode
     * shopTags.
     */
    public static void trackPlaceOrderWithActivityPrices(BaseRxActivity mContext, String fetch, String ordertype,
            String moreListenerType, String url, String activityId, String couponPrice, double presentedTotal,
            double couponTotal, String distance1, String addressState, JSONArray dates, JSONArray tireProductId,
            JSONArray fastTireProductId, JSONArray weixiuProductId, JSONArray useParkingDates,
            JSONArray needRegisterTire, JSONArray type, JSONArray needRegisterFastTire, String base,
            List<String> appointCode) {
        trackPlaceOrder(mContext, "", fetch, ordertype, moreListenerType, url, activityId, couponPrice,
                presentedTotal, couponTotal, distance1, addressState, dates, tireProductId, fastTireProductId,
                weixiuProductId, useParkingDates, needRegisterTire, type, needRegisterFastTire, null, null, null,
                base, appointCode, null, null, "", null, null);
    }

    /**
     * The only wrapper that passes reason through; rowKey is the subType and fetch the event name.
     * Later positions map params to itemCount, registeredCar to track_id, isNeedRegisterDate1 to
     * express_time and appointCode to shopTags. presentPrice becomes payPrice, parsed as a double,
     * and distance becomes selectCount, parsed as an int. selectPointNum and presentId fill
     * activityType and activityId.
     */
    public static void trackPlaceOrderFull(BaseRxActivity mContext, String reason, String rowKey, String fetch,
                         String moreListenerType, String url, String activityId, String couponPrice,
                         double presentedTotal, double couponTotal, String distance1, String addressState,
                         JSONArray dates, JSONArray selectUseDates, JSONArray isNeedRegisterDate,
                         JSONArray fastSelectUseDates, JSONArray duplicateFitting, JSONArray type,
                         JSONArray useParkingDates, String isNeedRegisterDate1, List<String> appointCode,
                         String registeredCar, String params, String presentPrice, String distance,
                         String selectPointNum, String presentId) {
        trackPlaceOrder(mContext, reason, rowKey, fetch, moreListenerType, url, activityId, couponPrice,
                presentedTotal, couponTotal, distance1, addressState, dates, selectUseDates, isNeedRegisterDate,
                fastSelectUseDates, duplicateFitting, null, type, useParkingDates, params, registeredCar, null,
                isNeedRegisterDate1, appointCode, presentPrice, distance, "", selectPointNum, presentId);
    }

    /**
     * Another checkoutWithoutShop builder. Here moreListenerType is the order type code and type
     * becomes activityId. goodsInfo and appointCode are sent as given as pids and servicePids, and
     * content is always written as track_id. Province and city use the same all-or-nothing
     * fallback as trackCheckoutWithoutShop.
     */
    public static void trackCheckoutWithoutShopServices(Context mContext, JSONArray goodsInfo,
            String moreListenerType, String type, JSONArray appointCode, String content) {
        try {
            JSONObject para = new JSONObject();
            String province = LocationPrefs.getProvince(mContext, "");
            String city = LocationPrefs.getCity(mContext, "");
            if (TextUtil.isEmpty(province) || TextUtil.isEmpty(city)) {
                province = LocationHelper.getProvince();
                city = LocationHelper.city;
            }
            para.put("pageUrl", "/placeOrder");
            // This mapping has no subType check: Tires always gets the tire label, and fastRepair
            // passes through unchanged.
            if (moreListenerType.equals("BaoYangPackages")) {
                moreListenerType = "保养套餐";
            } else if (moreListenerType.equals("BaoYang")) {
                moreListenerType = "保养";
            } else if (moreListenerType.equals("ChePing")) {
                moreListenerType = "车品";
            } else if (moreListenerType.equals("Battery")) {
                moreListenerType = "蓄电池";
            } else if (moreListenerType.equals("Tires")) {
                moreListenerType = "轮胎";
            } else if (moreListenerType.equals("LunGu")) {
                moreListenerType = "轮毂";
            } else if (moreListenerType.equals("painting")) {
                moreListenerType = "喷漆";
            } else if (moreListenerType.equals("TiresPreSale")) {
                moreListenerType = "轮胎预售";
            } else if (moreListenerType.equals("ChePinPreSale")) {
                moreListenerType = "车品预售";
            } else if (TextUtils.equals("Glass", moreListenerType)) {
                moreListenerType = "汽车玻璃";
            }
            para.put("orderType", moreListenerType);
            para.put("pids", goodsInfo);
            para.put("servicePids", appointCode);
            para.put("activityId", TextUtil.safeString(type));
            para.put("province", TextUtil.safeString(province));
            para.put("city", TextUtil.safeString(city));
            if (!TextUtil.isEmpty(LocationHelper.getLongitude()) && !TextUtil.isEmpty(LocationHelper.getLatitude()))
                para.put("latLng", LocationHelper.getLatitude() + "," + LocationHelper.getLongitude());
            else
                para.put("latLng", "");
            para.put("track_id", content);
            track("checkoutWithoutShop", para);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Forwards to trackOrderSubmit with shopId always empty and the shopId argument used as
     * combineType. activityFreeMoney1 is sent as cutPrice, the activityCutPrice and couponCutPrice
     * keys are 0, remitPrice is payPrice and remitMode is MaintTireType. ranking, save,
     * appointCode, activity and remitDate fill couponid, activityId, vehicleId, tid and
     * pageInstanceId, and no track_id is sent.
     */
    public static void trackSimpleOrderSubmit(String orderNo, String procudInfo, String shopId, double priceMoney,
            double helpPrice, double activityFreeMoney, double activityFreeMoney1, double remitPrice,
            String remitMode, String ranking, String save, String appointCode, String activity, String remitDate) {
        trackOrderSubmit(orderNo, procudInfo, "", shopId, priceMoney, helpPrice, activityFreeMoney,
                activityFreeMoney1, 0, 0, remitPrice, remitMode, false, null, ranking, save, appointCode, activity,
                remitDate, "");
    }

    /**
     * Builds the same payload as trackSimpleOrderSubmit and adds serviceTimeStr when
     * couponRemitDate is non-empty. Tracking and flushing sit inside the try here, so a failing
     * put of serviceTimeStr means nothing is sent.
     */
    public static void trackOrderSubmitWithServiceTime(String orderNo, String procudInfo, String shopId,
            double priceMoney, double helpPrice, double activityFreeMoney, double activityFreeMoney1,
            double remitPrice, String remitMode, String ranking, String save, String appointCode,
            String activity, String remitDate, String couponRemitDate) {
        try {
            JSONObject obj = buildOrderSubmitJson(orderNo, procudInfo, "", shopId, priceMoney, helpPrice,
                    activityFreeMoney, activityFreeMoney1, 0, 0, remitPrice, remitMode, false, null, ranking, save,
                    appointCode, activity, remitDate, "");
            if (!TextUtil.isEmpty(couponRemitDate))
                obj.put("serviceTimeStr", couponRemitDate);
            track("orderSubmit", obj);
            //上传
            SensorsDataAPI.sharedInstance().flushSync();
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Like trackSimpleOrderSubmit, but the boolean couponRemitDate sets isDoor2doorPickup and the
     * string fields shift one slot: coveringStoreId is couponid, ranking activityId, save
     * vehicleId, appointCode tid and activity pageInstanceId.
     */
    public static void trackDoorOrderSubmit(String orderNo, String procudInfo, String shopId, double priceMoney,
            double helpPrice, double activityFreeMoney, double activityFreeMoney1, double remitPrice,
            String remitMode, boolean couponRemitDate, String coveringStoreId, String ranking, String save,
            String appointCode, String activity) {
        trackOrderSubmit(orderNo, procudInfo, "", shopId, priceMoney, helpPrice, activityFreeMoney,
                activityFreeMoney1, 0, 0, remitPrice, remitMode, couponRemitDate, null, coveringStoreId, ranking,
                save, appointCode, activity, "");
    }

    /**
     * Here the price parameters line up with their keys, so cutPrice is sent as cutPrice, payPrice
     * as payPrice and so on. After building, exts, combocutprice and cardcutprice are added; a
     * null exts leaves its key out. A failing put is caught, and the event is still sent and
     * flushed.
     */
    public static void trackOrderSubmitWithExts(String orderNo, String orderType, String shopId, String combineType,
            double productPrice, double servicePrice, double expressPrice, double cutPrice,
            double activityCutPrice, double couponCutPrice, double payPrice, double cardCutPrice,
            double comboCutPrice, String maintTireType, boolean isDoor2door, JSONArray maintPackageIds,
            String coupon, String activityId, String vehicleId, String tid, String pageInstanceId, JSONArray exts) {
        JSONObject obj = buildOrderSubmitJson(orderNo, orderType, shopId, combineType, productPrice, servicePrice,
                expressPrice, cutPrice, activityCutPrice, couponCutPrice, payPrice, maintTireType, isDoor2door,
                maintPackageIds, coupon, activityId, vehicleId, tid, pageInstanceId, "");
        try {
            obj.put("exts", exts);
            obj.put("combocutprice", comboCutPrice);
            obj.put("cardcutprice", cardCutPrice);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

        track("orderSubmit", obj);
        //上传
        SensorsDataAPI.sharedInstance().flushSync();
    }

    /**
     * Sends all seven amounts: priceMoney, helpPrice and activityFreeMoney as product, service and
     * express price, activityFreeMoney1 as cutPrice, remitPrice as activityCutPrice,
     * agreementPrice as couponCutPrice and fanxianPrice as payPrice. maintPackageIds is passed
     * through and coveringStoreId becomes couponid.
     */
    public static void trackComboOrderSubmit(String orderNo, String procudInfo, String shopId, String combineType,
            double priceMoney, double helpPrice, double activityFreeMoney, double activityFreeMoney1,
            double remitPrice, double agreementPrice, double fanxianPrice, String remitMode,
            boolean couponRemitDate, JSONArray maintPackageIds, String coveringStoreId, String ranking,
            String save, String appointCode, String activity) {
        trackOrderSubmit(orderNo, procudInfo, shopId, combineType, priceMoney, helpPrice, activityFreeMoney,
                activityFreeMoney1, remitPrice, agreementPrice, fanxianPrice, remitMode, couponRemitDate,
                maintPackageIds, coveringStoreId, ranking, save, appointCode, activity, "");
    }

    /**
     * Like trackSimpleOrderSubmit but with the real shopId and combineType, and couponRemitDate as
     * isDoor2doorPickup. ranking through remitDate fill couponid, activityId, vehicleId, tid and
     * pageInstanceId.
     */
    public static void trackShopOrderSubmit(String orderNo, String procudInfo, String shopId, String combineType,
            double priceMoney, double helpPrice, double activityFreeMoney, double activityFreeMoney1,
            double remitPrice, String remitMode, boolean couponRemitDate, String ranking, String save,
            String appointCode, String activity, String remitDate) {
        trackOrderSubmit(orderNo, procudInfo, shopId, combineType, priceMoney, helpPrice, activityFreeMoney,
                activityFreeMoney1, 0, 0, remitPrice, remitMode, couponRemitDate, null, ranking, save, appointCode,
                activity, remitDate, "");
    }

    /**
     * Identical to trackShopOrderSubmit except that trackId is forwarded, so track_id is sent when
     * it is non-empty.
     */
    public static void trackShopOrderSubmitWithTrackId(String orderNo, String procudInfo, String shopId,
            String combineType, double priceMoney, double helpPrice, double activityFreeMoney,
            double activityFreeMoney1, double remitPrice, String remitMode, boolean couponRemitDate,
            String ranking, String save, String appointCode, String activity, String remitDate, String trackId) {
        trackOrderSubmit(orderNo, procudInfo, shopId, combineType, priceMoney, helpPrice, activityFreeMoney,
                activityFreeMoney1, 0, 0, remitPrice, remitMode, couponRemitDate, null, ranking, save, appointCode,
                activity, remitDate, trackId);
    }

    /**
     * Builds with isDoor2door fixed to false and no track id, then adds payTypestr (empty for a
     * null or empty payType), exts, the two extra cuts, a fixed track_id, the scaled distance and
     * shopTags. Because buildOrderSubmitJson got "", the fixed value is the only track_id this
     * event carries.
     */
    public static void trackOrderSubmitWithShopTags(String orderNo, String orderType, String shopId, String payType,
            String combineType, double productPrice, double servicePrice, double expressPrice, double cutPrice,
            double activityCutPrice, double couponCutPrice, double payPrice, double cardCutPrice,
            double comboCutPrice, String maintTireType, JSONArray maintPackageIds, String coupon,
            String activityId, String vehicleId, String tid, String pageInstanceId, JSONArray exts,
            List<String> shopTags, double distance) {
        JSONObject obj = buildOrderSubmitJson(orderNo, orderType, shopId, combineType, productPrice, servicePrice,
                expressPrice, cutPrice, activityCutPrice, couponCutPrice, payPrice, maintTireType, false,
                maintPackageIds, coupon, activityId, vehicleId, tid, pageInstanceId, "");
        try {
            obj.put("payTypestr", TextUtil.isEmpty(payType) ? "" : payType);
            obj.put("exts", exts);
            obj.put("combocutprice", comboCutPrice);
            obj.put("cardcutprice", cardCutPrice);
            obj.put("track_id", "a1.b561.orderSubmit");
            // Same scaling as the other distance fields: 3.0 gives 3000.0, and zero, negative or
            // NaN give -1.0.
            double meters = 1000.0 * distance;
            obj.put("distance", !(meters > 0.0) ? -1.0 : meters);
            // Same rule as trackPlaceOrder: shopTags is always an array, [] for a null or empty
            // list.
            if (shopTags != null && shopTags.size() > 0)
                obj.put("shopTags", new JSONArray(shopTags));
            else
                obj.put("shopTags", new JSONArray());
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

        // Sent even when a put above failed, because track runs after the catch; flushSync then
        // uploads it at once.
        track("orderSubmit", obj);
        //上传
        SensorsDataAPI.sharedInstance().flushSync();
    }
}
