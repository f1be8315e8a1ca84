package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.OrderInfoAction.bean.NpsOptionEntity;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailFaqItemBean;
import cn.DorteMex.Activity.OrderRefund.bean.RefundDetailRouterBean;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerCompanyWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerComplaintWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerDetailsWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerLogisticsWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnListInfo;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerYesReturnInfo;
import cn.DorteMex.Activity.OrderRefund.bean.RefundDetailWrap;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Response;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit interface for the return (refund) records of an order.
 */
public interface CustomerReturnService {

    /**
     * Refund tracking of one order; the JSON body carries "orderId" and "Return", the raw answer is
     * read by the caller.
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/GetRefundTrackingInfo")
    Observable<ResponseBody> getRefundTrackingInfo(@Body RequestBody requestBody);

    /**
     * NPS survey of an order; the JSON body carries the order id, channel and source page.
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/GetOrderNPSInfo")
    Observable<Response<NpsOptionEntity>> getOrderNPSInfo(@Body RequestBody requestBody);

    /**
     * Submits the answers of an order's NPS survey.
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/GetSubmitOrderNPSInfo")
    Observable<Response> getSubmitOrderNPSInfo(@Body RequestBody requestBody);

    /**
     * Common questions (FAQ) of an order; the JSON body carries "orderId", "channel" and, when known,
     * "lng"/"lat".
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/GetOrderFAQInfo")
    Observable<Response<List<OrderDetailFaqItemBean>>> getOrderFAQInfo(@Body RequestBody requestBody);

    /**
     * After-sale records of one order; the JSON body carries "orderId", the raw answer holds them
     * under data.afterSales and is read by the caller.
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/GetRefundOrderSaleGoodsInfo")
    Observable<ResponseBody> getRefundOrderSaleGoodsInfo(@Body RequestBody requestBody);
    /**
     * Customer return (after-sale) list, one page; the JSON body carries "pageIndex".
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/GetCustomerReturnList")
    Observable<ResponseBody> getCustomerReturnList(@Body RequestBody requestBody);

    /**
     * Cancels the pickup task of an after-sale; the JSON body carries "afterSaleId".
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/GetRefundCancelPickupTask")
    Observable<ResponseBody> getRefundCancelPickupTask(@Body RequestBody requestBody);

    /**
     * Detail of one after-sale; the JSON body carries "afterSaleId".
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/GetRefundAfterSaleDetail")
    Observable<RefundDetailWrap> getRefundAfterSaleDetail(@Body RequestBody requestBody);

    /**
     * Cancels an after-sale request; the JSON body carries "afterSaleId".
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/GetRefundCancelAfterSale")
    Observable<ResponseBody> getRefundCancelAfterSale(@Body RequestBody requestBody);

    /**
     * Adds proof files to an after-sale; the JSON body carries "afterSaleId" and "files".
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/GetAddAfterSaleFiles")
    Observable<ResponseBody> getAddAfterSaleFiles(@Body RequestBody requestBody);

    /**
     * Creates the pickup task of an after-sale return.
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/GetLoadAfterSaleCreatePickupTask")
    Observable<ResponseBody> getLoadAfterSaleCreatePickupTask(@Body RequestBody requestBody);

    /**
     * Books the return of an after-sale at a store.
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/GetLoadBookingReturn")
    Observable<ResponseBody> getLoadBookingReturn(@Body RequestBody requestBody);

    /**
     * Which page shows one after-sale (server router or the local detail); the JSON body carries
     * "afterSaleId".
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/GetRefundAfterSaleDetailRouter")
    Observable<Response<RefundDetailRouterBean>> getRefundAfterSaleDetailRouter(@Body RequestBody requestBody);

    /**
     * Which page shows a refund being applied for (server router or the local refund page); the
     * JSON body carries "orderId", "refundType" and, when set, "refundReasonId".
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/GetApplyRefundDetailRouter")
    Observable<Response<RefundDetailRouterBean>> getApplyRefundDetailRouter(@Body RequestBody requestBody);

    /**
     * Complaint (tousu) data of an after-sale record; form fields as the caller puts them.
     */
    // Path not in the tree: derived from the method name.
    @FormUrlEncoded
    @POST("/Order/GetCustomerComplaintData")
    Observable<CustomerComplaintWrapData> getCustomerComplaintData(@FieldMap Map<String, String> params);

    /**
     * Customer return (after-sale) list, one page, as form fields ("pageIndex").
     */
    // Path not in the tree: derived from the method name.
    @FormUrlEncoded
    @POST("/Order/GetCustomerReturnList")
    Observable<CustomerReturnListInfo> getCustomerReturnList(@FieldMap Map<String, String> params);

    /**
     * Detail of one after-sale record; form fields as the caller puts them.
     */
    // Path not in the tree: derived from the method name.
    @FormUrlEncoded
    @POST("/Order/GetLoadCustomerDetailsData")
    Observable<CustomerDetailsWrapData> getLoadCustomerDetailsData(@FieldMap Map<String, String> params);

    /**
     * Logistics information of a return application, by its return id.
     */
    // Path not in the tree: derived from the method name.
    @FormUrlEncoded
    @POST("/Order/GetReturnApplicationInfoByReturnId")
    Observable<CustomerLogisticsWrapData> getReturnApplicationInfoByReturnId(@FieldMap Map<String, String> params);

