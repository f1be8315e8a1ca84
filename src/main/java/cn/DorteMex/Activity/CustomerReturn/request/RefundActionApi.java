/*
 * Declares five after-sale calls, each taking the activity and a CustomerReturnBase and returning
 * a raw ResponseBody stream. They cover detail loading, after-sale cancellation, pickup
 * cancellation, booking confirmation and file upload. RefundActionContract.RefundActionModel
 * extends it.
 */
package cn.DorteMex.Activity.CustomerReturn.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface RefundActionApi {
    Observable<ResponseBody> loadAfterSaleDetail(BaseRxActivity activity,
                                                             CustomerReturnBase pageIndex);

    Observable<ResponseBody> cancelAfterSale(BaseRxActivity activity, CustomerReturnBase base);

    Observable<ResponseBody> cancelPickupTask(BaseRxActivity activity, CustomerReturnBase base);

    Observable<ResponseBody> confirmBooking(BaseRxActivity activity, CustomerReturnBase base);

    Observable<ResponseBody> uploadFiles(BaseRxActivity activity, CustomerReturnBase base);
}
