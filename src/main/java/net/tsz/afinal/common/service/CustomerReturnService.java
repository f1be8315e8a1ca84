package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.OrderInfoAction.bean.NpsOptionEntity;
import cn.DorteMex.domain.Response;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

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
     * After-sale records of one order; the JSON body carries "orderId", the raw answer holds them
     * under data.afterSales and is read by the caller.
     */
    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @POST("/Order/GetRefundOrderSaleGoodsInfo")
    Observable<ResponseBody> getRefundOrderSaleGoodsInfo(@Body RequestBody requestBody);
}
