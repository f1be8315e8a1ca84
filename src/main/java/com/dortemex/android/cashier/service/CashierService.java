/*
 * Retrofit interface declaring six cashier calls, each a POST of a caller-built JSON RequestBody
 * to a fixed path. The calls fetch pay-way info, submit a payment, fetch a payment result, fetch
 * rate info, and request two kinds of pay token. Each returns a Maybe wrapping the shared Response
 * envelope, typed to that call's result entity, so callers subscribe and unwrap the envelope
 * themselves. With Retrofit's RxJava adapter, the request is sent only when the Maybe is
 * subscribed.
 */
package com.dortemex.android.cashier.service;

import cn.DorteMex.Activity.OrderSubmit.bean.ChargePayTokenInfoData;
import cn.DorteMex.Activity.OrderSubmit.bean.PayTokenInfoData;
import cn.DorteMex.domain.Response;

import com.dortemex.android.cashier.entity.CashierInfoEntity;
import com.dortemex.android.cashier.entity.CashierPayStatusResultEntity;
import com.dortemex.android.cashier.entity.HuaBeiInfoEntity;
import com.dortemex.paysdk.model.PaymentResponseModel;

import io.reactivex.Maybe;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * All six methods repeat the same four header lines, so a change to content type or auth type must
 * be made on every annotation. The body is passed through as given, so callers own its JSON shape
 * and serialization.
 */
public interface CashierService {
  /**
   * +[POST]+/cl-pay-site/pay/payWayInfo
   */
  @POST("/cl-pay-site/pay/payWayInfo")
  @Headers({
      "black_box: sync",
      "Content-Type: application/json",
      "Accept: application/json",
      "authType: oauth"
  })
  Maybe<Response<CashierInfoEntity>> getPayWayInfo(@Body RequestBody body);

  /**
   * +[POST]+/cl-pay-site/pay/pay
   */
  @POST("/cl-pay-site/pay/pay")
  @Headers({
      "black_box: sync",
      "Content-Type: application/json",
      "Accept: application/json",
      "authType: oauth"
  })
  Maybe<Response<PaymentResponseModel>> pay(@Body RequestBody body);

  /**
   * +[POST]+/cl-pay-site/pay/getPaymentResult
   */
  @POST("/cl-pay-site/pay/getPaymentResult")
  @Headers({
      "black_box: sync",
      "Content-Type: application/json",
      "Accept: application/json",
      "authType: oauth"
  })
  Maybe<Response<CashierPayStatusResultEntity>> getUnionPayStatus(@Body RequestBody body);

  /**
   * +[POST]+/cl-pay-site/huaBei/rateInfo
   */
  @POST("/cl-pay-site/huaBei/rateInfo")
  @Headers({
      "black_box: sync",
      "Content-Type: application/json",
      "Accept: application/json",
      "authType: oauth"
  })
  Maybe<Response<HuaBeiInfoEntity>> getRateInfo(@Body RequestBody body);

  /**
   * +[POST]+/cl-pay-site/token/getPayToken
   */
  @POST("/cl-pay-site/token/getPayToken")
  @Headers({
          "black_box: sync",
          "Content-Type: application/json",
          "Accept: application/json",
          "authType: oauth"})
  Maybe<Response<PayTokenInfoData>> getPayToken(@Body RequestBody body);

  /**
   * +[POST]+/new-energy-charging-api/app/pay/cashier/token
   */
  @POST("/new-energy-charging-api/app/pay/cashier/token")
  @Headers({
          "black_box: sync",
          "Content-Type: application/json",
          "Accept: application/json",
          "authType: oauth"})
  Maybe<Response<ChargePayTokenInfoData>> getChargePayToken(@Body RequestBody body);

}
