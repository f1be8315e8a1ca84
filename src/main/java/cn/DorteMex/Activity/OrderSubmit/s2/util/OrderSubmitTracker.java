/*
 * Builds analytics payloads for the order-submit flow and passes them to several tracking
 * channels. EventTracker.logEvent receives named events such as showElement, clickElement,
 * keyNode, orderSubmit and checkoutWithoutShop. TrackingHelper receives show and click element
 * events, SensorsDataAPI receives per-view properties, and EventTracker2 and TuHuLog receive page
 * events. Checkout events pass through the private trackCheckout, whose public overloads fill the
 * arrays they don't carry with null. Order-submit events are built by buildOrderSubmitParams, then
 * logged and flushed by submitOrderEvent. Most methods catch and print their own exceptions, so a
 * tracking failure there does not reach the caller.
 */
package cn.DorteMex.Activity.OrderSubmit.s2.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderSubmit.bean.OrderInfoSuccessAds;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.EventTracker2;
import cn.DorteMex.util.TrackingHelper;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.baseutility.util.LocationUtil;
import cn.DorteMex.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import cn.DorteMex.util.TuHuLog;

/**
 * Has only static methods and no fields, so there is no shared state except the AppConfig flag set
 * in trackOrderSubmitPage.
 */
public class OrderSubmitTracker {

