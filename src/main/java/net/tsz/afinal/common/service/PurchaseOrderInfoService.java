package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.OrderCenterCore.bean.OrderInfoStatus;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSelectEntity;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSimpleListData;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSonResponse;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.UserFeedsData;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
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
	Observable<OrderSimpleListData> onSelectOrdersVersionState(@FieldMap Map<String, String> token);

	/**
	 * 订单详情
	 * @param token
	 */
	@FormUrlEncoded
	@POST("/Order/FetchOrderDetialVersion1")
	Observable<ResponseBody> onFetchOrderVersion(@FieldMap Map<String, String> token);

	/**
	 * 删除订单
	 * @param token
	 */
	@FormUrlEncoded
	@POST("/Order/MarkDeleteOrder")
	Observable<OrderInfoStatus> onDeleteOrderVersion(@FieldMap Map<String, String> token);

	/**
	 * 点击确认收货
	 * @param token
	 */
	@FormUrlEncoded
	@POST("/Order/ConfirmReceipt")
	Observable<OrderInfoStatus> onConfirmReceipt(@FieldMap Map<String, String> token);

	/**
	 * 我的订单
	 * @param token
	 */
	@FormUrlEncoded
	@POST("/Order/SelectAllOrders")
	Observable<OrderSimpleListData> onSelectOrdersVersion(@FieldMap Map<String, String> token);

	/**
	 * 猜你喜欢
	 * @param token
	 */
	@FormUrlEncoded
	@POST("/Product/GetRecommendProductList")
    Observable<UserFeedsData> onRecommendProductList(@FieldMap Map<String, String> token);

	/**
	 * 我的订单列表
	 * @param body
	 */
	@Headers({"Content-Type: application/json", "Accept: application/json"})
	@POST("/cl-order-site/orderList/getOrderList")
	Observable<OrderSonResponse> onLoadingSelectOrderList(@Body RequestBody body);

	/**
	 * Categories offered by the order list filter.
	 */
	// Path not in the tree: derived from the method name.
	@Headers({"Content-Type: application/json", "Accept: application/json"})
	@GET("/cl-order-site/orderList/selectList")
	Observable<Response<OrderSelectEntity>> onSelectList();
}
