package cn.DorteMex.Activity.OrderSubmit.product.view;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.OrderSubmit.bean.MaintenanceEasyProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainOptionalsTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;

/**
 * Callbacks of the maintenance (MaintenanceProductPresenter) order page: each one hands the view the result, or the
 * message, of one request; showLoading and cancelLoading come from LoadingView.
 */
public interface MaintenanceBaseView extends LoadingView {

    void onLoadCreateFailed(String message);

    void onLoadFinished();

    void showArriveTime(OrderArriveTimeData data);

    void showCouponData(ConfirmCouponData data);

    void showCreateOrderData(OrderCreateOrderData data);

    void showDeductionAmount(DeductionAmount amount);

    void showEasyProduct(MaintenanceEasyProduct product);

    void showMaintainProduct(MaintainForCarProduct product, String json);

    void showMessage(String message);

    void showOptionalTire(MaintainOptionalsTire tire);

    void showRegion(RegionByAddress region);

    void showTip(String message);

    void showWarning(String message);
}
