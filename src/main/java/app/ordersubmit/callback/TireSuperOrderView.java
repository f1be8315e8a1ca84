/*
 * Callbacks for the tire super-order page, extending OrderSubmitCommonView. Its optionals callback
 * takes TireSuperOrderData and its coupon callback takes OrderCouponInfoData; both types differ
 * from those in TireServiceSelectView, so a class implementing both interfaces carries two
 * overloads of each name. Shop booking success is reported as a Boolean and failure as a message,
 * and promotion info arrives as a list.
 */
package app.ordersubmit.callback;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmTireOrderData;
import cn.DorteMex.Activity.OrderSubmit.bean.OrderCouponInfoData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleBookingData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TireOrderPromiseInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TireSuperOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TrieForTireOrderData;

import io.reactivex.annotations.NonNull;

import java.util.List;

/**
 * The two onLoadShopCheckBooking overloads take Boolean and String. A call with a literal null
 * matches both and fails to compile unless it is cast.
 */
public interface TireSuperOrderView extends OrderSubmitCommonView {
    /**
     * 轮胎下单成功返回Title数据
     *
     * @param data 用户选择的车品车型数据源
     */
    void onLoadGetOptionalsForTireOrder(TireSuperOrderData data);

    //车品获取优惠券数据
    void onLoadCouponData(OrderCouponInfoData data);

    //车品获取优惠券数据失败
    void onLoadCouponFailed(@NonNull String message);

    //小保养获取商品的数据
    void onLoadSmallMaintenanceService(TrieForTireOrderData bean, boolean isDismiss, int mDistinctType);

    //获取预售时间的数据
    void onLoadBookingDate(PreSaleBookingData dataBean, boolean showMask);

    //轮胎预售 先寻找门店信息 成功
    void onLoadShopCheckBooking(Boolean bookingAble);

    //轮胎预售 先寻找门店信息 失败
    void onLoadShopCheckBooking(@NonNull String message);

    //获取详细地址成功
    void onLoadTrieRegionByAddress(RegionByAddress dataBean);

    //轮胎预售 参与活动确认、测验码确认 成功
    void onLoadConfirmTireOrderData(ConfirmTireOrderData data, String msg);

    //轮胎超级下单 点击创单成功
    void onLoadCreateOrder(OrderCreateOrderData orderData);

    //轮胎超级下单 点击创单失败
    void onLoadCreateFailed(@NonNull String msg);

    //轮胎超级下单 获取促销类型
    void onLoadOrderPromiseInfo(List<TireOrderPromiseInfo> data);

}
