package app.order.submit;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;

import m10.z;

import okhttp3.ResponseBody;

/**
 * 订单价格service
 */

public interface OrderPriceService {

    //获取抵扣金额
    z<DeductionAmount> fetchDeductionAmount(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

    //获取始送费
    z<ResponseBody> fetchDeliveryFee(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

    //获取到货时间
    z<OrderArriveTimeData> fetchArriveTime(BaseRxActivity activity, CreateOrderRequest createOrderRequest);
}
