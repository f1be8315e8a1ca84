/*
 * Declares ten order-confirmation calls on top of those inherited from OrderPriceService. Each
 * takes the hosting BaseRxActivity and a CreateOrderRequest and returns an RxJava Observable of
 * either a response bean or a raw OkHttp ResponseBody. Three of them also take a ParamsCallback.
 * The interface fixes only these signatures, so call order, threading and error handling depend on
 * the implementation.
 */
package app.order.submit;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainOptionalsTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintenanceInsurance;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;

import io.reactivex.Observable;

import callback.ParamsCallback;

import okhttp3.ResponseBody;

public interface OrderConfirmApi extends OrderPriceService {

    Observable<MaintainForCarProduct> fetchMaintainForCarProduct(BaseRxActivity activity, CreateOrderRequest request);

    /**
     * submitOrderWithExtra and createOrderWithExtra share the same parameters and result type, so
     * which endpoint each reaches is decided only by the implementation.
     */
    Observable<OrderCreateOrderData> submitOrderWithExtra(BaseRxActivity activity, CreateOrderRequest request, ParamsCallback paramsCallback);

    Observable<ConfirmCouponData> fetchConfirmCouponData(BaseRxActivity activity, CreateOrderRequest request);

    Observable<RegionByAddress> fetchRegionByAddress(BaseRxActivity activity, CreateOrderRequest request);

    Observable<OrderCouponData> fetchOrderCouponData(BaseRxActivity activity, CreateOrderRequest request);

    /**
     * The two tire default-info calls return the undecoded ResponseBody, so callers must parse the
     * payload themselves.
     */
    Observable<ResponseBody> fetchTireDefaultInfo(BaseRxActivity activity, CreateOrderRequest request, ParamsCallback paramsCallback);

    Observable<ResponseBody> fetchTireShopDefaultInfo(BaseRxActivity activity, CreateOrderRequest request);

    Observable<OrderCreateOrderData> createOrderWithExtra(BaseRxActivity activity, CreateOrderRequest request, ParamsCallback paramsCallback);


    Observable<MaintenanceInsurance> fetchMaintenanceInsurance(BaseRxActivity activity, CreateOrderRequest request);

    Observable<MaintainOptionalsTire> fetchMaintainOptionalsTire(BaseRxActivity activity, CreateOrderRequest request);
}
