/*
 * Declares the callbacks a presenter uses to hand back car-product order results. Each request
 * pairs a success method taking a data bean with a failure method taking a message, on top of the
 * shared order-page callbacks inherited from OrderSubmitCommonView.
 */
package app.ordersubmit.callback;

import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;

import io.reactivex.annotations.NonNull;

public interface CreateOrderCallbackView extends OrderSubmitCommonView {
    //获取EasyOrderCallback中车品的数据
    void onLoadFirmOrderDataForCarProduct(ChePinForCarProduct data);

    //获取EasyOrderCallback中车品的失败
    void onLoadFirmOrderDataForCarProductFailed(@NonNull String message);

    //点击提交订单的回调
    void onLoadCreateOrderData(OrderCreateOrderData data);

    //点击提交订单失败
    void onLoadCreateFailed(String s);

    //车品获取优惠券数据
    void onLoadCouponData(ConfirmCouponData data);

    //车品获取优惠券数据失败
    void onLoadCouponFailed(String data);


}
