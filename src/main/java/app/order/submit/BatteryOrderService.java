package app.order.submit;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryUserExpectTime;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * 提交汽车电池订单service
 */

public interface BatteryOrderService extends OrderPriceService {

    //获取优惠券列表
    Observable<ResponseBody> fetchCouponList(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

    //加载车品数据
    Observable<ChePinForCarProduct> fetchChePinCarProducts(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

    //提交订单
    Observable<ResponseBody> submitOrder(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

    //汽车电池订单确认信息
    Observable<ResponseBody> fetchConfirmOrderData(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

    //获取UserExpectTime
    Observable<BatteryUserExpectTime> fetchUserExpectTime(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

    //获取汽车电池
    Observable<BatteryServiceData> fetchBatteryServiceData(BaseRxActivity activity, CreateOrderRequest createOrderRequest);
}
