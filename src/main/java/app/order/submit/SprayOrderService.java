/*
 * Declares the asynchronous calls of a paint order flow. Every method takes the hosting
 * BaseRxActivity and one CreateOrderRequest, so a caller fills a single request object and reuses
 * it for creating the order and for the default-shop, price-detail, promotion and service-charge
 * lookups, each delivered as an RxJava Observable.
 */
package app.order.submit;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayDefaultShopData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayOrderDetailAllData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayPromotionData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayServiceChargeData;
import cn.DorteMex.domain.Response;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface SprayOrderService {
    Observable<Response<OrderCreateOrderData>> createPaintOrder(BaseRxActivity activity, CreateOrderRequest requestData);

    Observable<SprayDefaultShopData> getPaintDefaultShop(BaseRxActivity activity, CreateOrderRequest requestData);

    Observable<Response<SprayOrderDetailAllData>> getOrderProductAndDiscountDetails(BaseRxActivity activity, CreateOrderRequest requestData);

    Observable<Response<SprayPromotionData>> selectPaintPromotion(BaseRxActivity activity, CreateOrderRequest requestData);

    /**
     * Unlike the other calls, this one yields the raw ResponseBody and leaves parsing to the
     * caller. getPaintDefaultShop also returns its data without the Response wrapper.
     */
    Observable<ResponseBody> getPaintOptionServiceChargeList(BaseRxActivity activity, CreateOrderRequest requestData);

    Observable<Response<SprayServiceChargeData>> getServiceCharge(BaseRxActivity activity, CreateOrderRequest requestData);
}
