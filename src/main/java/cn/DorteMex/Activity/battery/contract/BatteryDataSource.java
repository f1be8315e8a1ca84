/*
 * Declares the requests a battery purchase screen can start: products, coupons, prices, logistics,
 * locations, and order and reservation submission. Every method returns void, so no result comes
 * back as a return value. Most calls take the current BaseRxActivity and an integer requestID.
 */
package cn.DorteMex.Activity.battery.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.common.bean.Request;
import cn.DorteMex.domain.PriviRaDetailModel;

public interface BatteryDataSource {

    /**
     * 获取产品
     *
     * @param request       当前页面
     * @param requestID     请求ID
     * @param xpathActivity 活动链接
     */
    void loadProducts(BaseRxActivity request, int requestID, String xpathActivity);

    /**
     * Takes only the page and request id, with no extra filter value.
     */
    void loadCoupons(BaseRxActivity request, int requestID);

    void loadPriceRequest(BaseRxActivity request, int requestID, Request<Object> param);

    void loadLogistics(BaseRxActivity request, int requestID, String regionId);

    void loadCouponPrice(BaseRxActivity request, int requestID, String vids);

    void submitOrder(BaseRxActivity request, int requestID, PriviRaDetailModel model, String couponId,
                     String carJsonStr, String priviRaEntity, String product, String type);

    /**
     * Takes no requestID, unlike the other requests.
     */
    void loadLocations(BaseRxActivity request);

    void loadAccountPrice(BaseRxActivity request, int requestID, PriviRaDetailModel modelString, String productID,
                          String activityType, String couponType, String car);

    /**
     * This is the only request without a BaseRxActivity argument. It takes just the activity id
     * and the request id.
     */
    void loadCouponActivity(String activityId, int requestID);

    /**
     * Adds an int count to what submitOrder takes. It takes a products string in place of the
     * priviRaEntity and product pair.
     */
    void submitReservation(BaseRxActivity request, int requestID, PriviRaDetailModel model, String couponId,
                           String carJsonStr, String products, String type, int count);
}
