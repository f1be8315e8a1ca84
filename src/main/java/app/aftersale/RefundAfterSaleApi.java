package app.aftersale;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderRefund.bean.RefundDetailWrap;

import m10.z;

import okhttp3.ResponseBody;

/**
 * After-sale detail, cancellation, file upload and pickup cancellation, all keyed by afterSaleId
 * from the passed object.
 */
public interface RefundAfterSaleApi {
    z<RefundDetailWrap> fetchRefundDetail(BaseRxActivity mActivity, CustomerReturnBase customerReturnBase);

    z<ResponseBody> cancelAfterSale(BaseRxActivity mActivity, CustomerReturnBase customerReturnBase);

    z<ResponseBody> addAfterSaleFiles(BaseRxActivity mActivity, CustomerReturnBase customerReturnBase);

    z<ResponseBody> cancelPickupTask(BaseRxActivity mActivity, CustomerReturnBase mReturnBase);
}
