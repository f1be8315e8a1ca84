/*
 * Declares the battery order-page network requests, each taking the activity and a
 * CreateOrderRequest and returning an RxJava Observable; the arrival-time, delivery-fee and
 * deduction requests come from OrderApi.
 */
package cn.DorteMex.Activity.OrderSubmit.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryUserExpectTime;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * Three of the six calls here (booking state, shop check, pre-sale) return a raw ResponseBody, so
 * callers parse those replies themselves; the other three return typed beans.
 */
public interface BatteryOrderApi extends OrderApi {

    /**
     * 电池用户期望时间，网络请求
     */
    Observable<BatteryUserExpectTime> getBatteryUserExpectTime(BaseRxActivity activity, CreateOrderRequest request);

    /**
     * 获取电池服务卡片数据，网络请求
     */
    Observable<BatteryServiceData> getBatteryServiceData(BaseRxActivity activity, CreateOrderRequest request);

    /**
     * 电池产品卡片预约按钮状态，网络请求
     */
    Observable<ResponseBody> getBatteryBooking(BaseRxActivity activity, CreateOrderRequest request);

    /**
     * 尺寸车品列表，网络请求
     */
    Observable<ChePinForCarProduct> getChePinForCarProduct(BaseRxActivity activity, CreateOrderRequest request);

    /**
     * 电池创建订单前验证，网络请求
     */
    Observable<ResponseBody> getBatteryShopCheck(BaseRxActivity activity, CreateOrderRequest request);

    /**
     * 电池产品品牌变更，网络请求
     */
    Observable<ResponseBody> getBatteryPreSale(BaseRxActivity activity, CreateOrderRequest request);

}
