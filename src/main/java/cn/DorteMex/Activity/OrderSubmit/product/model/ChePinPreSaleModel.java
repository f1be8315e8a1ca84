/*
 * Declares the model calls used by the presale order flow, extending BaseProductModel. Each method
 * takes the current activity and a CreateOrderRequest and returns an Observable of the response
 * for creating the presale order, resolving the region, listing coupons, loading booking data or
 * loading the presale products.
 */
package cn.DorteMex.Activity.OrderSubmit.product.model;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinPreSaleProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderPayInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleBookingData;

import io.reactivex.Observable;

public interface ChePinPreSaleModel extends BaseProductModel {

    /**
     * 创建订单
     */
    Observable<CreateOrderPayInfo> createPreSaleOrder(BaseRxActivity mActivity, CreateOrderRequest request);

    Observable<RegionByAddress> getRegionByAddress3(BaseRxActivity mActivity, CreateOrderRequest request);

    Observable<ConfirmCouponData> getCouponList2(BaseRxActivity mActivity, CreateOrderRequest request);

    Observable<PreSaleBookingData> getPreSaleBooking(BaseRxActivity mActivity, CreateOrderRequest request);

    Observable<ChePinPreSaleProduct> getPreSaleProducts(BaseRxActivity mActivity, CreateOrderRequest request);
}
