/*
 * Declares the refund-return calls, each taking the host activity and the shared
 * CustomerReturnBase state. Queries for return info, refund reasons and refund base data come back
 * wrapped in the typed Response. The actions that update status, cancel, confirm or submit return
 * raw ResponseBody Observables.
 */
package app.aftersale;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderRefund.bean.RefundBaseBean;
import cn.DorteMex.Activity.OrderRefund.bean.RefundReasonBean;
import cn.DorteMex.Activity.OrderRefund.bean.RefundReturnInfoData;
import cn.DorteMex.domain.Response;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface RefundReturnApi {
    /**
     * fetchReturnInfo and refreshReturnInfo share one signature and result type; which request
     * each sends is left to the implementing class.
     */
    Observable<Response<RefundReturnInfoData>> fetchReturnInfo(BaseRxActivity mActivity, CustomerReturnBase customerReturnBase);

    Observable<Response<RefundReturnInfoData>> refreshReturnInfo(BaseRxActivity mActivity, CustomerReturnBase customerReturnBase);

    Observable<Response<List<RefundReasonBean>>> fetchRefundReasons(BaseRxActivity mActivity, CustomerReturnBase customerReturnBase);

    /**
     * These four action calls give back the unparsed body, so callers read success or failure from
     * it themselves.
     */
    Observable<ResponseBody> updateRefundStatus(BaseRxActivity mActivity, CustomerReturnBase customerReturnBase);

    Observable<ResponseBody> cancelAfterSale(BaseRxActivity mActivity, CustomerReturnBase customerReturnBase);

    Observable<ResponseBody> confirmRefund(BaseRxActivity mActivity, CustomerReturnBase customerReturnBase);

    Observable<ResponseBody> submitReturnRequest(BaseRxActivity mActivity, CustomerReturnBase customerReturnBase);

    Observable<Response<RefundBaseBean>> fetchRefundBase(BaseRxActivity mActivity, CustomerReturnBase customerReturnBase);
}
