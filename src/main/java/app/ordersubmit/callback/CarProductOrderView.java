package app.ordersubmit.callback;

import cn.DorteMex.Activity.OrderSubmit.bean.CreateOrderParentInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceInfoConfig;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceInfoData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectTimeData;

import io.reactivex.annotations.NonNull;

/**
 * 车品下单相关回调
 */
public interface CarProductOrderView extends OrderSubmitCommonView {
    //获取EasyOrderCallback中车品的数据
    void onLoadFirmOrderDataForCarProduct(ChePinForCarProduct chePinForCarProduct);

    //点击创单获取成功的数据
    void onLoadCreateOrder(CreateOrderParentInfo data);

    //获取pai券成功的数据
    void onLoadCouponData(ConfirmCouponData data);

    //获取电池服务信息的配置数据
    void onLoadExpectTimeConfig(BatteryServiceInfoConfig data);

    //获取电池服务信息的数据
    void onLoadServiceInfoData(BatteryServiceInfoData data);

    //获取期望时间的数据
    void onLoadUserExpectTimeData(UserExpectTimeData data);

    //获取EasyOrderCallback中车品的失败
    void onLoadFirmOrderDataForCarProductFailed(@NonNull String message);

    //创单失败
    void onLoadCreateFailed(String message);

    //获取优惠券失败
    void onLoadCouponFailed(String message);

    //获取电池服务信息配置数据失败
    void onLoadExpectTimeConfigFailed(String message);

    //获取期望时间的数据失败
    void onLoadUserExpectTimeFailed(String message);

    //获取电池服务信息的数据失败
    void onLoadServiceInfoFailed(String message);
}
