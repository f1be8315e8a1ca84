package app.order.submit;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinPreSaleProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderPayInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleBookingData;

import m10.z;

/**
 * Pre-sale order flow for a single request object; the price-related calls come from
 * OrderPriceService, so implementers must supply both sets.
 */
public interface PreSaleOrderService extends OrderPriceService {

    /**
     * Each method returns an observable built from the given activity and request; callers
     * subscribe to start the network call.
     */
    z<RegionByAddress> loadRegionByAddress(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

    z<CreateOrderPayInfo> createChePinPreSaleOrder(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

    z<PreSaleBookingData> loadProductSendDate(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

    z<ChePinPreSaleProduct> confirmChePinProducts(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

    z<ConfirmCouponData> loadCouponList(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

}
