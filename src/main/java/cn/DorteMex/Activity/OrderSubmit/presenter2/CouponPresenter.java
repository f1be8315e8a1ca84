/*
 * Sends order-creation requests through an OrderCreateDataSource and reports the results to the
 * ServiceContract view. One method loads coupon confirmation data, one creates the order, and one
 * loads products for a car. Each of them checks view and model, takes an Observable from the
 * model, and stops silently if it is null. It then subscribes a BaseLoadProductObserver that
 * forwards loading state, errors and the result to the view, checking the view again in every
 * callback. Errors go to showError, except for order creation, which has its own failure callback.
 */
package cn.DorteMex.Activity.OrderSubmit.presenter2;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.presenter.ServiceContract;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.request.OrderCreateDataSource;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

public class CouponPresenter extends ServiceContract.Presenter {

    public CouponPresenter(ServiceContract.Model view) {
        this.view = view;
        // The model is always a new OrderCreateDataSource, and only the view comes from the
        // caller.
        model = new OrderCreateDataSource();
    }

    @Override
    public void loadRawResponse(BaseRxActivity activity, CreateOrderRequest request) {

    }

    @Override
    public void loadDeductionAmount(BaseRxActivity activity, CreateOrderRequest request) {

    }

    @Override
    public void loadArriveTime(BaseRxActivity activity, CreateOrderRequest request) {

    }

    @Override
    public void submitServiceOrder(BaseRxActivity activity, CreateOrderRequest request) {
        // A null request stops here before anything is sent, so the view receives no callback at
        // all.
        if (view != null && model != null && request != null) {
            // The request made here loads coupon confirmation data, which is delivered to
            // onLoadCouponData.
            Observable<ConfirmCouponData> observable = model.loadConfirmCoupon(activity, request);
            if (observable == null) return;
            observable.subscribe(new BaseLoadProductObserver<ConfirmCouponData>(activity, true, false) {

                @Override
                protected void onResponse(ConfirmCouponData data) {
                    if (view != null) view.onLoadCouponData(data);
                }

                @Override
                protected void cancelLoading() {
                    if (view != null) view.cancelLoading();
                }

                @Override
                protected void onError(String errorMsg) {
                    if (view != null) view.showError(errorMsg);
                }

                @Override
                protected void showLoading(boolean[] errResponse) {
                    if (view != null) view.showLoading(errResponse);
                }

            });
        }
    }

    @Override
    public void loadServiceInfo(BaseRxActivity activity, CreateOrderRequest request) {
        if (view != null && model != null && request != null) {
            // This creates the order. Success goes to onLoadCreateOrderData and failure goes to
            // onLoadCreateFailed with the error text, so the view can tell a failed order apart
            // from the generic showError of the other two calls.
            Observable<OrderCreateOrderData> observable = model.createOrder(activity, request);
            if (observable == null) return;
            observable.subscribe(new BaseLoadProductObserver<OrderCreateOrderData>(activity, true, false) {

                @Override
                protected void onResponse(OrderCreateOrderData data) {
                    if (view != null) view.onLoadCreateOrderData(data);
                }

                @Override
                protected void cancelLoading() {
                    if (view != null) view.cancelLoading();
                }

                @Override
                protected void onError(String errorMsg) {
                    if (view != null) view.onLoadCreateFailed(errorMsg);
                }

                @Override
                protected void showLoading(boolean[] errResponse) {
                    if (view != null) view.showLoading(errResponse);
                }

            });
        }
    }

    @Override
    public void checkServiceStock(BaseRxActivity activity, CreateOrderRequest request) {
        // Unlike the two methods above, request is not checked here, so a null request is passed
        // to loadChePinForCar as it is.
        if (view != null && model != null) {
            // This loads products for a car; its errors share showError with the coupon call.
            Observable<ChePinForCarProduct> observable = model.loadChePinForCar(activity, request);
            if (observable == null) return;
            observable.subscribe(new BaseLoadProductObserver<ChePinForCarProduct>(activity, true, false) {

                @Override
                protected void onResponse(ChePinForCarProduct data) {
                    if (view != null) view.onLoadChePinProduct(data);
                }

                @Override
                protected void cancelLoading() {
                    if (view != null) view.cancelLoading();
                }

                @Override
                protected void onError(String errorMsg) {
                    if (view != null) view.showError(errorMsg);
                }

                @Override
                protected void showLoading(boolean[] errResponse) {
                    if (view != null) view.showLoading(errResponse);
                }

            });
        }
    }

}
