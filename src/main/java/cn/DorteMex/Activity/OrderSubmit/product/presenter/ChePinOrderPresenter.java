package cn.DorteMex.Activity.OrderSubmit.product.presenter;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.contract.ChePinContract;
import cn.DorteMex.domain.BaseBean;

import contract.OrderContract;

/**
 * Presenter of the car-goods (glass) order page (OrderContract). The requests are those of
 * ChePinProductPresenter on the car-goods model; its ChePinContract.View callbacks are handed on
 * to the page's OrderContract.IView under the page's names.
 */
public class ChePinOrderPresenter implements OrderContract.Presenter {

    private final ChePinProductPresenter requests;

    public ChePinOrderPresenter(OrderContract.IView view) {
        this.requests = new ChePinProductPresenter(new ViewBridge(view));
    }

    @Override
    public void createOrder(BaseRxActivity activity, CreateOrderRequest request) {
        requests.loadInsurance(activity, request);
    }

    @Override
    public void getConfirmCoupon(BaseRxActivity activity, CreateOrderRequest request) {
        requests.loadData(activity, request);
    }

    @Override
    public void getDeductionAmount(BaseRxActivity activity, CreateOrderRequest request) {
        requests.loadNothing(activity, request);
    }

    @Override
    public void getChePinForCarProduct(BaseRxActivity activity, CreateOrderRequest request) {
        requests.loadServices(activity, request);
    }

    /** The page's view under the names ChePinProductPresenter calls. */
    private static class ViewBridge implements ChePinContract.View {
        private final OrderContract.IView view;

        ViewBridge(OrderContract.IView view) {
            this.view = view;
        }

        @Override public void onLoadCreateFailed(String message) { view.onCreateOrderFailed(message); }
        @Override public void onLoadFinished() { view.onDeductionAmountFailed(); }
        @Override public void showArriveTime(OrderArriveTimeData data) { view.onOrderArriveTime(data); }
        // The page asks for no base data or region (loadCoupons, loadPrice); nothing to hand on.
        @Override public void showBaseData(BaseBean data) { }
        @Override public void showRegion(RegionByAddress region) { }
        @Override public void showCouponData(ConfirmCouponData data) { view.onConfirmCouponData(data); }
        @Override public void showCreateOrderData(OrderCreateOrderData data) { view.onCreateOrderSuccess(data); }
        @Override public void showDeductionAmount(DeductionAmount amount) { view.onDeductionAmount(amount); }
        @Override public void showMessage(String message) { view.onDeliveryFeeInfo(message); }
        @Override public void showProduct(ChePinForCarProduct product) { view.onChePinForCarProduct(product); }
        @Override public void showTip(String message) { view.showMessage(message); }
        @Override public void showWarning(String message) { view.onLoadFailed(message); }
        @Override public void showLoading(boolean... show) { view.showLoading(show); }
        @Override public void cancelLoading() { view.cancelLoading(); }
        @Override public void showFailed(String message) { view.showFailed(message); }
    }
}
