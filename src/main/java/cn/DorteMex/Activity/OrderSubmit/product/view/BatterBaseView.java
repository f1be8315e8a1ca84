package cn.DorteMex.Activity.OrderSubmit.product.view;

import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceInfoConfig;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceInfoData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;

/**
 * Callbacks of the battery (BatterProductPresenter) order page: each one hands the view the result, or the
 * message, of one request; showLoading and cancelLoading come from LoadingView.
 */
public interface BatterBaseView extends LoadingView {

    void onLoadCreateFailed(String message);

    void showArriveTime(OrderArriveTimeData data);

    void showCouponData(ConfirmCouponData data);

    void showCreateOrderData(OrderCreateOrderData data);

    void showExpectTime(UserExpectTimeData data);

    void showHint(String message);

    void showLoadError(String message);

    void showMessage(String message);

    void showProduct(ChePinForCarProduct product);

    void showServiceInfoConfig(BatteryServiceInfoConfig config);

    void showServiceInfoData(BatteryServiceInfoData data);

    void showSubmitError(String message);

    void showTip(String message);

    void showWarning(String message);
}
