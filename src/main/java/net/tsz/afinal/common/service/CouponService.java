package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Coupon.bean.CouponBeanEntity;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.CouponListResponseBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.TirePromotionCouponNewInfo;

import cn.DorteMex.Activity.Coupon.bean.AutoProductCouponBean;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Coupon list requests of the product, glass and maintenance pages.
 */
public interface CouponService {

    /**
     * 玻璃优惠券列表. The body is the page's PostJasonData as JSON.
     */
    // Path not in the tree for a JSON body: reuses the path of OrderInfoAllLoadService.getGlassCouponList.
    @Headers({"Content-Type: application/json"})
    @POST("/Order/SelectCouponList")
    Observable<CouponListResponseBean> getGlassCouponList(@Body RequestBody body);

    /**
     * 领取优惠券: claims the coupon of the rule given as GetRuleGUID.
     */
    // Path not in the tree for this service: reuses the GetRuleGUID form request of MyTireInfoDao.createProductPromotion.
    @FormUrlEncoded
    @POST("/action/CreateProductPromotion")
    Observable<BaseBean> getCoupon(@FieldMap Map<String, String> params);

    /**
     * Coupons usable for the given products. Body: CouponListRequestBean as JSON.
     */
    // Path not in the tree for this service: reuses the path of CarGoodsInfoFMService.getCouponListByPids.
    @Headers({"Content-Type: application/json"})
    @POST("/Product/GetCouponListByPids")
    Observable<CouponListResponseBean> getCouponListByPids(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @GET("/Coupon/GetShoppingCartCouponList")
    Observable<CouponListResponseBean> getShoppingCartCouponList();

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json"})
    @POST("/Coupon/GetCouponStructuredList")
    Observable<Response<CouponBeanEntity>> getCouponStructuredList(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json"})
    @POST("/Coupon/GetAutoProductCoupon")
    Observable<Response<AutoProductCouponBean>> getAutoProductCoupon(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json"})
    @POST("/Coupon/GetCouponMaintAutoList")
    Observable<Response<CouponBeanEntity>> getCouponMaintAutoList(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json"})
    @POST("/Coupon/GetNewMaintenanceCouponList")
    Observable<Response<List<CouponBean>>> getNewMaintenanceCouponList(@Body RequestBody body);

    /** Coupons of the maintenance products, by product (datasource2.MaintenanceDataSource). */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json"})
    @POST("/Coupon/GetMaintenanceProductCouponList")
    Observable<Response<Map<String, List<CouponBean>>>> getMaintenanceProductCouponList(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json"})
    @POST("/Coupon/GetProductPromotionNewInfo")
    Observable<Response<TirePromotionCouponNewInfo>> getProductPromotionNewInfo(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json"})
    @POST("/Coupon/GetProductPromotionInfo")
    Observable<Response<List<cn.DorteMex.Activity.Coupon.bean.PromotionInfo>>> getProductPromotionInfo(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @FormUrlEncoded
    @POST("/Coupon/GetMaintenanceCouponListFormNewHost")
    Observable<CouponListResponseBean> getMaintenanceCouponListFormNewHost(@FieldMap Map<String, String> params);

    // Path not in the tree: derived from the method name.
    @FormUrlEncoded
    @POST("/Coupon/GetMaintenanceCouponFormNewHost")
    Observable<BaseBean> getMaintenanceCouponFormNewHost(@FieldMap Map<String, String> params);

    /**
     * Creates the promotion code of a maintenance coupon.
     */
    // Path not in the tree for this service: reuses the path of ShoppingCartService.getNewMaintenanceCoupon.
    @Headers({"Content-Type: application/json"})
    @POST("/cl-maint-mainline/coupon/createPromotionCode")
    Observable<Response<String>> getNewMaintenanceCoupon(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json"})
    @POST("/Coupon/GetBatteryCouponList")
    Observable<CouponListResponseBean> getBatteryCouponList(@Body RequestBody body);
}
