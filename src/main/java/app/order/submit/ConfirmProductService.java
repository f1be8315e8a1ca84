package app.order.submit;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderConfirmModuleABData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderModuleConfirmPostData;
import cn.DorteMex.domain.Response;

import m10.z;

import okhttp3.ResponseBody;

/**
 * Loads and confirms product data for the order confirmation page, each call taking the calling
 * activity.
 */
public interface ConfirmProductService {

    z<ConfirmProductData> loadConfirmProductInfo(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

    z<ConfirmProductData> loadConfirmProductBundle(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

    z<ConfirmProductData> loadConfirmProductSummary(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

    /**
     * Posts module data and returns the wrapped AB result for the confirmation modules.
     */
    z<Response<OrderConfirmModuleABData>> submitModuleConfirm(BaseRxActivity activity, OrderModuleConfirmPostData postData);

    /**
     * Returns the raw response body; the caller parses the delivery info itself.
     */
    z<ResponseBody> loadDeliveryInfo(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

}
