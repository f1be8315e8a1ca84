/*
 * Declares three calls, added to those inherited from OrderPriceService, that each take the
 * hosting BaseRxActivity and a CreateOrderRequest and return an RxJava Observable of a response
 * bean; implementations decide the endpoint, scheduling and error handling.
 */
package app.order.submit;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;

import io.reactivex.Observable;

public interface CouponOrderApi extends OrderPriceService {
    Observable<ConfirmCouponData> fetchCouponConfirmData(BaseRxActivity activity, CreateOrderRequest request);

    Observable<OrderCreateOrderData> submitOrder(BaseRxActivity activity, CreateOrderRequest request);

    Observable<ChePinForCarProduct> fetchChePinProduct(BaseRxActivity activity, CreateOrderRequest request);
}
