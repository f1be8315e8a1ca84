/*
 * Declares the asynchronous coupon lookups that screens call with the dialog fragment that owns
 * the request, the request inputs and an ApiCallback. No method returns a value: every result,
 * whether a list of CouponBean or CouponVo, a CouponBeanEntity, a BaseBean or a raw
 * Response<String>, reaches the caller only through the callback. The fragment ties each request
 * to that screen's lifecycle, and the implementation in this package uses it to end the request
 * when the fragment is destroyed.
 */
package app.coupon;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.Coupon.bean.AutoCouponRequest;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Coupon.bean.CouponBeanEntity;
import cn.DorteMex.Activity.Coupon.bean.CouponVo;
import cn.DorteMex.Activity.battery.entity.PostJasonData;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CouponListRequestBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.TireProductPromotionInfosReq;
import cn.DorteMex.domain.tireInfo.TirePromotionCouponNewInfo;

import listeners.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 描述 ：获取优惠券接口
 */
public interface CouponApi {

    /**
     * Queries coupons for the items carried in requestBean and hands back the coupon list taken
     * from the response. In the implementation in this package a null fragment sends no request,
     * and a failed call gives the callback no call at all, so callers should not wait on a failure
     * signal.
     */
    void fetchCouponsByPids(BaseRxV4DialogFragment fragment, CouponListRequestBean requestBean, ApiCallback<List<CouponBean>> callback);

    // 获取购物车中优惠券列表
    void fetchShoppingCartCoupons(BaseRxV4DialogFragment fragment, ApiCallback<List<CouponBean>> callback);

    // 获取结构化优惠信息
    void fetchStructuredCoupons(BaseRxV4DialogFragment fragment, RequestBody requestBody, ApiCallback<CouponBeanEntity> callback);

    // 获取保养自动优惠券信息
    void fetchMaintAutoCoupons(BaseRxV4DialogFragment fragment, RequestBody requestBody, ApiCallback<CouponBeanEntity> callback);

    // 获取新保养优惠券列表
    void fetchNewMaintenanceCoupons(BaseRxV4DialogFragment fragment, String packageType, ArrayList<String> products, int listType, PriviRaDetailModel mCar, ApiCallback<List<CouponBean>> callback);

    //获取商品促销优惠信息
    void fetchProductPromotionCoupons(BaseRxV4DialogFragment fragment, TireProductPromotionInfosReq req, ApiCallback<TirePromotionCouponNewInfo> callback);

    //根据规则ID直接获取优惠券信息
    void fetchCouponByRule(BaseRxV4DialogFragment fragment, String GetRuleGUID, ApiCallback<BaseBean> callback);

    //玻璃优惠券列表
    void fetchGlassCoupons(BaseRxV4DialogFragment fragment, PostJasonData data, ApiCallback<List<CouponBean>> callback);

    // 获取保养优惠券列表
    void fetchMaintenanceCouponsNewHost(BaseRxV4DialogFragment fragment, String packageType, ApiCallback<List<CouponBean>> callback);

    //获取商品优惠券列表
    void fetchAutoProductCoupons(BaseRxV4DialogFragment fragment, AutoCouponRequest request, ApiCallback<List<CouponVo>> callback);

    //根据规则ID获取保养优惠券
    void fetchMaintenanceCouponByRuleId(BaseRxV4DialogFragment fragment, String getRuleId, ApiCallback<BaseBean> callback);

    //根据优惠券编码获取券信息
    void fetchNewMaintenanceCouponByGuid(BaseRxV4DialogFragment fragment, String couponGuid, String productId, ApiCallback<Response<String>> callback);

    //根据优惠券编码集合获取券信息
    void fetchNewMaintenanceCouponsByGuids(BaseRxV4DialogFragment fragment, List<String> couponGuid, ApiCallback<Response<String>> callback);

    // 查询电瓶优惠券列表
    void fetchBatteryCoupons(BaseRxV4DialogFragment fragment, PostJasonData postData, ApiCallback<List<CouponBean>> callback);

}
