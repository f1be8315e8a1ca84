package cn.DorteMex.Activity.OrderSubmit.request;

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

/**
 * Tire order page requests (OrderSubmitApiImpl); each builds its query from the shared
 * CreateOrderRequest and returns null when the activity is missing.
 */
public interface TireOrderApi {

    Observable<OrderCreateOrderData> createOrder(BaseRxActivity activity, CreateOrderRequest request);

    Observable<ConfirmCouponData> loadCoupons(BaseRxActivity activity, CreateOrderRequest request);

    Observable<ResponseBody> getIntegralDeduction(BaseRxActivity activity, CreateOrderRequest request);

    Observable<ResponseBody> getDeliveryFee(BaseRxActivity activity, CreateOrderRequest request);

    Observable<Response<PreSaleBookingData>> getBookingInstallDate(BaseRxActivity activity, CreateOrderRequest request);

    Observable<TrieForTireOrderData> getMainPackages(BaseRxActivity activity, CreateOrderRequest request, boolean isInstall, int from);

    Observable<Response<Boolean>> checkShopBooking(BaseRxActivity activity, CreateOrderRequest request);

    Observable<TireSuperOrderData> getSuperValue(BaseRxActivity activity, CreateOrderRequest request);

    Observable<RegionByAddress> queryRegionByAddress(BaseRxActivity activity, CreateOrderRequest request);

    Observable<ResponseBody> getArrivedTag(BaseRxActivity activity, CreateOrderRequest request);

    Observable<ResponseBody> getSelectCoupons(BaseRxActivity activity, CreateOrderRequest request);

    Observable<ConfirmTireOrderData> confirmTireOrder(BaseRxActivity activity, CreateOrderRequest request);

    Observable<ResponseBody> submitTireOrder(BaseRxActivity activity, CreateOrderRequest request);

    Observable<ResponseBody> getPromiseInfo(BaseRxActivity activity, CreateOrderRequest request);
}
