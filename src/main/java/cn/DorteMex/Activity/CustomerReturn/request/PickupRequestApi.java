package cn.DorteMex.Activity.CustomerReturn.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;

import io.reactivex.z;

import okhttp3.e0;

/**
 * Each call returns a request stream, or null when its inputs are missing.
 */
public interface PickupRequestApi {
    z<e0> createPickupTask(BaseRxActivity activity, CustomerReturnBase base);

    z<e0> createBookingTask(BaseRxActivity activity, CustomerReturnBase base);
}
