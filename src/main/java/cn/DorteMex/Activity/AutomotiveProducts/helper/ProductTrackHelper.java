/*
 * Static helpers that turn product page and banner events into analytics properties. Each method
 * fills a fresh JSONObject, mostly with a track_id plus event fields. It then either attaches the
 * object to a View through the Sensors Analytics SDK, so it travels with that view's click, or
 * passes it to EventTracker or TrackingHelper. No state is kept between calls. If a JSONException
 * is thrown while filling, it is printed and the attach or send step is skipped, since each of
 * those calls sits after the puts inside the same try.
 */
package cn.DorteMex.Activity.AutomotiveProducts.helper;

import android.text.TextUtils;
import android.view.View;

import app.core.support.AppContextHolder;

import cn.DorteMex.domain.ProductDetailParam;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.TrackingHelper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductTrackHelper {
    /**
     * 非标详情页面分享点击
     *
     * @param view
     * @param pid
     */
    public static void trackShareClick(View view, String pid) {
        try {
            // The view ID is set before any JSON work, so it stays on the view even if building
            // the properties fails.
            SensorsDataAPI.sharedInstance().setViewID(view, "accessory_item_share");
            JSONObject properties = new JSONObject();

            String track_id = "a1.b6.c212.d4";
            // With a null pid, org.json's put removes the key, so PID is then absent rather than
            // sent as null.
            properties.put("PID", pid);
            // track_id is the fixed prefix plus ".$AppClick". The two share methods differ only in
            // this prefix.
            properties.put("track_id", track_id + ".$AppClick");

            // Attaching properties to the view makes the SDK include them with its click event for
            // that view; no event is sent from here.
            SensorsDataAPI.sharedInstance(AppContextHolder.getContext()).setViewProperties(view, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 非标详情页面分享按钮点击时的属性埋点
     *
     * @param view
     * @param pid
     */
    public static void trackShareButtonClick(View view, String pid) {
        try {
            // Same view ID as trackShareClick, so the two share clicks can be told apart only by
            // their track_id.
            SensorsDataAPI.sharedInstance().setViewID(view, "accessory_item_share");
            JSONObject properties = new JSONObject();

            String track_id = "a1.b6.c212.d5";
            properties.put("PID", pid);
            properties.put("track_id", track_id + ".$AppClick");

            SensorsDataAPI.sharedInstance(AppContextHolder.getContext()).setViewProperties(view, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 非标详情页面收藏点击: the view's ID and PID are attached so the SDK reports them with the click.
     * The view ID follows "accessory_item_share" (value not in the tree: derived from the name).
     */
    public static void trackCollectClick(View view, String pid) {
        try {
            SensorsDataAPI.sharedInstance().setViewID(view, "accessory_item_collect");
            JSONObject properties = new JSONObject();
            // Unlike the share methods, no track_id is attached here, only PID.
            properties.put("PID", pid);
            SensorsDataAPI.sharedInstance(AppContextHolder.getContext()).setViewProperties(view, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * banner展示埋点
     *
     * @param bannerId
     * @param placeId
     * @param content
     * @param itemIndex
     */
    public static void trackBannerShow(String bannerId, String placeId, String content, int itemIndex) {
        try {

            String track_id = "a1.b6.c198";
            JSONObject properties = new JSONObject();
            properties.put("bannerId", StringUtils.nullToEmpty(bannerId));
            properties.put("placeId", StringUtils.nullToEmpty(placeId));
            properties.put("content", StringUtils.nullToEmpty(content));
            // itemIndex is put as given, with no range check.
            properties.put("itemIndex", itemIndex);
            properties.put("track_id", track_id + ".bannerShow");
            // The event goes to EventTracker under the name "bannerShow" instead of being attached
            // to a view, and the track_id suffix repeats that name.
            EventTracker.getInstance().trackEvent("bannerShow", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户点击产品详情相关元素
     *
     * @param param 上下文参数
     */
    public static void trackProductDetailClick(ProductDetailParam param, String action) {
        // A null param sends nothing. The guard comes before the try, so no JSON is built.
        if (param == null) return;
        JSONObject properties = new JSONObject();
        try {

            properties.put("PID", StringUtils.nullToEmpty(param.getPid()));
            properties.put("price", param.getPrice());
            properties.put("activityId", StringUtils.nullToEmpty(param.getActivityId()));

            JSONArray couponGuidArray = param.getCouponGuidList();
            // couponGUIDList is added only when present. A null list leaves the key out rather
            // than sending an empty array.
            if (couponGuidArray != null) {
                properties.put("couponGUIDList", couponGuidArray);
            }
            properties.put("productLine", StringUtils.nullToEmpty(param.getProductLine()));
            properties.put("action", StringUtils.nullToEmpty(action));
            properties.put("activityType", StringUtils.nullToEmpty(param.getActivityType()));
            // 到店还是到家
            boolean isInstallService = !TextUtils.equals(param.getServiceId(), "-1") && param.isSupportToStore();
            properties.put("distributionMode", isInstallService ? "到店" : "到家");
            properties.put("serviceId", StringUtils.nullToEmpty(param.getServiceId()));
            properties.put("shopId", StringUtils.nullToEmpty(param.getShopId()));
            properties.put("source", StringUtils.nullToEmpty(param.getReferUrl()));
            properties.put("pageUrl", StringUtils.nullToEmpty(param.getPageUrl()));
            properties.put("selectCount", param.getSelectCount());
            properties.put("count", param.getCount());
            properties.put("priceTag", StringUtils.nullToEmpty(param.getPriceTag()));
            properties.put("saleRuleId", StringUtils.nullToEmpty(param.getSaleRuleId()));

            // The three category levels are sent only when withCategory() is true; otherwise the
            // keys are absent, not empty.
            if (param.withCategory()) {

                properties.put("categoryLevel1", StringUtils.nullToEmpty(param.getCategoryLevel1()));
                properties.put("categoryLevel2", StringUtils.nullToEmpty(param.getCategoryLevel2()));
                properties.put("categoryLevel3", StringUtils.nullToEmpty(param.getCategoryLevel3()));
            }

            String track_id = "a1.b6.c4";
            // This event shares the a1.b6.c4 prefix with trackProductDetailView but uses a
            // different suffix.
            properties.put("track_id", track_id + ".clickProductDetail39");
            properties.put("isNRTU", true);
            EventTracker.getInstance().trackEvent("clickProductDetail", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 产品详情信息内容展示
     */
    public static void trackProductDetailView(ProductDetailParam param) {
        if (param == null) return;
        JSONObject properties = new JSONObject();
        try {

            properties.put("PID", StringUtils.nullToEmpty(param.getPid()));
            properties.put("price", param.getPrice());
            properties.put("activityId", StringUtils.nullToEmpty(param.getActivityId()));
            if (param.withCategory()) {

                properties.put("categoryLevel1", StringUtils.nullToEmpty(param.getCategoryLevel1()));
                properties.put("categoryLevel2", StringUtils.nullToEmpty(param.getCategoryLevel2()));
                properties.put("categoryLevel3", StringUtils.nullToEmpty(param.getCategoryLevel3()));
            }
            JSONArray couponGuidList = param.getCouponGuidList();
            if (couponGuidList != null) {

                properties.put("couponGUIDList", couponGuidList);
            }
            // bottomBtns is sent only by this view event, and only when non-null.
            JSONArray bottomBtns = param.getBottomBtns();
            if (bottomBtns != null) {

                properties.put("bottomBtns", bottomBtns);
            }
            properties.put("productLine", StringUtils.nullToEmpty(param.getProductLine()));
            properties.put("hasVIPPrice", param.isHasVIPPrice());
            properties.put("rankListId", StringUtils.nullToEmpty(param.getRankListId()));
            properties.put("activityType", StringUtils.nullToEmpty(param.getActivityType()));

            String track_id = "a1.b6.c4";
            properties.put("track_id", track_id + ".productDetail38");
            properties.put("isNRTU", true);
            EventTracker.getInstance().trackEvent("productDetail", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackElementShow(String pid, String elementContent) {
        JSONObject properties = new JSONObject();
        try {

            // Here the whole track_id is one literal instead of a prefix plus a suffix.
            properties.put("track_id", "a1.b6.c198.d6.showElement");
            // A null pid or elementContent removes that key, since org.json's put drops null
            // values.
            properties.put("PID", pid);
            properties.put("elementContent", elementContent);

            // Sent through TrackingHelper with "accessory_item_purchased" as its first argument
            // rather than through EventTracker.
            TrackingHelper.sendShowElement("accessory_item_purchased", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
