package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.OrderCenterCore.bean.OrderInfoStatus;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSimpleListData;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSonResponse;
import cn.DorteMex.domain.home.UserFeedsData;

import io.reactivex.z;

import java.util.Map;

import okhttp3.c0;
import okhttp3.e0;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 我的订单网络接口
 */
public interface PurchaseOrderInfoService {

	/**
	 * 我的订单 按状态查询
	 * @param token
	 */
	@FormUrlEncoded
	@POST("/Order/SelectOrdersVersion1")
	z<OrderSimpleListData> onSelectOrdersVersionState(@FieldMap Map<String, String> token);

	/**
	 * 订单详情
	 * @param token
	 */
	@FormUrlEncoded
	@POST("/Order/FetchOrderDetialVersion1")
	z<e0> onFetchOrderVersion(@FieldMap Map<String, String> token);

	/**
	 * 删除订单
	 * @param token
	 */
	@FormUrlEncoded
	@POST("/Order/MarkDeleteOrder")
	z<OrderInfoStatus> onDeleteOrderVersion(@FieldMap Map<String, String> token);

	/**
	 * 点击确认收货
	 * @param token
	 */
	@FormUrlEncoded
	@POST("/Order/ConfirmReceipt")
	z<OrderInfoStatus> onConfirmReceipt(@FieldMap Map<String, String> token);

	/**
	 * 我的订单
	 * @param token
	 */
	@FormUrlEncoded
	@POST("/Order/SelectAllOrders")
	z<OrderSimpleListData> onSelectOrdersVersion(@FieldMap Map<String, String> token);

	/**
	 * 猜你喜欢
	 * @param token
	 */
	@FormUrlEncoded
	@POST("/Product/GetRecommendProductList")
    z<UserFeedsData> onRecommendProductList(@FieldMap Map<String, String> token);

	/**
	 * 我的订单列表
	 * @param body
	 */
	@Headers({"Content-Type: application/json", "Accept: application/json"})
	@POST("/cl-order-site/orderList/getOrderList")
	z<OrderSonResponse> onLoadingSelectOrderList(@Body c0 body);
}
