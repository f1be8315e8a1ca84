/*
 * Declares the after-sale step calls: detail loading, cancellation, file attachment and pickup
 * cancellation. Every call takes the host activity and the shared return state.
 */
package app.aftersale;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderRefund.bean.RefundDetailWrap;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface RefundAfterSaleApi {
    /**
     * Only this call yields a typed RefundDetailWrap; the other three return raw ResponseBody
     * streams.
     */
    Observable<RefundDetailWrap> fetchRefundDetail(BaseRxActivity mActivity, CustomerReturnBase customerReturnBase);

    Observable<ResponseBody> cancelAfterSale(BaseRxActivity mActivity, CustomerReturnBase customerReturnBase);

    Observable<ResponseBody> addAfterSaleFiles(BaseRxActivity mActivity, CustomerReturnBase customerReturnBase);

    Observable<ResponseBody> cancelPickupTask(BaseRxActivity mActivity, CustomerReturnBase mReturnBase);
}
