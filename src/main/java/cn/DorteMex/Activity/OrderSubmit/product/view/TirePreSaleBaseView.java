package cn.DorteMex.Activity.OrderSubmit.product.view;

import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderPayInfo;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.PreSaleBookingData;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;

/**
 * Callbacks of the tire pre-sale (TriePreSaleProductPresenter) order page: each one hands the view the result, or the
 * message, of one request; showLoading and cancelLoading come from LoadingView.
 */
public interface TirePreSaleBaseView extends LoadingView {

    void onLoadCreateFailed(String message);

    void onLoadFinished();

    void showBookingData(PreSaleBookingData data, boolean isTire);

    void showCouponData(ConfirmCouponData data);

    void showDeductionAmount(DeductionAmount amount);

    void showFirmOrderData(FirmOrderDataForTire data);

    void showMessage(String message);

    void showPayInfo(CreateOrderPayInfo payInfo);

    void showTip(String message);

    void showTireOrder(FirmOrderDataForTire data);

    void showWarning(String message);
}
