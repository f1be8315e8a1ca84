/*
 * Static helpers that turn tire list and tire detail screen actions into analytics payloads and
 * send them on. They send to three sinks: EventTracker.track2 for listing clicks, TuHuLog.logEvent
 * for fastjson payloads serialized to a string, and SensorsTrackUtils or SensorsDataAPI for
 * org.json payloads. Many methods report one action twice: once to TuHuLog with plain keys, then
 * to Sensors with keys and event names prefixed "TA_". The methods share no mutable state and need
 * no call order, so each call stands alone. JSON errors are printed and swallowed, so tracking
 * never throws a JSONException to the caller.
 */
package cn.DorteMex.Activity.TirChoose;

import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.domain.ProductDetailParam;
import cn.DorteMex.domain.tire.TireSensorParams;
import cn.DorteMex.domain.tireList.GuideTireProduct;
import cn.DorteMex.domain.tireList.PriceInfoBean;
import cn.DorteMex.domain.tireList.TagInfoBean;
import cn.DorteMex.domain.tireList.TireListTagBean;
import cn.DorteMex.domain.tireList.TireProductDetailBean;
import cn.DorteMex.domain.tireList.TireProductTagBean;
import cn.DorteMex.domain.tireList.UnityTagBean;
import cn.DorteMex.ui.EventTracker;
import cn.dortemex.util.Util;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.EventTracker2;
import cn.DorteMex.util.TrackingHelper;
import cn.DorteMex.util.SensorsTrackUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import cn.DorteMex.util.TuHuLog;

public class TireTrackingHelper {
    private static final int MAX_TRACK_COUNT = 3;

