/*
 * Declares reactive calls for the order payment and confirmation step. Each takes the current
 * BaseRxActivity and a CreateOrderRequest, and returns an Observable of either a typed bean or a
 * raw ResponseBody that the caller parses.
 */
package app.order.submit;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderPayInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * Adds these calls on top of OrderPriceService, so an implementer must provide that interface's
 * methods as well.
 */
public interface OrderPaySubmitService extends OrderPriceService {

    Observable<CreateOrderPayInfo> createPayInfo(BaseRxActivity activity, CreateOrderRequest requst);
    Observable<ConfirmCouponData> getConfirmCouponData(BaseRxActivity activity, CreateOrderRequest requst);
    Observable<ResponseBody> queryPromo(BaseRxActivity activity, CreateOrderRequest requst);
    Observable<ResponseBody> queryShopCheck(BaseRxActivity activity, CreateOrderRequest requst);
    Observable<FirmOrderDataForTire> getFirmOrderForTire(BaseRxActivity activity, CreateOrderRequest requst);
}
