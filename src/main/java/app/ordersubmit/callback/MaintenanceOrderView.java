/*
 * Callback contract for the maintenance order page, layered on OrderSubmitCommonView and through
 * it on LoadingView. Most results arrive as a single bean, and coupon and product loads also have
 * message-only failure methods. onLoadErrorResponse instead carries an integer code, the message
 * and the JSONObject together, so an implementer can branch on the code while still holding the
 * response.
 */
package app.ordersubmit.callback;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.OrderSubmit.bean.MaintenanceEasyProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainOptionalsTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintenanceInsurance;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;

import io.reactivex.annotations.NonNull;

import org.json.JSONObject;

/**
 * Several signatures here match those in CreateOrderCallbackView and PreSaleOrderView, so a class
 * implementing more than one of these interfaces satisfies each shared signature with a single
 * method.
 */
public interface MaintenanceOrderView extends OrderSubmitCommonView {
    //车品获取优惠券数据
    void onLoadCouponData(ConfirmCouponData data);

    //车品获取优惠券数据失败
    void onLoadCouponFailed(@NonNull String message);

    //获取最新的保养换油数据的(代商品)
    void onLoadMaintainForCarProduct(MaintainForCarProduct data, String fuId);

    //保养 轮胎 以旧换新
    void onLoadMaintainOptionalsTire(MaintainOptionalsTire data);


    //点击提交订单的回调 最新保养换油接口
    void onLoadCreateOrder(OrderCreateOrderData dataBean);


    //获取价保的数据
    void onLoadMaintenanceInsurance(MaintenanceInsurance data);

    //获取升级保养的商品
    void onLoadMaintenanceEasyProduct(MaintenanceEasyProduct data);

    /**
     * 错误返回JSON串
     *
     * @param errorCode     错误码
     * @param strErrorMsg   错误信息
     * @param orderResponse 用户选择的车品车型数据源
     */
    void onLoadErrorResponse(int errorCode, @NonNull String strErrorMsg, @NonNull JSONObject orderResponse);

    //获取最新的保养换油数据失败
    void onLoadFirmOrderDataForCarProductFailed(@NonNull String message);

    //获取最新保养最新详细地址
    void onLoadRegionByAddress(RegionByAddress dataBean);
}
