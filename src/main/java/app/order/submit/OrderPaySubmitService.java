package app.order.submit;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderPayInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;

import chat.socket.Observable2;

import okhttp3.ResponseBody;

/**
 * Adds pay-time calls on top of OrderPriceService; an implementation must cover both sets of
 * methods.
 */
public interface OrderPaySubmitService extends OrderPriceService {

    /**
     * Returns the stream that creates the order and yields its pay info.
     */
    Observable2<CreateOrderPayInfo> createPayInfo(BaseRxActivity activity, CreateOrderRequest requst);
    Observable2<ConfirmCouponData> getConfirmCouponData(BaseRxActivity activity, CreateOrderRequest requst);
    Observable2<ResponseBody> queryPromo(BaseRxActivity activity, CreateOrderRequest requst);
    Observable2<ResponseBody> queryShopCheck(BaseRxActivity activity, CreateOrderRequest requst);
    Observable2<FirmOrderDataForTire> getFirmOrderForTire(BaseRxActivity activity, CreateOrderRequest requst);
}
