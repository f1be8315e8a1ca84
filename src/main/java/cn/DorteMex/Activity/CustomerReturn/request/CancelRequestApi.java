/*
 * Declares two network calls. Each takes the hosting BaseRxActivity and a CustomerReturnBase and
 * returns a raw ResponseBody stream. ExpressContract.ExpressModel extends it, and
 * ExpressSubmitImpl implements both.
 */
package cn.DorteMex.Activity.CustomerReturn.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface CancelRequestApi {
    Observable<ResponseBody> cancelPickupTask(BaseRxActivity activity,
                                                          CustomerReturnBase pageIndex);
    Observable<ResponseBody> cancelBookingReturn(BaseRxActivity activity,
                                                               CustomerReturnBase pageIndex);
}
