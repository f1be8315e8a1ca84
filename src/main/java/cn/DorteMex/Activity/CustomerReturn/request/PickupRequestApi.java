/*
 * Declares the pickup-task and booking-task creation calls.
 * CustomerReturnContract.CustomerReturnModel extends it, and PickupRequestImpl implements both.
 */
package cn.DorteMex.Activity.CustomerReturn.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface PickupRequestApi {
    Observable<ResponseBody> createPickupTask(BaseRxActivity activity, CustomerReturnBase base);

    Observable<ResponseBody> createBookingTask(BaseRxActivity activity, CustomerReturnBase base);
}
