package app.order.submit;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TrieForTireOrderData;

import io.reactivex.Observable;

/**
 * Tire order requests. This extends OrderPriceService, so price calls come from there too.
 */
public interface TireOrderService extends OrderPriceService {


    /**
     * getFirmOrderForTire  轮胎获取订单数据接口
     *
     * @param activity activity
     * @param request  CreateOrderRequest
     * @return FirmOrderDataForTire
     */
    Observable<FirmOrderDataForTire> getFirmOrderForTire(BaseRxActivity activity, CreateOrderRequest request);

    /**
     * createTireOrder 轮胎创建订单
     *
     * @param activity        activity
     * @param tireCartRequest CreateOrderRequest
     * @return OrderCreateOrderData
     */
    Observable<OrderCreateOrderData> createTireOrder(BaseRxActivity activity, CreateOrderRequest tireCartRequest);

    /**
     * 确认优惠后价格
     *
     * @param activity        activity
     * @param tireCartRequest CreateOrderRequest
     * @return ConfirmCouponData
     */
    Observable<ConfirmCouponData> getConfirmCoupon(BaseRxActivity activity, CreateOrderRequest tireCartRequest);


    /**
     * Same request with extra options. productsWithRec and ServiceCodeSecond are passed through to
     * whatever builds the query, and their effect is decided there.
     */
    Observable<TrieForTireOrderData> getTireOrderWithOptions(BaseRxActivity activity, CreateOrderRequest tireCartRequest, boolean productsWithRec, int ServiceCodeSecond);

    /**
     * Tire order data using only the request object, with no extra options.
     */
    Observable<TrieForTireOrderData> getTireOrderData(BaseRxActivity activity, CreateOrderRequest request);

    /**
     * @param activity Activity
     * @param data     CreateOrderRequest
     * @return RegionByAddress
     */
    Observable<RegionByAddress> getRegionByAddress2(BaseRxActivity activity, CreateOrderRequest data);

}