    /**
     * Delivery (express) companies a return can be sent with.
     */
    // Path not in the tree: derived from the method name.
    @FormUrlEncoded
    @POST("/Order/GetDelivaryCompany")
    Observable<CustomerCompanyWrapData> getDelivaryCompany(@FieldMap Map<String, String> params);

    /**
     * Returnable goods of an order for a new after-sale application.
     */
    // Path not in the tree: derived from the method name.
    @FormUrlEncoded
    @POST("/Order/GetCustomerReturnInfoData")
    Observable<CustomerYesReturnInfo> getCustomerReturnInfoData(@FieldMap Map<String, String> params);

    /**
     * Uploads proof files of a complaint; JSON body.
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/GetCustomerUploadFile")
    Observable<BaseBean> getCustomerUploadFile(@Body RequestBody requestBody);

    /**
     * Feedback on an after-sale (complaint) result; JSON body.
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/GetGetAfterSaleFeedback")
    Observable<BaseBean> getGetAfterSaleFeedback(@Body RequestBody requestBody);

    /**
     * Cancels a complaint (tousu); JSON body.
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/GetLoadCancelTousu")
    Observable<BaseBean> getLoadCancelTousu(@Body RequestBody requestBody);

    /**
     * Submits the express data of a return; JSON body.
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/GetLoadSubmitReturn")
    Observable<BaseBean> getLoadSubmitReturn(@Body RequestBody requestBody);

    /**
     * Creates a complaint / after-sale application; JSON body, the raw answer is read by the caller.
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/GetCreateTousuApplication")
    Observable<ResponseBody> getCreateTousuApplication(@Body RequestBody requestBody);
    /**
     * Products of the order that can still be returned; JSON body.
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/RefundableProducts")
    Observable<ResponseBody> getRefundableProducts(@Body RequestBody requestBody);
    /**
     * After-sale reasons for the chosen service type; JSON body.
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/AfterSaleReason")
    Observable<ResponseBody> getAfterSaleReason(@Body RequestBody requestBody);
    /**
     * Goods-received states to choose from in the apply form; JSON body.
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/OrderReceivedStatusList")
    Observable<ResponseBody> getOrderReceivedStatusList(@Body RequestBody requestBody);
    /**
     * Creates the after-sale (refund/return) application; JSON body.
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/RefundSubmitCreateAfterSale")
    Observable<ResponseBody> getRefundSubmitCreateAfterSale(@Body RequestBody requestBody);
    /**
     * Refundable amount of the chosen products; JSON body.
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/RefundableMoney")
    Observable<ResponseBody> getRefundableMoney(@Body RequestBody requestBody);
    /**
     * Submits the return courier (expressList, afterSaleId); JSON body.
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/RefundSubmitExpressInfo")
    Observable<ResponseBody> getRefundSubmitExpressInfo(@Body RequestBody requestBody);
    /**
     * After-sale service options of one order; JSON body carries "orderId".
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/RefundOrderSaleOptions")
    Observable<ResponseBody> getRefundOrderSaleOptions(@Body RequestBody requestBody);
    /**
     * Courier companies for a return; the map is sent as query (empty: no parameters).
     */
    // Path not in the tree: derived from the method name.
    @GET("/Order/ExpressCompanyList")
    Observable<ResponseBody> getExpressCompanyList(@QueryMap Map<String, String> params);

    /**
     * The renewal offer of an order (tire storage): the tips and the renewal options the order
     * detail's check dialog offers; the JSON body carries "orderId".
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/GetSubmitOrderRenewalInfo")
    Observable<Response<cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailRenewalData>> getSubmitOrderRenewalInfo(@Body RequestBody requestBody);

    /**
     * Base data of one order for the order detail page; the JSON body carries "orderId" and "channel".
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/GetOrderDetailMessageData")
    Observable<Response<cn.DorteMex.Activity.OrderInfoAction.bean.OrderDeatilMessageData>> getOrderDetailMessageData(@Body RequestBody requestBody);

    /**
     * Extended data of one order (welfare, contacts, invoice, guarantees); JSON body as above.
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/GetOrderDetailExtendInfo")
    Observable<Response<cn.DorteMex.Activity.OrderInfoAction.bean.OrderExtendInfoData>> getOrderDetaiExtendInfo(@Body RequestBody requestBody);

    /**
     * The operation buttons of one order; JSON body as above.
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/GetOrderOperaInfo")
    Observable<Response<cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailOperateInfoData>> getOrderOperaInfo(@Body RequestBody requestBody);

    /**
     * The orders related to one order; the JSON body carries "orderId", "channel" and "sourcePage".
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/GetOrderInfo")
    Observable<Response<List<cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailRelevanceOrderBean>>> geOrderInfo(@Body RequestBody requestBody);

    /**
     * After-sale records of one order, typed; the JSON body carries "orderId".
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/GetRefundOrderSaleGoodsInfoNew")
    Observable<Response<List<cn.DorteMex.Activity.OrderRefund.bean.RefundCustomerSalesVer2>>> getRefundOrderSaleGoodsInfoNew(@Body RequestBody requestBody);
}
