package cn.DorteMex.Activity.OrderSubmit.product.presenter;

import cn.DorteMex.Activity.Address.bean.RegionByAddress;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.bean.MaintenanceEasyProduct;
import cn.DorteMex.Activity.OrderSubmit.presenter2.OrderSubmitPresenter;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainOptionalsTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintenanceInsurance;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.presenter.InstallContract;

import org.json.JSONObject;

import app.order.contract.ConfirmContract;
import app.order.submit.OrderConfirmRepository;
import callback.ConfirmCallback;
import contract.OrderConfirmContract;
import io.reactivex.Observable;
import net.tsz.afinal.common.observable.BaseLoadProductObserver;

/**
 * Presenter of the maintenance order confirmation fragments (MaintenanceOrderFragment with
 * OrderConfirmContract.OrderView, MaintenanceConfirmFragment with OrderConfirmContract.View2).
 * The maintenance order requests are those of presenter2.OrderSubmitPresenter (on OrderSubmitApi2);
 * its InstallContract.Model (MaintenanceOrderView) callbacks are handed on to the fragment's view under the view's names.
 * The default confirm data comes from OrderConfirmRepository.getUserDefaultInfo.
 */
public class MaintenanceOrderPresenter implements OrderConfirmContract.Presenter {

    private final OrderSubmitPresenter requests;
    private final OrderConfirmContract.OrderView orderView;
    private final OrderConfirmContract.View2 view2;
    private final OrderConfirmRepository repository = new OrderConfirmRepository();

    public MaintenanceOrderPresenter(OrderConfirmContract.OrderView view) {
        this.orderView = view;
        this.view2 = null;
        this.requests = new OrderSubmitPresenter(new OrderViewBridge(view));
    }

    public MaintenanceOrderPresenter(OrderConfirmContract.View2 view) {
        this.orderView = null;
        this.view2 = view;
        this.requests = new OrderSubmitPresenter(new View2Bridge(view));
    }

    @Override
    public void loadOrderData(BaseRxActivity activity, CreateOrderRequest request) {
        Observable<ConfirmProductData> observable = ((ConfirmContract.View2) repository).getUserDefaultInfo(activity, request);
        if (observable == null) {
            return;
        }
        observable.subscribe(new BaseLoadProductObserver<ConfirmProductData>(activity, true, false) {
            @Override
            protected void onResponse(ConfirmProductData data) {
                if (orderView != null) orderView.onConfirmProductLoaded(data);
                if (view2 != null) view2.onConfirmProductLoaded(data);
            }

            @Override
            protected void cancelLoading() {
                if (orderView != null) orderView.cancelLoading();
                if (view2 != null) view2.cancelLoading();
            }

            @Override
            protected void onError(String message) {
                if (orderView != null) orderView.onLoadFailed(message);
                if (view2 != null) view2.showMessage(message);
            }

            @Override
            protected void showLoading(boolean[] show) {
                if (orderView != null) orderView.showLoading(show);
                if (view2 != null) view2.showLoading(show);
            }
        });
    }

    @Override
    public void createEasyMaintenanceOrder(BaseRxActivity activity, CreateOrderRequest request) {
        requests.submitInstallOrder(activity, request);
    }

    @Override
    public void createMaintenanceOrder(BaseRxActivity activity, CreateOrderRequest request) {
        requests.cancelInstall(activity, request);
    }

    @Override
    public void createOrder(BaseRxActivity activity, CreateOrderRequest request) {
        requests.reloadInstall(activity, request);
    }

    @Override
    public void getDeductionAmount(BaseRxActivity activity, CreateOrderRequest request) {
        requests.loadDeductionAmount(activity, request);
    }

    @Override
    public void getRegionByAddress(BaseRxActivity activity, CreateOrderRequest request) {
        requests.chooseInstaller(activity, request);
    }

    @Override
    public void requestCoupons(BaseRxActivity activity, CreateOrderRequest request) {
        requests.applyInstallCoupon(activity, request);
    }

    @Override
    public void requestMaintenanceCoupon(BaseRxActivity activity, CreateOrderRequest request) {
        requests.refreshInstallPrice(activity, request);
    }

    @Override
    public void requestArriveTime(BaseRxActivity activity, CreateOrderRequest request) {
        requests.loadArriveTime(activity, request);
    }

    @Override
    public void requestInsurance(BaseRxActivity activity, CreateOrderRequest request) {
        requests.loadInstallInfo(activity, request);
    }

