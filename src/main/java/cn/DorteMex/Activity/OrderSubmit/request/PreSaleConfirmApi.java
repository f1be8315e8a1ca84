/*
 * Declares five methods, each taking the calling BaseRxActivity and returning an RxJava
 * Observable; all but getChePinInstallLimit also take a CreateOrderRequest, and three of those
 * emit ConfirmProductData.
 */
package cn.DorteMex.Activity.OrderSubmit.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.domain.Response;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface PreSaleConfirmApi {


    Observable<Response<Boolean>> getChePinInstallLimit(BaseRxActivity activity);

    Observable<ConfirmProductData> getConfirmProductData(BaseRxActivity activity,CreateOrderRequest createOrderRequest);

    Observable<ConfirmProductData> getPreSaleConfirmProduct(BaseRxActivity activity,CreateOrderRequest createOrderRequest);

    Observable<ConfirmProductData> getInstallConfirmProduct(BaseRxActivity activity,CreateOrderRequest createOrderRequest);

    /**
     * Unlike the three methods above, this one emits the raw OkHttp ResponseBody, so parsing is
     * left to the subscriber.
     */
    Observable<ResponseBody> getPreSaleConfirmBody(BaseRxActivity activity, CreateOrderRequest createOrderRequest);


}
