package cn.DorteMex.Activity.OrderSubmit.product.view;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmTireOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.TrieForTireOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;

/**
 * Callbacks of the tire (TrieProductPresenter) order page: each one hands the view the result, or the
 * message, of one request; showLoading and cancelLoading come from LoadingView.
 */
public interface TrieBaseView extends LoadingView {

    void onLoadCreateFailed(String message);

    void onLoadFinished();

    void showArriveTime(OrderArriveTimeData data);

    void showCouponData(ConfirmCouponData data);

    void showCreateOrderData(OrderCreateOrderData data);

    void showDeductionAmount(DeductionAmount amount);

    void showMessage(String message);

    void showRegion(RegionByAddress region);

    void showTip(String message);

    void showTireOrder(ConfirmTireOrderData data, String originFrom);

    void showTrieOrder(TrieForTireOrderData data);

    void showTrieOrderDetail(TrieForTireOrderData data, boolean isCanUseCoupon, int type);
}
