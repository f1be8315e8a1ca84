package cn.DorteMex.Activity.OrderSubmit.s2.view;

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
 * Callbacks for a maintenance order screen: maintenance products with their source, a simplified
 * product, optional tires, insurance, region, coupons and order creation. It also covers messages,
 * plain errors and coded error responses with JSON. The shared order-submit callbacks come from
 * OrderSubmitView.
 */
public interface MaintenanceOrderView extends OrderSubmitView {
    /**
     * The source string is delivered together with the product data, and its values are set by the
     * presenter.
     */
    void onLoadMaintainProduct(MaintainForCarProduct data, String source);
    void onLoadEasyProduct(MaintenanceEasyProduct data);
    void onLoadOptionalTire(MaintainOptionalsTire data);
    /**
     * Coded failures arrive here with both the message and the JSONObject non-null, whereas
     * showError takes only a message.
     */
    void onLoadErrorResponse(int code, @NonNull String message, @NonNull JSONObject response);
    void showMessage(@NonNull String message);
    void onLoadCoupon(ConfirmCouponData data);
    void onLoadCreateOrder(OrderCreateOrderData data);
    void onLoadRegion(RegionByAddress data);
    void showError(@NonNull String message);
    void onLoadInsurance(MaintenanceInsurance data);
}
