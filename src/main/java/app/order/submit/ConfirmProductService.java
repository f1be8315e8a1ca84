/*
 * Declares five order-confirmation calls, each taking the current BaseRxActivity plus a request
 * object and returning an RxJava Observable for the caller to subscribe to. Three yield
 * ConfirmProductData from a CreateOrderRequest, one yields a wrapped module response from post
 * data, and one yields the raw ResponseBody.
 */
package app.order.submit;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderConfirmModuleABData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderModuleConfirmPostData;
import cn.DorteMex.domain.Response;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface ConfirmProductService {

    Observable<ConfirmProductData> getPreSaleUserDefaultInfo(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

    Observable<ConfirmProductData> getUserMaintainEasyDefaultInfo(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

    Observable<ConfirmProductData> getUserDefaultInfo(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

    Observable<Response<OrderConfirmModuleABData>> getOrderModuleAB(BaseRxActivity activity, OrderModuleConfirmPostData postData);

    /**
     * Returns the unparsed body, so the caller has to decode it itself.
     */
    Observable<ResponseBody> getTireDefaultShopDefaultInfo(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

}
