package cn.DorteMex.Activity.OrderSubmit.product.view;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;

/**
 * Callbacks of the car-product (ChePinProductPresenter) order page: each one hands the view the result, or the
 * message, of one request; showLoading and cancelLoading come from LoadingView.
 */
public interface ChePinBaseView extends LoadingView {

    void onLoadCreateFailed(String message);

    void onLoadFinished();

    void showArriveTime(OrderArriveTimeData data);

    void showBaseData(BaseBean data);

    void showCouponData(ConfirmCouponData data);

    void showCreateOrderData(OrderCreateOrderData data);

    void showDeductionAmount(DeductionAmount amount);

    void showMessage(String message);

    void showProduct(ChePinForCarProduct product);

    void showRegion(RegionByAddress region);

    void showTip(String message);

    void showWarning(String message);
}
