package app.aftersale;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;

import m10.z;

import okhttp3.ResponseBody;

/**
 * Calls for a courier pickup of a return. Each method yields a stream already scheduled against
 * the given activity.
 */
public interface PickupTaskApi {
    z<ResponseBody> createPickupTask(BaseRxActivity mActivity, CustomerReturnBase customerReturnBase);

    z<ResponseBody> loadBookingReturn(BaseRxActivity mActivity, CustomerReturnBase customerReturnBase);
}
