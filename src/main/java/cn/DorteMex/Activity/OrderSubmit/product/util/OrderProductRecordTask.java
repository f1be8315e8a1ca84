/*
 * Builds analytics payloads for the order-submission screens and sends them to one of two sinks.
 * Most methods fill an org.json object and pass it to the EventTracker singleton, either directly
 * or through trackEvent. trackOrderSubmit instead fills a fastjson object and routes it through
 * logTrackEvent to TuHuLog. The public overloads of trackOrderSubmitInfo and trackOrderProductView
 * supply defaults (empty shop id, no pickup, null id arrays) and delegate to private builders.
 * Location is read fresh from LocationModelIF or TuhuLocationSenario on each call, and the payload
 * builders catch exceptions and print them, so a failure drops the event.
 */
package cn.DorteMex.Activity.OrderSubmit.product.util;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.SensorCommonEventUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TuHuLog;
import cn.dortemex.baseutility.util.LocationModelIF;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import org.json.JSONArray;

/**
 * Holds only static methods and no fields, so calls share no state apart from the location
 * providers and preferences they read.
 */
public class OrderProductRecordTask {

    /*** 下单事件 ***/
    public static void trackOrderSubmit(
            BaseRxActivity context,
            String OrderId,//订单编号
            String OrderNO,//订单流水号
            int PayType,//支付支付方式
            String ShopId,//门店ID
            String OrderType,//订单类型
            String Price,
            String YouhuiQuan,
            String AddressType,
            String MaintTireType,
            String categoryName,
            String content) {
        try {
            // This is com.alibaba.fastjson.JSONObject, not org.json, so it is the type
            // logTrackEvent expects.
            JSONObject params = new JSONObject();
            params.put("orderId", OrderId);
            params.put("orderNO", OrderNO);
            params.put("PayType", PayType);
            params.put("ShopId", ShopId);
            params.put("OrderType", OrderType);
            params.put("Price", Price);
            // Latitude and longitude are copied as returned, even when blank, unlike the org.json
            // builders which collapse them into one latLng field.
            params.put("Latitude", LocationModelIF.getLatitude());
            params.put("Longitude", LocationModelIF.getLongitude());
            // The coupon and maintenance-tire fields are left out entirely when blank, rather than
            // sent as empty strings.
            if (!StringUtil.isBlank(YouhuiQuan)) {
                params.put("YouhuiQuan", YouhuiQuan);
            }
            if (!StringUtil.isBlank(MaintTireType)) {
                params.put("MaintTireType", MaintTireType);
            }
            // orderTime is always sent as an empty string.
            params.put("orderTime", "");
            params.put("AddressType", AddressType);

            // The first submitted order clears the IsNewUser flag in the home preferences; the
            // default of true means a missing key also counts as new and gets written as false.
            if (PreferenceUtil.getBoolean(context, "IsNewUser", true, PreferenceUtil.SP_KEY.TH_HOME_PREF)) {
                PreferenceUtil.putBoolean(context, "IsNewUser", false, PreferenceUtil.SP_KEY.TH_HOME_PREF);
            }
            // logTrackEvent has no catch of its own, so a logging failure is caught by the block
            // below.
            logTrackEvent(context, params, "OrderSubmit", categoryName, content);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Shared builder for every trackOrderSubmitInfo overload, which fill shopId, isDoor2DoorPickup
     * and maintPackageId with defaults where they lack them.
     */
    private static void trackOrderSubmitInfo2(String orderId,
                                              String orderType,
                                              String shopId,
                                              String combineType,
                                              double productPrice,
                                              double servicePrice,
                                              double expressPrice,
                                              double discountPrice,
                                              double payPrice,
                                              String stockorSame,
                                              boolean isDoor2DoorPickup,
                                              JSONArray maintPackageId
    ) {
        try {
            // org.json put rejects NaN or infinite doubles with a JSONException, so a non-finite
            // price lands in the catch below and no orderSubmit event is sent.
            org.json.JSONObject params = new org.json.JSONObject();

            params.put("orderid", orderId);
            params.put("orderType", orderType);
            if (!StringUtil.isBlank(stockorSame)) {
                params.put("MaintTireType", stockorSame);
            }
            // latLng is sent as "lat,lng" only when both coordinates are non-blank; if either one
            // is missing, the whole field is an empty string.
            if (!StringUtil.isBlank(LocationModelIF.getLongitude()) && !StringUtil.isBlank(LocationModelIF.getLatitude())) {
                params.put("latLng", LocationModelIF.getLatitude() + "," + LocationModelIF.getLongitude());
            } else {
                params.put("latLng", "");
            }
            if (maintPackageId != null) {
                params.put("maintPackageIds", maintPackageId);
            }
            // A blank shop id is normalised to an empty string so the key is always present.
            params.put("shopId", StringUtil.emptyIfBlank(shopId));
            params.put("combineType", combineType);
            params.put("isDoor2doorPickup", isDoor2DoorPickup);
            params.put("productPrice", (productPrice));
            params.put("servicePrice", (servicePrice));
            params.put("expressPrice", (expressPrice));
            // The discount amount is reported under the key cutPrice.
            params.put("cutPrice", (discountPrice));
            params.put("payPrice", (payPrice));

            // The event is always named orderSubmit, whichever overload was called.
            trackEvent("orderSubmit", params);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Sends an element click through SensorCommonEventUtil, not EventTracker, with action as the
     * only extra property.
     */
    public static void trackSensorEvent(String elementId, String action) {
        try {
            org.json.JSONObject params = new org.json.JSONObject();
            params.put("action", action);
            SensorCommonEventUtil.trackElementClickWithProps(elementId, params);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * orderType  String 页面商品品类
     * latLng     String 定位
     * defaultShopId      String
     * shopId     String 门店ID, 无匹配门店传空字符串
     * defaultShopDistance double 默认门店距离, 单位米
     * distance   double 距离, 单位米
     * province   String 省份
     * city       String 市区
     * combineType String
     * optionalServicePids, optionalPids, servicePids, pids JSONArray
     *
     * */
    private static void trackOrderProductView2(BaseRxActivity activity,
                                               String subType,
                                               String state,
                                               String orderType,
                                               String combineType,
                                               String defaultShopId,
                                               String shopId,
                                               double distance,
                                               double defaultShopDistance,
                                               String province,
                                               String city,
                                               JSONArray optionalServicePid,
                                               JSONArray optionalPid,
                                               JSONArray servicePid,
                                               JSONArray pid) {
        // A null activity ends the call before anything is built, because the province and city
        // fallbacks below need it.
        if (activity == null) {
            return;
        }
        try {
            org.json.JSONObject params = new org.json.JSONObject();
            // Map the order type code to its display name
            String orderTyp = orderType;
            // A null orderType throws here; the catch swallows it, so no event is sent.
            if (orderType.equals("BaoYang")) {
                orderTyp = "保养";
            } else if (orderType.equals("ChePing")) {
                orderTyp = "车品";
            } else if (orderType.equals("Battery")) {
                orderTyp =  "蓄电池";
            } else if (orderType.equals("Tires")) {
                // Tires is split by subType: a subType of LunGu in any letter case gives the wheel
                // label, and anything else, including null, gives the tire label. Codes not listed
                // pass through unchanged.
                if (!"LunGu".equalsIgnoreCase(subType))
                orderTyp = "轮胎";
                else
                    orderTyp = "轮毂";
            } else if (orderType.equals("LunGu")) {
                orderTyp = "轮毂";
            } else if (orderType.equals("painting")) {
                orderTyp = "喷漆";
            }  else if ( orderType.equals("TiresPreSale") ) {
                orderTyp = "轮胎预售";
            }  else if ( orderType.equals("ChePinPreSale") ) {
                orderTyp = "车品预售";
            }
            params.put("orderType", orderTyp);
            if (!StringUtil.isBlank(LocationModelIF.getLongitude()) && !StringUtil.isBlank(LocationModelIF.getLatitude())) {
                params.put("latLng", LocationModelIF.getLatitude() + "," + LocationModelIF.getLongitude());
            } else {
                params.put("latLng", "");
            }
            params.put("defaultShopId", StringUtil.emptyIfBlank(defaultShopId));
            // shopId is kept only when parseIntSafe gives a non-zero number; for example "0"
            // becomes "", while "123" stays "123".
            params.put("shopId", StringUtil.parseIntSafe(shopId) != 0 ? StringUtil.emptyIfBlank(shopId) : "");
            // Both distances are multiplied by 1000 before sending, so an input of 1.2 becomes
            // 1200.0. Zero or negative inputs are sent as -1 instead of a scaled value.
            final double meter = distance * 1000;
            params.put("defaultShopDistance", defaultShopDistance > 0 ? defaultShopDistance * 1000 : -1);
            params.put("distance", meter > 0 ? meter : -1);
            // A blank province or city falls back to the cached location scenario, whose default
            // is an empty string.
            params.put("province", StringUtil.isBlank(province) ?
                    TuhuLocationSenario.getProvince(activity, "") : province);
            params.put("city", StringUtil.isBlank(city) ? TuhuLocationSenario.getCity(activity, "") : city);
            params.put("combineType", StringUtil.emptyIfBlank(combineType));
            // Each id array is added only when non-null, so the short trackOrderProductView
            // overload sends none of these four keys.
            if (optionalServicePid != null) {
                params.put("optionalServicePids", optionalServicePid);
            }
            if (optionalPid  != null) {
                params.put("optionalPids", optionalPid);
            }
            if (servicePid != null) {
                params.put("servicePids", servicePid);
            }
            if (pid != null) {
                params.put("pids", pid);
            }
            // The event name is the caller-supplied state, not a fixed string.
            trackEvent(state, params);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    public static void trackOrderSubmitInfo(String orderId,
                                            String orderType,
                                            String combineType,
                                            double productPrice,
                                            double servicePrice,
                                            double expressPrice,
                                            double discountPrice,
                                            double payPrice,
                                            String stockorSame) {
        // Variant without shop id, pickup flag or package ids: sends shopId "", isDoor2doorPickup
        // false and omits maintPackageIds.
        trackOrderSubmitInfo2(orderId, orderType, "", combineType
                , productPrice, servicePrice, expressPrice, discountPrice, payPrice, stockorSame, false, null);
    }

    public static void trackOrderSubmitInfo(String orderId,
                                            String orderType,
                                            String combineType,
                                            double productPrice,
                                            double servicePrice,
                                            double expressPrice,
                                            double discountPrice,
                                            double payPrice,
                                            String stockorSame,
                                            boolean isDoor2DoorPickup) {
        // Same as above but passes the pickup flag through; shopId is still "".
        trackOrderSubmitInfo2(orderId, orderType, "", combineType
                , productPrice, servicePrice, expressPrice, discountPrice, payPrice, stockorSame, isDoor2DoorPickup, null);
    }

    public static void trackOrderSubmitInfo(String orderId,
                                            String orderType,
                                            String shopId,
                                            String combineType,
                                            double productPrice,
                                            double servicePrice,
                                            double expressPrice,
                                            double discountPrice,
                                            double payPrice,
                                            String stockorSame,
                                            boolean isDoor2DoorPickup) {
        // Passes a real shop id and pickup flag; only maintPackageIds is omitted.
        trackOrderSubmitInfo2(orderId, orderType, shopId, combineType
                , productPrice, servicePrice, expressPrice, discountPrice, payPrice, stockorSame, isDoor2DoorPickup, null);
    }

    public static void trackOrderSubmitInfo(String orderId,
                                            String orderType,
                                            String shopId,
                                            String combineType,
                                            double productPrice,
                                            double servicePrice,
                                            double expressPrice,
                                            double discountPrice,
                                            double payPrice,
                                            String stockorSame,
                                            boolean isDoor2DoorPickup,
                                            JSONArray maintPackageId) {
        // Full variant; every argument reaches trackOrderSubmitInfo2 unchanged.
        trackOrderSubmitInfo2(orderId, orderType, shopId, combineType
                , productPrice, servicePrice, expressPrice, discountPrice, payPrice, stockorSame, isDoor2DoorPickup, maintPackageId);
    }

    public static void trackOrderProductView(BaseRxActivity activity, String subType, String state,
                                             String orderType,
                                             String combineType,
                                             String defaultShopId,
                                             String shopId,
                                             double distance,
                                             double defaultShopDistance,
                                             String province,
                                             String city) {
        // Passes null for all four id arrays, so the view event carries no pid lists.
        trackOrderProductView2(activity, subType, state, orderType, combineType, defaultShopId, shopId, distance, defaultShopDistance, province, city
        , null, null, null, null);
    }

    public static void trackOrderProductView(BaseRxActivity activity, String subType, String state,
                                             String orderType,
                                             String combineType,
                                             String defaultShopId,
                                             String shopId,
                                             double distance,
                                             double defaultShopDistance,
                                             String province,
                                             String city,
                                             JSONArray optionalServicePids,
                                             JSONArray optionalPids,
                                             JSONArray servicePids,
                                             JSONArray pids
    ) {
        // Forwards every argument, including the four id arrays, to trackOrderProductView2.
        trackOrderProductView2(activity, subType, state, orderType, combineType, defaultShopId, shopId, distance, defaultShopDistance, province, city
        , optionalServicePids, optionalPids, servicePids, pids);
    }

    /**
     * Sends the checkoutWithoutShop event with pageUrl fixed to placeOrder and product, service
     * and location details.
     */
    public static void trackCheckoutPage(final Context context, List<GoodsInfo> goodsInfoList,
                                         String subType,
                                         String orderType, String activityId, List<String> servicePids) {
        try {
            org.json.JSONObject params = new org.json.JSONObject();
            String province = TuhuLocationSenario.getProvince(context, "");
            String city = TuhuLocationSenario.getCity(context, "");
            // If either cached value is blank, both are replaced together: province takes
            // LocationModelIF's district and city takes its city.
            if (StringUtil.isBlank(province) || StringUtil.isBlank(city)) {
                province = LocationModelIF.getDistrict();
                city = LocationModelIF.getCity();
            }
            params.put("pageUrl", "placeOrder");
            // Map the order type code to its display name
            String orderTyp = orderType;
            // Same code-to-label mapping as trackOrderProductView2; a null orderType throws and
            // the event is dropped.
            if (orderType.equals("BaoYang")) {
                orderTyp = "保养";
            } else if (orderType.equals("ChePing")) {
                orderTyp = "车品";
            } else if (orderType.equals("Battery")) {
                orderTyp =  "蓄电池";
            } else if (orderType.equals("Tires")) {
                if (!"LunGu".equalsIgnoreCase(subType))
                    orderTyp = "轮胎";
                else
                    orderTyp = "轮毂";
            } else if (orderType.equals("LunGu")) {
                orderTyp = "轮毂";
            } else if (orderType.equals("painting")) {
                orderTyp = "喷漆";
            } else if ( orderType.equals("TiresPreSale") ) {
                orderTyp = "轮胎预售";
            }  else if ( orderType.equals("ChePinPreSale") ) {
                orderTyp = "车品预售";
            }
            params.put("orderType", orderTyp);
            JSONArray pids = new JSONArray();
            if (goodsInfoList != null && !goodsInfoList.isEmpty()) {
                for(int i = 0, size = goodsInfoList.size(); i < size; i++) {
                    // Each product becomes "productId|variantId"; a blank variant gives a trailing
                    // bar, for example "P1|".
                    pids.put(goodsInfoList.get(i).getProductID() + "|" +  StringUtil.emptyIfBlank(goodsInfoList.get(i).getVariantID()));
                }
            }
            // pids and servicePids are always sent, as empty arrays when their lists are null or
            // empty.
            params.put("pids", pids);
            JSONArray servicePidsArr = new JSONArray();
            if (servicePids != null && !servicePids.isEmpty()) {
                for(int i = 0, size = servicePids.size(); i < size; i++) {
                     servicePidsArr.put(servicePids.get(i));
                }
            }
            params.put("servicePids", servicePidsArr);
            params.put("activityId", StringUtil.emptyIfBlank(activityId));
            params.put("province", StringUtil.emptyIfBlank(province));
            params.put("city", StringUtil.emptyIfBlank(city));
            if (!StringUtil.isBlank(LocationModelIF.getLongitude()) && !StringUtil.isBlank(LocationModelIF.getLatitude())) {
                params.put("latLng", LocationModelIF.getLatitude() + "," + LocationModelIF.getLongitude());
            } else {
                params.put("latLng", "");
            }
            trackEvent("checkoutWithoutShop", params);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * The product id is reported under the key action, not pid.
     */
    public static void trackChaozhigouClick(String content, String pid) {
        try {
            org.json.JSONObject sat = new org.json.JSONObject();
            sat.put("content", content);
            sat.put("action", pid);
            // Shares this element id with trackChaozhigouShown; the two are told apart by the
            // clickElement versus showElement event name.
            sat.put("elementId", "placeOrder_tire_chaozhigou");
            EventTracker.getInstance().trackEvent("clickElement", sat);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

    }

    public static void trackCannotInstallToast(String pid, int shopId, PriviRaDetailModel priviRaDetailModel) {
        // A blank pid or a missing vehicle model skips the event entirely.
        if (StringUtil.isBlank(pid) || priviRaDetailModel == null) {
            return;
        }
        try {
            org.json.JSONObject sat = new org.json.JSONObject();
            sat.put("PID", pid);
            sat.put("shopId", shopId);
            // carYear and carBrand are written again below, and those later puts replace these
            // values under the same keys.
            sat.put("carYear", priviRaDetailModel.getNian());
            sat.put("carBrand", priviRaDetailModel.getBrand());
            String allName = StringUtil.getCarDisplayName(priviRaDetailModel);
            String carType = StringUtil.getCarDisplayName(priviRaDetailModel);
            String carBrand = "";
            // The display name is split on "-" only when exactly two parts result: "A-B" sends
            // carBrand "A" and carSeries "B". "A-B-C" keeps the full name as carBrand with
            // carSeries "". Because split drops trailing empty parts, "A-" yields one part and is
            // not split.
            if (!TextUtils.isEmpty(allName) && allName.contains("-")) {
                String[] splitNames = allName.split("-");
                if (splitNames.length == 2) {
                    carType = splitNames[0];
                    carBrand = splitNames[1];
                }
            }
            sat.put("carID" , priviRaDetailModel.getPKID());
            sat.put("carYear" , priviRaDetailModel.getNian());
            sat.put("carBrand" , carType);
            sat.put("carSeries" , carBrand);
            sat.put("vehicleId" , priviRaDetailModel.getVehicleID());
            sat.put("carEnginType" , priviRaDetailModel.getLiYangName());
            sat.put("carDisplacement" , priviRaDetailModel.getPaiLiang());
            sat.put("elementId", "placeOrder_tire_cannotinstall_toast");
            EventTracker.getInstance().trackEvent("showElement", sat);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Reports that a required or optional element was shown, keyed by the caller's element id.
     */
    public static void trackRequiredElementShown(String eid, boolean is_required) {
        try {
            org.json.JSONObject sat = new org.json.JSONObject();
            sat.put("elementId", eid);
            sat.put("isRequired", is_required);
            EventTracker.getInstance().trackEvent("showElement", sat);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Click counterpart of trackRequiredElementShown, adding the caller's action string.
     */
    public static void trackRequiredElementClick(String eid, boolean is_required, String action) {
        try {
            org.json.JSONObject sat = new org.json.JSONObject();
            sat.put("elementId", eid);
            sat.put("action", action);
            sat.put("isRequired", is_required);
            EventTracker.getInstance().trackEvent("clickElement", sat);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    public static void trackChaozhigouShown(String content) {
        try {
            org.json.JSONObject sat = new org.json.JSONObject();
            sat.put("content", content);
            sat.put("elementId", "placeOrder_tire_chaozhigou");
            EventTracker.getInstance().trackEvent("showElement", sat);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * The type string is sent as orderType as given, with no mapping to a display label.
     */
    public static void trackElementClickWithType(String elementId, String type) {
        try {
            org.json.JSONObject sat = new org.json.JSONObject();
            sat.put("orderType", type);
            sat.put("elementId", elementId);
            EventTracker.getInstance().trackEvent("clickElement", sat);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    public static void trackPayToken(String orderId, String payType,
                                     String result,
                                     String traceMsg) {
        // A blank order id skips the event; the other fields are sent as empty strings when blank.
        if (StringUtil.isBlank(orderId)) {
            return;
        }
        try {
            org.json.JSONObject sat = new org.json.JSONObject();
            sat.put("OrderId", orderId);
            sat.put("platformCode", StringUtil.emptyIfBlank(payType));
            sat.put("reason", StringUtil.emptyIfBlank(result));
            sat.put("message", StringUtil.emptyIfBlank(traceMsg));
            trackEvent("payToken", sat);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Passes the fastjson object's text form to TuHuLog. The argument order differs from this
     * method's: userAction and elementContent go first, then the event name and the JSON text.
     * Exceptions propagate to the caller.
     */
    public static void logTrackEvent(Context mContext, JSONObject params, String mobileName, String userAction, String elementContent) {
        // params.toString() is logged as the JSON object text.
        String values = params.toString();
        TuHuLog.getInstance().logAction(mContext, userAction, elementContent, mobileName, values);
    }

    /**
     * Single forwarding point to the EventTracker singleton, used by the builders that send events
     * with variable or reused names.
     */
    public static void trackEvent(String eventName, org.json.JSONObject properties) {
        EventTracker.getInstance().trackEvent(eventName, properties);
    }
}
