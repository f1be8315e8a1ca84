package app.order.submit;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * 订单价格service
 */

public interface OrderPriceService {

    //获取抵扣金额
    Observable<DeductionAmount> fetchDeductionAmount(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

    //获取始送费
    Observable<ResponseBody> fetchDeliveryFee(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

    //获取到货时间
    Observable<OrderArriveTimeData> fetchArriveTime(BaseRxActivity activity, CreateOrderRequest createOrderRequest);
}
