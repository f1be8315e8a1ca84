/*
 * Declares delivery-fee, arrival-time and deduction-amount fetches, each taking the hosting
 * BaseRxActivity and a CreateOrderRequest and returning nothing.
 */
package app.ordersubmit;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;

public interface OrderSubmitActions<V, M> {
    void fetchDeliveryFee(BaseRxActivity baseRxActivity, CreateOrderRequest createOrderRequest);

    void fetchArriveTime(BaseRxActivity baseRxActivity, CreateOrderRequest createOrderRequest);

    void fetchDeductionAmount(BaseRxActivity baseRxActivity, CreateOrderRequest createOrderRequest);
}
