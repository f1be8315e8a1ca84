package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.MyPersonCenter.domain.UserGradeInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeList;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeProduct;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeResponse;
import cn.DorteMex.domain.Response;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 描述: 购物权益相关
 */
public interface ShoppingPermissionService {

    /**
     * 查询用户信息和下一级别等级规则
     */
    @POST("/User/GetUserCurrentAndNextGradeInfo")
    Observable<UserGradeInfo> getCurrentAndNextGrade();

    /**
     * 获取兑换列表
     */
    @Headers({"authType: oauth"})
    @POST("/cl-common-api/api/memberExchangeTuhuRights/getTuhuRightsConfigPageList")
    Maybe<Response<IntegralExchangeList>> getExchangeProductList(@Body RequestBody body);

    /**
     * 获取兑换商品详情
     */
    @Headers({"authType: oauth"})
    @POST("/cl-common-api/api/memberExchangeTuhuRights/getTuhuRightsConfigById")
    Maybe<Response<IntegralExchangeProduct>> getExchangeProductDetail(@Body RequestBody body);

    /**
     * 兑换商品
     */
    @Headers({"authType: oauth"})
    @POST("/cl-common-api/api/memberExchangeTuhuRights/exchangeRights")
    Maybe<Response<IntegralExchangeResponse>> exchangeProduct(@Body RequestBody body);
}
