/*
 * Turns user actions and on-screen displays into analytics events. Each public static method fills
 * a JSONObject with properties and hands it to EventTracker.getInstance().trackEvent under an
 * event name such as clickElement, showElement, bannerClick, bannerShow, alert, keyNode or
 * deepLink. Many methods go through sendClickElement or sendShowElement, which add elementId to
 * the object and pick the click or show event name; the rest put elementId themselves or use
 * another event. The deep-link methods parse a URL for its query parameters, send a deepLink event
 * through the private reportDeepLink, and then record time, link type, URL and the DEEP_LINKED
 * step on the DeepLinkTracker singleton. The class keeps no state of its own, so calls may come in
 * any order. Most methods catch exceptions and then either print them or drop the event, so a bad
 * value usually costs only that one event.
 */
package cn.DorteMex.util;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.tire.FastFilterType;
import cn.DorteMex.domain.tireInfo.ProductCoupon;
import cn.DorteMex.domain.tireInfo.TireQuestionOptionTagsBean;
import cn.DorteMex.domain.tireInfo.TireQuestionOptionsBean;
import cn.DorteMex.domain.tireInfo.TireQuestionTypeBean;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.timestatistics.deeplink.DeepLinkStepEnum;
import cn.DorteMex.ui.timestatistics.deeplink.DeepLinkTypeEnum;
import cn.DorteMex.ui.timestatistics.deeplink.DeepLinkTracker;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSONObject here is Android's org.json, where put with a null value removes the key rather
 * than storing null. Parameters put raw, without CarTextUtils.emptyIfBlank, therefore vanish from
 * the event when they are null.
 */
public class TrackingHelper {