    /**
     * Reports a guide tire tap as a "clickListing" event with a fixed page path and an empty click
     * URL. A null product sends nothing. itemIndex is sent as a string, so index 2 becomes "2".
     * Elsewhere, trackTireItemClick sends its index as a number.
     */
    public static void trackGuideTireClick(GuideTireProduct guideTireProduct, int itemIndex) {
        if (guideTireProduct == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageUrl", "/guidetire");
            jsonObject.put("itemIdStr", CarTextUtils.emptyIfBlank(guideTireProduct.getPid()));
            jsonObject.put("clickArea", "item");
            jsonObject.put("clickUrl", "");
            jsonObject.put("itemIndex", "" + itemIndex);
            EventTracker.getInstance().track2("clickListing", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Logs one info button event to both sinks. Only a button value equal to "show" gives the
     * action "show". Any other value, null included, gives "click", because TextUtils.equals
     * compares safely with null. The "button" key carries the name argument, not the button
     * argument. The Sensors event id is eventId with "TA_" in front, so "Compare" becomes
     * "TA_Compare".
     */
    public static void trackTireInfoButton(String channel, String button, String eventId, String pid, String name) {
        com.alibaba.fastjson.JSONObject properties = StringUtils.jsonObjectOf("pid", pid, "button", name);
        properties.put("action", TextUtils.equals(button, "show") ? "show" : "click");
        TuHuLog.getInstance().logEvent(null, channel, "TireInfoUI", eventId, JSON.toJSONString(properties));

        try {
            JSONObject taObject = new JSONObject();
            taObject.put("TA_pid", pid);
            taObject.put("TA_button", name);
            taObject.put("TA_action", TextUtils.equals(button, "show") ? "show" : "click");
            SensorsTrackUtils.trackEventWithProps("TA_" + eventId, taObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Listingpage
     * 方案列表： carType, PeltaVik
     * 单品列表： Brand, Pid, ETA, TireTypeSize, sellPrice, originalPrice, hasAfterCouponPrice
     */
    public static void trackListingPage(List<GuideTireProduct> data, TireSensorParams mPramse) {
        // With no sensor params there is nothing for the car type or spec fields, so the whole
        // event is skipped.
        if (mPramse == null) {
            return;
        }
        try {
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            jsonObject.put("carType", mPramse.getCarType());
            jsonObject.put("PeltaVik", mPramse.getTireSpec());
            JSONArray data1 = new JSONArray();
            // Adds one Data1 entry per list position. A null product still adds an empty object,
            // so entry i always matches product i.
            for (int i = 0; i < data.size(); i++) {
                com.alibaba.fastjson.JSONObject key = new com.alibaba.fastjson.JSONObject();
                GuideTireProduct bean = data.get(i);
                if (bean != null) {
                    TireListTagBean tireListTag = bean.getTireListTag();
                    if (tireListTag != null) {
                        key.put("Brand", CarTextUtils.emptyIfBlank(tireListTag.getBrandName()));
                        key.put("ETA", CarTextUtils.emptyIfBlank(tireListTag.getArrivalTag()));
                    }
                    key.put("Pid", CarTextUtils.emptyIfBlank(bean.getPid()));

                    // TireTypeSize comes from the shared params, not from the product, so every
                    // entry carries the same spec.
                    key.put("TireTypeSize", CarTextUtils.emptyIfBlank(mPramse.getTireSpec()));

                    PriceInfoBean priceInfo = bean.getPriceInfo();
                    if (priceInfo != null) {
                        key.put("sellPrice", CarTextUtils.emptyIfBlank(priceInfo.getTakePrice()));//卖价
                        key.put("originalPrice", CarTextUtils.emptyIfBlank(priceInfo.getPrice()));//原价
                        // The value is 1 only when tagType is 3. Any other tagType gives 0.
                        // Without price info, none of the three price keys is written.
                        key.put("hasAfterCouponPrice", priceInfo.getTagType() == 3 ? 1 : 0);//是否有可用卡券，没有买价就是原价
                    }
                }
                data1.add(key);
            }
            jsonObject.put("Data1", data1);
            TuHuLog.getInstance().logEvent(null, null, null, "listingpage", JSON.toJSONString(jsonObject));
        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * ListingPage的item点击统计
     */
    public static void trackListingItemClick(String pid, int id) {
        // Sends the product id and the caller's numeric id as one "listingpage_click" TuHuLog
        // event. A blank pid is sent as an empty string.
        try {
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            jsonObject.put("Pid", CarTextUtils.emptyIfBlank(pid));
            jsonObject.put("Id", id);
            TuHuLog.getInstance().logEvent(null, null, null, "listingpage_click", JSON.toJSONString(jsonObject));
        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * ListingPage的点击统计
     */
    public static void trackListingFilterClick(String click, TireSensorParams param) {
        // A null param skips the event, because the spec and car type come from it. The click
        // label is passed through unchanged.
        if (param == null) {
            return;
        }
        try {
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            jsonObject.put("tireSpecification", param.getTireSpec());
            jsonObject.put("carType", param.getCarType());
            jsonObject.put("click", click);
            TuHuLog.getInstance().logEvent(null, null, null, "listingpage_fclick", JSON.toJSONString(jsonObject));
        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends a product list tap as "clickListing". propertyValue packs price and tags into one
     * string. For example, takePrice "399", an empty description, referencePrice "459" and tags A
     * and B give "399::459:A,B".
     */
    public static void trackTireItemClick(TireProductDetailBean bean, String pageOrderId, int itemIndex, int pageIndex) {
        if (bean == null) {
            return;
        }
        try {
            StringBuilder priceProperty = new StringBuilder();
            PriceInfoBean priceInfo = bean.getPriceInfo();
            // Each price part is followed by a colon, so the tag text always starts after the
            // third colon. If price info is null, propertyValue holds only the tags.
            if (priceInfo != null) {
                priceProperty.append(CarTextUtils.emptyIfBlank(priceInfo.getTakePrice()));
                priceProperty.append(":");
                priceProperty.append(CarTextUtils.emptyIfBlank(priceInfo.getDescription()));
                priceProperty.append(":");
                priceProperty.append(CarTextUtils.emptyIfBlank(priceInfo.getReferencePrice()));
                priceProperty.append(":");
            }

            TireProductTagBean tireProductTag = bean.getTireProductTag();
            StringBuilder tagProperty = new StringBuilder();
            if (tireProductTag != null) {
                List<UnityTagBean> unityTagList = tireProductTag.getUnityTagList();
                if (unityTagList != null && !unityTagList.isEmpty()) {
                    for (int i = 0; i < unityTagList.size(); i++) {
                        UnityTagBean unityTag = unityTagList.get(i);
                        if (unityTag != null) {
                            TagInfoBean tagValueInfo = unityTag.getTagValueInfo();
                            // Tags with a null entry or null value info are skipped. The comma
                            // test uses the list position, so a comma is added after every tag
                            // that is not in the last slot.
                            if (tagValueInfo != null) {

                                tagProperty.append(tagValueInfo.getContent());
                                if(i != unityTagList.size() -1){
                                    tagProperty.append(",");
                                }

                            }
                        }
                    }
                }
            }

            priceProperty.append(CarTextUtils.emptyIfBlank(tagProperty.toString()));

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageUrl", "/tire");
            jsonObject.put("itemIdStr", CarTextUtils.emptyIfBlank(bean.getPid()));
            // The click URL uses productID and variantID, while itemIdStr uses getPid, so the two
            // ids can differ.
            jsonObject.put("clickUrl", "tuhu:/tire/item?pid=" + bean.getProductID() + "&vid=" + bean.getVariantID());
            jsonObject.put("itemIndex", itemIndex);
            jsonObject.put("pageIndex", pageIndex);
            // pageOrderId is passed as is, so a null value leaves algorithmRankId out of the
            // payload.
            jsonObject.put("algorithmRankId", pageOrderId);
            jsonObject.put("propertyValue", priceProperty.toString());
            EventTracker.getInstance().track2("clickListing", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps the numeric detection status to a label and attaches it, with the score, to the view as
     * Sensors view properties. It also sends a show element event under the same view id. Status 0
     * to 5 each have a label. Any other status gives an empty status string.
     */
    public static void trackDetectionResult(View textView, int status, String result) {
        JSONObject properties = new JSONObject();
        try {
            String value = "";
            switch (status) {
                case 1:
                    value = "非常紧急";
                    break;
                case 2:
                    value = "紧急";
                    break;
                case 3:
                    value = "注意检查";
                    break;
                case 4:
                    value = "健康";
                    break;
                case 5:
                    value = "无里程";
                    break;
                case 0:
                    value = "上检异常";
                    break;
            }
            properties.put("status", CarTextUtils.emptyIfBlank(value));
            properties.put("score", CarTextUtils.emptyIfBlank(result));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // These calls sit outside the try block, so if building the properties fails, the view
        // still gets whatever was put before the failure.
        SensorsDataAPI.sharedInstance().setViewProperties(textView, properties);
        SensorsDataAPI.sharedInstance().setViewID(textView, "tire_right_bottom_detection");
        TrackingHelper.sendShowElement("tire_right_bottom_detection", properties);
    }

    /**
     * Only sets the Sensors view id for this button. No event is sent here.
     */
    public static void setPkViewId(View textView) {
        SensorsDataAPI.sharedInstance().setViewID(textView, "tire_right_bottom_pk");
    }

    /**
     * Like setPkViewId, but with the id for the selective button.
     */
    public static void setSelectiveViewId(View textView) {
        SensorsDataAPI.sharedInstance().setViewID(textView, "tire_right_bottom_selective");
    }

    /**
     * 产品详情浮层页的点击事件统计
     */
    public static void trackGoodsDetailClick(String click, TireProductDetailBean productDetailBean, String source) {
        // A null bean sends nothing, because pid, vid and price are all read from it.
        if (productDetailBean == null) {
            return;
        }
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        String pid = productDetailBean.getProductID();
        String vid = productDetailBean.getVariantID();
        jsonObject.put("PID", pid);
        // The sale price is passed through Util.formatPrice before logging, while the Sensors
        // payload below carries no price.
        jsonObject.put("price", Util.formatPrice(productDetailBean.getSalePrice()));
        jsonObject.put("VID", productDetailBean.getVariantID());
        jsonObject.put("click", click);
        TuHuLog.getInstance().logEvent(null, source, "TireInfoUI", "GoodsDetail_click", JSON.toJSONString(jsonObject));
        try {
            JSONObject taObject = new JSONObject();
            // Sensors gets pid and vid joined by a pipe, so pid "P1" with vid "V2" becomes
            // "P1|V2". A null part becomes the text "null".
            taObject.put("TA_pid", pid + "|" + vid);
            taObject.put("TA_action", click);
            SensorsTrackUtils.trackEventWithProps("TA_GoodsDetail_click", taObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a purchase flow tap under "GoodsDetail_click" in both sinks. TuHuLog is called before
     * the label is remapped, so it always gets the original click text.
     */
    public static void trackPurchaseProcessClick(String click, String pid, String source) {
        com.alibaba.fastjson.JSONObject jsonObject = StringUtils.jsonObjectOf("PID", pid, "click", click);
        TuHuLog.getInstance().logEvent(null, source, "TireInfoUI", "GoodsDetail_click", JSON.toJSONString(jsonObject));
        try {
            JSONObject taObject = new JSONObject();
            taObject.put("TA_pid", pid);
            // Two known labels map to English action names. For example, "购买流程" becomes
            // "shoppingProcess". Any other label goes to Sensors unchanged.
            switch (click) {
                case "购买流程":
                    click = "shoppingProcess";
                    break;
                case "品牌旗舰店 进店逛逛":
                    click = "enterFlagShopClick";
                    break;
            }
            taObject.put("TA_action", click);
            SensorsTrackUtils.trackEventWithProps("TA_GoodsDetail_click", taObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * TuHuLog gets the caller's click label. The Sensors action is always the fixed
     * "tuhuForceRecommend", whatever click holds.
     */
    public static void trackForceRecommendClick(String click, String pid, String forcePid, String source) {
        com.alibaba.fastjson.JSONObject jsonObject = StringUtils.jsonObjectOf("PID", pid, "Force_PID", forcePid);
        jsonObject.put("click", click);
        TuHuLog.getInstance().logEvent(null, source, "TireInfoUI", "GoodsDetail_click", JSON.toJSONString(jsonObject));
        try {
            JSONObject taObject = new JSONObject();
            taObject.put("TA_pid", pid);
            taObject.put("TA_recommend_pid", forcePid);
            // Because of this fixed value, different force recommend clicks can only be told apart
            // by TA_pid and TA_recommend_pid on the Sensors side.
            taObject.put("TA_action", "tuhuForceRecommend");
            SensorsTrackUtils.trackEventWithProps("TA_GoodsDetail_click", taObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports which shop was recommended for which product. The TuHuLog event name has the "TA_"
     * prefix added for Sensors, and the spelling is kept as is, since the two names are matched as
     * plain strings.
     */
    public static void trackShopRecommendClick(String shopId, String pid, String source) {
        com.alibaba.fastjson.JSONObject jsonObject = StringUtils.jsonObjectOf("shopId", shopId, "pid", pid);
        TuHuLog.getInstance().logEvent(null, source, "TireInfoUI", "goodsdetail_tire_shop_recommand", JSON.toJSONString(jsonObject));
        try {
            JSONObject taObject = new JSONObject();
            taObject.put("TA_pid", pid);
            taObject.put("TA_shopId", shopId);
            SensorsTrackUtils.trackEventWithProps("TA_goodsdetail_tire_shop_recommand", taObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends a detail view event with stock, timeliness, price, recommendation and gift data to
     * both sinks. A null param sends nothing.
     */
    public static void trackGoodsDetail(ProductDetailParam productDetailParam, String source) {
        if (productDetailParam == null) {
            return;
        }
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("pid", productDetailParam.getPid());
        jsonObject.put("activityId", productDetailParam.getActivityId());
        jsonObject.put("promotionId", productDetailParam.getPromotionId());
        jsonObject.put("express_time", productDetailParam.getExpress_time());
        // isStockOut picks the first label when out of stock and the second when not. On the
        // Sensors side the same flag is sent as the boolean TA_isBookType.
        jsonObject.put("TireStockout", productDetailParam.isStockOut() ? "预订" : "购买");
        // Only timelinessType 0 gets the in-store stock label. Every other value gets the no-stock
        // label.
        jsonObject.put("StoreSpot", productDetailParam.getTimelinessType() == 0 ? "门店有现货" : "门店无现货");
        jsonObject.put("price", productDetailParam.getOriginalPrice());
        jsonObject.put("originalPrice", productDetailParam.getOriginalPrice());
        jsonObject.put("sellPrice", String.valueOf(productDetailParam.getPrice()));
        // Coupon flag and flagship label are constants here, not read from the param. Sensors gets
        // the matching constants "0" and false.
        jsonObject.put("hasAfterCouponPrice", 0);
        jsonObject.put("BrandFlagShip", "非旗舰店");
        jsonObject.put("ForceRecomment", productDetailParam.isHasRecommend() ? "有强制推荐" : "无强制推荐");
        jsonObject.put("discountDesc", productDetailParam.getDiscountDesc());
        // The gift ids are stored as one JSON array string, not as a nested array. For example,
        // ["G1","G2"] is stored as the text ["G1","G2"]. A null list leaves the key out.
        List<String> giftPIDs = productDetailParam.getGiftPIDs();
        if (giftPIDs != null) {
            org.json.JSONArray giftPIDsArray = new org.json.JSONArray();
            for (String pid : giftPIDs) {
                giftPIDsArray.put(pid);
            }
            jsonObject.put("giftPIDs", giftPIDsArray.toString());
        }
        TuHuLog.getInstance().logEvent(null, source, "TireInfoUI", "GoodsDetail", JSON.toJSONString(jsonObject));
        try {
            JSONObject taObject = new JSONObject();
            taObject.put("TA_pid", productDetailParam.getPid());
            taObject.put("TA_isBookType", productDetailParam.isStockOut());//是否预约
            taObject.put("TA_isBrandFlagShip", false);//是否品牌旗舰店
            taObject.put("TA_price", productDetailParam.getOriginalPrice());//产品原价
            taObject.put("TA_originalPrice", productDetailParam.getOriginalPrice());//产品原价
            taObject.put("TA_sellPrice", String.valueOf(productDetailParam.getPrice()));//产品售价
            taObject.put("TA_hasAfterCouponPrice", "0");//是否有可用卡券，没有买价就是原价
            taObject.put("TA_isForceRecommend", productDetailParam.isHasRecommend());
            taObject.put("TA_activityId", productDetailParam.getActivityId());
            taObject.put("TA_express_time", productDetailParam.getExpress_time());
            // These two flags split timelinessType: 0 sets TA_storeSpot and 3 sets TA_dayArrive.
            // Any other value leaves both false.
            taObject.put("TA_storeSpot", productDetailParam.getTimelinessType() == 0);//门店是否有轮胎
            taObject.put("TA_dayArrive", productDetailParam.getTimelinessType() == 3);//是否隔日达

            // The gift array is rebuilt here because the Sensors payload is a separate org.json
            // object that needs the same string.
            if (giftPIDs != null) {
                org.json.JSONArray giftPIDsArray = new org.json.JSONArray();
                for (String pid : giftPIDs) {
                    giftPIDsArray.put(pid);
                }
                taObject.put("TA_giftPIDs", giftPIDsArray.toString());
            }
            taObject.put("TA_discountDesc", productDetailParam.getDiscountDesc());
            SensorsTrackUtils.trackEventWithProps("TA_GoodsDetail", taObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
