/*
 * Builds analytics payloads for the tire list, tire detail and spec-selection screens and hands
 * them to reporting singletons. Many methods send the same event twice: once as a fastjson object
 * turned into a string for logAction with a pageId, a screen name and an action name, and once as
 * an org.json object with "TA_" keys through AnalyticsReporter.trackEvent. The other methods build
 * a single org.json object with a track_id, a url and usually an elementId, and pass it to
 * EventTracker.track2 or TrackUtil. Every method is static and the class holds no fields. Where
 * car data is needed, it is read from ModelsManager's current car.
 */
package cn.DorteMex.Activity.TirChoose;

import android.text.TextUtils;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.ProductDetailParam;
import cn.DorteMex.domain.tire.GuideZoneInfo;
import cn.DorteMex.domain.tireInfo.TirePromotionNewTag;
import cn.DorteMex.domain.tireInfo.TirePromotionsBean;
import cn.DorteMex.domain.tireList.PriceInfoBean;
import cn.DorteMex.domain.tireList.TireListAndGuideProductBean;
import cn.DorteMex.domain.tireList.TireListAndGuideProductDetailBean;
import cn.DorteMex.domain.tireList.TireListGuideTagInfoBean;
import cn.DorteMex.domain.tireList.TireProductDetailBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.AnalyticsReporter;
import cn.dortemex.util.Util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class TireTrackReport {

    /**
     * Reports a click on a detail-page item to both sinks. The TA payload renames two known
     * labels, while the logAction payload keeps the label exactly as it was passed in.
     */
    public static void trackGoodsDetailClick(String itemName, String pid, String pageId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PID", pid);
        jsonObject.put("click", itemName);
        // This runs before the switch below reassigns itemName, so the logged "click" value is
        // always the caller's original label.
        TuHuLog.getInstance().logAction(null, pageId, "TireInfoUI", "GoodsDetail_click", JSON.toJSONString(jsonObject));

        try {
            org.json.JSONObject jsonObject2 = new org.json.JSONObject();
            jsonObject2.put("TA_pid", pid);
            //参数固定映射
            switch (itemName){
                case "购买流程":
                    itemName = "shoppingProcess";
                    break;
                case "品牌旗舰店 进店逛逛":
                    itemName = "enterFlagShopClick";
                    break;
                default:
                    break;
            }
            jsonObject2.put("TA_action", itemName);
            AnalyticsReporter.trackEvent("TA_GoodsDetail_click", jsonObject2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses the same logAction action name as trackGoodsDetailClick and adds Force_PID. On the TA
     * side the action is a fixed token, so itemName reaches only the first payload.
     */
    public static void trackForceRecommendClick(String itemName, String pid, String fpid, String pageId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PID", pid);
        jsonObject.put("Force_PID", fpid);
        jsonObject.put("click", itemName);
        TuHuLog.getInstance().logAction(null, pageId, "TireInfoUI", "GoodsDetail_click", JSON.toJSONString(jsonObject));

        try {
            org.json.JSONObject jsonObject2 = new org.json.JSONObject();
            jsonObject2.put("TA_pid", pid);
            jsonObject2.put("TA_recommend_pid", fpid);
            jsonObject2.put("TA_action", "tuhuForceRecommend");
            AnalyticsReporter.trackEvent("TA_GoodsDetail_click", jsonObject2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Both payloads carry the same shopId and pid pair. Only the key names differ between the two
     * sinks.
     */
    public static void trackShopRecommendClick(String shopId, String pid, String pageId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("shopId", shopId);
        jsonObject.put("pid", pid);
        TuHuLog.getInstance().logAction(null, pageId, "TireInfoUI", "goodsdetail_tire_shop_recommand", JSON.toJSONString(jsonObject));

        try {
            org.json.JSONObject jsonObject2 = new org.json.JSONObject();
            jsonObject2.put("TA_pid", pid);
            jsonObject2.put("TA_shopId", shopId);
            AnalyticsReporter.trackEvent("TA_goodsdetail_tire_shop_recommand", jsonObject2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the detail-page view to both sinks. The logAction side uses text labels and the TA
     * side uses booleans built from the same getters.
     */
    public static void trackGoodsDetail(ProductDetailParam item, String pageId) {
        // A null item returns before either sink is called, so nothing is reported.
        if (item == null)
            return;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pid", item.getPid());

        jsonObject.put("activityId", item.getActivityId());

        jsonObject.put("promotionId", item.getPromotionId());

        jsonObject.put("express_time", item.getExpress_time());

        // isStockOut picks one of two fixed labels here. At TA_isBookType the same flag is sent as
        // a raw boolean.
        jsonObject.put("TireStockout", item.isStockOut() ? "预订" : "购买");

        // Only timelinessType 0 selects the first label, and every other value selects the second.
        jsonObject.put("StoreSpot", item.getTimelinessType() == 0 ? "门店有现货" : "门店无现货");
        // Both price keys take getOriginalPrice(). sellPrice below is getPrice() turned into a
        // string with String.valueOf.
        jsonObject.put("price", item.getOriginalPrice());
        jsonObject.put("originalPrice", item.getOriginalPrice());
        jsonObject.put("sellPrice", String.valueOf(item.getPrice()));
        // These three values are constants on this side. Their TA counterparts are the string "0",
        // false, and the boolean from isHasRecommend.
        jsonObject.put("hasAfterCouponPrice", 0);
        jsonObject.put("BrandFlagShip", "非旗舰店");
        jsonObject.put("ForceRecomment", item.isHasRecommend() ? "有强制推荐" : "无强制推荐");
        jsonObject.put("discountDesc", item.getDiscountDesc());

        // If giftPIDs is null, the key is left out of both payloads. An empty list still sends the
        // text "[]".
        List<String> giftPIDs = item.getGiftPIDs();
        if (giftPIDs != null) {
            JSONArray array = new JSONArray();
            for (String s : giftPIDs) {
                array.put(s);
            }
            // The array is stored as its toString() text, not as a nested array. For example, PIDs
            // a and b give the string ["a","b"].
            jsonObject.put("giftPIDs", array.toString());
        }

        TuHuLog.getInstance().logAction(null, pageId, "TireInfoUI", "GoodsDetail", JSON.toJSONString(jsonObject));

        try {
            org.json.JSONObject jsonObject2 = new org.json.JSONObject();
            jsonObject2.put("TA_pid", item.getPid());
            jsonObject2.put("TA_isBookType", item.isStockOut());
            jsonObject2.put("TA_isBrandFlagShip", false);
            jsonObject2.put("TA_price", item.getOriginalPrice());
            jsonObject2.put("TA_originalPrice", item.getOriginalPrice());
            jsonObject2.put("TA_sellPrice", String.valueOf(item.getPrice()));
            jsonObject2.put("TA_hasAfterCouponPrice", "0");
            jsonObject2.put("TA_isForceRecommend", item.isHasRecommend());
            jsonObject2.put("TA_activityId", item.getActivityId());
            jsonObject2.put("TA_express_time", item.getExpress_time());
            // These two flags come from the same value. For 0, storeSpot is true and dayArrive is
            // false; for 3 it is the reverse; for any other value both are false.
            jsonObject2.put("TA_storeSpot", item.getTimelinessType() == 0);
            jsonObject2.put("TA_dayArrive", item.getTimelinessType() == 3);

            if (giftPIDs != null) {
                JSONArray array = new JSONArray();
                for (String s : giftPIDs) {
                    array.put(s);
                }
                jsonObject2.put("TA_giftPIDs", array.toString());
            }

            jsonObject2.put("TA_discountDesc", item.getDiscountDesc());
            AnalyticsReporter.trackEvent("TA_GoodsDetail", jsonObject2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reports a tap on the spec-change element. Car fields are added only when ModelsManager has a
     * current car; without one, only track_id, url and elementId are sent.
     */
    public static void trackSpecChangeClick() {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            PriviRaDetailModel obj = ModelsManager.getInstance().getCurrentCar();
            if (obj != null) {
                jsonObject.put("carBrand", TextUtil.nullToEmpty(obj.getCarBrand()));
                jsonObject.put("carID", TextUtil.nullToEmpty(obj.getPKID()));
                jsonObject.put("vehicleId", TextUtil.nullToEmpty(obj.getVehicleID()));
                jsonObject.put("tid", TextUtil.nullToEmpty(obj.getTID()));
                // The special value is used when it is non-empty. Otherwise the regular value is
                // used, and each value goes through TextUtil.nullToEmpty before it is put.
                if (!TextUtils.isEmpty(obj.getSpecialPeltaVikForSingle())) {
                    jsonObject.put("peltaVik", TextUtil.nullToEmpty(obj.getSpecialPeltaVikForSingle()));
                } else {
                    jsonObject.put("peltaVik", TextUtil.nullToEmpty(obj.getPeltaVikForSingle()));
                }
            }
            jsonObject.put("track_id", "a1.b16.c14.clickElement2747");
            jsonObject.put("url", "/tire");
            jsonObject.put("elementId", "TireSpecsChange");
            EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * AC names the logAction action and also, with a "TA_" prefix, the TA event. For example, AC
     * "buyButton" gives event "TA_buyButton".
     */
    public static void trackProductButton(String itemName, String click, String AC, String pid, String pageId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pid", pid);
        jsonObject.put("button", itemName);
        // TextUtils.equals accepts null, so "show" is sent only when click equals "show" exactly.
        // Null or any other value becomes "click".
        jsonObject.put("action", TextUtils.equals(click, "show") ? "show" : "click");
        TuHuLog.getInstance().logAction(null, pageId, "TireInfoUI", AC, JSON.toJSONString(jsonObject));

        try {
            org.json.JSONObject jsonObject2 = new org.json.JSONObject();
            jsonObject2.put("TA_pid", pid);
            jsonObject2.put("TA_button", itemName);
            jsonObject2.put("TA_action", TextUtils.equals(click, "show") ? "show" : "click");
            AnalyticsReporter.trackEvent("TA_" + AC, jsonObject2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs to logAction only, with no TA event. The arguments are stored under different key
     * names: tireType goes to carType, tireTypeRate to tireLevel and tireRange to TireRof.
     */
    public static void trackListingSelect(String tireBrand, String tireType, String tireTypeRate, String tireRange, String pageId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tireBrand", tireBrand);
        jsonObject.put("carType", tireType);
        jsonObject.put("tireLevel", tireTypeRate);
        jsonObject.put("TireRof", tireRange);
        TuHuLog.getInstance().logAction(null, pageId, "TireListAndTireGuideActivity", "listingpage_select", JSON.toJSONString(jsonObject));
    }


    /**
     * list must be non-null because list.size() is called without a check. An entry counts only
     * when it is non-null, has a product, has type 1 or 2, and has a non-empty pid.
     */
    public static void trackProductListing(List<TireListAndGuideProductDetailBean> list, int page) {
            ArrayList<String> pids = new ArrayList<>();
            ArrayList<String> hasList = new ArrayList<>();

            for (int i = 0; i < list.size(); ++i) {
                TireListAndGuideProductDetailBean itemData = list.get(i);
                if (itemData != null && itemData.getProduct() != null && (list.get(i).getType() == 1 || list.get(i).getType() == 2)) {
                    TireListAndGuideProductBean product = itemData.getProduct();
                    if (product != null) {
                        String pid = product.getPid();
                        if (!TextUtils.isEmpty(pid)) {
                            pids.add(pid);
                            // hasList gets "false" when price info is missing, so hasVIPPriceList
                            // keeps the same length as pids and its positions line up with them.
                            if (product.getPriceInfo() != null) {
                                // An entry is marked "true" only when the member-plus price is
                                // non-empty. For example, a type-1 entry "A" with that price, a
                                // type-3 entry "B", and a type-2 entry "C" with no price info give
                                // pids [A, C] and hasVIPPriceList ["true", "false"].
                                String hasVIPPrice = TextUtils.isEmpty(product.getPriceInfo().getMemberPlusPrice()) ? "false" : "true";
                                hasList.add(hasVIPPrice);
                            } else {
                                hasList.add("false");
                            }
                        }
                    }
                }
            }

            // The arrays are built outside the try block because JSONArray.put(Object) throws no
            // checked exception. Only the properties puts below need the handler.
            JSONArray array = new JSONArray();
            for (String pid : pids) {
                array.put(pid);
            }

            JSONArray hasArray = new JSONArray();
            for (String hasVIPPrice : hasList) {
                hasArray.put(hasVIPPrice);
            }

            org.json.JSONObject properties = new org.json.JSONObject();

            try {
                properties.put("pids", array);
                properties.put("pageIndex", page);
                properties.put("productLine", "轮胎");
                // keyword is always sent as an empty string, and productLine is a fixed label.
                // page goes out unchanged as pageIndex.
                properties.put("keyword", "");
                properties.put("hasVIPPriceList", hasArray);
                EventTracker.getInstance().track2("productListing", properties);
            } catch (JSONException e) {
                // Unlike most methods here, this failure is also passed to DTReportAPI.reportError
                // before the stack trace is printed.
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }

    }


    /**
     * Logs to logAction only, with a fixed click label. tireTypeSize is stored under carTypeSize.
     */
    public static void trackStoreIntroFloatClick(String tireBrand, String tireType, String tireTypeSize, String pageId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tireBrand", tireBrand);
        jsonObject.put("carType", tireType);
        jsonObject.put("carTypeSize", tireTypeSize);
        jsonObject.put("click", "门店介绍浮层");
        TuHuLog.getInstance().logAction(null, pageId, "TireListAndTireGuideActivity", "listingpage_fclick", JSON.toJSONString(jsonObject));
    }

    /**
     * Reports the chosen spec value along with the current car's vehicle and tid. track_id, url
     * and elementId are sent whether or not a car exists.
     */
    public static void trackPeltaVikSelect(String peltaVik) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            PriviRaDetailModel obj = ModelsManager.getInstance().getCurrentCar();
            // peltaVik is sent only when a current car exists, even though it comes from the
            // argument.
            if (obj != null) {
                jsonObject.put("vehicleId", TextUtil.nullToEmpty(obj.getVehicleID()));
                jsonObject.put("tid", TextUtil.nullToEmpty(obj.getTID()));
                jsonObject.put("peltaVik", TextUtil.nullToEmpty(peltaVik));
            }
            jsonObject.put("track_id", "a1.b155.c486.d447.clickElement");
            jsonObject.put("url", "/tire/selectSpec");
            jsonObject.put("elementId", "tireselectSpec_choose");
            EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * tag must be non-null. getDescription() is called on it directly, and a NullPointerException
     * would not be caught by the JSONException handler.
     */
    public static void showPromotionTag(String pid, TirePromotionNewTag tag) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("content", TextUtil.nullToEmpty(tag.getDescription()));
            jsonObject.put("PID", TextUtil.nullToEmpty(pid));
            jsonObject.put("track_id", "a1.b10.c965.d673.clickElement");
            jsonObject.put("url", "/tire/item");
            jsonObject.put("elementId", "tireitem_promotion_float_others_click");
            EventTracker.getInstance().track2("showElement", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Collects the descriptions of promotions whose type is 2, 3 or 69 and that have a tag with a
     * non-null description. For example, types [2, 5, 69] with descriptions X, Y and Z give
     * contents [X, Z].
     */
    public static void showPromotionList(String pid, List<TirePromotionsBean> list) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            JSONArray array = new JSONArray();
            // A null or empty list still sends the event, with contents as an empty array.
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) != null) {
                        if (list.get(i).getType() == 2 || list.get(i).getType() == 3||list.get(i).getType() == 69) {
                            if (list.get(i).getPromotionTag() != null && list.get(i).getPromotionTag().getDescription() != null) {
                                array.put(list.get(i).getPromotionTag().getDescription());
                            }
                        }
                    }
                }
            }
            jsonObject.put("contents", array);
            jsonObject.put("PID", TextUtil.nullToEmpty(pid));
            jsonObject.put("track_id", "a1.b10.c965.d673.showElement");
            jsonObject.put("url", "/tire/item");
            jsonObject.put("elementId", "tireitem_promotion_float_others_show");
            EventTracker.getInstance().track2("showElement", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Turns the inspection status into a label with getInspectionLabel and reports a click. A
     * status with no label, such as 6, sends an empty content string.
     */
    public static void clickTireDetection(int integer) {
        String label = getInspectionLabel(integer);
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("content", TextUtil.nullToEmpty(label));
            jsonObject.put("track_id", "a1.b16.c14.clickElement1173");
            // This goes through TrackUtil with the "tire_detection" element id rather than
            // EventTracker.track2. A failed put is also reported to DTReportAPI.
            TrackUtil.reportClickElementObject("tire_detection",jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportError(e,null);
            e.printStackTrace();
        }

    }

    /**
     * The show counterpart of clickTireDetection. It uses the same label mapping and differs only
     * in its track_id and TrackUtil call.
     */
    public static void showTireDetection(int integer) {
        String label = getInspectionLabel(integer);
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("content", TextUtil.nullToEmpty(label));
            jsonObject.put("track_id", "a1.b16.c14.showElement1172");
            TrackUtil.reportShowElementObject("tire_detection",jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportError(e,null);
            e.printStackTrace();
        }

    }

    /**
     * This method uses the key pageUrl, where showBanner uses url.
     */
    public static void clickBanner(String content, String clickUrl) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("track_id", "a1.b16.c599.clickElement");
            jsonObject.put("elementId", "Tirelist_Banner");
            jsonObject.put("pageUrl", "/tire");
            jsonObject.put("content", content);
            jsonObject.put("clickUrl", clickUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // track2 sits outside the try block, so the event is still sent if a put fails, carrying
        // only the keys added before the failure.
        EventTracker.getInstance().track2("clickElement", jsonObject);
    }

    /**
     * Same payload as clickBanner except for the url key and the show track_id. It is also sent
     * even when a put fails.
     */
    public static void showBanner(String content, String clickUrl) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();

        try {
            jsonObject.put("track_id", "a1.b16.c599.showElement");
            jsonObject.put("elementId", "Tirelist_Banner");
            jsonObject.put("url", "/tire");
            jsonObject.put("content", content);
            jsonObject.put("clickUrl", clickUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventTracker.getInstance().track2("showElement", jsonObject);
    }


    /**
     * Reports a tap on a list product, with price and marketing-tag text packed into
     * propertyValue. A null bean sends nothing. isRec and isReorder are unboxed, so either being
     * null throws a NullPointerException that is not caught here.
     */
    public static void trackProductClick(TireListAndGuideProductBean bean, GuideZoneInfo zoneInfo, String recommendPid, Boolean isRec, String pageUrl, String rankId, int useIndex, int pageIndex, Boolean isReorder) {
        if (bean != null) {
            try {
                StringBuilder sb = new StringBuilder();

                PriceInfoBean priceInfo = bean.getPriceInfo();
                // With price info, the prefix is "takePrice:description:referencePrice:", where
                // each part goes through nullToEmpty. For example, 399, "deal" and 459 give
                // "399:deal:459:". Without price info the prefix is empty.
                if (priceInfo != null) {
                    sb.append(TextUtil.nullToEmpty(priceInfo.getTakePrice()));
                    sb.append(":").append(TextUtil.nullToEmpty(priceInfo.getDescription()));
                    sb.append(":").append(TextUtil.nullToEmpty(priceInfo.getReferencePrice()));
                    sb.append(":");
                }

                StringBuilder markT = new StringBuilder();
                List<TireListGuideTagInfoBean> mktTags = bean.getMktTags();
                if (mktTags != null && !mktTags.isEmpty()) {
                    for (int i = 0; i < mktTags.size(); i++) {
                        TireListGuideTagInfoBean tagInfo = mktTags.get(i);
                        // Only tags of types 23, 27, 28 and 30 are kept. For example, kept tags A
                        // and B after the prefix above give propertyValue "399:deal:459:A,B".
                        if (tagInfo != null && (tagInfo.getType() == 23 || tagInfo.getType() == 27 || tagInfo.getType() == 28||tagInfo.getType()==30))
                        {
                            // A comma is added before each kept tag after the first, so only the
                            // tags that pass the type filter are joined.
                            if (markT.length() > 0) {
                                markT.append(",");
                            }
                            markT.append(tagInfo.getContent());
                        }
                    }
                }
                sb.append(TextUtil.nullToEmpty(markT.toString()));

                org.json.JSONObject properties = new org.json.JSONObject();
                properties.put("pageUrl", "/tire");
                properties.put("ext", pageUrl);
                // For a recommended click the two PIDs trade places. The bean's pid goes to
                // recommendPID and the recommendPid argument goes to itemIdStr; normal clicks do
                // the opposite.
                if (isRec.booleanValue()) {
                    properties.put("recommendPID", TextUtil.nullToEmpty(bean.getPid()));
                    properties.put("itemIdStr", TextUtil.nullToEmpty(recommendPid));
                    properties.put("clickArea", "recommend");
                } else {
                    properties.put("itemIdStr", TextUtil.nullToEmpty(bean.getPid()));
                    properties.put("recommendPID", TextUtil.nullToEmpty(recommendPid));
                    properties.put("clickArea", "normal");
                }
                // The link is built from productId and variantId, not from the pid used in the
                // keys above.
                properties.put("clickUrl", "tuhu:/tire/item?pid=" + bean.getProductId() + "&vid=" + bean.getVariantId());
                properties.put("itemIndex", useIndex);
                properties.put("pageIndex", pageIndex);
                // sellPrice is added only when priceInfo and its takePrice are both non-null.
                // rankId is put as given.
                if (priceInfo != null && priceInfo.getTakePrice() != null) {
                    properties.put("sellPrice", priceInfo.getTakePrice());
                }
                properties.put("algorithmRankId", rankId);
                if (isReorder.booleanValue()) {
                    properties.put("dataSource", "reorder");
                } else {
                    properties.put("dataSource", "normal");
                }
                properties.put("propertyValue", sb.toString());
                properties.put("track_id", "a1.b16.c14.clickListing195");
                // Each zone field is added only when it is non-null. zoneType and zoneId are sent
                // as strings, and originalZone is sent as is.
                if (zoneInfo != null) {
                    if (zoneInfo.getZoneType() != null)
                        properties.put("listType", String.valueOf(zoneInfo.getZoneType()));
                    if (zoneInfo.getZoneId() != null)
                        properties.put("moduleType", String.valueOf(zoneInfo.getZoneId()));
                    if (zoneInfo.getOriginalZone() != null)
                        properties.put("isOriginal", zoneInfo.getOriginalZone());
                }
                EventTracker.getInstance().track2("clickListing", properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Reports that the list shown was empty, together with the coupon id, the default flag and the
     * filter string.
     */
    public static void showNullList(String couponid, boolean isDefault, String filter) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();

        try {
            jsonObject.put("couponid", couponid);
            jsonObject.put("isDefault", isDefault);
            jsonObject.put("filter", filter);
            jsonObject.put("track_id", "a1.b16.c14.showElement4929");
            jsonObject.put("url", "/tire");
            jsonObject.put("elementId", "tire_list_null");
            EventTracker.getInstance().track2("showElement", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reports the spec-fit status. track2 runs after the try block, so it is sent even when a put
     * fails.
     */
    public static void showSpecFit(String status) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("status", status);
            jsonObject.put("track_id", "a1.b16.c14.showElement2101");
            jsonObject.put("elementId", "specFit");
            jsonObject.put("url", "/tire");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventTracker.getInstance().track2("showElement", jsonObject);
    }


    /**
     * Sends a fixed customer-service click with no variable data.
     */
    public static void clickCustomerService() {
        org.json.JSONObject jsonObject = new org.json.JSONObject();

        try {
            jsonObject.put("track_id", "a1.b16.c14.clickElement2100");
            jsonObject.put("elementId", "customerService");
            jsonObject.put("url", "/tire");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventTracker.getInstance().track2("clickElement", jsonObject);
    }

    /**
     * Reports a tap on a list coupon. The caller's action string is sent unchanged, and the event
     * is still sent when a put fails.
     */
    public static void clickCouponItem(String couponid, String action) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();

        try {
            jsonObject.put("couponid", couponid);
            jsonObject.put("action", action);
            jsonObject.put("track_id", "a1.b16.c14.clickElement2342");
            jsonObject.put("elementId", "tirelist_coupon");
            jsonObject.put("url", "/tire");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventTracker.getInstance().track2("clickElement", jsonObject);
    }

    /**
     * A null couponGuidList leaves the couponGUIDList key out entirely. An empty list sends an
     * empty array.
     */
    public static void showCouponList(List<String> couponGuidList) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            if (couponGuidList != null) {
                JSONArray array = new JSONArray();
                for (String s:couponGuidList) {
                    array.put(s);
                }
                jsonObject.put("couponGUIDList", array);
            }
            jsonObject.put("track_id", "a1.b16.c14.showElement2341");
            jsonObject.put("elementId", "tirelist_coupon");
            jsonObject.put("url", "/tire");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventTracker.getInstance().track2("showElement", jsonObject);
    }

    /**
     * Here track2 is inside the try block, so a failed put means no event is sent.
     */
    public static void clickOriginalTire(String action) {

        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("track_id", "a1.b16.c14.clickElement2727");
            jsonObject.put("url", "/tire");
            jsonObject.put("elementId", "OriginalTire");
            jsonObject.put("action", action);
            EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }



    /**
     * A null or empty coupon list gives an empty contents array. Under org.json, putting a null
     * Double removes the key, so a missing price leaves that key out.
     */
    public static void showPriceFormula(String pid, String activityId, List<String> coupon, String activityType, String priceTag, Double originalPrice, Double afterCouponPrice) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("track_id", "a1.b10.c965.d367.showElement");
            jsonObject.put("url", "/tire/item");
            jsonObject.put("elementId", "tireitem_discountlayer_priceformula");
            jsonObject.put("PID", pid);
            jsonObject.put("activityId", activityId);
            jsonObject.put("activityType", activityType);

            JSONArray array = new JSONArray();
            if (coupon != null && coupon.size() > 0) {
                for (String s : coupon) {
                    array.put(s);
                }

            }
            jsonObject.put("contents", array);

            jsonObject.put("priceTag", priceTag);
            jsonObject.put("afterCouponPrice", afterCouponPrice);
            jsonObject.put("price", originalPrice);
            EventTracker.getInstance().track2("showElement", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a tap on a coupon in the discount layer. type is sent as moduleType.
     */
    public static void clickDiscountCoupon(String pid, String coupon, String type) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("track_id", "a1.b10.c965.clickElement");
            jsonObject.put("PID", pid);
            jsonObject.put("url", "/tire/item");
            jsonObject.put("elementId", "tireitem_discountlayer_coupon");
            jsonObject.put("couponId", coupon);
            jsonObject.put("moduleType", type);
            EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * activityId is sent under the key action and target under type. PID and type go through
     * nullToEmpty, but action does not.
     */
    public static void clickOrderDiscount(String pid, String activityId, String target) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("track_id", "a1.b10.c965.d368.clickElement");
            jsonObject.put("PID", TextUtil.nullToEmpty(pid));
            jsonObject.put("url", "/tire/item");
            jsonObject.put("elementId", "tireitem_discountlayer_orderdiscount");
            jsonObject.put("action", activityId);
            jsonObject.put("type", TextUtil.nullToEmpty(target));
            EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports that the discount layer was shown, with the product and activity ids and the
     * activity type as given.
     */
    public static void showDiscountLayer(String pid, String activityId, String activityType) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("track_id", "a1.b10.c965.showElement");
            jsonObject.put("PID", pid);
            jsonObject.put("url", "/tire/item");
            jsonObject.put("elementId", "tireitem_discountlayer");
            jsonObject.put("activityId", activityId);
            jsonObject.put("activityType", activityType);
            EventTracker.getInstance().track2("showElement", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The caller chooses the elementId. vehicleId and tid go through nullToEmpty, and track2 runs
     * even when a put fails.
     */
    public static void showSpecSelect(String elementId, String vehicleId, String tid) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("track_id", "a1.b155.showElement");
            jsonObject.put("elementId", elementId);
            jsonObject.put("url", "/tire/selectSpec");
            jsonObject.put("vehicleId", TextUtil.nullToEmpty(vehicleId));
            jsonObject.put("tid", TextUtil.nullToEmpty(tid));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.getInstance().track2("showElement", jsonObject);
    }



    /************ 辅助方法 **************/

    /**
     * 获取验车标签汉字
     *
     * @param integer 验车状态值
     * @return 验车标签汉字描述
     */
    public static String getInspectionLabel(int integer) {
        // The empty string is the default, returned for 6 and for any value outside 0 to 7.
        // Callers then send it as empty content.
        String inspectionLabelString = "";
        if (integer == 0)
            inspectionLabelString = "上检异常";
        else if (integer == 1)
            inspectionLabelString = "非常紧急";
        else if (integer == 2)
            inspectionLabelString = "紧急";
        else if (integer == 3)
            inspectionLabelString = "注意检查";
        else if (integer == 4)
            inspectionLabelString = "健康";
        else if (integer == 5)
            inspectionLabelString = "待补充里程";
        else if (integer == 7)
            inspectionLabelString = "待补充车型";
        return inspectionLabelString;
    }



    //商品详情变种条目点击
    public static void trackGoodsDetailVariantClick(String itemName, TireProductDetailBean model, String pageId) {
        // A null model returns before anything is logged. The logAction side sends product and
        // variant ids separately, along with the formatted sale price.
        if (model == null)
            return;
        JSONObject jsonObject = new JSONObject();
        String productID = model.getProductID();
        String variantID = model.getVariantID();
        jsonObject.put("PID", productID);
        // The sale price is sent after formatting by Util.formatDecimal, not as the raw value.
        jsonObject.put("price", Util.formatDecimal(model.getSalePrice()));
        jsonObject.put("VID", model.getVariantID());
        jsonObject.put("click", itemName);
        TuHuLog.getInstance().logAction(null, pageId, "TireInfoUI", "GoodsDetail_click", JSON.toJSONString(jsonObject));


        try {
            org.json.JSONObject jsonObject2 = new org.json.JSONObject();
            // The TA side joins both ids with a pipe, so P1 and V2 give "P1|V2". By Java string
            // concatenation, a null id shows up as the text "null".
            jsonObject2.put("TA_pid", productID + "|" + variantID);
            jsonObject2.put("TA_action", itemName);
            AnalyticsReporter.trackEvent("TA_GoodsDetail_click", jsonObject2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
