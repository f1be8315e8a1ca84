/*
 * Declares the coupon operations: exchanging, claiming, using and cancelling coupons, and loading
 * coupon lists from several kinds of request. Methods that take a ResultCallback2 report through
 * it, and the rest return nothing, so in CouponApiImpl their results reach the attached view
 * instead.
 */
package app.coupon3;

import cn.DorteMex.Activity.Coupon.bean.AutoCouponRequest;
import cn.DorteMex.Activity.Coupon.bean.CouponBeanEntity;
import cn.DorteMex.Activity.battery.entity.PostJasonData;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CouponListRequestBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.TireProductPromotionInfosReq;
import cn.DorteMex.domain.tireInfo.TirePromotionCouponNewInfo;

import callback.ResultCallback2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 优惠券相关请求接口，结果交给视图或传入的回调。
 */
public interface CouponApi {

    /**
     * The position is handed back with the result in CouponApiImpl, so the caller can match the
     * outcome to the list item that started it.
     */
    void exchangeCoupon(int position, String couponId, String userId);

    void queryCouponEntity(RequestBody requestBody, ResultCallback2<CouponBeanEntity> callback);

    void queryCouponDetail(RequestBody requestBody, ResultCallback2<CouponBeanEntity> callback);

    void loadCouponList(CouponListRequestBean requestBody);

    void getShoppingCartCouponList();

    void loadCouponsForCar(String carId, ArrayList<String> pid, int pageType, PriviRaDetailModel priviRa);

    void loadCouponsByJson(PostJasonData postJasonData);

    /**
     * In CouponApiImpl, a null result calls neither onSuccess nor onFailure on the callback.
     */
    void receiveCoupons(List<String> ruleGuids, ResultCallback2<Response<String>> callback);

    void loadAutoCoupons(AutoCouponRequest autoCouponRequest);

    void loadCouponsByCode(String code);

    /**
     * Like cancelCoupon, this reports a BaseBean together with the same position to the view.
     */
    void useCoupon(int position, String ruleId);

    void cancelCoupon(int position, String ruleId);

    void queryTirePromotionCoupons(TireProductPromotionInfosReq tireProductPromotionInfosReq, ResultCallback2<TirePromotionCouponNewInfo> callback);

    void loadCouponsByPost(PostJasonData postJasonData);
}
