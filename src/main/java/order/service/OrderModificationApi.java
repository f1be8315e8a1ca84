/*
 * Declares the two order-modification calls, each taking the activity and a DetailsReturnBase and
 * returning an RxJava Observable: the confirmation emits a raw Response, the page-data call a
 * Response of OrderModificationData.
 */
package order.service;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderModificationData;
import cn.DorteMex.domain.Response;

import io.reactivex.Observable;

public interface OrderModificationApi {

    /**
     * 订单信息修改确认
     */
    Observable<Response> fetchModificationConfirmData(BaseRxActivity context, DetailsReturnBase mDetailsReturnBase);

    /**
     * 订单信息修改界面数据
     */
    Observable<Response<OrderModificationData>> fetchModificationDetails(BaseRxActivity context, DetailsReturnBase mDetailsReturnBase);
}
