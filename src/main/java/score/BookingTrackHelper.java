/*
 * Builds analytics events for store, product, appointment and listing interactions and hands each
 * one to EventTracker.track2 under one of three event names: showElement, clickElement or
 * clickListing. Every method fills a fresh JSONObject, mostly passing strings through
 * TextUtil.nullToEmpty, and sends it as the last step inside its try block. A JSONException
 * therefore skips the send and is reported through DTReportAPI instead of reaching the caller. The
 * helpers share no state; the store show, click and waiting methods first turn a distance string
 * into a double, using -1 when it is empty or unparsable.
 */
package score;

import android.text.TextUtils;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.store.StoreDetailBean;
import cn.DorteMex.domain.store.appointment.AppointmentTransportInfo;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookingTrackHelper {

    /**
     * Sends clickElement with the module name under businessLine; null arguments become empty
     * strings rather than dropping their keys.
     */
    public static void trackBusinessClick(String moduleName, String elementId, String trackId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("businessLine", TextUtil.nullToEmpty(moduleName));
            jsonObject.put("elementId", TextUtil.nullToEmpty(elementId));
            jsonObject.put("track_id", TextUtil.nullToEmpty(trackId));
            EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    public static void trackStoreShow(String storeId, String elementId, String track_id, int status, String distance) {
        // -1 marks a missing or unreadable distance: null or "" skips parsing, and text such as
        // "abc" throws, is reported and leaves -1, while "1.5" yields 1.5. In all of these cases
        // the event is still built and sent.
        double d = -1;
        try {
            if (!TextUtils.isEmpty(distance)) {
                d = Double.parseDouble(distance);
            }
        } catch (NumberFormatException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("shopId", TextUtil.nullToEmpty(storeId));
            jsonObject.put("elementId", TextUtil.nullToEmpty(elementId));
            // JSONObject.put rejects NaN and infinite doubles with JSONException, so a distance
            // such as "NaN" or "Infinity" parses without error above but makes the whole event go
            // unsent and be reported below.
            jsonObject.put("distance", d);
            // status is sent as a string, so 3 becomes "3" rather than a JSON number.
            jsonObject.put("status", status + "");
            jsonObject.put("track_id", TextUtil.nullToEmpty(track_id));
            EventTracker.getInstance().track2("showElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Same payload as trackStoreShow, including the -1 distance rule, but sent as clickElement.
     */
    public static void trackStoreClick(String storeId, String elementId, String track_id, int status, String distance) {
        double d = -1;
        try {
            if (!TextUtils.isEmpty(distance)) {
                d = Double.parseDouble(distance);
            }
        } catch (NumberFormatException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("shopId", TextUtil.nullToEmpty(storeId));
            jsonObject.put("elementId", TextUtil.nullToEmpty(elementId));
            jsonObject.put("distance", d);
            jsonObject.put("status", status + "");
            jsonObject.put("track_id", TextUtil.nullToEmpty(track_id));
            EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Store show event that also carries the shop type array and two waiting-install counts taken
     * from the order info.
     */
    public static void trackStoreWaitingShow(String storeId, JSONArray shopType, String elementId, String track_id, String distance, StoreDetailBean.UserOrderInfo info) {
        double d = -1;
        try {
            if (!TextUtils.isEmpty(distance)) {
                d = Double.parseDouble(distance);
            }
        } catch (NumberFormatException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        // A null info is replaced with a default-constructed UserOrderInfo so the count getters
        // below can run; the counts then come from that object's defaults.
        if (info == null) {
            info = new StoreDetailBean.UserOrderInfo();
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("shopId", TextUtil.nullToEmpty(storeId));
            // A null shopType is sent as an empty array, so the key is still present.
            jsonObject.put("shopType", shopType == null ? new JSONArray() : shopType);
            jsonObject.put("elementId", TextUtil.nullToEmpty(elementId));
            jsonObject.put("distance", d);
            // Note the key mapping: the shop-level waiting count goes under itemCount and the
            // overall waiting count under count.
            jsonObject.put("itemCount", info.getShopWaitingInstallCount());
            jsonObject.put("count", info.getWaitingInstallCount());
            jsonObject.put("track_id", TextUtil.nullToEmpty(track_id));
            EventTracker.getInstance().track2("showElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Product show with list price and after-coupon price as JSON numbers; a NaN or infinite price
     * makes put throw, so the event is dropped and reported.
     */
    public static void trackProductShow(String storeId, String elementId, String track_id, String productId, double price, double currentPrice) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("shopId", TextUtil.nullToEmpty(storeId));
            jsonObject.put("elementId", TextUtil.nullToEmpty(elementId));
            jsonObject.put("PID", TextUtil.nullToEmpty(productId));
            jsonObject.put("price", price);
            jsonObject.put("afterCouponPrice", currentPrice);
            jsonObject.put("track_id", TextUtil.nullToEmpty(track_id));
            EventTracker.getInstance().track2("showElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Unlike trackProductShow, the price arrives as a string and is sent unchanged under
     * sellPrice, with null becoming empty.
     */
    public static void trackProductClick(String storeId, String elementId, String track_id, String productId, String price) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("shopId", TextUtil.nullToEmpty(storeId));
            jsonObject.put("elementId", TextUtil.nullToEmpty(elementId));
            jsonObject.put("PID", TextUtil.nullToEmpty(productId));
            jsonObject.put("sellPrice", TextUtil.nullToEmpty(price));
            jsonObject.put("track_id", TextUtil.nullToEmpty(track_id));
            EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Generic show event tagged with a caller-supplied type string.
     */
    public static void trackElementShow(String storeId, String elementId, String type, String track_id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("shopId", TextUtil.nullToEmpty(storeId));
            jsonObject.put("elementId", TextUtil.nullToEmpty(elementId));
            jsonObject.put("type", TextUtil.nullToEmpty(type));
            jsonObject.put("track_id", TextUtil.nullToEmpty(track_id));
            EventTracker.getInstance().track2("showElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    public static void trackClickWithTime(String storeId, String elementId, String track_id, String time) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("shopId", TextUtil.nullToEmpty(storeId));
            jsonObject.put("elementId", TextUtil.nullToEmpty(elementId));
            // time skips nullToEmpty, and JSONObject.put with a null value removes the key, so a
            // null time leaves clickTime out of the event instead of sending an empty string.
            jsonObject.put("clickTime", time);
            jsonObject.put("track_id", TextUtil.nullToEmpty(track_id));
            EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Appointment show event combining order and transport details with list positions. type is
     * put as given, so a null type is left out rather than sent empty. index and itemIndex are
     * doubles, so NaN or infinity aborts the event.
     */
    public static void trackAppointmentShow(String storeId, String elementId, String track_id,
                                            double index, double itemIndex, String
                                                    orderId, AppointmentTransportInfo info,
                                            String type, int itemCount, int waitingCount,
                                            String ext) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("shopId", TextUtil.nullToEmpty(storeId));
            jsonObject.put("elementId", TextUtil.nullToEmpty(elementId));
            jsonObject.put("type", type);
            jsonObject.put("itemCount", itemCount);
            jsonObject.put("count", waitingCount);
            jsonObject.put("ext", TextUtil.nullToEmpty(ext));
            jsonObject.put("orderid", TextUtil.nullToEmpty(orderId));
            // Defaulting info lets the transport getters run on a null argument; the values then
            // come from a default-constructed AppointmentTransportInfo.
            if (info == null) {
                info = new AppointmentTransportInfo();
            }
            jsonObject.put("express_time", TextUtil.nullToEmpty(info.getExpressTime()));
            // The date difference is sent in string form, so 2 becomes "2".
            jsonObject.put("result", info.getArrivedDateDifference() + "");
            List<String> shopTags = info.getOrderTags();
            // A null tag list becomes an empty JSON array, so the shopTags key is still sent.
            if (shopTags == null) {
                shopTags = new ArrayList<>();
            }
            jsonObject.put("shopTags", new JSONArray(shopTags));
            jsonObject.put("index", index);
            jsonObject.put("itemIndex", itemIndex);
            jsonObject.put("track_id", TextUtil.nullToEmpty(track_id));
            EventTracker.getInstance().track2("showElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Listing click; the product id goes out twice, as PID and as itemIdStr.
     */
    public static void trackListingClick(String track_id, String pid, String tab, String pageUrl, String clickArea, PriviRaDetailModel priviRa) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("PID", TextUtil.nullToEmpty(pid));
            jsonObject.put("tab", TextUtil.nullToEmpty(tab));
            jsonObject.put("clickArea", TextUtil.nullToEmpty(clickArea));
            jsonObject.put("itemIdStr", TextUtil.nullToEmpty(pid));
            jsonObject.put("track_id", TextUtil.nullToEmpty(track_id));
            jsonObject.put("pageUrl", TextUtil.nullToEmpty(pageUrl));
            // tid is added only when a PriviRaDetailModel is given; if that model returns a null
            // TID, an empty string is sent.
            if (priviRa != null) {
                jsonObject.put("tid", TextUtil.nullToEmpty(priviRa.getTID()));
            }
            EventTracker.getInstance().track2("clickListing", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Listing click for a coupon item, adding couponid to the fields that trackListingClick sends.
     */
    public static void trackCouponListingClick(String track_id, String pid, String tab, String pageUrl, String clickArea, String couponId, String activityId, String ext, PriviRaDetailModel priviRa) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("PID", TextUtil.nullToEmpty(pid));
            jsonObject.put("couponid", TextUtil.nullToEmpty(couponId));
            jsonObject.put("tab", TextUtil.nullToEmpty(tab));
            jsonObject.put("clickArea", TextUtil.nullToEmpty(clickArea));
            jsonObject.put("itemIdStr", TextUtil.nullToEmpty(pid));
            jsonObject.put("track_id", TextUtil.nullToEmpty(track_id));
            jsonObject.put("pageUrl", TextUtil.nullToEmpty(pageUrl));
            if (priviRa != null) {
                jsonObject.put("tid", TextUtil.nullToEmpty(priviRa.getTID()));
            }
            // activityId and ext are optional: values that TextUtil.isBlankText judges blank leave
            // their keys out entirely instead of sending empty strings.
            if (!TextUtil.isBlankText(activityId)) {
                jsonObject.put("activityId", activityId);
            }
            if (!TextUtil.isBlankText(ext)) {
                jsonObject.put("ext", TextUtil.nullToEmpty(ext));
            }
            EventTracker.getInstance().track2("clickListing", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Click on a beauty product of the store detail list: the listing-click fields of
     * trackListingClick plus the product's label list, sales promotion and sales list, each sent
     * only when not blank.
     */
    public static void trackBeautyClick(String track_id, String pid, String tab, String pageUrl, String clickArea,
                                        String labelList, String salesPromo, String slsList, PriviRaDetailModel priviRa) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The base fields match trackListingClick exactly, including the duplicated product
            // id.
            jsonObject.put("PID", TextUtil.nullToEmpty(pid));
            jsonObject.put("tab", TextUtil.nullToEmpty(tab));
            jsonObject.put("clickArea", TextUtil.nullToEmpty(clickArea));
            jsonObject.put("itemIdStr", TextUtil.nullToEmpty(pid));
            jsonObject.put("track_id", TextUtil.nullToEmpty(track_id));
            jsonObject.put("pageUrl", TextUtil.nullToEmpty(pageUrl));
            if (priviRa != null) {
                jsonObject.put("tid", TextUtil.nullToEmpty(priviRa.getTID()));
            }
            if (!TextUtil.isBlankText(labelList)) {
                jsonObject.put("labelList", labelList);
            }
            if (!TextUtil.isBlankText(salesPromo)) {
                jsonObject.put("salesPromo", salesPromo);
            }
            if (!TextUtil.isBlankText(slsList)) {
                jsonObject.put("slsList", slsList);
            }
            EventTracker.getInstance().track2("clickListing", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }
}
