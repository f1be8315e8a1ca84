/*
 * Builds analytics events as org.json JSONObjects and hands them to EventTracker's track2 under
 * event names such as showElement, clickElement, keyNode, pagestay, deepLink, alert, bannerShow
 * and bannerClick. Many show and click helpers fill a fresh object with caller values or fixed
 * track ids and then pass it to reportShowElementObject or reportClickElementObject, which write
 * the elementId key and send it. Page-stay reporting reads the shared AppGlobals.jsonString and
 * AppGlobals.pageSources state and asks TrackIdManager for a track id. Deep-link reporting also
 * starts landing-page timing in DeepLinkTracker when a target URL is present. JSON errors are
 * caught inside each method and passed to DTReportAPI.logException. Depending on where the send
 * call sits, a failed build either drops the event or sends a partly filled object.
 */
package cn.DorteMex.util;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.OpenInstallEntity;
import cn.DorteMex.domain.tire.FastFilterType;
import cn.DorteMex.domain.tireInfo.ProductCoupon;
import cn.DorteMex.domain.tireInfo.TireQuestionOptionTagsBean;
import cn.DorteMex.domain.tireInfo.TireQuestionOptionsBean;
import cn.DorteMex.domain.tireInfo.TireQuestionTypeBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.AppGlobals;
import cn.DorteMex.ui.timestatistics.deeplink.DeepLinkStepEnum;
import cn.DorteMex.ui.timestatistics.deeplink.DeepLinkTypeEnum;
import cn.DorteMex.ui.timestatistics.deeplink.DeepLinkTracker;
import cn.DorteMex.ui.EventTracker;
import app.device.TrackIdManager;
import app.analytics.sensors.SensorsTracker;
import vehicle.classes.PriviRaDetailLookup;
import cn.dortemex.baseutility.util.JsonUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder of static reporting helpers. It caches nothing of its own, so the only shared
 * state these methods touch lives in the EventTracker, AppGlobals, TrackIdManager, DeepLinkTracker
 * and SensorsTracker singletons.
 */
public class TrackUtil {

    /**
     * Property keys shared by many events. Changing a constant renames that property in every
     * event that uses it. Methods that spell the same key as a literal, such as "clickUrl" in the
     * banner helpers or "orderid" in reportClickOrderElement, keep the old name.
     */
    private static final String ELEMENT_ID = "elementId";
    private static final String PROPERTY_VALUE = "propertyValue";
    private static final String CONTENT = "content";
    private static final String URL = "url";
    private static final String TRACK_ID = "track_id";
    private static final String SOURCE = "source";
    private static final String STATUS = "status";
    private static final String ACTION = "action";
    private static final String TYPE = "type";
    private static final String COUNT = "count";
    private static final String SELL_PRICE = "sellPrice";
    private static final String SUCCESS = "success";
    private static final String ORDER_TYPE = "orderType";
    private static final String SHOP_ID = "shopId";
    private static final String TIRE_SPEC = "tireSpec";
    private static final String ORDER_ID = "orderid";
    /**
     * Public, so code outside this class can report against the same track id that
     * reportShowEmptyTireSpec sends with its tire_empty show event.
     */
    public static final String TIRE_SPEC_TRACK_ID = "a1.b16.c14.showElement1171";

    private static final String CLICK_URL = "clickUrl";
    private static final String PROVINCE = "province";
    private static final String CITY = "city";
    private static final String DISTRICT = "district";
    private static final String REASON = "reason";

