package cn.DorteMex.Activity.CustomerReturn.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;

import io.reactivex.z;

import okhttp3.e0;

/**
 * Despite the names, the express implementation uses these for submitting express info and listing
 * companies.
 */
public interface CancelRequestApi {
    z<e0> cancelPickupTask(BaseRxActivity activity,
                                                          CustomerReturnBase pageIndex);
    z<e0> cancelBookingReturn(BaseRxActivity activity,
                                                               CustomerReturnBase pageIndex);
}
