package cn.DorteMex.Activity.CustomerReturn.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderRefund.bean.RefundDetailWrap;

import io.reactivex.z;

import okhttp3.e0;

/**
 * loadRefundDetail yields a parsed wrapper; the other calls yield the raw response body.
 */
public interface RefundDetailApi {
    z<RefundDetailWrap> loadRefundDetail(BaseRxActivity activity,
                                                                       CustomerReturnBase pageIndex);

    z<e0> cancelRefund(BaseRxActivity activity, CustomerReturnBase base);

    z<e0> uploadFiles(BaseRxActivity activity, CustomerReturnBase base);

    z<e0> cancelPickupTask(BaseRxActivity activity, CustomerReturnBase base);
}
