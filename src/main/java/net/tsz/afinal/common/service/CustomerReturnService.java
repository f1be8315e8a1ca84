package net.tsz.afinal.common.service;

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
}