    /**
     * Reports the tire-cannot-install toast as a showElement event with the vehicle's details. The
     * int numbers is written under the key shopId.
     */
    public static void trackTireCannotInstall(String PID, int numbers, PriviRaDetailModel priviRa) {
        // A blank PID or a missing vehicle model means there is nothing to describe, so no event
        // is sent.
        if (CarTextUtils.isEmpty(PID) || priviRa == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("PID", PID);
            jsonObject.put("shopId", numbers);
            // JSONObject.put overwrites an existing key, so the carYear and carBrand written
            // further down are the values that get sent. For carBrand, that is the value that may
            // have been split from the car name.
            jsonObject.put("carYear", priviRa.getNian());
            jsonObject.put("carBrand", priviRa.getBrand());
            // carType and carBrand both start as the full car name. The brand keeps that full name
            // unless the split below succeeds.
            String carType = CarTextUtils.getCarName(priviRa);
            String carBrand = CarTextUtils.getCarName(priviRa);
            String carModel = "";
            if (!TextUtils.isEmpty(carType)) {
                if (carType.contains("-")) {
                    String[] arr = carType.split("-");
                    // Only a name with exactly one hyphen is split. "A-B" gives carBrand "A" and
                    // carSeries "B". "A-B-C" splits into three parts, so the brand stays "A-B-C"
                    // and the series stays empty.
                    if (arr.length == 2) {
                        carBrand = arr[0];
                        carModel = arr[1];
                    }
                }
            }
            jsonObject.put("carID", priviRa.getPKID());
            jsonObject.put("carYear", priviRa.getNian());
            jsonObject.put("carBrand", carBrand);
            jsonObject.put("carSeries", carModel);
            jsonObject.put("vehicleId", priviRa.getVehicleID());
            jsonObject.put("carEnginType", priviRa.getLiYangName());
            jsonObject.put("carDisplacement", priviRa.getPaiLiang());
            jsonObject.put("elementId", "placeOrder_tire_cannotinstall_toast");
            EventTracker.getInstance().logEvent("showElement", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches track_id, plus action when it is non-empty, as Sensors view properties, then tags
     * the view with label as its view ID.
     */
    public static void setViewTrackInfo(View view, String label, String trackId, String action) {
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("track_id", trackId);
            if (!TextUtils.isEmpty(action)) {
                jsonobject.put("action", action);
            }
            SensorsDataAPI.sharedInstance().setViewProperties(view, jsonobject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This sits outside the try, so the view ID is set even when building or attaching the
        // properties failed.
        SensorsDataAPI.sharedInstance().setViewID(view, label);
    }

    /**
     * Sends a TrackingHelper showElement event for label with only a track_id property.
     */
    public static void trackWithTrackId(String label, String trackId) {
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("track_id", trackId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The send happens after the catch, so a failed put still sends the event with whatever
        // the object holds.
        TrackingHelper.sendShowElement(label, jsonobject);
    }

    /**
     * Sends a TrackingHelper clickElement event for label carrying the action. Here the send is
     * inside the try, so a put failure drops the event.
     */
    public static void trackEventAction(String label, String action) {
        try {
            JSONObject json = new JSONObject();
            json.put("action", action);
            TrackingHelper.sendClickElement(label, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the common sink for the checkout and order-submit payloads. It has no exception
     * handling of its own, so callers wrap it or accept that it may throw.
     */
    public static void trackEvent(String eventName, JSONObject params) {
        EventTracker.getInstance().logEvent(eventName, params);
    }

    /**
     * A null params throws, because toString is called on it.
     */
    public static void trackPageEvent(Context context, com.alibaba.fastjson.JSONObject params, String module, String pageID, String pageName) {
        // The arguments are passed in the order pageID, pageName, module, which differs from this
        // method's parameter order. Keep that in mind when adding parameters.
        EventTracker2.getInstance()
                .sendRawEvent(context, pageID, pageName, module, params.toString());
    }

    /**
     * Logs clickElement with the element id, the action and whether the element is required. The
     * required flag is always present as a boolean.
     */
    public static void trackRequiredElementClick(String elementId, boolean isRequired, String action) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("elementId", elementId);
            jsonObject.put("action", action);
            jsonObject.put("isRequired", isRequired);
            EventTracker.getInstance().logEvent("clickElement", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The show counterpart of trackRequiredElementClick. It sends the same keys but no action.
     */
    public static void trackRequiredElementShow(String elementId, boolean isRequired) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("elementId", elementId);
            jsonObject.put("isRequired", isRequired);
            EventTracker.getInstance().logEvent("showElement", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs showElement for elementId. content is added only when CarTextUtils reports it
     * non-empty, so a blank content leaves the key out instead of sending an empty value.
     */
    public static void trackElementShow(String elementId, String content) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (!CarTextUtils.isEmpty(content)) {
                jsonObject.put("content", content);
            }
            jsonObject.put("elementId", elementId);
            EventTracker.getInstance().logEvent("showElement", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs with trackLocationInitAction. Both use the element id placeOrder_location_init, this
     * one for the show and that one for the click.
     */
    public static void trackLocationInit(String orderType) {
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("orderType", orderType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs after the catch, so the show event goes out even if putting orderType failed.
        TrackingHelper.sendShowElement("placeOrder_location_init", jsonobject);
    }

    /**
     * Shared builder for the checkout-style events, which the public trackCheckoutWith* overloads
     * reach. The event name is identifier. Each array parameter is added only when non-null, which
     * lets the overloads pass null for data they don't carry.
     */
    private static void trackCheckout(BaseRxActivity activity, String red, String identifier,
                          String orderTypeString,
                          String serviceCombo,
                          String defaultShopId,
                          String shopId,
                          double distance,
                          double defaultShopDistance,
                          String province,
                          String city,
                          JSONArray optionalServicePids,
                          JSONArray optionalPids,
                          JSONArray servicePids,
                          JSONArray pids,
                          JSONArray pidTags,
                          JSONArray activityPidPrice,
                          JSONArray pidPrices,
                          JSONArray servicePidsPrice,
                          String itemCount, String trackId,
                          String orderId) {
        // A null activity stops the event here, before the activity is needed for the province and
        // city lookups below.
        if (null == activity) {
            return;
        }
        try {
            // A null orderTypeString makes the first equals call throw. The catch at the end
            // swallows it, so nothing is logged.
            JSONObject jsonObject = new JSONObject();
            // Map the order type code to its display name
            if (orderTypeString.equals("BaoYangPackages")) {
                orderTypeString = "保养套餐";
            } else if (orderTypeString.equals("fastRepair")) {
                orderTypeString = "快修";
            } else if (orderTypeString.equals("BaoYang")) {
                orderTypeString = "保养";
            } else if (orderTypeString.equals("ChePing")) {
                orderTypeString = "车品";
            } else if (orderTypeString.equals("Battery")) {
                orderTypeString = "蓄电池";
            } else if (orderTypeString.equals("Tires")) {
                // The Tires code is split further by red. "LunGu" in any case gets the same label
                // as the LunGu order type, and any other value, null included, gets the tire
                // label.
                if ("LunGu".equalsIgnoreCase(red)) {
                    orderTypeString = "轮毂";
                } else {
                    orderTypeString = "轮胎";
                }
            } else if (orderTypeString.equals("LunGu")) {
                orderTypeString = "轮毂";
            } else if (orderTypeString.equals("painting")) {
                orderTypeString = "喷漆";
            } else if (orderTypeString.equals("TiresPreSale")) {
                orderTypeString = "轮胎预售";
            } else if (orderTypeString.equals("ChePinPreSale")) {
                orderTypeString = "车品预售";
            }
            jsonObject.put("orderType", orderTypeString);
            // If either coordinate is empty, latLng is sent as an empty string. Otherwise latitude
            // and longitude are joined by a comma, e.g. "31.2,121.4".
            if (CarTextUtils.isEmpty(LocationHelper.getLongitude())
                    || CarTextUtils.isEmpty(LocationHelper.getLatitude())) {
                jsonObject.put("latLng", "");
            } else {
                jsonObject.put("latLng", LocationHelper.getLatitude() + "," + LocationUtil
                        .getLongitude());
            }
            jsonObject.put("defaultShopId", CarTextUtils.emptyIfNull(defaultShopId));
            // A shopId that CarTextUtils.parseInt turns into 0, such as "0", is sent as an empty
            // string instead of a zero id.
            jsonObject.put("shopId",
                    CarTextUtils.parseInt(shopId) == 0 ?
                            "" : CarTextUtils.emptyIfNull(shopId));
            // Both distances are scaled by 1000 before sending, and a non-positive result is sent
            // as -1. A defaultShopDistance of 1.25 is sent as 1250.0, and one of 0 is sent as -1.
            double m = defaultShopDistance * 1000;
            jsonObject.put("defaultShopDistance", m > 0 ? m : -1);
            double n = distance * 1000;
            jsonObject.put("distance", n > 0 ? n : -1);
            String address = province;
            // When the caller passes no province, it falls back to LocationUtil2 with "" as the
            // default. The city below is handled the same way.
            if (CarTextUtils.isEmpty(address)) {
                address =
                        LocationUtil2.getProvince(activity, "");
            }
            jsonObject.put("province", address);
            String cityValue = city;
            if (CarTextUtils.isEmpty(cityValue)) {
                cityValue =
                        LocationUtil2.getCity(activity, "");
            }
            jsonObject.put("city", cityValue);
            jsonObject.put("combineType", CarTextUtils.emptyIfNull(serviceCombo));
            if (null != optionalServicePids) {
                jsonObject.put("optionalServicePids", optionalServicePids);
            }
            if (null != optionalPids) {
                jsonObject.put("optionalPids", optionalPids);
            }
            if (null != servicePids) {
                jsonObject.put("servicePids", servicePids);
            }
            if (null != pids) {
                jsonObject.put("pids", pids);
            }
            if (null != pidTags) {
                jsonObject.put("pidTags", pidTags);
            }
            if (null != activityPidPrice) {
                jsonObject.put("activityPidPrices", activityPidPrice);
            }
            if (null != pidPrices) {
                jsonObject.put("pidPrices", pidPrices);
            }
            if (null != servicePidsPrice) {
                jsonObject.put("servicePidPrices", servicePidsPrice);
            }
            // itemCount, track_id and orderid are added only when non-empty. Every overload except
            // trackCheckoutWithItems passes null for all three, so those events never carry them.
            if (!TextUtils.isEmpty(itemCount)) {
                jsonObject.put("itemCount", itemCount);
            }
            if (!TextUtils.isEmpty(trackId)) {
                jsonObject.put("track_id", trackId);
            }

            if (!TextUtils.isEmpty(orderId)) {
                jsonObject.put("orderid", orderId);
            }
            // isNRTU is always true. The same flag is set in both order-submit builders.
            jsonObject.put("isNRTU", true);
            trackEvent(identifier, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Show event for the placeOrder_switch_city element. trackSwitchCityAction sends the matching
     * click.
     */
    public static void trackSwitchCity(String orderType) {
        JSONObject object = new JSONObject();
        try {
            object.put("orderType", orderType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Like trackLocationInit, this sends after the catch, so a failed put still produces an
        // event.
        TrackingHelper.sendShowElement("placeOrder_switch_city", object);
    }

    /**
     * Show event for the placeOrder_tire_chaozhigou element with only the content.
     */
    public static void trackValueBuyShow(String content) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content", content);
            jsonObject.put("elementId", "placeOrder_tire_chaozhigou");
            EventTracker.getInstance().logEvent("showElement", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same element as trackValueBuyShow. The int type is sent under the key count, alongside the
     * pid.
     */
    public static void trackValueBuyShowWithPid(String content, int type, String pid) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content", content);
            jsonObject.put("count", type);
            jsonObject.put("pid", pid);
            jsonObject.put("elementId", "placeOrder_tire_chaozhigou");
            EventTracker.getInstance().logEvent("showElement", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a keyNode event describing a step of order submission and its error code and message.
     */
    public static void trackKeyNode(int errCode, String orderType, String nodeName, JSONObject param,
                         String errMessage) {
        // These error codes are not reported
        if (errCode == 30001 || errCode == 30002 ||
                errCode == 30003 || errCode == 30040) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderType", orderType);
            jsonObject.put("nodeName", nodeName);
            // param is sent as its JSON text, not as a nested object, so the data value is always
            // a string when a param is given.
            jsonObject.put("data", null == param ? null : param.toString());
            jsonObject.put("errCode", errCode);
            jsonObject.put("errMessage", errMessage);
            EventTracker.getInstance().logEvent("keyNode", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same keyNode payload as trackKeyNode, but there is no error-code filter, and data arrives as
     * a ready-made string.
     */
    public static void trackKeyNodeData(int errcode, String orderType, String nodeName, String data,
                         String errmessage) {
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("orderType", orderType);
            jsonobject.put("nodeName", nodeName);
            jsonobject.put("data", data);
            jsonobject.put("errCode", errcode);
            jsonobject.put("errMessage", errmessage);
            EventTracker.getInstance().logEvent("keyNode", jsonobject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports an ad on the order-success screen under the event name the caller chooses. adFrom
     * decides which ad fields are read.
     */
    public static void trackOrderSuccessAd(OrderInfoSuccessAds  infoSuccessAds, String adFrom, String eventName) {
        if (null == infoSuccessAds) {
            return;
        }
        try {
            // bannerId is never reassigned, so it is always sent as an empty string.
            String bannerId = "";
            String placeId = "";
            String content = "";
            String clickUrl = "";

            // The two checks are independent ifs. adFrom can match at most one of them. Any other
            // adFrom, null included, sends empty placeId, content and clickUrl.
            if ("textAds".equals(adFrom)) {// 文字广告
                placeId = "order_text";
                // For text ads, the icon URL is what goes into content. MyCenterUtil.nullToEmpty
                // keeps each value a string.
                content = MyCenterUtil.nullToEmpty(infoSuccessAds
                        .getTextAdsIconUrl());
                clickUrl = MyCenterUtil.nullToEmpty(infoSuccessAds.getTextAdsRoute());
            }
            if ("imageAds".equals(adFrom)) {// 图片广告
                placeId = "order_image";
                content = MyCenterUtil.nullToEmpty(infoSuccessAds.getImageAds());
                clickUrl = MyCenterUtil.nullToEmpty(infoSuccessAds.getImageAdsRoute());
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("bannerId", bannerId);
            jsonObject.put("placeId", placeId);
            jsonObject.put("content", content);
            jsonObject.put("clickUrl", clickUrl);
            // itemIndex is fixed at 0, because this reports a single ad slot.
            jsonObject.put("itemIndex", 0);

            EventTracker.getInstance().logEvent(eventName, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets orderType as a Sensors view property. With an empty orderType, an empty property object
     * is still attached to the view.
     */
    public static void setOrderTypeViewProperties(View view, String orderType) {
        try {
            JSONObject jsonobject = new JSONObject();
            if (!CarTextUtils.isEmpty(orderType)) {
                jsonobject.put("orderType", orderType);
            }
            SensorsDataAPI.sharedInstance().setViewProperties(view, jsonobject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like setOrderTypeViewProperties, but it also attaches installationtime under the key content
     * when it is non-empty.
     */
    public static void setOrderViewProperties(View view, String orderType, String installationtime) {
        try {
            JSONObject jsonobject = new JSONObject();
            if (!CarTextUtils.isEmpty(orderType)) {
                jsonobject.put("orderType", orderType);
            }
            if (!CarTextUtils.isEmpty(installationtime)) {
                jsonobject.put("content", installationtime);
            }

            SensorsDataAPI.sharedInstance().setViewProperties(view, jsonobject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The click counterpart of trackLocationInit. It sends orderType and action after the catch,
     * so a put failure still sends the event.
     */
    public static void trackLocationInitAction(String orderType, String action) {
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("orderType", orderType);
            jsonobject.put("action", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TrackingHelper.sendClickElement("placeOrder_location_init", jsonobject);
    }

    /**
     * The click counterpart of trackSwitchCity. It is built the same way as
     * trackLocationInitAction.
     */
    public static void trackSwitchCityAction(String orderType, String action) {
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("orderType", orderType);
            jsonobject.put("action", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TrackingHelper.sendClickElement("placeOrder_switch_city", jsonobject);
    }

    /**
     * Logs clickElement with label as the elementId and the order type.
     */
    public static void trackElementClick(String label, String orderType) {
        try {
            JSONObject json = new JSONObject();
            json.put("orderType", orderType);
            json.put("elementId", label);
            EventTracker.getInstance().logEvent("clickElement", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Click event for placeOrder_tire_chaozhigou, which trackValueBuyShow shows.
     */
    public static void trackValueBuyClick(String content, String action) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content", content);
            jsonObject.put("action", action);
            jsonObject.put("elementId", "placeOrder_tire_chaozhigou");
            EventTracker.getInstance().logEvent("clickElement", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as trackValueBuyClick, plus the int type sent under count to match
     * trackValueBuyShowWithPid.
     */
    public static void trackValueBuyClickWithCount(String content, String action, int type) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content", content);
            jsonObject.put("action", action);
            jsonObject.put("count", type);
            jsonObject.put("elementId", "placeOrder_tire_chaozhigou");
            EventTracker.getInstance().logEvent("clickElement", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs checkoutWithoutShop when an order is checked out before a shop is chosen. Product IDs
     * come from the goods list and service IDs from the package id list.
     */
    public static void trackCheckoutWithoutShop(Context context, List<GoodsInfo> goodsInfoList,
                         String red, String orderType,
                         String activityId,
                         List<String> maintPackageIds) {
        try {
            JSONObject jsonobject = new JSONObject();
            String province =
                    LocationUtil2.getProvince(context, "");
            String city = LocationUtil2.getCity(context,
                    "");
            // If either value from LocationUtil2 is empty, both province and city are replaced
            // with LocationHelper's values. This keeps the pair from mixing the two sources.
            if (CarTextUtils.isEmpty(province) || CarTextUtils.isEmpty
                    (city)) {
                province = LocationHelper.getProvince();
                city = LocationHelper.getCity();
            }
            jsonobject.put("pageUrl", "/placeOrder");
            // A null orderType throws here, and the catch drops the event. This mapping has no
            // fastRepair entry, so that code is sent unchanged.
            if (orderType.equals("BaoYangPackages")) {
                orderType = "保养套餐";
            } else if (orderType.equals("BaoYang")) {
                orderType = "保养";
            } else if (orderType.equals("ChePing")) {
                orderType = "车品";
            } else if (orderType.equals("Battery")) {
                orderType = "蓄电池";
            } else if (orderType.equals("Tires")) {
                if ("LunGu".equalsIgnoreCase(red)) {
                    orderType = "轮毂";
                } else {
                    orderType = "轮胎";
                }
            } else if (orderType.equals("LunGu")) {
                orderType = "轮毂";
            } else if (orderType.equals("painting")) {
                orderType = "喷漆";
            } else if (orderType.equals("TiresPreSale")) {
                orderType = "轮胎预售";
            } else if (orderType.equals("ChePinPreSale")) {
                orderType = "车品预售";
            }
            jsonobject.put("orderType", orderType);

            JSONArray pidlist = new JSONArray();
            if (goodsInfoList != null && !goodsInfoList.isEmpty()) {
                int pidListSize = goodsInfoList.size();
                for (int i = 0; i < pidListSize; i++) {
                    // When a variant is present, the pid becomes product and variant joined by
                    // "|". "P1" and "V2" give "P1|V2". A product ID that already contains "|",
                    // such as "P1|", is concatenated directly, giving "P1|V2" as well.
                    if (!CarTextUtils.isEmpty(goodsInfoList.get(i).getVariantID())) {
                        if (goodsInfoList.get(i).getProductID().indexOf("|")
                                != -1) {
                            pidlist.put(goodsInfoList.get(i).getProductID() +
                                    goodsInfoList.get(i).getVariantID());
                        } else {
                            pidlist.put(goodsInfoList.get(i).getProductID() +
                                    "|" +
                                    goodsInfoList.get(i).getVariantID());
                        }
                    } else {
                        // With no variant, the product ID is sent as-is.
                        pidlist.put(goodsInfoList.get(i).getProductID());
                    }
                }
            }
            // pids and servicePids are always present. They are sent as empty arrays when the
            // lists are null or empty.
            jsonobject.put("pids", pidlist);

            JSONArray servicelist = new JSONArray();
            if (maintPackageIds != null && !maintPackageIds.isEmpty()) {
                int maintPackageIdslistSize = maintPackageIds.size();
                for (int i = 0; i < maintPackageIdslistSize; i++) {
                    servicelist.put(maintPackageIds.get(i));
                }
            }
            jsonobject.put("servicePids", servicelist);

            // activityId, province and city pass through emptyIfNull, so those keys are present
            // even when their values are missing.
            jsonobject.put("activityId", CarTextUtils.emptyIfNull(activityId));
            jsonobject.put("province", CarTextUtils.emptyIfNull(province));
            jsonobject.put("city", CarTextUtils.emptyIfNull(city));
            if (CarTextUtils.isEmpty(LocationHelper.getLongitude())
                    || CarTextUtils.isEmpty(LocationHelper.getLatitude())) {
                jsonobject.put("latLng", "");
            } else {
                jsonobject.put("latLng", LocationHelper.getLatitude() + "," + LocationUtil
                        .getLongitude());
            }
            trackEvent("checkoutWithoutShop", jsonobject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same checkoutWithoutShop event as trackCheckoutWithoutShop. Here the caller
     * supplies the pid array, province and city ready-made, with no location fallback, and may add
     * a track_id.
     */
    public static void trackCheckoutWithoutShopPids(Context context, JSONArray jsonArray,
                         String red, String orderType,
                         String city,
                         String province, String trackId) {
        try {
            JSONObject jsonobject = new JSONObject();
            jsonobject.put("pageUrl", "/placeOrder");
            // This order type mapping matches the one in trackCheckoutWithoutShop, with the same
            // null behaviour and no fastRepair entry.
            if (orderType.equals("BaoYangPackages")) {
                orderType = "保养套餐";
            } else if (orderType.equals("BaoYang")) {
                orderType = "保养";
            } else if (orderType.equals("ChePing")) {
                orderType = "车品";
            } else if (orderType.equals("Battery")) {
                orderType = "蓄电池";
            } else if (orderType.equals("Tires")) {
                if ("LunGu".equalsIgnoreCase(red)) {
                    orderType = "轮毂";
                } else {
                    orderType = "轮胎";
                }
            } else if (orderType.equals("LunGu")) {
                orderType = "轮毂";
            } else if (orderType.equals("painting")) {
                orderType = "喷漆";
            } else if (orderType.equals("TiresPreSale")) {
                orderType = "轮胎预售";
            } else if (orderType.equals("ChePinPreSale")) {
                orderType = "车品预售";
            }
            jsonobject.put("orderType", orderType);

            jsonobject.put("pids", jsonArray);

            // province and city are put as given. Unlike the other checkout builders, they are not
            // passed through emptyIfNull.
            jsonobject.put("province", province);
            jsonobject.put("city", city);

            if (CarTextUtils.isEmpty(LocationHelper.getLongitude())
                    || CarTextUtils.isEmpty(LocationHelper.getLatitude())) {
                jsonobject.put("latLng", "");
            } else {
                jsonobject.put("latLng", LocationHelper.getLatitude() + "," + LocationUtil
                        .getLongitude());
            }
            if (!TextUtils.isEmpty(trackId)) {
                jsonobject.put("track_id", trackId);
            }
            trackEvent("checkoutWithoutShop", jsonobject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs an order-success page view through TuHuLog with fixed source and target page names. It
     * needs a context and a non-empty orderId, otherwise it returns silently.
     */
    public static void trackOrderSuccessPage(Context context, String label, String scence, String action, String orderId) {
        if (context == null) {
            return;
        }
        if (CarTextUtils.isEmpty(orderId)) {
            return;
        }
        // scence is stored under the key location. The fastjson object is serialized with
        // JSON.toJSONString when logged. There is no try here, so a logging failure reaches the
        // caller.
        com.alibaba.fastjson.JSONObject jsonObject = StringUtils.jsonObjectOf("orderId", orderId, "location", scence);
        if (!TextUtils.isEmpty(action)) {
            jsonObject.put("action", action);
        }
        TuHuLog.getInstance().logPage(context, "PreviousClassName", "OrderInfoSuccess", label, JSON.toJSONString(jsonObject));
    }

    /**
     * Reports the submitted order as a page event under the OrderSubmit module. It uses a fastjson
     * object, because trackPageEvent takes that type.
     */
    public static void trackOrderSubmitPage(BaseRxActivity activity,
                         String orderId,
                         String orderNo,
                         int payType,
                         String shopId,
                         String orderTypeStr,
                         String price,
                         String tId,
                         String metType,
                         String maintTireType,
                         String pageID, String pageName) {
        try {
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            jsonObject.put("orderId", orderId);
            jsonObject.put("orderNO", orderNo);
            jsonObject.put("PayType", payType);
            jsonObject.put("ShopId", shopId);
            jsonObject.put("OrderType", orderTypeStr);
            jsonObject.put("Price", price);
            // Latitude and Longitude are sent as the raw LocationHelper values, not as the
            // combined latLng string the other builders use.
            jsonObject.put("Latitude", LocationHelper.getLatitude());
            jsonObject.put("Longitude",
                    LocationHelper.getLongitude());
            if (!CarTextUtils.isEmpty(tId)) {
                jsonObject.put("YouhuiQuan", tId);
            }
            if (!CarTextUtils.isEmpty(maintTireType)) {
                jsonObject.put("MaintTireType", maintTireType);
            }
            // orderTime is always sent empty, and metType is sent under AddressType.
            jsonObject.put("orderTime", "");
            jsonObject.put("AddressType", metType);
            // This global flag is set before the page event is sent. It stays true even if sending
            // throws and the catch swallows the error.
            AppConfig.orderSubmitted = true;
            // trackPageEvent sends params.toString(), so the payload reaches trackPage as the
            // JSON object's text.
            trackPageEvent(activity, jsonObject, "OrderSubmit", pageID, pageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The only checkout overload that forwards itemCount, trackId and orderId. It sends
     * combineType as "" and leaves the optional, tag and activity-price arrays out.
     */
    public static void trackCheckoutWithItems(BaseRxActivity activity, String red, String identifier, String orderTypeString,
                         String defaultShopId,
                         String shopId,
                         double distance,
                         double defaultShopDistance,
                         String province,
                         String city,
                         JSONArray servicePids,
                         JSONArray pids,
                         JSONArray pidPrices,
                         JSONArray servicePidsPrice,
                         String itemCount, String trackId
            , String orderId) {
        trackCheckout(activity, red, identifier, orderTypeString, "", defaultShopId,
                shopId,
                distance, defaultShopDistance, province, city, null, null,
                servicePids,
                pids, null, null, pidPrices, servicePidsPrice,
                itemCount, trackId, orderId);
    }

    /**
     * Sends prices only. All product, service, optional and tag arrays are null, so none of them
     * appear in the event.
     */
    public static void trackCheckoutWithPrices(BaseRxActivity activity, String red, String identifier, String orderTypeString, String serviceCombo, String defaultShopId, String shopId
            , double distance, double defaultShopDistance, String province, String city, JSONArray pidPrices, JSONArray servicePidsPrice) {
        trackCheckout(activity, red, identifier, orderTypeString, serviceCombo,
                defaultShopId, shopId, distance, defaultShopDistance,
                province, city, null, null, null, null, null,
                null, pidPrices, servicePidsPrice,
                null, null, null);
    }

    /**
     * Adds the optional pid arrays to the product, service and price arrays. Tags, activity
     * prices, itemCount, track_id and orderid are omitted.
     */
    public static void trackCheckoutWithOptional(BaseRxActivity activity, String red, String identifier, String orderTypeString
            , String serviceCombo, String defaultShopId, String shopId, double distance, double defaultShopDistance, String province, String city,
                         JSONArray optionalServicePids, JSONArray optionalPids, JSONArray servicePids, JSONArray pids, JSONArray pidPrices, JSONArray servicePidsPrice) {
        trackCheckout(activity, red, identifier, orderTypeString, serviceCombo,
                defaultShopId, shopId, distance, defaultShopDistance,
                province, city, optionalServicePids, optionalPids,
                servicePids,
                pids, null, null, pidPrices, servicePidsPrice,
                null, null, null);
    }

    /**
     * Like trackCheckoutWithOptional, plus pidTags.
     */
    public static void trackCheckoutWithTags(BaseRxActivity activity, String red, String identifier, String orderTypeString, String serviceCombo, String defaultShopId, String shopId
            , double distance, double defaultShopDistance, String province, String city, JSONArray optionalServicePids, JSONArray optionalPids, JSONArray servicePids, JSONArray pids, JSONArray pidTags
            , JSONArray pidPrices, JSONArray servicePidsPrice) {
        trackCheckout(activity, red, identifier, orderTypeString, serviceCombo,
                defaultShopId, shopId, distance, defaultShopDistance,
                province, city, optionalServicePids, optionalPids,
                servicePids,
                pids, pidTags, null, pidPrices, servicePidsPrice,
                null, null, null);
    }

    /**
     * The fullest array set. It adds activityPidPrice, which is sent under activityPidPrices, on
     * top of the tags overload.
     */
    public static void trackCheckoutWithActivityPrices(BaseRxActivity activity, String red, String identifier, String orderTypeString, String serviceCombo, String defaultShopId, String shopId
            , double distance, double defaultShopDistance, String province, String city, JSONArray optionalServicePids, JSONArray optionalPids, JSONArray servicePids, JSONArray pids
            , JSONArray pidTags, JSONArray activityPidPrice, JSONArray pidPrices, JSONArray servicePidsPrice) {
        trackCheckout(activity, red, identifier, orderTypeString, serviceCombo,
                defaultShopId, shopId, distance, defaultShopDistance,
                province, city, optionalServicePids, optionalPids,
                servicePids,
                pids, pidTags, activityPidPrice, pidPrices, servicePidsPrice
                , null, null, null);
    }

    /**
     * Sends orderSubmit with an empty shopId, both extra cut prices at 0, no door-to-door pickup
     * and no package IDs.
     */
    public static void trackOrderSubmit(String orderId, String orderType, String combineType, double productPrice, double servicePrice, double expressPrice, double cutPrice, double payPrice
            , String metType, String couponid, String activityId, String vehicleId, String tid, String pageID) {
        submitOrderEvent(orderId, orderType, "", combineType, productPrice, servicePrice
                , expressPrice, cutPrice, 0, 0, payPrice
                , metType, false, null, couponid, activityId, vehicleId, tid, pageID);
    }

    /**
     * Builds the payload itself instead of using submitOrderEvent, so it can add serviceTimeStr
     * before logging. It then flushes exactly as submitOrderEvent does.
     */
    public static void trackOrderSubmitWithServiceTime(String orderId,
                         String orderType,
                         String combineType,
                         double productPrice,
                         double servicePrice,
                         double expressPrice,
                         double cutPrice,
                         double payPrice,
                         String metType,
                         String couponid,
                         String activityId, String vehicleId, String tid, String pageID, String codeStr) {
        try {
            // shopId "", promotion 0, couponcutprice 0, door-to-door false and null package IDs
            // are the same defaults trackOrderSubmit uses.
            JSONObject jsonobject = buildOrderSubmitParams(orderId, orderType, "", combineType, productPrice, servicePrice, expressPrice, cutPrice, 0, 0, payPrice, metType, false, null, couponid, activityId, vehicleId
                    , tid, pageID);
            if (!CarTextUtils.isEmpty(codeStr)) {
                jsonobject.put("serviceTimeStr", codeStr);
            }
            trackEvent("orderSubmit", jsonobject);
            SensorsDataAPI.sharedInstance().flushSync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as trackOrderSubmit, but the caller's door-to-door status is sent as isDoor2doorPickup.
     */
    public static void trackOrderSubmitDoor2Door(String orderId, String orderType, String combineType, double productPrice, double servicePrice, double expressPrice, double cutPrice, double payPrice
            , String metType, boolean isDoor2DoorStatus, String couponid, String activityId, String vehicleId, String tid, String pageID) {
        submitOrderEvent(orderId, orderType, "", combineType, productPrice, servicePrice
                , expressPrice, cutPrice, 0, 0, payPrice
                , metType, isDoor2DoorStatus, null, couponid, activityId, vehicleId, tid, pageID);
    }

    /**
     * The only overload that forwards promotion, couponcutprice and maintPackageIds. They are sent
     * as activityCutPrice, couponCutPrice and maintPackageIds.
     */
    public static void trackOrderSubmitWithPackages(String orderId, String orderType, String shopId, String combineType, double productPrice, double servicePrice, double expressPrice
            , double cutPrice, double promotion, double couponcutprice, double payPrice, String metType,
                         boolean isDoor2DoorStatus, JSONArray maintPackageIds, String couponid, String activityId, String vehicleId, String tid, String pageID) {
        submitOrderEvent(orderId, orderType, shopId, combineType, productPrice, servicePrice
                , expressPrice, cutPrice, promotion, couponcutprice, payPrice
                , metType, isDoor2DoorStatus, maintPackageIds, couponid, activityId, vehicleId, tid, pageID);
    }

    /**
     * Like trackOrderSubmitDoor2Door, but it also carries the shopId.
     */
    public static void trackOrderSubmitWithShop(String orderId, String orderType, String shopId, String combineType, double productPrice, double servicePrice, double expressPrice
            , double cutPrice, double payPrice, String metType, boolean isDoor2DoorStatus, String couponid, String activityId, String vehicleId, String tid, String pageID) {
        submitOrderEvent(orderId, orderType, shopId, combineType, productPrice, servicePrice
                , expressPrice, cutPrice, 0, 0, payPrice
                , metType, isDoor2DoorStatus, null, couponid, activityId, vehicleId, tid, pageID);
    }

    /**
     * Builds an orderSubmit payload from prices the caller has already formatted as strings. It
     * has no vehicleId, tid or MaintTireType, and the payment type is sent as payTypestr.
     */
    public static void trackOrderSubmitPrices(String orderId, String orderType, String cutPrice, String productPrice, String activityCutPrice, String expressPrice, String couponid
            , String payPrice, String servicePrice, String shopId, String couponCutPrice, String stringPayType, String pageInstanceId, String track_id) {
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("orderid", orderId);
            jsonobject.put("orderType", orderType);
            if (CarTextUtils.isEmpty(LocationHelper.getLongitude())
                    || CarTextUtils.isEmpty(LocationHelper.getLatitude())) {
                jsonobject.put("latLng", "");
            } else {
                jsonobject.put("latLng", LocationHelper.getLatitude() + "," + LocationUtil
                        .getLongitude());
            }
            jsonobject.put("couponid", CarTextUtils.emptyIfNull(couponid));

            jsonobject.put("shopId", CarTextUtils.emptyIfNull(shopId));
            jsonobject.put("productPrice", productPrice);
            jsonobject.put("servicePrice", servicePrice);
            jsonobject.put("expressPrice", expressPrice);
            jsonobject.put("cutPrice", cutPrice);
            jsonobject.put("payPrice", payPrice);
            jsonobject.put("payTypestr", stringPayType);
            jsonobject.put("activityCutPrice", activityCutPrice);
            jsonobject.put("couponCutPrice", couponCutPrice);

            if (!TextUtils.isEmpty(track_id)) {
                jsonobject.put("track_id", track_id);
            }

            if (!TextUtils.isEmpty(pageInstanceId)) {
                jsonobject.put("pageInstanceId", pageInstanceId);
            }
            jsonobject.put("isNRTU", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logging and flushing sit outside the try, so a put failure still sends the partly built
        // payload.
        trackEvent("orderSubmit", jsonobject);
        SensorsDataAPI.sharedInstance().flushSync();
    }

    /**
     * Builds the order-submit payload, logs it as orderSubmit, then flushes.
     */
    private static void submitOrderEvent(String orderId,
                          String orderType,
                          String shopId,
                          String combineType,
                          double productPrice,
                          double servicePrice,
                          double expressPrice,
                          double cutPrice,
                          double promotion,
                          double couponcutprice,
                          double payPrice,
                          String metType,
                          boolean isDoor2DoorStatus,
                          JSONArray maintPackageIds,
                          String couponid,
                          String activityId, String vehicleId, String tid, String pageID) {
        JSONObject jsonobject = buildOrderSubmitParams(orderId, orderType, shopId, combineType, productPrice, servicePrice, expressPrice, cutPrice, promotion, couponcutprice, payPrice, metType, isDoor2DoorStatus, maintPackageIds, couponid, activityId
                , vehicleId, tid, pageID);
        trackEvent("orderSubmit", jsonobject);
        // flushSync makes Sensors send the queued events now instead of waiting for its batch
        // schedule.
        SensorsDataAPI.sharedInstance().flushSync();
    }

    /**
     * Never returns null. If a put throws, the exception is printed and the object is returned
     * with the keys added so far.
     */
    private static JSONObject buildOrderSubmitParams(String orderId, String orderType, String shopId, String combineType, double productPrice, double servicePrice, double expressPrice, double cutPrice, double promotion, double couponcutprice, double payPrice, String metType, boolean isDoor2DoorStatus, JSONArray maintPackageIds, String couponid, String activityId, String vehicleId, String tid, String pageID) {
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("orderid", orderId);
            jsonobject.put("orderType", orderType);
            // metType is sent under MaintTireType, and only when non-empty.
            if (!CarTextUtils.isEmpty(metType)) {
                jsonobject.put("MaintTireType", metType);
            }
            if (CarTextUtils.isEmpty(LocationHelper.getLongitude())
                    || CarTextUtils.isEmpty(LocationHelper.getLatitude())) {
                jsonobject.put("latLng", "");
            } else {
                jsonobject.put("latLng", LocationHelper.getLatitude() + "," + LocationUtil
                        .getLongitude());
            }
            if (maintPackageIds != null) {
                jsonobject.put("maintPackageIds", maintPackageIds);
            }
            jsonobject.put("vehicleId", vehicleId);
            jsonobject.put("tid", tid);
            jsonobject.put("couponid", CarTextUtils.emptyIfNull(couponid));

            jsonobject.put("activityId", CarTextUtils.emptyIfNull(activityId));

            jsonobject.put("shopId", CarTextUtils.emptyIfNull(shopId));
            jsonobject.put("combineType", combineType);
            jsonobject.put("isDoor2doorPickup", isDoor2DoorStatus);
            jsonobject.put("productPrice", productPrice);
            jsonobject.put("servicePrice", servicePrice);
            jsonobject.put("expressPrice", expressPrice);
            jsonobject.put("cutPrice", cutPrice);
            jsonobject.put("payPrice", payPrice);
            // promotion and couponcutprice are renamed here to activityCutPrice and
            // couponCutPrice, the keys trackOrderSubmitPrices also uses.
            jsonobject.put("activityCutPrice", promotion);
            jsonobject.put("couponCutPrice", couponcutprice);
            // pageID becomes pageInstanceId, and only when non-empty.
            if (!TextUtils.isEmpty(pageID)) {
                jsonobject.put("pageInstanceId", pageID);
            }
            jsonobject.put("isNRTU", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonobject;
    }

    /**
     * Logs a payToken event for an order's payment attempt. Without an orderId nothing is sent.
     * The other three fields go through emptyIfNull, so they are always present as strings.
     */
    public static void trackPayToken(String orderId, String platformCode, String reason, String message) {
        if (CarTextUtils.isEmpty(orderId)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderid", orderId);
            jsonObject.put("platformCode", CarTextUtils.emptyIfNull
                    (platformCode));
            jsonObject.put("reason", CarTextUtils.emptyIfNull(reason));
            jsonObject.put("message", CarTextUtils.emptyIfNull(message));
            trackEvent("payToken", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
