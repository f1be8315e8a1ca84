/*
 * Declares one RxJava operation that takes a BaseRxActivity and ConfirmChePingOrderData and
 * returns an Observable of Response carrying ConfirmChePingOrderData.
 */
package app.order.submit;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmChePingOrderData;
import cn.DorteMex.domain.Response;

import io.reactivex.Observable;

/**
 * 确认车品订单
 */
public interface ConfirmChePingOrderService {

    Observable<Response<ConfirmChePingOrderData>> confirmChePingOrder(BaseRxActivity activity,
                                                            ConfirmChePingOrderData confirmChePingOrderData);
}