    /**
     * Builds a keyNode event from four fields. nodeName is put as given, and org.json's put
     * removes the key when the value is null, so a null nodeName yields an event without nodeName.
     * The other three values pass through TextUtil.nullToEmpty first.
     */
    private static void reportKeyNode(final String nodeName, final String result, final String dataSource, final String errorMessage) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("nodeName", nodeName);
            jsonObject.put("result", TextUtil.nullToEmpty(result));
            jsonObject.put("dataSource", TextUtil.nullToEmpty(dataSource));
            jsonObject.put("errorMessage", TextUtil.nullToEmpty(errorMessage));
            EventTracker.getInstance().track2("keyNode", jsonObject);
        } catch (JSONException e) {
            // Only JSONException is caught here. It goes to DTReportAPI.logException and is
            // printed, and the event is not sent.
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Public entry for keyNode results. It adds nothing to reportKeyNode, so both produce
     * identical payloads.
     */
    public static void reportKeyNodeResult(final String nodeName, final String result, final String dataSource, final String errorMessage) {
        reportKeyNode(nodeName, result, dataSource, errorMessage);

    }

    /**
     * Same keyNode shape as reportKeyNode, but with a fixed nodeName and no result property. API
     * call failures can therefore be grouped by that node name alone.
     */
    public static void reportApiCallError(final String dataSource, final String errorMessage) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("nodeName", "Api调用");
            jsonObject.put("dataSource", TextUtil.nullToEmpty(dataSource));
            jsonObject.put("errorMessage", TextUtil.nullToEmpty(errorMessage));
            EventTracker.getInstance().track2("keyNode", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Records one step of push-token reporting as a keyNode event with a fixed nodeName. The step,
     * channel, result and error arguments each pass through TextUtil.nullToEmpty before being put.
     */
    public static void reportPushTokenResult(final String step, final String pushChannel, final String result, final String errorMessage) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("nodeName", "pushTokenReportWF");
            jsonObject.put("step", TextUtil.nullToEmpty(step));
            jsonObject.put("pushChannel", TextUtil.nullToEmpty(pushChannel));
            jsonObject.put("result", TextUtil.nullToEmpty(result));
            jsonObject.put("errorMessage", TextUtil.nullToEmpty(errorMessage));
            EventTracker.getInstance().track2("keyNode", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * The values are not wrapped in nullToEmpty, so a null abName or group removes that key. The
     * catch covers any Exception, not only JSONException.
     */
    public static void reportAbTesting(String abName, String currentAbGroup) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ABName", abName);
            jsonObject.put("currentABGroupStr", currentAbGroup);
            EventTracker.getInstance().track2("enterABTesting", jsonObject);
        } catch (Exception e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Reports the same failure twice: once as a keyNode event and once through
     * DTReportAPI.reportError with the raw message and URL. The second call is inside the try
     * after track2, so it runs only if building and tracking returned normally.
     */
    public static void reportRouterJumpError(final String targetUrl, final String errorMessage) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("nodeName", "RouterJumpError");
            jsonObject.put("targetUrl", TextUtil.nullToEmpty(targetUrl));
            jsonObject.put("errorMessage", TextUtil.nullToEmpty(errorMessage));
            EventTracker.getInstance().track2("keyNode", jsonObject);
            DTReportAPI.reportError("RouterJumpError", errorMessage, targetUrl);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * result is put raw here. A null result leaves the property out, whereas reportKeyNodeResult
     * passes it through TextUtil.nullToEmpty.
     */
    public static void reportKeyNodeValue(final String nodeName, final String result) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("nodeName", nodeName);
            jsonObject.put("result", result);
            EventTracker.getInstance().track2("keyNode", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Writes nodeName into the caller's own object, overwriting any nodeName already there, so the
     * caller's object still carries it after the call. A null object is replaced by a new one that
     * holds only nodeName.
     */
    public static void reportKeyNodeWithObject(final String nodeName, JSONObject jsonObject) {
        try {
            if (null == jsonObject) {
                jsonObject = new JSONObject();
            }
            jsonObject.put("nodeName", nodeName);
            EventTracker.getInstance().track2("keyNode", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * The element id is written by reportClickElementObject, so only content and track_id are set
     * here. The track id is the same one reportClickQuickFilterType sends, so both kinds of
     * quick-filter click share it.
     */
    public static void reportClickQuickFilterContent(String clickUrl) {
        JSONObject object = new JSONObject();
        try {
            object.put(CONTENT, TextUtil.nullToEmpty(clickUrl));
            object.put(TRACK_ID, "a1.b16.c14.clickElement1169");
            reportClickElementObject("tire_quick_filter", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    public static void reportClickQuickFilterType(FastFilterType fastFilterType) {
        // A null filter sends nothing.
        if (fastFilterType == null) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            // content prefers displayTag and falls back to showTag when displayTag is blank. For
            // example, displayTag "" with showTag "X" sends content "X".
            object.put(CONTENT, TextUtil.nullToEmpty(TextUtil.isBlankText(fastFilterType.getDisplayTag()) ? fastFilterType.getShowTag() : fastFilterType.getDisplayTag()));
            // type is the temporary literal for temporary filters and an empty string otherwise,
            // so it is present on every call. action records whether the click selected or
            // deselected the filter.
            object.put(TYPE, fastFilterType.isTemporary() ? "临时" : "");
            object.put(ACTION, fastFilterType.isSelected() ? "选中" : "取消选中");
            object.put(TRACK_ID, "a1.b16.c14.clickElement1169");
            reportClickElementObject("tire_quick_filter", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    public static void reportShowQuickFilter(String type) {
        JSONObject object = new JSONObject();
        try {
            // Blank input sends no event at all.
            if (!TextUtil.isBlankText(type)) {
                // split takes a regex, so the pipe is escaped; unescaped, it would match the empty
                // string and split between every character. "A|B" yields content A and type B, and
                // "A" yields only content. "A|B|C" matches neither branch, so only track_id and
                // the elementId are sent.
                String[] split = type.split("\\|");
                if (split.length == 1) {
                    object.put(CONTENT, TextUtil.nullToEmpty(split[0]));
                } else if (split.length == 2) {
                    object.put(CONTENT, TextUtil.nullToEmpty(split[0]));
                    object.put(TYPE, TextUtil.nullToEmpty(split[1]));
                }
                object.put(TRACK_ID, "a1.b16.c14.showElement1168");
                reportShowElementObject("tire_quick_filter", object);
            }
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Sends the show event first, then tags the view with the same id through the Sensors SDK's
     * setViewID. The tag is skipped when a put before it throws.
     */
    public static void reportShowStickyOriginal(final View view, String status) {
        JSONObject object = new JSONObject();
        try {
            object.put(CONTENT, TextUtil.nullToEmpty(status));
            object.put(TRACK_ID, "a1.b16.c14.showElement1170");
            reportShowElementObject("tire_sticky_original", object);
            SensorsDataAPI.sharedInstance().setViewID(view, "tire_sticky_original");
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Emits a showElement event even though the name reads as a click. The report call sits after
     * the try, so the object is still sent if a put fails. A null model sends only the elementId.
     */
    public static void reportClickBatteryCitySelect(PriviRaDetailModel priviRaDetailModel) {
        JSONObject object = new JSONObject();
        try {
            if (null != priviRaDetailModel) {
                object.put("tid", priviRaDetailModel.getTID());
                object.put("vehicleId", priviRaDetailModel.getVehicleID());
            }
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
        reportShowElementObject("battery_pop_select_city", object);
    }

    /**
     * The reason is put raw. A null reason leaves the key out, while tid and vehicleId still
     * depend only on the model.
     */
    public static void reportBatteryEmpty(PriviRaDetailModel priviRaDetailModel, String reason) {
        JSONObject object = new JSONObject();
        try {
            if (null != priviRaDetailModel) {
                object.put("tid", priviRaDetailModel.getTID());
                object.put("vehicleId", priviRaDetailModel.getVehicleID());
            }
            object.put(REASON, reason);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
        reportShowElementObject("battery_empty", object);
    }

    /**
     * Click counterpart for cancelling the city pop-up. It fills tid and vehicleId the same way
     * and also sends after the try.
     */
    public static void reportBatteryCitySelectCancel(PriviRaDetailModel priviRaDetailModel) {
        JSONObject object = new JSONObject();
        try {
            if (null != priviRaDetailModel) {
                object.put("tid", priviRaDetailModel.getTID());
                object.put("vehicleId", priviRaDetailModel.getVehicleID());
            }
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
        reportClickElementObject("battery_pop_select_city_cancel", object);
    }

    /**
     * province, city and district are put raw, so any null one is left out while the others are
     * still sent.
     */
    public static void reportBatteryCityConfirm(PriviRaDetailModel priviRaDetailModel, String province, String city, String district) {
        JSONObject object = new JSONObject();
        try {
            if (null != priviRaDetailModel) {
                object.put("tid", priviRaDetailModel.getTID());
                object.put("vehicleId", priviRaDetailModel.getVehicleID());
            }
            object.put(PROVINCE, province);
            object.put(CITY, city);
            object.put(DISTRICT, district);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
        reportClickElementObject("battery_pop_select_city_confirm", object);
    }

    /**
     * Click report with no reason. It resolves to the four-argument reportClickReason, which skips
     * a blank reason.
     */
    public static void reportCarIdTrack(String actionId, String carId, String trackId) {
        reportClickReason(actionId, carId, trackId, null);
    }

    /**
     * Show counterpart of reportCarIdTrack, again with no reason.
     */
    public static void reportReasonPage(String actionId, String carId, String trackId) {
        reportShowReason(actionId, carId, trackId, null);
    }

    /**
     * reason is added only when TextUtil.isBlankText reports it is not blank. carID and track_id
     * are put on every call after passing through nullToEmpty. actionId becomes the elementId via
     * reportShowElementObject.
     */
    public static void reportShowReason(String actionId, String carId, String trackId, String reason) {
        try {
            JSONObject object = new JSONObject();
            if (!TextUtil.isBlankText(reason)) {
                object.put(REASON, reason);
            }
            object.put("carID", TextUtil.nullToEmpty(carId));
            object.put(TRACK_ID, TextUtil.nullToEmpty(trackId));
            reportShowElementObject(actionId, object);
        } catch (Exception e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Click twin of reportShowReason with the same field rules. The two-argument reportClickReason
     * further down is a separate overload that sends no carID or track_id.
     */
    public static void reportClickReason(String actionId, String carId, String trackId, String reason) {
        try {
            JSONObject object = new JSONObject();
            if (!TextUtil.isBlankText(reason)) {
                object.put(REASON, reason);
            }
            object.put("carID", TextUtil.nullToEmpty(carId));
            object.put(TRACK_ID, TextUtil.nullToEmpty(trackId));
            reportClickElementObject(actionId, object);
        } catch (Exception e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }

    }

    /**
     * 拼接车辆展示信息
     *
     * @param priviRaDetailModel
     * @return
     */
    public static String buildCarDisplayName(PriviRaDetailModel priviRaDetailModel) {
        // A null model gives "". Otherwise the result depends on which fields are non-empty. If
        // displacement, year and liYangName are all set, the result is liYangName alone. If only
        // liYangName is missing, displacement and year are joined. If either displacement or year
        // is empty, the result is "" even when liYangName is set.
        if (priviRaDetailModel == null) return "";
        String paiLiang = priviRaDetailModel.getPaiLiang();
        String nian = priviRaDetailModel.getNian();
        String liYangName = priviRaDetailModel.getLiYangName();
        StringBuffer carModelBuffer = new StringBuffer();
        /***如果排量和年份存在，拼接liYangName**/
        if (!TextUtils.isEmpty(paiLiang) && !TextUtils.isEmpty(nian) && !TextUtils.isEmpty(liYangName)) {
            carModelBuffer.append(liYangName);
        }
        /**没有liYangName时，拼接排量和年份**/
        else if (!TextUtils.isEmpty(paiLiang) && !TextUtils.isEmpty(nian)) {
            // Example: displacement "1.6L" and year "2018" with no liYangName produce "1.6L
            // 2018年产".
            carModelBuffer.append(paiLiang);
            carModelBuffer.append(" ");
            carModelBuffer.append(nian);
            carModelBuffer.append("年产");
        }
        return carModelBuffer.toString();
    }

    public static void reportSaleNoticeSetting(String action, String pid, String count, String sellPrice, boolean success) {
        try {
            JSONObject object = new JSONObject();
            // elementId is put directly and the event is sent with track2, without going through
            // reportClickElementObject.
            object.put(ELEMENT_ID, "tire_sale_notice_settingOrCancel");
            // 设置、取消设置
            object.put(ACTION, TextUtil.nullToEmpty(action));
            object.put("PID", TextUtil.nullToEmpty(pid));
            object.put(COUNT, TextUtil.nullToEmpty(count));
            // 去掉价格中的¥
            if (!TextUtil.isBlankText(sellPrice)) {
                // Only the ¥ sign is stripped: "¥599" is sent as "599". A blank price leaves
                // sellPrice out entirely. success is stored as a JSON boolean, not a string.
                object.put(SELL_PRICE, sellPrice.replace("¥", ""));
            }
            object.put(SUCCESS, success);
            EventTracker.getInstance().track2("clickElement", object);
        } catch (Exception e) {
            // Failures go to DTReportAPI.logException only, with no stack trace print.
            DTReportAPI.logException(e, null);
        }
    }

    public static void reportShowPropertyValue(String elementId, String propertyValue) {
        JSONObject object = new JSONObject();
        try {
            object.put(ELEMENT_ID, TextUtil.nullToEmpty(elementId));
            // Only the main_tab_explore_tag element gets a track id here; every other elementId is
            // sent without one. By contrast, reportClickPropertyValue attaches its fixed track id
            // to every element.
            if (TextUtils.equals("main_tab_explore_tag", elementId)) {
                object.put(TRACK_ID, "a1.b269.c625.showElement");
            }
            // propertyValue is put raw, so a null value leaves the key out.
            object.put(PROPERTY_VALUE, propertyValue);
            EventTracker.getInstance().track2("showElement", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Page-stay report without a car id; it delegates with a null carId.
     */
    public static void reportPageStay(String pageInstanceId, String sourcePageInstanceId, String action, long duration) {
        reportPageStayDuration(pageInstanceId, sourcePageInstanceId, action, null, duration);
    }

    /**
     * Sends a pagestay event for one page visit. The action string is used three ways: as the page
     * URL, as the lookup key into AppGlobals.pageSources, and as the key for TrackIdManager.
     * Product and page ids come from the shared AppGlobals.jsonString. The steps run in a fixed
     * order so that a pageId from the action URL, put later, replaces one taken from jsonString.
     */
    public static void reportPageStayDuration(String pageInstanceId, String sourcePageInstanceId, String action, String carId, long duration) {
        JSONObject object = new JSONObject();
        try {
            object.put("pageInstanceId", pageInstanceId);
            object.put("sourcePageInstanceId", sourcePageInstanceId);
            object.put("url", action);
            // When pageSources has no entry for action, get yields null and org.json drops the
            // source key.
            object.put(SOURCE, AppGlobals.pageSources.get(action));
            object.put("jsonString", AppGlobals.jsonString);
            object.put("duration", duration);
            // The car id is always written, as "" when absent, under the key
            // PriviRaDetailLookup defines.
            object.put(PriviRaDetailLookup.VEHICLE_CLASS_KEY, TextUtil.nullToEmpty(carId));
            // A malformed jsonString makes the JSONObject constructor throw JSONException, which
            // the catch at the bottom handles. The whole pagestay event is then skipped, not just
            // the PID.
            if (AppGlobals.jsonString != null && !TextUtils.isEmpty(AppGlobals.jsonString)) {
                JSONObject jsonObject = new JSONObject(AppGlobals.jsonString);
                String pid = "";
                String vid = "";
                String pageId = "";
                // ProductID wins over pid, and VariantID over vid, when both spellings are
                // present.
                if (jsonObject.has("ProductID")) {
                    pid = jsonObject.optString("ProductID", "");
                } else if (jsonObject.has("pid")) {
                    pid = jsonObject.optString("pid", "");
                }

                if (jsonObject.has("VariantID")) {
                    vid = jsonObject.optString("VariantID", "");
                } else if (jsonObject.has("vid")) {
                    vid = jsonObject.optString("vid", "");
                }
                String pidAndVid = "";
                // Examples: pid "P1" and vid "V2" give "P1|V2", and pid "P1|" with vid "V2" also
                // gives "P1|V2". Pid "P1" with no vid gives "P1|". An empty pid yields no PID
                // property even when a vid exists.
                if (!TextUtils.isEmpty(pid)) {
                    if (pid.endsWith("|")) {
                        pidAndVid = pid + vid;
                    } else {
                        pidAndVid = pid + "|" + vid;
                    }
                }

                if (!TextUtils.isEmpty(pidAndVid)) {
                    object.put("PID", pidAndVid);
                }

                if (jsonObject.has("pageId")){
                    pageId = jsonObject.optString("pageId", "");
                }

                if (!TextUtils.isEmpty(pageId)) {
                    object.put("pageId", pageId);
                }

            }
            if (!TextUtils.isEmpty(action)) {
                // getQueryParameter throws UnsupportedOperationException for opaque URIs such as
                // "mailto:x". The catch below handles that too, which again drops the whole event.
                Uri uri = Uri.parse(action);
                if (uri!=null) {
                    // This pageId is put after the one from jsonString, so it replaces that value
                    // whenever the URL carries a non-empty pageId.
                    String pageId = uri.getQueryParameter("pageId");
                    if (!TextUtils.isEmpty(pageId)){
                        object.put("pageId", pageId);
                    }
                }
                // The track id is looked up by action and suffixed, so a lookup result "a.b" is
                // sent as "a.b.pagestay". With no result, no track_id is sent.
                String albeDorId = TrackIdManager.getInstance().getTrackId(action);
                if (!TextUtils.isEmpty(albeDorId)) {
                    object.put(TRACK_ID, albeDorId + ".pagestay");
                }
            }

            EventTracker.getInstance().track2("pagestay", object);
        } catch (JSONException | UnsupportedOperationException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the deepLink event and, when a target URL exists, starts landing-page timing in
     * DeepLinkTracker. The clickID argument goes under clickInstanceId, utm_id under utm_content,
     * and the jsonObject string under data. Only JSONException is caught, so an exception thrown
     * by DeepLinkTracker reaches the caller.
     */
    public static void reportDeepLink(String targetUrl, String aduniqueid, String clickID, String utm_id, String jsonObject, String source, long appWakeupDuration, boolean directOrNot, String errorMessage, String sourcelogid, int action) {
        try {
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("targetUrl", TextUtil.nullToEmpty(targetUrl));
            jsonObject1.put("aduniqueid", TextUtil.nullToEmpty(aduniqueid));
            jsonObject1.put("clickInstanceId", TextUtil.nullToEmpty(clickID));
            jsonObject1.put("utm_content", TextUtil.nullToEmpty(utm_id));
            jsonObject1.put(SOURCE, TextUtil.nullToEmpty(source));
            jsonObject1.put("data", TextUtil.nullToEmpty(jsonObject));
            // duration is the caller's wake-up time in milliseconds. action is sent as its decimal
            // string, so 1 becomes "1".
            jsonObject1.put("duration", appWakeupDuration);
            jsonObject1.put(ACTION, String.valueOf(action));
            // direct is written only when targetUrl is non-empty. requestErrorMessage and
            // sourcelogid are likewise added only when they have text.
            if (!TextUtils.isEmpty(targetUrl)) {
                jsonObject1.put("direct", directOrNot);
            }
            if (!TextUtils.isEmpty(errorMessage)) {
                jsonObject1.put("requestErrorMessage", errorMessage);
            }
            if (!TextUtils.isEmpty(sourcelogid)) {
                jsonObject1.put("sourcelogid", sourcelogid);
            }
            jsonObject1.put(TRACK_ID, "a1.b696.deepLink");
            EventTracker.getInstance().track2("deepLink", jsonObject1);

            // 埋点落地页请求耗时
            if (!TextUtils.isEmpty(targetUrl)) {
                // Timing starts from SystemClock.uptimeMillis, which counts from boot and ignores
                // wall-clock changes. The callers' wake-up durations, by contrast, use
                // System.currentTimeMillis. Start time, link type and URL are all set before
                // trackStep records the DEEP_LINKED step.
                final DeepLinkTracker deepLinkTracker = DeepLinkTracker.getInstance();
                deepLinkTracker.setStartTime(SystemClock.uptimeMillis());
                // directOrNot picks the app-direct link type; anything else is recorded as the
                // non-direct type.
                deepLinkTracker.setLinkType(directOrNot ? DeepLinkTypeEnum.应用直达 : DeepLinkTypeEnum.非应用直达);
                deepLinkTracker.setUrl(targetUrl);
                deepLinkTracker.trackStep(DeepLinkStepEnum.DEEP_LINKED);
            }
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
        }

    }

    public static void reportOpenInstallDeepLink(OpenInstallEntity openInstallEntity, int action) {
        // The entity must be non-null, since its getters run outside any try. Wake-up duration is
        // now minus click time when the click time is positive, so a click 1500 ms ago gives 1500;
        // otherwise it is 0. The entity is serialized with JsonUtil.toJson into data. aduniqueid
        // and source are empty, and directOrNot is false.
        reportDeepLink(openInstallEntity.getAppUrl(),
                "",
                openInstallEntity.getClickId(),
                openInstallEntity.getUtm_id(),
                JsonUtil.toJson(openInstallEntity),
                "",
                openInstallEntity.getClickTime() > 0 ? System.currentTimeMillis() - openInstallEntity.getClickTime() : 0,
                false,
                "",
                openInstallEntity.getLogid(), action);
    }

    public static void reportDeepLinkWithDuration(String requestArg, String pendingUrl, String targetUrl,
                                                  String sdkData, long intentTime, int action) {
        // Converts an intent timestamp into a wake-up duration, then hands off to
        // reportDeepLinkParsed with an empty error message.
        long appWakeupDuration = 0;
        // 唤醒耗时=当前时间-传入的时间戳
        if (intentTime > 0) {
            // An intentTime of 0 or less counts as unknown and leaves the duration at 0. Otherwise
            // a timestamp 800 ms in the past yields 800.
            appWakeupDuration = System.currentTimeMillis() - intentTime;
        }
        reportDeepLinkParsed(requestArg, pendingUrl, targetUrl, sdkData, appWakeupDuration, "", action);
    }

    public static void reportDeepLinkParsed(String clickUrl, String pendingUrl, String targetUrl, String sdkData,
                                            long appWakeupDuration, String errorMessage, int action) {
        // Decodes clickUrl, reads aduniqueid and sourceElement from its query, and forwards to
        // reportDeepLink by position. The decoded click URL becomes targetUrl, and pendingUrl
        // becomes clickID, sent as clickInstanceId. targetUrl becomes utm_id, sent as utm_content.
        // sdkData becomes data, sourceElement becomes source, and directOrNot is false.
        try {
            // A null clickUrl is treated as empty. An empty decoded URL makes reportDeepLink omit
            // direct and start no DeepLinkTracker timing.
            String decode = Uri.decode(clickUrl == null ? "" : clickUrl);
            Uri parse = Uri.parse(decode);
            String aduniqueid = parse.getQueryParameter("aduniqueid");
            String sourceElement = parse.getQueryParameter("sourceElement");
            reportDeepLink(decode, aduniqueid, pendingUrl, targetUrl, sdkData, sourceElement, appWakeupDuration, false, errorMessage, "", action);
        } catch (Exception e) {
            // Any Exception, including one from parsing, goes to DTReportAPI.logException and the
            // event is dropped.
            DTReportAPI.logException(e, null);
        }
    }

    /**
     * Show counterpart of reportClickProductCouponPromotion, with the track_id of the CouponBean show.
     */
    public static void reportShowProductCouponPromotion(String pid, List<ProductCoupon> couponList) {
        // Null beans are skipped, and a null list gives an empty couponGUIDList array, so the
        // property is present on every call. The elementId and track id are the same ones
        // reportShowCouponPromotion uses, though that method reads ids from CouponBean instead.
        JSONObject object = new JSONObject();
        try {
            object.put("PID", TextUtil.nullToEmpty(pid));
            JSONArray couponGUIDList = new JSONArray();
            if (couponList != null) {
                for (ProductCoupon bean : couponList) {
                    if (bean != null) {
                        couponGUIDList.put(bean.getCouponId());
                    }
                }
            }
            object.put("couponGUIDList", couponGUIDList);
            object.put(TRACK_ID, "a1.b10.c8.showElement105");
            reportShowElementObject("tire_item_promotion", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Same payload as reportShowProductCouponPromotion, but sent as a click and without a
     * track_id.
     */
    public static void reportClickProductCouponPromotion(String pid, List<ProductCoupon> couponList) {
        JSONObject object = new JSONObject();
        try {
            object.put("PID", TextUtil.nullToEmpty(pid));
            JSONArray couponGUIDList = new JSONArray();
            if (couponList != null) {
                for (ProductCoupon bean : couponList) {
                    if (bean != null) {
                        couponGUIDList.put(bean.getCouponId());
                    }
                }
            }
            object.put("couponGUIDList", couponGUIDList);
            reportClickElementObject("tire_item_promotion", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Sends only PID plus the elementId written by reportClickElementObject.
     */
    public static void reportClickPromotion(String pid) {
        JSONObject object = new JSONObject();
        try {
            object.put("PID", TextUtil.nullToEmpty(pid));
            reportClickElementObject("tireDetail_promotion", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * The send sits outside the try, so the event still goes out if the put fails. A null trackId
     * drops track_id, leaving just the elementId.
     */
    public static void reportShowTrackId(String elementId, String trackId) {
        JSONObject object = new JSONObject();
        try {
            object.put(TRACK_ID, trackId);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
        reportShowElementObject(elementId, object);
    }

    /**
     * Puts track_id into the caller's object, overwriting any existing one.
     * reportClickElementObject then adds elementId, so the caller's object is modified by this
     * call.
     */
    public static void reportClickTrackObject(JSONObject jsonObject, String elementId, String trackId) {
        if (null == jsonObject) {
            jsonObject = new JSONObject();
        }
        try {
            jsonObject.put(TRACK_ID, trackId);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
        reportClickElementObject(elementId, jsonObject);
    }

    /**
     * Like reportShowTrackId, but emitted as a clickElement event.
     */
    public static void reportClickTrackId(String elementId, String trackId) {
        JSONObject object = new JSONObject();
        try {
            object.put(TRACK_ID, trackId);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
        reportClickElementObject(elementId, object);
    }

    /**
     * 规格为空的上报
     *
     * @param tireSpec
     */
    public static void reportShowEmptyTireSpec(String tireSpec) {
        // Uses the public TIRE_SPEC_TRACK_ID, so outside callers can match this event by the same
        // track id.
        JSONObject object = new JSONObject();
        try {
            object.put(TIRE_SPEC, TextUtil.nullToEmpty(tireSpec));
            object.put(TRACK_ID, TIRE_SPEC_TRACK_ID);
            reportShowElementObject("tire_empty", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    // 咨询客服上报埋点
    public static void reportShowConsultingService(String pageUrl, String moduleType, List<String> questionStr, String activityId, String PID, PriviRaDetailModel priviRaDetailModel) {
        // Builds one showConsultingService event from page, module, question and car details. A
        // null or empty question list sends an empty questions array, and null entries pass
        // through nullToEmpty. The car block is filled only when a model is given.
        try {
            JSONObject object = new JSONObject();
            object.put("pageUrl", TextUtil.nullToEmpty(pageUrl));
            object.put("moduleType", TextUtil.nullToEmpty(moduleType));
            JSONArray questionStrA = new JSONArray();
            if (questionStr != null && !questionStr.isEmpty()) {
                for (String s : questionStr) {
                    questionStrA.put(TextUtil.nullToEmpty(s));
                }
            }
            object.put("questions", questionStrA);
            object.put("activityId", TextUtil.nullToEmpty(activityId));
            object.put("PID", TextUtil.nullToEmpty(PID));
            if (null != priviRaDetailModel) {
                object.put("vehicleId", TextUtil.nullToEmpty(priviRaDetailModel.getVehicleID()));
                object.put("carID", TextUtil.nullToEmpty(priviRaDetailModel.getPKID()));
                // Brand and series come from buildCarDisplayName split on "-", used only when that
                // gives exactly two parts. "A-B" gives brand A and series B. "A-B-C" keeps the
                // whole text as brand with an empty series. "A-" splits into one part because
                // split drops trailing empty strings, so brand stays "A-".
                String carInfo = buildCarDisplayName(priviRaDetailModel);

                String brand = carInfo;
                String series = "";
                if (!TextUtils.isEmpty(carInfo)) {
                    if (carInfo.contains("-")) {
                        String[] split = carInfo.split("-");
                        if (split.length == 2) {
                            brand = split[0];
                            series = split[1];
                        }
                    }
                }
                object.put("carBrand", TextUtil.nullToEmpty(brand));
                object.put("carSeries", TextUtil.nullToEmpty(series));
                object.put("carDisplacement", TextUtil.nullToEmpty(priviRaDetailModel.getPaiLiang()));
                object.put("carYear", TextUtil.nullToEmpty(priviRaDetailModel.getNian()));
                object.put("carEnginType", TextUtil.nullToEmpty(priviRaDetailModel.getLiYangName()));
                object.put("tid", TextUtil.nullToEmpty(priviRaDetailModel.getTID()));
                object.put("mileage", TextUtil.nullToEmpty(priviRaDetailModel.getTripDistance()));
                // The special tire spec is preferred; the regular one is used only when the
                // special one is null or empty.
                String tireSpec = priviRaDetailModel.getSpecialPeltaVikForSingle();
                if (TextUtils.isEmpty(tireSpec)) {
                    tireSpec = priviRaDetailModel.getPeltaVikForSingle();
                }
                object.put("tireSpec", TextUtil.nullToEmpty(tireSpec));
                object.put("specialProperty", TextUtil.nullToEmpty(priviRaDetailModel.getPropertyList()));
            }

            EventTracker.getInstance().track2("showConsultingService", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Click twin of reportShowConsultingService, sent as clickConsultingService. It sends one
     * question string under questionStr instead of a questions array. Brand, series, tire spec and
     * the other car fields follow the same rules as the show form.
     */
    public static void reportClickConsultingService(String pageUrl, String moduleType, String questionStr, String activityId, String PID, PriviRaDetailModel priviRaDetailModel) {
        try {
            JSONObject object = new JSONObject();
            object.put("pageUrl", TextUtil.nullToEmpty(pageUrl));
            object.put("moduleType", TextUtil.nullToEmpty(moduleType));
            object.put("questionStr", TextUtil.nullToEmpty(questionStr));
            object.put("activityId", TextUtil.nullToEmpty(activityId));
            object.put("PID", TextUtil.nullToEmpty(PID));
            if (null != priviRaDetailModel) {
                object.put("vehicleId", TextUtil.nullToEmpty(priviRaDetailModel.getVehicleID()));
                object.put("carID", TextUtil.nullToEmpty(priviRaDetailModel.getPKID()));
                String carInfo = buildCarDisplayName(priviRaDetailModel);

                String brand = carInfo;
                String series = "";
                if (!TextUtils.isEmpty(carInfo)) {
                    if (carInfo.contains("-")) {
                        String[] split = carInfo.split("-");
                        if (split.length == 2) {
                            brand = split[0];
                            series = split[1];
                        }
                    }
                }
                object.put("carBrand", TextUtil.nullToEmpty(brand));
                object.put("carSeries", TextUtil.nullToEmpty(series));
                object.put("carDisplacement", TextUtil.nullToEmpty(priviRaDetailModel.getPaiLiang()));
                object.put("carYear", TextUtil.nullToEmpty(priviRaDetailModel.getNian()));
                object.put("carEnginType", TextUtil.nullToEmpty(priviRaDetailModel.getLiYangName()));
                object.put("tid", TextUtil.nullToEmpty(priviRaDetailModel.getTID()));
                object.put("mileage", TextUtil.nullToEmpty(priviRaDetailModel.getTripDistance()));
                String tireSpec = priviRaDetailModel.getSpecialPeltaVikForSingle();
                if (TextUtils.isEmpty(tireSpec)) {
                    tireSpec = priviRaDetailModel.getPeltaVikForSingle();
                }
                object.put("tireSpec", TextUtil.nullToEmpty(tireSpec));
                object.put("specialProperty", TextUtil.nullToEmpty(priviRaDetailModel.getPropertyList()));
            }

            EventTracker.getInstance().track2("clickConsultingService", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * elementContent is sent as orderid only when non-empty. elementId and trackId are put raw, so
     * a null one leaves that key out. Any Exception is logged but not printed.
     */
    public static void reportClickOrderElement(String elementId, String elementContent, String trackId) {

        try {
            JSONObject object = new JSONObject();
            object.put(ELEMENT_ID, elementId);
            object.put(TRACK_ID, trackId);
            if (!TextUtils.isEmpty(elementContent)) {
                object.put("orderid", elementContent);
            }

            EventTracker.getInstance().track2("clickElement", object);
        } catch (Exception e) {
            DTReportAPI.logException(e, null);
        }

    }

    // 埋点，当用户点击Banner时候触发
    public static void reportBannerClick(String bannerId, String placeId, String clickUrl, String content, String pageUrl, int index) {
        // The content argument is sent under tab, not content, and index as the integer itemIndex.
        // reportBannerContentClick sends the same bannerClick event with content under content and
        // no pageUrl.
        try {
            JSONObject object = new JSONObject();
            object.put("bannerId", TextUtil.nullToEmpty(bannerId));
            object.put("placeId", TextUtil.nullToEmpty(placeId));
            object.put("pageUrl", TextUtil.nullToEmpty(pageUrl));
            object.put("tab", TextUtil.nullToEmpty(content));
            object.put("clickUrl", TextUtil.nullToEmpty(clickUrl));
            object.put("itemIndex", index);
            EventTracker.getInstance().track2("bannerClick", object);
        } catch (Exception e) {
            DTReportAPI.logException(e, null);
        }
    }

    // 埋点，当用户点击banner广告时候触发
    public static void reportBannerContentClick(String bannerId, String placeId, String content, String clickUrl, int index) {
        // Argument order differs from reportBannerClick: content comes before clickUrl here.
        // Callers switching between the two must swap those arguments.
        try {
            JSONObject object = new JSONObject();
            object.put("bannerId", TextUtil.nullToEmpty(bannerId));
            object.put("placeId", TextUtil.nullToEmpty(placeId));
            object.put(CONTENT, TextUtil.nullToEmpty(content));
            object.put(CLICK_URL, TextUtil.nullToEmpty(clickUrl));
            object.put("itemIndex", index);
            EventTracker.getInstance().track2("bannerClick", object);
        } catch (Exception e) {
            DTReportAPI.logException(e, null);
        }
    }

    // 埋点，banner广告位展示时触发
    public static void reportBannerShow(String bannerId, String placeId, String clickUrl, String content, String pageUrl, int index) {
        // Show counterpart of reportBannerClick with the same argument order and properties, sent
        // as bannerShow.
        try {
            JSONObject object = new JSONObject();
            object.put("bannerId", TextUtil.nullToEmpty(bannerId));
            object.put("placeId", TextUtil.nullToEmpty(placeId));
            object.put("pageUrl", TextUtil.nullToEmpty(pageUrl));
            object.put("tab", TextUtil.nullToEmpty(content));
            object.put("clickUrl", TextUtil.nullToEmpty(clickUrl));
            object.put("itemIndex", index);
            EventTracker.getInstance().track2("bannerShow", object);
        } catch (Exception e) {
            DTReportAPI.logException(e, null);

        }
    }

    // 埋点，banner广告位展示时触发
    public static void reportBannerContentShow(String bannerId, String placeId, String content, String clickUrl, int index) {
        // Show counterpart of reportBannerContentClick, with content before clickUrl and no
        // pageUrl.
        try {
            JSONObject object = new JSONObject();
            object.put("bannerId", TextUtil.nullToEmpty(bannerId));
            object.put("placeId", TextUtil.nullToEmpty(placeId));
            object.put(CONTENT, TextUtil.nullToEmpty(content));
            object.put(CLICK_URL, TextUtil.nullToEmpty(clickUrl));
            object.put("itemIndex", index);
            EventTracker.getInstance().track2("bannerShow", object);
        } catch (Exception e) {
            DTReportAPI.logException(e, null);

        }
    }

    /**
     * Same as reportBannerContentShow, plus a track_id passed through nullToEmpty.
     */
    public static void reportBannerShowWithTrack(String trackId, String bannerId, String placeId, String content, String clickUrl, int index) {
        try {
            JSONObject object = new JSONObject();
            object.put(TRACK_ID, TextUtil.nullToEmpty(trackId));
            object.put("bannerId", TextUtil.nullToEmpty(bannerId));
            object.put("placeId", TextUtil.nullToEmpty(placeId));
            object.put(CONTENT, TextUtil.nullToEmpty(content));
            object.put(CLICK_URL, TextUtil.nullToEmpty(clickUrl));
            object.put("itemIndex", index);
            EventTracker.getInstance().track2("bannerShow", object);
        } catch (Exception e) {
            DTReportAPI.logException(e, null);

        }
    }

    /**
     * Click counterpart of reportBannerShowWithTrack, sent as bannerClick with the same
     * properties.
     */
    public static void reportBannerClickWithTrack(String trackId, String bannerId, String placeId, String content, String clickUrl, int index) {
        try {
            JSONObject object = new JSONObject();
            object.put(TRACK_ID, TextUtil.nullToEmpty(trackId));
            object.put("bannerId", TextUtil.nullToEmpty(bannerId));
            object.put("placeId", TextUtil.nullToEmpty(placeId));
            object.put(CONTENT, TextUtil.nullToEmpty(content));
            object.put(CLICK_URL, TextUtil.nullToEmpty(clickUrl));
            object.put("itemIndex", index);
            EventTracker.getInstance().track2("bannerClick", object);
        } catch (Exception e) {
            DTReportAPI.logException(e, null);

        }
    }

    /**
     * elementId is put raw, so a null id drops the key. keyword and clickUrl pass through
     * nullToEmpty.
     */
    public static void reportShowKeywordElement(String elementId, String keyword, String clickUrl) {
        try {
            JSONObject object = new JSONObject();
            object.put(ELEMENT_ID, elementId);
            object.put("keyword", TextUtil.nullToEmpty(keyword));
            object.put("clickUrl", TextUtil.nullToEmpty(clickUrl));
            EventTracker.getInstance().track2("showElement", object);
        } catch (Exception e) {
            DTReportAPI.logException(e, null);
        }
    }

    /**
     * action is added only when non-empty. Otherwise the payload matches reportShowKeywordElement,
     * but as a click event.
     */
    public static void reportClickKeywordAction(String elementId, String keyword, String clickUrl, String action) {
        try {
            JSONObject object = new JSONObject();
            object.put(ELEMENT_ID, elementId);
            object.put("keyword", TextUtil.nullToEmpty(keyword));
            object.put(CLICK_URL, TextUtil.nullToEmpty(clickUrl));
            if (!TextUtils.isEmpty(action)) {
                object.put(ACTION, action);
            }
            EventTracker.getInstance().track2("clickElement", object);
        } catch (Exception e) {
            DTReportAPI.logException(e, null);
        }

    }

    /**
     * elementContent is stored under the elementId key, not under an elementContent key. All three
     * values pass through nullToEmpty.
     */
    public static void reportShowElementStatus(String trackId, String elementContent, String status) {
        try {

            JSONObject object = new JSONObject();
            object.put(TRACK_ID, TextUtil.nullToEmpty(trackId));
            object.put(ELEMENT_ID, TextUtil.nullToEmpty(elementContent));
            object.put(STATUS, TextUtil.nullToEmpty(status));
            EventTracker.getInstance().track2("showElement", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }

    }

    /**
     * Click twin of reportShowElementStatus with an added action property.
     */
    public static void reportClickElementStatus(String trackId, String elementContent, String status, String action) {
        try {
            JSONObject object = new JSONObject();
            object.put(TRACK_ID, TextUtil.nullToEmpty(trackId));
            object.put(ELEMENT_ID, TextUtil.nullToEmpty(elementContent));
            object.put(STATUS, TextUtil.nullToEmpty(status));
            object.put(ACTION, TextUtil.nullToEmpty(action));
            EventTracker.getInstance().track2("clickElement", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }

    }

    /**
     * Same key mapping as reportShowElementStatus, with source in place of status.
     */
    public static void reportShowElementSource(String trackId, String elementContent, String source) {
        try {
            JSONObject object = new JSONObject();
            object.put(TRACK_ID, TextUtil.nullToEmpty(trackId));
            object.put(ELEMENT_ID, TextUtil.nullToEmpty(elementContent));
            object.put(SOURCE, TextUtil.nullToEmpty(source));
            EventTracker.getInstance().track2("showElement", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }

    }

    /**
     * Click event keyed like reportShowElementSource, carrying url instead of source.
     */
    public static void reportClickUrlElement(String trackId, String elementContent, String url) {
        try {
            JSONObject object = new JSONObject();
            object.put(TRACK_ID, TextUtil.nullToEmpty(trackId));
            object.put(ELEMENT_ID, TextUtil.nullToEmpty(elementContent));
            object.put(URL, TextUtil.nullToEmpty(url));
            EventTracker.getInstance().track2("clickElement", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }

    }

    /**
     * elementContent becomes the elementId via reportShowElementObject. pageUrl is put raw, and
     * the send happens even if the put fails.
     */
    public static void reportShowPageUrl(String elementContent, String url) {
        JSONObject object = new JSONObject();
        try {
            object.put("pageUrl", url);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
        reportShowElementObject(elementContent, object);
    }

    /**
     * Show twin of reportClickTrackObject. It likewise writes track_id and elementId into the
     * caller's object.
     */
    public static void reportShowTrackWithObject(JSONObject jsonObject, String elementContent, String trackId) {
        if (null == jsonObject) {
            jsonObject = new JSONObject();
        }
        try {
            jsonObject.put(TRACK_ID, trackId);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
        reportShowElementObject(elementContent, jsonObject);
    }

    /**
     * sourceElement is sent as the elementId; the other values pass through nullToEmpty.
     */
    public static void reportClickPlaceContent(String sourceElement, String placeId, String content, String clickUrl) {
        try {
            JSONObject object = new JSONObject();
            object.put(ELEMENT_ID, sourceElement);
            object.put("placeId", TextUtil.nullToEmpty(placeId));
            object.put(CONTENT, TextUtil.nullToEmpty(content));
            object.put(CLICK_URL, TextUtil.nullToEmpty(clickUrl));
            EventTracker.getInstance().track2("clickElement", object);
        } catch (Exception e) {
            DTReportAPI.logException(e, null);
        }

    }

    /**
     * Arguments land by position. content goes to track_id, elementContent to elementId, url to
     * content, and productId to url.
     */
    public static void reportShowContentUrl(String content, String elementContent, String url, String productId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(TRACK_ID, TextUtil.nullToEmpty(content));
            jsonObject.put(ELEMENT_ID, TextUtil.nullToEmpty(elementContent));
            jsonObject.put(CONTENT, TextUtil.nullToEmpty(url));
            jsonObject.put(URL, TextUtil.nullToEmpty(productId));
            EventTracker.getInstance().track2("showElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Sends only trackId and elementId, both through nullToEmpty.
     */
    public static void reportClickTrackElement(String trackId, String elementId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(TRACK_ID, TextUtil.nullToEmpty(trackId));
            jsonObject.put(ELEMENT_ID, TextUtil.nullToEmpty(elementId));
            EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * content is sent as the track id and id as the element id.
     */
    public static void reportShowTrackElement(String content, String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(TRACK_ID, TextUtil.nullToEmpty(content));
            jsonObject.put(ELEMENT_ID, TextUtil.nullToEmpty(id));
            EventTracker.getInstance().track2("showElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * The track id is fixed whatever the elementId is. reason is added only when non-empty, and
     * any Exception is logged.
     */
    public static void reportShowElementReason(String elementId, String reason) {
        try {
            JSONObject object = new JSONObject();
            object.put(ELEMENT_ID, elementId);
            object.put(TRACK_ID, "a1.b10.c8.showElement98");
            if (!TextUtils.isEmpty(reason)) {
                object.put(REASON, reason);
            }
            EventTracker.getInstance().track2("showElement", object);
        } catch (Exception e) {
            DTReportAPI.logException(e, null);
        }

    }

    /**
     * Optional fields are added only when non-empty. Every caller of this method shares one fixed
     * track id. reportClickSpecialElement is the click twin with its own fixed id.
     */
    public static void reportShowSpecialElement(String elementId, String elementContent, String elementType,
                                                String clickUrl) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(ELEMENT_ID, elementId);
            if (!TextUtils.isEmpty(elementContent)) {
                jsonObject.put("elementContent", elementContent);
            }
            if (!TextUtils.isEmpty(elementType)) {
                jsonObject.put("elementType", elementType);
            }
            if (!TextUtils.isEmpty(clickUrl)) {
                jsonObject.put(CLICK_URL, clickUrl);
            }
            jsonObject.put(TRACK_ID, "a1.b5.c1393.showElement");
            EventTracker.getInstance().track2("showElement", jsonObject);
        } catch (Exception e) {
            DTReportAPI.logException(e, null);
        }
    }

    /**
     * Two-argument overload, separate from the four-argument reportClickReason. It goes through
     * reportClickElementExtra and so sends no carID or track_id.
     */
    public static void reportClickReason(String elementId, String reason) {
        reportClickElementExtra(elementId, null, null, reason);

    }

    public static void reportClickElement(String elementContent) {
        // Goes through EventTracker's trackElementClick rather than track2, passing the content
        // with two null arguments.
        EventTracker.getInstance().trackElementClick("clickElement", elementContent, null, null);

    }

    /**
     * eventId is sent as track_id and action as elementId.
     */
    public static void reportClickContentOnly(String eventId, String action, String content) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(TRACK_ID, TextUtil.nullToEmpty(eventId));
            jsonObject.put(ELEMENT_ID, TextUtil.nullToEmpty(action));
            jsonObject.put(CONTENT, TextUtil.nullToEmpty(content));
            EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Same mapping as reportClickContentOnly, with an extra url property.
     */
    public static void reportClickContentUrl(String eventId, String action, String contentUrl, String url) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(TRACK_ID, TextUtil.nullToEmpty(eventId));
            jsonObject.put(ELEMENT_ID, TextUtil.nullToEmpty(action));
            jsonObject.put(CONTENT, TextUtil.nullToEmpty(contentUrl));
            jsonObject.put(URL, TextUtil.nullToEmpty(url));
            EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * orderId is sent as content. orderType is put raw, so a null type drops the key.
     */
    public static void reportShowOrderType(String eventId, String action, String orderId, String orderType) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(TRACK_ID, TextUtil.nullToEmpty(eventId));
            jsonObject.put(ELEMENT_ID, TextUtil.nullToEmpty(action));
            jsonObject.put(CONTENT, TextUtil.nullToEmpty(orderId));
            jsonObject.put(ORDER_TYPE, orderType);
            EventTracker.getInstance().track2("showElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * The elementId is fixed. pid and recommendPid are put raw, and index is sent as an integer.
     */
    public static void reportClickRecommendPid(String pid, String recommendPid, int index) {
        JSONObject object = new JSONObject();
        try {
            object.put(ELEMENT_ID, "tirelisting_selected");
            object.put("PID", pid);
            object.put("recommendPID", recommendPid);
            object.put("index", index);
            EventTracker.getInstance().track2("clickElement", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Show event carrying track_id, elementId and url, each through nullToEmpty.
     */
    public static void reportShowUrlElement(String trackId, String elementId, String url) {
        JSONObject object = new JSONObject();
        try {
            object.put(TRACK_ID, TextUtil.nullToEmpty(trackId));
            object.put(ELEMENT_ID, TextUtil.nullToEmpty(elementId));
            object.put(URL, TextUtil.nullToEmpty(url));
            EventTracker.getInstance().track2("showElement", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Fixed elementId, with PID and the discount text through nullToEmpty. Any Exception is logged
     * and printed.
     */
    public static void reportClickBlackCard(String pid, String discountDesc) {
        try {
            JSONObject object = new JSONObject();
            object.put(ELEMENT_ID, "tire_item_buy_black_card");
            object.put("PID", TextUtil.nullToEmpty(pid));
            object.put("discountDesc", TextUtil.nullToEmpty(discountDesc));
            EventTracker.getInstance().track2("clickElement", object);
        } catch (Exception e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Click event with track_id, elementId and PID, each through nullToEmpty.
     */
    public static void reportClickPidElement(String trackId, String elementId, String pid) {
        JSONObject object = new JSONObject();
        try {
            object.put(TRACK_ID, TextUtil.nullToEmpty(trackId));
            object.put(ELEMENT_ID, TextUtil.nullToEmpty(elementId));
            object.put("PID", TextUtil.nullToEmpty(pid));
            EventTracker.getInstance().track2("clickElement", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Show twin of reportClickPidElement.
     */
    public static void reportShowPidElement(String trackId, String elementId, String pid) {
        JSONObject object = new JSONObject();
        try {
            object.put(TRACK_ID, TextUtil.nullToEmpty(trackId));
            object.put(ELEMENT_ID, TextUtil.nullToEmpty(elementId));
            object.put("PID", TextUtil.nullToEmpty(pid));
            EventTracker.getInstance().track2("showElement", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Delegates with only an element content, so no type or reason is sent.
     */
    public static void reportClickElementContent(String elementId, String elementContent) {
        reportClickElementExtra(elementId, elementContent, null, null);
    }

    /**
     * Delegates with only the element id.
     */
    public static void reportClickElementId(String elementId) {
        reportClickElementExtra(elementId, null, null, null);
    }

    /**
     * Optional fields are skipped when TextUtils.isEmpty is true, which is only for null or
     * zero-length text, so " " is still sent. elementId is put first and is dropped only when
     * null.
     */
    public static void reportClickElementExtra(String elementId, String elementContent, String elementType, String reason) {
        try {
            JSONObject object = new JSONObject();
            object.put(ELEMENT_ID, elementId);
            if (!TextUtils.isEmpty(elementContent)) {
                object.put("elementContent", elementContent);
            }
            if (!TextUtils.isEmpty(elementType)) {
                object.put("elementType", elementType);
            }
            if (!TextUtils.isEmpty(reason)) {
                object.put(REASON, reason);
            }
            EventTracker.getInstance().track2("clickElement", object);
        } catch (Exception e) {
            DTReportAPI.logException(e, null);
        }
    }

    public static void reportClickSpecialElement(String elementId, String elementContent, String elementType,
                                                 String clickUrl) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(ELEMENT_ID, elementId);
            if (!TextUtils.isEmpty(elementContent)) {
                jsonObject.put("elementContent", elementContent);
            }
            if (!TextUtils.isEmpty(elementType)) {
                jsonObject.put("elementType", elementType);
            }
            if (!TextUtils.isEmpty(clickUrl)) {
                jsonObject.put(CLICK_URL, clickUrl);
            }
            jsonObject.put(TRACK_ID, "a1.b5.c1393.clickElement");
            EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (Exception e) {
            DTReportAPI.logException(e, null);
        }
    }

    /**
     * reportShowElement passes null and reportShowElementContent passes "" for the type. Both
     * count as empty, so neither sends elementType.
     */
    public static void reportShowElement(String elementId) {
        reportShowElementExtra(elementId, null, null);
    }

    public static void reportShowElementContent(String elementId, String elementContent) {
        reportShowElementExtra(elementId, elementContent, "");
    }

    public static void reportShowElementExtra(String elementId, String elementContent, String elementType) {
        try {
            JSONObject object = new JSONObject();
            object.put(ELEMENT_ID, elementId);
            if (!TextUtils.isEmpty(elementContent)) {
                object.put("elementContent", elementContent);
            }
            if (!TextUtils.isEmpty(elementType)) {
                object.put("elementType", elementType);
            }
            EventTracker.getInstance().track2("showElement", object);
        } catch (Exception e) {
            DTReportAPI.logException(e, null);
        }
    }

    public static void reportShowElementObject(String elementId, JSONObject jsonObject) {
        // Central sink for show events built elsewhere in this class. It writes elementId into the
        // given object, overwriting any value already there, and sends it. A null object sends
        // nothing. A null elementId removes the key instead of throwing, since put fails only for
        // a null key.
        if (jsonObject == null) {
            return;
        }
        try {
            jsonObject.put(ELEMENT_ID, elementId);
            EventTracker.getInstance().track2("showElement", jsonObject);
        } catch (Exception e) {
            DTReportAPI.logException(e, null);
        }
    }

    public static void reportClickElementObject(String elementId, JSONObject jsonObject) {
        // Click counterpart of reportShowElementObject with the same null and overwrite rules.
        if (jsonObject == null) {
            return;
        }
        try {
            jsonObject.put(ELEMENT_ID, elementId);
            EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (Exception e) {
            DTReportAPI.logException(e, null);
        }
    }

    /**
     * All five values are put raw, so a null one drops its key. pids is attached as the given
     * JSONArray.
     */
    public static void reportShowBusinessPids(String trackId, String elementId, String type, String businessLine, JSONArray pids) {
        JSONObject object = new JSONObject();
        try {
            object.put(TRACK_ID, trackId);
            object.put(ELEMENT_ID, elementId);
            object.put(TYPE, type);
            object.put("businessLine", businessLine);
            object.put("pids", pids);
            EventTracker.getInstance().track2("showElement", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Reads ids via getGetRuleGUID. Otherwise it matches reportShowProductCouponPromotion,
     * including the elementId and the fixed track id.
     */
    public static void reportShowCouponPromotion(String pid, List<CouponBean> couponList) {
        JSONObject object = new JSONObject();
        try {
            object.put("PID", TextUtil.nullToEmpty(pid));
            JSONArray couponGUIDList = new JSONArray();
            if (couponList != null) {
                for (CouponBean bean : couponList) {
                    if (bean != null) {
                        couponGUIDList.put(bean.getGetRuleGUID());
                    }
                }
            }
            object.put("couponGUIDList", couponGUIDList);
            object.put(TRACK_ID, "a1.b10.c8.showElement105");
            reportShowElementObject("tire_item_promotion", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Click form of reportShowCouponPromotion without a track_id.
     */
    public static void reportClickCouponPromotion(String pid, List<CouponBean> couponList) {
        JSONObject object = new JSONObject();
        try {
            object.put("PID", TextUtil.nullToEmpty(pid));
            JSONArray couponGUIDList = new JSONArray();
            if (couponList != null) {
                for (CouponBean bean : couponList) {
                    if (bean != null) {
                        couponGUIDList.put(bean.getGetRuleGUID());
                    }
                }
            }
            object.put("couponGUIDList", couponGUIDList);
            reportClickElementObject("tire_item_promotion", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Writes pageUrl into the caller's object, or into a new one when it is null, before
     * reportClickElementObject adds elementId.
     */
    public static void reportClickPageUrlWithObject(JSONObject jsonObject, String elementId, String pageUrl) {
        if (null == jsonObject) {
            jsonObject = new JSONObject();
        }
        try {
            jsonObject.put("pageUrl", pageUrl);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
        reportClickElementObject(elementId, jsonObject);
    }

    /**
     * PID plus a fixed track id, sent through reportShowElementObject.
     */
    public static void reportShowPurchaseFloating(String pid) {
        JSONObject object = new JSONObject();
        try {
            object.put("PID", TextUtil.nullToEmpty(pid));
            object.put(TRACK_ID, "a1.b10.c8.showElement1290");
            reportShowElementObject("purchase_floating", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * The elementId and track id are fixed; action is added only when non-empty.
     */
    public static void reportClickProfessionalAssessment(String action) {
        try {
            JSONObject object = new JSONObject();
            object.put(ELEMENT_ID, "tireDetail_professional_assessment");
            object.put(TRACK_ID, "a1.b10.c8.clickElement119");
            if (!TextUtils.isEmpty(action)) {
                object.put(ACTION, action);
            }
            EventTracker.getInstance().track2("clickElement", object);
        } catch (Exception e) {
            DTReportAPI.logException(e, null);
        }
    }

    /**
     * Show and click consign events share an elementId but use different fixed track ids.
     */
    public static void reportShowConsign(String pid) {
        JSONObject object = new JSONObject();
        try {
            object.put("PID", TextUtil.nullToEmpty(pid));
            object.put(TRACK_ID, "a1.b10.c8.showElement102");
            reportShowElementObject("tireDetail_consign", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    public static void reportClickConsign(String pid) {
        JSONObject object = new JSONObject();
        try {
            object.put("PID", TextUtil.nullToEmpty(pid));
            object.put(TRACK_ID, "a1.b10.c8.clickElement117");
            reportClickElementObject("tireDetail_consign", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * PID, status and clickUrl pass through nullToEmpty, with a fixed show track id.
     */
    public static void reportShowLiveHint(String pid, String status, String clickUrl) {
        JSONObject object = new JSONObject();
        try {
            object.put("PID", TextUtil.nullToEmpty(pid));
            object.put(STATUS, TextUtil.nullToEmpty(status));
            object.put(CLICK_URL, TextUtil.nullToEmpty(clickUrl));
            object.put(TRACK_ID, "a1.b10.c8.showElement101");
            reportShowElementObject("tireDetail_live_hint", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Click twin of reportShowLiveHint with its own fixed track id.
     */
    public static void reportClickLiveHint(String pid, String status, String clickUrl) {
        JSONObject object = new JSONObject();
        try {
            object.put("PID", TextUtil.nullToEmpty(pid));
            object.put(STATUS, TextUtil.nullToEmpty(status));
            object.put(CLICK_URL, TextUtil.nullToEmpty(clickUrl));
            object.put(TRACK_ID, "a1.b10.c8.clickElement115");
            reportClickElementObject("tireDetail_live_hint", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Same elementId and fields as reportClickLiveHint but a different fixed track id, so this
     * entrance click is told apart only by track_id.
     */
    public static void reportClickLiveHintEntrance(String pid, String status, String clickUrl) {
        JSONObject object = new JSONObject();
        try {
            object.put("PID", TextUtil.nullToEmpty(pid));
            object.put(STATUS, TextUtil.nullToEmpty(status));
            object.put(CLICK_URL, TextUtil.nullToEmpty(clickUrl));
            object.put(TRACK_ID, "a1.b6.c4.clickElement37");
            reportClickElementObject("tireDetail_live_hint", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * A null trackId drops track_id, and request_id passes through nullToEmpty. The send runs
     * after the try.
     */
    public static void reportClickTrackRequest(String elementId, String trackId, String requestId) {
        JSONObject object = new JSONObject();
        try {
            object.put(TRACK_ID, trackId);
            object.put("request_id", TextUtil.nullToEmpty(requestId));
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
        reportClickElementObject(elementId, object);
    }

    public static void reportShowTireQuestion(String elementId, TireQuestionTypeBean questionBean) {
        // A null question sends nothing.
        if (questionBean == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            JSONObject content = new JSONObject();
            content.put("questionId", TextUtil.nullToEmpty(questionBean.getQuestionId()));
            content.put("questionContent", TextUtil.nullToEmpty(questionBean.getQuestion()));
            List<TireQuestionOptionsBean> options = questionBean.getTireQuestionOptions();
            float rating = questionBean.getRating();
            String optionId = "";
            // Tags are gathered only when options exist and the rating is positive; otherwise
            // content carries just questionId and questionContent.
            if (options != null && rating > 0.0F) {
                JSONArray tags = new JSONArray();
                // 评分 1~5 对应选项 A~E
                switch ((int) rating) {
                    // The rating is truncated, not rounded: 3.7 becomes 3 and maps to C. A rating
                    // of 0.5 passes the positive check but truncates to 0. Anything from 6 up also
                    // reaches default. In those cases optionId stays "", which matches only an
                    // option whose id is the empty string.
                    case 1:
                        optionId = "A";
                        break;
                    case 2:
                        optionId = "B";
                        break;
                    case 3:
                        optionId = "C";
                        break;
                    case 4:
                        optionId = "D";
                        break;
                    case 5:
                        optionId = "E";
                        break;
                    default:
                        break;
                }
                // Only the first option whose id equals optionId contributes tags, because the
                // loop breaks after it. Null options and null tags are skipped.
                for (TireQuestionOptionsBean option : options) {
                    if (option == null || !TextUtils.equals(option.getOptionId(), optionId)) {
                        continue;
                    }
                    List<TireQuestionOptionTagsBean> optionTags = option.getTireQuestionOptionTags();
                    if (optionTags != null) {
                        for (TireQuestionOptionTagsBean tag : optionTags) {
                            if (tag != null) {
                                tags.put(TextUtil.nullToEmpty(tag.getTagValue()));
                            }
                        }
                    }
                    break;
                }
                content.put("tags", tags);
                content.put(SOURCE, optionId);
            }
            // content is stored as serialized JSON text, not as a nested object. For example:
            // {"questionId":"q1","questionContent":"...","tags":["t"],"source":"C"}.
            object.put(CONTENT, content.toString());
            reportShowElementObject(elementId, object);
        } catch (Exception e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Click twin of reportShowTireQuestion with an extra action property. The rating-to-option
     * mapping and tag collection are written out a second time here, so both copies have to change
     * together.
     */
    public static void reportClickTireQuestion(String elementId, String action, TireQuestionTypeBean questionBean) {
        if (questionBean == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put(ACTION, TextUtil.nullToEmpty(action));
            JSONObject content = new JSONObject();
            content.put("questionId", TextUtil.nullToEmpty(questionBean.getQuestionId()));
            content.put("questionContent", TextUtil.nullToEmpty(questionBean.getQuestion()));
            List<TireQuestionOptionsBean> options = questionBean.getTireQuestionOptions();
            float rating = questionBean.getRating();
            String optionId = "";
            if (options != null && rating > 0.0F) {
                JSONArray tags = new JSONArray();
                // 评分 1~5 对应选项 A~E
                switch ((int) rating) {
                    case 1:
                        optionId = "A";
                        break;
                    case 2:
                        optionId = "B";
                        break;
                    case 3:
                        optionId = "C";
                        break;
                    case 4:
                        optionId = "D";
                        break;
                    case 5:
                        optionId = "E";
                        break;
                    default:
                        break;
                }
                for (TireQuestionOptionsBean option : options) {
                    if (option == null || !TextUtils.equals(option.getOptionId(), optionId)) {
                        continue;
                    }
                    List<TireQuestionOptionTagsBean> optionTags = option.getTireQuestionOptionTags();
                    if (optionTags != null) {
                        for (TireQuestionOptionTagsBean tag : optionTags) {
                            if (tag != null) {
                                tags.put(TextUtil.nullToEmpty(tag.getTagValue()));
                            }
                        }
                    }
                    break;
                }
                content.put("tags", tags);
                content.put(SOURCE, optionId);
            }
            object.put(CONTENT, content.toString());
            reportClickElementObject(elementId, object);
        } catch (Exception e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * trackId is put raw, while the element id, type and shop id pass through nullToEmpty.
     */
    public static void reportClickShopElement(String trackId, String elementId, String type, String shopId) {
        JSONObject object = new JSONObject();
        try {
            object.put(TRACK_ID, trackId);
            object.put(ELEMENT_ID, TextUtil.nullToEmpty(elementId));
            object.put(TYPE, TextUtil.nullToEmpty(type));
            object.put(SHOP_ID, TextUtil.nullToEmpty(shopId));
            EventTracker.getInstance().track2("clickElement", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Click event with source and clickUrl under a fixed elementId.
     */
    public static void reportClickSharePanelTopImg(String source, String clickUrl) {
        JSONObject object = new JSONObject();
        try {
            object.put(SOURCE, TextUtil.nullToEmpty(source));
            object.put(CLICK_URL, TextUtil.nullToEmpty(clickUrl));
            reportClickElementObject("sharePanelTopImg", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Show event with only source under a fixed elementId.
     */
    public static void reportShowWebViewShare(String source) {
        JSONObject object = new JSONObject();
        try {
            object.put(SOURCE, TextUtil.nullToEmpty(source));
            reportShowElementObject("webView_share", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Click twin of reportShowWebViewShare.
     */
    public static void reportClickWebViewShare(String source) {
        JSONObject object = new JSONObject();
        try {
            object.put(SOURCE, TextUtil.nullToEmpty(source));
            reportClickElementObject("webView_share", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Sends the channel info as its own attribution event, not as a show or click.
     */
    public static void reportAttribution(String channelInfo) {
        JSONObject object = new JSONObject();
        try {
            object.put("channelInfo", TextUtil.nullToEmpty(channelInfo));
            EventTracker.getInstance().track2("attribution", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Attaches one fixed track id to every elementId. propertyValue is put raw.
     */
    public static void reportClickPropertyValue(String elementId, String propertyValue) {
        JSONObject object = new JSONObject();
        try {
            object.put(ELEMENT_ID, TextUtil.nullToEmpty(elementId));
            object.put(TRACK_ID, "a1.b269.c625.clickElement");
            object.put(PROPERTY_VALUE, propertyValue);
            EventTracker.getInstance().track2("clickElement", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Same as the five-argument form without a track_id.
     */
    public static void reportElementRecommendPid(String eventName, String elementId, String pid, String recommendPid) {
        reportElementRecommendPid(eventName, elementId, null, pid, recommendPid);
    }

    /**
     * The caller chooses the event name. A null trackId makes put drop track_id, which is how the
     * four-argument form omits it.
     */
    public static void reportElementRecommendPid(String eventName, String elementId, String trackId, String pid, String recommendPid) {
        try {
            JSONObject object = new JSONObject();
            object.put(ELEMENT_ID, elementId);
            object.put(TRACK_ID, trackId);
            object.put("PID", TextUtil.nullToEmpty(pid));
            object.put("recommendPID", TextUtil.nullToEmpty(recommendPid));
            EventTracker.getInstance().track2(eventName, object);
        } catch (Exception e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    public static void reportDeepLinkError(String errorMessage) {
        // Reports with every URL empty and action 1. reportDeepLink therefore sends
        // requestErrorMessage without direct and starts no landing-page timing.
        reportDeepLinkParsed("", "", "", "", 0L, errorMessage, 1);
    }

    public static void reportAppDirectDeepLink(String url) {
        try {
            // Decoding before parsing lets a link whose ? and & arrive percent-encoded, such as
            // %3F and %26, be read as real query parameters.
            String decode = Uri.decode(url == null ? "" : url);
            Uri parse = Uri.parse(decode);
            String aduniqueid = parse.getQueryParameter("aduniqueid");
            String clickId = parse.getQueryParameter("clickId");
            String utmId = parse.getQueryParameter("utm_id");
            String sourceElement = parse.getQueryParameter("sourceElement");
            String sourcelogid = parse.getQueryParameter("sourcelogid");
            // 仅处理应用直达的链接
            if ((!TextUtils.isEmpty(aduniqueid) || !TextUtils.isEmpty(utmId)) && sourceElement != null
                    && sourceElement.startsWith("app_direct")) {
                // Example: "...?utm_id=9&sourceElement=app_direct_home" passes, since utm_id is
                // set and sourceElement starts with app_direct. A link with neither id, or with
                // sourceElement "home", reports nothing. Matching links are sent with directOrNot
                // true, which selects the app-direct link type, and the tracker is then marked
                // app-direct.
                reportDeepLink(decode, aduniqueid, clickId, utmId, "", sourceElement, 0L, true, "", sourcelogid, 1);
                DeepLinkTracker.getInstance().setAppDirect(true);
            }
        } catch (Exception e) {
            DTReportAPI.logException(e, null);
        }
    }

    /**
     * All five values pass through nullToEmpty. reportAlertWithSource adds source, and the shop
     * variants replace alertContent with shopId.
     */
    public static void reportAlert(String alertTitle, String alertContent, String action, String content, String clickUrl) {
        try {
            JSONObject object = new JSONObject();
            object.put("alertTitle", TextUtil.nullToEmpty(alertTitle));
            object.put("alertContent", TextUtil.nullToEmpty(alertContent));
            object.put(ACTION, TextUtil.nullToEmpty(action));
            object.put(CONTENT, TextUtil.nullToEmpty(content));
            object.put(CLICK_URL, TextUtil.nullToEmpty(clickUrl));
            EventTracker.getInstance().track2("alert", object);
        } catch (Exception e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Same as reportAlert plus a source property.
     */
    public static void reportAlertWithSource(String alertTitle, String alertContent, String action, String content, String clickUrl, String source) {
        try {
            JSONObject object = new JSONObject();
            object.put("alertTitle", TextUtil.nullToEmpty(alertTitle));
            object.put("alertContent", TextUtil.nullToEmpty(alertContent));
            object.put(ACTION, TextUtil.nullToEmpty(action));
            object.put(CONTENT, TextUtil.nullToEmpty(content));
            object.put(CLICK_URL, TextUtil.nullToEmpty(clickUrl));
            object.put(SOURCE, TextUtil.nullToEmpty(source));
            EventTracker.getInstance().track2("alert", object);
        } catch (Exception e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * orderId is sent under the lowercase ORDER_ID key.
     */
    public static void reportShopOrderAlert(String alertTitle, String action, String content, String shopId, String orderId) {
        try {
            JSONObject object = new JSONObject();
            object.put("alertTitle", TextUtil.nullToEmpty(alertTitle));
            object.put(ACTION, TextUtil.nullToEmpty(action));
            object.put(CONTENT, TextUtil.nullToEmpty(content));
            object.put(SHOP_ID, TextUtil.nullToEmpty(shopId));
            object.put(ORDER_ID, TextUtil.nullToEmpty(orderId));
            EventTracker.getInstance().track2("alert", object);
        } catch (Exception e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Shop alert without an order id.
     */
    public static void reportShopAlert(String alertTitle, String action, String content, String shopId) {
        try {
            JSONObject object = new JSONObject();
            object.put("alertTitle", TextUtil.nullToEmpty(alertTitle));
            object.put(ACTION, TextUtil.nullToEmpty(action));
            object.put(CONTENT, TextUtil.nullToEmpty(content));
            object.put(SHOP_ID, TextUtil.nullToEmpty(shopId));
            EventTracker.getInstance().track2("alert", object);
        } catch (Exception e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Both results pass through nullToEmpty under a dedicated scanQRCodeResult event.
     */
    public static void reportScanQRCodeResult(String scanResult, String requestResult) {
        try {
            JSONObject object = new JSONObject();
            object.put("scanResult", TextUtil.nullToEmpty(scanResult));
            object.put("requestResult", TextUtil.nullToEmpty(requestResult));
            EventTracker.getInstance().track2("scanQRCodeResult", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * carID is added only when non-empty; the other three values pass through nullToEmpty.
     */
    public static void reportClickCarStatus(String trackId, String elementId, String carId, String status) {
        JSONObject object = new JSONObject();
        try {
            object.put(TRACK_ID, TextUtil.nullToEmpty(trackId));
            object.put(ELEMENT_ID, TextUtil.nullToEmpty(elementId));
            object.put(STATUS, TextUtil.nullToEmpty(status));
            if (!TextUtils.isEmpty(carId)) {
                object.put("carID", carId);
            }
            EventTracker.getInstance().track2("clickElement", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Show twin of reportClickCarStatus.
     */
    public static void reportShowCarStatus(String trackId, String elementId, String carId, String status) {
        JSONObject object = new JSONObject();
        try {
            object.put(TRACK_ID, TextUtil.nullToEmpty(trackId));
            object.put(ELEMENT_ID, TextUtil.nullToEmpty(elementId));
            object.put(STATUS, TextUtil.nullToEmpty(status));
            if (!TextUtils.isEmpty(carId)) {
                object.put("carID", carId);
            }
            EventTracker.getInstance().track2("showElement", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Same as reportShowCarStatus plus a type property.
     */
    public static void reportShowCarStatusType(String trackId, String elementId, String carId, String status, String type) {
        JSONObject object = new JSONObject();
        try {
            object.put(TRACK_ID, TextUtil.nullToEmpty(trackId));
            object.put(ELEMENT_ID, TextUtil.nullToEmpty(elementId));
            object.put(STATUS, TextUtil.nullToEmpty(status));
            object.put(TYPE, TextUtil.nullToEmpty(type));
            if (!TextUtils.isEmpty(carId)) {
                object.put("carID", carId);
            }
            EventTracker.getInstance().track2("showElement", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * pid is put raw, so a null pid drops PID. The elementId and track id are fixed.
     */
    public static void reportShowPreSaleHint(String pid) {
        JSONObject object = new JSONObject();
        try {
            object.put(ELEMENT_ID, "tireDetail_bottom_pre_sale_hint");
            object.put(TRACK_ID, "a1.b10.c8.showElement99");
            object.put("PID", pid);
            EventTracker.getInstance().track2("showElement", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Click twin of reportShowPreSaleHint with its own fixed track id.
     */
    public static void reportClickPreSaleHint(String pid) {
        JSONObject object = new JSONObject();
        try {
            object.put(ELEMENT_ID, "tireDetail_bottom_pre_sale_hint");
            object.put(TRACK_ID, "a1.b10.c8.clickElement112");
            object.put("PID", pid);
            EventTracker.getInstance().track2("clickElement", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * No track id here, only PID and clickUrl under a fixed elementId.
     */
    public static void reportShowLuckyEgg(String pid, String clickUrl) {
        JSONObject object = new JSONObject();
        try {
            object.put("PID", TextUtil.nullToEmpty(pid));
            object.put(CLICK_URL, TextUtil.nullToEmpty(clickUrl));
            reportShowElementObject("tireDetail_lucky_egg", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Click twin of reportShowLuckyEgg.
     */
    public static void reportClickLuckyEgg(String pid, String clickUrl) {
        JSONObject object = new JSONObject();
        try {
            object.put("PID", TextUtil.nullToEmpty(pid));
            object.put(CLICK_URL, TextUtil.nullToEmpty(clickUrl));
            reportClickElementObject("tireDetail_lucky_egg", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 弹窗的展示、点击、关闭，字段与 reportAlert 相同。
     */
    public static void reportAlertClick(String alertTitle, String alertContent, String action, String content, String clickUrl) {
        // Delegates without change, so its events carry the same fields as reportAlert.
        reportAlert(alertTitle, alertContent, action, content, clickUrl);
    }

    /**
     * 步骤展示：trackId 作为 track_id，elementId、content 与 step 为空时不发送。
     */
    public static void trackStepShow(String trackId, String elementId, String content, String step) {
        // track_id is put first on every call, with trackId passed through nullToEmpty.
        try {
            JSONObject object = new JSONObject();
            object.put(TRACK_ID, TextUtil.nullToEmpty(trackId));
            if (!TextUtils.isEmpty(elementId)) {
                object.put(ELEMENT_ID, elementId);
            }
            if (!TextUtils.isEmpty(content)) {
                object.put(CONTENT, content);
            }
            if (!TextUtils.isEmpty(step)) {
                object.put("step", step);
            }
            EventTracker.getInstance().track2("showElement", object);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 门店元素点击，字段与 reportClickShopElement 相同。
     */
    public static void trackShopEvent(String elementId, String shopId, String type, String trackId) {
        // Reorders the arguments: (elementId, shopId, type, trackId) becomes
        // reportClickShopElement(trackId, elementId, type, shopId).
        reportClickShopElement(trackId, elementId, type, shopId);
    }

    /**
     * 把一个值作为公共属性，随之后的每个事件上报。
     */
    public static void putValue(String key, String value) {
        // Each call registers a single key. The value passes through nullToEmpty, and the object
        // is built fresh, so it holds nothing from earlier calls.
        try {
            JSONObject superProperties = new JSONObject();
            superProperties.put(key, TextUtil.nullToEmpty(value));
            SensorsTracker.getInstance().registerSuperProperties(superProperties);
        } catch (JSONException e) {
            DTReportAPI.logException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * H5 调用原生桥方法时打印日志。
     */
    public static void logBridgeCall(String url, String funcName) {
        // Debug log only, no event. funcName "share" with an empty url logs "jsBridge call:
        // share"; a non-empty url is appended after " url: ".
        Log.d("TrackUtil", "jsBridge call: " + funcName + (TextUtils.isEmpty(url) ? "" : " url: " + url));
    }

    /**
     * Reports one exposed item as a showElement event, its text in the "content" property.
     */
    public static void record(String content) {
        // content is put raw and no elementId is added, so a null content sends an empty
        // showElement object.
        try {
            JSONObject object = new JSONObject();
            object.put("content", content);
            EventTracker.getInstance().track2("showElement", object);
        } catch (Exception e) {
            DTReportAPI.logException(e, null);
        }
    }

}
