/*
 * Declares the spray order calls. Each takes the activity and a CreateOrderRequest. All return a
 * raw ResponseBody except getDefaultShop, which returns SprayDefaultShopData.
 */
package cn.DorteMex.Activity.OrderSubmit.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayDefaultShopData;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * Unlike MaintenanceOrderApi, this interface extends nothing, and createOrder takes no
 * JsonCallback.
 */
public interface SprayOrderApi {
    Observable<ResponseBody> createOrder(BaseRxActivity activity, CreateOrderRequest request);

    Observable<ResponseBody> getPromotion(BaseRxActivity activity, CreateOrderRequest request);

    Observable<ResponseBody> getOptionServiceList(BaseRxActivity activity, CreateOrderRequest request);

    /**
     * 获取喷漆默认门店信息
     */
    Observable<SprayDefaultShopData> getDefaultShop(BaseRxActivity activity, CreateOrderRequest request);

    Observable<ResponseBody> getServiceCharge(BaseRxActivity activity, CreateOrderRequest request);
}
