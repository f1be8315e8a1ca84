/*
 * Declares two pickup calls on the return state: one creates a pickup task and one loads booking
 * data. Each yields a raw response Observable.
 */
package app.aftersale;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface PickupTaskApi {
    Observable<ResponseBody> createPickupTask(BaseRxActivity mActivity, CustomerReturnBase customerReturnBase);

    Observable<ResponseBody> loadBookingReturn(BaseRxActivity mActivity, CustomerReturnBase customerReturnBase);
}
