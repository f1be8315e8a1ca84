/*
 * Declares Retrofit HTTP calls for reading and changing orders: cancelling, fetching cancel
 * reasons, confirming receipt, reminding about logistics, reading status and extended info,
 * pre-sale delivery, editing the shop or installation time, and updating status. Each call is a
 * POST whose reply comes back as an RxJava Observable of a parsed bean or of the raw ResponseBody.
 * Requests take one of two forms: a JSON RequestBody with JSON headers, or form fields from a
 * string map. Most "/cl-order-site" paths wrap their result in Response, while most "/Order" paths
 * return the bean directly.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderConfirmCancelData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderConfirmCancelDataNew;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderContactInfo;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDelayData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoCancelReason;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoHeadData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderListExtendData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderModificationData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderPopUpAds;
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmOrderBase;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.HotLineBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface OrderDetailsReturnService {
    /**
     * 取消订单
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST
    Observable<OrderConfirmCancelData> getExplainOrderCancel(@Url String orderInfoUrl ,@Body RequestBody requestBody);

    /**
     * 取消订单（新）
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST
    Observable<OrderConfirmCancelDataNew> getExplainOrderCancelNew(@Url String orderInfoUrl ,@Body RequestBody requestBody);

    /**
     * 获取取消原因
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST
    Observable<ResponseBody> getExplainOrderCancelReason(@Url String orderInfoUrl ,@Body RequestBody requestBody);


    /**
     * 获取取消原因(新)
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/cl-order-site/order/getOrderCancelReason")
    Observable<Response<List<OrderInfoCancelReason>>> getExplainOrderCancelReasonNew(@Body RequestBody requestBody);


    /**
     * 确认收货
     *
     * @param params 接口参数
     */
    @FormUrlEncoded
    @POST("/Order/ConfirmReceipt")
    Observable<OrderConfirmCancelData> getExplainConfirmReceipt(@FieldMap Map<String, String> params);

    /**
     * Every form-encoded method here builds its request from a FieldMap, so each map entry is sent
     * as one form field. Retrofit rejects a null map and rejects null keys or values, so callers
     * must drop empty entries before calling. This method and getExplainRemind post to the same
     * "/Order/PushLogistics" path with the same parameter and return types, so any difference
     * between them lies only in the fields the caller puts in the map.
     */
    @FormUrlEncoded
    @POST("/Order/PushLogistics")
    Observable<BaseBean> getExplainUrge(@FieldMap Map<String, String> params);

    /**
     * Matches getExplainUrge in path, encoding and result type. Keeping both names lets callers
     * reach the logistics push from the urge flow and the remind flow separately.
     */
    @FormUrlEncoded
    @POST("/Order/PushLogistics")
    Observable<BaseBean> getExplainRemind(@FieldMap Map<String, String> params);

    /**
     * 车品订单详情状态
     *
     * @param params 接口参数
     */
    @FormUrlEncoded
    @POST("/Order/GetOrderDetailStatusInfo")
    Observable<OrderInfoHeadData> getExplainStatusHeadDetails(@FieldMap Map<String, String> params);

    /**
     * 车品订单列表查询扩展信息
     */
    @FormUrlEncoded
    @POST("/Order/GetCarProductOrderExtendInfo")
    Observable<OrderListExtendData> getExplainCarProductOrderExtendInfo(@FieldMap Map<String, String> params);

    /**
     * 预售确认发货
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/PreSaleComfirmDelivery")
    Observable<BaseBean> getPreSaleConfirmDeliver(@Body RequestBody requestBody);

    /**
     * 热线
     */
    @FormUrlEncoded
    @POST("/User/GetTuhuHotline")
    Observable<HotLineBean> getURL_HotLine(@FieldMap Map<String, String> params);

    /**
     * 弹窗
     */
    @FormUrlEncoded
    @POST("/Order/GetPopUpAds")
    Observable<OrderPopUpAds> getURL_GetPopUpAds(@FieldMap Map<String, String> params);

    /**
     * 价格保护信息
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/GetPriceProtectionInfo")
    Observable<ResponseBody> getPriceProtection(@Body RequestBody requestBody);

    /**
     * 取消预约订单
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/cl-order-site/order/cancelOrder")
    Observable<Response<ConfirmOrderBase>> getOrderDetailCancel(@Body RequestBody requestBody);

    /**
     * 获取订单修改所需信息
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/cl-order-site/order/getPageInfoOfOrderModification")
    Observable<Response<OrderModificationData>> getPageInfoOfOrderModificationData(@Body RequestBody requestBody);

    /**
     * 订单门店修改确认
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/cl-order-site/order/modifyOrderShopInfo")
    Observable<Response<String>> getModificationConfirmData(@Body RequestBody requestBody);

    /**
     * 修改订单安装时间
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/cl-order-site/order/modifyOrderInstallationTime")
    Observable<OrderDelayData> getDelayByOrderId(@Body RequestBody requestBody);

    /**
     * The interface fixes no status field names or values for "/Order/UpdateOrderStatus", so the
     * caller's map alone decides which order is changed and to what status. The reply is read as a
     * plain BaseBean, and callers check its fields to tell whether the update succeeded.
     */
    @FormUrlEncoded
    @POST("/Order/UpdateOrderStatus")
    Observable<BaseBean> getUpdateOrderStatus(@FieldMap Map<String, String> params);

    /**
     * 取车订单获取联系人信息
     */
    @FormUrlEncoded
    @POST("/Order/GetDeliveryCarContactInfoByOrderId")
    Observable<OrderContactInfo> getDeliveryCarContactInfoByOrderId(@FieldMap Map<String, String> params);

    /**
     * 获取订单详情
     */
    @FormUrlEncoded
    @POST("/Order/FetchOrderDetialVersion1")
    Observable<ResponseBody> getExplainOrderFetchDetailsVersion(@FieldMap Map<String, String> params);

    /**
     * 预售确认发货 (the same operation as getPreSaleConfirmDeliver, answered as OrderInfoBaseBean)
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/PreSaleComfirmDelivery")
    Observable<cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoBaseBean> getPreSaleConfirmDeliverInfo(@Body RequestBody requestBody);

    /**
     * 预售发货订单详情
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/GetPreSaleDeliverOrderDetails")
    Observable<Response<cn.DorteMex.Activity.OrderInfoAction.bean.OrderDeatilMessageData>> getPreSaleDeliverOrderDetails(@Body RequestBody requestBody);

    /**
     * 取消订单（表单参数：orderId、orderNo、坐标、cancelReason、otherRemark）
     */
    // Path not in the tree: derived from the method name.
    @FormUrlEncoded
    @POST("/Order/GetOrderCancel")
    Observable<OrderConfirmCancelData> getExplainOrderCancel(@FieldMap Map<String, String> params);

    /**
     * 获取取消原因（表单参数：orderId）
     */
    // Path not in the tree: derived from the method name.
    @FormUrlEncoded
    @POST("/Order/GetOrderCancelReason")
    Observable<ResponseBody> getExplainOrderCancelReason(@FieldMap Map<String, String> params);
}
