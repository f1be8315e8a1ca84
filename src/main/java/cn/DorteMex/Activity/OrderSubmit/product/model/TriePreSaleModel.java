/*
 * Declares the pre-sale tire order calls: creating the pre-sale order, loading its coupons,
 * getting the booking install date, getting the confirm data and checking the install shop. Each
 * call takes a BaseRxActivity and a CreateOrderRequest and returns an RxJava Observable. The
 * interface extends BaseProductModel and adds these calls on top of it.
 */
package cn.DorteMex.Activity.OrderSubmit.product.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderPayInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleBookingData;

import io.reactivex.Observable;

public interface TriePreSaleModel extends BaseProductModel {

    //预售生成订单
    Observable<CreateOrderPayInfo> createPreSaleOrder(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

    Observable<ConfirmCouponData> getPreSaleCouponList(BaseRxActivity activity, CreateOrderRequest createOrderRequest);

    Observable<PreSaleBookingData> getBookingInstallDate2(BaseRxActivity context, CreateOrderRequest createOrderRequest);

    Observable<FirmOrderDataForTire> getPreSaleConfirm(BaseRxActivity activity, CreateOrderRequest data);

    //提交预售商品时检查安装门店类型
    Observable<FirmOrderDataForTire> checkShopBooking(BaseRxActivity activity, CreateOrderRequest data);

}
