/*
 * Declares the three requests shared by the order-submit APIs: arrival time, delivery fee and
 * deductible amount. BatteryOrderApi and CreateOrderApi extend it, and CreateOrderRepository has
 * methods with these same signatures.
 */
package cn.DorteMex.Activity.OrderSubmit.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface OrderApi {

    /**
     * 车品到店时间，网络请求
     */
    Observable<OrderArriveTimeData> getArriveTime(BaseRxActivity activity, CreateOrderRequest request);

    /**
     * 车品配送费
     */
    Observable<ResponseBody> getChePinDeliveryFee(BaseRxActivity activity, CreateOrderRequest request);

    /**
     * 可抵扣金额
     */
    Observable<DeductionAmount> getDeductionAmount2(BaseRxActivity activity, CreateOrderRequest request);

}
