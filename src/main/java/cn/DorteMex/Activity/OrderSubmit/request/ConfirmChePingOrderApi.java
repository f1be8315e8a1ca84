/*
 * Declares the call that loads the cart products for the confirm-order page, returning each result
 * wrapped in a Response.
 */
package cn.DorteMex.Activity.OrderSubmit.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmChePingOrderData;
import cn.DorteMex.domain.Response;

import io.reactivex.Observable;

public interface ConfirmChePingOrderApi {

    /**
     * 确认下单页获取购物车商品接口
     */
    Observable<Response<ConfirmChePingOrderData>> a(BaseRxActivity mActivity, ConfirmChePingOrderData orderData);

}
