/*
 * Callbacks for the tire service selection page on top of OrderSubmitCommonView. The
 * product-and-gifts result comes with a message alongside the FirmOrderDataForTire bean. The tire
 * optionals and small-maintenance results both reuse TrieForTireOrderData, and the latter also
 * passes an extra boolean and int.
 */
package app.ordersubmit.callback;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TrieForTireOrderData;

import io.reactivex.annotations.NonNull;

/**
 * Create order here returns OrderCreateOrderData, matching MaintenanceOrderView and
 * SprayOrderView, so one implementing method can serve all three.
 */
public interface TireServiceSelectView extends OrderSubmitCommonView {
    /**
     * 车品下单 轮胎模块
     */
    void onLoadSelectProductServicesAndGifts(FirmOrderDataForTire data, String msg);

    /**
     * 轮胎下单成功返回Title数据
     *
     * @param data 用户选择的车品车型数据源
     */
    void onLoadGetOptionalsForTireOrder(TrieForTireOrderData data);

    //车品获取优惠券数据
    void onLoadCouponData(ConfirmCouponData data);

    //车品获取优惠券数据失败
    void onLoadCouponFailed(@NonNull String message);


    //获取详细地址成功
    void onLoadTrieRegionByAddress(RegionByAddress dataBean);

    //点击提交订单的回调
    void onLoadCreateOrder(OrderCreateOrderData dataBean);

    //点击提交订单失败
    void onLoadCreateFailed(@NonNull String message);

    //小保养获取商品的数据
    void onLoadSmallMaintenanceService(TrieForTireOrderData bean, boolean b, int mDistinctType);

}