    /**
     * Puts elementId into the properties itself and sends clickElement directly instead of going
     * through sendClickElement. action is added only when it is non-empty, and any exception drops
     * the event without a trace.
     */
    public static void trackProfessionalAssessmentClick(String action) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("elementId", "tireDetail_professional_assessment");
            if (!TextUtils.isEmpty(action)) {
                jsonObject.put("action", action);
            }
            EventTracker.getInstance().trackEvent("clickElement", jsonObject);
        } catch (Exception e) {
        }
    }

    /**
     * 点击控件，并上传trackId
     */
    public static void trackClickWithTrackId(String elementId, String trackId) {
        // The object is created outside the try, so it is still non-null if the put fails, and
        // sendClickElement then sends it with only elementId. track_id is put raw, so a null
        // trackId leaves that key out.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("track_id", trackId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendClickElement(elementId, jsonObject);
    }

    /**
     * 分享弹窗
     */
    public static void trackSharePanelTopImage(String topic, String resourceName) {
        JSONObject jsonObject = new JSONObject();
        try {
            // topic is reported under source and resourceName under clickUrl. The send sits inside
            // the try, so a failed put skips the event entirely.
            jsonObject.put("source", CarTextUtils.emptyIfBlank(topic));
            jsonObject.put("clickUrl", CarTextUtils.emptyIfBlank(resourceName));
            sendClickElement("sharePanelTopImg", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the rule GUID of each non-null coupon into couponGUIDList. A null list, or a list
     * whose entries are all null, yields an empty array, and the click is still sent under
     * tire_item_promotion.
     */
    public static void trackTirePromotionCouponGuids(String pid, List<CouponBean> couponGuids) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PID", CarTextUtils.emptyIfBlank(pid));
            JSONArray jsonArray = new JSONArray();
            if (couponGuids != null) {
                for (CouponBean couponGuid : couponGuids) {
                    if (couponGuid != null) {
                        jsonArray.put(couponGuid.getGetRuleGUID());
                    }
                }
            }
            jsonObject.put("couponGUIDList", jsonArray);
            sendClickElement("tire_item_promotion", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same event and keys as trackTirePromotionCouponGuids, but the IDs come from
     * ProductCoupon.getCouponId, so both coupon types share the couponGUIDList property.
     */
    public static void trackTirePromotionCouponIds(String productId, List<ProductCoupon> couponBeans) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PID", CarTextUtils.emptyIfBlank(productId));
            JSONArray jsonArray = new JSONArray();
            if (couponBeans != null) {
                for (ProductCoupon couponBean : couponBeans) {
                    if (couponBean != null) {
                        jsonArray.put(couponBean.getCouponId());
                    }
                }
            }
            jsonObject.put("couponGUIDList", jsonArray);
            sendClickElement("tire_item_promotion", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Click on the consign entry of the tire detail page. showTireConsign reports the same
     * elementId as a show event.
     */
    public static void trackTireConsignClick(String pid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PID", CarTextUtils.emptyIfBlank(pid));
            sendClickElement("tireDetail_consign", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Click on the promotion entry of the tire detail page, carrying only PID beside elementId.
     */
    public static void trackTirePromotionClick(String pid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PID", CarTextUtils.emptyIfBlank(pid));
            sendClickElement("tireDetail_promotion", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Click counterpart of showTireLiveHint, with the same three properties.
     * trackTireLiveHintWithTrack sends this same event with a fixed track_id added.
     */
    public static void trackTireLiveHint(String pid, String liveStatus, String clickUrl) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PID", CarTextUtils.emptyIfBlank(pid));
            jsonObject.put("status", CarTextUtils.emptyIfBlank(liveStatus));
            jsonObject.put("clickUrl", CarTextUtils.emptyIfBlank(clickUrl));
            sendClickElement("tireDetail_live_hint", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null bean sends nothing.
     */
    public static void trackQuickFilterSelection(FastFilterType bean) {
        if (bean == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // The display tag is used when CarTextUtils.isEmptyOrNull reports it has content.
            // Otherwise the show tag is used, even if it is empty too.
            String content = !CarTextUtils.isEmptyOrNull(bean.getDisplayTag()) ? bean.getDisplayTag() : bean.getShowTag();
            jsonObject.put("content", CarTextUtils.emptyIfBlank(content));
            // type carries a fixed Chinese label for temporary filters and an empty string
            // otherwise. The next line picks one of two fixed labels for action from whatever
            // isSelected returns at call time.
            jsonObject.put("type", bean.isTemporary() ? "临时" : "");
            jsonObject.put("action", bean.isSelected() ? "选中" : "取消选中");
            sendClickElement("tire_quick_filter", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same elementId as trackQuickFilterSelection but with only content, for callers that have
     * text rather than a FastFilterType.
     */
    public static void trackQuickFilterContent(String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", CarTextUtils.emptyIfBlank(content));
            sendClickElement("tire_quick_filter", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a click event for elementId with the given text under "content".
     */
    public static void trackEvent(String elementId, String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", CarTextUtils.emptyIfBlank(content));
            sendClickElement(elementId, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a tire question and the answer chosen through its rating. The question data is built
     * in a second JSONObject and sent serialized under content, so the receiver gets text, not a
     * nested object. A null bean sends nothing.
     */
    public static void trackTireQuestionAnswer(String elementId, String action, TireQuestionTypeBean bean) {
        if (bean != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action", CarTextUtils.emptyIfBlank(action));
                JSONObject content = new JSONObject();
                content.put("questionId", CarTextUtils.emptyIfBlank(bean.getQuestionId()));
                content.put("questionContent", CarTextUtils.emptyIfBlank(bean.getQuestion()));
                List<TireQuestionOptionsBean> tireQuestionOptions = bean.getTireQuestionOptions();
                // The rating is a float, but only its integer part picks the option: 3.7 truncates
                // to 3 and selects C.
                float rating = bean.getRating();
                String selectedOption = "";
                // When there are no options, or the rating is zero or less, tags and source are
                // left out and content holds only the question fields.
                if (tireQuestionOptions != null && rating > 0) {
                    JSONArray jsonArray = new JSONArray();
                    // Ratings 1 to 5 map to option IDs A to E. Anything else, such as 0.5
                    // (truncated to 0) or 6, falls to default and leaves the ID empty. The loop
                    // then looks for an option whose ID equals the empty string, and source is
                    // sent empty.
                    switch ((int) rating) {
                        case 1:
                            selectedOption = "A";
                            break;
                        case 2:
                            selectedOption = "B";
                            break;
                        case 3:
                            selectedOption = "C";
                            break;
                        case 4:
                            selectedOption = "D";
                            break;
                        case 5:
                            selectedOption = "E";
                            break;
                        default:
                            break;
                    }
                    // Only the first option with a matching ID contributes tags. The break ends
                    // the scan, so later options with the same ID add nothing.
                    for (TireQuestionOptionsBean questionOptions : tireQuestionOptions) {
                        if (questionOptions != null && TextUtils.equals(questionOptions.getOptionId(), selectedOption)) {
                            List<TireQuestionOptionTagsBean> tireQuestionOptionTags = questionOptions.getTireQuestionOptionTags();
                            if (tireQuestionOptionTags != null) {
                                for (TireQuestionOptionTagsBean optionTag : tireQuestionOptionTags) {
                                    if (optionTag != null) {
                                        jsonArray.put(CarTextUtils.emptyIfBlank(optionTag.getTagValue()));
                                    }
                                }
                            }
                            break;
                        }
                    }
                    content.put("tags", jsonArray);
                    content.put("source", selectedOption);
                }
                // content is converted with toString before it is stored, which is why the
                // receiver sees a JSON string inside the content property.
                jsonObject.put("content", content.toString());
                sendClickElement(elementId, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The share platform is reported under source. showWebViewShare sends the matching show event.
     */
    public static void trackWebViewShare(String platform) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("source", CarTextUtils.emptyIfBlank(platform));
            sendClickElement("webView_share", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Common sink for the three deep-link entry points. Despite its name, startTime holds an
     * elapsed duration in milliseconds that the caller has already computed, and it is sent as
     * duration. direct is attached only when the URL is non-empty, and requestErrorMessage only
     * when there is error text.
     */
    private static void reportDeepLink(String url,
                                       String adCode,
                                       String uuID,
                                       String sourceParams,
                                       String storeFrontId,
                                       String sourceElement,
                                       long startTime,
                                       boolean directDeepLink,
                                       String errorMsg) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("targetUrl", CarTextUtils.emptyIfBlank(url));
            jsonObject.put("aduniqueid", CarTextUtils.emptyIfBlank(adCode));
            jsonObject.put("clickInstanceId", CarTextUtils.emptyIfBlank(uuID));
            jsonObject.put("utm_content", CarTextUtils.emptyIfBlank(sourceParams));
            jsonObject.put("source", CarTextUtils.emptyIfBlank(sourceElement));
            jsonObject.put("data", CarTextUtils.emptyIfBlank(storeFrontId));
            jsonObject.put("duration", startTime);
            if (!TextUtils.isEmpty(url)) {
                jsonObject.put("direct", directDeepLink);
            }
            if (!TextUtils.isEmpty(errorMsg)) {
                jsonObject.put("requestErrorMessage", errorMsg);
            }
            // The event is sent before the tracker is updated, and both steps sit in one try. A
            // JSONException while the properties are being built therefore skips both the event
            // and the DeepLinkTracker update.
            EventTracker.getInstance().trackEvent("deepLink", jsonObject);
            // The link time comes from SystemClock.uptimeMillis, a clock that stops during deep
            // sleep and is unrelated to the wall clock used for duration, so the two values cannot
            // be compared directly.
            DeepLinkTracker.getInstance().setDeepLinkedTime(SystemClock.uptimeMillis());
            // directDeepLink selects which of the two DeepLinkTypeEnum values is stored.
            // reportDirectDeepLink passes true; parseAndReportDeepLink passes false.
            DeepLinkTracker.getInstance().setLinkType(directDeepLink ? DeepLinkTypeEnum.应用直达 : DeepLinkTypeEnum.非应用直达);
            DeepLinkTracker.getInstance().setUrl(url);
            DeepLinkTracker.getInstance().trackStep(DeepLinkStepEnum.DEEP_LINKED);
        } catch (JSONException e) {
            LogUtil2.debugWithThrowable("deepLink", e);
        }
    }

    /**
     * Passes an empty source and puts the given string in the error-message slot. The event
     * therefore goes out with an empty targetUrl, and the string is sent under requestErrorMessage
     * whenever it is non-empty. No aduniqueid or sourceElement is parsed from the string.
     */
    public static void reportDeepLinkSimple(String url) {
        parseAndReportDeepLink("", "", "", "", 0L, url);
    }

    public static void reportDeepLinkWithDuration(String source, String uuID, String sourceParams, String storeFrontId, long startTime) {
        // Turns a start timestamp into elapsed wall-clock time: a startTime 1500 ms in the past
        // yields 1500. Zero or a negative value yields a duration of 0. The error text passed on
        // is empty.
        parseAndReportDeepLink(source, uuID, sourceParams, storeFrontId, startTime > 0 ? System.currentTimeMillis() - startTime : 0L, "");
    }

    /**
     * Shared by the two non-direct entry points. A null source becomes empty, and the string is
     * percent-decoded once and parsed. aduniqueid and sourceElement are read from its query, and
     * everything is passed to reportDeepLink with direct set to false.
     */
    private static void parseAndReportDeepLink(String source, String uuID, String sourceParams, String storeFrontId, long duration, String errorMsg) {
        try {
            if (null == source) {
                source = "";
            }
            LogUtil2.info("deepLinkByApi  targetUrl：" + source);
            // Decoding first lets a fully encoded link expose its query to Uri.parse. For a link
            // whose ? and = arrive as %3F and %3D, getQueryParameter would otherwise find nothing.
            source = Uri.decode(source);
            Uri uri = Uri.parse(source);
            String adCode = uri.getQueryParameter("aduniqueid");
            String sourceElement = uri.getQueryParameter("sourceElement");
            reportDeepLink(source, adCode, uuID, sourceParams, storeFrontId, sourceElement, duration, false, errorMsg);
        } catch (Exception e) {
            LogUtil2.debugWithThrowable("deepLink", e);
        }
    }

    /**
     * Reports a link that opened the app directly, reading aduniqueid, clickId, utm_id and
     * sourceElement from the decoded URL. utm_id is sent in the utm_content slot, the storefront
     * is empty, duration is 0 and direct is true.
     */
    public static void reportDirectDeepLink(String source) {
        try {
            if (null == source) {
                source = "";
            }
            LogUtil2.info("deepLinkByDirect  targetUrl：" + source);
            source = Uri.decode(source);
            Uri uri = Uri.parse(source);
            String adCode = uri.getQueryParameter("aduniqueid");
            String uuID = uri.getQueryParameter("clickId");
            String utmId = uri.getQueryParameter("utm_id");
            String sourceElement = uri.getQueryParameter("sourceElement");
            // Both checks must pass: aduniqueid or utm_id must be present, and sourceElement must
            // start with app_direct. For example, ?utm_id=7&sourceElement=app_direct_home is
            // reported, while ?aduniqueid=9&sourceElement=banner sends nothing and leaves
            // DeepLinkTracker untouched.
            if (!TextUtils.isEmpty(adCode) || !TextUtils.isEmpty(utmId)) {
                if (sourceElement != null && sourceElement.startsWith("app_direct")) {
                    reportDeepLink(source, adCode, uuID, utmId, "", sourceElement, 0L, true, "");
                }
            }
        } catch (Exception e) {
            LogUtil2.debugWithThrowable("deepLink", e);
        }
    }

    /**
     * Hands off to EventTracker.trackElementClick with two null extras. Unlike most methods here
     * it has no try block, so anything that call throws reaches the caller.
     */
    public static void trackClickElement(String elementId) {
        EventTracker.getInstance().trackElementClick("clickElement", elementId, null, null);
    }

    /**
     * Puts elementId into the properties directly. skuId is reported under count and settingResult
     * under success.
     */
    public static void trackSaleNoticeToggle(String action, String pid, String skuId, String price, boolean settingResult) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("elementId", "tire_sale_notice_settingOrCancel");
            jsonObject.put("action", CarTextUtils.emptyIfBlank(action));
            jsonObject.put("PID", CarTextUtils.emptyIfBlank(pid));
            jsonObject.put("count", CarTextUtils.emptyIfBlank(skuId));
            // sellPrice is left out when the price is empty. Otherwise every ¥ sign is stripped,
            // so ¥199 is sent as the string 199.
            if (!CarTextUtils.isEmptyOrNull(price)) {
                jsonObject.put("sellPrice", price.replace("¥", ""));
            }
            jsonObject.put("success", settingResult);
            EventTracker.getInstance().trackEvent("clickElement", jsonObject);
        } catch (Exception ignored) {
        }
    }

    /**
     * Sends scanQRCodeResult with the scanned text, and with the outcome of handling it under
     * requestResult.
     */
    public static void trackQrCodeScanResult(String scanResult, String processResult) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("scanResult", CarTextUtils.emptyIfBlank(scanResult));
            jsonObject.put("requestResult", CarTextUtils.emptyIfBlank(processResult));
            EventTracker.getInstance().trackEvent("scanQRCodeResult", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The values are put raw, so a null name or group leaves that key out of enterABTesting.
     */
    public static void trackAbTestEntry(String abName, String abGroup) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ABName", abName);
            jsonObject.put("currentABGroupStr", abGroup);
            EventTracker.getInstance().trackEvent("enterABTesting", jsonObject);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * The object is created before the null check, so a null model still produces a show event
     * carrying only elementId. If a put fails, whatever was already added is still sent, because
     * the send sits outside the try.
     */
    public static void trackBatteryCitySelectPop(PriviRaDetailModel detailModel) {
        JSONObject jsonObject = new JSONObject();
        if (detailModel != null) {
            try {
                jsonObject.put("tid", detailModel.getTID());
                jsonObject.put("vehicleId", detailModel.getVehicleID());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        sendShowElement("battery_pop_select_city", jsonObject);
    }

    /**
     * Show counterpart of trackPreSaleHintClick. PID is put raw, so a null pid drops the key.
     */
    public static void trackPreSaleHintShown(String pid) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("elementId", "tireDetail_bottom_pre_sale_hint");
            properties.put("PID", pid);
            EventTracker.getInstance().trackEvent("showElement", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds showConsultingService from the page, the module, a list of questions and, when a
     * vehicle model is given, a block of car fields. trackConsultingServiceClick builds the same
     * car block for the click event but takes a single question string instead of a list.
     */
    public static void trackConsultingServiceShown(String pageUrl,
                                                   String moduleType,
                                                   List<String> questionStr,
                                                   String activityId,
                                                   String productId,
                                                   PriviRaDetailModel priviRaDetail) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageUrl", CarTextUtils.emptyIfBlank(pageUrl));
            jsonObject.put("moduleType", CarTextUtils.emptyIfBlank(moduleType));
            JSONArray jsonArray = new JSONArray();
            // A null or empty list still sends questions, as an empty array.
            if (questionStr != null && !questionStr.isEmpty()) {
                for (String string : questionStr) {
                    jsonArray.put(CarTextUtils.emptyIfBlank(string));
                }
            }
            jsonObject.put("questions", jsonArray);
            jsonObject.put("activityId", CarTextUtils.emptyIfBlank(activityId));
            jsonObject.put("PID", CarTextUtils.emptyIfBlank(productId));
            if (priviRaDetail != null) {
                jsonObject.put("vehicleId", CarTextUtils.emptyIfBlank(priviRaDetail.getVehicleID()));
                jsonObject.put("carID", CarTextUtils.emptyIfBlank(priviRaDetail.getPKID()));
                // Brand and model are split on a hyphen only when that gives exactly two parts.
                // Audi-A4 gives brand Audi and series A4. A string with no hyphen, or with two
                // hyphens, stays whole as the brand, with an empty series.
                String brandAndModel = CarTextUtils.getBrandAndModel(priviRaDetail);
                String carBrand = brandAndModel;
                String carSeries = "";
                if (!TextUtils.isEmpty(brandAndModel)) {
                    if (brandAndModel.contains("-")) {
                        String[] split = brandAndModel.split("-");
                        if (split.length == 2) {
                            carBrand = split[0];
                            carSeries = split[1];
                        }
                    }
                }
                jsonObject.put("carBrand", CarTextUtils.emptyIfBlank(carBrand));
                jsonObject.put("carSeries", CarTextUtils.emptyIfBlank(carSeries));
                jsonObject.put("carDisplacement", CarTextUtils.emptyIfBlank(priviRaDetail.getPaiLiang()));
                jsonObject.put("carYear", CarTextUtils.emptyIfBlank(priviRaDetail.getNian()));
                jsonObject.put("carEnginType", CarTextUtils.emptyIfBlank(priviRaDetail.getLiYangName()));
                jsonObject.put("tid", CarTextUtils.emptyIfBlank(priviRaDetail.getTID()));
                jsonObject.put("mileage", CarTextUtils.emptyIfBlank(priviRaDetail.getTripDistance()));
                // The special single-tire spec is preferred; the plain spec fills tireSpec only
                // when the special one is empty.
                String specialPeltaVikForSingle = priviRaDetail.getSpecialPeltaVikForSingle();
                String peltaVikForSingle = priviRaDetail.getPeltaVikForSingle();
                if (TextUtils.isEmpty(specialPeltaVikForSingle)) {
                    specialPeltaVikForSingle = CarTextUtils.emptyIfBlank(peltaVikForSingle);
                }
                jsonObject.put("tireSpec", CarTextUtils.emptyIfBlank(specialPeltaVikForSingle));
                jsonObject.put("specialProperty", CarTextUtils.emptyIfBlank(priviRaDetail.getPropertyList()));
            }
            EventTracker.getInstance().trackEvent("showConsultingService", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Show counterpart of trackLuckyEggClick, with the same PID and clickUrl.
     */
    public static void trackLuckyEggShown(String pid, String clickUrl) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PID", CarTextUtils.emptyIfBlank(pid));
            jsonObject.put("clickUrl", CarTextUtils.emptyIfBlank(clickUrl));
            sendShowElement("tireDetail_lucky_egg", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to showElementEvent with no content or type, so only elementId is sent.
     */
    public static void trackElementShown(String elementId) {
        showElementEvent(elementId, null, null);
    }

    /**
     * Sends a clickElement event that carries only elementId.
     */
    public static void trackClick(String elementId) {
        trackClick(elementId, null);
    }

    /**
     * Sends a clickElement event with the caller's properties plus elementId. Any failure drops
     * the event silently.
     */
    public static void trackClick(String elementId, JSONObject properties) {
        // The caller's properties object is reused and receives elementId, replacing any value it
        // held under that key, so the caller's object is changed by this call. A null object is
        // replaced with a new one.
        try {
            JSONObject jsonObject = properties != null ? properties : new JSONObject();
            jsonObject.put("elementId", elementId);
            EventTracker.getInstance().trackEvent("clickElement", jsonObject);
        } catch (Exception ignored) {
        }
    }

    /**
     * Sends a showElement event with the caller's properties plus elementId.
     */
    public static void trackShow(String elementId) {
        trackShow(elementId, null);
    }

    /**
     * Show counterpart of trackClick. The caller's object is reused and gains elementId, a null
     * one is replaced with a new object, and any failure drops the event without logging.
     */
    public static void trackShow(String elementId, JSONObject properties) {
        try {
            JSONObject jsonObject = properties != null ? properties : new JSONObject();
            jsonObject.put("elementId", elementId);
            EventTracker.getInstance().trackEvent("showElement", jsonObject);
        } catch (Exception ignored) {
        }
    }

    /**
     * activityId is reported as bannerId. position goes out unchanged as itemIndex; no offset is
     * applied here.
     */
    public static void trackBannerClick(String activityId, String placeId, String clickUrl, String tab, String pageUrl, int position) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("bannerId", CarTextUtils.emptyIfBlank(activityId));
            jsonObject.put("placeId", CarTextUtils.emptyIfBlank(placeId));
            jsonObject.put("pageUrl", CarTextUtils.emptyIfBlank(pageUrl));
            jsonObject.put("tab", CarTextUtils.emptyIfBlank(tab));
            jsonObject.put("clickUrl", CarTextUtils.emptyIfBlank(clickUrl));
            jsonObject.put("itemIndex", position);
            EventTracker.getInstance().trackEvent("bannerClick", jsonObject);
        } catch (Exception ignored) {
        }
    }

    /**
     * Banner click with the banner image instead of tab and page: reported as bannerClick, the
     * properties named as the parameters.
     */
    public static void trackBannerClick(String bannerId, String placeId, String imageUrl, String clickUrl, int position) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("bannerId", CarTextUtils.emptyIfBlank(bannerId));
            jsonObject.put("placeId", CarTextUtils.emptyIfBlank(placeId));
            jsonObject.put("imageUrl", CarTextUtils.emptyIfBlank(imageUrl));
            jsonObject.put("clickUrl", CarTextUtils.emptyIfBlank(clickUrl));
            jsonObject.put("itemIndex", position);
            EventTracker.getInstance().trackEvent("bannerClick", jsonObject);
        } catch (Exception ignored) {
        }
    }

    /**
     * Passes an empty type, which showElementEvent treats the same as a missing one.
     */
    public static void trackElementShownWithContent(String elementId, String content) {
        showElementEvent(elementId, content, "");
    }

    /**
     * Show counterpart of the tab-and-page variant of trackBannerClick, with identical keys.
     */
    public static void trackBannerShow(String activityId, String placeId, String clickUrl, String tab, String pageUrl, int position) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("bannerId", CarTextUtils.emptyIfBlank(activityId));
            jsonObject.put("placeId", CarTextUtils.emptyIfBlank(placeId));
            jsonObject.put("pageUrl", CarTextUtils.emptyIfBlank(pageUrl));
            jsonObject.put("tab", CarTextUtils.emptyIfBlank(tab));
            jsonObject.put("clickUrl", CarTextUtils.emptyIfBlank(clickUrl));
            jsonObject.put("itemIndex", position);
            EventTracker.getInstance().trackEvent("bannerShow", jsonObject);
        } catch (Exception ignored) {
        }
    }

    /**
     * elementId is put first. content and type are added only when non-empty, which lets
     * trackElementShown and trackElementShownWithContent share this path.
     */
    public static void showElementEvent(String elementId, String elementContent, String elementType) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("elementId", elementId);
            if (!TextUtils.isEmpty(elementContent)) {
                jsonObject.put("elementContent", elementContent);
            }
            if (!TextUtils.isEmpty(elementType)) {
                jsonObject.put("elementType", elementType);
            }
            EventTracker.getInstance().trackEvent("showElement", jsonObject);
        } catch (Exception ignored) {
        }
    }

    /**
     * Reports an alert with its title and message. btnText is sent as content and type as
     * clickUrl, keys shared with the other alert methods.
     */
    public static void trackAlertDialog(String title, String message, String action, String btnText, String type) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("alertTitle", CarTextUtils.emptyIfBlank(title));
            jsonObject.put("alertContent", CarTextUtils.emptyIfBlank(message));
            jsonObject.put("action", CarTextUtils.emptyIfBlank(action));
            jsonObject.put("content", CarTextUtils.emptyIfBlank(btnText));
            jsonObject.put("clickUrl", CarTextUtils.emptyIfBlank(type));
            EventTracker.getInstance().trackEvent("alert", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like showElementEvent but with an optional clickUrl, which is also left out when empty.
     */
    public static void trackElementShownWithUrl(String elementId, String elementContent, String elementType, String clickUrl) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("elementId", elementId);
            if (!TextUtils.isEmpty(elementContent)) {
                jsonObject.put("elementContent", elementContent);
            }
            if (!TextUtils.isEmpty(elementType)) {
                jsonObject.put("elementType", elementType);
            }
            if (!TextUtils.isEmpty(clickUrl)) {
                jsonObject.put("clickUrl", clickUrl);
            }
            EventTracker.getInstance().trackEvent("showElement", jsonObject);
        } catch (Exception ignored) {
        }
    }

    /**
     * Same keys as trackAlertDialog, plus source.
     */
    public static void trackAlertDialogWithSource(String title, String message, String action, String btnText, String type, String source) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("alertTitle", CarTextUtils.emptyIfBlank(title));
            jsonObject.put("alertContent", CarTextUtils.emptyIfBlank(message));
            jsonObject.put("action", CarTextUtils.emptyIfBlank(action));
            jsonObject.put("content", CarTextUtils.emptyIfBlank(btnText));
            jsonObject.put("clickUrl", CarTextUtils.emptyIfBlank(type));
            jsonObject.put("source", CarTextUtils.emptyIfBlank(source));
            EventTracker.getInstance().trackEvent("alert", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared sender for show events. A null object sends nothing. Otherwise the given object gains
     * elementId, overwriting any value under that key, before showElement goes out. Errors are
     * swallowed.
     */
    public static void sendShowElement(String elementId, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            jsonObject.put("elementId", elementId);
            EventTracker.getInstance().trackEvent("showElement", jsonObject);
        } catch (Exception e) {
        }
    }

    /**
     * Order alert: id is sent as shopId and type as orderid. Unlike trackAlertDialog there is no
     * alertContent key.
     */
    public static void trackAlertOrder(String title, String action, String btnText, String id, String type) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("alertTitle", CarTextUtils.emptyIfBlank(title));
            jsonObject.put("action", CarTextUtils.emptyIfBlank(action));
            jsonObject.put("content", CarTextUtils.emptyIfBlank(btnText));
            jsonObject.put("shopId", CarTextUtils.emptyIfBlank(id));
            jsonObject.put("orderid", CarTextUtils.emptyIfBlank(type));
            EventTracker.getInstance().trackEvent("alert", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * reason is put raw and sent even when there is no model. A null reason leaves the key out.
     */
    public static void trackBatteryEmpty(PriviRaDetailModel detailModel, String reason) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (detailModel != null) {
                jsonObject.put("tid", detailModel.getTID());
                jsonObject.put("vehicleId", detailModel.getVehicleID());
            }
            jsonObject.put("reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendShowElement("battery_empty", jsonObject);
    }

    /**
     * Shop alert with the same keys as trackAlertOrder, minus orderid.
     */
    public static void trackAlertShop(String title, String action, String btnText, String id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("alertTitle", CarTextUtils.emptyIfBlank(title));
            jsonObject.put("action", CarTextUtils.emptyIfBlank(action));
            jsonObject.put("content", CarTextUtils.emptyIfBlank(btnText));
            jsonObject.put("shopId", CarTextUtils.emptyIfBlank(id));
            EventTracker.getInstance().trackEvent("alert", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * reason is added only when it is non-empty.
     */
    public static void trackElementShownWithReason(String elementId, String reason) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("elementId", elementId);
            if (!TextUtils.isEmpty(reason)) {
                jsonObject.put("reason", reason);
            }
            EventTracker.getInstance().trackEvent("showElement", jsonObject);
        } catch (Exception ignored) {
        }
    }

    /**
     * Banner click keyed by content, instead of by tab, page or image.
     */
    public static void trackBannerClickContent(String activityId, String placeId, String content, String clickUrl, int position) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("bannerId", CarTextUtils.emptyIfBlank(activityId));
            jsonObject.put("placeId", CarTextUtils.emptyIfBlank(placeId));
            jsonObject.put("content", CarTextUtils.emptyIfBlank(content));
            jsonObject.put("clickUrl", CarTextUtils.emptyIfBlank(clickUrl));
            jsonObject.put("itemIndex", position);
            EventTracker.getInstance().trackEvent("bannerClick", jsonObject);
        } catch (Exception ignored) {
        }
    }

    /**
     * Show event that carries keyword and clickUrl beside elementId. trackKeywordElementClick is
     * the click counterpart and adds an optional action.
     */
    public static void trackKeywordElementShown(String elementId, String keyword, String clickUrl) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("elementId", elementId);
            jsonObject.put("keyword", CarTextUtils.emptyIfBlank(keyword));
            jsonObject.put("clickUrl", CarTextUtils.emptyIfBlank(clickUrl));
            EventTracker.getInstance().trackEvent("showElement", jsonObject);
        } catch (Exception ignored) {
        }
    }

    /**
     * Same as trackBannerClickContent, plus track_id.
     */
    public static void trackBannerClickWithTrackId(String trackId, String activityId, String placeId, String content, String clickUrl, int position) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("track_id", CarTextUtils.emptyIfBlank(trackId));
            jsonObject.put("bannerId", CarTextUtils.emptyIfBlank(activityId));
            jsonObject.put("placeId", CarTextUtils.emptyIfBlank(placeId));
            jsonObject.put("content", CarTextUtils.emptyIfBlank(content));
            jsonObject.put("clickUrl", CarTextUtils.emptyIfBlank(clickUrl));
            jsonObject.put("itemIndex", position);
            EventTracker.getInstance().trackEvent("bannerClick", jsonObject);
        } catch (Exception ignored) {
        }
    }

    /**
     * Same shape as trackClickWithTrackId but sent as showElement. track_id is put raw here too.
     */
    public static void showElementWithTrackId(String elementId, String trackId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("track_id", trackId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendShowElement(elementId, jsonObject);
    }

    /**
     * Show counterpart of trackBannerClickContent.
     */
    public static void trackBannerShowContent(String activityId, String placeId, String content, String clickUrl, int position) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("bannerId", CarTextUtils.emptyIfBlank(activityId));
            jsonObject.put("placeId", CarTextUtils.emptyIfBlank(placeId));
            jsonObject.put("content", CarTextUtils.emptyIfBlank(content));
            jsonObject.put("clickUrl", CarTextUtils.emptyIfBlank(clickUrl));
            jsonObject.put("itemIndex", position);
            EventTracker.getInstance().trackEvent("bannerShow", jsonObject);
        } catch (Exception ignored) {
        }
    }

    /**
     * Show counterpart of trackTirePromotionCouponGuids, with the same GUID list rules.
     */
    public static void showTirePromotionCoupons(String pid, List<CouponBean> couponBeans) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PID", CarTextUtils.emptyIfBlank(pid));
            JSONArray jsonArray = new JSONArray();
            if (couponBeans != null) {
                for (CouponBean couponBean : couponBeans) {
                    if (couponBean != null) {
                        jsonArray.put(couponBean.getGetRuleGUID());
                    }
                }
            }
            jsonObject.put("couponGUIDList", jsonArray);
            sendShowElement("tire_item_promotion", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Show counterpart of trackBannerClickWithTrackId.
     */
    public static void trackBannerShowWithTrackId(String trackId, String activityId, String placeId, String content, String clickUrl, int position) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("track_id", CarTextUtils.emptyIfBlank(trackId));
            jsonObject.put("bannerId", CarTextUtils.emptyIfBlank(activityId));
            jsonObject.put("placeId", CarTextUtils.emptyIfBlank(placeId));
            jsonObject.put("content", CarTextUtils.emptyIfBlank(content));
            jsonObject.put("clickUrl", CarTextUtils.emptyIfBlank(clickUrl));
            jsonObject.put("itemIndex", position);
            EventTracker.getInstance().trackEvent("bannerShow", jsonObject);
        } catch (Exception ignored) {
        }
    }

    /**
     * peltaVik is sent as tireSpec and carId as carID under tire_detectionAbnormal.
     */
    public static void trackTireDetectionAbnormal(String vehicleId, String peltaVik, String carId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("vehicleId", CarTextUtils.emptyIfBlank(vehicleId));
            jsonObject.put("tireSpec", CarTextUtils.emptyIfBlank(peltaVik));
            jsonObject.put("carID", CarTextUtils.emptyIfBlank(carId));
            sendShowElement("tire_detectionAbnormal", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackTireLiveHintWithTrack(String pid, String status, String clickUrl) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PID", CarTextUtils.emptyIfBlank(pid));
            jsonObject.put("status", CarTextUtils.emptyIfBlank(status));
            jsonObject.put("clickUrl", CarTextUtils.emptyIfBlank(clickUrl));
            // A fixed track_id string, the only difference from trackTireLiveHint.
            jsonObject.put("track_id", "a1.b6.c4.clickElement37");
            sendClickElement("tireDetail_live_hint", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Show counterpart of trackTireConsignClick.
     */
    public static void showTireConsign(String pid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PID", CarTextUtils.emptyIfBlank(pid));
            sendShowElement("tireDetail_consign", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same null handling as trackBatteryCitySelectPop, but sent as a click on the cancel button.
     */
    public static void trackBatteryCitySelectCancel(PriviRaDetailModel detailModel) {
        JSONObject jsonObject = new JSONObject();
        if (detailModel != null) {
            try {
                jsonObject.put("tid", detailModel.getTID());
                jsonObject.put("vehicleId", detailModel.getVehicleID());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        sendClickElement("battery_pop_select_city_cancel", jsonObject);
    }

    public static void showTireEmpty(String tireSpec) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tireSpec", CarTextUtils.emptyIfBlank(tireSpec));
            sendShowElement("tire_empty", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * province, city and district are put raw after the optional model fields. If a put fails, the
     * partial object is still sent, because the send sits outside the try.
     */
    public static void trackBatteryCitySelectConfirm(PriviRaDetailModel detailModel, String province, String city, String district) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (detailModel != null) {
                jsonObject.put("tid", detailModel.getTID());
                jsonObject.put("vehicleId", detailModel.getVehicleID());
            }
            jsonObject.put("province", province);
            jsonObject.put("city", city);
            jsonObject.put("district", district);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendClickElement("battery_pop_select_city_confirm", jsonObject);
    }

    /**
     * Show counterpart of trackTireLiveHint.
     */
    public static void showTireLiveHint(String pid, String status, String clickUrl) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PID", CarTextUtils.emptyIfBlank(pid));
            jsonObject.put("status", CarTextUtils.emptyIfBlank(status));
            jsonObject.put("clickUrl", CarTextUtils.emptyIfBlank(clickUrl));
            sendShowElement("tireDetail_live_hint", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Click counterpart of trackPreSaleHintShown.
     */
    public static void trackPreSaleHintClick(String pid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elementId", "tireDetail_bottom_pre_sale_hint");
            jsonObject.put("PID", pid);
            EventTracker.getInstance().trackEvent("clickElement", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects content and an optional type joined by a pipe. The escape is needed because split
     * takes a regular expression, in which a bare | would match at every position.
     */
    public static void showQuickFilter(String filter) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!CarTextUtils.isEmptyOrNull(filter)) {
                String[] split = filter.split("\\|");
                // One part gives content only, and two parts give content and type. Three or more
                // parts add neither key, yet the event is still sent with just elementId. split
                // drops trailing empty parts, so a| yields one part.
                if (split.length == 1) {
                    jsonObject.put("content", CarTextUtils.emptyIfBlank(split[0]));
                } else if (split.length == 2) {
                    jsonObject.put("content", CarTextUtils.emptyIfBlank(split[0]));
                    jsonObject.put("type", CarTextUtils.emptyIfBlank(split[1]));
                }
                // Null or empty input sends nothing, because the send sits inside the emptiness
                // check.
                sendShowElement("tire_quick_filter", jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Click counterpart of trackConsultingServiceShown. The question arrives as one string under
     * questionStr, and the car fields use the same brand split and tire-spec fallback.
     */
    public static void trackConsultingServiceClick(String pageUrl,
                                                   String moduleType,
                                                   String questionStr,
                                                   String activityId,
                                                   String pid,
                                                   PriviRaDetailModel priviRaDetailModel) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageUrl", CarTextUtils.emptyIfBlank(pageUrl));
            jsonObject.put("moduleType", CarTextUtils.emptyIfBlank(moduleType));
            jsonObject.put("questionStr", CarTextUtils.emptyIfBlank(questionStr));
            jsonObject.put("activityId", CarTextUtils.emptyIfBlank(activityId));
            jsonObject.put("PID", CarTextUtils.emptyIfBlank(pid));
            if (priviRaDetailModel != null) {
                jsonObject.put("vehicleId", CarTextUtils.emptyIfBlank(priviRaDetailModel.getVehicleID()));
                jsonObject.put("carID", CarTextUtils.emptyIfBlank(priviRaDetailModel.getPKID()));
                String brandAndModel = CarTextUtils.getBrandAndModel(priviRaDetailModel);
                String carBrand = brandAndModel;
                String carSeries = "";
                if (!TextUtils.isEmpty(brandAndModel)) {
                    if (brandAndModel.contains("-")) {
                        String[] split = brandAndModel.split("-");
                        if (split.length == 2) {
                            carBrand = split[0];
                            carSeries = split[1];
                        }
                    }
                }
                jsonObject.put("carBrand", CarTextUtils.emptyIfBlank(carBrand));
                jsonObject.put("carSeries", CarTextUtils.emptyIfBlank(carSeries));
                jsonObject.put("carDisplacement", CarTextUtils.emptyIfBlank(priviRaDetailModel.getPaiLiang()));
                jsonObject.put("carYear", CarTextUtils.emptyIfBlank(priviRaDetailModel.getNian()));
                jsonObject.put("carEnginType", CarTextUtils.emptyIfBlank(priviRaDetailModel.getLiYangName()));
                jsonObject.put("tid", CarTextUtils.emptyIfBlank(priviRaDetailModel.getTID()));
                jsonObject.put("mileage", CarTextUtils.emptyIfBlank(priviRaDetailModel.getTripDistance()));
                String specialPeltaVikForSingle = priviRaDetailModel.getSpecialPeltaVikForSingle();
                String peltaVikForSingle = priviRaDetailModel.getPeltaVikForSingle();
                if (TextUtils.isEmpty(specialPeltaVikForSingle)) {
                    specialPeltaVikForSingle = CarTextUtils.emptyIfBlank(peltaVikForSingle);
                }
                jsonObject.put("tireSpec", CarTextUtils.emptyIfBlank(specialPeltaVikForSingle));
                jsonObject.put("specialProperty", CarTextUtils.emptyIfBlank(priviRaDetailModel.getPropertyList()));
            }
            EventTracker.getInstance().trackEvent("clickConsultingService", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Show counterpart of trackTireQuestionAnswer: same rating-to-option mapping and serialized
     * content, but with no action key.
     */
    public static void showTireQuestionAnswer(String elementId, TireQuestionTypeBean bean) {
        if (bean != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                JSONObject content = new JSONObject();
                content.put("questionId", CarTextUtils.emptyIfBlank(bean.getQuestionId()));
                content.put("questionContent", CarTextUtils.emptyIfBlank(bean.getQuestion()));
                List<TireQuestionOptionsBean> tireQuestionOptions = bean.getTireQuestionOptions();
                float rating = bean.getRating();
                String selectedOption = "";
                if (tireQuestionOptions != null && rating > 0) {
                    JSONArray jsonArray = new JSONArray();
                    switch ((int) rating) {
                        case 1:
                            selectedOption = "A";
                            break;
                        case 2:
                            selectedOption = "B";
                            break;
                        case 3:
                            selectedOption = "C";
                            break;
                        case 4:
                            selectedOption = "D";
                            break;
                        case 5:
                            selectedOption = "E";
                            break;
                        default:
                            break;
                    }
                    for (TireQuestionOptionsBean questionOptions : tireQuestionOptions) {
                        if (questionOptions != null && TextUtils.equals(questionOptions.getOptionId(), selectedOption)) {
                            List<TireQuestionOptionTagsBean> tireQuestionOptionTags = questionOptions.getTireQuestionOptionTags();
                            if (tireQuestionOptionTags != null) {
                                for (TireQuestionOptionTagsBean optionTag : tireQuestionOptionTags) {
                                    if (optionTag != null) {
                                        jsonArray.put(CarTextUtils.emptyIfBlank(optionTag.getTagValue()));
                                    }
                                }
                            }
                            break;
                        }
                    }
                    content.put("tags", jsonArray);
                    content.put("source", selectedOption);
                }
                jsonObject.put("content", content.toString());
                sendShowElement(elementId, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Click counterpart of trackLuckyEggShown.
     */
    public static void trackLuckyEggClick(String pid, String clickUrl) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PID", CarTextUtils.emptyIfBlank(pid));
            jsonObject.put("clickUrl", CarTextUtils.emptyIfBlank(clickUrl));
            sendClickElement("tireDetail_lucky_egg", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the show event and then tags the view with the same ID through
     * SensorsDataAPI.setViewID, so the SDK can identify the view by tire_sticky_original. If
     * building the properties throws, neither the event nor the view tag happens.
     */
    public static void bindTireStickyView(View view, String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", CarTextUtils.emptyIfBlank(content));
            sendShowElement("tire_sticky_original", jsonObject);
            SensorsDataAPI.sharedInstance().setViewID(view, "tire_sticky_original");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to trackElementClickFull with only elementId.
     */
    public static void trackElementClick(String elementId) {
        trackElementClickFull(elementId, null, null, null);
    }

    public static void showWebViewShare(String platform) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("source", CarTextUtils.emptyIfBlank(platform));
            sendShowElement("webView_share", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only reason is attached, and only when it is non-empty.
     */
    public static void trackElementClickWithReason(String elementId, String reason) {
        trackElementClickFull(elementId, null, null, reason);
    }

    /**
     * propertyId is sent under recommendPID and index as a raw int. pid and propertyId are put
     * without emptyIfBlank, so null values drop their keys.
     */
    public static void trackTireListingSelected(String pid, String propertyId, int index) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elementId", "tirelisting_selected");
            jsonObject.put("PID", pid);
            jsonObject.put("recommendPID", propertyId);
            jsonObject.put("index", index);
            EventTracker.getInstance().trackEvent("clickElement", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Click counterpart of showElementEvent with an extra optional reason. Each optional key is
     * skipped when empty.
     */
    public static void trackElementClickFull(String elementId, String elementContent, String elementType, String reason) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("elementId", elementId);
            if (!TextUtils.isEmpty(elementContent)) {
                jsonObject.put("elementContent", elementContent);
            }
            if (!TextUtils.isEmpty(elementType)) {
                jsonObject.put("elementType", elementType);
            }
            if (!TextUtils.isEmpty(reason)) {
                jsonObject.put("reason", reason);
            }
            EventTracker.getInstance().trackEvent("clickElement", jsonObject);
        } catch (Exception ignored) {
        }
    }

    /**
     * keyNode event with a fixed Chinese node name. apiUrl is reported as dataSource and result as
     * errorMessage.
     */
    public static void trackApiCallNode(String apiUrl, String result) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nodeName", "Api调用");
            jsonObject.put("dataSource", CarTextUtils.emptyIfBlank(apiUrl));
            jsonObject.put("errorMessage", CarTextUtils.emptyIfBlank(result));
            EventTracker.getInstance().trackEvent("keyNode", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Click counterpart of sendShowElement, with the same null guard and the same change to the
     * caller's object. Many of the click helpers above end here.
     */
    public static void sendClickElement(String elementId, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            jsonObject.put("elementId", elementId);
            EventTracker.getInstance().trackEvent("clickElement", jsonObject);
        } catch (Exception e) {
        }
    }

    /**
     * The caller chooses the event name, so the same elementId, PID and recommendPID shape can be
     * sent under any event.
     */
    public static void sendCustomEvent(String eventName, String elementId, String pid, String propertyId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("elementId", elementId);
            jsonObject.put("PID", CarTextUtils.emptyIfBlank(pid));
            jsonObject.put("recommendPID", CarTextUtils.emptyIfBlank(propertyId));
            EventTracker.getInstance().trackEvent(eventName, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * orderid is attached only when it is non-empty.
     */
    public static void trackOrderClick(String elementId, String orderId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("elementId", elementId);
            if (!TextUtils.isEmpty(orderId)) {
                jsonObject.put("orderid", orderId);
            }
            EventTracker.getInstance().trackEvent("clickElement", jsonObject);
        } catch (Exception ignored) {
        }
    }

    /**
     * Unlike trackApiCallNode, the node name comes from the caller and result goes under result;
     * both are put raw.
     */
    public static void trackKeyNode(String nodeName, String result) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("nodeName", nodeName);
            jsonObject.put("result", result);
            EventTracker.getInstance().trackEvent("keyNode", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Black-card purchase click, with discountDesc sent beside PID.
     */
    public static void trackBlackCardBuyClick(String pid, String desc) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("elementId", "tire_item_buy_black_card");
            jsonObject.put("PID", CarTextUtils.emptyIfBlank(pid));
            jsonObject.put("discountDesc", CarTextUtils.emptyIfBlank(desc));
            EventTracker.getInstance().trackEvent("clickElement", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Click counterpart of trackElementShownWithUrl.
     */
    public static void trackElementClickWithUrl(String elementId, String elementContent, String elementType, String clickUrl) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("elementId", elementId);
            if (!TextUtils.isEmpty(elementContent)) {
                jsonObject.put("elementContent", elementContent);
            }
            if (!TextUtils.isEmpty(elementType)) {
                jsonObject.put("elementType", elementType);
            }
            if (!TextUtils.isEmpty(clickUrl)) {
                jsonObject.put("clickUrl", clickUrl);
            }
            EventTracker.getInstance().trackEvent("clickElement", jsonObject);
        } catch (Exception ignored) {
        }
    }

    /**
     * Delegates to trackElementClickFull, with content sent as elementContent.
     */
    public static void trackElementClickWithContent(String elementId, String content) {
        trackElementClickFull(elementId, content, null, null);
    }

    /**
     * Sends placeId, content and clickUrl beside elementId as a clickElement event.
     */
    public static void trackPlaceElementClick(String elementId, String placeId, String content, String clickUrl) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("elementId", elementId);
            jsonObject.put("placeId", CarTextUtils.emptyIfBlank(placeId));
            jsonObject.put("content", CarTextUtils.emptyIfBlank(content));
            jsonObject.put("clickUrl", CarTextUtils.emptyIfBlank(clickUrl));
            EventTracker.getInstance().trackEvent("clickElement", jsonObject);
        } catch (Exception ignored) {
        }
    }

    /**
     * action is attached only when it is non-empty.
     */
    public static void trackKeywordElementClick(String elementId, String keyword, String clickUrl, String action) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("elementId", elementId);
            jsonObject.put("keyword", CarTextUtils.emptyIfBlank(keyword));
            jsonObject.put("clickUrl", CarTextUtils.emptyIfBlank(clickUrl));
            if (!TextUtils.isEmpty(action)) {
                jsonObject.put("action", action);
            }
            EventTracker.getInstance().trackEvent("clickElement", jsonObject);
        } catch (Exception ignored) {
        }
    }

}
