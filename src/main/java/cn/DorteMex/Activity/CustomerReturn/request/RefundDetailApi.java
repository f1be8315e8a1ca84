/*
 * Declares the calls behind the cancel contract. loadRefundDetail returns a RefundDetailWrap
 * stream, while refund cancellation, file upload and pickup cancellation return raw ResponseBody.
 * CancelContract.CancelModel extends it, and RefundDetailImpl implements all four.
 */
package cn.DorteMex.Activity.CustomerReturn.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderRefund.bean.RefundDetailWrap;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface RefundDetailApi {
    Observable<RefundDetailWrap> loadRefundDetail(BaseRxActivity activity,
                                                                       CustomerReturnBase pageIndex);

    Observable<ResponseBody> cancelRefund(BaseRxActivity activity, CustomerReturnBase base);

    Observable<ResponseBody> uploadFiles(BaseRxActivity activity, CustomerReturnBase base);

    Observable<ResponseBody> cancelPickupTask(BaseRxActivity activity, CustomerReturnBase base);
}
