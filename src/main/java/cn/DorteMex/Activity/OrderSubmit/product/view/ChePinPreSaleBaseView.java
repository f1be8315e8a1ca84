package cn.DorteMex.Activity.OrderSubmit.product.view;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinPreSaleProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderPayInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleBookingData;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;

/**
 * Callbacks of the car-product pre-sale (ChePinPreSalePresenter) order page: each one hands the view the result, or the
 * message, of one request; showLoading and cancelLoading come from LoadingView.
 */
public interface ChePinPreSaleBaseView extends LoadingView {

    void onLoadCreateFailed(String message);

    void onLoadFinished();

    void showArriveTime(OrderArriveTimeData data);

    void showBookingData(PreSaleBookingData data);

    void showCouponData(ConfirmCouponData data);

    void showDeductionAmount(DeductionAmount amount);

    void showMessage(String message);

    void showPayInfo(CreateOrderPayInfo payInfo);

    void showPreSaleProduct(ChePinPreSaleProduct product);

    void showRegion(RegionByAddress region);

    void showTip(String message);
}
