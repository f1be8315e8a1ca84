/*
 * Connects an order-submit screen to its data source: each load method asks the model for an
 * RxJava Observable built from the activity and order request, subscribes a
 * BaseLoadProductObserver to it, and routes the result to one view method. Each method returns at
 * once if view or model is null or the model returns no Observable, so nothing is shown and no
 * loading indicator starts. Inside every callback the view is checked again, so a view that
 * becomes null after the request starts receives no calls. Loading callbacks go unchanged to the
 * view's showLoading and cancelLoading, and only the success and error targets differ from method
 * to method. loadNothing does no work.
 */
package cn.DorteMex.Activity.OrderSubmit.product.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.BatteryServiceInfoData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ChePinForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmCouponData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectTimeConfig;
import cn.DorteMex.Activity.OrderSubmit.product.contract.BatterContract;
import cn.DorteMex.Activity.OrderSubmit.product.model.BatterModelProduct;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

public class BatterProductPresenter extends BatterContract.Presenter {

    /**
     * Keeps the given view and creates a new BatterModelProduct, so each presenter has its own
     * model instance; a null view makes every load method below return without requesting
     * anything.
     */
    public BatterProductPresenter(BatterContract.View view) {
        this.view = view;
        this.model = new BatterModelProduct();
    }


    /**
     * Fetches coupon data for the order request and passes it to showCouponData; a failure message
     * goes to showTip.
     */
    @Override
    public void loadData(BaseRxActivity activity, CreateOrderRequest request) {
        if (this.view == null || this.model == null) return;
        Observable<ConfirmCouponData> observable = model.getBatterCouponList2(activity, request);
        if (observable == null) return;
        // Every load method in this class passes the same two flags (true, false) to
        // BaseLoadProductObserver, so they all share one loading and error behaviour from that
        // base class.
        observable.subscribe(new BaseLoadProductObserver<ConfirmCouponData>(activity, true, false) {
            @Override
            protected void onResponse(ConfirmCouponData response) {
                // The view is checked again here because the response may arrive after the request
                // started, when the view may have become null.
                if (view != null) view.showCouponData(response);
            }

            @Override
            protected void cancelLoading() {
                // Forwards the observer's end-of-loading signal so the view can hide its loading
                // indicator on both success and failure paths.
                if (view != null) view.cancelLoading();
            }

            @Override
            protected void onError(String message) {
                if (view != null) view.showTip(message);
            }

            @Override
            protected void showLoading(boolean[] isShow) {
                // The boolean array from the observer is passed on unchanged, so the view decides
                // what it means.
                if (view != null) view.showLoading(isShow);
            }
        });
    }

