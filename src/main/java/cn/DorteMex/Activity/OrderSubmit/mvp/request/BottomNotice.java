/*
 * Declares the order-submit request calls: each takes the calling BaseRxActivity and a
 * CreateOrderRequest and returns an RxJava Observable that the caller subscribes to. Some calls
 * emit typed beans, some wrapped in Response. The fetchRaw* calls emit an undecoded okhttp
 * ResponseBody, which the subscriber must read and close itself.
 */
package cn.DorteMex.Activity.OrderSubmit.mvp.request;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmTireOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleBookingData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TireSuperOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TrieForTireOrderData;
import cn.DorteMex.domain.Response;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface BottomNotice {

    /**
     * 创建订单
     */
    Observable<OrderCreateOrderData> createOrder(final BaseRxActivity context, final CreateOrderRequest body);

    /**
     * 加载订单参与的优惠券
     */
    Observable<ConfirmCouponData> loadConfirmCoupon(final BaseRxActivity context, final CreateOrderRequest body);

    /**
     * Unlike createOrder and loadConfirmCoupon, which share its parameters, this emits the body
     * undecoded, leaving parsing to the subscriber.
     */
    Observable<ResponseBody> fetchRawOrderInfo(final BaseRxActivity context, final CreateOrderRequest body);

    /**
     * Raw counterpart of loadConfirmCoupon; the subscriber reads and closes the ResponseBody.
     */
    Observable<ResponseBody> fetchRawCouponInfo(final BaseRxActivity context, final CreateOrderRequest body);

    /***
     * 预约信息
     */
    Observable<Response<PreSaleBookingData>> fetchPreSaleBooking(final BaseRxActivity context, final CreateOrderRequest body);

    /***
     * 轮胎 - 装换对象
     */
    Observable<TrieForTireOrderData> fetchTrieForTire(final BaseRxActivity context, final CreateOrderRequest body,boolean needConvertFromNet,
                                             final int flowType);

    /**
     * The Boolean comes wrapped in Response, so the subscriber unwraps it before use.
     */
    Observable<Response<Boolean>> checkOrderValid(final BaseRxActivity context, final CreateOrderRequest body);

    /***
     * 轮胎订单
     */
    Observable<TireSuperOrderData> fetchTireSuperOrder(final BaseRxActivity context, final CreateOrderRequest body);

    /***
     * 通过地址信息匹配三级地址
     */
    Observable<RegionByAddress> fetchRegionByAddress(final BaseRxActivity context, final CreateOrderRequest body);

    /**
     * Emits an undecoded ResponseBody; nothing here fixes its JSON shape.
     */
    Observable<ResponseBody> fetchRawBatteryInfo(final BaseRxActivity context, final CreateOrderRequest body);

    /**
     * Same raw form as fetchRawBatteryInfo, with the same CreateOrderRequest as input.
     */
    Observable<ResponseBody> fetchRawBatteryServer(final BaseRxActivity context, final CreateOrderRequest body);

    /***
     * 轮胎确认订单
     */
    Observable<ConfirmTireOrderData> fetchConfirmTireOrder(final BaseRxActivity context, final CreateOrderRequest body);

    /**
     * Raw-body sibling of fetchPreSaleBooking, which emits Response<PreSaleBookingData> instead.
     */
    Observable<ResponseBody> fetchRawPreSale(final BaseRxActivity context, final CreateOrderRequest body);

    /**
     * Emits the undecoded body; the subscriber must parse it.
     */
    Observable<ResponseBody> fetchRawArriveTime(final BaseRxActivity context, final CreateOrderRequest body);

}
