/*
 * Declares a single call that cancels a pickup task for the given return state and returns the raw
 * response Observable.
 */
package app.aftersale;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface PickupCancelApi {
    Observable<ResponseBody> cancelPickupTask(BaseRxActivity mActivity, CustomerReturnBase mReturnBase);
}