    /**
     * Requests battery service info, including the gift delivery fee, and shows it through
     * showServiceInfoData; on failure the message goes to showSubmitError rather than a plain tip.
     */
    @Override
    public void loadPrice(BaseRxActivity activity, CreateOrderRequest request) {
        if (this.view == null || this.model == null) return;
        Observable<BatteryServiceInfoData> observable = model.getBatteryServiceGiftDeliveryFee2(activity, request);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<BatteryServiceInfoData>(activity, true, false) {
            @Override
            protected void onResponse(BatteryServiceInfoData response) {
                if (view != null) view.showServiceInfoData(response);
            }

            @Override
            protected void cancelLoading() {
                if (view != null) view.cancelLoading();
            }

            @Override
            protected void onError(String message) {
                if (view != null) view.showSubmitError(message);
            }

            @Override
            protected void showLoading(boolean[] isShow) {
                if (view != null) view.showLoading(isShow);
            }
        });
    }

    /**
     * Requests the grade delivery fee as a raw OkHttp ResponseBody and gives its text to
     * showMessage, leaving any parsing to the view.
     */
    @Override
    public void loadRawResponse(BaseRxActivity activity, CreateOrderRequest request) {
        if (this.view == null || this.model == null) return;
        Observable<ResponseBody> observable = model.getGradeDeliveryFee2(activity, request);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<ResponseBody>(activity, true, false) {
            @Override
            protected void onResponse(ResponseBody response) {
                // Reading the body can throw on I/O; the exception is logged and the view gets the
                // same empty string as onError.
                try {
                    // ResponseBody.string() reads the whole body into memory and can be read only
                    // once; a null response or a null view leads to no call at all.
                    if (response != null && view != null) view.showMessage(response.string());
                } catch (Exception e) {
                    e.printStackTrace();
                    if (view != null) view.showMessage("");
                }
            }

            @Override
            protected void cancelLoading() {
                if (view != null) view.cancelLoading();
            }

            @Override
            protected void onError(String message) {
                // A failed request gives the view an empty string, the same result as a failed
                // body read, so the view cannot tell either failure from an empty body.
                if (view != null) view.showMessage("");
            }

            @Override
            protected void showLoading(boolean[] isShow) {
                if (view != null) view.showLoading(isShow);
            }
        });
    }

    /**
     * Loads the car product data for this order and shows it through showProduct; errors go to
     * showWarning.
     */
    @Override
    public void loadCoupons(BaseRxActivity activity, CreateOrderRequest request) {
        if (this.view == null || this.model == null) return;
        Observable<ChePinForCarProduct> observable = model.getFirmOrderDataForCarProduct(activity, request);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<ChePinForCarProduct>(activity, true, false) {
            @Override
            protected void onResponse(ChePinForCarProduct response) {
                if (view != null) view.showProduct(response);
            }

            @Override
            protected void cancelLoading() {
                if (view != null) view.cancelLoading();
            }

            @Override
            protected void onError(String message) {
                if (view != null) view.showWarning(message);
            }

            @Override
            protected void showLoading(boolean[] isShow) {
                if (view != null) view.showLoading(isShow);
            }
        });
    }


    /**
     * Fetches the expected arrival time for the order and shows it through showArriveTime.
     */
    @Override
    public void loadArriveTime(BaseRxActivity activity, CreateOrderRequest request) {
        if (this.view == null || this.model == null) return;
        Observable<OrderArriveTimeData> observable = model.getArriveTime(activity, request);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<OrderArriveTimeData>(activity, true, false) {
            @Override
            protected void onResponse(OrderArriveTimeData response) {
                if (view != null) view.showArriveTime(response);
            }

            @Override
            protected void cancelLoading() {
                if (view != null) view.cancelLoading();
            }

            @Override
            protected void onError(String message) {
                // On error the view gets a null OrderArriveTimeData instead of the message, so
                // showArriveTime has to handle null; the cast fixes the argument's type so the
                // call binds to that parameter type.
                if (view != null) view.showArriveTime((OrderArriveTimeData) null);
            }

            @Override
            protected void showLoading(boolean[] isShow) {
                if (view != null) view.showLoading(isShow);
            }
        });
    }

    /**
     * Loads the user expected-time configuration but gives the view only its inner user expect
     * time data; errors go to showHint.
     */
    @Override
    public void loadServices(BaseRxActivity activity, CreateOrderRequest request) {
        if (this.view == null || this.model == null) return;
        Observable<UserExpectTimeConfig> observable = model.getUserExpectTimeConfig2(activity, request);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<UserExpectTimeConfig>(activity, true, false) {
            @Override
            protected void onResponse(UserExpectTimeConfig response) {
                // A null response still calls showExpectTime, with a null argument, so the view is
                // always told that loading finished.
                if (view != null)
                    view.showExpectTime(response != null ? response.getUserExpectTimeData() : null);
            }

            @Override
            protected void cancelLoading() {
                if (view != null) view.cancelLoading();
            }

            @Override
            protected void onError(String message) {
                if (view != null) view.showHint(message);
            }

            @Override
            protected void showLoading(boolean[] isShow) {
                if (view != null) view.showLoading(isShow);
            }
        });
    }

    /**
     * Sends the order request to model.createOrder and shows the created order through
     * showCreateOrderData; a failure message goes to onLoadCreateFailed so the view can react to a
     * failed submission.
     */
    @Override
    public void loadInsurance(BaseRxActivity activity, CreateOrderRequest request) {
        if (this.view == null || this.model == null) return;
        Observable<OrderCreateOrderData> observable = model.createOrder(activity, request);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<OrderCreateOrderData>(activity, true, false) {
            @Override
            protected void onResponse(OrderCreateOrderData response) {
                if (view != null) view.showCreateOrderData(response);
            }

            @Override
            protected void cancelLoading() {
                if (view != null) view.cancelLoading();
            }

            @Override
            protected void onError(String message) {
                if (view != null) view.onLoadCreateFailed(message);
            }

            @Override
            protected void showLoading(boolean[] isShow) {
                if (view != null) view.showLoading(isShow);
            }
        });
    }

    /**
     * Meets the interface with no work: it makes no request, shows no loading indicator and makes
     * no view call.
     */
    @Override
    public void loadNothing(BaseRxActivity activity, CreateOrderRequest request) {

    }

    /**
     * Loads the battery expected-time configuration and passes its inner data to
     * showServiceInfoConfig; errors go to showLoadError.
     */
    @Override
    public void loadPayment(BaseRxActivity activity, CreateOrderRequest request) {
        if (this.view == null || this.model == null) return;
        Observable<BatteryServiceData> observable = model.getBatteryExpectTimeConfig(activity, request);
        if (observable == null) return;
        observable.subscribe(new BaseLoadProductObserver<BatteryServiceData>(activity, true, false) {
            @Override
            protected void onResponse(BatteryServiceData response) {
                // Unlike loadServices, a null response here leads to no view call at all, so the
                // view gets neither data nor a null argument.
                if (view != null && response != null)
                    view.showServiceInfoConfig(response.getData());
            }

            @Override
            protected void cancelLoading() {
                if (view != null) view.cancelLoading();
            }

            @Override
            protected void onError(String message) {
                if (view != null) view.showLoadError(message);
            }

            @Override
            protected void showLoading(boolean[] isShow) {
                if (view != null) view.showLoading(isShow);
            }
        });
    }
}
