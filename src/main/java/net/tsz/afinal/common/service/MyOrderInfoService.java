/*
 * Declares the order-center endpoints. Every one is a form-encoded POST whose fields come from a
 * caller-built map, returned as an Observable that sends the request on subscription.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.OrderCenterCore.bean.OrderInfoStatus;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSimpleListData;
import cn.DorteMex.Activity.OrderCenterCore.bean.RecommendProductData;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MyOrderInfoService {

	/**
	 * Returns the raw body, so the caller parses the order detail itself.
	 */
	@POST("/Order/FetchOrderDetialVersion1")
	@FormUrlEncoded
	Observable<ResponseBody> onFetchOrderVersion(@FieldMap Map<String, String> options);

	@POST("/Order/SelectOrdersVersion1")
	@FormUrlEncoded
	Observable<OrderSimpleListData> onSelectOrdersVersionState(@FieldMap Map<String, String> options);
	
	/**
	 * Shares its result type with onSelectOrdersVersionState but posts to a different path.
	 */
	@POST("/Order/SelectAllOrders")
	@FormUrlEncoded
	Observable<OrderSimpleListData> onSelectOrdersVersion(@FieldMap Map<String, String> options);

	@POST("/Order/MarkDeleteOrder")
	@FormUrlEncoded
	Observable<OrderInfoStatus> onDeleteOrderVersion(@FieldMap Map<String, String> options);

	/**
	 * Confirming receipt reuses the delete call's OrderInfoStatus result.
	 */
	@POST("/Order/ConfirmReceipt")
	@FormUrlEncoded
	Observable<OrderInfoStatus> onConfirmReceipt(@FieldMap Map<String, String> options);

	@POST("/Product/GetRecommendProductList")
	@FormUrlEncoded
	Observable<RecommendProductData> onRecommendProductList(@FieldMap Map<String, String> options);
}
