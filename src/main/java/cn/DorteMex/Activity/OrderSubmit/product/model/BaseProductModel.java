/*
 * Declares three order-page lookups that product models extend: the delivery-fee parameters as a
 * raw response body, arrival-time data and a deduction amount. Each takes the calling activity and
 * the CreateOrderRequest and returns an Observable for the caller to subscribe to.
 */
package cn.DorteMex.Activity.OrderSubmit.product.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface BaseProductModel {

    //获取送货必要的参数
    Observable<ResponseBody> getGradeDeliveryFee2(BaseRxActivity activity, CreateOrderRequest orderRequest);

    //获取到货时间  ，时效性相关信息
    Observable<OrderArriveTimeData> getArriveTime(BaseRxActivity activity, CreateOrderRequest orderRequest);

    //获取抵扣金额
    Observable<DeductionAmount> getDeductionAmount2(BaseRxActivity activity, CreateOrderRequest orderRequest);

}