    @Override
    public void requestMaintainProduct(BaseRxActivity activity, CreateOrderRequest request, String type) {
        requests.selectInstallTime(activity, request, type);
    }

    @Override
    public void requestOptionalTire(BaseRxActivity activity, CreateOrderRequest request) {
        requests.confirmInstall(activity, request);
    }

    @Override
    public void requestEasyProduct(BaseRxActivity activity, CreateOrderRequest request) {
        requests.checkInstallStock(activity, request);
    }

    /** The order fragment's view under the names OrderSubmitPresenter calls. */
    private static class OrderViewBridge implements InstallContract.Model {
        private final OrderConfirmContract.OrderView view;

        OrderViewBridge(OrderConfirmContract.OrderView view) {
            this.view = view;
        }

        @Override public void onLoadMaintainProduct(MaintainForCarProduct data, String source) { view.onMaintainProductLoaded(data, source); }
        @Override public void onLoadEasyProduct(MaintenanceEasyProduct data) { view.onEasyProductLoaded(data); }
        @Override public void onLoadOptionalTire(MaintainOptionalsTire data) { view.onTireLoaded(data); }
        @Override public void onLoadErrorResponse(int code, String message, JSONObject response) {
            if (view instanceof ConfirmCallback) {
                ((ConfirmCallback) view).onCreateOrderError(code, message, response);
            } else {
                view.showErrorMessage(message);
            }
        }
        @Override public void showMessage(String message) { view.showErrorMessage(message); }
        @Override public void onLoadCoupon(ConfirmCouponData data) { view.onCouponDataLoaded(data); }
        @Override public void onLoadCreateOrder(OrderCreateOrderData data) { view.onOrderCreated(data); }
        @Override public void onLoadRegion(RegionByAddress data) { view.onRegionChecked(data); }
        @Override public void showError(String message) { view.onLoadFailed(message); }
        @Override public void onLoadInsurance(MaintenanceInsurance data) { view.showInsurance(data); }
        @Override public void showToast(String message) { view.onDeliveryFeeLoaded(message); }
        @Override public void onLoadArriveTime(OrderArriveTimeData data) { view.onArriveTimeLoaded(data); }
        @Override public void hideProgress() { view.onDeductionFailed(); }
        @Override public void onLoadDeduction(DeductionAmount amount) { view.onDeductionLoaded(amount); }
        @Override public void showLoading(boolean... show) { view.showLoading(show); }
        @Override public void cancelLoading() { view.cancelLoading(); }
        @Override public void showFailed(String message) { view.showFailed(message); }
    }

    /** The confirm fragment's view under the names OrderSubmitPresenter calls. */
    private static class View2Bridge implements InstallContract.Model {
        private final OrderConfirmContract.View2 view;

        View2Bridge(OrderConfirmContract.View2 view) {
            this.view = view;
        }

        @Override public void onLoadMaintainProduct(MaintainForCarProduct data, String source) { view.onMaintainProductLoaded(data, source); }
        @Override public void onLoadEasyProduct(MaintenanceEasyProduct data) { view.onEasyProductLoaded(data); }
        @Override public void onLoadOptionalTire(MaintainOptionalsTire data) { view.onOptionalTireLoaded(data); }
        @Override public void onLoadErrorResponse(int code, String message, JSONObject response) { view.onOrderFailed(code, message, response); }
        @Override public void showMessage(String message) { view.showMessage(message); }
        @Override public void onLoadCoupon(ConfirmCouponData data) { view.onCouponLoaded(data); }
        @Override public void onLoadCreateOrder(OrderCreateOrderData data) { view.onOrderCreated(data); }
        @Override public void onLoadRegion(RegionByAddress data) { view.showRegionAddress(data); }
        @Override public void showError(String message) { view.showMessage(message); }
        @Override public void onLoadInsurance(MaintenanceInsurance data) { view.showPowerInsurance(data); }
        @Override public void showToast(String message) { view.onDeliveryFeeLoaded(message); }
        @Override public void onLoadArriveTime(OrderArriveTimeData data) { view.onArriveTimeLoaded(data); }
        @Override public void hideProgress() { view.onDeductionAmountFailed(); }
        @Override public void onLoadDeduction(DeductionAmount amount) { view.onDeductionLoaded(amount); }
        @Override public void showLoading(boolean... show) { view.showLoading(show); }
        @Override public void cancelLoading() { view.cancelLoading(); }
        @Override public void showFailed(String message) { view.showFailed(message); }
    }
}
