/*
 * Declares the reactive calls that drive order confirmation and submission. Each takes the current
 * BaseRxActivity and a CreateOrderRequest, and returns an Observable for the caller to subscribe
 * to. Results come in three shapes: typed beans, Response<T> wrappers and raw ResponseBody left
 * for the caller to parse.
 */
package app.order.submit;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmTireOrderData;
import cn.DorteMex.Activity.OrderSubmit.bean.OrderCouponInfoData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleBookingData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TireSuperOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TrieForTireOrderData;
import cn.DorteMex.domain.Response;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface OrderSubmitService {

    Observable<OrderCreateOrderData> createOrder(BaseRxActivity activity, CreateOrderRequest requst);
    Observable<ConfirmCouponData> getConfirmCoupon(BaseRxActivity activity, CreateOrderRequest requst);
    Observable<ConfirmTireOrderData> getConfirmTireOrder(BaseRxActivity activity, CreateOrderRequest requst);
    Observable<ResponseBody> queryInstallInfo(BaseRxActivity activity, CreateOrderRequest requst);
    Observable<ResponseBody> getDeliveryFee(BaseRxActivity activity, CreateOrderRequest requst);
    Observable<Response<PreSaleBookingData>> getPreSaleBooking(BaseRxActivity activity, CreateOrderRequest requst);
    /**
     * The only call with extra inputs: a loadActivity flag and an int functionType, passed beside
     * the request.
     */
    Observable<TrieForTireOrderData> getTrieForTireOrder(BaseRxActivity activity, CreateOrderRequest requst, boolean loadActivity, int functionType);
    /**
     * Returns a Response wrapping a Boolean rather than a bean.
     */
    Observable<Response<Boolean>> checkBookingAvailable(BaseRxActivity activity, CreateOrderRequest requst);
    Observable<TireSuperOrderData> getTireSuperOrder(BaseRxActivity activity, CreateOrderRequest requst);
    Observable<RegionByAddress> getRegionByAddress3(BaseRxActivity activity, CreateOrderRequest requst);
    Observable<Response<OrderCouponInfoData>> getOrderCouponInfo(BaseRxActivity activity, CreateOrderRequest requst);
    Observable<ResponseBody> queryShopBooking(BaseRxActivity activity, CreateOrderRequest requst);
    Observable<ResponseBody> queryProductPreSale(BaseRxActivity activity, CreateOrderRequest requst);
    Observable<ResponseBody> queryBookingInstallDate(BaseRxActivity activity, CreateOrderRequest requst);

}
