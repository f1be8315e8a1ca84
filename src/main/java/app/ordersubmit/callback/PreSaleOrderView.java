/*
 * Pre-sale order callbacks built on OrderSubmitCommonView. Create-order success is delivered here
 * as CreateOrderPayInfo, unlike the OrderCreateOrderData used by the maintenance, spray and
 * tire-super views. A class implementing this interface together with one of those views therefore
 * needs two onLoadCreateOrder overloads, chosen by the argument type.
 */
package app.ordersubmit.callback;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinPreSaleProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderPayInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleBookingData;

import io.reactivex.annotations.NonNull;

public interface PreSaleOrderView extends OrderSubmitCommonView {

    //点击提交订单的回调
    void onLoadCreateOrder(CreateOrderPayInfo data);

    //点击提交订单失败
    void onLoadCreateFailed(String message);

    //获取预售商品的数据
    void onLoadProductPreSaleConfirm(ChePinPreSaleProduct dataBean);

    //获取优惠券成功
    void onLoadCouponData(ConfirmCouponData dataBean);

    //获取优惠券失败
    void onLoadCouponFailed(@NonNull String message);

    //获取预售时间的数据
    void onLoadBookingDate(PreSaleBookingData dataBean);

    //车品获取详细地址成功
    void onLoadChePinRegionByAddress(RegionByAddress dataBean);
}
