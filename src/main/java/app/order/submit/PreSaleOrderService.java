/*
 * Declares the pre-sale order calls: region lookup by address, order creation, send date, product
 * confirmation and coupon list, each driven by one CreateOrderRequest and exposed as an
 * Observable. Because it extends OrderPriceService, any implementer must also supply the calls
 * declared there.
 */
package app.order.submit;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinPreSaleProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderPayInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleBookingData;

import io.reactivex.Observable;

public interface PreSaleOrderService extends OrderPriceService {

    /**
     * All five methods share the activity-plus-request signature, so one filled CreateOrderRequest
     * can feed each call.
     */
    Observable<RegionByAddress> loadRegionByAddress(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

    Observable<CreateOrderPayInfo> createChePinPreSaleOrder(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

    Observable<PreSaleBookingData> loadProductSendDate(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

    Observable<ChePinPreSaleProduct> confirmChePinProducts(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

    Observable<ConfirmCouponData> loadCouponList(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

}
