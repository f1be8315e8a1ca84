/*
 * Reports shopping-cart interactions to analytics through three routes:
 * TrackingHelper.sendClickElement for the coupon button, EventTracker for the settlement-notice
 * dialog and for item clicks, and the Sensors Data SDK for the delete, select-all, edit,
 * place-order and move-to-favourites buttons. The Sensors methods send nothing themselves. They
 * tag the given View with an id and a property object, and the SDK attaches these to the click it
 * records for that view, so the View passed in must be the one the user taps. In every method a
 * JSONException is printed and that event is dropped.
 */
package cn.DorteMex.Activity.shoppingcar.utils;

import android.view.View;

import app.core.support.AppContextHolder;

import cn.DorteMex.Activity.shoppingcar.bean.ThreeItemsBean;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.TrackingHelper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartTrackUtils {

    /**
     * 点击优惠券
     */
    public static void trackCouponClick() {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("track_id", "a1.b425.c333.d73.clickElement");
            // The coupon click is reported by element name rather than by tagging a View, so no
            // view is needed here.
            TrackingHelper.sendClickElement("cart_couponButton", jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 结算须知弹框曝光
     */
    public static void trackPromptShow() {
        // The tree gives no element id for this dialog: the element carries the helper's own name,
        // on the cart page's url as the cart's other showElement events.
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("elementId", "promptShow");
            jsonObj.put("url", "/cart");
            EventTracker.getInstance().track("showElement", jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击删除
     */
    public static void trackDeleteClick(View v, List<ThreeItemsBean> threeItemsBeanList) {
        try {
            SensorsDataAPI.sharedInstance().setViewID(v, "cart_delete");

            JSONObject jsonObject = new JSONObject();

            // With a null or empty selection, the pids and counts keys are left out entirely
            // rather than sent as empty arrays, and only track_id is attached.
            if (threeItemsBeanList != null && threeItemsBeanList.size() > 0) {
                JSONArray pids = new JSONArray();
                JSONArray counts = new JSONArray();
                // pids and counts are parallel arrays: index i of both comes from the i-th bean.
                // For example, rows with sku ids A and B and quantities 1 and 3 give pids [A, B]
                // and counts ["1", "3"]. Counts are sent as strings, and a null quantity becomes
                // the text "null" through string concatenation.
                for (ThreeItemsBean bean : threeItemsBeanList) {
                    pids.put(bean.getSkuId());
                    counts.put(bean.getNum() + "");
                }

                jsonObject.put("pids", pids);
                jsonObject.put("counts", counts);
            }
            jsonObject.put("track_id", "a1.b425.c334.d72.$AppClick");
            SensorsDataAPI.sharedInstance(AppContextHolder.getAppContext()).setViewProperties(v, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击全选
     */
    public static void trackSelectAll(View v, boolean isSelectAll) {
        try {
            SensorsDataAPI.sharedInstance().setViewID(v, "cart_select_all");
            JSONObject jsonObject = new JSONObject();
            // The action text is chosen from the flag: true sends the select-all label and false
            // sends the cancel-select-all label.
            jsonObject.put("action", isSelectAll ? "全选" : "取消全选");
            jsonObject.put("track_id", "a1.b425.c334.$AppClick");
            SensorsDataAPI.sharedInstance(AppContextHolder.getAppContext()).setViewProperties(v, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 编辑完成
     */
    public static void trackEditOrComplete(View v) {
        try {
            // One id covers both the edit and the complete state of the button, so the event does
            // not say which of the two was tapped.
            SensorsDataAPI.sharedInstance().setViewID(v, "cart_edit_or_complete");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("track_id", "a1.b425.c333.$AppClick");
            SensorsDataAPI.sharedInstance(AppContextHolder.getAppContext()).setViewProperties(v, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 下单
     */
    public static void trackPlaceOrder(View v, List<ThreeItemsBean> threeItemsBeanList) {
        try {
            SensorsDataAPI.sharedInstance().setViewID(v, "cart_go_placeOrder");
            JSONObject jsonObject = new JSONObject();

            // This uses the same parallel pids/counts layout as trackDeleteClick, plus itemCount.
            if (threeItemsBeanList != null && threeItemsBeanList.size() > 0) {
                JSONArray pids = new JSONArray();
                JSONArray counts = new JSONArray();
                for (ThreeItemsBean bean : threeItemsBeanList) {
                    pids.put(bean.getSkuId());
                    counts.put(bean.getNum() + "");
                }

                jsonObject.put("pids", pids);
                jsonObject.put("counts", counts);
                // itemCount is the number of selected rows as a string, not the sum of their
                // quantities: rows with quantities 2 and 5 give "2".
                jsonObject.put("itemCount", String.valueOf(threeItemsBeanList.size()));
            }
            jsonObject.put("track_id", "a1.b425.c334.d70.$AppClick");
            SensorsDataAPI.sharedInstance(AppContextHolder.getAppContext()).setViewProperties(v, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 移入收藏
     */
    public static void trackMoveToFav(View v, List<ThreeItemsBean> threeItemsBeanList) {
        try {
            SensorsDataAPI.sharedInstance().setViewID(v, "cart_move_to_fav");
            JSONObject jsonObject = new JSONObject();

            // This uses the same layout as trackDeleteClick, with no itemCount.
            if (threeItemsBeanList != null && threeItemsBeanList.size() > 0) {
                JSONArray pids = new JSONArray();
                JSONArray counts = new JSONArray();
                for (ThreeItemsBean bean : threeItemsBeanList) {
                    pids.put(bean.getSkuId());
                    counts.put(bean.getNum() + "");
                }

                jsonObject.put("pids", pids);
                jsonObject.put("counts", counts);
            }
            jsonObject.put("track_id", "a1.b425.c334.d71.$AppClick");
            SensorsDataAPI.sharedInstance(AppContextHolder.getAppContext()).setViewProperties(v, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击商品
     *
     * @param clickArea 点击部位
     */
    public static void trackItemClick(ThreeItemsBean threeItemsBean, int position, String clickArea) {
        // threeItemsBean must be non-null because its getters are called directly. Unlike the
        // view-tagging methods, this sends the event at once through EventTracker.trackEvent, and
        // text fields pass through emptyIfBlank.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageUrl", "/cart");
            jsonObject.put("itemIdStr", CarTextUtils.emptyIfBlank(threeItemsBean.getSkuId()));
            jsonObject.put("itemName", CarTextUtils.emptyIfBlank(threeItemsBean.getSkuName()));
            // A null quantity is reported as "0"; otherwise its decimal text is sent, so 3 gives
            // "3".
            jsonObject.put("count", CarTextUtils.emptyIfBlank(threeItemsBean.getNum() == null ? "0" : String.valueOf(threeItemsBean.getNum())));
            // When the item has a positive activity countdown, propertyValue is a JSON object
            // serialised to a string, holding only the countdown marker under "time". With a null
            // or zero countdown it is the empty string.
            jsonObject.put("propertyValue", (threeItemsBean.getActivityCountdown() != null && threeItemsBean.getActivityCountdown() > 0) ? new JSONObject().put("time", "倒计时").toString() : "");
            jsonObject.put("originalPrice", CarTextUtils.emptyIfBlank(String.valueOf(threeItemsBean.getPrice())));
            jsonObject.put("sellPrice", CarTextUtils.emptyIfBlank(String.valueOf(threeItemsBean.getTakePrice())));
            jsonObject.put("activityId", CarTextUtils.emptyIfBlank(threeItemsBean.getActivityId()));
            jsonObject.put("clickArea", CarTextUtils.emptyIfBlank(clickArea));
            // itemIndex stays a number, unlike count, so the caller's position is sent as given.
            jsonObject.put("itemIndex", position);
            jsonObject.put("track_id", "a1.b425.c329.clickListing");

            EventTracker.getInstance().trackEvent("clickListing", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
