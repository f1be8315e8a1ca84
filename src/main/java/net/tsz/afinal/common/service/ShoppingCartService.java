package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.shoppingcar.bean.CartCouponResponse;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeCouponBean;
import cn.DorteMex.domain.Response;

import java.util.ArrayList;

import io.reactivex.Maybe;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The authType header in this interface has a different letter case from "authtype" in
 * ShareService. HTTP header names are case-insensitive, so both reach the server as the same
 * header.
 */
public interface ShoppingCartService {

    /**
     * Takes no body, so this POST sends an empty request. It still declares a JSON Content-Type,
     * and the oauth auth type marks it as needing the signed-in user's token.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "authType: oauth"
    })
    @POST("/cl-cart-site/api/v3/coupon/getCouponList")
    Maybe<Response<ArrayList<ThreeCouponBean>>> getCouponList();


    /**
     * 获取是否可以领取新保养卡券
     *
     * @param body
     * @return
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"})
    @POST("/cl-maint-mainline/coupon/createPromotionCode")
    Maybe<Response<String>> getNewMaintenanceCoupon(@Body RequestBody body);

    /**
     * 自动领取优惠券
     *
     * @param body
     * @return
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "authType: oauth"})
    @POST("/cl-car-product-api/coupon/autoReceiveCoupon")
    Maybe<Response<CartCouponResponse>> autoReceiveCoupon(@Body RequestBody body);
}
