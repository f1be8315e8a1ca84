/*
 * Extends OrderApi with the order-submit calls: submitting and checking a battery order, and
 * loading the region, confirm-page coupons and car-product data. Each call takes the current
 * activity and a CreateOrderRequest and returns an Observable of the typed result.
 */
package cn.DorteMex.Activity.OrderSubmit.request;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.domain.BaseBean;

import io.reactivex.Observable;

public interface OrderDataApi extends OrderApi {

    Observable<OrderCreateOrderData> submitOrder(BaseRxActivity rxActivity, CreateOrderRequest request);

    Observable<BaseBean> checkBatteryOrder(BaseRxActivity rxActivity, CreateOrderRequest request);

    Observable<RegionByAddress> loadRegion(BaseRxActivity rxActivity, CreateOrderRequest request);

    Observable<ConfirmCouponData> loadConfirmCoupon(BaseRxActivity rxActivity, CreateOrderRequest request);

    Observable<ChePinForCarProduct> loadChePinProduct(BaseRxActivity rxActivity, CreateOrderRequest request);
}
