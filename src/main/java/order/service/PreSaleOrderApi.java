/*
 * Declares the presale delivery calls, each taking the activity and a DetailsReturnBase and
 * returning an RxJava Observable: confirming delivery emits an OrderInfoBaseBean directly, loading
 * its page a Response of OrderDeatilMessageData.
 */
package order.service;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDeatilMessageData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoBaseBean;
import cn.DorteMex.domain.Response;

import io.reactivex.Observable;

public interface PreSaleOrderApi {

    /**
     * 预售确认发货
     */
    Observable<OrderInfoBaseBean> fetchPreSaleConfirmDeliver(BaseRxActivity context, DetailsReturnBase mDetailsReturnBase);

    /**
     * 预售确认发货界面数据
     */
    Observable<Response<OrderDeatilMessageData>> fetchPreSaleDeliverDetails(BaseRxActivity context, DetailsReturnBase mDetailsReturnBase);

}
